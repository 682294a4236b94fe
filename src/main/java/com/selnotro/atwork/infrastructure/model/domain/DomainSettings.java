package com.selnotro.atwork.infrastructure.model.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings the server gives a domain (which features are open, time limits), kept as the
 * server sends them and handed to web pages as they are.
 */
public class DomainSettings {

    public String domainId;

    public Map<String, Object> settings = new HashMap<>();
}
