package com.selnotro.atwork.infrastructure.model.app;

public abstract class App {
}
