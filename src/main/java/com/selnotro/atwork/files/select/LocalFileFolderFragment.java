/*
 * Shows the top-level list of local file categories and opens a detail screen for the one tapped.
 * On view creation it shows a loading dialog and counts all files, images and videos on a worker
 * thread. It then posts message 4097, and the main-thread handler closes the dialog and hands
 * folderCounts to the adapter. A tap reads the category from LocalFileAdapter and navigates
 * through the hosting activity's NavigateToFragmentListener. Images open ImageFolderFragment,
 * phone storage and SD card open SdcardFileFragment with a path, and other categories open
 * FileTraversalFragment with the chosen type.
 */
package com.selnotro.atwork.files.select;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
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
import com.selnotro.atwork.modules.file.adapter.LocalFileAdapter;
import com.selnotro.atwork.modules.file.inter.NavigateToFragmentListener;
import com.selnotro.atwork.modules.image.fragment.ImageFolderFragment;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * fragment 用于展示分区文件夹
 */

public class LocalFileFolderFragment extends BackHandledFragment {

    public static final String TAG = LocalFileFolderFragment.class.getSimpleName();

    private Activity activity;

    private ListView listView;
    private LocalFileAdapter fileAdapter;
    private NavigateToFragmentListener navigateListener;

    private ExecutorService executor;
    private LoadingDialogController loadingDialog;

    /**
     * The code of the last message handled, used by onDestroy to remove queued messages.
     */
    private int lastMessageWhat;

    // 对应文件种类的数目
    private int[] folderCounts = new int[6];

    // 消息响应handler
    private Handler handler = new Handler() {
        // Runs on the Looper of the thread that built the fragment, normally the main thread, so
        // the dialog and adapter are touched there.
        @Override
        public void handleMessage(Message msg) {
            lastMessageWhat = msg.what;

            switch (lastMessageWhat) {
                // 对应保存 folderCounts 数组
                case 4097:
                    if (loadingDialog != null) {
                        loadingDialog.dismissLoading();
                    }

                    if (fileAdapter != null) {
                        // Passes the array that the worker wrote; only indexes 0 to 2 are set, and
                        // the other three stay 0.
                        fileAdapter.setFolderCounts(folderCounts);
                    }

                    break;

            }
        }
    };

    // 列表项的点击响应
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's item is a LocalFileType, and it alone decides which screen opens.
            LocalFileAdapter.LocalFileType type = (LocalFileAdapter.LocalFileType) fileAdapter.getItem(position);
            // 保存参数到 Bundle
            Bundle arguments = new Bundle();
            // TITLE is attached to the SD card and traversal fragments; SdcardFileFragment shows
            // it in place of the root path. The image fragment is opened without these arguments.
            arguments.putString("TITLE", fileAdapter.getTitle(position));
            // 不同类型对应不同界面的跳转
            if (type == LocalFileAdapter.LocalFileType.Image) {
                // 用于展示图片文件夹界面
                ImageFolderFragment folderFragment = new ImageFolderFragment();
                navigateListener.navigateToFragment(folderFragment, ImageFolderFragment.TAG);
            } else if (type == LocalFileAdapter.LocalFileType.PhoneRam || type == LocalFileAdapter.LocalFileType.SDCard) {
                // 用于展示内存卡、内部存储的文件界面
                SdcardFileFragment sdCardFragment = new SdcardFileFragment();
                String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Phone storage uses the external storage directory, while SDCard asks
                // LocalFileAdapter; SdcardFileFragment reads the result back as SDCARD_PATH.
                String sdCardPath = type == LocalFileAdapter.LocalFileType.SDCard ? LocalFileAdapter.getSdCardPath(getActivity()) : storagePath;
                arguments.putString("SDCARD_PATH", sdCardPath);
                sdCardFragment.setArguments(arguments);
                navigateListener.navigateToFragment(sdCardFragment, SdcardFileFragment.TAG);
            } else {
                // 用于展示对应文件类型的文件界面
                FileTraversalFragment fileFragment = new FileTraversalFragment();
                // The type must be set before navigation because FileTraversalFragment starts
                // scanning as soon as its view is created; setFileType throws on null.
                fileFragment.setFileType(type);
                fileFragment.setArguments(arguments);
                navigateListener.navigateToFragment(fileFragment, FileTraversalFragment.TAG);
            }

        }
    };

    private void loadFolderCounts() {
        // A new pool is made on every call, before the task below is submitted to it.
        executor = Executors.newFixedThreadPool(4);

        loadingDialog = new LoadingDialogController(activity);
        loadingDialog.showLoading();

        executor.execute(() -> {
            // Written on the worker thread and read by the handler only after 4097 is posted, so
            // the adapter never sees a half-filled array.
            folderCounts[0] = FileAlbumService.getInstance().getAllFileCount();
            folderCounts[1] = FileAlbumService.getInstance().getImageCount();
            folderCounts[2] = FileAlbumService.getInstance().getVideoCount();

            handler.obtainMessage(4097).sendToTarget();
        });
    }

    @Override
    protected void initView(View view) {
        listView = (ListView) view.findViewById(R.id.local_file_folder_listview);

        fileAdapter = new LocalFileAdapter(activity);
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement NavigateToFragmentListener, or this cast throws
        // ClassCastException; every tap navigates through it.
        navigateListener = (NavigateToFragmentListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_file, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes queued messages with the last handled code, so a late 4097 does not reach the
        // adapter of a destroyed fragment.
        handler.removeMessages(lastMessageWhat);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Counting runs again, with a new dialog and executor, each time the view is created.
        loadFolderCounts();
    }

    @Override
    protected boolean onBackPressed() {
        // Back from this top-level list finishes the whole activity.
        getActivity().finish();
        return false;
    }

}
