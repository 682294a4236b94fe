/*
 * Runs the user's shares screen and its search against a local stub API server. The test registers
 * and logs in a user, creates three shares, moves one to a day earlier and another to the start of
 * today, then opens the user's dropbox. From there it follows the my-shares entry and the search
 * action. Each screen's laid-out rows are compared with an expected list of day headers and file
 * names. `rows` polls and re-lays out the list until it holds the expected number of rows, and
 * `next` builds whichever activity the last recorded intent names.
 */
package com.selnotro.atwork.modules.dropbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.modules.dropbox.component.DropboxTimelineItemView;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ApiStubServer;

/**
 * The user's own dropbox leads to the shares made of its files, each day's under its header; from
 * there the search finds a share by its file's name.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDropboxShareActivityTest {

    /** The rows shown, once the server has answered: "# label" for a day header, else the file name. */
    private static List<String> rows(Activity activity, int listId, int count) throws InterruptedException {
        // The loop stops as soon as the count is reached or after 3000 rounds; it returns whatever
        // it last collected, so a wrong or short list fails in the caller's assertion.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3000 && rows.size() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(listId);
            // Measured and laid out again every round because server data can arrive after the
            // last layout; only attached children are read, so expected rows must fit in 800 px.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            rows.clear();
            for (int j = 0; j < list.getChildCount(); j++) {
                View row = list.getChildAt(j);
                // Header rows are DropboxTimelineItemView, whose first child is the label
                // TextView; every other row carries tv_share_file_name.
                rows.add(row instanceof DropboxTimelineItemView ? "# " + ((TextView) ((DropboxTimelineItemView) row).getChildAt(0)).getText()
                        : ((TextView) row.findViewById(R.id.tv_share_file_name)).getText().toString());
            }
        }
        return rows;
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class name is checked before building, so a screen that opens somewhere else fails
        // here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void mySharesShowUnderTheirDaysAndTheSearchFindsOneByName() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().save(context);
            // The account must exist on the stub before the token login.
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
            LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
            LoginUserInfo.getInstance().setLoginToken(context, token);
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
            String shares = server.baseUrl() + "users/" + token.userId + "/dropbox-shares";
            // Shares s1, s2 and s3 wrap files f1, f2 and f3; the file names are what the rows
            // show.
            HttpClient.getInstance().post(shares + "?access_token=" + token.accessToken, "{\"id\":\"s1\",\"file\":{\"id\":\"f1\",\"name\":\"budget.xlsx\"}}");
            HttpClient.getInstance().post(shares + "?access_token=" + token.accessToken, "{\"id\":\"s2\",\"file\":{\"id\":\"f2\",\"name\":\"plan.pdf\"}}");
            HttpClient.getInstance().post(shares + "?access_token=" + token.accessToken, "{\"id\":\"s3\",\"file\":{\"id\":\"f3\",\"name\":\"notes.txt\"}}");
            // The server stamps a share when it is made: the first one is made a day earlier, the last at midnight.
            HttpClient.getInstance().post(shares + "/s1?access_token=" + token.accessToken, "{\"create_time\":" + (DateUtils.getServerTime() - 24 * 60 * 60 * 1000L) + "}");
            // s2 is not restamped, and the expected rows list it ahead of s3 under today's header,
            // with s1 alone under yesterday.
            HttpClient.getInstance().post(shares + "/s3?access_token=" + token.accessToken, "{\"create_time\":" + DateUtils.getTodayStartMillis() + "}");

            Dropbox own = new Dropbox();
            // The dropbox opened is the logged-in user's own, which is where the my-shares entry
            // appears.
            own.sourceId = token.userId;
            own.sourceType = Dropbox.SourceType.User;
            Activity dropbox = Robolectric.buildActivity(SaveToDropboxActivity.class,
                    SaveToDropboxActivity.getIntent(context, own, DropboxBaseActivity.DisplayMode.Normal, false)).setup().get();
            dropbox.findViewById(R.id.user_dropbox_my_share).performClick();
            Activity myShares = next(dropbox, MyDropboxShareActivity.class);

            // Five rows: two headers and three files, today's group first.
            assertEquals(Arrays.asList("# " + context.getString(R.string.date_label_today), "plan.pdf", "notes.txt",
                    "# " + context.getString(R.string.date_label_yesterday), "budget.xlsx"), rows(myShares, R.id.rv_my_share_list, 5));

            // The title bar's right-hand text opens the share search.
            myShares.findViewById(R.id.title_bar_common_right_text).performClick();
            Activity search = next(myShares, DropboxShareSearchActivity.class);
            ((EditText) search.findViewById(R.id.title_bar_chat_search_key)).setText("BUD");
            // "BUD" finds budget.xlsx despite the case difference, and the result keeps its day
            // header.
            assertEquals(Arrays.asList("# " + context.getString(R.string.date_label_yesterday), "budget.xlsx"), rows(search, R.id.searched_list, 2));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
