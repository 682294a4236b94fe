/*
 * Describes a right-side button for a web page: its title, icon, text, callback, font colour,
 * disabled flag, and an action kind parsed from text.
 */
package com.selnotro.atwork.modules.app.model;

import com.google.gson.annotations.SerializedName;

public class WebRightButton {
    public String title;

    /**
     * Each constant supplies its own string form. Url prints as "URL" while the others print in
     * their own case.
     */
    public enum Action {
        List {
            @Override
            public String toString() {
                return "list";
            }
        },
        JS {
            @Override
            public String toString() {
                return "js";
            }
        },
        Url {
            @Override
            public String toString() {
                return "URL";
            }
        },
        System {
            @Override
            public String toString() {
                return "System";
            }
        },
        Unknown {
            @Override
            public String toString() {
                return "unknown";
            }
        };

        /**
         * Matching ignores case, so "URL", "url" and "Url" all give Url, and any other text gives
         * Unknown. Passing a null text throws NullPointerException.
         */
        public static Action fromString(String text) {
            if (text.equalsIgnoreCase("list")) {
                return List;
            } else if (text.equalsIgnoreCase("js")) {
                return JS;
            } else if (text.equalsIgnoreCase("url")) {
                return Url;
            } else if (text.equalsIgnoreCase("system")) {
                return System;
            } else {
                return Unknown;
            }
        }

        /**
         * Declared abstract so that every constant must give its own string form.
         */
        @Override
        public abstract String toString();
    }

    public Action action;
    public String icon;  //右侧按钮

    /**
     * Text and callback default to empty strings rather than null.
     */
    public String text = "";
    public String callback = "";

    @SerializedName("fontColor")
    public String fontColor;

    @SerializedName("disable")
    public boolean disabled;
}
