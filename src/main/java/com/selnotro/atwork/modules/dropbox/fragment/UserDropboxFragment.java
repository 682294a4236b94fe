/*
 * Shows one dropbox as a folder tree held in memory. A DropboxLoader for the source's id fills
 * mAll, and for the folder on top of mFolderStack a DropboxGroupBuilder, given SortedMode.Time,
 * supplies the rows of DropboxFileAdapter. mFolderStack holds the ids of the open folders with
 * ROOT at the bottom: opening a folder pushes its id, back pops it, and showCurrentFolder rebuilds
 * the rows. Picks are kept twice, as ids in mSelectedIds for the row check boxes and as entries in
 * the shared sSelectedList that SaveToDropboxActivity sends.
 */
package com.selnotro.atwork.modules.dropbox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selnotro.atwork.dropbox.loader.DropboxLoader;
import com.selnotro.atwork.dropbox.util.DropboxGroupBuilder;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.manager.DropboxConfigManager;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.MyDropboxShareActivity;
import com.selnotro.atwork.modules.dropbox.adapter.DropboxFileAdapter;
import com.selnotro.atwork.modules.dropbox.component.DropboxFileProfileFragment;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The files and folders of one dropbox, read from the local store, newest first under day
 * headers. A folder opens in place and back goes up again; a file shows its profile, or in Send
 * mode is picked into DropboxBaseActivity.sSelectedList.
 */
public class UserDropboxFragment extends BackHandledFragment implements LoaderManager.LoaderCallbacks<List<Dropbox>> {

    /**
     * This fragment only ever passes Time.
     */
    public enum SortedMode {
        Time, Name
    }

    /** The parent id of a dropbox's top-level entries. */
    private static final String ROOT = "";

    /**
     * When the arguments hold no dropbox this is null; the loader then gets "" as the id and no
     * config is looked up.
     */
    private Dropbox mSource;

    private DropboxBaseActivity.DisplayMode mDisplayMode = DropboxBaseActivity.DisplayMode.Normal;

    /**
     * Once initView has run, the stack is never empty: ROOT goes in first and back never pops it,
     * so its top is always the folder shown.
     */
    private final List<String> mFolderStack = new ArrayList<>();

    private final Set<String> mSelectedIds = new HashSet<>();

    private List<Dropbox> mAll = new ArrayList<>();

    private DropboxFileAdapter mAdapter;

    private ListView mListView;

    private TextView mEmptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_dropbox, container, false);
    }

    @Override
    protected void initView(View view) {
        // Missing arguments count as an empty bundle, which leaves the source null and the mode
        // Normal.
        Bundle arguments = null == getArguments() ? new Bundle() : getArguments();
        mSource = arguments.getParcelable(DropboxBaseActivity.KEY_INTENT_DROPBOX);
        // A mode that is absent or of another type keeps Normal.
        if (arguments.getSerializable(DropboxBaseActivity.KEY_INTENT_DISPLAY_MODE) instanceof DropboxBaseActivity.DisplayMode) {
            mDisplayMode = (DropboxBaseActivity.DisplayMode) arguments.getSerializable(DropboxBaseActivity.KEY_INTENT_DISPLAY_MODE);
        }
        ((TextView) view.findViewById(R.id.user_dropbox_title)).setText(
                null != mSource && Dropbox.SourceType.User == mSource.sourceType ? R.string.my_dropbox : R.string.dropbox);
        // The user's own dropbox leads to the shares made of its files.
        View myShareView = view.findViewById(R.id.user_dropbox_my_share);
        if (null != mSource && Dropbox.SourceType.User == mSource.sourceType && DropboxBaseActivity.DisplayMode.Normal == mDisplayMode) {
            myShareView.setVisibility(View.VISIBLE);
            myShareView.setOnClickListener(v -> MyDropboxShareActivity.Companion.start(mActivity));
        }
        mEmptyView = view.findViewById(R.id.user_dropbox_empty);
        mListView = view.findViewById(R.id.user_dropbox_list);
        mFolderStack.add(ROOT);

        // This first builder runs over the still-empty mAll; the real rows come when the load
        // finishes.
        mAdapter = new DropboxFileAdapter(mActivity, new DropboxGroupBuilder(mAll, null, ROOT, SortedMode.Time), mSelectedIds, false,
                null == mSource ? null : DropboxConfigManager.getInstance().getDropboxConfig(mActivity, mSource.sourceId));
        mAdapter.setDisplayMode(mDisplayMode);
        mAdapter.setListView(mListView);
        mAdapter.setOnItemIconClickListener(this::toggleSelected);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, itemView, position, id) -> {
            Dropbox dropbox = mAdapter.getItem(position);
            // Day headers are rows of their own, and tapping them does nothing.
            if (dropbox.isTimeline) {
                return;
            }
            if (dropbox.directory) {
                // For example, opening folder A and then folder B gives the stack ["", A, B] with
                // B's contents on screen; one back shows A again.
                mFolderStack.add(dropbox.fileId);
                showCurrentFolder();
            } else if (DropboxBaseActivity.DisplayMode.Send == mDisplayMode) {
                // In Send mode, tapping a file's row picks or unpicks it, just as its check box
                // does.
                toggleSelected(dropbox);
            } else {
                DropboxFileProfileFragment profile = new DropboxFileProfileFragment();
                profile.setArguments(profile.createArguments(dropbox));
                profile.show(getChildFragmentManager(), "DROPBOX_FILE_PROFILE");
            }
        });
        // The loader starts only when forced (it has no onStartLoading of its own).
        LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
    }

    private void toggleSelected(Dropbox dropbox) {
        // remove returns whether the id was present, so this one call both tests and unpicks.
        // Looping over a copy lets every entry with that id be taken out of the shared list.
        if (mSelectedIds.remove(dropbox.fileId)) {
            for (Dropbox picked : new ArrayList<>(DropboxBaseActivity.sSelectedList)) {
                if (dropbox.fileId.equals(picked.fileId)) {
                    DropboxBaseActivity.sSelectedList.remove(picked);
                }
            }
        } else {
            mSelectedIds.add(dropbox.fileId);
            // The entry object itself goes into the shared list, and SaveToDropboxActivity turns
            // these entries into messages.
            DropboxBaseActivity.sSelectedList.add(dropbox);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showCurrentFolder() {
        String folder = mFolderStack.get(mFolderStack.size() - 1);
        mAdapter.setDataSource(new DropboxGroupBuilder(mAll, null, folder, SortedMode.Time));
        // The empty view takes the list's place when the adapter reports no rows for this folder.
        boolean empty = 0 == mAdapter.getCount();
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The id of the folder shown, "" at the dropbox's top. */
    public String getCurrentFolderId() {
        return mFolderStack.get(mFolderStack.size() - 1);
    }

    @Override
    protected boolean onBackPressed() {
        // Inside a folder, back goes up one level.
        if (mFolderStack.size() > 1) {
            mFolderStack.remove(mFolderStack.size() - 1);
            showCurrentFolder();
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Loader<List<Dropbox>> onCreateLoader(int id, Bundle args) {
        return new DropboxLoader(mActivity, null == mSource ? "" : mSource.sourceId, false);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Dropbox>> loader, List<Dropbox> data) {
        // A null result counts as an empty dropbox. The stack is left as it is, so a reload
        // refreshes the folder being shown.
        mAll = null == data ? new ArrayList<>() : data;
        showCurrentFolder();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Dropbox>> loader) {
    }
}
