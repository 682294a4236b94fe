package com.selnotro.atwork.infrastructure.model;

/**
 * What a chat session talks to: a user, a discussion, an app (service, light, native or system
 * app), a notice, or a local or custom entry. Stored by ordinal, so new kinds go at the end.
 */
public enum SessionType {
    User, Discussion, Service, LightApp, NativeApp, SystemApp, Local, Notice, Custom
}
