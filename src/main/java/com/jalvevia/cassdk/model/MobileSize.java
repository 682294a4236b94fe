/*
 * Pairs a string code and message with a nested MobileData holding six screen measures: height,
 * width, and the status bar, bottom white space, top bar and tab bar sizes. Both classes can be
 * built empty and filled by setters, or built at once, and the outer toString embeds the inner
 * one's text. MobileData is a static nested class, so it can be created without a MobileSize
 * instance.
 */
package com.jalvevia.cassdk.model;

public class MobileSize {
    private String code;
    private MobileData data;
    private String msg;

    /**
     * Argument order is code, msg, data, which differs from the field order code, data, msg.
     */
    public MobileSize(String code, String msg, MobileData data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public MobileData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MobileData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so a null data shows as data=null without
        // quotes and a set one nests MobileData{...} inside this text.
        return "MobileSize{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class MobileData {
        /**
         * All six sizes are Strings kept as given, with no unit or number check; the order is
         * height, width, statusBarHeight, bottomWhiteSpace, topBarHeight, tabbarHeight, so
         * swapping two still compiles.
         */
        public MobileData(String height, String width, String statusBarHeight, String bottomWhiteSpace, String topBarHeight, String tabbarHeight) {
            this.height = height;
            this.width = width;
            this.statusBarHeight = statusBarHeight;
            this.bottomWhiteSpace = bottomWhiteSpace;
            this.topBarHeight = topBarHeight;
            this.tabbarHeight = tabbarHeight;
        }

        private String bottomWhiteSpace;
        private String height;
        private String statusBarHeight;
        private String tabbarHeight;
        private String topBarHeight;
        private String width;

        public String getBottomWhiteSpace() {
            return bottomWhiteSpace;
        }

        public String getHeight() {
            return height;
        }

        public String getStatusBarHeight() {
            return statusBarHeight;
        }

        public String getTabbarHeight() {
            return tabbarHeight;
        }

        public String getTopBarHeight() {
            return topBarHeight;
        }

        public String getWidth() {
            return width;
        }

        public void setBottomWhiteSpace(String bottomWhiteSpace) {
            this.bottomWhiteSpace = bottomWhiteSpace;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setStatusBarHeight(String statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public void setTabbarHeight(String tabbarHeight) {
            this.tabbarHeight = tabbarHeight;
        }

        public void setTopBarHeight(String topBarHeight) {
            this.topBarHeight = topBarHeight;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        @Override
        public String toString() {
            return "MobileData{" +
                    "height='" + height + '\'' +
                    ", width='" + width + '\'' +
                    ", statusBarHeight='" + statusBarHeight + '\'' +
                    ", bottomWhiteSpace='" + bottomWhiteSpace + '\'' +
                    ", topBarHeight='" + topBarHeight + '\'' +
                    ", tabbarHeight='" + tabbarHeight + '\'' +
                    '}';
        }

        public MobileData() {
        }
    }

    /**
     * Leaves code, msg and data null; getData returns null until setData is called.
     */
    public MobileSize() {
    }
}
