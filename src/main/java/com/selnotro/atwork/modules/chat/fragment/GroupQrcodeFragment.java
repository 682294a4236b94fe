/*
 * Screen that shows a group discussion's QR code with the group's avatar, name and expiry time,
 * and offers a menu to save the code to the device. onViewCreated reads the discussion from the
 * arguments and fills the title bar, avatar and name; the views must already be bound by initViews
 * by then. onActivityCreated binds the click listeners and requests the code image from the QR
 * code manager. The success callback fills in the image and expiry text and stores the bitmap the
 * save action needs. Until that request has succeeded, the More button does nothing.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.qrcode.QrcodeAsyncNetService;
import com.selnotro.atwork.biz.qrcode.manager.QrcodeManager;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils;
import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupQrcodeFragment extends BackHandledFragment {

    private ImageView backButton;
    private TextView titleView;
    private TextView rightText;

    private ImageView qrcodeImage;
    /**
     * Set only by the success callback, so it stays null until the code has loaded.
     */
    private Bitmap qrcodeBitmap;
    private TextView nameText;
    private ImageView avatarImage;
    private TextView validTimeText;

    /**
     * Read from the arguments under "data_discussion"; if there are no arguments it stays null,
     * and avatar and name are left unset.
     */
    private Discussion discussion;

    private void bindListeners() {
        backButton.setOnClickListener(v -> onBackPressed());

        rightText.setOnClickListener(v -> {
            if (qrcodeBitmap == null) {
                return;
            }

            Bundle bundle = new Bundle();
            // The click handler matches the chosen value against these same localized strings, so
            // the labels and the checks must come from the same resources.
            String[] arr = new String[]{activity.getResources().getString(R.string.save_img),
                    activity.getResources().getString(R.string.cancel)};
            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(arr));
            bundle.putStringArrayList("DATA_ITEMS_LIST", list);
            PopupListDialogSupportPack menuDialog = new PopupListDialogSupportPack();
            menuDialog.setArguments(bundle);
            menuDialog.setOnListItemClickListener(itemValue -> {
                // An empty or null value selects nothing and is ignored.
                if (TextUtils.isEmpty(itemValue)) {
                    return;
                }

                if (itemValue.equals(getString(R.string.save_img))) {
                    // Encodes the stored bitmap to bytes for the media helper; the toast reports
                    // whether saving succeeded.
                    byte[] qrImgByte = BitmapUtil.bitmapToBytes(qrcodeBitmap, false);
                    if (ChatMediaUtils.saveImage(getActivity(), qrImgByte, null, false)) {
                        ToastUtil.showToast(R.string.save_success);
                    } else {
                        ToastUtil.showToast(R.string.save_wrong);
                    }
                } else if (itemValue.equals(getString(R.string.cancel))) {
                    menuDialog.dismiss();
                }
            });

            menuDialog.show(getChildFragmentManager(), "SESSION_POP");
        });
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            discussion = bundle.getParcelable("data_discussion");
        }
    }

    @Override
    protected void initViews(View rootView) {
        backButton = rootView.findViewById(R.id.title_bar_common_back);
        titleView = rootView.findViewById(R.id.title_bar_common_title);
        rightText = rootView.findViewById(R.id.title_bar_common_right_text);

        qrcodeImage = rootView.findViewById(com.jalvevia.nlpcassdk.R.id.iv_qrcode);
        avatarImage = rootView.findViewById(R.id.iv_group_avatar);
        nameText = rootView.findViewById(R.id.tv_group_name);
        validTimeText = rootView.findViewById(R.id.tv_valid_time);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindListeners();

        // Reads the discussion's id and domain directly, so discussion must be non-null by this
        // point.
        QrcodeManager.getInstance().getDiscussionQrcode(activity, discussion.discussionId, discussion.domainId, new QrcodeAsyncNetService.OnGetQrcodeListener()  {

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Qrcode, errorCode, errorMsg);
            }

            @Override
            public void success(Bitmap qrcodeBitmap, long invalidTime) {
                // Formats the expiry timestamp with the app's date-time pattern and inserts it
                // into the expiry tip string.
                String validTime = DateUtils.formatTime(invalidTime, DateUtils.getDateTimePattern(BaseApplicationLike.baseContext));
                qrcodeImage.setImageBitmap(qrcodeBitmap);
                validTimeText.setText(getString(R.string.tip_qrcode_expire, validTime));
                // Qualified because the parameter has the same name. Stored after the image is
                // shown, which is what makes the More menu usable.
                GroupQrcodeFragment.this.qrcodeBitmap = qrcodeBitmap;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_qrcode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();

        titleView.setText(R.string.group_qrcode_title);
        rightText.setText(R.string.more);
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.common_item_black));

        if (discussion != null) {
            AvatarLoader.loadGroupChatAvatar(avatarImage, discussion.discussionId, true, true);

            nameText.setText(discussion.name);
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Closing the screen is the whole back action here.
        finish();
        return false;
    }
}
