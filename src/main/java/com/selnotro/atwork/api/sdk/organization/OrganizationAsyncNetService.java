/*
 * Runs OrganizationNetService's blocking organization-applying check on a background AsyncTask and
 * reports the outcome to a listener. The task is submitted to the shared AsyncTaskExecutor pool.
 * The HTTP call and parsing happen in doInBackground. onPostExecute, which AsyncTask runs on the
 * main thread, then either hands the parsed items to onSuccess or passes the failed response to
 * ErrorDispatcher. Each nested listener interface adds one onSuccess callback to
 * NetWorkFailListener; only OnCheckOrgApplyingListener is used here.
 */
package com.selnotro.atwork.api.sdk.organization;

import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.OrgApplyingCheckResponseJson;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;

import java.util.List;

import thread.pool.AsyncTaskExecutor;

public class OrganizationAsyncNetService
{
  private static OrganizationAsyncNetService instance = new OrganizationAsyncNetService();

  private OrganizationAsyncNetService()
  {
  }

  public static OrganizationAsyncNetService getInstance()
  {
    return instance;
  }

  public void checkOrgApplying(final Context context, final OnCheckOrgApplyingListener listener)
  {
    // The anonymous task keeps references to context and listener until onPostExecute has run.
    new AsyncTask<Void, Void, NetResponse>()
    {
      @Override
      protected NetResponse doInBackground(Void... params)
      {
        return OrganizationNetService.getInstance().fetchOrgApplyingCheck(context);
      }

      @Override
      protected void onPostExecute(NetResponse response)
      {
        // The cast below relies on this check, since fetchOrgApplyingCheck sets responseJson only
        // after a successful request.
        if (response.isJsonSuccess()) {
          OrgApplyingCheckResponseJson responseJson = (OrgApplyingCheckResponseJson) response.responseJson;
          listener.onSuccess(responseJson.result);
        } else {
          ErrorDispatcher.dispatch(response, listener);
        }
      }
    }
    .executeOnExecutor(AsyncTaskExecutor.getInstance());
  }

  public static abstract interface OnCheckOrgApplyingListener extends NetWorkFailListener {
    public abstract void onSuccess(List<OrgApplyingCheckResponseJson.OrgApplyingItem> items);
  }

  public static abstract interface OnEmployeeTreeLoadListener extends NetWorkFailListener {
    public abstract void onSuccess(List<EmployeesTreeResponseJson.Organization> organizations);
  }

  public static abstract interface OnQueryEmployeeListener extends NetWorkFailListener {
    public abstract void onSuccess(List<Employee> employees);
  }

  public static abstract interface OnQueryOrgListListener extends NetWorkFailListener {
    public abstract void onSuccess(List<Organization> organizations);
  }

  public static abstract interface OnQueryOrgListener extends NetWorkFailListener {
    public abstract void onSuccess(Organization organization);
  }

}
