/*
 * A fluent builder: create() returns a fresh instance, and each with* method returns that same
 * instance so calls can chain. The class holds no fields and has no build method.
 */
package com.selnotro.atwork.modules.vpn.model;

public class VpnConfigBuilder {


    public static VpnConfigBuilder create() {
        return new VpnConfigBuilder();
    }

    public VpnConfigBuilder withHost(String host) {

        return this;
    }

    public VpnConfigBuilder withPort(int port) {

        return this;
    }

    public VpnConfigBuilder withUsername(String username) {

        return this;
    }

    public VpnConfigBuilder withPassword(String password) {

        return this;
    }

}
