/*
 * Each test starts a stub server, logs in a user and stores the user's basic info. It then calls
 * OrganizationManager.loadEmployeeTree through load, which collects the listener's result and
 * idles the main looper until one arrives. The first test seeds the stub with the user's own
 * employee record in o1 and a department dev under root holding two employees. It then checks the
 * returned department, its employees and the locally kept record. The second test seeds nothing
 * for o2 and expects a single -1 error with no record kept.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.os.Looper;

import backend.ApiStubServer;

import com.velbevan.db.service.repository.EmployeeRepository;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.organization.OrganizationAsyncNetService;
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson;
import com.selnotro.atwork.api.sdk.organization.state.PageParams;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.model.EmployeeFilterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loading an organization's contacts: the login user's own employee record decides the query
 * (fetched from the server and kept), then a department's page comes back with its employees.
 * Without an employee record in the organization nothing is asked and the listener hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationContactsTest {

    private ApiStubServer server;
    private Context context;
    /**
     * Copied from the login token in setup so the tests can build the stub's seeding URLs.
     */
    private String token;
    private String userId;

    @Before
    public void logIn() throws Exception {
        server = ApiStubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken loginToken = ((LoginTokenResponseJSON)
                AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        // The stored user id is the one the manager looks up as the user's own employee record in
        // the asked organization.
        LoginUserInfo.getInstance().setLoginUserBasic(context, loginToken.userId, "workplus", "", "Alice", "", "alice");
        token = loginToken.accessToken;
        userId = loginToken.userId;
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<Object> load(String orgCode) throws InterruptedException {
        List<Object> results = new ArrayList<>();
        PageParams pageParams = new PageParams();
        // Page size and maximum are both 20, so the two seeded employees form a page shorter than
        // the maximum.
        pageParams.setPageSize(20);
        pageParams.setMaxSize(20);
        // The tree is asked from "root", the same department id the seeding URL places dev under.
        OrganizationManager.getInstance().loadEmployeeTree(context, orgCode, "root", 0, pageParams, new EmployeeFilterModel(),
                new OrganizationAsyncNetService.OnEmployeeTreeLoadListener() {
                    @Override
                    public void onSuccess(List<EmployeesTreeResponseJson.Organization> organizations) {
                        results.add(organizations);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        results.add(errorCode);
                    }
                });
        // Polls for up to 3000 × 20 ms = 60 s, idling the main looper so the listener's callback
        // can run.
        for (int i = 0; i < 3000 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void departmentPageComesWithItsEmployees() throws Exception {
        // Without this record in o1 the manager asks nothing, as the second test shows with o2.
        HttpClient.getInstance().post(server.baseUrl() + "orgs/o1/employees/" + userId + "?access_token=" + token,
                "{\"user_id\":\"" + userId + "\",\"display_name\":\"Alice\",\"senior\":false}");
        HttpClient.getInstance().post(server.baseUrl() + "orgs/o1/departments/root/employees/dev?access_token=" + token,
                "{\"id\":\"dev\",\"name\":\"Development\",\"employees\":[{\"user_id\":\"u2\",\"name\":\"Bob\"},{\"user_id\":\"u3\",\"name\":\"Carol\"}]}");

        List<Object> results = load("o1");

        // The list holds either a department list or an Integer error code; the cast assumes the
        // success callback ran.
        List<EmployeesTreeResponseJson.Organization> departments = (List<EmployeesTreeResponseJson.Organization>) results.get(0);
        assertEquals(1, departments.size());
        EmployeesTreeResponseJson.Organization development = departments.get(0);
        assertEquals("Development", development.name);
        assertEquals(2, development.employees.size());
        // a page shorter than the maximum marks its last employee as the end of the department
        assertEquals(true, development.employees.get(1).isLoadCompleted);
        // Each employee carries the id of the department it came from.
        assertEquals("dev", development.employees.get(0).parentOrgId);
        // The own record fetched from the server has been stored under the user id and o1.
        assertNotNull(EmployeeRepository.getInstance().getEmployee(userId, "o1"));
    }

    @Test
    public void withoutOwnEmployeeRecordNothingIsLoaded() throws Exception {
        List<Object> results = load("o2");

        // Exactly one callback ran, and it was the failure.
        assertEquals(1, results.size());
        // The -1 code is not an HTTP status. It comes from the manager when it has no own employee
        // record for o2.
        assertEquals(-1, results.get(0));
        // Nothing was fetched for o2, so nothing was stored either.
        assertNull(EmployeeRepository.getInstance().getEmployee(userId, "o2"));
    }
}
