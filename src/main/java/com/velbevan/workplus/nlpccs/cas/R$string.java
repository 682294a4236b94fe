/*
 * Defines a fixed table of named int constants and nothing else, with values that rise strictly in
 * the order listed, from 0x7f100039 up to 0x7f10075e. No field is computed. Each one is a public
 * static final int literal, which makes it a compile-time constant. Java fixes such values into
 * any class compiled against them, so a change here reaches those classes only after they are
 * recompiled. The class holds no state and is never instantiated.
 */
package com.velbevan.workplus.nlpccs.cas;

/**
 * Declared final and given only a private constructor, so it cannot be subclassed and serves
 * purely as a namespace for the constants below.
 */
public final class R$string {
    /**
     * This is the lowest value in the table. Every later field is strictly larger, so no two names
     * share a value. Because each field is a compile-time constant, any of them can be a switch
     * case label. Two equal values in one switch would fail to compile, so keeping the values
     * distinct matters.
     */
    public static final int abc_action_bar_home_description = 0x7f100039;
    public static final int abc_action_bar_up_description = 0x7f10003a;
    public static final int abc_action_menu_overflow_description = 0x7f10003b;
    public static final int abc_action_mode_done = 0x7f10003c;
    public static final int abc_activity_chooser_view_see_all = 0x7f10003d;
    public static final int abc_activitychooserview_choose_application = 0x7f10003e;
    public static final int abc_capital_off = 0x7f10003f;
    public static final int abc_capital_on = 0x7f100040;
    public static final int abc_menu_alt_shortcut_label = 0x7f100041;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100042;
    public static final int abc_menu_delete_shortcut_label = 0x7f100043;
    public static final int abc_menu_enter_shortcut_label = 0x7f100044;
    public static final int abc_menu_function_shortcut_label = 0x7f100045;
    public static final int abc_menu_meta_shortcut_label = 0x7f100046;
    public static final int abc_menu_shift_shortcut_label = 0x7f100047;
    public static final int abc_menu_space_shortcut_label = 0x7f100048;
    public static final int abc_menu_sym_shortcut_label = 0x7f100049;
    public static final int abc_prepend_shortcut_label = 0x7f10004a;
    public static final int abc_search_hint = 0x7f10004b;
    public static final int abc_searchview_description_clear = 0x7f10004c;
    public static final int abc_searchview_description_query = 0x7f10004d;
    public static final int abc_searchview_description_search = 0x7f10004e;
    public static final int abc_searchview_description_submit = 0x7f10004f;
    public static final int abc_searchview_description_voice = 0x7f100050;
    public static final int abc_shareactionprovider_share_with = 0x7f100051;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100052;
    public static final int abc_toolbar_collapse_description = 0x7f100053;
    /**
     * The sequence skips here. The step from 0x7f100053 to 0x7f10005a is 7, so the six values from
     * 0x7f100054 to 0x7f100059 have no name in this class.
     */
    public static final int accessibility_fingerprint_dialog_help_area = 0x7f10005a;
    /**
     * This is a larger jump: 0x7f10007d minus 0x7f10005a is 0x23, which is 35. That leaves 34
     * values unnamed between this field and the previous one.
     */
    public static final int app_name = 0x7f10007d;
    public static final int cannot_connet_to_network = 0x7f1000f8;
    public static final int cas_sdk_address = 0x7f100104;
    public static final int cas_sdk_biometric_cancel = 0x7f100105;
    public static final int cas_sdk_biometric_dailog_disable_left = 0x7f100106;
    public static final int cas_sdk_biometric_dailog_disable_msg = 0x7f100107;
    public static final int cas_sdk_biometric_dailog_disable_right = 0x7f100108;
    public static final int cas_sdk_biometric_dailog_fail_left = 0x7f100109;
    public static final int cas_sdk_biometric_dailog_fail_msg = 0x7f10010a;
    public static final int cas_sdk_biometric_dailog_fail_right = 0x7f10010b;
    public static final int cas_sdk_biometric_dailog_retry_left = 0x7f10010c;
    public static final int cas_sdk_biometric_dailog_retry_msg = 0x7f10010d;
    public static final int cas_sdk_biometric_dailog_retry_right = 0x7f10010e;
    public static final int cas_sdk_biometric_dialog_cancel = 0x7f10010f;
    public static final int cas_sdk_biometric_dialog_subtitle = 0x7f100110;
    public static final int cas_sdk_biometric_dialog_title = 0x7f100111;
    public static final int cas_sdk_biometric_error = 0x7f100112;
    public static final int cas_sdk_biometric_fail = 0x7f100113;
    public static final int cas_sdk_biometric_no_hardware = 0x7f100114;
    public static final int cas_sdk_biometric_none_enrolled = 0x7f100115;
    public static final int cas_sdk_biometric_none_enrolled_1 = 0x7f100116;
    public static final int cas_sdk_biometric_other = 0x7f100117;
    public static final int cas_sdk_biometric_success = 0x7f100118;
    public static final int cas_sdk_biometric_timeout = 0x7f100119;
    public static final int cas_sdk_biometric_title = 0x7f10011a;
    public static final int cas_sdk_biometric_unavailable = 0x7f10011b;
    public static final int cas_sdk_birth_day = 0x7f10011c;
    public static final int cas_sdk_card_id = 0x7f10011d;
    public static final int cas_sdk_card_type = 0x7f10011e;
    public static final int cas_sdk_country = 0x7f10011f;
    public static final int cas_sdk_email = 0x7f100120;
    public static final int cas_sdk_error_id_card_number = 0x7f100121;
    public static final int cas_sdk_error_verify_setting = 0x7f100122;
    public static final int cas_sdk_family = 0x7f100123;
    public static final int cas_sdk_no_name = 0x7f100124;
    public static final int cas_sdk_re_verify_fail = 0x7f100125;
    public static final int cas_sdk_re_verify_id_card_number_hint = 0x7f100126;
    public static final int cas_sdk_re_verify_id_card_number_title = 0x7f100127;
    public static final int cas_sdk_re_verify_name_hint = 0x7f100128;
    public static final int cas_sdk_re_verify_name_title = 0x7f100129;
    public static final int cas_sdk_re_verify_submit = 0x7f10012a;
    public static final int cas_sdk_re_verify_title = 0x7f10012b;
    public static final int cas_sdk_tel = 0x7f10012c;
    public static final int cas_sdk_verify_setting_biometric_success = 0x7f10012d;
    public static final int cas_sdk_verify_setting_close_success = 0x7f10012e;
    public static final int cas_sdk_verify_setting_dialog_face = 0x7f10012f;
    public static final int cas_sdk_verify_setting_dialog_fingerprint = 0x7f100130;
    public static final int cas_sdk_verify_setting_dialog_gesture = 0x7f100131;
    public static final int cas_sdk_verify_setting_dialog_no_verify = 0x7f100132;
    public static final int cas_sdk_verify_setting_dialog_password = 0x7f100133;
    public static final int cas_sdk_verify_setting_dialog_title = 0x7f100134;
    public static final int cas_sdk_verify_setting_face = 0x7f100135;
    public static final int cas_sdk_verify_setting_face_success = 0x7f100136;
    public static final int cas_sdk_verify_setting_fingerprint = 0x7f100137;
    public static final int cas_sdk_verify_setting_gesture = 0x7f100138;
    public static final int cas_sdk_verify_setting_password = 0x7f100139;
    public static final int cas_sdk_verify_setting_title = 0x7f10013a;
    public static final int cassdk_card_add_date_exp_title = 0x7f10013b;
    public static final int cassdk_card_add_date_tips = 0x7f10013c;
    public static final int cassdk_card_add_date_title = 0x7f10013d;
    public static final int cassdk_card_add_idcard_input_tips = 0x7f10013e;
    public static final int cassdk_card_add_idcard_title = 0x7f10013f;
    public static final int cassdk_card_add_input_tips = 0x7f100140;
    public static final int cassdk_card_add_name_input_tips = 0x7f100141;
    public static final int cassdk_card_add_name_title = 0x7f100142;
    public static final int cassdk_card_add_submit = 0x7f100143;
    public static final int cassdk_card_add_upload_tips = 0x7f100144;
    public static final int cassdk_card_upload_tips = 0x7f100145;
    public static final int cassdk_health_staus_green = 0x7f100146;
    public static final int cassdk_health_staus_red = 0x7f100147;
    public static final int cassdk_health_staus_yellow = 0x7f100148;
    /**
     * This value jumps from 0x7f100148 to 0x7f100191, leaving 72 values (0x48) unnamed between
     * this field and the previous one.
     */
    public static final int cloud_request_success = 0x7f100191;
    public static final int common_detecting = 0x7f100199;
    public static final int common_face_too_close = 0x7f10019a;
    public static final int common_face_too_far = 0x7f10019b;
    public static final int common_light_too_bright = 0x7f10019f;
    public static final int common_light_too_dark = 0x7f1001a0;
    public static final int common_silent_detect_again = 0x7f1001a7;
    public static final int common_silent_error_action_over = 0x7f1001a8;
    public static final int common_silent_error_alignment_model_not_found = 0x7f1001a9;
    public static final int common_silent_error_anti_spoofing_model_not_found = 0x7f1001aa;
    public static final int common_silent_error_api_key_secret = 0x7f1001ab;
    public static final int common_silent_error_camera_init_fail = 0x7f1001ac;
    public static final int common_silent_error_capability_not_support = 0x7f1001ad;
    public static final int common_silent_error_check_config_fail = 0x7f1001ae;
    public static final int common_silent_error_check_license_fail = 0x7f1001af;
    public static final int common_silent_error_check_model_fail = 0x7f1001b0;
    public static final int common_silent_error_detection_model_not_found = 0x7f1001b1;
    public static final int common_silent_error_distance_param_invalid = 0x7f1001b2;
    public static final int common_silent_error_error_no_listener_set = 0x7f1001b3;
    public static final int common_silent_error_error_server = 0x7f1001b4;
    public static final int common_silent_error_error_time_out = 0x7f1001b5;
    public static final int common_silent_error_face_covered = 0x7f1001b6;
    public static final int common_silent_error_frame_select_model_not_found = 0x7f1001b7;
    public static final int common_silent_error_interactive_detection_fail = 0x7f1001b8;
    public static final int common_silent_error_invalid_arguments = 0x7f1001b9;
    public static final int common_silent_error_license_expire = 0x7f1001ba;
    public static final int common_silent_error_license_file_not_found = 0x7f1001bb;
    public static final int common_silent_error_license_package_name_mismatch = 0x7f1001bc;
    public static final int common_silent_error_model_expire = 0x7f1001bd;
    public static final int common_silent_error_model_file_not_found = 0x7f1001be;
    public static final int common_silent_error_no_internet_permission = 0x7f1001bf;
    public static final int common_silent_error_platform_not_support = 0x7f1001c0;
    public static final int common_silent_error_sdk_not_match = 0x7f1001c1;
    public static final int common_silent_error_server_timeout = 0x7f1001c2;
    public static final int common_silent_error_wrong_state = 0x7f1001c3;
    public static final int common_silent_liveness = 0x7f1001c4;
    public static final int common_silent_no_camera_permission = 0x7f1001c5;
    public static final int common_silent_no_permissions = 0x7f1001c6;
    public static final int common_silent_prefix_of_signature = 0x7f1001c7;
    public static final int common_tracking_covered = 0x7f1001ca;
    public static final int common_tracking_covered_brow = 0x7f1001cb;
    public static final int common_tracking_covered_eye = 0x7f1001cc;
    public static final int common_tracking_covered_mouth = 0x7f1001cd;
    public static final int common_tracking_covered_nose = 0x7f1001ce;
    public static final int common_tracking_missed = 0x7f1001cf;
    public static final int common_tracking_out_of_bound = 0x7f1001d0;
    public static final int common_txt_back = 0x7f1001d1;
    public static final int common_txt_hint = 0x7f1001d2;
    public static final int confirm_device_credential_password = 0x7f1001dd;
    public static final int ctid_identify_string_app_name = 0x7f100207;
    public static final int ctid_identify_string_cancel = 0x7f100208;
    public static final int ctid_identify_string_confirm = 0x7f100209;
    public static final int ctid_identify_string_pincode = 0x7f10020a;
    public static final int ctid_identify_string_please_input_pincode = 0x7f10020b;
    public static final int default_error_msg = 0x7f100216;
    public static final int download_sticker = 0x7f100250;
    public static final int downloading_sticker = 0x7f100257;
    public static final int error_api_key_disabled = 0x7f10027c;
    public static final int error_api_key_expired = 0x7f10027d;
    public static final int error_api_key_invalid = 0x7f10027e;
    public static final int error_api_key_missing = 0x7f10027f;
    public static final int error_api_key_secret = 0x7f100280;
    public static final int error_app_sign_invalid = 0x7f100282;
    public static final int error_app_sign_missing = 0x7f100283;
    public static final int error_bundle_id_disabled = 0x7f100284;
    public static final int error_bundle_id_invalid = 0x7f100285;
    public static final int error_bundle_id_missing = 0x7f100286;
    public static final int error_daily_rate_limit_exceeded = 0x7f100287;
    public static final int error_other_internal_error = 0x7f100289;
    public static final int error_permission_denied = 0x7f10028a;
    public static final int error_server = 0x7f10028b;
    public static final int error_signature_invalid = 0x7f10028c;
    public static final int failed_pull_to_refresh = 0x7f1002ae;
    public static final int fingerprint_dialog_touch_sensor = 0x7f1002ea;
    public static final int fingerprint_error_hw_not_available = 0x7f1002eb;
    public static final int fingerprint_error_hw_not_present = 0x7f1002ec;
    public static final int fingerprint_error_lockout = 0x7f1002ed;
    public static final int fingerprint_error_no_fingerprints = 0x7f1002ee;
    public static final int fingerprint_error_user_canceled = 0x7f1002ef;
    public static final int fingerprint_not_recognized = 0x7f1002f0;
    public static final int finished_pull_to_refresh = 0x7f1002f1;
    public static final int generic_error_user_canceled = 0x7f100306;
    public static final int handling_pull_to_refresh = 0x7f100342;
    public static final int invalid_arguments = 0x7f100387;
    public static final int permission_name_activity_recognition = 0x7f1004ca;
    public static final int permission_name_calendar = 0x7f1004cb;
    public static final int permission_name_call_log = 0x7f1004cc;
    public static final int permission_name_camera = 0x7f1004cd;
    public static final int permission_name_contacts = 0x7f1004ce;
    public static final int permission_name_location = 0x7f1004cf;
    public static final int permission_name_microphone = 0x7f1004d0;
    public static final int permission_name_phone = 0x7f1004d1;
    public static final int permission_name_sensors = 0x7f1004d2;
    public static final int permission_name_sms = 0x7f1004d3;
    public static final int permission_name_storage = 0x7f1004d4;
    public static final int permission_requesting = 0x7f1004d5;
    public static final int pickerview_cancel = 0x7f1004eb;
    public static final int pickerview_day = 0x7f1004ec;
    public static final int pickerview_hours = 0x7f1004ed;
    public static final int pickerview_minutes = 0x7f1004ee;
    public static final int pickerview_month = 0x7f1004ef;
    public static final int pickerview_seconds = 0x7f1004f0;
    public static final int pickerview_submit = 0x7f1004f1;
    public static final int pickerview_year = 0x7f1004f2;
    public static final int pls_input_text = 0x7f10051c;
    public static final int rationale_ask = 0x7f100559;
    public static final int rationale_ask_again = 0x7f10055a;
    public static final int release_pull_to_refresh = 0x7f10058c;
    /**
     * The value 0x7f1005a1 is skipped between this field and the next.
     */
    public static final int reset_Gesture = 0x7f1005a0;
    public static final int reset_password = 0x7f1005a2;
    public static final int search_menu_title = 0x7f1005c6;
    public static final int srl_component_falsify = 0x7f100639;
    public static final int srl_content_empty = 0x7f10063a;
    public static final int srl_footer_failed = 0x7f10063b;
    public static final int srl_footer_finish = 0x7f10063c;
    public static final int srl_footer_loading = 0x7f10063d;
    public static final int srl_footer_nothing = 0x7f10063e;
    public static final int srl_footer_pulling = 0x7f10063f;
    public static final int srl_footer_refreshing = 0x7f100640;
    public static final int srl_footer_release = 0x7f100641;
    public static final int srl_header_failed = 0x7f100642;
    public static final int srl_header_finish = 0x7f100643;
    public static final int srl_header_loading = 0x7f100644;
    public static final int srl_header_pulling = 0x7f100645;
    public static final int srl_header_refreshing = 0x7f100646;
    public static final int srl_header_release = 0x7f100647;
    public static final int srl_header_secondary = 0x7f100648;
    public static final int srl_header_update = 0x7f100649;
    public static final int start_pull_to_refresh = 0x7f10064f;
    public static final int status_bar_notification_info_overflow = 0x7f100651;
    public static final int title_settings_dialog = 0x7f1006d9;
    public static final int txt_copyright = 0x7f1006f1;
    public static final int txt_default = 0x7f1006f2;
    public static final int txt_detect_again = 0x7f1006f3;
    public static final int txt_detect_fail = 0x7f1006f4;
    public static final int txt_detect_success = 0x7f1006f5;
    public static final int txt_error_canceled = 0x7f1006f6;
    public static final int txt_error_config = 0x7f1006f7;
    public static final int txt_error_license = 0x7f1006f8;
    public static final int txt_error_license_expire = 0x7f1006f9;
    public static final int txt_error_license_not_found = 0x7f1006fa;
    public static final int txt_error_license_package_name = 0x7f1006fb;
    public static final int txt_error_model = 0x7f1006fc;
    public static final int txt_error_model_not_found = 0x7f1006fd;
    public static final int txt_error_network_timeout = 0x7f1006fe;
    public static final int txt_error_permission = 0x7f1006ff;
    public static final int txt_error_state = 0x7f100700;
    public static final int txt_error_timeout = 0x7f100701;
    public static final int txt_retry = 0x7f100702;
    public static final int txt_start_detect = 0x7f100703;
    /**
     * The value 0x7f10075c is skipped between this field and the next. The last field, at
     * 0x7f10075e, is the largest value in the table.
     */
    public static final int verify_fail = 0x7f10075b;
    public static final int verify_ing = 0x7f10075d;
    public static final int verify_success = 0x7f10075e;

    /**
     * This is the only constructor, and nothing in the class calls it, so no instance is ever
     * created.
     */
    private R$string() {
    }
}
