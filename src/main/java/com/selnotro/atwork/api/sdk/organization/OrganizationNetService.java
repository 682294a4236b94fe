/*
 * Makes the organization API calls synchronously and returns each NetResponse to the caller. Every
 * method formats an ApiUrls template with its arguments, putting the login user's access token
 * last, and sends a GET, POST or PUT through the shared HttpClient. All methods except
 * queryOrgSettings then, when isSuccess is true, parse response.requestTag with JsonUtil into the
 * matching response model and store it with setResponseJson. A failed response comes back
 * unparsed, so callers check it before reading responseJson, as OrganizationAsyncNetService does
 * from its background task.
 */
package com.selnotro.atwork.api.sdk.organization;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.net.NetResponseHandler;
import com.selnotro.atwork.api.sdk.organization.responseModel.CheckOrgsUpdateResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.OrgApplyingCheckResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.OrganizationListResponse;
import com.selnotro.atwork.api.sdk.organization.responseModel.QueryOrgResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.RecursionEmpListResponseJson;
import com.selnotro.atwork.api.sdk.organization.state.OrgCheckRequest;
import com.selnotro.atwork.api.sdk.organization.state.OrganizationState;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.google.gson.Gson;

public class OrganizationNetService extends NetResponseHandler {

    private static OrganizationNetService instance = new OrganizationNetService();

    private OrganizationNetService(){

    }

    public static OrganizationNetService getInstance() {
        return instance;
    }

    /**
     * 检查申请组织申请是否通过接口
     */
    public NetResponse fetchOrgApplyingCheck(Context context) {
        // The template's single placeholder takes the access token; the GET carries no body.
        String url = String.format(ApiUrls.getInstance().getOrgApplyingCheckUrl(),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        if(response.isSuccess()) {
            response.setResponseJson(JsonUtil.parse(response.requestTag, OrgApplyingCheckResponseJson.class));
        }
        return response;
    }


    public NetResponse checkOrgsUpdate(Context context, OrgCheckRequest orgCheckRequestJson) {
        String url = String.format(ApiUrls.getInstance().getCheckOrgsUpdateUrl(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // Gson writes the request using its @SerializedName keys, so the POST body has the shape
        // {"orgs":[{"org_code":...,"refresh_time":...}]}.
        String orgCheckJson = new Gson().toJson(orgCheckRequestJson);
        NetResponse response = HttpClient.getInstance().post(url, orgCheckJson);

        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.parse(response.requestTag, CheckOrgsUpdateResponseJson.class));
        }

        return response;
    }

    /** The organization's settings; result holds them as a list. */
    public NetResponse queryOrgSettings(Context context, String orgCode) {
        // Unlike the other calls, this one never sets a response model, so the caller gets the
        // response exactly as HttpClient returned it and must interpret the body itself.
        String url = String.format(ApiUrls.getInstance().getOrgSettingsUrl(), orgCode,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        return HttpClient.getInstance().get(url);
    }

    /**
     * 查询组织信息接口
     */
    public NetResponse queryOrg(Context context, String orgCode) {
        // Arguments go in template order: organization code first, then the access token.
        String url = String.format(ApiUrls.getInstance().getQueryOrgUrl(), orgCode,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        if(response.isSuccess()) {
            response.setResponseJson(JsonUtil.parse(response.requestTag, QueryOrgResponseJson.class));
        }
        return response;
    }

    /**
     * 查询组织树人员接口
     */
    public NetResponse queryEmployeesTree(Context context, OrganizationState orgState) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        // The organization code comes from the state's name, and the flags and paging values are
        // read out in the order the template expects them.
        String orgCode = orgState.getName();
        boolean enabled = orgState.isEnabled();
        boolean visible = orgState.isVisible();
        // Despite its name, on carries the state's editable flag.
        boolean on = orgState.isEditable();
        // If getConfig returns a fresh PageParams, the four paging values are pageSize 100,
        // pageNumber 0, maxSize 100 and offset 0.
        int pageSize = orgState.getConfig().getPageSize();
        int pageNumber = orgState.getConfig().getPageNumber();
        int maxSize = orgState.getConfig().getMaxSize();
        int offset = orgState.getConfig().getOffset();
        // Nine arguments fill the template by position: code, enabled, visible, editable,
        // pageSize, pageNumber, maxSize, offset, token. String.format ignores surplus arguments
        // but throws MissingFormatArgumentException if the template has more placeholders, so the
        // template and this call must change together.
        String url = String.format(ApiUrls.getInstance().getEmployeesTreeUrl(), orgCode, enabled, visible, on, pageSize, pageNumber, maxSize, offset, loginUserAccessToken);
        NetResponse response = HttpClient.getInstance().get(url);
        if(response.isSuccess()) {
            response.setResponseJson(JsonUtil.parse(response.requestTag, EmployeesTreeResponseJson.class));
        }
        return response;
    }

    /**
     * 查询组织树中部门接口
     */
    public NetResponse queryEmployeesByDept(Context context, OrganizationState orgState) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String orgCode = orgState.getName();
        // The department query adds the state's description as a second URL value, giving ten
        // format arguments instead of nine.
        String orgName = orgState.getDescription();
        boolean enabled = orgState.isEnabled();
        boolean visible = orgState.isVisible();
        boolean on = orgState.isEditable();
        int pageSize = orgState.getConfig().getPageSize();
        int pageNumber = orgState.getConfig().getPageNumber();
        int maxSize = orgState.getConfig().getMaxSize();
        int offset = orgState.getConfig().getOffset();
        String url = String.format(ApiUrls.getInstance().getEmployeesByDeptUrl(), orgCode, orgName, enabled, visible, on, pageSize, pageNumber, maxSize, offset, loginUserAccessToken);
        NetResponse response = HttpClient.getInstance().get(url);
        if(response.isSuccess()) {
            // Parsed into the same EmployeesTreeResponseJson model as queryEmployeesTree, so both
            // results can be read the same way.
            response.setResponseJson(JsonUtil.parse(response.requestTag, EmployeesTreeResponseJson.class));
        }
        return response;
    }

    /**
     * 查询某部门下所有组织成员接口
     */
    public NetResponse queryRecursionEmployees(Context context, OrganizationState orgState) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String orgCode = orgState.getName();
        String orgName = orgState.getDescription();
        boolean enabled = orgState.isEnabled();
        boolean visible = orgState.isVisible();
        boolean on = orgState.isEditable();
        int pageSize = orgState.getConfig().getPageSize();
        int pageNumber = orgState.getConfig().getPageNumber();
        int maxSize = orgState.getConfig().getMaxSize();
        int offset = orgState.getConfig().getOffset();
        // Uses the same ten arguments in the same order as queryEmployeesByDept, but with a
        // different template and a RecursionEmpListResponseJson result.
        String url = String.format(ApiUrls.getInstance().getRecursionEmployeesUrl(), orgCode, orgName, enabled, visible, on, pageSize, pageNumber, maxSize, offset, loginUserAccessToken);
        NetResponse response = HttpClient.getInstance().get(url);
        if(response.isSuccess()) {
            response.setResponseJson(JsonUtil.parse(response.requestTag, RecursionEmpListResponseJson.class));
        }
        return response;
    }

    /**
     * 查询组织列表接口
     */

    public NetResponse queryOrgList(Context context) {
        // Only the token is formatted into this URL.
        String url = String.format(ApiUrls.getInstance().getOrgListUrl(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        if(response.isSuccess()) {
            response.setResponseJson(JsonUtil.parse(response.requestTag, OrganizationListResponse.class));
        }

        return response;
    }

    /**
     * 更新组织信息接口
     */
    public NetResponse updateOrg(Context context, String orgCode) {
        String url = String.format(ApiUrls.getInstance().getUpdateOrgUrl(), orgCode,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // A PUT with no request body; the reply is parsed into the generic BasicResponseJSON
        // rather than an organization model.
        NetResponse response = HttpClient.getInstance().put(url);
        if(response.isSuccess()) {
            response.setResponseJson(JsonUtil.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }



}
