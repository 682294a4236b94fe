package com.selnotro.atwork.modules.aboutme.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.Collections;

/**
 * The user's QR code: a contact card (vCard) with the user's name, mobile and email, which a
 * scanner adds as a contact. Mode 1 shows it as the contact card, mode 0 as the personal code.
 */
public class PersonalQrcodeFragment extends BackHandledFragment {

    private static final int QRCODE_SIZE = 600;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_qrcode, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        User user = requireArguments().getParcelable("INTENT_DATA_USER");
        int mode = requireArguments().getInt("INTENT_DATA_MODE", 1);
        rootView.findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) rootView.findViewById(R.id.title_bar_common_title)).setText(1 == mode ? R.string.personal_contact_top_title_no_holder : R.string.personal_qrcode_top_title_no_holder);
        ((TextView) rootView.findViewById(R.id.personal_qr_name)).setText(user.name);
        ((ImageView) rootView.findViewById(R.id.personal_qr_code)).setImageBitmap(createQrcode(toVCard(user)));
    }

    static String toVCard(User user) {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\nFN:").append(user.name).append('\n');
        if (!StringUtils.isEmpty(user.phone)) {
            card.append("TEL;TYPE=CELL:").append(user.phone).append('\n');
        }
        if (!StringUtils.isEmpty(user.email)) {
            card.append("EMAIL:").append(user.email).append('\n');
        }
        return card.append("END:VCARD").toString();
    }

    public static Bitmap createQrcode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[QRCODE_SIZE * QRCODE_SIZE];
            for (int y = 0; y < QRCODE_SIZE; y++) {
                for (int x = 0; x < QRCODE_SIZE; x++) {
                    pixels[y * QRCODE_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QRCODE_SIZE, QRCODE_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
