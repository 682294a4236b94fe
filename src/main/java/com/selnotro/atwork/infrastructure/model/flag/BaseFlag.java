package com.selnotro.atwork.infrastructure.model.flag;

public class BaseFlag {
}
