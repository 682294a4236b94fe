package com.selnotro.atwork.infrastructure.model;

public enum SessionType {
    User, Service, Discussion, LightApp, NativeApp, Local, SystemApp, Notice, Custom;
}
