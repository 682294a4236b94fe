/*
 * Shows the profile of the User passed in the launching intent. getIntent builds that intent with
 * the user under DATA_USER, and onCreate reads it back out. The avatar always shows the
 * placeholder image, and only rows that have a value are shown.
 */
package com.selnotro.atwork.modules.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.support.BaseActivity;

/**
 * A contact's profile: avatar, name, mobile and mail of the user handed in.
 */
public class PersonalInfoActivity extends BaseActivity {

    public static final String DATA_USER = "DATA_USER";

    /**
     * Its parameters differ from Activity.getIntent(), so the getIntent() call in onCreate still
     * returns the launching intent.
     */
    public static Intent getIntent(Context context, User user) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra(DATA_USER, user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // The user is null when the activity was started without the extra.
        User user = getIntent().getParcelableExtra(DATA_USER);

        ((TextView) findViewById(R.id.title_bar_common_title)).setText(R.string.personal_info);
        findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((ImageView) findViewById(R.id.iv_personal_info_avatar)).setImageResource(R.mipmap.avatar_not_initialize);
        // With no user, the name, mobile and mail views keep whatever the layout gives them.
        if (null == user) {
            return;
        }
        ((TextView) findViewById(R.id.tv_personal_info_name)).setText(TextUtils.isEmpty(user.name) ? user.username : user.name);
        showLine(R.id.tv_personal_info_mobile, user.phone);
        showLine(R.id.tv_personal_info_email, user.email);
    }

    /**
     * Sets the text even when it is empty, then hides the row for null or empty values so no blank
     * line is left.
     */
    private void showLine(int viewId, String value) {
        TextView view = findViewById(viewId);
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }
}
