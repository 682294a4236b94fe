/*
 * Browses a storage directory tree rooted at the SDCARD_PATH argument and lets the user pick files
 * into FileSelectActivity's selectedFileList. enterFolder lists a directory into a FileFolder,
 * stores it in folderStack under folderLevel, and updates the empty view and path label. goBack
 * pops that stack one level and refreshes the adapter. Tapping a folder descends into it. Tapping
 * a file passes the count and size checks, flips its isSelect flag and calls toggleFile with a
 * FileData converted from the item. setupList uses the views found in initView and the caller's
 * arguments.
 */
package com.selnotro.atwork.files.select;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileFolder;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.file.adapter.SdcardFileAdapter;
import com.selnotro.atwork.modules.file.component.SDCardFileItem;
import com.selnotro.atwork.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fragment 用于查看内存中的所有文件
 */

public class SdcardFileFragment extends BaseFileSelectFragment {

    public static final String TAG = SdcardFileFragment.class.getSimpleName();

    private Activity activity;

    private TextView pathView;
    private ListView listView;
    private TextView emptyView;

    private List<FileData> selectedFiles;

    private SdcardFileAdapter adapter;
    /**
     * The TITLE argument, shown in place of the root path in the path label.
     */
    private String title;
    private String sdcardPath;
    private FileFolder currentFolder;
    /**
     * Depth below the root: 0 at sdcardPath, and one more for each folder entered.
     */
    private int folderLevel = 0;
    /**
     * One folder per depth, keyed by folderLevel; the entry at the current folderLevel is the
     * folder shown.
     */
    private Map<Integer, FileFolder> folderStack = new HashMap<>();

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final FileFolder.FileItem fileData = (FileFolder.FileItem) adapter.getItem(position);
            if (fileData == null) {
                return ;
            }

            // 进入下一级目录
            if (fileData.isFolder()) {
                // enterFolder only replaces currentFolder, so the adapter must be refreshed with
                // it before the new rows appear.
                enterFolder(fileData.path);

                if (adapter != null) {
                    adapter.refreshData(currentFolder, selectedFiles);
                }
                return ;
            }

            // 选中文件
            if (!fileData.isSelect) {
                // 判断选择文件数量是否已满
                if (canSelectFile(fileData.toFileData(fileData))) {
                    return ;
                }
            }

            // 如果当前文件大小超过 200M , 则发送提示
            final long FILE_SIZE_MAX = 200 * 0x100000;
            // The same 209,715,200-byte (200 * 0x100000) limit applies, lifted only when
            // FileSelectActivity sets allowLargeFile.
            if (fileData.size > FILE_SIZE_MAX && !((activity instanceof FileSelectActivity) && ((FileSelectActivity)activity).allowLargeFile)) {
                ToastUtil.showToast(R.string.send_file_limit_tip);
                return ;
            }

            // The checked state is kept on the FileItem row, while the selection list holds a
            // separate FileData converted from it.
            fileData.isSelect = !fileData.isSelect;
            ((SDCardFileItem)view).checkBox.setChecked(fileData.isSelect);

            // 选中操作
            FileData data = fileData.toFileData(fileData);
            // A new FileData is built on each tap, so toggleFile finds an earlier selection of the
            // same file only through FileData.equals.
            toggleFile(data);
        }
    };


    private void enterFolder(String path) {
        List<FileFolder.FileItem> items = new ArrayList<>();
        // A null or empty path means the root. listFiles returns null for a path that is not a
        // readable directory, and that gives an empty folder.
        File[] files = new File(TextUtils.isEmpty(path) ? sdcardPath : path).listFiles();
        if (files != null) {
            for (File file : files) {
                items.add(new FileFolder.FileItem(file));
            }
        }

        // Example: root sets level 0; entering /a sets 1 and stores it under key 1; then /a/b sets
        // 2. Any non-root path adds one level, without looking it up in the stack.
        if (TextUtils.isEmpty(path)) {
            // 保存当前路径
            currentFolder = new FileFolder(items, null, sdcardPath);

            // current level is root
            folderLevel = 0;

        } else {
            // 保存当前路径
            currentFolder = new FileFolder(items, null, path);

            // go one level deeper
            folderLevel++;
        }

        // 保存目录堆栈信息
        folderStack.put(folderLevel, currentFolder);

        // An empty folder hides the list and shows the empty text instead.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        // 更新路径显示
        updatePathText(currentFolder.path);
    }

    private void setupList() {
        // getArguments must be non-null; the opening fragment supplies TITLE and SDCARD_PATH.
        title = getArguments().getString("TITLE");
        sdcardPath = getArguments().getString("SDCARD_PATH");

        // An existing currentFolder is kept, so a recreated view shows the folder it was on
        // instead of the root.
        if (currentFolder == null) {
            enterFolder(null);
        }

        adapter = new SdcardFileAdapter(activity, currentFolder, selectedFiles, isMultiSelectMode());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private void updatePathText(String path) {
        // With no path or no root, the label keeps its previous text.
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(sdcardPath)) {
            return ;
        }

        if (path.contains(sdcardPath)) {
            // Example: root /storage/emulated/0 with title Phone turns
            // /storage/emulated/0/Download into Phone/Download.
            pathView.setText(path.replace(sdcardPath, title));
        } else {
            pathView.setText(path);
        }
    }

    @Override
    protected List<FileData> getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    protected void toggleFile(FileData fileData) {
        // Every entry equal to fileData is removed together, or the file is appended if none
        // match; the activity refreshes its selected status either way.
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

    @Override
    protected boolean onBackPressed() {
        // Closes the whole activity; moving up one folder is handled by goBack instead.
        getActivity().finish();
        return false;
    }

    /**
     * 处理用户点击后退键时文件夹后退事件
     */
    public boolean goBack() {
        if (folderStack == null) {
            return false;
        }

        // Example: after the root and then /a, level is 1. One goBack removes key 1 and returns to
        // the root; a second goBack returns false.
        if (folderLevel == 0 || folderStack.size() == 1) {
            // 后退到底，退无可退
            return false;
        }

        // 删除上层堆栈信息
        folderStack.remove(folderLevel);
        folderLevel--;

        // 显示后退一个目录
        currentFolder = folderStack.get(folderLevel);

        // A folder below the top is entered only by tapping one of its parent's rows, so the
        // folder returned to has items and the list is shown.
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        if (adapter != null) {
            adapter.refreshData(currentFolder, selectedFiles);
        }

        updatePathText(currentFolder.path);
        return true;
    }

    @Override
    protected void initView(View view) {
        pathView = (TextView) view.findViewById(R.id.directory_path);
        listView = (ListView) view.findViewById(R.id.sdcard_file_list_view);
        emptyView = (TextView) view.findViewById(R.id.empty);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        selectedFiles = ((FileSelectActivity)activity).selectedFileList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sdcard_file, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (currentFolder == null) {
            super.onSaveInstanceState(outState);
            return ;
        }

        // Only the path is saved; folderLevel and folderStack are not.
        outState.putString("currentPath", currentFolder.path);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the view exists, because setupList writes to the list, path and empty views.
        setupList();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Only an existing currentFolder has its path replaced; its items are not reloaded from
        // the restored path.
        if (currentFolder == null || savedInstanceState == null) {
            super.onViewStateRestored(savedInstanceState);
            return ;
        }

        currentFolder.path = savedInstanceState.getString("currentPath");
        if (currentFolder.path == null) {
            // A missing saved path falls back to the root.
            currentFolder.path = sdcardPath;
        }

        super.onViewStateRestored(savedInstanceState);
    }

}
