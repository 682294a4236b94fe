/*
 * Entry point and scheduling for out-field punching per organization. startOutFieldPunch fetches a
 * user ticket, handing control to UserTicketListener and then LocationPunchTask. Those classes
 * read and reset punchRetryCount here. The scheduling methods read each local organization's
 * stored start and end intervals and pass them to PunchAlarmHelper, either as interval pairs or as
 * a start-only alarm that fires OutFieldPunchReceiver.
 */
package com.selnotro.atwork.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnotro.atwork.api.sdk.app.AppAsyncNetService;
import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.services.receivers.OutFieldPunchReceiver;
import com.selnotro.atwork.services.support.PunchAlarmHelper;

import java.util.List;

public class OutFieldPunchHelper {
    /**
     * Shared across all orgs and calls. LocationPunchTask raises it when no location fix is found,
     * stops retrying once it reaches 2, and resets it to 0 after the server replies or the ticket fetch fails.
     */
    public static int punchRetryCount = 0;

    /**
     * Each constant's toStringValue is what LocationPunchTask sends as the type field of the punch
     * request.
     */
    public enum IntervalType {
        start {
            @Override
            public String toStringValue(){
                return "start";
            }

        },
        // 一般处理
        normal {
            @Override
            public  String toStringValue(){
                return "normal";
            }
        },
        end {
            @Override
            public String toStringValue(){
                return "end";
            }
        };

        public abstract String toStringValue ();
    }

    public static void startOutFieldPunch(Context context, String orgId, IntervalType type, final AppAsyncNetService.OnOutFieldIntervalListener listener) {
        // When out-field punching is off in the BeeWorks config, the call returns silently and the
        // listener is never called.
        if(!BeeWorksManager.getInstance().config.outFieldPunchEnabled){
            return ;
        }
        // Returns at once; the ticket arrives asynchronously in UserTicketListener, which carries
        // these arguments on to the location task.
        new CordovaAsyncNetService(context).getUserTicket(new UserTicketListener(listener, context, orgId, type));
    }

    /**
     * Clears both stored intervals for one org, so the scheduling methods below stop reading this
     * org's old values.
     */
    public static void clearPunchSettings(Context context, String orgId) {
        AppSettings2.getInstance().clearPunchStartInterval(context, orgId);
        AppSettings2.getInstance().clearPunchEndInterval(context, orgId);
    }

    public static void schedulePunchIntervals(final Context context) {
        // Without an access token the user is treated as signed out and nothing is scheduled.
        if (TextUtils.isEmpty(LoginUserInfo.getInstance().getLoginUserAccessToken(context))) {
            return;
        }

        OrganizationManager.getInstance().queryLocalOrganization(context, results -> {

            // The query result arrives in the callback as an untyped array whose first element is
            // the organization list.
            List<Organization> organizationList = (List<Organization>) results[0];
            if (CollectionUtil.isEmpty(organizationList)) {
                return;
            }
            for (Organization organization : organizationList) {
                if (organization == null) {
                    continue;
                }

                int startInterval = AppSettings2.getInstance().getPunchStartInterval(context, organization.orgCode);
                int endInterval = AppSettings2.getInstance().getPunchEndInterval(context, organization.orgCode);

                // An org is scheduled only when both intervals are set; -1 for either one skips
                // it.
                if (startInterval == -1 || endInterval == -1) {
                    continue;
                }
                schedulePunchInterval(context, organization.orgCode, startInterval, endInterval);
            }
        });
    }

    public static void schedulePunchInterval(Context context, String orgId, int start, int end) {
        PunchAlarmHelper.setPunchIntervals(context, orgId, start, end);
    }

    /**
     * Same filtering as schedulePunchIntervals, but with no access-token check, and only the start
     * interval is used, to set a single alarm per org.
     */
    public static void schedulePunchAlarms(Context context) {
        OrganizationManager.getInstance().queryLocalOrganization(context, results -> {
            List<Organization> organizationList = (List<Organization>) results[0];
            if (CollectionUtil.isEmpty(organizationList)) {
                return;
            }
            for (Organization organization : organizationList) {
                if (organization == null) {
                    continue;
                }

                int startInterval = AppSettings2.getInstance().getPunchStartInterval(context, organization.orgCode);
                int endInterval = AppSettings2.getInstance().getPunchEndInterval(context, organization.orgCode);

                if (startInterval == -1 || endInterval == -1) {
                    continue;
                }

                startPunchAlarm(context, organization.orgCode, startInterval);
            }
        });
    }

    public static void startPunchAlarm(Context context, String orgId, int start) {
        Intent intent = new Intent(context, OutFieldPunchReceiver.class);
        // The receiver reads the org id from this extra to know which organization to punch for.
        intent.putExtra("out_field_org_id", orgId);

        PunchAlarmHelper.setAlarm(context, intent, start);
    }




}
