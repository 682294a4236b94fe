/*
 * Shows the first of a list of media items full size. The list comes from image_select_list, or
 * from showImages when the first extra is missing. When from_action is CAMERA, a confirm button
 * above the picture finishes with RESULT_OK: the first item's path goes under data_img_path and
 * the whole list under GET_IMAGE_LIST_FLAG. Any other from_action, or none, adds no button.
 */
package com.selnotro.atwork.modules.image.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.support.BaseActivity;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture before it is used: a photo just taken (it comes back under data_img_path when
 * confirmed), or a picture picked elsewhere (image_select_list, or showImages from a web page).
 */
public class MediaPreviewActivity extends BaseActivity {

    public enum FromAction {
        CAMERA, IMAGE_SELECT
    }

    public static Intent getIntent(Context context, FromAction fromAction) {
        Intent intent = new Intent(context, MediaPreviewActivity.class);
        // The enum travels as a Serializable extra and is read back in onCreate to decide whether
        // the confirm button appears.
        intent.putExtra("from_action", fromAction);
        return intent;
    }

    public static Intent newIntent(Context context, FromAction fromAction) {
        return getIntent(context, fromAction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<MediaItem> items = (List<MediaItem>) getIntent().getSerializableExtra("image_select_list");
        if (null == items) {
            items = (List<MediaItem>) getIntent().getSerializableExtra("showImages");
        }
        // Copying into an ArrayList gives a Serializable list for the result extra. It also yields
        // an empty list when neither extra is present, so the code below needs no null checks.
        final ArrayList<MediaItem> shown = null == items ? new ArrayList<>() : new ArrayList<>(items);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Enum constants deserialize to the same instance, so == matches CAMERA. Without the
        // button, nothing here sets a result.
        if (FromAction.CAMERA == getIntent().getSerializableExtra("from_action")) {
            TextView confirmView = new TextView(this);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            confirmView.setPadding(padding, padding, padding, padding);
            confirmView.setText(R.string.media_preview_confirm);
            confirmView.setOnClickListener(v -> {
                Intent data = new Intent();
                if (!shown.isEmpty()) {
                    // data_img_path is left out when the list is empty, but GET_IMAGE_LIST_FLAG is
                    // always put, even when empty.
                    data.putExtra("data_img_path", shown.get(0).filePath);
                }
                data.putExtra("GET_IMAGE_LIST_FLAG", shown);
                setResult(RESULT_OK, data);
                finish();
            });
            layout.addView(confirmView);
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 gives the picture all the height left below the confirm button.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (!shown.isEmpty()) {
            ImageCacheHelper.displayImage("file://" + shown.get(0).filePath, imageView);
        }
        setContentView(layout);
    }
}
