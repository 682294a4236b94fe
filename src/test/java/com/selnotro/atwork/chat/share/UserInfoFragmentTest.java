package com.selnotro.atwork.chat.share;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a chat member's avatar opens that user's info screen, which shows the user. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Test
    public void avatarOpensTheUsersInfo() {
        Context context = RuntimeEnvironment.getApplication();
        User bob = new User();
        bob.userId = "bob";
        bob.name = "Bob Stone";
        UserManager.getInstance().saveUser(bob);
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("bob").setName("Bob"));
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(context, "bob")).setup().get();

        ((ChatItemClickListener) chat.getSupportFragmentManager().findFragmentById(R.id.fl_content)).avatarClick("bob", null);

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        assertEquals("Bob Stone", ((TextView) info.findViewById(R.id.user_info_name)).getText().toString());
    }
}
