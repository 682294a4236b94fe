package com.selnotro.atwork.api.sdk;

import com.selnotro.atwork.infrastructure.support.AppConstants;

/**
 * The URL templates that some services read under this name; they share ApiUrls' API address.
 */
public class UrlConstantManager extends ApiUrls {

    private static final String TOKEN = "access_token=%s";

    private UrlConstantManager(String apiAddress) {
        super(apiAddress);
    }

    public static UrlConstantManager getInstance() {
        return new UrlConstantManager(AppConstants.API_URL);
    }

    /** org code, kind, token */
    public String getAdvertisements() {
        return base + "orgs/%s/advertisements?kind=%s&" + TOKEN;
    }

    /** org code, token: the organization's workbench and its cards */
    public String getWorkbench() {
        return base + "orgs/%s/workbench?" + TOKEN;
    }

    /** org code, card id, token: a workbench card's content */
    public String getWorkbenchCardContent() {
        return base + "orgs/%s/workbench-cards/%s/content?" + TOKEN;
    }

    public String postAdvertisementsEvent() {
        return base + "advertisement-events?" + TOKEN;
    }

    /** user id, token */
    public String setFaceBioFilmUrl() {
        return base + "users/%s/face-bio?" + TOKEN;
    }

    /** app id, username, domain id */
    public String getIsFaceBioAuthOpenUrl() {
        return base + "apps/%s/users/%s/face-bio?domain_id=%s";
    }

    public String enableFaceIdAuthUrl() {
        return base + "users/%s/face-bio/enabled?" + TOKEN;
    }

    public String disableFaceIdAuthUrl() {
        return base + "users/%s/face-bio/disabled?" + TOKEN;
    }

    public String getProtocolServiceUrl() {
        return base + "pages/agreements/service";
    }

    public String getPrivacyPolicyUrl() {
        return base + "pages/agreements/privacy";
    }

    public String getStickerImageUrl() {
        return getMediaDownloadUrl();
    }

    /** album id, sticker id */
    public String getStickerUrl() {
        return base + "sticker-albums/%s/stickers/%s";
    }
}
