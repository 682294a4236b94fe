package com.selnotro.atwork.infrastructure.model.log.behavior;

public class BehaviorLog {
}
