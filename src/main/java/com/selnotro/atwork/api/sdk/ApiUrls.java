package com.selnotro.atwork.api.sdk;

import com.selnotro.atwork.infrastructure.support.AppConstants;

/**
 * URL templates of the API calls, under the API address that the app's settings give
 * (AppConstants.API_URL, which the BeeWorks config's apiAddress sets). Each %s is filled by the caller
 * with String.format, in the order the getter's caller passes its arguments.
 */
public class ApiUrls {

    private static final String TOKEN = "access_token=%s";

    protected final String base;

    protected ApiUrls(String apiAddress) {
        this.base = apiAddress.endsWith("/") ? apiAddress : apiAddress + "/";
    }

    /** A new instance each time, so that a changed setting takes effect at once. */
    public static ApiUrls getInstance() {
        return new ApiUrls(AppConstants.API_URL);
    }

    public static ApiUrls current() {
        return getInstance();
    }

    /** The API address itself, ending in "/". */
    public String getApiAddress() {
        return base;
    }

    // login and tokens

    public String getLoginTokenUrl() {
        return base + "token";
    }

    public String getAuthUrl() {
        return base + "auth?" + TOKEN;
    }

    /** The captcha image the server asks for after repeated failed logins. */
    public String getCaptchaUrl() {
        return base + "captcha";
    }

    public String getSubmitAuthUrl() {
        return base + "auth/submissions";
    }

    public String getLoginEndpointUrl() {
        return base + "login-endpoints?" + TOKEN;
    }

    // users and contacts

    public String getDiscussionListUrl() {
        return base + "users/%s/discussions?" + TOKEN;
    }

    public String getSyncContactsUrl() {
        return base + "users/%s/contacts?" + TOKEN;
    }

    /** user id, contact's user id, token: deleting it ends the friendship */
    public String getContactUrl() {
        return base + "users/%s/contacts/%s?" + TOKEN;
    }

    /** user id, token */
    public String getUserUrl() {
        return base + "users/%s?" + TOKEN;
    }

    /** user id, device id, token */
    public String getDeviceSettingsUrl() {
        return base + "users/%s/devices/%s/settings?" + TOKEN;
    }

    /** user id, token: the user's settings, with their conversations' settings under them */
    public String getUserSettingsUrl() {
        return base + "users/%s/setting?" + TOKEN;
    }

    /** user id, participant type, participant id, participant domain id, token */
    public String getConversationSettingUrl() {
        return base + "users/%s/setting/conversations/%s-%s?domain_id=%s&" + TOKEN;
    }

    /** user id, token */
    public String getAgreementUrl() {
        return base + "users/%s/agreement?" + TOKEN;
    }

    public String getAddFriendUrl() {
        return base + "pages/friends/add";
    }

    // organizations

    public String getOrgListUrl() {
        return base + "orgs?" + TOKEN;
    }

    public String getQueryOrgUrl() {
        return base + "orgs/%s?" + TOKEN;
    }

    public String getUpdateOrgUrl() {
        return base + "orgs/%s?" + TOKEN;
    }

    public String getOrgApplyingCheckUrl() {
        return base + "orgs/applyings?" + TOKEN;
    }

    /** org code, token: the organization's settings (a list) */
    public String getOrgSettingsUrl() {
        return base + "orgs/%s/settings?" + TOKEN;
    }

    public String getCheckOrgsUpdateUrl() {
        return base + "orgs/updates?" + TOKEN;
    }

    /** org code, enabled, visible, editable, page size, page number, max size, offset, token */
    public String getEmployeesTreeUrl() {
        return base + "orgs/%s/employees?enabled=%s&visible=%s&editable=%s&size=%s&page=%s&max=%s&offset=%s&" + TOKEN;
    }

    /** as the tree, with the department after the org code */
    public String getEmployeesByDeptUrl() {
        return base + "orgs/%s/departments/%s/employees?enabled=%s&visible=%s&editable=%s&size=%s&page=%s&max=%s&offset=%s&" + TOKEN;
    }

    /** org code, user id, token */
    public String getQueryEmployeeUrl() {
        return base + "orgs/%s/employees/%s?" + TOKEN;
    }

    public String getRecursionEmployeesUrl() {
        return base + "orgs/%s/departments/%s/all-employees?enabled=%s&visible=%s&editable=%s&size=%s&page=%s&max=%s&offset=%s&" + TOKEN;
    }

    public String getCreateOrgUrl() {
        return base + "pages/orgs/create";
    }

    public String getApplyOrgUrl() {
        return base + "pages/orgs/apply";
    }

    /** org code, app name */
    public String getOrgQrcodeInviteUrl() {
        return base + "pages/orgs/%s/invite?app=%s";
    }

    /** org code, token: posting keeps a new invitation */
    public String getOrgInvitationsUrl() {
        return base + "orgs/%s/invitations?" + TOKEN;
    }

    /** org code, invitation id: the page an invitation's QR code opens */
    public String getOrgInvitationPageUrl() {
        return base + "pages/orgs/%s/invitations/%s";
    }

    // discussions

    /** discussion id, token: posting keeps a new invitation to join it */
    public String getDiscussionInvitationsUrl() {
        return base + "discussions/%s/invitations?" + TOKEN;
    }

    /** discussion id, invitation id: the page a discussion's QR code opens */
    public String getDiscussionInvitationPageUrl() {
        return base + "pages/discussions/%s/invitations/%s";
    }

    public String getCreateDiscussionUrl() {
        return base + "discussions?" + TOKEN;
    }

    public String getDiscussionDetailUrl() {
        return base + "discussions/%s?" + TOKEN;
    }

    public String getModifyDiscussionUrl() {
        return base + "discussions/%s?" + TOKEN;
    }

    public String getQueryDiscussionsUrl() {
        return base + "discussions/%s?" + TOKEN;
    }

    public String getQueryDiscussionsByTypeUrl() {
        return base + "discussions/%s?" + TOKEN;
    }

    public String getAddDiscussionMembersUrl() {
        return base + "discussions/%s/members?" + TOKEN;
    }

    public String getUpdateDiscussionMembersUrl() {
        return base + "discussions/%s/members?" + TOKEN;
    }

    /** discussion id, member ids joined by commas, token */
    public String getDeleteDiscussionMemberUrl() {
        return base + "discussions/%s/members?ids=%s&" + TOKEN;
    }

    /** discussion id, domain id, token */
    public String getDismissDiscussionUrl() {
        return base + "discussions/%s/dismissals?domain_id=%s&" + TOKEN;
    }

    public String getUpdateDiscussionSettingsUrl() {
        return base + "discussions/%s/settings?" + TOKEN;
    }

    /** user id, discussion id, token */
    public String getQueryReadOrUnreadUrl() {
        return base + "users/%s/discussions/%s/reads?" + TOKEN + "&status=";
    }

    // favorites and tags: user id first

    public String getAddFavoriteUrl() {
        return base + "users/%s/favorites?" + TOKEN;
    }

    /** user id, skip, limit, refresh time, token */
    public String getFetchFavoritesUrl() {
        return base + "users/%s/favorites?skip=%s&limit=%s&refresh_time=%s&" + TOKEN;
    }

    public String getDeleteFavoritesUrl() {
        return base + "users/%s/favorites/deletions?" + TOKEN;
    }

    public String getFavoriteUsageUrl() {
        return base + "users/%s/favorites-usage?" + TOKEN;
    }

    /** user id, favorite id, token */
    public String getUpdateFavoriteTagsUrl() {
        return base + "users/%s/favorites/%s?" + TOKEN;
    }

    // dropbox shares

    /** user id, keyword (empty: all), token: the share links the user made of dropbox files */
    public String getMyDropboxSharesUrl() {
        return base + "users/%s/dropbox-shares?keyword=%s&" + TOKEN;
    }

    // bing and messages

    public String getHandleBingUrl() {
        return base + "bings/%s?" + TOKEN;
    }

    public String getBingVoiceUrl() {
        return base + "bings?" + TOKEN;
    }

    /** since timestamp, size, token */
    public String getOfflineMessagesUrl() {
        return base + "messages?since=%s&size=%s&" + TOKEN;
    }

    /** token; posted a message (as the app keeps it), answers its receipt: delivery id and the server's time */
    public String getSendMessageUrl() {
        return base + "messages?" + TOKEN;
    }

    /** token; posted {"url": ...}, answers the page as an article */
    public String getUrlParsingsUrl() {
        return base + "url-parsings?" + TOKEN;
    }

    // media

    public String getMediaDownloadUrl() {
        return base + "medias/%s?" + TOKEN;
    }

    /** token; the answer's result carries the new media id */
    public String getMediaUploadUrl() {
        return base + "medias?" + TOKEN;
    }

    public String getFileDownloadServer() {
        return getMediaDownloadUrl();
    }

    /** media id, file type, token: the file's pages as preview images */
    public String getFileTranslateUrl() {
        return base + "medias/%s/translation?file_type=%s&" + TOKEN;
    }

    public String getCompressMediaUrl() {
        return base + "medias/%s/compressions?" + TOKEN;
    }

    /** resource id, digest, token */
    public String getMediaInfoUrl() {
        return base + "medias/%s/info?digest=%s&" + TOKEN;
    }

    public String getMediaExpireUrl() {
        return base + "medias/%s?" + TOKEN;
    }

    /** media id, start, end, token */
    public String getMediaDigestUrl() {
        return base + "medias/%s/digests?start=%s&end=%s&" + TOKEN;
    }

    /** app id, org code, token */
    public String getQueryAppUrl() {
        return base + "apps/%s?org_code=%s&" + TOKEN;
    }

    /** app id, org code, token: the tags the app puts on its messages */
    public String getQueryMessageTagsUrl() {
        return base + "apps/%s/message-tags?org_code=%s&" + TOKEN;
    }

    /** app id, org code, page index, page size, message type, tag id, keyword, token */
    public String getQueryMessageHistoryUrl() {
        return base + "apps/%s/history-messages?org_code=%s&page_index=%s&page_size=%s&type=%s&tag_id=%s&keyword=%s&" + TOKEN;
    }

    /** org code, token */
    public String getAppClickStatisticsUrl() {
        return base + "orgs/%s/app-clicks?" + TOKEN;
    }

    /** org code, token */
    public String getOrgAppsUrl() {
        return base + "orgs/%s/apps?" + TOKEN;
    }

    /** light app release, token */
    public String getDataPackageUrl() {
        return base + "medias/%s?" + TOKEN;
    }

    /** domain id, token: the app's setup (AppSetupInfo), with the domain's settings */
    public String getAppSetupUrl() {
        return base + "domains/%s/setup?" + TOKEN;
    }

    // wallet: domain id first

    public String getQueryWalletAccountUrl() {
        return base + "domains/%s/wallet?" + TOKEN;
    }

    public String getUpdateWalletSettingsUrl() {
        return base + "domains/%s/wallet?" + TOKEN;
    }

    /** domain id, user id, token */
    public String getWalletSecureUrl() {
        return base + "domains/%s/wallets/%s/secure?" + TOKEN;
    }

    public String getResetWalletPasswordUrl() {
        return base + "domains/%s/wallets/%s/password-resets?" + TOKEN;
    }

    public String getModifyWalletPasswordUrl() {
        return base + "domains/%s/wallets/%s/password?" + TOKEN;
    }

    public String getSendWalletSecureCodeUrl() {
        return base + "domains/%s/wallets/%s/secure-codes?" + TOKEN;
    }

    public String getVerifyWalletSecureCodeUrl() {
        return base + "domains/%s/wallets/%s/secure-code-checks?" + TOKEN;
    }

    public String getGiveRedEnvelopeUrl() {
        return base + "domains/%s/red-envelopes?" + TOKEN;
    }

    public String getGiveMultiDiscussionRedEnvelopeUrl() {
        return base + "domains/%s/red-envelope-batches?" + TOKEN;
    }

    /** domain id, red envelope id, token */
    public String getGrabRedEnvelopeUrl() {
        return base + "domains/%s/red-envelopes/%s/grabs?" + TOKEN;
    }

    /** domain id, red envelope id, token: the envelope with its grabs */
    public String getQueryRedEnvelopeGainDetailUrl() {
        return base + "domains/%s/red-envelopes/%s?" + TOKEN;
    }

    // meetings

    /** token: posts a new meeting */
    public String getCreateMeetingUrl() {
        return base + "meetings?" + TOKEN;
    }

    /** meeting id, token; the body's ops names the action */
    public String getHandleMeetingUrl() {
        return base + "meetings/%s?" + TOKEN;
    }

    /** meeting id, token */
    public String getQueryMeetingUrl() {
        return base + "meetings/%s?" + TOKEN;
    }

    // stickers

    /** token; posted the album ids held, answers what to add and delete */
    public String getStickerAlbumsUrl() {
        return base + "sticker-album-checks?" + TOKEN;
    }

    /** album id, token */
    public String getStickerAlbumZipUrl() {
        return base + "sticker-albums/%s/zip?" + TOKEN;
    }

    // others

    /** token */
    public String getBehaviorLogsUrl() {
        return base + "behavior-logs?" + TOKEN;
    }

    /** posted with a ticket in the body instead of a token */
    public String getOutFieldPunchUrl() {
        return base + "punches";
    }

    /** apk md5 */
    public String getApkVerifyInfoUrl() {
        return base + "apk-verifications/%s";
    }
}
