package com.selnotro.atwork.modules.dropbox.activity;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.modules.dropbox.fragment.UserDropboxFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A dropbox screen: the files and folders of one dropbox (a user's, a discussion's or an org's,
 * named by the Dropbox in the intent), browsed or, in Send mode, picked to be sent. The files
 * picked so far are kept in sSelectedList until the caller has taken them.
 */
public class DropboxBaseActivity extends SingleFragmentActivity {

    public static final String KEY_INTENT_DROPBOX = "KEY_INTENT_DROPBOX";

    public static final String KEY_INTENT_DISPLAY_MODE = "KEY_INTENT_DISPLAY_MODE";

    public enum DisplayMode {
        /** Browsing: a click opens a folder or a file. */
        Normal,
        /** Picking files to send: each file row has a check box. */
        Send
    }

    /** The dropbox files picked to be sent. */
    public static final List<Dropbox> sSelectedList = new ArrayList<>();

    /** The same list under the name some callers use. */
    public static final List<Dropbox> selectedList = sSelectedList;

    @Override
    protected Fragment createFragment() {
        UserDropboxFragment fragment = new UserDropboxFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
