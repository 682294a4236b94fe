/*
 * First screen of the file picker: a local-files entry, an optional dropbox entry, and a list of
 * recent files. After the view is created, RecentFileManager scans recent files. The result
 * arrives on handler as message 4240, which reveals the header views and builds the adapter. The
 * selection list is the host FileSelectActivity's own, taken in onAttach, and the host is told to
 * refresh after each toggle. Picking through the dropbox screen launches another activity, and its
 * result is passed on as the host's result.
 */
package com.selnotro.atwork.files.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.files.recent.RecentFileManager;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.file.adapter.FileListAdapter;
import com.selnotro.atwork.modules.file.component.FileItemLinearLayoutView;
import com.selnotro.atwork.modules.file.inter.NavigateToFragmentListener;

import java.util.ArrayList;
import java.util.List;

public class FileSourceFragment extends BaseFileSelectFragment implements AdapterView.OnItemClickListener{

    public static final String TAG = FileSourceFragment.class.getSimpleName();

    /**
     * The host activity, cast in onAttach, so the host must implement NavigateToFragmentListener.
     */
    private NavigateToFragmentListener listener;
    private RelativeLayout selectLocalLayout;
    /**
     * The same list object as the host's selectedFileList, so changes here are visible to the
     * host.
     */
    private List<FileData> selectedFiles;
    private ListView recentFilesList;
    private View upperDivider;
    private TextView currentFileText;
    private View dividerView;
    private List<FileData> recentFiles;
    private FileListAdapter adapter;
    /**
     * Code of the last message handled; onDestroy removes pending messages with this code.
     */
    private int lastMessageType;
    private View dropboxLayout;
    private boolean showDropboxItem;


    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            lastMessageType = msg.what;
            List<FileData> fileDatas;
            switch (msg.what){
                case 4240:
                    fileDatas = (List<FileData>) msg.obj;
                    recentFiles = fileDatas;
                    // The header and dividers start hidden in bindViews and appear only for a
                    // non-empty list.
                    if (!recentFiles.isEmpty()){
                        currentFileText.setVisibility(View.VISIBLE);
                        upperDivider.setVisibility(View.VISIBLE);

                        dividerView.setVisibility(View.VISIBLE);

                    }
                    // The adapter is rebuilt on every message, with the shared selection list and
                    // the current mode.
                    adapter = new FileListAdapter(mActivity, recentFiles, selectedFiles, isMultiSelectMode());
                    recentFilesList.setAdapter(adapter);
                    break;
            }

        }
    };

    private void setupDropboxVisibility(){
        RecentFileManager.getInstance().scanRecentFiles(handler);
        // getArguments() is dereferenced, so the fragment needs arguments. The dropbox row shows
        // only when both the argument flag and the global dropbox flag are true; the argument
        // defaults to false.
        showDropboxItem = getArguments().getBoolean("show_dropbox_item", false);
        dropboxLayout.setVisibility(showDropboxItem && AppConstants.dropboxEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected List<FileData> getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    protected void toggleFile(FileData fileData) {
        // Every selected entry equal to fileData is collected and then removed, so duplicates go
        // together; if none match, the file is added. Example: a selection holding A twice loses
        // both copies when A is toggled.
        List<FileData> tempList = new ArrayList<>();
        for (FileData temp : selectedFiles){
            if (temp == null) continue;
            if (temp.equals(fileData)){
                tempList.add(temp);
            }
        }
        if (!CollectionUtil.isEmpty(tempList)) {
            selectedFiles.removeAll(tempList);
        } else {
            selectedFiles.add(fileData);
        }
        ((FileSelectActivity) this.mActivity).refreshSelectedStatus();
    }

    @Override
    protected void bindViews(View view) {
        selectLocalLayout = (RelativeLayout) view.findViewById(R.id.select_local_file_layout);
        selectLocalLayout.setOnClickListener(clickListener);

        recentFilesList = (ListView) view.findViewById(R.id.recent_files_listview);
        recentFilesList.setOnItemClickListener(this);

        currentFileText = (TextView) view.findViewById(R.id.current_file_tv);
        upperDivider = view.findViewById(R.id.lineview_up);
        dividerView = view.findViewById(R.id.v_common_divider);

        // Hidden until the recent-files message shows a non-empty list.
        currentFileText.setVisibility(View.GONE);
        upperDivider.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        dropboxLayout = view.findViewById(R.id.select_dropbox_file_layout);
        dropboxLayout.setOnClickListener(clickListener);
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.select_local_file_layout:
                    LocalFileFolderFragment fragment = new LocalFileFolderFragment();
                    listener.navigateToFragment(fragment, LocalFileFolderFragment.TAG);

                    break;
                case R.id.select_dropbox_file_layout:

                    // Describes the current user's own dropbox space (domain, login user id, User
                    // source) and opens it in Send mode. Request code 123 links the result back to
                    // onActivityResult.
                    Dropbox dropbox = new Dropbox();
                    dropbox.domainId = AppConstants.domainId;
                    dropbox.sourceId = LoginUserInfo.getInstance().getLoginUserId(mActivity);
                    dropbox.sourceType = Dropbox.SourceType.User;
                    Intent intent = SaveToDropboxActivity.newIntent(mActivity, dropbox, DropboxBaseActivity.DisplayMode.Send, true);
                    startActivityForResult(intent, 123);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results carrying request code 123 and non-null data are handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 123:
                if (data == null) return;
                // The file list from the dropbox screen is passed on under GET_FILE_LIST_FLAG as
                // the host's OK result. The fragment then finishes and the left-to-right
                // transition plays.
                ArrayList AtworkFileJsons = (ArrayList) data.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND_EMAIL");
                Intent intent = new Intent();
                intent.putExtra("GET_FILE_LIST_FLAG", AtworkFileJsons);
                mActivity.setResult(Activity.RESULT_OK, intent);
                finish();
                mActivity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (NavigateToFragmentListener) activity;
        // Both casts throw ClassCastException if the host is not the expected type.
        this.selectedFiles = ((FileSelectActivity) activity).selectedFileList;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_select_file, container,
                false);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only pending messages with the last handled code are removed.
        handler.removeMessages(lastMessageType);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes recentFiles directly, matching the adapter built from the same list.
        FileData fileData = recentFiles.get(position);
        if (fileData == null) return;

        // Only unselected files go through the limit checks; deselecting always proceeds. A true
        // result means canSelectFile refused with a toast or already toggled the file itself, so
        // this method stops.
        if (!fileData.isSelect) {
            if (canSelectFile(fileData)) return;
        }
        // The flag is flipped, then the row view, then the shared list. The view is cast to
        // FileItemLinearLayoutView, so rows must be that type.
        boolean checked = !fileData.isSelect;
        fileData.isSelect = checked;

        ((FileItemLinearLayoutView) view).setChecked(checked);

        toggleFile(fileData);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDropboxVisibility();
    }

    @Override
    protected boolean onBackPressed() {
        finish();
        return false;
    }
}
