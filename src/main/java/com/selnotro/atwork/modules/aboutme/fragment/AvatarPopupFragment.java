package com.selnotro.atwork.modules.aboutme.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;

/**
 * The pop-up for a new avatar: take a photo or pick one from the album. The photo is asked for by
 * the screen that shows the account (the listener's fragment), which receives it.
 */
public class AvatarPopupFragment extends DialogFragment {

    public static final int REQUEST_TAKE_PHOTO = 1;

    public static final int REQUEST_PICK_PHOTO = 2;

    /** The screen that shows the account and receives the chosen photo. */
    public interface OnPhotographPathListener {
        Fragment getCurrentFragment();
    }

    private OnPhotographPathListener mListener;

    public void setOnPhotographPathListener(OnPhotographPathListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar_popup, container, false);
        view.findViewById(R.id.take_photo).setOnClickListener(v -> ask(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO));
        view.findViewById(R.id.select_from_photo_libs).setOnClickListener(v -> ask(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO));
        view.findViewById(R.id.cancel_photo).setOnClickListener(v -> dismiss());
        return view;
    }

    private void ask(Intent intent, int requestCode) {
        mListener.getCurrentFragment().startActivityForResult(intent, requestCode);
        dismiss();
    }
}
