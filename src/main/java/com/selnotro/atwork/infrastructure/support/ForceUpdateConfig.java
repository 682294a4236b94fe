/*
 * Holds a force-update switch, off by default, and a suffix that starts as _FORCE1; the getters
 * and setters read and replace both values.
 */
package com.selnotro.atwork.infrastructure.support;

public class ForceUpdateConfig {
    private String suffix = "_FORCE1";

    private boolean forceUpdate = false;

    public String getSuffix(){
        return suffix;
    }

    public boolean isForceUpdate(){
        return forceUpdate;
    }

    public void setSuffix(String suffix){
        this.suffix = suffix;
    }

    public void setForceUpdate(boolean forceUpdate){
        this.forceUpdate = forceUpdate;
    }
}
