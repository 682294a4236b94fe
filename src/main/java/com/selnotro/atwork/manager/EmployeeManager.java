/*
 * Resolves an employee record by user and organization, checking the employee table first. On a
 * miss, fetchEmployee asks the server, parses the reply's "result" object and saves it to the
 * table, so the next lookup stays local. queryEmpInSync and fetchEmployees block the calling
 * thread, while queryEmployeeInfo and setInviterName do the same work on the AsyncTaskExecutor and
 * answer in onPostExecute. EmployeeResult carries the network response beside the employee, so a
 * failure can be dispatched with its cause.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velbevan.db.service.repository.EmployeeRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.Employee.EmployeeAsyncNetService;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * A user's employee record in an organization: taken from the employee table, else asked of the
 * server and kept.
 */
public class EmployeeManager {

    private static final EmployeeManager INSTANCE = new EmployeeManager();

    private EmployeeManager() {
    }

    public static EmployeeManager getInstance() {
        return INSTANCE;
    }

    /** Blocking. Null when neither the table nor the server has the employee. */
    public Employee queryEmpInSync(Context context, String userId, String orgCode) {
        Employee employee = EmployeeRepository.getInstance().getEmployee(userId, orgCode);
        if (null == employee) {
            // fetchEmployee always returns an EmployeeResult, so reading .employee is safe from
            // null here. The employee inside is null when the request failed or the body held no
            // usable result.
            employee = fetchEmployee(context, userId, orgCode).employee;
        }
        return employee;
    }

    @SuppressLint("StaticFieldLeak")
    public void queryEmployeeInfo(Context context, String userId, String orgCode, EmployeeAsyncNetService.QueryEmployeeInfoListener listener) {
        new AsyncTask<Void, Void, EmployeeResult>() {
            @Override
            protected EmployeeResult doInBackground(Void... voids) {
                Employee employee = EmployeeRepository.getInstance().getEmployee(userId, orgCode);
                if (null != employee) {
                    // A table hit has no response, so it carries null. onPostExecute reads the
                    // response only when the employee is null, so this null never reaches
                    // ErrorDispatcher.
                    return new EmployeeResult(employee, null);
                }
                return fetchEmployee(context, userId, orgCode);
            }

            @Override
            protected void onPostExecute(EmployeeResult result) {
                if (null != result.employee) {
                    listener.onSuccess(result.employee);
                } else {
                    // This branch is reached only after the table missed. The response is either a
                    // failed request or a successful one without a parsable "result" object.
                    ErrorDispatcher.dispatch(result.response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /** Blocking: asks the server for the users that the table lacks in the organization. */
    public void fetchEmployees(Context context, List<String> userIds, String orgCode) {
        // Only ids the table lacks are requested, one blocking call each, in list order. A failed
        // fetch is skipped and the loop goes on.
        for (String userId : EmployeeRepository.getInstance().getMissingUserIds(userIds, orgCode)) {
            fetchEmployee(context, userId, orgCode);
        }
    }

    /** "{inviter} invites you to join {org}". */
    public String getOrgInviteDescription(Context context, String orgName, String domainId, String userId, String inviterName) {
        // The inviter's name is put in front of the formatted resource string, and orgName fills
        // its argument. The domainId and userId parameters are not read.
        return inviterName + context.getString(R.string.invite_to_join_org_summary, orgName);
    }

    /**
     * The inviter's name that the message carries, else the sender's name in the organization,
     * looked up off the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void setInviterName(ShareChatMessage message, TextView textView) {
        String inviterName = message.getContent().mOrgInviterName;
        if (!TextUtils.isEmpty(inviterName)) {
            textView.setText(inviterName);
            return;
        }
        // The tag records which message the view was last bound to. If the view is bound again
        // before the lookup ends, the tag no longer matches and onPostExecute leaves the text
        // alone.
        textView.setTag(message.deliveryId);
        new AsyncTask<Void, Void, Employee>() {
            @Override
            protected Employee doInBackground(Void... voids) {
                // The sender is looked up in the message's organization, from the table first and
                // then from the server.
                return queryEmpInSync(textView.getContext(), message.from, message.getContent().mOrgCode);
            }

            @Override
            protected void onPostExecute(Employee employee) {
                if (null != employee && TextUtils.equals(message.deliveryId, (String) textView.getTag())) {
                    textView.setText(employee.getShowName());
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    private EmployeeResult fetchEmployee(Context context, String userId, String orgCode) {
        // The arguments go in the order orgCode, userId, token, and that order must match the
        // placeholders of the query-employee URL.
        String url = String.format(ApiUrls.getInstance().getQueryEmployeeUrl(), orgCode, userId,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        Employee employee = null;
        if (response.isSuccess()) {
            try {
                // The body, held in requestTag, must be a JSON object. Any other body throws, the
                // throw is caught, and employee stays null.
                JsonElement result = JsonParser.parseString(response.requestTag).getAsJsonObject().get("result");
                if (null != result && result.isJsonObject()) {
                    employee = JsonUtil.fromJson(result.toString(), Employee.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != employee) {
                // The employee is stamped with the ids that were asked for before it is saved, so
                // a later getEmployee(userId, orgCode) finds it.
                employee.userId = userId;
                employee.orgCode = orgCode;
                EmployeeRepository.getInstance().saveEmployee(employee);
            }
        }
        return new EmployeeResult(employee, response);
    }

    private static class EmployeeResult {
        final Employee employee;
        final NetResponse response;

        EmployeeResult(Employee employee, NetResponse response) {
            this.employee = employee;
            this.response = response;
        }
    }
}
