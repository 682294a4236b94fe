/*
 * Shows the audio or video files known to FileAlbumService so the user can pick some, loading them
 * off the main thread. onViewCreated creates the executor first and then calls loadFiles.
 * loadFiles shows a loading dialog, and the worker fills pendingFiles through loadAudioFiles or
 * loadVideoFiles, then posts message 18. The main-thread handler closes the dialog and appends the
 * posted list to dataList for the adapter. A tap flips the row's isSelect flag and calls
 * toggleFile, which edits selectedFiles; that list belongs to FileSelectActivity and
 * SdcardFileFragment edits it the same way. setFileType must be called before the view is created,
 * or an empty list is posted.
 */
package com.selnotro.atwork.files.select;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.manager.FileAlbumService;
import com.selnotro.atwork.infrastructure.model.file.AudioItem;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.VideoItem;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.file.adapter.FileListAdapter;
import com.selnotro.atwork.modules.file.adapter.LocalFileAdapter;
import com.selnotro.atwork.modules.file.component.FileItemLinearLayoutView;
import com.selnotro.atwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * fragment 用于遍历所有文件
 */

public class FileTraversalFragment extends BaseFileSelectFragment {

    public static final String TAG = FileTraversalFragment.class.getSimpleName();
    /**
     * The activity's selectedFileList itself, assigned in onAttach, so additions and removals here
     * change the activity's selection; it is also passed to the adapter in initView.
     */
    private List<FileData> selectedFiles;
    private Activity activity;

    private ListView listView;
    private FileListAdapter adapter;
    /**
     * Rows behind the ListView; onItemClick uses the tapped position as an index into this list,
     * so it must match what the adapter shows.
     */
    private List<FileData> dataList = new ArrayList<>();
    /**
     * Filled only by the worker thread; loadFiles swaps in a new list before posting, so a later
     * scan never writes into a list the handler is reading.
     */
    private List<FileData> pendingFiles = new ArrayList<>();

    private LocalFileAdapter.LocalFileType fileType;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, normally
     * the main thread, so handleMessage may safely touch the dialog and adapter.
     */
    private Handler handler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            // Kept so onDestroy can remove queued messages with this code; only the most recent
            // code is remembered.
            lastMessageWhat = msg.what;
            switch (lastMessageWhat) {
                // 文件加载完成
                case 18:
                    // 关闭 loading dialog
                    if (loadingDialog != null) {
                        loadingDialog.dismissLoading();
                    }

                    // Appends rather than replaces, so the empty list posted when fileType is null
                    // leaves the rows as they were.
                    dataList.addAll((List<FileData>) msg.obj);
                    adapter.refreshData(dataList);
                    break;

                // 直接展示消息中携带的文件列表
                case 4240:
                    // Replaces the reference itself, so later taps index into the posted list
                    // rather than the previous one.
                    dataList = (List<FileData>) msg.obj;
                    adapter.refreshData(dataList);
                    break;
            }
        }
    };
    private LoadingDialogController loadingDialog;
    private ExecutorService executor;
    private int lastMessageWhat;

    /**
     * Checks run in a fixed order: the count limit, which is skipped when deselecting, then the
     * size limit, then the flag flip and toggleFile. A return at either check leaves both the row
     * and the selection unchanged.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FileData fileData = dataList.get(position);
            if (fileData == null) {
                return ;
            }

            // Only a file that is not yet selected is checked against the count limit; a true
            // result from canSelectFile ends the tap.
            if (!fileData.isSelect) {
                // 判断选择文件数量是否已满
                if (canSelectFile(fileData)) {
                    return ;
                }
            }

            // 如果当前文件大小超过 200M , 则发送提示
            final long FILE_SIZE_MAX = 200 * 0x100000;
            // 200 * 0x100000 is 209,715,200 bytes. A larger file gets a toast and is ignored,
            // whether selected or not, unless the host is FileSelectActivity with allowLargeFile
            // set.
            if (fileData.size > FILE_SIZE_MAX && !((activity instanceof FileSelectActivity) && ((FileSelectActivity)activity).allowLargeFile)) {
                ToastUtil.showToast(R.string.send_file_limit_tip);
                return ;
            }


            // The flag lives on the row's FileData, so the adapter shows the new state even after
            // the view is recycled.
            fileData.isSelect = !fileData.isSelect;
            ((FileItemLinearLayoutView)view).setChecked(fileData.isSelect);

            // 选中操作
            toggleFile(fileData);
        }
    };


    /**
     * Runs on the executor thread and appends to pendingFiles; message 18 then adds them to dataList
     * without clearing it, so each call adds
     * every item again. Null entries are skipped.
     */
    private void loadAudioFiles() {
        for (AudioItem audio : FileAlbumService.getInstance().getAudioItems()) {
            if (null == audio) {
                continue;
            }

            FileData fileData = new FileData();
            fileData.fileType = FileData.FileType.File_Audio;
            fileData.filePath = audio.path;
            fileData.title = audio.title;
            fileData.size = audio.size;

            pendingFiles.add(fileData);
        }
    }

    private void loadVideoFiles() {
        for (VideoItem video : FileAlbumService.getInstance().getVideoItems()) {
            if (null == video) {
                continue;
            }

            FileData fileData = new FileData();
            fileData.fileType = FileData.FileType.File_Video;
            fileData.filePath = video.filePath;
            fileData.title = video.title;
            fileData.size = video.size;

            pendingFiles.add(fileData);
        }
    }

    /**
     * Shows the loading dialog on the calling thread, scans on the executor, then posts message 18
     * to close the dialog and refresh the list. Without a fileType nothing is scanned, but 18 is
     * still posted.
     */
    private void loadFiles() {
        loadingDialog = new LoadingDialogController(activity);
        loadingDialog.showLoading();

        // Tasks on a single-thread executor run one after another, so two scans never fill
        // pendingFiles at the same time.
        executor.execute(() -> {
            if(null == fileType) {
                handler.obtainMessage(18, new ArrayList<FileData>()).sendToTarget();
                return ;
            }

            // 加载不同类型的文件
            switch (fileType) {
                case Audio:
                    loadAudioFiles();
                    break;

                case Video:
                    loadVideoFiles();
                    break;

                default:
                    break;
            }

            // 加载完成后发出 Handler
            List<FileData> loaded = pendingFiles;
            // The swap must come before posting; otherwise the next scan would append to the list
            // the handler is adding to dataList.
            pendingFiles = new ArrayList<>();
            handler.obtainMessage(18, loaded).sendToTarget();
        });
    }

    private void initData() {
        // A new executor is made each time the view is created, and loadFiles submits its work
        // here, so this must run first.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected List<FileData> getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    protected void toggleFile(FileData fileData) {
        // Matching uses FileData.equals. Every matching entry is removed at once; if none match,
        // the file is appended. In both cases the activity is told to refresh its selected status.
        List<FileData> existFiles = new ArrayList<>();
        for (FileData file : selectedFiles) {
            if (null == file) {
                continue;
            }

            if (file.equals(fileData)) {
                existFiles.add(file);
            }
        }

        if (!CollectionUtil.isEmpty(existFiles)) {
            selectedFiles.removeAll(existFiles);
            ((FileSelectActivity)activity).refreshSelectedStatus();
        } else {
            selectedFiles.add(fileData);
            ((FileSelectActivity)activity).refreshSelectedStatus();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Only closes an open loading dialog; the false result is returned to whatever dispatches
        // the back press.
        dismissLoading();
        return false;
    }

    @Override
    protected void initView(View view) {
        // Looks the list up through getView() rather than the view argument, so the fragment's
        // view must already be set.
        listView = (ListView) getView().findViewById(R.id.file_list_view);
        // selectedFiles must already be assigned by onAttach, or the adapter receives null.
        adapter = new FileListAdapter(activity, dataList, selectedFiles, isMultiSelectMode());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setFileType(LocalFileAdapter.LocalFileType fileType) {
        // Null is rejected, so once set, the type stays non-null for the scan in loadFiles.
        if (fileType == null) {
            throw new IllegalArgumentException("invalid argument on setlocakFileType()");
        }

        this.fileType = fileType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        // The cast is unchecked, so attaching to any activity other than FileSelectActivity throws
        // ClassCastException.
        selectedFiles = ((FileSelectActivity)activity).selectedFileList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_traversal, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued messages whose code equals the last one handled.
        handler.removeMessages(lastMessageWhat);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The executor must exist before loadFiles submits the scan.
        initData();

        loadFiles();
    }

}
