package com.selnotro.atwork.modules.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.contact.adapter.ContactUserAdapter;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import thread.pool.AsyncTaskExecutor;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.support.BaseActivity;

import java.util.List;

/**
 * The user's contacts: the friends, read off the main thread; a tap opens the friend's profile.
 */
public class ContactActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, ContactActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ListView listView = findViewById(R.id.lv_contact);
        ContactUserAdapter adapter = new ContactUserAdapter(this, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ShowListItem item = adapter.getItem(position);
            if (item instanceof User) {
                startActivity(PersonalInfoActivity.getIntent(this, (User) item));
            }
        });
        AsyncTaskExecutor.getInstance().execute(() -> {
            List<User> friends = FriendManager.getInstance().getFriends();
            runOnUiThread(() -> adapter.replaceUsers(friends));
        });
    }
}
