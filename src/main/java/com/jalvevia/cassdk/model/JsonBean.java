/*
 * Models a three-level district tree of province, city and area, where each node has a name and a
 * code. No constructor or setter fills any field, so the values stay null unless they are set by
 * reflection.
 */
package com.jalvevia.cassdk.model;

import java.util.List;

/**
 * A province of the district list (assets/china_districts.json), with its cities and their areas.
 */
public class JsonBean {
    private String name;
    private String code;
    /**
     * The cities of this province, or null if none were set.
     */
    private List<CityBean> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    /** The text the address picker shows. */
    public String getPickerViewText() {
        // Gives the same value as getName().
        return name;
    }

    public static class CityBean {
        private String name;
        private String code;
        /**
         * The areas of this city, or null if none were set.
         */
        private List<AreaBean> children;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public static class AreaBean {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
