package com.selnotro.atwork.infrastructure.model.app;

/** A service number: an app that talks to the user in a chat session of its own. */
public class ServiceApp extends App {

    /** The identifier of the app's chat session. */
    public String sessionIdentifier;

    public ServiceApp() {
    }
}
