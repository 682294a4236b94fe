/*
 * Hosts a single PersonalQrcodeFragment and passes on the launching intent's extras, the user and
 * a mode number, as the fragment's arguments. createIntent uses mode 1 by default. The extras are
 * read before super.onCreate, so they are already set if createFragment runs during that call.
 * Back presses add a slide-out animation.
 */
package com.selnotro.atwork.modules.aboutme.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.aboutme.fragment.PersonalQrcodeFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class PersonalQrcodeActivity extends SingleFragmentActivity {
    public Bundle extras;

    public static Intent createIntent(Context context, User user) {
        return createIntentWithMode(context, user, 1);
    }

    public static Intent createIntentWithMode(Context context, User user, int mode) {
        Intent intent = new Intent(context, PersonalQrcodeActivity.class);
        // These keys reach the fragment unchanged, because the whole extras bundle becomes its
        // arguments.
        intent.putExtra("INTENT_DATA_USER", user);
        intent.putExtra("INTENT_DATA_MODE", mode);


        return intent;
    }

    @Override
    protected Fragment createFragment() {
        Fragment qrcodeFragment = new PersonalQrcodeFragment();
        // If the activity is started without extras, the fragment receives null arguments.
        qrcodeFragment.setArguments(extras);
        return qrcodeFragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied right after super.onBackPressed, so the closing transition slides in from the
        // left and out to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
    }
}
