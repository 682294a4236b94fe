/*
 * Models the SDK configuration the server returns: a block of integer switches, a list of menu
 * entries and a titled group of service entries. Every class here implements Serializable, so the
 * whole response can go through Java serialization. Values are filled by setters, so any part
 * never set stays null for objects and 0 for ints.
 */
package com.jalvevia.cassdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：SDK配置参数信息返回
 *
 */
public class CasConfigResponse implements Serializable {

    /**
     * config, menu and service are independent parts, and any of them may be null when never set,
     * so callers must check before reading nested values.
     */
    private CasConfig config;
    /**
     * The list is stored by reference; the list implementation and its elements must be
     * serializable for the response to serialize, which CasMenuItem satisfies.
     */
    private List<CasMenuItem> menu ; //菜单
    private CasService service;

    public CasConfig getConfig() {
        return config;
    }

    public List<CasMenuItem> getMenu() {
        return menu;
    }

    public CasService getService() {
        return service;
    }

    public void setConfig(CasConfig config) {
        this.config = config;
    }

    public void setMenu(List<CasMenuItem> menu) {
        this.menu = menu;
    }

    public void setService(CasService service) {
        this.service = service;
    }

    /**
     * Each switch is a plain int that defaults to 0 when not set; this class does not interpret
     * the values, so callers decide what counts as on.
     */
    public static class CasConfig implements Serializable {
        private int healthStatusOn;
        private int qrCodeStatusPollingOn;
        private int qrCodeScanForWorkOn;
        private int qrCodeScanForOrgCodeOn;
        private int qrCodeScanForPCLoginOn;

        public int getHealthStatusOn() {
            return healthStatusOn;
        }

        public int getQrCodeScanForOrgCodeOn() {
            return qrCodeScanForOrgCodeOn;
        }

        public int getQrCodeScanForPCLoginOn() {
            return qrCodeScanForPCLoginOn;
        }

        public int getQrCodeScanForWorkOn() {
            return qrCodeScanForWorkOn;
        }

        public int getQrCodeStatusPollingOn() {
            return qrCodeStatusPollingOn;
        }

        public void setHealthStatusOn(int healthStatusOn) {
            this.healthStatusOn = healthStatusOn;
        }

        public void setQrCodeScanForOrgCodeOn(int qrCodeScanForOrgCodeOn) {
            this.qrCodeScanForOrgCodeOn = qrCodeScanForOrgCodeOn;
        }

        public void setQrCodeScanForPCLoginOn(int qrCodeScanForPCLoginOn) {
            this.qrCodeScanForPCLoginOn = qrCodeScanForPCLoginOn;
        }

        public void setQrCodeScanForWorkOn(int qrCodeScanForWorkOn) {
            this.qrCodeScanForWorkOn = qrCodeScanForWorkOn;
        }

        public void setQrCodeStatusPollingOn(int qrCodeStatusPollingOn) {
            this.qrCodeStatusPollingOn = qrCodeStatusPollingOn;
        }

        @Override
        public String toString() {
            return "CasConfig{" +
                    "healthStatusOn=" + healthStatusOn +
                    ", qrCodeStatusPollingOn=" + qrCodeStatusPollingOn +
                    ", qrCodeScanForWorkOn=" + qrCodeScanForWorkOn +
                    ", qrCodeScanForOrgCodeOn=" + qrCodeScanForOrgCodeOn +
                    ", qrCodeScanForPCLoginOn=" + qrCodeScanForPCLoginOn +
                    '}';
        }
    }

    /**
     * Describes one menu entry with a link, its type and parameter, titles and two icon addresses.
     * link and title start as empty strings, so they read null only if set to null, while
     * subTitle, the icon fields and linkParam start null and linkType starts at 0.
     */
    public static class CasMenuItem implements Serializable {

        private String link = "";
        private String title = "";
        private int linkType;
        private String subTitle;
        private String iconUrl;
        private String subIconUrl;
        private String linkParam;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLink() {
            return link;
        }

        public String getLinkParam() {
            return linkParam;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getSubIconUrl() {
            return subIconUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkParam(String linkParam) {
            this.linkParam = linkParam;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setSubIconUrl(String subIconUrl) {
            this.subIconUrl = subIconUrl;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "CasMenuItem{" +
                    "link='" + link + '\'' +
                    ", title='" + title + '\'' +
                    ", linkType=" + linkType +
                    ", subTitle='" + subTitle + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", subIconUrl='" + subIconUrl + '\'' +
                    ", linkParam='" + linkParam + '\'' +
                    '}';
        }
    }

    /**
     * Groups service entries under a title; unlike the other nested classes with toString here, it
     * has none, so printing it shows only the default object identity.
     */
    public static class CasService implements Serializable {
        private String title;
        /**
         * Held by reference; the list implementation must be serializable, alongside its
         * ServiceItem elements, for the response to serialize.
         */
        private List<ServiceItem> list;

        public List<ServiceItem> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<ServiceItem> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Mirrors the menu entry fields, but here every string except linkParam starts empty, so
         * only linkParam reads null without an explicit null being set; it also has no toString.
         */
        public static class ServiceItem implements Serializable {
            private String link = "";
            private String title = "";
            private String subTitle = "";
            private String iconUrl = "";
            private String subIconUrl = "";
            /**
             * linkType is a primitive int, so an unset value reads 0, which callers cannot tell
             * apart from an explicit 0.
             */
            private int linkType;
            private String linkParam;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getLink() {
                return link;
            }

            public String getLinkParam() {
                return linkParam;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getSubIconUrl() {
                return subIconUrl;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLinkParam(String linkParam) {
                this.linkParam = linkParam;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setSubIconUrl(String subIconUrl) {
                this.subIconUrl = subIconUrl;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
