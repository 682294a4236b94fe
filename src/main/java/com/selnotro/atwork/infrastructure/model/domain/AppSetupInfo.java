/*
 * Gathers the domain settings, app version and profile from one JSON response; unlike AppVersions
 * and AppProfile, it is not Parcelable.
 */
package com.selnotro.atwork.infrastructure.model.domain;

import com.google.gson.annotations.SerializedName;

public class AppSetupInfo {
    @SerializedName("domain_settings")
    public DomainSettings domainSettings;
    @SerializedName("app_version")
    public AppVersions appVersion;
    @SerializedName("profile")
    public AppProfile profile;

    public AppSetupInfo() {
    }
}
