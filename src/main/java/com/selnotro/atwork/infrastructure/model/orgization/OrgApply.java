package com.selnotro.atwork.infrastructure.model.orgization;

public class OrgApply {
}
