/*
 * Holds a usage record, with Gson key names so that it can be uploaded as JSON. A log is made by
 * calling builder(), chaining the setters and then calling build(). The Builder writes into a
 * single BehaviorLog it creates up front, and build hands back that same object. Fields left unset
 * keep their defaults: null for object fields and -1 for the two times.
 */
package com.selnotro.atwork.infrastructure.model.log.behavior;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.employee.Position;

import java.util.List;

/**
 * One usage record (a visit to or a click in the app, an app, a tab, the mail) kept on the device
 * and uploaded later. A visit runs from startTime to endTime (ms); -1 is "not set".
 */
public class BehaviorLog {

    @SerializedName("id")
    public String id;

    @SerializedName("key")
    public String key;

    @SerializedName("type")
    public Type type;

    @SerializedName("category")
    public String category;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("owner_id")
    public String ownerId;

    @SerializedName("title")
    public String title;

    /**
     * Stays -1 when setStartTime is never called, which lets a reader tell an unset time from a
     * real one. The same holds for endTime.
     */
    @SerializedName("start_time")
    public long startTime = -1;

    @SerializedName("end_time")
    public long endTime = -1;

    @SerializedName("status")
    public Status status;

    @SerializedName("platform")
    public Platform platform;

    @SerializedName("device_model")
    public String deviceModel;

    @SerializedName("os_version")
    public String osVersion;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("version_code")
    public String versionCode;

    @SerializedName("ip")
    public String ip;

    @SerializedName("channel")
    public String channel;

    @SerializedName("extra")
    public String extra;

    /** The employee's positions when the log was made, for the organization's statistics. */
    @SerializedName("positions")
    public List<Position> positions;

    /**
     * Each call makes a new Builder with its own log, so two builders never share a record.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Builds a log field by field. */
    public static class Builder {

        /**
         * Created together with the builder, so every setter changes this one object and a builder
         * can produce only one log.
         */
        private final BehaviorLog log = new BehaviorLog();

        /**
         * Each setter stores its argument as given, null included, and returns this builder so
         * that calls can be chained, for example builder().setKey(k).setStartTime(t).build().
         */
        public Builder setId(String id) {
            log.id = id;
            return this;
        }

        public Builder setKey(String key) {
            log.key = key;
            return this;
        }

        public Builder setType(Type type) {
            log.type = type;
            return this;
        }

        public Builder setCategory(String category) {
            log.category = category;
            return this;
        }

        public Builder setDomainId(String domainId) {
            log.domainId = domainId;
            return this;
        }

        public Builder setOwnerId(String ownerId) {
            log.ownerId = ownerId;
            return this;
        }

        public Builder setTitle(String title) {
            log.title = title;
            return this;
        }

        public Builder setStartTime(long startTime) {
            log.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            log.endTime = endTime;
            return this;
        }

        public Builder setStatus(Status status) {
            log.status = status;
            return this;
        }

        public Builder setPlatform(Platform platform) {
            log.platform = platform;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            log.deviceModel = deviceModel;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            log.osVersion = osVersion;
            return this;
        }

        public Builder setAppName(String appName) {
            log.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            log.appVersion = appVersion;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            log.versionCode = versionCode;
            return this;
        }

        public Builder setIp(String ip) {
            log.ip = ip;
            return this;
        }

        public Builder setChannel(String channel) {
            log.channel = channel;
            return this;
        }

        public Builder setExtra(String extra) {
            log.extra = extra;
            return this;
        }

        /**
         * Returns the builder's own log, not a copy. A setter called after build changes the log
         * already returned, and a second build returns the same object. The positions field has no
         * setter here, so it is set on the built log.
         */
        public BehaviorLog build() {
            return log;
        }
    }
}
