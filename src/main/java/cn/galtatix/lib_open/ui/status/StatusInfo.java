/*
 * An immutable status for the page, made only through Builder. build copies the builder's current
 * values, so one builder can produce several instances.
 */
package cn.galtatix.lib_open.ui.status;

/**
 * What the status page shows: its type (0 waiting, 1 failed), the message, and the host's look.
 */
public class StatusInfo {

    public final int type;
    public final String message;
    public final StatusConfig config;

    private StatusInfo(Builder builder) {
        this.type = builder.type;
        this.message = builder.message;
        this.config = builder.config;
    }

    public static class Builder {

        private int type;
        private String message;
        private StatusConfig config;

        /**
         * The type and the host's look are set together. A field that is never set stays 0 or
         * null, so an unset type reads as waiting.
         */
        public Builder type(int type, StatusConfig config) {
            this.type = type;
            this.config = config;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public StatusInfo build() {
            return new StatusInfo(this);
        }
    }
}
