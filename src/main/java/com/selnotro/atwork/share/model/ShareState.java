/*
 * Mutable holder pairing an enabled flag with a text value; a new instance starts disabled with
 * null text until the setters run.
 */
package com.selnotro.atwork.share.model;

public final class ShareState {
    private boolean enabled;
    private String text;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getText() {
        return this.text;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
