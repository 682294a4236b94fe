package com.selnotro.atwork.infrastructure.model.app;

public class ServiceApp {
}
