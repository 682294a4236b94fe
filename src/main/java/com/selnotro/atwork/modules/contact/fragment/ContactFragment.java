package com.selnotro.atwork.modules.contact.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.contact.adapter.ContactUserAdapter;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;

import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * The user's contacts: the friends, read off the main thread; a tap opens the friend's profile.
 * Shown by ContactActivity and by the main screen's contact tab.
 */
public class ContactFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_contact, container, false);
        ListView listView = view.findViewById(R.id.lv_contact);
        ContactUserAdapter adapter = new ContactUserAdapter(requireActivity(), false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            ShowListItem item = adapter.getItem(position);
            if (item instanceof User) {
                startActivity(PersonalInfoActivity.getIntent(requireContext(), (User) item));
            }
        });
        AsyncTaskExecutor.getInstance().execute(() -> {
            List<User> friends = FriendManager.getInstance().getFriends();
            // View.post may be called off the main thread only once the view is attached: the list may not be yet.
            new Handler(Looper.getMainLooper()).post(() -> adapter.replaceUsers(friends));
        });
        return view;
    }
}
