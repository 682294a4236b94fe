/*
 * Sets a login user, saves three users and a discussion holding all three as members, then opens
 * DiscussionMemberSelectActivity with a control action for that discussion. The activity starts a
 * user picker for a result; the test polls for that started intent and reads the
 * UserSelectControlAction it carries under DATA_USER_SELECT_PARAMS. Its extra items must be the
 * members other than the login user, in member order, and its hint the discussion's name.
 */
package com.selnotro.atwork.modules.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.group.module.DiscussionMemberSelectControlAction;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.velbevan.db.service.repository.DiscussionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking among a discussion's members offers the members but the login user in the user picker.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionMemberSelectActivityTest {

    /**
     * Builds a User in domain d1 without saving it; the test saves it through UserManager.
     */
    private static User user(String id, String name) {
        User user = new User();
        user.userId = id;
        user.domainId = "d1";
        user.name = name;
        return user;
    }

    @Test
    public void theDiscussionsOtherMembersAreOffered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Makes dm-u1 the login user, the member that must be left out of the offer.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "dm-u1", "d1", null, "Alice", "", "alice");
        for (User user : Arrays.asList(user("dm-u1", "Alice"), user("dm-u2", "Bob"), user("dm-u3", "Carol"))) {
            UserManager.getInstance().saveUser(user);
        }
        Discussion discussion = new Discussion();
        discussion.discussionId = "disc-1";
        discussion.name = "Team";
        discussion.members = Arrays.asList(new DiscussionMember("disc-1", "dm-u1", "d1"), new DiscussionMember("disc-1", "dm-u2", "d1"),
                new DiscussionMember("disc-1", "dm-u3", "d1"));
        DiscussionRepository.getInstance().saveDiscussion(discussion);

        DiscussionMemberSelectControlAction action = new DiscussionMemberSelectControlAction();
        // The value given is the discussion's id, disc-1, not its name.
        action.setDiscussionName("disc-1");
        action.setMaxCount(3);
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(DiscussionMemberSelectActivity.class,
                DiscussionMemberSelectActivity.getIntent(context, action)).setup().get());
        ShadowActivity.IntentForResult picker = null;
        // The picker is started after loading off the main thread, so this polls up to 3000 times
        // at 20 ms, idling the main looper each time, until a started-for-result intent appears.
        for (int i = 0; i < 3000 && null == picker; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            picker = activity.getNextStartedActivityForResult();
        }

        assertNotNull(picker);
        UserSelectControlAction controlAction = picker.intent.getParcelableExtra(UserSelectActivity.DATA_USER_SELECT_PARAMS);
        List<String> offered = new ArrayList<>();
        for (ShowListItem item : controlAction.getExtraItems()) {
            offered.add(item.getId());
        }
        // Only dm-u2 and dm-u3 are offered, in the order the members were saved; dm-u1 is dropped
        // as the login user.
        assertEquals(Arrays.asList("dm-u2", "dm-u3"), offered);
        // The hint is the discussion's name, Team.
        assertEquals("Team", controlAction.getHint());
    }
}
