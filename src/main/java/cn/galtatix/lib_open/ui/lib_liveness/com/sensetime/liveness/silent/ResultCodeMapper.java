/*
 * Turns each detector ResultCode into one int with a single switch, so the screen reports one code
 * for each outcome. The five model-file-not-found cases all give 11, both model invalid and model
 * expired give 10, and any enum value not listed falls to 15.
 */
package cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent;

import android.app.Activity;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

/**
 * The detector's result as the screen's result code: RESULT_OK for a pass; otherwise the code
 * whose message the screen shows (4 licence missing, 6 licence expired, 8 licence invalid, 11
 * model missing, 15 detection failed ...).
 */
final class ResultCodeMapper {

    private ResultCodeMapper() {
    }

    /**
     * A null resultCode throws NullPointerException, because a switch on an enum reads its
     * ordinal. Example: STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND falls through to the shared case and
     * gives 11, and STID_E_SERVER_TIMEOUT gives 20.
     */
    static int toCode(ResultCode resultCode) {
        switch (resultCode) {
            case OK:
                // RESULT_OK is -1, so a pass can never be taken for one of the positive failure
                // codes.
                return Activity.RESULT_OK;
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return 4;
            case STID_E_CALL_API_IN_WRONG_STATE:
                return 5;
            case STID_E_LICENSE_EXPIRE:
                return 6;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                return 7;
            case STID_E_LICENSE_INVALID:
                return 8;
            case STID_E_TIMEOUT:
                return 9;
            case STID_E_MODEL_INVALID:
            case STID_E_MODEL_EXPIRE:
                return 10;
            case STID_E_MODEL_FILE_NOT_FOUND:
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                return 11;
            case STID_E_API_KEY_INVALID:
                return 12;
            case STID_E_SERVER_ACCESS:
                return 14;
            case STID_E_LICENSE_VERSION_MISMATCH:
                return 17;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                return 18;
            case STID_E_SERVER_TIMEOUT:
                return 20;
            case STID_E_INVALID_ARGUMENTS:
                return 21;
            // Every enum value not named above ends here, so each non-null code maps to some
            // result.
            default:
                return 15;
        }
    }
}
