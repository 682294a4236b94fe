package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** Which kind of app an entry is. Written to JSON as its ordinal. */
public enum AppKind {
    ServeNo, LightApp, NativeApp, SystemApp;

    /**
     * Reads "SERVE_NO", "serve_no", "ServeNo" or the ordinal as text ("0"); anything else gives
     * null.
     */
    /** The stored text: the name in upper case with underscores, e.g. "SERVE_NO". */
    public String stringValue() {
        return name().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(java.util.Locale.ROOT);
    }

    public static AppKind fromStringValue(String value) {
        if (null == value) {
            return null;
        }
        if (value.matches("\\d+")) {
            int index = Integer.parseInt(value);
            return index < values().length ? values()[index] : null;
        }
        String plain = value.replace("_", "");
        for (AppKind kind : values()) {
            if (kind.name().equalsIgnoreCase(plain)) {
                return kind;
            }
        }
        return null;
    }
}
