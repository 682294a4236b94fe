/*
 * Checks the name and ID card number typed into ReVerifyActivity against the stored card record.
 * On a match it finishes the activity with RESULT_OK and its own intent. The submit button is
 * disabled at the start of each accepted click and enabled again on every failure path, so it
 * stays off only after success.
 */
package com.jalvevia.cassdk.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;

public class ReVerifyClickListener implements View.OnClickListener {
    private final ReVerifyActivity activity;

    public ReVerifyClickListener(ReVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtil.isInvalidClick(v)) {
            return;
        }
        // Disabled first so a second submit cannot start while this one is being checked.
        activity.submitText.setEnabled(false);
        activity.realName = activity.nameEdit.getText().toString().trim();
        activity.idCardNo = activity.idCardEdit.getText().toString().trim();
        boolean idCardOK = false;
        // Checks run in order: empty name, empty number, then number format. The first one that
        // fails shows its toast and leaves idCardOK false.
        if (TextUtils.isEmpty(activity.realName)) {
            try {
                CardUtils.showToastRes(activity, R.string.cas_sdk_re_verify_name_hint);
            } catch (Exception e) {
            }
            activity.submitText.setEnabled(true);
        } else if (TextUtils.isEmpty(activity.idCardNo)) {
            try {
                CardUtils.showToastRes(activity, R.string.cas_sdk_re_verify_id_card_number_hint);
            } catch (Exception e) {
            }
            activity.submitText.setEnabled(true);
        } else if (!CardUtils.isIdCardNo(activity.idCardNo)) {
            try {
                CardUtils.showToastRes(activity, R.string.cas_sdk_error_id_card_number);
            } catch (Exception e) {
            }
            activity.submitText.setEnabled(true);
        } else {
            idCardOK = true;
        }
        if (idCardOK) {
            if (compareInfo(activity.idCardNo, activity.realName)) {
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            } else {
                activity.submitText.setEnabled(true);
                CardUtils.showToastRes(activity, R.string.cas_sdk_re_verify_fail);
            }
        }
    }

    /**
     * Hashes each input with CardUtils.md5Half and compares it against the record's idCardNo and
     * name fields as they are stored. An empty input, a null record, an empty record field or an
     * empty hash gives false.
     */
    private boolean compareInfo(String idCardNo, String realName) {
        if (TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(realName)) {
            return false;
        }
        VerifyInfoEntity entity = CardUtils.getOrCreateCardRecord(activity);
        if (entity == null || TextUtils.isEmpty(entity.idCardNo) || TextUtils.isEmpty(entity.name)) {
            return false;
        }

        String md5IdCardNo = CardUtils.md5Half(idCardNo);
        if (TextUtils.isEmpty(md5IdCardNo)) {
            return false;
        }

        String md5RealName = CardUtils.md5Half(realName);
        if (TextUtils.isEmpty(md5RealName)) {
            return false;
        }

        // Both fields must match; a matching number with a different name still fails.
        return md5IdCardNo.equals(entity.idCardNo) && md5RealName.equals(entity.name);
    }
}
