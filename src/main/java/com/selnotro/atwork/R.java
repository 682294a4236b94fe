package com.selnotro.atwork;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int Aa = 0x7f100000;
        public static final int AboutMe_202312 = 0x7f100001;
        public static final int AboutMe_common = 0x7f100002;
        public static final int BingPost_201127 = 0x7f100003;
        public static final int CANCEL = 0x7f100004;
        public static final int CAN_NOT_FOUND_CAMERA = 0x7f100005;
        public static final int ChangePwd_201004 = 0x7f100006;
        public static final int ChangePwd_common = 0x7f100007;
        public static final int Contact_common = 0x7f100008;
        public static final int Dropbox_10001 = 0x7f100009;
        public static final int Dropbox_100020 = 0x7f10000a;
        public static final int Dropbox_100021 = 0x7f10000b;
        public static final int Dropbox_204000 = 0x7f10000c;
        public static final int Dropbox_204004 = 0x7f10000d;
        public static final int Dropbox_400 = 0x7f10000e;
        public static final int FavorContact_23103 = 0x7f10000f;
        public static final int FavorContact_common = 0x7f100010;
        public static final int Fri = 0x7f100011;
        public static final int Group_common = 0x7f100012;
        public static final int Login_201002 = 0x7f100013;
        public static final int Login_201004 = 0x7f100014;
        public static final int Login_201007 = 0x7f100015;
        public static final int Login_20251 = 0x7f100016;
        public static final int Login_202511 = 0x7f100017;
        public static final int Login_202512 = 0x7f100018;
        public static final int Login_202513 = 0x7f100019;
        public static final int Login_202514 = 0x7f10001a;
        public static final int Login_NETWORK = 0x7f10001b;
        public static final int Login_common = 0x7f10001c;
        public static final int ModifyEmployee_common = 0x7f10001d;
        public static final int Mon = 0x7f10001e;
        public static final int OK = 0x7f10001f;
        public static final int Offline_common = 0x7f100020;
        public static final int Qrcode_202531 = 0x7f100021;
        public static final int Qrcode_202532 = 0x7f100022;
        public static final int Qrcode_202533 = 0x7f100023;
        public static final int Qrcode_23605 = 0x7f100024;
        public static final int Qrcode_23607 = 0x7f100025;
        public static final int Qrcode_common = 0x7f100026;
        public static final int QsyCalendar_201511 = 0x7f100027;
        public static final int Sat = 0x7f100028;
        public static final int Sun = 0x7f100029;
        public static final int Thur = 0x7f10002a;
        public static final int Translate_common = 0x7f10002b;
        public static final int Tues = 0x7f10002c;
        public static final int Voip_common = 0x7f10002d;
        public static final int WalletModifyPwd_202521 = 0x7f10002e;
        public static final int WalletModifyPwd_207006 = 0x7f10002f;
        public static final int WalletModifyPwd_common = 0x7f100030;
        public static final int WalletPay_207005 = 0x7f100031;
        public static final int WalletPay_207006 = 0x7f100032;
        public static final int WalletPay_common = 0x7f100033;
        public static final int WalletSetInfo_202501 = 0x7f100034;
        public static final int WalletSetInfo_202521 = 0x7f100035;
        public static final int WalletSetInfo_207006 = 0x7f100036;
        public static final int WalletSetInfo_common = 0x7f100037;
        public static final int Wed = 0x7f100038;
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
        public static final int about = 0x7f100054;
        public static final int about_atwork = 0x7f100055;
        public static final int about_statement = 0x7f100056;
        public static final int accept = 0x7f100057;
        public static final int accept_new_message = 0x7f100058;
        public static final int access_token_expires = 0x7f100059;
        public static final int accessibility_fingerprint_dialog_help_area = 0x7f10005a;
        public static final int account_and_secure = 0x7f10005b;
        public static final int account_is_locked = 0x7f10005c;
        public static final int account_name = 0x7f10005d;
        public static final int account_password_invalid = 0x7f10005e;
        public static final int account_secure_valid = 0x7f10005f;
        public static final int action_search = 0x7f100060;
        public static final int action_settings = 0x7f100061;
        public static final int activity_name = 0x7f100062;
        public static final int activity_promote = 0x7f100063;
        public static final int add_black_list = 0x7f100064;
        public static final int add_custom_sort_app_max_tip = 0x7f100065;
        public static final int add_group_member = 0x7f100066;
        public static final int add_group_member_fail = 0x7f100067;
        public static final int add_group_member_network_fail = 0x7f100068;
        public static final int add_new_friend = 0x7f100069;
        public static final int add_successfully = 0x7f10006a;
        public static final int add_tag = 0x7f10006b;
        public static final int add_to_friend = 0x7f10006c;
        public static final int admin_not_allow_exit_org = 0x7f10006d;
        public static final int afternoon = 0x7f10006e;
        public static final int agree_policy_service_and_policy_privacy = 0x7f10006f;
        public static final int agree_sign_agreement = 0x7f100070;
        public static final int alert_have_no_auth_voip = 0x7f100071;
        public static final int alert_is_handling_system_call = 0x7f100072;
        public static final int alert_is_handling_voip_meeting_click_voip = 0x7f100073;
        public static final int all = 0x7f100074;
        public static final int all_images = 0x7f100075;
        public static final int all_medias = 0x7f100076;
        public static final int allow_download_times = 0x7f100077;
        public static final int already_select = 0x7f100078;
        public static final int announce_app = 0x7f100079;
        public static final int app_icon = 0x7f10007a;
        public static final int app_info = 0x7f10007b;
        public static final int app_is_enforce = 0x7f10007c;
        public static final int app_name = 0x7f10007d;
        public static final int app_upgrade = 0x7f10007e;
        public static final int appbar_scrolling_view_behavior = 0x7f10007f;
        public static final int application = 0x7f100080;
        public static final int apply_organization = 0x7f100081;
        public static final int applying = 0x7f100082;
        public static final int archive = 0x7f100083;
        public static final int arrange_class = 0x7f100084;
        public static final int article = 0x7f100085;
        public static final int article_tag = 0x7f100086;
        public static final int article_url_not_config = 0x7f100087;
        public static final int ask_delete_login_device = 0x7f100088;
        public static final int ask_download_ctid_instantly = 0x7f100089;
        public static final int ask_exit_organization = 0x7f10008a;
        public static final int ask_give_up_modify_password = 0x7f10008b;
        public static final int ask_giveup_modify_pwd = 0x7f10008c;
        public static final int ask_make_sure_register_ctid = 0x7f10008d;
        public static final int ask_sure_to_back = 0x7f10008e;
        public static final int ask_sure_to_log_out = 0x7f10008f;
        public static final int ask_to_dismiss_friend = 0x7f100090;
        public static final int ask_to_sync_contact_to_mobile = 0x7f100091;
        public static final int at = 0x7f100092;
        public static final int at_all_group = 0x7f100093;
        public static final int at_least_4_points_wrong = 0x7f100094;
        public static final int audio = 0x7f100095;
        public static final int audio2 = 0x7f100096;
        public static final int audio3 = 0x7f100097;
        public static final int audio_meeting_click_to_join = 0x7f100098;
        public static final int audio_meeting_closed = 0x7f100099;
        public static final int auth_camera_function = 0x7f10009a;
        public static final int auth_camera_name = 0x7f10009b;
        public static final int auth_contact_function = 0x7f10009c;
        public static final int auth_contact_name = 0x7f10009d;
        public static final int auth_function_vpn = 0x7f10009e;
        public static final int auth_location_function = 0x7f10009f;
        public static final int auth_location_name = 0x7f1000a0;
        public static final int auth_phone_function = 0x7f1000a1;
        public static final int auth_phone_name = 0x7f1000a2;
        public static final int auth_phone_state_name = 0x7f1000a3;
        public static final int auth_record_function = 0x7f1000a4;
        public static final int auth_record_name = 0x7f1000a5;
        public static final int auth_storage_function = 0x7f1000a6;
        public static final int auth_storage_name = 0x7f1000a7;
        public static final int authentication_valid_duration_setting = 0x7f1000a8;
        public static final int auto_system_language = 0x7f1000a9;
        public static final int auto_wifi_punch_success = 0x7f1000aa;
        public static final int avatar = 0x7f1000ab;
        public static final int avatar_contact = 0x7f1000ac;
        public static final int avatar_contact_return = 0x7f1000ad;
        public static final int back_action = 0x7f1000ae;
        public static final int background_email_sync = 0x7f1000af;
        public static final int baiduMapKey = 0x7f1000b0;
        public static final int bar_code = 0x7f1000b1;
        public static final int batch_save_history_messages_fail = 0x7f1000b2;
        public static final int being_busy = 0x7f1000b3;
        public static final int bind_mobile = 0x7f1000b4;
        public static final int bing_all_confirm = 0x7f1000b5;
        public static final int bing_attach_uploading_warning = 0x7f1000b6;
        public static final int bing_attachment_max_tip = 0x7f1000b7;
        public static final int bing_click_to_reply = 0x7f1000b8;
        public static final int bing_detail_unread_tip = 0x7f1000b9;
        public static final int bing_link_max_tip = 0x7f1000ba;
        public static final int bing_message = 0x7f1000bb;
        public static final int bing_msg_receive_title = 0x7f1000bc;
        public static final int bing_msg_send_title = 0x7f1000bd;
        public static final int bing_new_message = 0x7f1000be;
        public static final int bing_new_reply = 0x7f1000bf;
        public static final int bing_not_confirm_sum = 0x7f1000c0;
        public static final int bing_pop_label_attachment = 0x7f1000c1;
        public static final int bing_pop_label_img = 0x7f1000c2;
        public static final int bing_pop_label_voice = 0x7f1000c3;
        public static final int bing_reply_receive_title = 0x7f1000c4;
        public static final int bing_reply_sum = 0x7f1000c5;
        public static final int bing_response_label = 0x7f1000c6;
        public static final int bing_select_contact_suffix = 0x7f1000c7;
        public static final int bio_face_title = 0x7f1000c8;
        public static final int biometric_authentication = 0x7f1000c9;
        public static final int birthday = 0x7f1000ca;
        public static final int biz_protocol_agreement = 0x7f1000cb;
        public static final int bonus_point_detail = 0x7f1000cc;
        public static final int bottom_left_float = 0x7f1000cd;
        public static final int bottom_right_float = 0x7f1000ce;
        public static final int bottom_sheet_behavior = 0x7f1000cf;
        public static final int browser = 0x7f1000d0;
        public static final int burn_audio_play_tip = 0x7f1000d1;
        public static final int burn_message = 0x7f1000d2;
        public static final int burn_message_label = 0x7f1000d3;
        public static final int button_send = 0x7f1000d4;
        public static final int cal_sync_setting = 0x7f1000d5;
        public static final int cal_sync_setting_on = 0x7f1000d6;
        public static final int calendar = 0x7f1000d7;
        public static final int call_duration = 0x7f1000d8;
        public static final int call_overtime = 0x7f1000d9;
        public static final int call_phone = 0x7f1000da;
        public static final int camera_not_found = 0x7f1000db;
        public static final int cameraview_default_autofocus_marker = 0x7f1000dc;
        public static final int cameraview_filter_autofix = 0x7f1000dd;
        public static final int cameraview_filter_black_and_white = 0x7f1000de;
        public static final int cameraview_filter_brightness = 0x7f1000df;
        public static final int cameraview_filter_contrast = 0x7f1000e0;
        public static final int cameraview_filter_cross_process = 0x7f1000e1;
        public static final int cameraview_filter_documentary = 0x7f1000e2;
        public static final int cameraview_filter_duotone = 0x7f1000e3;
        public static final int cameraview_filter_fill_light = 0x7f1000e4;
        public static final int cameraview_filter_gamma = 0x7f1000e5;
        public static final int cameraview_filter_grain = 0x7f1000e6;
        public static final int cameraview_filter_grayscale = 0x7f1000e7;
        public static final int cameraview_filter_hue = 0x7f1000e8;
        public static final int cameraview_filter_invert_colors = 0x7f1000e9;
        public static final int cameraview_filter_lomoish = 0x7f1000ea;
        public static final int cameraview_filter_none = 0x7f1000eb;
        public static final int cameraview_filter_posterize = 0x7f1000ec;
        public static final int cameraview_filter_saturation = 0x7f1000ed;
        public static final int cameraview_filter_sepia = 0x7f1000ee;
        public static final int cameraview_filter_sharpness = 0x7f1000ef;
        public static final int cameraview_filter_temperature = 0x7f1000f0;
        public static final int cameraview_filter_tint = 0x7f1000f1;
        public static final int cameraview_filter_vignette = 0x7f1000f2;
        public static final int cancel = 0x7f1000f3;
        public static final int cancel_file_transfer = 0x7f1000f4;
        public static final int cancel_login = 0x7f1000f5;
        public static final int cancel_upgrade = 0x7f1000f6;
        public static final int cancel_upload = 0x7f1000f7;
        public static final int cannot_connet_to_network = 0x7f1000f8;
        public static final int cannot_login = 0x7f1000f9;
        public static final int cannot_preview_img = 0x7f1000fa;
        public static final int cannot_preview_media = 0x7f1000fb;
        public static final int cannot_select_full_img = 0x7f1000fc;
        public static final int cannot_start_native_app_intent = 0x7f1000fd;
        public static final int cannot_support_view_file = 0x7f1000fe;
        public static final int card_click_to_refresh = 0x7f1000ff;
        public static final int card_loaded_fail = 0x7f100100;
        public static final int cards_added = 0x7f100101;
        public static final int cards_empty = 0x7f100102;
        public static final int cards_not_added = 0x7f100103;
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
        public static final int certified_mobile_num = 0x7f100149;
        public static final int chang_password_success = 0x7f10014a;
        public static final int change_face_negative = 0x7f10014b;
        public static final int change_face_negative_failed = 0x7f10014c;
        public static final int change_mobile = 0x7f10014d;
        public static final int change_mobile_successfully = 0x7f10014e;
        public static final int change_password = 0x7f10014f;
        public static final int change_password_tip = 0x7f100150;
        public static final int changing_mobile = 0x7f100151;
        public static final int changing_password = 0x7f100152;
        public static final int chaos2_tip = 0x7f100153;
        public static final int chaos_tip = 0x7f100154;
        public static final int character_counter_content_description = 0x7f100155;
        public static final int character_counter_pattern = 0x7f100156;
        public static final int chat_accusation = 0x7f100157;
        public static final int chat_app_name = 0x7f100158;
        public static final int chat_detail_tip_account_is_not_initialized = 0x7f100159;
        public static final int chat_divider_tip = 0x7f10015a;
        public static final int chat_get_info_error = 0x7f10015b;
        public static final int chat_group_create_time = 0x7f10015c;
        public static final int chat_group_members = 0x7f10015d;
        public static final int chat_group_owner = 0x7f10015e;
        public static final int chat_info = 0x7f10015f;
        public static final int chat_info_more = 0x7f100160;
        public static final int chat_info_title = 0x7f100161;
        public static final int chat_info_title_app = 0x7f100162;
        public static final int chat_info_title_group_info = 0x7f100163;
        public static final int chat_info_title_group_members = 0x7f100164;
        public static final int chat_input_hint = 0x7f100165;
        public static final int chat_item_avatar = 0x7f100166;
        public static final int chat_item_last_message = 0x7f100167;
        public static final int chat_item_time = 0x7f100168;
        public static final int chat_name = 0x7f100169;
        public static final int chat_tip_voip_end = 0x7f10016a;
        public static final int chat_tip_voip_failed = 0x7f10016b;
        public static final int chat_tip_voip_start = 0x7f10016c;
        public static final int chat_voice_input_tip = 0x7f10016d;
        public static final int check_detail = 0x7f10016e;
        public static final int check_grab_detail = 0x7f10016f;
        public static final int check_new_beewors_version = 0x7f100170;
        public static final int check_read = 0x7f100171;
        public static final int check_red_envelope_detail = 0x7f100172;
        public static final int check_unread = 0x7f100173;
        public static final int check_unread_read = 0x7f100174;
        public static final int check_upgrade = 0x7f100175;
        public static final int choice_orgs = 0x7f100176;
        public static final int chose_avatar = 0x7f100177;
        public static final int chose_avatar_from_phone = 0x7f100178;
        public static final int classic_version = 0x7f100179;
        public static final int clean_messages_data = 0x7f10017a;
        public static final int clean_messages_data_successfully = 0x7f10017b;
        public static final int clean_messages_data_tip = 0x7f10017c;
        public static final int clean_messages_data_unsuccessfully = 0x7f10017d;
        public static final int clear = 0x7f10017e;
        public static final int clear_local_cal_data = 0x7f10017f;
        public static final int click_error_msg = 0x7f100180;
        public static final int click_read_detail = 0x7f100181;
        public static final int click_to_check = 0x7f100182;
        public static final int click_to_finish = 0x7f100183;
        public static final int click_to_gain = 0x7f100184;
        public static final int click_to_listen = 0x7f100185;
        public static final int click_to_start = 0x7f100186;
        public static final int click_to_stop = 0x7f100187;
        public static final int client_second_authentication_setting = 0x7f100188;
        public static final int close = 0x7f100189;
        public static final int close_discussion_shiled_helper = 0x7f10018a;
        public static final int close_font_size_sync_webview_successfully = 0x7f10018b;
        public static final int close_gesture_code = 0x7f10018c;
        public static final int close_setting_we_chat_sync_fail = 0x7f10018d;
        public static final int close_webview_float_action_helper = 0x7f10018e;
        public static final int closed_burn_mode = 0x7f10018f;
        public static final int cloud_auth_fail = 0x7f100190;
        public static final int cloud_request_success = 0x7f100191;
        public static final int coin = 0x7f100192;
        public static final int coin_balance = 0x7f100193;
        public static final int college = 0x7f100194;
        public static final int college_circle = 0x7f100195;
        public static final int common = 0x7f100196;
        public static final int common_apps = 0x7f100197;
        public static final int common_auth = 0x7f100198;
        public static final int common_detecting = 0x7f100199;
        public static final int common_face_too_close = 0x7f10019a;
        public static final int common_face_too_far = 0x7f10019b;
        public static final int common_general = 0x7f10019c;
        public static final int common_google_play_services_unknown_issue = 0x7f10019d;
        public static final int common_license_number_label_with_colon = 0x7f10019e;
        public static final int common_light_too_bright = 0x7f10019f;
        public static final int common_light_too_dark = 0x7f1001a0;
        public static final int common_name_label_with_colon = 0x7f1001a1;
        public static final int common_no = 0x7f1001a2;
        public static final int common_nothing = 0x7f1001a3;
        public static final int common_open = 0x7f1001a4;
        public static final int common_please_select = 0x7f1001a5;
        public static final int common_refresh_successfully = 0x7f1001a6;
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
        public static final int common_switch = 0x7f1001c8;
        public static final int common_text = 0x7f1001c9;
        public static final int common_tracking_covered = 0x7f1001ca;
        public static final int common_tracking_covered_brow = 0x7f1001cb;
        public static final int common_tracking_covered_eye = 0x7f1001cc;
        public static final int common_tracking_covered_mouth = 0x7f1001cd;
        public static final int common_tracking_covered_nose = 0x7f1001ce;
        public static final int common_tracking_missed = 0x7f1001cf;
        public static final int common_tracking_out_of_bound = 0x7f1001d0;
        public static final int common_txt_back = 0x7f1001d1;
        public static final int common_txt_hint = 0x7f1001d2;
        public static final int common_user_name = 0x7f1001d3;
        public static final int common_yes = 0x7f1001d4;
        public static final int compressing = 0x7f1001d5;
        public static final int conf_id_hint_format = 0x7f1001d6;
        public static final int conference = 0x7f1001d7;
        public static final int config_restoring = 0x7f1001d8;
        public static final int config_vpn_setting = 0x7f1001d9;
        public static final int confirm_create_discussion_and_resend = 0x7f1001da;
        public static final int confirm_create_discussion_and_send = 0x7f1001db;
        public static final int confirm_delete_messages = 0x7f1001dc;
        public static final int confirm_device_credential_password = 0x7f1001dd;
        public static final int confirm_password = 0x7f1001de;
        public static final int confirm_received = 0x7f1001df;
        public static final int confirm_resend_to_discussion = 0x7f1001e0;
        public static final int confirm_resend_to_session = 0x7f1001e1;
        public static final int confirm_romaing_history = 0x7f1001e2;
        public static final int confirm_send_to_discussion = 0x7f1001e3;
        public static final int confirm_send_to_session = 0x7f1001e4;
        public static final int contact_add_network_error = 0x7f1001e5;
        public static final int contact_add_success = 0x7f1001e6;
        public static final int contact_admin_with_errorCode = 0x7f1001e7;
        public static final int contact_org_title = 0x7f1001e8;
        public static final int contact_read_info = 0x7f1001e9;
        public static final int contact_remove_success = 0x7f1001ea;
        public static final int contact_search_fail = 0x7f1001eb;
        public static final int contact_search_show_title = 0x7f1001ec;
        public static final int contact_title = 0x7f1001ed;
        public static final int contact_tree_title = 0x7f1001ee;
        public static final int contacts_invite = 0x7f1001ef;
        public static final int continue1 = 0x7f1001f0;
        public static final int continue_to_play = 0x7f1001f1;
        public static final int continues_to_give_red_envelope = 0x7f1001f2;
        public static final int copy_item = 0x7f1001f3;
        public static final int copy_success = 0x7f1001f4;
        public static final int copy_url = 0x7f1001f5;
        public static final int copyright = 0x7f1001f6;
        public static final int copyright_name = 0x7f1001f7;
        public static final int copyright_name_web_site = 0x7f1001f8;
        public static final int crash_exception = 0x7f1001f9;
        public static final int create_discussion_fail = 0x7f1001fa;
        public static final int create_discussion_three_people_at_least = 0x7f1001fb;
        public static final int create_group = 0x7f1001fc;
        public static final int create_group_db_fail = 0x7f1001fd;
        public static final int create_group_fail = 0x7f1001fe;
        public static final int create_group_ing = 0x7f1001ff;
        public static final int create_meeting = 0x7f100200;
        public static final int create_meeting_fail = 0x7f100201;
        public static final int create_organization = 0x7f100202;
        public static final int create_share_file_url = 0x7f100203;
        public static final int create_tag = 0x7f100204;
        public static final int creator = 0x7f100205;
        public static final int ctid_download = 0x7f100206;
        public static final int ctid_identify_string_app_name = 0x7f100207;
        public static final int ctid_identify_string_cancel = 0x7f100208;
        public static final int ctid_identify_string_confirm = 0x7f100209;
        public static final int ctid_identify_string_pincode = 0x7f10020a;
        public static final int ctid_identify_string_please_input_pincode = 0x7f10020b;
        public static final int ctid_number = 0x7f10020c;
        public static final int ctid_qrcode_refresh_fail_tip = 0x7f10020d;
        public static final int ctid_qrcode_refresh_ing_tip = 0x7f10020e;
        public static final int ctid_qrcode_refresh_tip = 0x7f10020f;
        public static final int ctid_secure_tip = 0x7f100210;
        public static final int custom_defined = 0x7f100211;
        public static final int data_sync_info = 0x7f100212;
        public static final int data_sync_title = 0x7f100213;
        public static final int database_error = 0x7f100214;
        public static final int day_label = 0x7f100215;
        public static final int default_error_msg = 0x7f100216;
        public static final int delete = 0x7f100217;
        public static final int delete_fail = 0x7f100218;
        public static final int delete_fav = 0x7f100219;
        public static final int delete_fav_tip = 0x7f10021a;
        public static final int delete_file_auth_close_tip = 0x7f10021b;
        public static final int delete_file_auth_open_tip = 0x7f10021c;
        public static final int delete_item = 0x7f10021d;
        public static final int delete_login_device = 0x7f10021e;
        public static final int delete_my_reply = 0x7f10021f;
        public static final int delete_success = 0x7f100220;
        public static final int delete_these_files = 0x7f100221;
        public static final int delete_these_files_message = 0x7f100222;
        public static final int department = 0x7f100223;
        public static final int detail = 0x7f100224;
        public static final int developer_mode = 0x7f100225;
        public static final int developer_tip = 0x7f100226;
        public static final int device = 0x7f100227;
        public static final int device_binding = 0x7f100228;
        public static final int device_code = 0x7f100229;
        public static final int device_forbidden = 0x7f10022a;
        public static final int device_info = 0x7f10022b;
        public static final int device_name = 0x7f10022c;
        public static final int device_not_match_content = 0x7f10022d;
        public static final int device_type = 0x7f10022e;
        public static final int digital_ctid_number = 0x7f10022f;
        public static final int dir_path = 0x7f100230;
        public static final int discussion_helper = 0x7f100231;
        public static final int discussion_helper_new_messages = 0x7f100232;
        public static final int discussion_helper_no_new_messages = 0x7f100233;
        public static final int discussion_helper_tip = 0x7f100234;
        public static final int discussion_max_user_alert = 0x7f100235;
        public static final int discussion_member_count_tip = 0x7f100236;
        public static final int discussion_members = 0x7f100237;
        public static final int discussion_not_found = 0x7f100238;
        public static final int discussion_red_envelope = 0x7f100239;
        public static final int discussion_red_envelope_grabbed_status = 0x7f10023a;
        public static final int discussion_shield_helper = 0x7f10023b;
        public static final int dismiss_discussion_alert_tip = 0x7f10023c;
        public static final int dismiss_discussion_success = 0x7f10023d;
        public static final int dismiss_friend_fail = 0x7f10023e;
        public static final int dismiss_friend_success = 0x7f10023f;
        public static final int dismiss_group = 0x7f100240;
        public static final int dismiss_to_friend = 0x7f100241;
        public static final int do_not_need_protect = 0x7f100242;
        public static final int done = 0x7f100243;
        public static final int done_action = 0x7f100244;
        public static final int download = 0x7f100245;
        public static final int download_continue = 0x7f100246;
        public static final int download_ctid = 0x7f100247;
        public static final int download_ctid_instantly = 0x7f100248;
        public static final int download_dropbox_file_error = 0x7f100249;
        public static final int download_file_fail = 0x7f10024a;
        public static final int download_full_img = 0x7f10024b;
        public static final int download_limit = 0x7f10024c;
        public static final int download_micro_video_fail = 0x7f10024d;
        public static final int download_native_app_fail = 0x7f10024e;
        public static final int download_org_image_fail = 0x7f10024f;
        public static final int download_sticker = 0x7f100250;
        public static final int download_times_error_tip = 0x7f100251;
        public static final int download_times_hint = 0x7f100252;
        public static final int download_valid_time = 0x7f100253;
        public static final int downloaded_not_install = 0x7f100254;
        public static final int downloading = 0x7f100255;
        public static final int downloading_state = 0x7f100256;
        public static final int downloading_sticker = 0x7f100257;
        public static final int draft = 0x7f100258;
        public static final int drop_box_rent_space = 0x7f100259;
        public static final int drop_rw_manager = 0x7f10025a;
        public static final int dropbox = 0x7f10025b;
        public static final int dropbox_already_fully = 0x7f10025c;
        public static final int dropbox_downloading = 0x7f10025d;
        public static final int dropbox_file_already_exist = 0x7f10025e;
        public static final int dropbox_is_overduing_tip = 0x7f10025f;
        public static final int dropbox_item_over_limit = 0x7f100260;
        public static final int dropbox_move_success = 0x7f100261;
        public static final int dropbox_network_error = 0x7f100262;
        public static final int dropbox_save_success = 0x7f100263;
        public static final int dropbox_send_email_file = 0x7f100264;
        public static final int early_morning = 0x7f100265;
        public static final int edit = 0x7f100266;
        public static final int edit_custom_sort_app = 0x7f100267;
        public static final int edit_gesture_code = 0x7f100268;
        public static final int edit_tag_fail = 0x7f100269;
        public static final int edit_tag_success = 0x7f10026a;
        public static final int edit_text_letter_max = 0x7f10026b;
        public static final int email = 0x7f10026c;
        public static final int email_auth_error_content = 0x7f10026d;
        public static final int email_remind = 0x7f10026e;
        public static final int email_setting = 0x7f10026f;
        public static final int email_sync_background = 0x7f100270;
        public static final int emergency = 0x7f100271;
        public static final int emergency_message_unconfirmed_tip = 0x7f100272;
        public static final int employee_benefits = 0x7f100273;
        public static final int empty_app = 0x7f100274;
        public static final int empty_current_folder = 0x7f100275;
        public static final int empty_record = 0x7f100276;
        public static final int encrypt_version_change_tip = 0x7f100277;
        public static final int endping_fail = 0x7f100278;
        public static final int english = 0x7f100279;
        public static final int enter_app = 0x7f10027a;
        public static final int enter_discussion_tip = 0x7f10027b;
        public static final int error_api_key_disabled = 0x7f10027c;
        public static final int error_api_key_expired = 0x7f10027d;
        public static final int error_api_key_invalid = 0x7f10027e;
        public static final int error_api_key_missing = 0x7f10027f;
        public static final int error_api_key_secret = 0x7f100280;
        public static final int error_app_list_not_null = 0x7f100281;
        public static final int error_app_sign_invalid = 0x7f100282;
        public static final int error_app_sign_missing = 0x7f100283;
        public static final int error_bundle_id_disabled = 0x7f100284;
        public static final int error_bundle_id_invalid = 0x7f100285;
        public static final int error_bundle_id_missing = 0x7f100286;
        public static final int error_daily_rate_limit_exceeded = 0x7f100287;
        public static final int error_happened = 0x7f100288;
        public static final int error_other_internal_error = 0x7f100289;
        public static final int error_permission_denied = 0x7f10028a;
        public static final int error_server = 0x7f10028b;
        public static final int error_signature_invalid = 0x7f10028c;
        public static final int error_system_app_not_found = 0x7f10028d;
        public static final int evening = 0x7f10028e;
        public static final int exchange_bonus_point = 0x7f10028f;
        public static final int exchange_coin = 0x7f100290;
        public static final int exit = 0x7f100291;
        public static final int exit_app_tip = 0x7f100292;
        public static final int exit_discussion_alert_tip = 0x7f100293;
        public static final int exit_discussion_success = 0x7f100294;
        public static final int exit_group = 0x7f100295;
        public static final int exit_group_fail_db = 0x7f100296;
        public static final int exit_group_fail_net = 0x7f100297;
        public static final int exit_organization = 0x7f100298;
        public static final int experience_face = 0x7f100299;
        public static final int experience_face_failed = 0x7f10029a;
        public static final int experience_face_successful = 0x7f10029b;
        public static final int expired_afer_days = 0x7f10029c;
        public static final int expired_afer_hours = 0x7f10029d;
        public static final int expired_in_days = 0x7f10029e;
        public static final int fab_transformation_scrim_behavior = 0x7f10029f;
        public static final int fab_transformation_sheet_behavior = 0x7f1002a0;
        public static final int face_bio_error = 0x7f1002a1;
        public static final int face_bio_film_not_exist = 0x7f1002a2;
        public static final int face_bio_film_tip = 0x7f1002a3;
        public static final int face_bio_login = 0x7f1002a4;
        public static final int face_bio_password_valid_failure = 0x7f1002a5;
        public static final int face_bio_password_valid_success = 0x7f1002a6;
        public static final int face_bio_setting = 0x7f1002a7;
        public static final int face_live_meg_auth_error = 0x7f1002a8;
        public static final int face_live_meg_exit_app = 0x7f1002a9;
        public static final int face_login = 0x7f1002aa;
        public static final int face_login_failed = 0x7f1002ab;
        public static final int face_valided = 0x7f1002ac;
        public static final int fail_upload = 0x7f1002ad;
        public static final int failed_pull_to_refresh = 0x7f1002ae;
        public static final int fav_over_limit = 0x7f1002af;
        public static final int fav_total_cost = 0x7f1002b0;
        public static final int favorite = 0x7f1002b1;
        public static final int favorite2 = 0x7f1002b2;
        public static final int favorite_fail = 0x7f1002b3;
        public static final int favorite_image_and_video = 0x7f1002b4;
        public static final int favorite_item = 0x7f1002b5;
        public static final int favorite_success = 0x7f1002b6;
        public static final int feature_introduce = 0x7f1002b7;
        public static final int feedback = 0x7f1002b8;
        public static final int feedback_fail = 0x7f1002b9;
        public static final int feedback_hint = 0x7f1002ba;
        public static final int feedback_num_limit = 0x7f1002bb;
        public static final int feedback_success = 0x7f1002bc;
        public static final int feedbacking = 0x7f1002bd;
        public static final int female = 0x7f1002be;
        public static final int fetch_all_msgs_since_log_out = 0x7f1002bf;
        public static final int file = 0x7f1002c0;
        public static final int file_assistant = 0x7f1002c1;
        public static final int file_attr = 0x7f1002c2;
        public static final int file_detail = 0x7f1002c3;
        public static final int file_doc = 0x7f1002c4;
        public static final int file_download_successfully_notify = 0x7f1002c5;
        public static final int file_download_successfully_notify_in_where = 0x7f1002c6;
        public static final int file_expires = 0x7f1002c7;
        public static final int file_expires_tips = 0x7f1002c8;
        public static final int file_in_current_dir = 0x7f1002c9;
        public static final int file_name_length_invalid = 0x7f1002ca;
        public static final int file_not_exist_when_send_email = 0x7f1002cb;
        public static final int file_not_exists = 0x7f1002cc;
        public static final int file_overdue_opt_fail = 0x7f1002cd;
        public static final int file_overdue_preview_fail = 0x7f1002ce;
        public static final int file_share_overdue = 0x7f1002cf;
        public static final int file_share_use_of_term = 0x7f1002d0;
        public static final int file_size = 0x7f1002d1;
        public static final int file_transfer = 0x7f1002d2;
        public static final int file_transfer_download_file = 0x7f1002d3;
        public static final int file_transfer_file_title = 0x7f1002d4;
        public static final int file_transfer_open_with_others = 0x7f1002d5;
        public static final int file_transfer_re_download_file = 0x7f1002d6;
        public static final int file_transfer_re_send_cancel_file = 0x7f1002d7;
        public static final int file_transfer_re_send_file = 0x7f1002d8;
        public static final int file_transfer_status_download_cancel = 0x7f1002d9;
        public static final int file_transfer_status_download_fail = 0x7f1002da;
        public static final int file_transfer_status_download_success = 0x7f1002db;
        public static final int file_transfer_status_downloaded = 0x7f1002dc;
        public static final int file_transfer_status_downloading = 0x7f1002dd;
        public static final int file_transfer_status_not_download = 0x7f1002de;
        public static final int file_transfer_status_not_send = 0x7f1002df;
        public static final int file_transfer_status_send_cancel = 0x7f1002e0;
        public static final int file_transfer_status_send_fail = 0x7f1002e1;
        public static final int file_transfer_status_sended = 0x7f1002e2;
        public static final int file_transfer_status_sending = 0x7f1002e3;
        public static final int file_transform_fail = 0x7f1002e4;
        public static final int find_back_password = 0x7f1002e5;
        public static final int find_pay_password = 0x7f1002e6;
        public static final int fingerprint = 0x7f1002e7;
        public static final int fingerprint_and_gesture_code_bio_setting = 0x7f1002e8;
        public static final int fingerprint_auth = 0x7f1002e9;
        public static final int fingerprint_dialog_touch_sensor = 0x7f1002ea;
        public static final int fingerprint_error_hw_not_available = 0x7f1002eb;
        public static final int fingerprint_error_hw_not_present = 0x7f1002ec;
        public static final int fingerprint_error_lockout = 0x7f1002ed;
        public static final int fingerprint_error_no_fingerprints = 0x7f1002ee;
        public static final int fingerprint_error_user_canceled = 0x7f1002ef;
        public static final int fingerprint_not_recognized = 0x7f1002f0;
        public static final int finished_pull_to_refresh = 0x7f1002f1;
        public static final int first_time_open_face_login_warn = 0x7f1002f2;
        public static final int first_use_undo_message = 0x7f1002f3;
        public static final int float_windows_no_permission_alert_title = 0x7f1002f4;
        public static final int float_windows_no_permission_common_alert_content = 0x7f1002f5;
        public static final int float_windows_no_permission_voip_alert_content = 0x7f1002f6;
        public static final int font_size_sync_webview = 0x7f1002f7;
        public static final int force_to_set_biometric_authentication = 0x7f1002f8;
        public static final int forget_pay_password = 0x7f1002f9;
        public static final int forget_pwd = 0x7f1002fa;
        public static final int forget_username = 0x7f1002fb;
        public static final int forward_internal = 0x7f1002fc;
        public static final int forwarding_item = 0x7f1002fd;
        public static final int friend_apply = 0x7f1002fe;
        public static final int friend_invite_meeting = 0x7f1002ff;
        public static final int from = 0x7f100300;
        public static final int from_receiving = 0x7f100301;
        public static final int from_sending = 0x7f100302;
        public static final int full_img_size_limit = 0x7f100303;
        public static final int function_declaration = 0x7f100304;
        public static final int function_message_no_disturb = 0x7f100305;
        public static final int generic_error_user_canceled = 0x7f100306;
        public static final int gesture_code = 0x7f100307;
        public static final int gesture_code_setting = 0x7f100308;
        public static final int gesture_lock_pwd_low_strength = 0x7f100309;
        public static final int gesture_password_manager = 0x7f10030a;
        public static final int get_contact_from_local_error = 0x7f10030b;
        public static final int get_contact_tree_error = 0x7f10030c;
        public static final int get_offline_message_fail = 0x7f10030d;
        public static final int get_org_qr_url_fail = 0x7f10030e;
        public static final int get_param_error = 0x7f10030f;
        public static final int get_remote_user_fail = 0x7f100310;
        public static final int get_sms_code = 0x7f100311;
        public static final int give_lucky_red_envelope_tip = 0x7f100312;
        public static final int give_multi_discussion_max = 0x7f100313;
        public static final int give_normal_red_envelope_tip = 0x7f100314;
        public static final int give_red_envelope = 0x7f100315;
        public static final int give_red_envelope_congratulations_hint = 0x7f100316;
        public static final int give_red_envelope_count = 0x7f100317;
        public static final int give_red_envelope_count_hint = 0x7f100318;
        public static final int give_red_envelope_money_per = 0x7f100319;
        public static final int give_red_envelope_money_sum = 0x7f10031a;
        public static final int give_red_envelope_money_sum_hint = 0x7f10031b;
        public static final int give_u_a_red_envelope = 0x7f10031c;
        public static final int give_u_a_red_lucky_envelope = 0x7f10031d;
        public static final int give_u_a_red_normal_envelope = 0x7f10031e;
        public static final int give_up = 0x7f10031f;
        public static final int giveup_edit = 0x7f100320;
        public static final int giveup_tip = 0x7f100321;
        public static final int go_on_edit = 0x7f100322;
        public static final int go_to_setting = 0x7f100323;
        public static final int go_to_setting2 = 0x7f100324;
        public static final int grab_out = 0x7f100325;
        public static final int gravity_center = 0x7f100326;
        public static final int gravity_left = 0x7f100327;
        public static final int gravity_right = 0x7f100328;
        public static final int group_at_title = 0x7f100329;
        public static final int group_chat_watermark = 0x7f10032a;
        public static final int group_count_at_least_3 = 0x7f10032b;
        public static final int group_detail_too_long = 0x7f10032c;
        public static final int group_file = 0x7f10032d;
        public static final int group_file2 = 0x7f10032e;
        public static final int group_file_read_only = 0x7f10032f;
        public static final int group_file_setting = 0x7f100330;
        public static final int group_file_show_watermark = 0x7f100331;
        public static final int group_name_not_allow_null = 0x7f100332;
        public static final int group_name_too_long = 0x7f100333;
        public static final int group_owner_transfer_successfully = 0x7f100334;
        public static final int group_qrcode_title = 0x7f100335;
        public static final int group_read = 0x7f100336;
        public static final int group_read_title = 0x7f100337;
        public static final int group_title = 0x7f100338;
        public static final int group_un_read = 0x7f100339;
        public static final int group_un_read_title = 0x7f10033a;
        public static final int guide_to_open_face_bio_setting = 0x7f10033b;
        public static final int guide_to_other_login_way_when_face_login_failed = 0x7f10033c;
        public static final int had_confirmed = 0x7f10033d;
        public static final int had_confirmed_title = 0x7f10033e;
        public static final int had_to_max = 0x7f10033f;
        public static final int hand_up = 0x7f100340;
        public static final int handle_too_frequent = 0x7f100341;
        public static final int handling_pull_to_refresh = 0x7f100342;
        public static final int hands_free = 0x7f100343;
        public static final int handup_voip = 0x7f100344;
        public static final int header_title = 0x7f100345;
        public static final int help_doc = 0x7f100346;
        public static final int hide_bottom_view_on_scroll_behavior = 0x7f100347;
        public static final int hint_no_content = 0x7f100348;
        public static final int hint_title_group_detail_modify = 0x7f100349;
        public static final int hint_title_group_name_modify = 0x7f10034a;
        public static final int history_messages = 0x7f10034b;
        public static final int history_messages_7d_tips = 0x7f10034c;
        public static final int hms_abort = 0x7f10034d;
        public static final int hms_abort_message = 0x7f10034e;
        public static final int hms_bindfaildlg_message = 0x7f10034f;
        public static final int hms_bindfaildlg_title = 0x7f100350;
        public static final int hms_cancel = 0x7f100351;
        public static final int hms_check_failure = 0x7f100352;
        public static final int hms_checking = 0x7f100353;
        public static final int hms_confirm = 0x7f100354;
        public static final int hms_download_failure = 0x7f100355;
        public static final int hms_download_no_space = 0x7f100356;
        public static final int hms_download_retry = 0x7f100357;
        public static final int hms_downloading_loading = 0x7f100358;
        public static final int hms_install = 0x7f100359;
        public static final int hms_install_message = 0x7f10035a;
        public static final int hms_push_channel = 0x7f10035b;
        public static final int hms_push_google = 0x7f10035c;
        public static final int hms_push_vmall = 0x7f10035d;
        public static final int hms_retry = 0x7f10035e;
        public static final int hms_update = 0x7f10035f;
        public static final int hms_update_continue = 0x7f100360;
        public static final int hms_update_message = 0x7f100361;
        public static final int hms_update_message_new = 0x7f100362;
        public static final int hms_update_nettype = 0x7f100363;
        public static final int hms_update_title = 0x7f100364;
        public static final int holder_transparent = 0x7f100365;
        public static final int hours_show = 0x7f100366;
        public static final int i_known = 0x7f100367;
        public static final int id_card_issuing_time = 0x7f100368;
        public static final int id_card_number = 0x7f100369;
        public static final int id_card_use_period = 0x7f10036a;
        public static final int ignore_and_go_on = 0x7f10036b;
        public static final int im_connection_error = 0x7f10036c;
        public static final int im_service = 0x7f10036d;
        public static final int image = 0x7f10036e;
        public static final int image_not_exist_when_send_email = 0x7f10036f;
        public static final int images_loading = 0x7f100370;
        public static final int income_expenses_detail = 0x7f100371;
        public static final int init_change_pwd_tip = 0x7f100372;
        public static final int input_again = 0x7f100373;
        public static final int input_folder_name = 0x7f100374;
        public static final int input_gesture_code_success = 0x7f100375;
        public static final int input_gesture_coed_wrong = 0x7f100376;
        public static final int input_give_red_envelope_per_money_warn = 0x7f100377;
        public static final int input_login_pw_wrong = 0x7f100378;
        public static final int input_mobile_format_warn = 0x7f100379;
        public static final int input_password_wrong = 0x7f10037a;
        public static final int input_pay_password = 0x7f10037b;
        public static final int install = 0x7f10037c;
        public static final int installing = 0x7f10037d;
        public static final int instantly = 0x7f10037e;
        public static final int internal_discussion = 0x7f10037f;
        public static final int internal_discussion_dropbox = 0x7f100380;
        public static final int internal_discussion_empty_owner_set_tip = 0x7f100381;
        public static final int internal_discussion_empty_owner_set_tip_again = 0x7f100382;
        public static final int internal_discussion_modify_name = 0x7f100383;
        public static final int internal_discussion_someone_become_owner = 0x7f100384;
        public static final int intro_friends = 0x7f100385;
        public static final int intro_friends_tip = 0x7f100386;
        public static final int invalid_arguments = 0x7f100387;
        public static final int invalid_time = 0x7f100388;
        public static final int invite_group_member = 0x7f100389;
        public static final int invite_join_my_org = 0x7f10038a;
        public static final int invite_meeting = 0x7f10038b;
        public static final int invite_to_join_org_summary = 0x7f10038c;
        public static final int invite_you = 0x7f10038d;
        public static final int invite_you_to_join = 0x7f10038e;
        public static final int invoice_code = 0x7f10038f;
        public static final int invoice_date = 0x7f100390;
        public static final int invoice_helper = 0x7f100391;
        public static final int invoice_num = 0x7f100392;
        public static final int invoice_tip = 0x7f100393;
        public static final int invoice_type_01 = 0x7f100394;
        public static final int invoice_type_04 = 0x7f100395;
        public static final int invoice_type_10 = 0x7f100396;
        public static final int invoice_valid_code = 0x7f100397;
        public static final int item_about_me = 0x7f100398;
        public static final int item_app = 0x7f100399;
        public static final int item_by_item_transfer = 0x7f10039a;
        public static final int item_chat = 0x7f10039b;
        public static final int item_contact = 0x7f10039c;
        public static final int item_email = 0x7f10039d;
        public static final int item_find = 0x7f10039e;
        public static final int job_title = 0x7f10039f;
        public static final int join_group = 0x7f1003a0;
        public static final int join_meeting = 0x7f1003a1;
        public static final int key_tip_invite_group_member = 0x7f1003a2;
        public static final int kick_group_member = 0x7f1003a3;
        public static final int knowledge = 0x7f1003a4;
        public static final int known_message = 0x7f1003a5;
        public static final int label_camera_chat_pop = 0x7f1003a6;
        public static final int label_file_chat_pop = 0x7f1003a7;
        public static final int label_image_chat_pop = 0x7f1003a8;
        public static final int label_invite = 0x7f1003a9;
        public static final int label_micro_video_chat_pop = 0x7f1003aa;
        public static final int label_personal_card_chat_pop = 0x7f1003ab;
        public static final int label_remove = 0x7f1003ac;
        public static final int label_voip_can_add_count_left = 0x7f1003ad;
        public static final int label_voip_meeting_chat_pop = 0x7f1003ae;
        public static final int language_setting = 0x7f1003af;
        public static final int last_login_time = 0x7f1003b0;
        public static final int last_modify_time = 0x7f1003b1;
        public static final int later_morning = 0x7f1003b2;
        public static final int latest_sessions = 0x7f1003b3;
        public static final int launcher_name = 0x7f1003b4;
        public static final int leave_group_member = 0x7f1003b5;
        public static final int left_btn_content = 0x7f1003b6;
        public static final int license_overdue = 0x7f1003b7;
        public static final int light_close = 0x7f1003b8;
        public static final int light_up = 0x7f1003b9;
        public static final int livenessExitLeftPromptText = 0x7f1003ba;
        public static final int livenessExitRightPromptText = 0x7f1003bb;
        public static final int livenessExitTitlePromptText = 0x7f1003bc;
        public static final int livenessHomePromptBlinkText = 0x7f1003bd;
        public static final int livenessHomePromptBrighterText = 0x7f1003be;
        public static final int livenessHomePromptCloserText = 0x7f1003bf;
        public static final int livenessHomePromptDarkerText = 0x7f1003c0;
        public static final int livenessHomePromptFaceEreaText = 0x7f1003c1;
        public static final int livenessHomePromptFrontalFaceInBoundingBoxText = 0x7f1003c2;
        public static final int livenessHomePromptFrontalFaceText = 0x7f1003c3;
        public static final int livenessHomePromptFurtherText = 0x7f1003c4;
        public static final int livenessHomePromptNoBacklightingText = 0x7f1003c5;
        public static final int livenessHomePromptNoEyesOcclusionText = 0x7f1003c6;
        public static final int livenessHomePromptNoMouthOcclusionText = 0x7f1003c7;
        public static final int livenessHomePromptNodText = 0x7f1003c8;
        public static final int livenessHomePromptOpenMouthText = 0x7f1003c9;
        public static final int livenessHomePromptShakeHeadText = 0x7f1003ca;
        public static final int livenessHomePromptStayStillText = 0x7f1003cb;
        public static final int livenessHomePromptVerticalText = 0x7f1003cc;
        public static final int livenessHomePromptWaitText = 0x7f1003cd;
        public static final int load_image_timeout = 0x7f1003ce;
        public static final int load_more = 0x7f1003cf;
        public static final int loading = 0x7f1003d0;
        public static final int local_file_view_item_download = 0x7f1003d1;
        public static final int local_file_view_item_img = 0x7f1003d2;
        public static final int local_file_view_item_memory = 0x7f1003d3;
        public static final int local_file_view_item_music = 0x7f1003d4;
        public static final int local_file_view_item_sdcard = 0x7f1003d5;
        public static final int local_file_view_item_video = 0x7f1003d6;
        public static final int location_fail = 0x7f1003d7;
        public static final int login = 0x7f1003d8;
        public static final int login_and_agree_policy_service_and_policy_privacy = 0x7f1003d9;
        public static final int login_copyright_text = 0x7f1003da;
        public static final int login_device_detail = 0x7f1003db;
        public static final int login_device_intro = 0x7f1003dc;
        public static final int login_device_manager = 0x7f1003dd;
        public static final int login_device_name = 0x7f1003de;
        public static final int login_device_status = 0x7f1003df;
        public static final int login_device_type = 0x7f1003e0;
        public static final int login_device_without_auth_meet_max_warn = 0x7f1003e1;
        public static final int login_fail = 0x7f1003e2;
        public static final int login_kick = 0x7f1003e3;
        public static final int login_message = 0x7f1003e4;
        public static final int login_no_mobile_warn = 0x7f1003e5;
        public static final int login_password = 0x7f1003e6;
        public static final int login_register = 0x7f1003e7;
        public static final int login_reset_password = 0x7f1003e8;
        public static final int login_success = 0x7f1003e9;
        public static final int login_text = 0x7f1003ea;
        public static final int login_title = 0x7f1003eb;
        public static final int login_use_password = 0x7f1003ec;
        public static final int login_user_face_bio = 0x7f1003ed;
        public static final int login_user_name = 0x7f1003ee;
        public static final int login_with_gesture_lock = 0x7f1003ef;
        public static final int login_with_id_and_pw = 0x7f1003f0;
        public static final int login_with_sms_code = 0x7f1003f1;
        public static final int logout = 0x7f1003f2;
        public static final int logout_app = 0x7f1003f3;
        public static final int low_strength_demo_prefix = 0x7f1003f4;
        public static final int low_strength_demo_suffix = 0x7f1003f5;
        public static final int lucky_red_envelope = 0x7f1003f6;
        public static final int make_share_url_done = 0x7f1003f7;
        public static final int make_tag_tip = 0x7f1003f8;
        public static final int male = 0x7f1003f9;
        public static final int manager = 0x7f1003fa;
        public static final int many_job_title = 0x7f1003fb;
        public static final int max_select_file_num = 0x7f1003fc;
        public static final int max_select_images = 0x7f1003fd;
        public static final int max_select_media = 0x7f1003fe;
        public static final int max_single_select_file_size = 0x7f1003ff;
        public static final int max_single_select_image_size = 0x7f100400;
        public static final int max_total_select_file_size = 0x7f100401;
        public static final int max_total_select_image_size = 0x7f100402;
        public static final int me = 0x7f100403;
        public static final int me_accept_friend_tip_head = 0x7f100404;
        public static final int me_accept_friend_tip_tail = 0x7f100405;
        public static final int meeting_action_cancel = 0x7f100406;
        public static final int meeting_action_invite = 0x7f100407;
        public static final int meeting_action_update = 0x7f100408;
        public static final int meeting_had_canceled = 0x7f100409;
        public static final int menu_cancel_top_chat = 0x7f10040a;
        public static final int menu_delete = 0x7f10040b;
        public static final int menu_tag_read = 0x7f10040c;
        public static final int menu_tag_unread = 0x7f10040d;
        public static final int menu_top_chat = 0x7f10040e;
        public static final int message_bing = 0x7f10040f;
        public static final int message_expired = 0x7f100410;
        public static final int message_quote = 0x7f100411;
        public static final int message_receiving = 0x7f100412;
        public static final int message_type_image = 0x7f100413;
        public static final int message_type_invite_join_org = 0x7f100414;
        public static final int message_type_link = 0x7f100415;
        public static final int message_type_sticker = 0x7f100416;
        public static final int micro_video_play_check_tip = 0x7f100417;
        public static final int minimize = 0x7f100418;
        public static final int minutes_show = 0x7f100419;
        public static final int mobile_client = 0x7f10041a;
        public static final int mobile_contact_card_wechat_hint = 0x7f10041b;
        public static final int mobile_mute = 0x7f10041c;
        public static final int mobile_network_warning = 0x7f10041d;
        public static final int mobile_notification_content_off = 0x7f10041e;
        public static final int mobile_notification_content_on = 0x7f10041f;
        public static final int mobile_num = 0x7f100420;
        public static final int modify_group_info_fail = 0x7f100421;
        public static final int modify_group_info_success = 0x7f100422;
        public static final int modify_group_name = 0x7f100423;
        public static final int modify_pay_password = 0x7f100424;
        public static final int modify_pay_pwd_successfully = 0x7f100425;
        public static final int modify_personal_info = 0x7f100426;
        public static final int more = 0x7f100427;
        public static final int more_chat_session = 0x7f100428;
        public static final int more_create_group_chat = 0x7f100429;
        public static final int more_entry_app = 0x7f10042a;
        public static final int more_item = 0x7f10042b;
        public static final int morning = 0x7f10042c;
        public static final int move = 0x7f10042d;
        public static final int move_to_current_folder = 0x7f10042e;
        public static final int move_up_cancel = 0x7f10042f;
        public static final int msg_not_forward_item_by_item_file_common_mode = 0x7f100430;
        public static final int msg_not_forward_item_by_item_file_permission_mode = 0x7f100431;
        public static final int msg_not_forward_multipart_file_common_mode = 0x7f100432;
        public static final int msg_not_forward_multipart_file_permission_mode = 0x7f100433;
        public static final int msg_sync_setting = 0x7f100434;
        public static final int msg_sync_setting_friendly_tip = 0x7f100435;
        public static final int mtrl_chip_close_icon_content_description = 0x7f100436;
        public static final int multi_select = 0x7f100437;
        public static final int multipart_chat = 0x7f100438;
        public static final int multipart_title_show_one = 0x7f100439;
        public static final int multipart_title_show_two = 0x7f10043a;
        public static final int multipart_transfer = 0x7f10043b;
        public static final int multiple_favorite_tip = 0x7f10043c;
        public static final int my = 0x7f10043d;
        public static final int my_bonus_point = 0x7f10043e;
        public static final int my_calendar = 0x7f10043f;
        public static final int my_ctid = 0x7f100440;
        public static final int my_dropbox = 0x7f100441;
        public static final int my_email = 0x7f100442;
        public static final int my_email_setting = 0x7f100443;
        public static final int my_file = 0x7f100444;
        public static final int my_red_envelope = 0x7f100445;
        public static final int my_service_app = 0x7f100446;
        public static final int my_share = 0x7f100447;
        public static final int my_tags = 0x7f100448;
        public static final int need_second_authentication_tip = 0x7f100449;
        public static final int network_error = 0x7f10044a;
        public static final int network_not_avaluable = 0x7f10044b;
        public static final int network_not_good = 0x7f10044c;
        public static final int network_timeout = 0x7f10044d;
        public static final int new_bing = 0x7f10044e;
        public static final int new_bing_text_input_tip = 0x7f10044f;
        public static final int new_device_auth = 0x7f100450;
        public static final int new_folder = 0x7f100451;
        public static final int new_friend_in_btn = 0x7f100452;
        public static final int new_message = 0x7f100453;
        public static final int new_message_notice = 0x7f100454;
        public static final int new_message_notification = 0x7f100455;
        public static final int new_not_equal_confirm = 0x7f100456;
        public static final int new_password = 0x7f100457;
        public static final int new_pwd_and_old_pwd_are_not_the_same = 0x7f100458;
        public static final int new_pwd_input_different = 0x7f100459;
        public static final int new_register = 0x7f10045a;
        public static final int new_version = 0x7f10045b;
        public static final int next_step = 0x7f10045c;
        public static final int nfc_enable_hint = 0x7f10045d;
        public static final int nickname = 0x7f10045e;
        public static final int nickname_too_long = 0x7f10045f;
        public static final int no_applying = 0x7f100460;
        public static final int no_data_temp = 0x7f100461;
        public static final int no_discussion = 0x7f100462;
        public static final int no_favorites = 0x7f100463;
        public static final int no_file_exist = 0x7f100464;
        public static final int no_friend_tip = 0x7f100465;
        public static final int no_message = 0x7f100466;
        public static final int no_more_messages = 0x7f100467;
        public static final int no_network_connection_toast = 0x7f100468;
        public static final int no_org_to_share = 0x7f100469;
        public static final int no_orgs_exist = 0x7f10046a;
        public static final int no_reply_yet = 0x7f10046b;
        public static final int no_result = 0x7f10046c;
        public static final int no_right_delete_file = 0x7f10046d;
        public static final int no_right_move_file = 0x7f10046e;
        public static final int no_right_ops_this_folder = 0x7f10046f;
        public static final int no_right_rename_file = 0x7f100470;
        public static final int no_sim_card = 0x7f100471;
        public static final int normal_red_envelope = 0x7f100472;
        public static final int not_allowed_cancel = 0x7f100473;
        public static final int not_allowed_delete_owner = 0x7f100474;
        public static final int not_allowed_download = 0x7f100475;
        public static final int not_dir_so_far = 0x7f100476;
        public static final int not_file_so_far = 0x7f100477;
        public static final int not_find_contact = 0x7f100478;
        public static final int not_had_confirmed = 0x7f100479;
        public static final int not_had_confirmed_title = 0x7f10047a;
        public static final int not_initialize = 0x7f10047b;
        public static final int not_install_any_apps = 0x7f10047c;
        public static final int not_install_sad_working = 0x7f10047d;
        public static final int not_need_face_valid = 0x7f10047e;
        public static final int not_select_any_chat_item = 0x7f10047f;
        public static final int not_select_any_data = 0x7f100480;
        public static final int not_setting = 0x7f100481;
        public static final int not_support_emoji = 0x7f100482;
        public static final int not_support_preview_online = 0x7f100483;
        public static final int not_support_preview_online_no_right = 0x7f100484;
        public static final int not_valid_intent = 0x7f100485;
        public static final int not_valid_url = 0x7f100486;
        public static final int not_yet_save_content = 0x7f100487;
        public static final int notice_cannot_close_all_biometric_authentication = 0x7f100488;
        public static final int notice_to_set_biometric_authentication = 0x7f100489;
        public static final int notice_to_set_system_biometric_authentication = 0x7f10048a;
        public static final int notification_setting_help = 0x7f10048b;
        public static final int notification_voip_tip = 0x7f10048c;
        public static final int now_earphone_mode = 0x7f10048d;
        public static final int offline_failed = 0x7f10048e;
        public static final int ok = 0x7f10048f;
        public static final int ok_with_num = 0x7f100490;
        public static final int old_password = 0x7f100491;
        public static final int old_pwd_incorrect = 0x7f100492;
        public static final int one_app_selected_at_lease = 0x7f100493;
        public static final int one_more_try = 0x7f100494;
        public static final int only_edit_by_admin = 0x7f100495;
        public static final int only_fetch_recent_msgs = 0x7f100496;
        public static final int only_group_owner_can_handle_members = 0x7f100497;
        public static final int open = 0x7f100498;
        public static final int open_by_other_app = 0x7f100499;
        public static final int open_by_system_explorer = 0x7f10049a;
        public static final int open_camera = 0x7f10049b;
        public static final int open_discussion_shiled_helper = 0x7f10049c;
        public static final int open_discussion_shiled_helper_tip = 0x7f10049d;
        public static final int open_font_size_sync_webview_successfully = 0x7f10049e;
        public static final int open_gesture_code = 0x7f10049f;
        public static final int open_ip_tip = 0x7f1004a0;
        public static final int open_setting_we_chat_sync_fail = 0x7f1004a1;
        public static final int open_via_other = 0x7f1004a2;
        public static final int open_video_failed = 0x7f1004a3;
        public static final int opened_burn_mode = 0x7f1004a4;
        public static final int opening_work_check_in = 0x7f1004a5;
        public static final int opt_fail = 0x7f1004a6;
        public static final int order_by_name = 0x7f1004a7;
        public static final int org_applying = 0x7f1004a8;
        public static final int org_file = 0x7f1004a9;
        public static final int org_invite = 0x7f1004aa;
        public static final int org_invite_to_share = 0x7f1004ab;
        public static final int org_owner_invite = 0x7f1004ac;
        public static final int org_qrcode_invite_member = 0x7f1004ad;
        public static final int org_share_invite_member = 0x7f1004ae;
        public static final int org_size_over_limit = 0x7f1004af;
        public static final int org_switcher = 0x7f1004b0;
        public static final int organization = 0x7f1004b1;
        public static final int organization_dropbox = 0x7f1004b2;
        public static final int orig_size = 0x7f1004b3;
        public static final int original_img = 0x7f1004b4;
        public static final int original_mobile_number = 0x7f1004b5;
        public static final int other_accept_friend_tip = 0x7f1004b6;
        public static final int other_files = 0x7f1004b7;
        public static final int other_login_way = 0x7f1004b8;
        public static final int others = 0x7f1004b9;
        public static final int over_jump = 0x7f1004ba;
        public static final int overdued = 0x7f1004bb;
        public static final int password_toggle_content_description = 0x7f1004bc;
        public static final int path_password_eye = 0x7f1004bd;
        public static final int path_password_eye_mask_strike_through = 0x7f1004be;
        public static final int path_password_eye_mask_visible = 0x7f1004bf;
        public static final int path_password_strike_through = 0x7f1004c0;
        public static final int pause = 0x7f1004c1;
        public static final int pause_download_file = 0x7f1004c2;
        public static final int pay_balance_by = 0x7f1004c3;
        public static final int pay_password_manager = 0x7f1004c4;
        public static final int pay_password_wrong = 0x7f1004c5;
        public static final int pc_client = 0x7f1004c6;
        public static final int pc_online_and_mute = 0x7f1004c7;
        public static final int pc_online_tip = 0x7f1004c8;
        public static final int peer_is_busy = 0x7f1004c9;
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
        public static final int person = 0x7f1004d6;
        public static final int personal_card = 0x7f1004d7;
        public static final int personal_contact_top_title_no_holder = 0x7f1004d8;
        public static final int personal_info_account_not_online = 0x7f1004d9;
        public static final int personal_info_account_status_initialize = 0x7f1004da;
        public static final int personal_info_compInfo = 0x7f1004db;
        public static final int personal_info_email = 0x7f1004dc;
        public static final int personal_info_employeeId = 0x7f1004dd;
        public static final int personal_info_mobile = 0x7f1004de;
        public static final int personal_info_no_email = 0x7f1004df;
        public static final int personal_info_no_mobile = 0x7f1004e0;
        public static final int personal_info_read_colleague_timeline = 0x7f1004e1;
        public static final int personal_info_send_message = 0x7f1004e2;
        public static final int personal_info_title = 0x7f1004e3;
        public static final int personal_invite_by_send_msg = 0x7f1004e4;
        public static final int personal_qrcode_hint = 0x7f1004e5;
        public static final int personal_qrcode_top_title = 0x7f1004e6;
        public static final int personal_qrcode_top_title_no_holder = 0x7f1004e7;
        public static final int phone_file = 0x7f1004e8;
        public static final int photo_album = 0x7f1004e9;
        public static final int photograph = 0x7f1004ea;
        public static final int pickerview_cancel = 0x7f1004eb;
        public static final int pickerview_day = 0x7f1004ec;
        public static final int pickerview_hours = 0x7f1004ed;
        public static final int pickerview_minutes = 0x7f1004ee;
        public static final int pickerview_month = 0x7f1004ef;
        public static final int pickerview_seconds = 0x7f1004f0;
        public static final int pickerview_submit = 0x7f1004f1;
        public static final int pickerview_year = 0x7f1004f2;
        public static final int play_ad_fail = 0x7f1004f3;
        public static final int please_add_tag = 0x7f1004f4;
        public static final int please_agree_policy_service_and_policy_privacy = 0x7f1004f5;
        public static final int please_create_org = 0x7f1004f6;
        public static final int please_fill_in_each_information = 0x7f1004f7;
        public static final int please_input = 0x7f1004f8;
        public static final int please_input_code = 0x7f1004f9;
        public static final int please_input_common_user_name = 0x7f1004fa;
        public static final int please_input_confirm_password = 0x7f1004fb;
        public static final int please_input_download_times = 0x7f1004fc;
        public static final int please_input_gesture_code = 0x7f1004fd;
        public static final int please_input_gesture_code_again = 0x7f1004fe;
        public static final int please_input_gesture_code_right = 0x7f1004ff;
        public static final int please_input_id_and_pw = 0x7f100500;
        public static final int please_input_id_card_number = 0x7f100501;
        public static final int please_input_legal_url = 0x7f100502;
        public static final int please_input_login_device_name = 0x7f100503;
        public static final int please_input_mobile = 0x7f100504;
        public static final int please_input_mobile_sms_code = 0x7f100505;
        public static final int please_input_modify_info = 0x7f100506;
        public static final int please_input_new_gesture_code = 0x7f100507;
        public static final int please_input_new_mobile = 0x7f100508;
        public static final int please_input_new_password = 0x7f100509;
        public static final int please_input_new_pay_password_tip = 0x7f10050a;
        public static final int please_input_old_gesture_code = 0x7f10050b;
        public static final int please_input_old_password = 0x7f10050c;
        public static final int please_input_original_pay_password_tip = 0x7f10050d;
        public static final int please_input_password = 0x7f10050e;
        public static final int please_input_receive_secure_code = 0x7f10050f;
        public static final int please_input_right_form = 0x7f100510;
        public static final int please_input_secure_code = 0x7f100511;
        public static final int please_input_valid_mobile = 0x7f100512;
        public static final int please_input_valid_times = 0x7f100513;
        public static final int please_radio_modify_info = 0x7f100514;
        public static final int please_select_dir = 0x7f100515;
        public static final int please_select_file = 0x7f100516;
        public static final int please_select_protect_area = 0x7f100517;
        public static final int please_set_6_digit_password_tip = 0x7f100518;
        public static final int please_set_pay_password_tip = 0x7f100519;
        public static final int please_verify_fingerprint = 0x7f10051a;
        public static final int please_verify_fingerprint_again = 0x7f10051b;
        public static final int pls_input_text = 0x7f10051c;
        public static final int point_num_store = 0x7f10051d;
        public static final int policy_and = 0x7f10051e;
        public static final int policy_other_book_brackets = 0x7f10051f;
        public static final int policy_privacy = 0x7f100520;
        public static final int policy_privacy_book_brackets = 0x7f100521;
        public static final int policy_service = 0x7f100522;
        public static final int policy_service_book_brackets = 0x7f100523;
        public static final int pop_voice_record_max_tip = 0x7f100524;
        public static final int portal = 0x7f100525;
        public static final int post_warn_uploading = 0x7f100526;
        public static final int press_talking = 0x7f100527;
        public static final int press_to_copy = 0x7f100528;
        public static final int preview = 0x7f100529;
        public static final int preview_code_incorrect = 0x7f10052a;
        public static final int preview_code_overdue = 0x7f10052b;
        public static final int preview_file_in_detail_view = 0x7f10052c;
        public static final int preview_online = 0x7f10052d;
        public static final int preview_text_size = 0x7f10052e;
        public static final int preview_text_size2 = 0x7f10052f;
        public static final int preview_text_size3 = 0x7f100530;
        public static final int preview_tip = 0x7f100531;
        public static final int preview_with_other_tip = 0x7f100532;
        public static final int public_area = 0x7f100533;
        public static final int public_no = 0x7f100534;
        public static final int public_yes = 0x7f100535;
        public static final int publish_text = 0x7f100536;
        public static final int push_cat_body = 0x7f100537;
        public static final int push_cat_head = 0x7f100538;
        public static final int push_message_setting = 0x7f100539;
        public static final int pwd_has_been_reset = 0x7f10053a;
        public static final int pwd_middle_level_tip = 0x7f10053b;
        public static final int pwd_require_incorrect = 0x7f10053c;
        public static final int pwd_strong_level_tip = 0x7f10053d;
        public static final int pwd_weak_level_tip = 0x7f10053e;
        public static final int qq = 0x7f10053f;
        public static final int qq_not_avaliable = 0x7f100540;
        public static final int qr_and_bar = 0x7f100541;
        public static final int qr_info_group = 0x7f100542;
        public static final int qr_login = 0x7f100543;
        public static final int qr_login_confirm = 0x7f100544;
        public static final int qr_login_security_tip = 0x7f100545;
        public static final int qr_login_to_admin = 0x7f100546;
        public static final int qr_login_to_bpm = 0x7f100547;
        public static final int qr_login_to_common = 0x7f100548;
        public static final int qr_login_to_pcweb = 0x7f100549;
        public static final int qr_overdue = 0x7f10054a;
        public static final int qr_postcard = 0x7f10054b;
        public static final int qrcode = 0x7f10054c;
        public static final int qrcode_name = 0x7f10054d;
        public static final int qrcode_recognition = 0x7f10054e;
        public static final int qrcode_result = 0x7f10054f;
        public static final int qrcode_result_tip = 0x7f100550;
        public static final int qrcode_wrong = 0x7f100551;
        public static final int qsy_cannot_into_meeting_by_phone = 0x7f100552;
        public static final int query_bing_and_reply_tip = 0x7f100553;
        public static final int query_group_error = 0x7f100554;
        public static final int query_history_network_error = 0x7f100555;
        public static final int query_service_menu_fail = 0x7f100556;
        public static final int qzone = 0x7f100557;
        public static final int random_set_encrypt_password = 0x7f100558;
        public static final int rationale_ask = 0x7f100559;
        public static final int rationale_ask_again = 0x7f10055a;
        public static final int re_download_file = 0x7f10055b;
        public static final int re_edit = 0x7f10055c;
        public static final int re_send_secure_code = 0x7f10055d;
        public static final int re_take_photo = 0x7f10055e;
        public static final int re_upload = 0x7f10055f;
        public static final int read_detailed = 0x7f100560;
        public static final int read_message_failed = 0x7f100561;
        public static final int read_only = 0x7f100562;
        public static final int read_only_discussion_setting_tip = 0x7f100563;
        public static final int read_only_mode = 0x7f100564;
        public static final int read_only_org_setting_tip = 0x7f100565;
        public static final int read_user_agreement_and_privacy_policy = 0x7f100566;
        public static final int receive_member_name = 0x7f100567;
        public static final int receive_member_tel = 0x7f100568;
        public static final int received_email_remind = 0x7f100569;
        public static final int receiver = 0x7f10056a;
        public static final int receiver_burn_msg_expired_tip = 0x7f10056b;
        public static final int recent_contacts = 0x7f10056c;
        public static final int recent_file = 0x7f10056d;
        public static final int recognize_fail = 0x7f10056e;
        public static final int recognizing = 0x7f10056f;
        public static final int reconnect = 0x7f100570;
        public static final int record_forbidden = 0x7f100571;
        public static final int recording_cancel_tip = 0x7f100572;
        public static final int recording_slide_up_tip = 0x7f100573;
        public static final int recording_video_too_short = 0x7f100574;
        public static final int recording_voice_too_short = 0x7f100575;
        public static final int recored_timeout = 0x7f100576;
        public static final int recored_too_short = 0x7f100577;
        public static final int red_envelop = 0x7f100578;
        public static final int red_envelope_congratulations_hint_limit = 0x7f100579;
        public static final int red_envelope_expired = 0x7f10057a;
        public static final int red_envelope_give_amount_limit = 0x7f10057b;
        public static final int red_envelope_give_count_limit = 0x7f10057c;
        public static final int red_envelope_grabbed_out_status = 0x7f10057d;
        public static final int red_envelope_had_been_grabbed = 0x7f10057e;
        public static final int red_envelope_had_been_grabbed_chat_tip = 0x7f10057f;
        public static final int red_envelope_had_been_grabbed_out = 0x7f100580;
        public static final int red_envelope_had_been_grabbed_out_chat_tip_end = 0x7f100581;
        public static final int red_envelope_had_rollback = 0x7f100582;
        public static final int red_envelope_roll_back = 0x7f100583;
        public static final int red_envelope_rollback_tip = 0x7f100584;
        public static final int red_envelope_saved_tip = 0x7f100585;
        public static final int red_envelope_the_luckiest = 0x7f100586;
        public static final int redownload_ctid = 0x7f100587;
        public static final int refresh = 0x7f100588;
        public static final int register_open = 0x7f100589;
        public static final int reject = 0x7f10058a;
        public static final int release_cancel = 0x7f10058b;
        public static final int release_pull_to_refresh = 0x7f10058c;
        public static final int release_searching = 0x7f10058d;
        public static final int relieve_friend = 0x7f10058e;
        public static final int relogin_email = 0x7f10058f;
        public static final int remark_setting = 0x7f100590;
        public static final int remind_later = 0x7f100591;
        public static final int remoing_data_fail = 0x7f100592;
        public static final int remove_app = 0x7f100593;
        public static final int remove_app_fail = 0x7f100594;
        public static final int remove_app_submit = 0x7f100595;
        public static final int remove_group_member_db_fail = 0x7f100596;
        public static final int remove_group_member_db_success = 0x7f100597;
        public static final int remove_group_member_network_fail = 0x7f100598;
        public static final int rename = 0x7f100599;
        public static final int require_auth_basic_content = 0x7f10059a;
        public static final int require_auth_content = 0x7f10059b;
        public static final int require_auth_content_access_fine_location = 0x7f10059c;
        public static final int require_auth_content_need_reload = 0x7f10059d;
        public static final int require_auth_title = 0x7f10059e;
        public static final int reset = 0x7f10059f;
        public static final int reset_Gesture = 0x7f1005a0;
        public static final int reset_credentials_error_msg = 0x7f1005a1;
        public static final int reset_password = 0x7f1005a2;
        public static final int reset_successfully = 0x7f1005a3;
        public static final int retry = 0x7f1005a4;
        public static final int revert_voip = 0x7f1005a5;
        public static final int right_btn_content = 0x7f1005a6;
        public static final int roaming_history_messages = 0x7f1005a7;
        public static final int roll_money = 0x7f1005a8;
        public static final int romaing_messages = 0x7f1005a9;
        public static final int romaing_messages_network_fail = 0x7f1005aa;
        public static final int romaing_messages_success = 0x7f1005ab;
        public static final int save = 0x7f1005ac;
        public static final int save_image_to_mobile_fail = 0x7f1005ad;
        public static final int save_image_to_mobile_success = 0x7f1005ae;
        public static final int save_img = 0x7f1005af;
        public static final int save_micro_video_to_mobile_fail = 0x7f1005b0;
        public static final int save_micro_video_to_mobile_success = 0x7f1005b1;
        public static final int save_qrcode_img = 0x7f1005b2;
        public static final int save_success = 0x7f1005b3;
        public static final int save_to_current_folder = 0x7f1005b4;
        public static final int save_to_dropbox = 0x7f1005b5;
        public static final int save_to_mobile = 0x7f1005b6;
        public static final int save_to_phone = 0x7f1005b7;
        public static final int save_wrong = 0x7f1005b8;
        public static final int scan_text = 0x7f1005b9;
        public static final int searchSuccess = 0x7f1005ba;
        public static final int search_action = 0x7f1005bb;
        public static final int search_app = 0x7f1005bc;
        public static final int search_bing_with_contact_tip = 0x7f1005bd;
        public static final int search_contact = 0x7f1005be;
        public static final int search_contact_group = 0x7f1005bf;
        public static final int search_contact_group_message_app = 0x7f1005c0;
        public static final int search_contact_group_message_app_bing = 0x7f1005c1;
        public static final int search_discussion = 0x7f1005c2;
        public static final int search_favorite_no_result = 0x7f1005c3;
        public static final int search_file_name = 0x7f1005c4;
        public static final int search_hint = 0x7f1005c5;
        public static final int search_menu_title = 0x7f1005c6;
        public static final int search_no_result = 0x7f1005c7;
        public static final int search_select_contact_prefix = 0x7f1005c8;
        public static final int search_select_contact_suffix = 0x7f1005c9;
        public static final int search_tip = 0x7f1005ca;
        public static final int search_title_app = 0x7f1005cb;
        public static final int search_title_bing = 0x7f1005cc;
        public static final int search_title_chat = 0x7f1005cd;
        public static final int search_title_group = 0x7f1005ce;
        public static final int search_title_user = 0x7f1005cf;
        public static final int search_user_too_much = 0x7f1005d0;
        public static final int secure_code_sent_successfully = 0x7f1005d1;
        public static final int select = 0x7f1005d2;
        public static final int select_all = 0x7f1005d3;
        public static final int select_conf_mode = 0x7f1005d4;
        public static final int select_contact_max_tip = 0x7f1005d5;
        public static final int select_contact_title = 0x7f1005d6;
        public static final int select_contacts = 0x7f1005d7;
        public static final int select_discussion_max_tip = 0x7f1005d8;
        public static final int select_discussion_tip = 0x7f1005d9;
        public static final int select_discussions = 0x7f1005da;
        public static final int select_file = 0x7f1005db;
        public static final int select_image = 0x7f1005dc;
        public static final int select_login_method_content = 0x7f1005dd;
        public static final int select_period_forever = 0x7f1005de;
        public static final int select_resend_title = 0x7f1005df;
        public static final int select_send_title = 0x7f1005e0;
        public static final int select_user_zero = 0x7f1005e1;
        public static final int select_video_duration_max = 0x7f1005e2;
        public static final int selected_favorite_count = 0x7f1005e3;
        public static final int selected_list_is_empty = 0x7f1005e4;
        public static final int self = 0x7f1005e5;
        public static final int self_Home_tab_name = 0x7f1005e6;
        public static final int send_app_to_contact = 0x7f1005e7;
        public static final int send_card = 0x7f1005e8;
        public static final int send_email = 0x7f1005e9;
        public static final int send_file_limit_tip = 0x7f1005ea;
        public static final int send_file_sms_to_receiver = 0x7f1005eb;
        public static final int send_from = 0x7f1005ec;
        public static final int send_link = 0x7f1005ed;
        public static final int send_my_card = 0x7f1005ee;
        public static final int send_ok = 0x7f1005ef;
        public static final int send_receiver_red_envelope = 0x7f1005f0;
        public static final int send_red_envelope_successfully = 0x7f1005f1;
        public static final int send_secure_code = 0x7f1005f2;
        public static final int send_sms_success = 0x7f1005f3;
        public static final int send_success = 0x7f1005f4;
        public static final int send_to = 0x7f1005f5;
        public static final int send_to_app = 0x7f1005f6;
        public static final int send_to_contact = 0x7f1005f7;
        public static final int sender = 0x7f1005f8;
        public static final int sender_burn_msg_expired_tip = 0x7f1005f9;
        public static final int services_im = 0x7f1005fa;
        public static final int session = 0x7f1005fb;
        public static final int session_invalid = 0x7f1005fc;
        public static final int session_invalid_discussion_dimissed = 0x7f1005fd;
        public static final int session_invalid_discussion_kicked = 0x7f1005fe;
        public static final int session_invalid_serve_no = 0x7f1005ff;
        public static final int session_multipart_chat = 0x7f100600;
        public static final int session_popview_title = 0x7f100601;
        public static final int session_title_voip_meeting = 0x7f100602;
        public static final int session_txt_receive_new_msg = 0x7f100603;
        public static final int session_txt_send_new_msg = 0x7f100604;
        public static final int set_drop_rw = 0x7f100605;
        public static final int set_face_negative_successful = 0x7f100606;
        public static final int set_login_device_name = 0x7f100607;
        public static final int set_mute_error = 0x7f100608;
        public static final int set_only_fetch_recent_msgs_alert = 0x7f100609;
        public static final int set_pay_password = 0x7f10060a;
        public static final int set_self_password = 0x7f10060b;
        public static final int set_share_password_content = 0x7f10060c;
        public static final int set_text_size = 0x7f10060d;
        public static final int set_top_chat = 0x7f10060e;
        public static final int setting = 0x7f10060f;
        public static final int setting_notify_fail = 0x7f100610;
        public static final int setting_success = 0x7f100611;
        public static final int sex = 0x7f100612;
        public static final int share = 0x7f100613;
        public static final int share_alert_tip = 0x7f100614;
        public static final int share_by_encrypt = 0x7f100615;
        public static final int share_by_other_app = 0x7f100616;
        public static final int share_by_public = 0x7f100617;
        public static final int share_external = 0x7f100618;
        public static final int share_file_encrypt_tip = 0x7f100619;
        public static final int share_file_name = 0x7f10061a;
        public static final int share_file_notice = 0x7f10061b;
        public static final int share_file_plublic_tip = 0x7f10061c;
        public static final int share_file_url = 0x7f10061d;
        public static final int share_flie_password = 0x7f10061e;
        public static final int share_result_tip = 0x7f10061f;
        public static final int share_success = 0x7f100620;
        public static final int share_to_circle = 0x7f100621;
        public static final int share_to_qq = 0x7f100622;
        public static final int share_to_qq_zone = 0x7f100623;
        public static final int share_to_wb = 0x7f100624;
        public static final int share_to_wx = 0x7f100625;
        public static final int share_to_wx_circle = 0x7f100626;
        public static final int share_use_of_term = 0x7f100627;
        public static final int shield_session_unread_prefix_tag = 0x7f100628;
        public static final int show_details = 0x7f100629;
        public static final int show_watermark = 0x7f10062a;
        public static final int silence = 0x7f10062b;
        public static final int simple_version = 0x7f10062c;
        public static final int simplified_chinese = 0x7f10062d;
        public static final int single_select = 0x7f10062e;
        public static final int sms = 0x7f10062f;
        public static final int someone_create_audio_meeting = 0x7f100630;
        public static final int someone_notifies_me = 0x7f100631;
        public static final int sorted_by_name = 0x7f100632;
        public static final int sorted_by_time = 0x7f100633;
        public static final int sorted_category = 0x7f100634;
        public static final int sorted_type_title = 0x7f100635;
        public static final int source = 0x7f100636;
        public static final int source_google = 0x7f100637;
        public static final int source_youdao = 0x7f100638;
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
        public static final int standar = 0x7f10064a;
        public static final int star = 0x7f10064b;
        public static final int start_bing = 0x7f10064c;
        public static final int start_downloading_file = 0x7f10064d;
        public static final int start_meeting = 0x7f10064e;
        public static final int start_pull_to_refresh = 0x7f10064f;
        public static final int start_voip_conf = 0x7f100650;
        public static final int status_bar_notification_info_overflow = 0x7f100651;
        public static final int step_to_dev_mode_left = 0x7f100652;
        public static final int sweep_qrcode = 0x7f100653;
        public static final int switch_account = 0x7f100654;
        public static final int switch_camera_fail = 0x7f100655;
        public static final int switch_contact_view_show_mode = 0x7f100656;
        public static final int switch_current_org = 0x7f100657;
        public static final int switch_earphone_mode = 0x7f100658;
        public static final int switch_loud_speak_failed = 0x7f100659;
        public static final int switch_orgs = 0x7f10065a;
        public static final int switch_speaker_mode = 0x7f10065b;
        public static final int sxf_vpn = 0x7f10065c;
        public static final int sync_app_db_fail = 0x7f10065d;
        public static final int sync_app_success = 0x7f10065e;
        public static final int sync_check_fail_record = 0x7f10065f;
        public static final int sync_contact_db_fail = 0x7f100660;
        public static final int sync_contact_fail = 0x7f100661;
        public static final int sync_contact_message = 0x7f100662;
        public static final int sync_contact_no_mobile = 0x7f100663;
        public static final int sync_contact_success = 0x7f100664;
        public static final int sync_contact_title = 0x7f100665;
        public static final int sync_contact_to_mobile = 0x7f100666;
        public static final int sync_duration = 0x7f100667;
        public static final int sync_fail = 0x7f100668;
        public static final int sync_fail_record = 0x7f100669;
        public static final int sync_finish = 0x7f10066a;
        public static final int sync_group_db_fail = 0x7f10066b;
        public static final int sync_group_fail = 0x7f10066c;
        public static final int sync_group_success = 0x7f10066d;
        public static final int sync_max_alert = 0x7f10066e;
        public static final int sync_success = 0x7f10066f;
        public static final int sync_wechat_message = 0x7f100670;
        public static final int syncing_contact = 0x7f100671;
        public static final int system_message = 0x7f100672;
        public static final int system_notice = 0x7f100673;
        public static final int system_notice_discussion_dismissed = 0x7f100674;
        public static final int system_notice_discussion_kicked = 0x7f100675;
        public static final int system_notice_discussion_kicked_no_operator = 0x7f100676;
        public static final int system_notice_org_discussion_dismissed = 0x7f100677;
        public static final int tag = 0x7f100678;
        public static final int tangsdk_audio_left_msg = 0x7f100679;
        public static final int tangsdk_audio_not_join_msg = 0x7f10067a;
        public static final int tangsdk_audio_reject_call_msg = 0x7f10067b;
        public static final int tangsdk_call_state_connecting = 0x7f10067c;
        public static final int tangsdk_call_state_end = 0x7f10067d;
        public static final int tangsdk_call_state_waiting = 0x7f10067e;
        public static final int tangsdk_call_will_soon_end = 0x7f10067f;
        public static final int tangsdk_cancel_btn_title = 0x7f100680;
        public static final int tangsdk_chat_audio_click_into_call_msg = 0x7f100681;
        public static final int tangsdk_chat_audio_handfree_msg = 0x7f100682;
        public static final int tangsdk_chat_audio_mute_msg = 0x7f100683;
        public static final int tangsdk_chat_audio_open_camera_msg = 0x7f100684;
        public static final int tangsdk_chat_audio_receive_btn_title = 0x7f100685;
        public static final int tangsdk_chat_audio_reconnect_msg = 0x7f100686;
        public static final int tangsdk_chat_audio_switch_phone_msg = 0x7f100687;
        public static final int tangsdk_chat_audio_use_phone_msg = 0x7f100688;
        public static final int tangsdk_chat_audio_use_voip_msg = 0x7f100689;
        public static final int tangsdk_china = 0x7f10068a;
        public static final int tangsdk_common_back_btn_title = 0x7f10068b;
        public static final int tangsdk_connecting_msg = 0x7f10068c;
        public static final int tangsdk_continue_btn_text = 0x7f10068d;
        public static final int tangsdk_country_code = 0x7f10068e;
        public static final int tangsdk_current_same_as_select_phone = 0x7f10068f;
        public static final int tangsdk_current_same_as_select_voip = 0x7f100690;
        public static final int tangsdk_desktopshare_title_default = 0x7f100691;
        public static final int tangsdk_desktopshare_title_format = 0x7f100692;
        public static final int tangsdk_dialpad_edittext_hint = 0x7f100693;
        public static final int tangsdk_group_call_request = 0x7f100694;
        public static final int tangsdk_i_know_it = 0x7f100695;
        public static final int tangsdk_network_invalid_prompt = 0x7f100696;
        public static final int tangsdk_network_weak_advice_switch_to_phone = 0x7f100697;
        public static final int tangsdk_no_answer_long_time_prompt = 0x7f100698;
        public static final int tangsdk_no_camera_permission_prompt = 0x7f100699;
        public static final int tangsdk_not_wifi_prompt = 0x7f10069a;
        public static final int tangsdk_p2p_call_request = 0x7f10069b;
        public static final int tangsdk_prompt_text = 0x7f10069c;
        public static final int tangsdk_receive_video_text = 0x7f10069d;
        public static final int tangsdk_reconnect_failed = 0x7f10069e;
        public static final int tangsdk_slide_gesture_screen = 0x7f10069f;
        public static final int tangsdk_start_call_btn_text = 0x7f1006a0;
        public static final int tangsdk_switch_to_phone_call_failed = 0x7f1006a1;
        public static final int tangsdk_switch_to_phone_call_success = 0x7f1006a2;
        public static final int tangsdk_view_desk_share_text = 0x7f1006a3;
        public static final int tangsdk_view_video_text = 0x7f1006a4;
        public static final int tangsdk_voice_voip_type = 0x7f1006a5;
        public static final int tangsdk_wait_phone_call = 0x7f1006a6;
        public static final int tangsdk_wait_switch_to_voip = 0x7f1006a7;
        public static final int tangsdk_waitting_peer_answer = 0x7f1006a8;
        public static final int tel = 0x7f1006a9;
        public static final int tel_name = 0x7f1006aa;
        public static final int test_share_url = 0x7f1006ab;
        public static final int text = 0x7f1006ac;
        public static final int text_show_original = 0x7f1006ad;
        public static final int text_size = 0x7f1006ae;
        public static final int text_translate = 0x7f1006af;
        public static final int text_translating = 0x7f1006b0;
        public static final int this_message_source = 0x7f1006b1;
        public static final int tip = 0x7f1006b2;
        public static final int tip_applying_org = 0x7f1006b3;
        public static final int tip_approved_to_join_org = 0x7f1006b4;
        public static final int tip_approved_to_join_org_by_admin = 0x7f1006b5;
        public static final int tip_camera_fail_no_auth = 0x7f1006b6;
        public static final int tip_history_list_item_audio_title = 0x7f1006b7;
        public static final int tip_history_list_item_video_title = 0x7f1006b8;
        public static final int tip_invite_friend = 0x7f1006b9;
        public static final int tip_new_version = 0x7f1006ba;
        public static final int tip_not_initialize = 0x7f1006bb;
        public static final int tip_not_online = 0x7f1006bc;
        public static final int tip_org_end_key = 0x7f1006bd;
        public static final int tip_qrcode_expire = 0x7f1006be;
        public static final int tip_record_fail_no_auth = 0x7f1006bf;
        public static final int tip_rejected_someone_to_join_org = 0x7f1006c0;
        public static final int tip_rejected_to_join_org = 0x7f1006c1;
        public static final int tip_rejected_to_join_org_end_key = 0x7f1006c2;
        public static final int tip_search_app_not_installed = 0x7f1006c3;
        public static final int tip_send_video = 0x7f1006c4;
        public static final int tip_talk_content = 0x7f1006c5;
        public static final int tip_undo_message = 0x7f1006c6;
        public static final int tip_undo_message_from_service_app = 0x7f1006c7;
        public static final int tip_version_is_latest = 0x7f1006c8;
        public static final int tip_voip_cancel_peer = 0x7f1006c9;
        public static final int tip_voip_cancel_self = 0x7f1006ca;
        public static final int tip_voip_failed_other = 0x7f1006cb;
        public static final int tip_voip_failed_self = 0x7f1006cc;
        public static final int tip_voip_reject_peer = 0x7f1006cd;
        public static final int tip_voip_reject_self = 0x7f1006ce;
        public static final int title_discussion = 0x7f1006cf;
        public static final int title_edit_vpn = 0x7f1006d0;
        public static final int title_group_avatar = 0x7f1006d1;
        public static final int title_group_detail = 0x7f1006d2;
        public static final int title_group_detail_modify = 0x7f1006d3;
        public static final int title_group_name = 0x7f1006d4;
        public static final int title_group_name_modify = 0x7f1006d5;
        public static final int title_login_device_auth = 0x7f1006d6;
        public static final int title_notification_bar = 0x7f1006d7;
        public static final int title_select_vpn = 0x7f1006d8;
        public static final int title_settings_dialog = 0x7f1006d9;
        public static final int title_share_file = 0x7f1006da;
        public static final int title_warm_tip = 0x7f1006db;
        public static final int to_bitmap_fail = 0x7f1006dc;
        public static final int toast_read_info = 0x7f1006dd;
        public static final int toast_select_voip_conf_max = 0x7f1006de;
        public static final int top_bonus_point_champion_list = 0x7f1006df;
        public static final int total_coast = 0x7f1006e0;
        public static final int total_page = 0x7f1006e1;
        public static final int touch_to_send = 0x7f1006e2;
        public static final int traditional_chinese = 0x7f1006e3;
        public static final int trans_break = 0x7f1006e4;
        public static final int transaction_assistant = 0x7f1006e5;
        public static final int transaction_info = 0x7f1006e6;
        public static final int transfer_file = 0x7f1006e7;
        public static final int transfer_group_owner = 0x7f1006e8;
        public static final int transfer_msg_and_create_discussion = 0x7f1006e9;
        public static final int transfer_msg_select_multi_chat = 0x7f1006ea;
        public static final int transfer_msg_select_one_chat = 0x7f1006eb;
        public static final int transform_cancel = 0x7f1006ec;
        public static final int translate_content_no_found = 0x7f1006ed;
        public static final int translating_voice_to_text = 0x7f1006ee;
        public static final int try_again = 0x7f1006ef;
        public static final int try_update_next_time = 0x7f1006f0;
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
        public static final int type = 0x7f100704;
        public static final int undo = 0x7f100705;
        public static final int undo_message_expire_time = 0x7f100706;
        public static final int unit_ge = 0x7f100707;
        public static final int unknown = 0x7f100708;
        public static final int unknown_message = 0x7f100709;
        public static final int unknown_message_session_text = 0x7f10070a;
        public static final int unread_chat_msg_tip = 0x7f10070b;
        public static final int unread_discussion_notify_tip = 0x7f10070c;
        public static final int until_day = 0x7f10070d;
        public static final int update_avatar_fail = 0x7f10070e;
        public static final int update_avatar_success = 0x7f10070f;
        public static final int update_contact_info_success = 0x7f100710;
        public static final int update_contact_tel_has_existed = 0x7f100711;
        public static final int update_design = 0x7f100712;
        public static final int update_face_negative_successful = 0x7f100713;
        public static final int update_group_avatar_fail = 0x7f100714;
        public static final int update_success = 0x7f100715;
        public static final int updating_avatar = 0x7f100716;
        public static final int updating_contact_info = 0x7f100717;
        public static final int updating_preview = 0x7f100718;
        public static final int upload = 0x7f100719;
        public static final int upload_avatar_fail = 0x7f10071a;
        public static final int upload_continue = 0x7f10071b;
        public static final int upload_dropbox_file_error = 0x7f10071c;
        public static final int upload_file_error = 0x7f10071d;
        public static final int upload_qsy_log = 0x7f10071e;
        public static final int upload_qsy_log_ask = 0x7f10071f;
        public static final int upsdk_app_download_info_new = 0x7f100720;
        public static final int upsdk_app_download_installing = 0x7f100721;
        public static final int upsdk_app_size = 0x7f100722;
        public static final int upsdk_app_version = 0x7f100723;
        public static final int upsdk_appstore_install = 0x7f100724;
        public static final int upsdk_apptouch_store_url = 0x7f100725;
        public static final int upsdk_cancel = 0x7f100726;
        public static final int upsdk_checking_update_prompt = 0x7f100727;
        public static final int upsdk_choice_update = 0x7f100728;
        public static final int upsdk_detail = 0x7f100729;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f10072a;
        public static final int upsdk_mobile_dld_warn = 0x7f10072b;
        public static final int upsdk_no_available_network_prompt_toast = 0x7f10072c;
        public static final int upsdk_ota_app_name = 0x7f10072d;
        public static final int upsdk_ota_cancel = 0x7f10072e;
        public static final int upsdk_ota_force_cancel_new = 0x7f10072f;
        public static final int upsdk_ota_notify_updatebtn = 0x7f100730;
        public static final int upsdk_ota_title = 0x7f100731;
        public static final int upsdk_storage_utils = 0x7f100732;
        public static final int upsdk_store_url = 0x7f100733;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f100734;
        public static final int upsdk_third_app_dl_install_failed = 0x7f100735;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f100736;
        public static final int upsdk_update_check_no_new_version = 0x7f100737;
        public static final int use_balance_give_body = 0x7f100738;
        public static final int use_balance_give_end = 0x7f100739;
        public static final int use_balance_give_start = 0x7f10073a;
        public static final int use_ip_request = 0x7f10073b;
        public static final int use_photo = 0x7f10073c;
        public static final int user_agreement = 0x7f10073d;
        public static final int user_agreement_and_privacy_policy_children_content = 0x7f10073e;
        public static final int user_agreement_and_privacy_policy_content = 0x7f10073f;
        public static final int user_agreement_and_privacy_policy_reject_exit_app = 0x7f100740;
        public static final int user_agreement_and_privacy_policy_reject_title = 0x7f100741;
        public static final int user_agreement_and_privacy_policy_title = 0x7f100742;
        public static final int user_discussion_dropbox = 0x7f100743;
        public static final int user_dropbox = 0x7f100744;
        public static final int user_has_been_removed = 0x7f100745;
        public static final int user_not_find = 0x7f100746;
        public static final int user_read = 0x7f100747;
        public static final int user_red_envelope = 0x7f100748;
        public static final int user_red_envelope_peer_grabbed_status = 0x7f100749;
        public static final int user_red_envelope_peer_not_grab = 0x7f10074a;
        public static final int user_red_envelope_self_grabbed = 0x7f10074b;
        public static final int user_red_envelope_self_grabbed_status = 0x7f10074c;
        public static final int user_un_read = 0x7f10074d;
        public static final int username_or_password_not_allowed_empty = 0x7f10074e;
        public static final int using_send_msg = 0x7f10074f;
        public static final int valid = 0x7f100750;
        public static final int valid_code_overdue = 0x7f100751;
        public static final int valid_forever = 0x7f100752;
        public static final int valid_in_times = 0x7f100753;
        public static final int valid_info = 0x7f100754;
        public static final int valid_login_password = 0x7f100755;
        public static final int valid_login_password_hint = 0x7f100756;
        public static final int valid_password = 0x7f100757;
        public static final int valid_time_hint = 0x7f100758;
        public static final int valid_times_error_tip = 0x7f100759;
        public static final int valid_until = 0x7f10075a;
        public static final int verify_fail = 0x7f10075b;
        public static final int verify_fingerprint_too_frequently = 0x7f10075c;
        public static final int verify_ing = 0x7f10075d;
        public static final int verify_success = 0x7f10075e;
        public static final int vibrate = 0x7f10075f;
        public static final int video = 0x7f100760;
        public static final int video2 = 0x7f100761;
        public static final int video_meeting = 0x7f100762;
        public static final int voice = 0x7f100763;
        public static final int voice_phone = 0x7f100764;
        public static final int voice_speak = 0x7f100765;
        public static final int voice_translate = 0x7f100766;
        public static final int voice_translate_english = 0x7f100767;
        public static final int voice_translate_failed = 0x7f100768;
        public static final int voice_translate_language_switch_tip = 0x7f100769;
        public static final int voice_translate_mandarin = 0x7f10076a;
        public static final int voice_translating = 0x7f10076b;
        public static final int voip_calling_expired = 0x7f10076c;
        public static final int voip_meeting_end_tip_peer = 0x7f10076d;
        public static final int voip_meeting_end_tip_self = 0x7f10076e;
        public static final int voip_meeting_has_canceled_peer = 0x7f10076f;
        public static final int voip_meeting_has_canceled_self = 0x7f100770;
        public static final int voip_meeting_has_rejected_peer = 0x7f100771;
        public static final int voip_meeting_has_rejected_self = 0x7f100772;
        public static final int voip_network_not_good_tip = 0x7f100773;
        public static final int voip_not_received_tip = 0x7f100774;
        public static final int voip_reconnect_failed = 0x7f100775;
        public static final int voip_search_tip = 0x7f100776;
        public static final int voip_tip_invite_join_audio_meeting = 0x7f100777;
        public static final int voip_tip_invite_join_video_meeting = 0x7f100778;
        public static final int voip_tip_wait_peer_accept = 0x7f100779;
        public static final int voip_video_meeting = 0x7f10077a;
        public static final int voip_voice_meeting = 0x7f10077b;
        public static final int vpn_account = 0x7f10077c;
        public static final int vpn_account_empty = 0x7f10077d;
        public static final int vpn_addr_empty = 0x7f10077e;
        public static final int vpn_address = 0x7f10077f;
        public static final int vpn_auth_error_by_bf = 0x7f100780;
        public static final int vpn_auth_error_by_others = 0x7f100781;
        public static final int vpn_auth_error_by_wrong_pwd = 0x7f100782;
        public static final int vpn_auth_wrong_alert = 0x7f100783;
        public static final int vpn_disconnect_status_need_handle = 0x7f100784;
        public static final int vpn_goto_settings = 0x7f100785;
        public static final int vpn_init_error = 0x7f100786;
        public static final int vpn_login_fail = 0x7f100787;
        public static final int vpn_login_success = 0x7f100788;
        public static final int vpn_logout_fail = 0x7f100789;
        public static final int vpn_logout_success = 0x7f10078a;
        public static final int vpn_no_list = 0x7f10078b;
        public static final int vpn_openvpn_type_label = 0x7f10078c;
        public static final int vpn_password_label = 0x7f10078d;
        public static final int vpn_port = 0x7f10078e;
        public static final int vpn_port_empty = 0x7f10078f;
        public static final int vpn_port_invalid = 0x7f100790;
        public static final int vpn_port_label = 0x7f100791;
        public static final int vpn_pwd = 0x7f100792;
        public static final int vpn_pwd_empty = 0x7f100793;
        public static final int vpn_route_name_label = 0x7f100794;
        public static final int vpn_route_setting = 0x7f100795;
        public static final int vpn_save_success = 0x7f100796;
        public static final int vpn_server_address_label = 0x7f100797;
        public static final int vpn_setting = 0x7f100798;
        public static final int vpn_settings_invalid = 0x7f100799;
        public static final int vpn_sxfvpn_type_label = 0x7f10079a;
        public static final int vpn_too_frequent = 0x7f10079b;
        public static final int vpn_type_label = 0x7f10079c;
        public static final int vpn_username_label = 0x7f10079d;
        public static final int vpn_username_or_pwd_not_valid = 0x7f10079e;
        public static final int waiting_download = 0x7f10079f;
        public static final int wallet = 0x7f1007a0;
        public static final int wallet_balance_not_enough = 0x7f1007a1;
        public static final int watch_low_strength_demo = 0x7f1007a2;
        public static final int watermark_setting_tip = 0x7f1007a3;
        public static final int web_cannot_view = 0x7f1007a4;
        public static final int web_float = 0x7f1007a5;
        public static final int web_un_float = 0x7f1007a6;
        public static final int web_un_float_successfully = 0x7f1007a7;
        public static final int web_url_confirm_right = 0x7f1007a8;
        public static final int web_url_maybe_wrong = 0x7f1007a9;
        public static final int web_wrong_reload = 0x7f1007aa;
        public static final int webview_float_action_helper = 0x7f1007ab;
        public static final int webview_float_action_helper_tip1 = 0x7f1007ac;
        public static final int webview_float_action_helper_tip2 = 0x7f1007ad;
        public static final int webview_text_size_modify_warn_tip = 0x7f1007ae;
        public static final int wechat_emp_no = 0x7f1007af;
        public static final int when_opening_client = 0x7f1007b0;
        public static final int whether_open_this_url = 0x7f1007b1;
        public static final int without_auth_label = 0x7f1007b2;
        public static final int workplace = 0x7f1007b3;
        public static final int workplus_friends = 0x7f1007b4;
        public static final int wx = 0x7f1007b5;
        public static final int wx_friends = 0x7f1007b6;
        public static final int wx_not_avaliable = 0x7f1007b7;
        public static final int year_label = 0x7f1007b8;
        public static final int yesterday = 0x7f1007b9;
        public static final int you = 0x7f1007ba;
        public static final int you_become_owner = 0x7f1007bb;
        public static final int you_received_a_message = 0x7f1007bc;

        private string() {
        }
    }

    /**
     * Holds only int constants, one per name. The class is final and its only constructor is private,
     * so it is never instantiated or subclassed; every use goes through the static fields. Each field
     * is a static final int set from a literal, which makes it a compile-time constant. Java copies
     * such a value into every class that reads it, so a value changed here reaches a caller only once
     * that caller is compiled against this file. The same property lets any of these fields stand
     * directly as a case label in a switch statement.
     */
    public static final class id {
        /**
         * Values start at 2131296256 and rise by exactly one per field in the order written. No two
         * fields share a value, so a switch over any set of these constants never has duplicate case
         * labels. Every value is positive and far below Integer.MAX_VALUE (2147483647), so signed
         * comparisons and small offsets from them cannot overflow.
         */
        public static final int ALT = 2131296256;
        public static final int Aa_layout = 2131296257;
        public static final int BaseQuickAdapter_databinding_support = 2131296258;
        public static final int BaseQuickAdapter_dragging_support = 2131296259;
        public static final int BaseQuickAdapter_swiping_support = 2131296260;
        public static final int BaseQuickAdapter_viewholder_support = 2131296261;
        /**
         * Fields are ordered by comparing names character by character on their char codes, as
         * String.compareTo does. Upper-case letters sort ahead of lower-case ones, so CTRL
         * (2131296262) comes before Emoji_GridView (2131296263) even though both start with capitals.
         * Within the capitals, the second letter decides: ALT precedes Aa_layout because 'L' sorts
         * before 'a'.
         */
        public static final int CTRL = 2131296262;
        public static final int Emoji_GridView = 2131296263;
        /**
         * FUNCTION (2131296264) precedes FixedBehind (2131296265) because 'U' has a lower char code
         * than 'i'. The same rule puts META ahead of MatchLayout and SHOW_ALL ahead of SYM and Scale.
         */
        public static final int FUNCTION = 2131296264;
        public static final int FixedBehind = 2131296265;
        public static final int FixedFront = 2131296266;
        public static final int KeyboardView = 2131296267;
        public static final int META = 2131296268;
        public static final int MatchLayout = 2131296269;
        public static final int NO_DEBUG = 2131296270;
        public static final int SHIFT = 2131296271;
        public static final int SHOW_ALL = 2131296272;
        public static final int SHOW_PATH = 2131296273;
        public static final int SHOW_PROGRESS = 2131296274;
        public static final int SYM = 2131296275;
        public static final int Scale = 2131296276;
        public static final int Translate = 2131296277;
        /**
         * First name beginning with a lower-case letter. Every name that starts with a capital sorts
         * ahead of it, so the 22 capitalised names ALT through Translate hold the 22 lowest values,
         * 2131296256 to 2131296277. This field therefore gets 2131296278.
         */
        public static final int about_atwork_title = 2131296278;
        public static final int about_me_function_icon = 2131296279;
        public static final int about_me_title_bar = 2131296280;
        public static final int accelerate = 2131296281;
        public static final int accessibility_action_clickable_span = 2131296282;
        /**
         * Numbered suffixes here sort as text, not as numbers. accessibility_custom_action_0 is
         * 2131296283 and _1 is 2131296284, but _10 to _19 come next, so _2 is 2131296295, not
         * 2131296285. Adding n to the value of action_0 does not give the value of action_n for n of 2
         * or more, so each constant has to be named directly.
         */
        public static final int accessibility_custom_action_0 = 2131296283;
        public static final int accessibility_custom_action_1 = 2131296284;
        public static final int accessibility_custom_action_10 = 2131296285;
        public static final int accessibility_custom_action_11 = 2131296286;
        public static final int accessibility_custom_action_12 = 2131296287;
        public static final int accessibility_custom_action_13 = 2131296288;
        public static final int accessibility_custom_action_14 = 2131296289;
        public static final int accessibility_custom_action_15 = 2131296290;
        public static final int accessibility_custom_action_16 = 2131296291;
        public static final int accessibility_custom_action_17 = 2131296292;
        public static final int accessibility_custom_action_18 = 2131296293;
        public static final int accessibility_custom_action_19 = 2131296294;
        /**
         * Right after _19 comes _2 (2131296295), then _20 to _29, then _3, _30 and _31. The
         * single-digit suffixes _4 to _9 close the run at 2131296309 to 2131296314.
         */
        public static final int accessibility_custom_action_2 = 2131296295;
        public static final int accessibility_custom_action_20 = 2131296296;
        public static final int accessibility_custom_action_21 = 2131296297;
        public static final int accessibility_custom_action_22 = 2131296298;
        public static final int accessibility_custom_action_23 = 2131296299;
        public static final int accessibility_custom_action_24 = 2131296300;
        public static final int accessibility_custom_action_25 = 2131296301;
        public static final int accessibility_custom_action_26 = 2131296302;
        public static final int accessibility_custom_action_27 = 2131296303;
        public static final int accessibility_custom_action_28 = 2131296304;
        public static final int accessibility_custom_action_29 = 2131296305;
        public static final int accessibility_custom_action_3 = 2131296306;
        public static final int accessibility_custom_action_30 = 2131296307;
        public static final int accessibility_custom_action_31 = 2131296308;
        public static final int accessibility_custom_action_4 = 2131296309;
        public static final int accessibility_custom_action_5 = 2131296310;
        public static final int accessibility_custom_action_6 = 2131296311;
        public static final int accessibility_custom_action_7 = 2131296312;
        public static final int accessibility_custom_action_8 = 2131296313;
        public static final int accessibility_custom_action_9 = 2131296314;
        public static final int account = 2131296315;
        public static final int action = 2131296316;
        /**
         * Each actionN is followed directly by its actionN_text sibling, because a name that extends
         * another sorts immediately after it. The values alternate: action1 is 2131296318,
         * action1_text 2131296319, action2 2131296320, and so on to action3_text at 2131296323.
         */
        public static final int action0 = 2131296317;
        public static final int action1 = 2131296318;
        public static final int action1_text = 2131296319;
        public static final int action2 = 2131296320;
        public static final int action2_text = 2131296321;
        public static final int action3 = 2131296322;
        public static final int action3_text = 2131296323;
        public static final int action_bar = 2131296324;
        public static final int action_bar_activity_content = 2131296325;
        public static final int action_bar_container = 2131296326;
        public static final int action_bar_root = 2131296327;
        public static final int action_bar_spinner = 2131296328;
        public static final int action_bar_subtitle = 2131296329;
        public static final int action_bar_title = 2131296330;
        public static final int action_buttons_layout = 2131296331;
        public static final int action_container = 2131296332;
        public static final int action_context_bar = 2131296333;
        public static final int action_divider = 2131296334;
        public static final int action_image = 2131296335;
        public static final int action_menu_divider = 2131296336;
        public static final int action_menu_presenter = 2131296337;
        public static final int action_mode_bar = 2131296338;
        public static final int action_mode_bar_stub = 2131296339;
        public static final int action_mode_close_button = 2131296340;
        public static final int action_search = 2131296341;
        public static final int action_settings = 2131296342;
        public static final int action_text = 2131296343;
        public static final int actions = 2131296344;
        public static final int activity_change_password_tv_confirm_new_password = 2131296345;
        public static final int activity_change_password_tv_new_password = 2131296346;
        public static final int activity_change_password_tv_old_password = 2131296347;
        public static final int activity_chooser_view_content = 2131296348;
        public static final int activity_push_setting_details_container = 2131296349;
        public static final int activity_push_setting_notice_container = 2131296350;
        public static final int activity_push_setting_shake_container = 2131296351;
        public static final int activity_push_setting_voice_container = 2131296352;
        public static final int ad_image_view = 2131296353;
        public static final int ad_video_view = 2131296354;
        public static final int add = 2131296355;
        public static final int add_conf_member = 2131296356;
        public static final int addressStr = 2131296357;
        public static final int address_panel = 2131296358;
        public static final int album_image = 2131296359;
        public static final int album_select_layout = 2131296360;
        public static final int alertTitle = 2131296361;
        public static final int alignBounds = 2131296362;
        public static final int alignMargins = 2131296363;
        public static final int aligned = 2131296364;
        public static final int all = 2131296365;
        public static final int all_del_Btn = 2131296366;
        public static final int all_tags_layout = 2131296367;
        public static final int allsize_textview = 2131296368;
        public static final int always = 2131296369;
        public static final int animateToEnd = 2131296370;
        public static final int animateToStart = 2131296371;
        public static final int appGridView = 2131296372;
        public static final int app_avatar = 2131296373;
        public static final int app_category_name = 2131296374;
        public static final int app_container = 2131296375;
        public static final int app_icon = 2131296376;
        public static final int app_info_view = 2131296377;
        public static final int app_item_view = 2131296378;
        public static final int app_name = 2131296379;
        public static final int app_remove = 2131296380;
        public static final int app_title_bar = 2131296381;
        public static final int app_version = 2131296382;
        public static final int applying_org_title = 2131296383;
        public static final int apps_list = 2131296384;
        public static final int appsize_textview = 2131296385;
        public static final int area_accept_reject_operate = 2131296386;
        public static final int arrow_down = 2131296387;
        public static final int arrow_image = 2131296388;
        public static final int arrow_right = 2131296389;
        public static final int article_image = 2131296390;
        public static final int article_title = 2131296391;
        public static final int asConfigured = 2131296392;
        public static final int async = 2131296393;
        public static final int async_contact_to_mobile_ok = 2131296394;
        public static final int at_all_group_members_text = 2131296395;
        public static final int at_all_members_layout = 2131296396;
        public static final int audio_btn = 2131296397;
        public static final int audio_btn_desc = 2131296398;
        public static final int audio_conf_member_avatar = 2131296399;
        public static final int audio_conf_member_name = 2131296400;
        public static final int audio_content_lay = 2131296401;
        public static final int audio_single_user_lay = 2131296402;
        public static final int audio_user_listview = 2131296403;
        public static final int auto = 2131296404;
        public static final int autoComplete = 2131296405;
        public static final int autoCompleteToEnd = 2131296406;
        public static final int autoCompleteToStart = 2131296407;
        public static final int autoFocus = 2131296408;
        public static final int avatar_area = 2131296409;
        public static final int avatar_cover_lay = 2131296410;
        public static final int avatar_not_online_bg = 2131296411;
        public static final int back = 2131296412;
        public static final int back_btn = 2131296413;
        public static final int back_space_btn = 2131296414;
        public static final int barcode = 2131296415;
        public static final int barcode_vertical_light = 2131296416;
        public static final int barcode_vertical_tip = 2131296417;
        public static final int barrier = 2131296418;
        public static final int baseline = 2131296419;
        public static final int batch_opt_layout = 2131296420;
        public static final int beework_h5_webview = 2131296421;
        public static final int beework_imageview = 2131296422;
        public static final int beework_webview = 2131296423;
        public static final int beeworks_image_switcher = 2131296424;
        public static final int beeworks_image_switcher_indicator = 2131296425;
        public static final int beginOnFirstDraw = 2131296426;
        public static final int beginning = 2131296427;
        public static final int bg_scroll_img = 2131296428;
        public static final int bgaqrcode_camera_preview = 2131296429;
        public static final int bio_camera_titlebar = 2131296430;
        public static final int bio_camera_view = 2131296431;
        public static final int bio_check_photo_titlebar = 2131296432;
        public static final int biometricImg = 2131296433;
        public static final int birthStr = 2131296434;
        public static final int blocking = 2131296435;
        public static final int bottom = 2131296436;
        public static final int bottomLine = 2131296437;
        public static final int bounce = 2131296438;
        public static final int box = 2131296439;
        public static final int bt_next = 2131296440;
        public static final int btnCancel = 2131296441;
        public static final int btnLayout = 2131296442;
        public static final int btnLogin = 2131296443;
        public static final int btnSubmit = 2131296444;
        public static final int btn_copy = 2131296445;
        public static final int btn_create_share_link = 2131296446;
        public static final int btn_fun = 2131296447;
        public static final int btn_minimize_window = 2131296448;
        public static final int btn_mute = 2131296449;
        public static final int btn_retry = 2131296450;
        public static final int btn_save = 2131296451;
        public static final int btn_share_encrypt = 2131296452;
        public static final int btn_share_public = 2131296453;
        public static final int btn_status = 2131296454;
        public static final int btn_submit = 2131296455;
        public static final int burn_layout = 2131296456;
        public static final int buttom_area = 2131296457;
        public static final int buttonLayout = 2131296458;
        public static final int buttonLogin = 2131296459;
        public static final int buttonPanel = 2131296460;
        public static final int buttonReceiveGroupCall = 2131296461;
        public static final int buttonReceivePeerCall = 2131296462;
        public static final int buttonStartGroupCall = 2131296463;
        public static final int buttonStartPeerCall = 2131296464;
        public static final int button_group = 2131296465;
        public static final int button_group_image = 2131296466;
        public static final int button_group_left = 2131296467;
        public static final int button_group_text = 2131296468;
        public static final int button_stub1 = 2131296469;
        public static final int button_stub2 = 2131296470;
        public static final int button_stub3 = 2131296471;
        public static final int button_take_photo = 2131296472;
        public static final int cache_measures = 2131296473;
        public static final int calendar_sync_setting_layout = 2131296474;
        public static final int calendar_sync_setting_switch_btn = 2131296475;
        public static final int call_fragment_holder = 2131296476;
        public static final int call_state_prompt_text = 2131296477;
        public static final int call_state_text_end = 2131296478;
        public static final int camera1 = 2131296479;
        public static final int camera2 = 2131296480;
        public static final int camera_layout = 2131296481;
        public static final int camera_lighter_status = 2131296482;
        public static final int camera_lighter_switcher = 2131296483;
        public static final int camera_preview = 2131296484;
        public static final int camera_switcher = 2131296485;
        public static final int cancel = 2131296486;
        public static final int cancelImg = 2131296487;
        public static final int cancelRequest = 2131296488;
        public static final int cancel_action = 2131296489;
        public static final int cancel_bg = 2131296490;
        public static final int cancel_btn = 2131296491;
        public static final int cancel_imageview = 2131296492;
        public static final int cancel_photo = 2131296493;
        public static final int cancel_upload = 2131296494;
        public static final int cancel_upload_btn = 2131296495;
        public static final int cardShowSv = 2131296496;
        public static final int card_img = 2131296497;
        public static final int card_info = 2131296498;
        public static final int card_item = 2131296499;
        public static final int card_list = 2131296500;
        public static final int card_name = 2131296501;
        public static final int card_validity = 2131296502;
        public static final int cassdk_ctid_bg = 2131296503;
        public static final int cassdk_ctid_layout = 2131296504;
        public static final int catalog = 2131296505;
        public static final int cb_file_share_use_of_term = 2131296506;
        public static final int cb_login_encrypt = 2131296507;
        public static final int cb_select = 2131296508;
        public static final int cb_send_full_image = 2131296509;
        public static final int center = 2131296510;
        public static final int centerBottom = 2131296511;
        public static final int centerBottomCrop = 2131296512;
        public static final int centerCrop = 2131296513;
        public static final int centerInside = 2131296514;
        public static final int centerTop = 2131296515;
        public static final int centerTopCrop = 2131296516;
        public static final int center_horizontal = 2131296517;
        public static final int center_vertical = 2131296518;
        public static final int certificate_name = 2131296519;
        public static final int certificate_time = 2131296520;
        public static final int certificate_type = 2131296521;
        public static final int chain = 2131296522;
        public static final int chains = 2131296523;
        public static final int change_album_area = 2131296524;
        public static final int change_password_confirm_cancelBtn = 2131296525;
        public static final int change_password_confirm_new_password = 2131296526;
        public static final int change_password_new_cancelBtn = 2131296527;
        public static final int change_password_new_password = 2131296528;
        public static final int change_password_old_cancelBtn = 2131296529;
        public static final int change_password_old_password = 2131296530;
        public static final int chat_detail_chat_emojicon = 2131296531;
        public static final int chat_detail_chat_more_view = 2131296532;
        public static final int chat_detail_delete_chat = 2131296533;
        public static final int chat_detail_fav_chat = 2131296534;
        public static final int chat_detail_forward_chat = 2131296535;
        public static final int chat_detail_include_title_bar = 2131296536;
        public static final int chat_detail_input_area = 2131296537;
        public static final int chat_detail_input_area_line = 2131296538;
        public static final int chat_detail_input_emoticons = 2131296539;
        public static final int chat_detail_input_include = 2131296540;
        public static final int chat_detail_input_keyboard_service = 2131296541;
        public static final int chat_detail_input_keyboard_service_view = 2131296542;
        public static final int chat_detail_input_line = 2131296543;
        public static final int chat_detail_input_more = 2131296544;
        public static final int chat_detail_input_send = 2131296545;
        public static final int chat_detail_input_service_menu = 2131296546;
        public static final int chat_detail_input_service_menu_mode = 2131296547;
        public static final int chat_detail_input_text = 2131296548;
        public static final int chat_detail_input_voice = 2131296549;
        /**
         * The capital L in this name sorts ahead of every lower-case letter. chat_detail_list_Line
         * (2131296550) therefore precedes chat_detail_list_view (2131296551).
         */
        public static final int chat_detail_list_Line = 2131296550;
        public static final int chat_detail_list_view = 2131296551;
        public static final int chat_detail_pull_down_refresh = 2131296552;
        public static final int chat_detail_select_mode = 2131296553;
        public static final int chat_file_filename = 2131296554;
        public static final int chat_file_img = 2131296555;
        public static final int chat_file_progress = 2131296556;
        public static final int chat_file_progress_num = 2131296557;
        public static final int chat_file_size = 2131296558;
        public static final int chat_file_status = 2131296559;
        public static final int chat_info_app_name = 2131296560;
        public static final int chat_info_app_name_layout = 2131296561;
        public static final int chat_info_create_time = 2131296562;
        public static final int chat_info_detail_info = 2131296563;
        public static final int chat_info_detail_info_line = 2131296564;
        public static final int chat_info_detail_info_title = 2131296565;
        public static final int chat_info_detail_new_message = 2131296566;
        public static final int chat_info_detail_romaing_messages = 2131296567;
        public static final int chat_info_detail_set_top = 2131296568;
        public static final int chat_info_detail_set_top_switcher = 2131296569;
        public static final int chat_info_group_count = 2131296570;
        public static final int chat_info_group_file_line = 2131296571;
        public static final int chat_info_group_file_title = 2131296572;
        public static final int chat_info_group_info = 2131296573;
        public static final int chat_info_group_name = 2131296574;
        public static final int chat_info_group_name_line = 2131296575;
        public static final int chat_info_group_name_title = 2131296576;
        public static final int chat_info_group_owner = 2131296577;
        public static final int chat_info_group_owner_avatar = 2131296578;
        public static final int chat_info_group_owner_layout = 2131296579;
        public static final int chat_info_more = 2131296580;
        public static final int chat_info_more_layout = 2131296581;
        public static final int chat_info_other = 2131296582;
        public static final int chat_info_sync_wechat_message = 2131296583;
        public static final int chat_info_user_list = 2131296584;
        public static final int chat_item_avatar = 2131296585;
        public static final int chat_item_last_message = 2131296586;
        public static final int chat_item_new_messages_count = 2131296587;
        public static final int chat_item_status_image = 2131296588;
        public static final int chat_item_status_text = 2131296589;
        public static final int chat_item_status_view = 2131296590;
        public static final int chat_item_time = 2131296591;
        public static final int chat_item_title = 2131296592;
        public static final int chat_left_avatar = 2131296593;
        public static final int chat_left_file_avatar = 2131296594;
        public static final int chat_left_file_line = 2131296595;
        public static final int chat_left_file_sub_title = 2131296596;
        public static final int chat_left_file_username = 2131296597;
        public static final int chat_left_file_username_line = 2131296598;
        public static final int chat_left_image_avatar = 2131296599;
        public static final int chat_left_image_content = 2131296600;
        public static final int chat_left_image_name = 2131296601;
        public static final int chat_left_image_name_line = 2131296602;
        public static final int chat_left_image_sub_title = 2131296603;
        public static final int chat_left_multipart_avatar = 2131296604;
        public static final int chat_left_multipart_sub_title = 2131296605;
        public static final int chat_left_multipart_username = 2131296606;
        public static final int chat_left_multipart_username_line = 2131296607;
        public static final int chat_left_name_line = 2131296608;
        public static final int chat_left_red_envelope_avatar = 2131296609;
        public static final int chat_left_red_envelope_sub_title = 2131296610;
        public static final int chat_left_red_envelope_username = 2131296611;
        public static final int chat_left_red_envelope_username_line = 2131296612;
        public static final int chat_left_share_avatar = 2131296613;
        public static final int chat_left_share_avatar_card = 2131296614;
        public static final int chat_left_share_avatar_org = 2131296615;
        public static final int chat_left_share_body = 2131296616;
        public static final int chat_left_share_content = 2131296617;
        public static final int chat_left_share_content_card = 2131296618;
        public static final int chat_left_share_content_org = 2131296619;
        public static final int chat_left_share_cover = 2131296620;
        public static final int chat_left_share_cover_card = 2131296621;
        public static final int chat_left_share_cover_org = 2131296622;
        public static final int chat_left_share_digest_org = 2131296623;
        public static final int chat_left_share_name_card = 2131296624;
        public static final int chat_left_share_org_sub_title = 2131296625;
        public static final int chat_left_share_org_username = 2131296626;
        public static final int chat_left_share_sub_title = 2131296627;
        public static final int chat_left_share_title = 2131296628;
        public static final int chat_left_share_title_org = 2131296629;
        public static final int chat_left_share_username = 2131296630;
        public static final int chat_left_share_username_card = 2131296631;
        public static final int chat_left_share_username_line = 2131296632;
        public static final int chat_left_share_username_line_card = 2131296633;
        public static final int chat_left_share_username_line_org = 2131296634;
        public static final int chat_left_sticker_content = 2131296635;
        public static final int chat_left_text_avatar = 2131296636;
        public static final int chat_left_text_avatar2 = 2131296637;
        public static final int chat_left_text_content = 2131296638;
        public static final int chat_left_text_sub_title = 2131296639;
        public static final int chat_left_text_translate = 2131296640;
        public static final int chat_left_text_username = 2131296641;
        public static final int chat_left_text_username_line = 2131296642;
        public static final int chat_left_thumbnail = 2131296643;
        public static final int chat_left_voice_avatar = 2131296644;
        public static final int chat_left_voice_dot = 2131296645;
        public static final int chat_left_voice_framelayout = 2131296646;
        public static final int chat_left_voice_playing = 2131296647;
        public static final int chat_left_voice_sub_title = 2131296648;
        public static final int chat_left_voice_time = 2131296649;
        public static final int chat_left_voice_username = 2131296650;
        public static final int chat_left_voice_voice = 2131296651;
        public static final int chat_list_select = 2131296652;
        public static final int chat_list_title_bar = 2131296653;
        public static final int chat_list_view = 2131296654;
        public static final int chat_right_avatar = 2131296655;
        public static final int chat_right_file_icon = 2131296656;
        public static final int chat_right_file_line = 2131296657;
        public static final int chat_right_file_status = 2131296658;
        public static final int chat_right_image_avatar = 2131296659;
        public static final int chat_right_image_content = 2131296660;
        public static final int chat_right_image_layout = 2131296661;
        public static final int chat_right_image_status = 2131296662;
        public static final int chat_right_image_upload_progress = 2131296663;
        public static final int chat_right_layout = 2131296664;
        public static final int chat_right_multipart_avatar = 2131296665;
        public static final int chat_right_multipart_send_status = 2131296666;
        public static final int chat_right_red_envelope_avatar = 2131296667;
        public static final int chat_right_red_envelope_send_status = 2131296668;
        public static final int chat_right_share_avatar = 2131296669;
        public static final int chat_right_share_avatar_card = 2131296670;
        public static final int chat_right_share_avatar_org = 2131296671;
        public static final int chat_right_share_body = 2131296672;
        public static final int chat_right_share_content = 2131296673;
        public static final int chat_right_share_content_card = 2131296674;
        public static final int chat_right_share_content_org = 2131296675;
        public static final int chat_right_share_cover = 2131296676;
        public static final int chat_right_share_cover_card = 2131296677;
        public static final int chat_right_share_cover_org = 2131296678;
        public static final int chat_right_share_digest_org = 2131296679;
        public static final int chat_right_share_name_card = 2131296680;
        public static final int chat_right_share_send_status = 2131296681;
        public static final int chat_right_share_send_status_card = 2131296682;
        public static final int chat_right_share_send_status_org = 2131296683;
        public static final int chat_right_share_title = 2131296684;
        public static final int chat_right_share_title_org = 2131296685;
        public static final int chat_right_status = 2131296686;
        public static final int chat_right_sticker_content = 2131296687;
        public static final int chat_right_text_avatar = 2131296688;
        public static final int chat_right_text_content = 2131296689;
        public static final int chat_right_text_send_status = 2131296690;
        public static final int chat_right_text_translate = 2131296691;
        public static final int chat_right_thumbnail = 2131296692;
        public static final int chat_right_upload_progress = 2131296693;
        public static final int chat_right_voice_avatar = 2131296694;
        public static final int chat_right_voice_frame = 2131296695;
        public static final int chat_right_voice_status = 2131296696;
        public static final int chat_right_voice_time = 2131296697;
        public static final int chat_send_status = 2131296698;
        public static final int chat_system_message = 2131296699;
        public static final int checkImg = 2131296700;
        public static final int checkLyt = 2131296701;
        public static final int check_item_iv = 2131296702;
        public static final int check_time_tip = 2131296703;
        public static final int check_version_update_layout = 2131296704;
        public static final int checkbox = 2131296705;
        public static final int checked = 2131296706;
        public static final int choice_img = 2131296707;
        public static final int chronometer = 2131296708;
        public static final int cipher_text = 2131296709;
        public static final int cl_main_content = 2131296710;
        public static final int clamp = 2131296711;
        public static final int clear_cal_btn = 2131296712;
        public static final int clear_local_calendar_layout = 2131296713;
        public static final int clip_background = 2131296714;
        public static final int clip_horizontal = 2131296715;
        public static final int clip_vertical = 2131296716;
        public static final int close = 2131296717;
        public static final int close_camera = 2131296718;
        public static final int close_dev_dialog = 2131296719;
        public static final int cloudy = 2131296720;
        public static final int collapseActionView = 2131296721;
        public static final int color_view = 2131296722;
        /**
         * The ten number constants that follow all have single-digit suffixes, so text order matches
         * numeric order for this run only. common_button_number_0 is 2131296724 and
         * common_button_number_9 is 2131296733, so number_n equals number_0 plus n. backspace sorts
         * before the numbers; sharp and star sort after them.
         */
        public static final int common_button_backspace = 2131296723;
        public static final int common_button_number_0 = 2131296724;
        public static final int common_button_number_1 = 2131296725;
        public static final int common_button_number_2 = 2131296726;
        public static final int common_button_number_3 = 2131296727;
        public static final int common_button_number_4 = 2131296728;
        public static final int common_button_number_5 = 2131296729;
        public static final int common_button_number_6 = 2131296730;
        public static final int common_button_number_7 = 2131296731;
        public static final int common_button_number_8 = 2131296732;
        public static final int common_button_number_9 = 2131296733;
        public static final int common_button_sharp = 2131296734;
        public static final int common_button_star = 2131296735;
        public static final int common_chat_status = 2131296736;
        public static final int common_icon = 2131296737;
        public static final int common_name = 2131296738;
        public static final int common_tip = 2131296739;
        public static final int common_top_bar = 2131296740;
        public static final int company_address = 2131296741;
        public static final int company_copyright = 2131296742;
        public static final int company_name = 2131296743;
        public static final int conf_manager_bottom = 2131296744;
        public static final int conf_manager_top = 2131296745;
        public static final int conf_member_list = 2131296746;
        public static final int conf_timer = 2131296747;
        public static final int confirm = 2131296748;
        public static final int contact_common_title_bar = 2131296749;
        public static final int contact_info_key = 2131296750;
        public static final int contact_info_layout = 2131296751;
        public static final int contact_info_value = 2131296752;
        public static final int contact_list_head_avatar = 2131296753;
        public static final int contact_list_head_more = 2131296754;
        public static final int contact_list_head_title = 2131296755;
        public static final int contact_list_item_avatar = 2131296756;
        public static final int contact_list_item_info = 2131296757;
        public static final int contact_list_item_job = 2131296758;
        public static final int contact_list_item_title = 2131296759;
        public static final int contact_list_select = 2131296760;
        public static final int contact_list_view = 2131296761;
        public static final int contact_main_title_bar = 2131296762;
        public static final int contact_title = 2131296763;
        public static final int contact_tree_view = 2131296764;
        public static final int container = 2131296765;
        public static final int container_GroupCall = 2131296766;
        public static final int container_PeerCall = 2131296767;
        public static final int container_content = 2131296768;
        public static final int content = 2131296769;
        public static final int contentPanel = 2131296770;
        public static final int content_container = 2131296771;
        public static final int content_layout = 2131296772;
        public static final int content_textview = 2131296773;
        public static final int coordinator = 2131296774;
        public static final int copy = 2131296775;
        public static final int copyright_icon = 2131296776;
        public static final int copyright_layout = 2131296777;
        public static final int cos = 2131296778;
        public static final int count_list = 2131296779;
        public static final int count_list_empty = 2131296780;
        public static final int counter = 2131296781;
        public static final int countryStr = 2131296782;
        public static final int creator = 2131296783;
        public static final int ctid_img_view = 2131296784;
        public static final int current_file_tv = 2131296785;
        public static final int current_time = 2131296786;
        public static final int custom = 2131296787;
        public static final int customPanel = 2131296788;
        public static final int day = 2131296789;
        public static final int day_tv = 2131296790;
        public static final int daylight = 2131296791;
        public static final int decelerate = 2131296792;
        public static final int decelerateAndComplete = 2131296793;
        public static final int decor_content_parent = 2131296794;
        public static final int default_activity_button = 2131296795;
        public static final int del = 2131296796;
        public static final int del_btn = 2131296797;
        public static final int delete_favorites = 2131296798;
        public static final int deltaRelative = 2131296799;
        public static final int dependency_ordering = 2131296800;
        public static final int desc = 2131296801;
        public static final int design_bottom_sheet = 2131296802;
        public static final int design_menu_item_action_area = 2131296803;
        public static final int design_menu_item_action_area_stub = 2131296804;
        public static final int design_menu_item_text = 2131296805;
        public static final int design_navigation_view = 2131296806;
        public static final int desk_share_enter_area = 2131296807;
        public static final int desk_share_enter_btn = 2131296808;
        public static final int desk_share_img = 2131296809;
        public static final int desktopGuideImage = 2131296810;
        public static final int desktopView = 2131296811;
        public static final int desktopViewRoot = 2131296812;
        public static final int desktop_back_btn = 2131296813;
        public static final int desktop_landscape_screen_guide = 2131296814;
        public static final int dev_line = 2131296815;
        public static final int dev_mode_layout = 2131296816;
        public static final int dev_switch_btn = 2131296817;
        public static final int dev_switch_layout = 2131296818;
        public static final int dev_tip = 2131296819;
        public static final int dev_title = 2131296820;
        public static final int deviceDefault = 2131296821;
        public static final int dialog = 2131296822;
        public static final int dialogPermissionText = 2131296823;
        public static final int dialogPermissionTitle = 2131296824;
        public static final int dialog_button = 2131296825;
        public static final int dialog_item = 2131296826;
        public static final int dialog_listview = 2131296827;
        public static final int dialog_loading_view = 2131296828;
        public static final int dialog_txt = 2131296829;
        /**
         * The dialpad keys are spelled as words, so their values follow the spelling, not the digit.
         * dialpad_eight is 2131296831, dialpad_five 2131296832, dialpad_one 2131296837 and
         * dialpad_zero 2131296843. No arithmetic links a digit to its constant here.
         */
        public static final int dialpad_asterisk = 2131296830;
        public static final int dialpad_eight = 2131296831;
        public static final int dialpad_five = 2131296832;
        public static final int dialpad_four = 2131296833;
        public static final int dialpad_nine = 2131296834;
        public static final int dialpad_number_btn_area = 2131296835;
        public static final int dialpad_number_et = 2131296836;
        public static final int dialpad_one = 2131296837;
        public static final int dialpad_seven = 2131296838;
        public static final int dialpad_sharp = 2131296839;
        public static final int dialpad_six = 2131296840;
        public static final int dialpad_three = 2131296841;
        public static final int dialpad_two = 2131296842;
        public static final int dialpad_zero = 2131296843;
        public static final int dimensions = 2131296844;
        public static final int direct = 2131296845;
        public static final int directory_path = 2131296846;
        public static final int disableHome = 2131296847;
        public static final int disablePostScroll = 2131296848;
        public static final int disableScroll = 2131296849;
        public static final int diver = 2131296850;
        public static final int divider = 2131296851;
        public static final int done_btn = 2131296852;
        public static final int download_function = 2131296853;
        public static final int download_info_progress = 2131296854;
        public static final int download_pause = 2131296855;
        public static final int download_progress = 2131296856;
        public static final int download_sticker = 2131296857;
        public static final int download_text = 2131296858;
        public static final int dpPicker = 2131296859;
        public static final int dragDown = 2131296860;
        public static final int dragEnd = 2131296861;
        public static final int dragLeft = 2131296862;
        public static final int dragRight = 2131296863;
        public static final int dragStart = 2131296864;
        public static final int dragUp = 2131296865;
        public static final int draw3x3 = 2131296866;
        public static final int draw4x4 = 2131296867;
        public static final int drawPhi = 2131296868;
        public static final int dropbox_bottom_layout = 2131296869;
        public static final int dropbox_layout = 2131296870;
        public static final int dropbox_view_pager = 2131296871;
        public static final int dtContainer = 2131296872;
        public static final int easeIn = 2131296873;
        public static final int easeInOut = 2131296874;
        public static final int easeOut = 2131296875;
        public static final int edit_hint_tv = 2131296876;
        public static final int edit_pswd = 2131296877;
        public static final int edit_query = 2131296878;
        public static final int edit_tag_layout = 2131296879;
        public static final int emailStr = 2131296880;
        public static final int email_panel = 2131296881;
        public static final int email_push_setting_notice_container = 2131296882;
        public static final int email_push_setting_notice_switch_btn = 2131296883;
        public static final int email_push_setting_shake_switch_btn = 2131296884;
        public static final int email_push_setting_voice_switch_btn = 2131296885;
        public static final int email_remind_layout = 2131296886;
        public static final int email_sync_background_layout = 2131296887;
        public static final int email_sync_setting_switch_btn = 2131296888;
        public static final int emoji_layout = 2131296889;
        public static final int emojicon_icon = 2131296890;
        public static final int employee_contact_group = 2131296891;
        public static final int employee_level = 2131296892;
        public static final int empty = 2131296893;
        public static final int empty_edit_group_text = 2131296894;
        public static final int empty_history_view = 2131296895;
        public static final int enable_service_text = 2131296896;
        public static final int end = 2131296897;
        public static final int endInside = 2131296898;
        public static final int end_padder = 2131296899;
        public static final int enterAlways = 2131296900;
        public static final int enterAlwaysCollapsed = 2131296901;
        public static final int enter_video_and_deskshare_area = 2131296902;
        public static final int etInputIDCardNumber = 2131296903;
        public static final int etInputName = 2131296904;
        public static final int etInputSecureCode = 2131296905;
        public static final int etLoginInput = 2131296906;
        public static final int etModify = 2131296907;
        public static final int etSecureCode = 2131296908;
        public static final int et_address = 2131296909;
        public static final int et_admin_url = 2131296910;
        public static final int et_admin_url_layout = 2131296911;
        public static final int et_api_address = 2131296912;
        public static final int et_api_address_layout = 2131296913;
        public static final int et_code = 2131296914;
        public static final int et_content = 2131296915;
        public static final int et_domain_id = 2131296916;
        public static final int et_domain_id_layout = 2131296917;
        public static final int et_idcard = 2131296918;
        public static final int et_input = 2131296919;
        public static final int et_input_congratulations = 2131296920;
        public static final int et_input_envelope_count = 2131296921;
        public static final int et_input_envelope_money = 2131296922;
        public static final int et_input_mobile = 2131296923;
        public static final int et_input_original_password = 2131296924;
        public static final int et_input_password = 2131296925;
        public static final int et_input_password_again = 2131296926;
        public static final int et_input_secure_code = 2131296927;
        public static final int et_input_text = 2131296928;
        public static final int et_input_url = 2131296929;
        public static final int et_label = 2131296930;
        public static final int et_label_layout = 2131296931;
        public static final int et_login_input = 2131296932;
        public static final int et_login_password = 2131296933;
        public static final int et_login_secure_code = 2131296934;
        public static final int et_login_username = 2131296935;
        /**
         * A name that extends another by a suffix sorts right after it. et_login_username is
         * 2131296935 and et_login_username_EditText is 2131296936.
         */
        public static final int et_login_username_EditText = 2131296936;
        public static final int et_name = 2131296937;
        public static final int et_password_input = 2131296938;
        public static final int et_phone = 2131296939;
        public static final int et_profile = 2131296940;
        public static final int et_profile_layout = 2131296941;
        public static final int et_vpn_route_name = 2131296942;
        public static final int et_vpn_route_type = 2131296943;
        public static final int exitUntilCollapsed = 2131296944;
        public static final int exit_group = 2131296945;
        public static final int expand_activities_button = 2131296946;
        public static final int expand_icon = 2131296947;
        public static final int expand_list_view = 2131296948;
        public static final int expanded_menu = 2131296949;
        public static final int expired_time = 2131296950;
        public static final int exposureCorrection = 2131296951;
        public static final int fab_main = 2131296952;
        public static final int faceImg = 2131296953;
        public static final int faceTv = 2131296954;
        public static final int familyStr = 2131296955;
        public static final int favorite_cost_view = 2131296956;
        public static final int favorite_date = 2131296957;
        public static final int favorite_detail_image = 2131296958;
        public static final int favorite_detail_text = 2131296959;
        public static final int favorite_detail_titlebar = 2131296960;
        public static final int favorite_detail_video = 2131296961;
        public static final int favorite_detail_voice = 2131296962;
        public static final int favorite_file_img = 2131296963;
        public static final int favorite_file_size = 2131296964;
        public static final int favorite_file_title = 2131296965;
        public static final int favorite_img = 2131296966;
        public static final int favorite_link_img = 2131296967;
        public static final int favorite_link_summy = 2131296968;
        public static final int favorite_link_title = 2131296969;
        public static final int favorite_search_by_type_titlebar = 2131296970;
        public static final int favorite_search_tag_tv = 2131296971;
        public static final int favorite_select_toggle = 2131296972;
        public static final int favorite_srouce = 2131296973;
        public static final int favorite_tag_icon = 2131296974;
        public static final int favorite_text = 2131296975;
        public static final int favorite_text_search_titlebar = 2131296976;
        public static final int favorite_toggle = 2131296977;
        public static final int favorite_type_area = 2131296978;
        public static final int favorite_video_img = 2131296979;
        public static final int favorite_video_thumbnail = 2131296980;
        public static final int favorite_voice_playing = 2131296981;
        public static final int favorite_voice_text = 2131296982;
        public static final int favorite_voice_time = 2131296983;
        public static final int feedback_edit = 2131296984;
        public static final int feedback_layout = 2131296985;
        public static final int feedback_number_tv = 2131296986;
        public static final int ffMicroVideo = 2131296987;
        public static final int file_detail_bottom_function = 2131296988;
        public static final int file_detail_bottom_layout = 2131296989;
        public static final int file_detail_download_layout = 2131296990;
        public static final int file_detail_group = 2131296991;
        public static final int file_detail_layout = 2131296992;
        public static final int file_detail_view = 2131296993;
        public static final int file_expand_icon = 2131296994;
        public static final int file_from = 2131296995;
        public static final int file_icon = 2131296996;
        public static final int file_item_right = 2131296997;
        public static final int file_layout = 2131296998;
        public static final int file_list_view = 2131296999;
        public static final int file_modify_time = 2131297000;
        public static final int file_name = 2131297001;
        public static final int file_name_layout = 2131297002;
        public static final int file_prieview_group = 2131297003;
        public static final int file_select = 2131297004;
        public static final int file_selected_size = 2131297005;
        public static final int file_size = 2131297006;
        public static final int file_transfer_cancel = 2131297007;
        public static final int file_transfer_download_progress = 2131297008;
        public static final int file_transfer_download_progress_view = 2131297009;
        public static final int file_transfer_download_text = 2131297010;
        public static final int file_transfer_file_icon = 2131297011;
        public static final int file_transfer_file_name = 2131297012;
        public static final int file_transfer_open_local = 2131297013;
        public static final int file_transfer_open_with_others = 2131297014;
        public static final int file_transfer_re_send = 2131297015;
        public static final int file_transfer_share_with_others = 2131297016;
        public static final int file_transfer_view_common = 2131297017;
        public static final int file_type_grid = 2131297018;
        public static final int file_type_icon = 2131297019;
        public static final int file_upload_progress = 2131297020;
        public static final int fill = 2131297021;
        public static final int fill_horizontal = 2131297022;
        public static final int fill_vertical = 2131297023;
        public static final int filled = 2131297024;
        public static final int filterControl1 = 2131297025;
        public static final int filterControl2 = 2131297026;
        public static final int filter_btn = 2131297027;
        public static final int fingerprintImg = 2131297028;
        public static final int fingerprintTv = 2131297029;
        public static final int fingerprint_description = 2131297030;
        public static final int fingerprint_error = 2131297031;
        public static final int fingerprint_icon = 2131297032;
        public static final int fingerprint_subtitle = 2131297033;
        public static final int first_image_article_text = 2131297034;
        public static final int fitCenter = 2131297035;
        public static final int fitEnd = 2131297036;
        public static final int fitStart = 2131297037;
        public static final int fitXY = 2131297038;
        public static final int fixed = 2131297039;
        public static final int flContent = 2131297040;
        public static final int flCustomIconOrText = 2131297041;
        public static final int flDownloadCtid = 2131297042;
        public static final int flGif = 2131297043;
        public static final int flRegisterCtid = 2131297044;
        public static final int flSkeleton = 2131297045;
        public static final int fl_action_bg = 2131297046;
        public static final int fl_blue = 2131297047;
        public static final int fl_content = 2131297048;
        public static final int fl_content_board_progress = 2131297049;
        public static final int fl_control_area = 2131297050;
        public static final int fl_cover_calling_status = 2131297051;
        public static final int fl_cover_speaking_status = 2131297052;
        public static final int fl_fab_bg = 2131297053;
        public static final int fl_function_area = 2131297054;
        public static final int fl_gif_message = 2131297055;
        public static final int fl_green = 2131297056;
        public static final int fl_item_video = 2131297057;
        public static final int fl_leftest = 2131297058;
        public static final int fl_notify_red_envelope = 2131297059;
        public static final int fl_orange = 2131297060;
        public static final int fl_red = 2131297061;
        public static final int fl_right = 2131297062;
        public static final int fl_rightest = 2131297063;
        public static final int fl_root = 2131297064;
        public static final int fl_search_result = 2131297065;
        public static final int fl_status = 2131297066;
        public static final int fl_surface_home = 2131297067;
        public static final int fl_switch_language = 2131297068;
        public static final int fl_tbs_reader_view = 2131297069;
        public static final int fl_title_area = 2131297070;
        public static final int fl_translate_area = 2131297071;
        public static final int fl_user_remove = 2131297072;
        public static final int fl_violet = 2131297073;
        public static final int fl_voice_area = 2131297074;
        public static final int fl_white = 2131297075;
        public static final int fl_wrapper = 2131297076;
        public static final int fl_yellow = 2131297077;
        public static final int flip = 2131297078;
        public static final int fluorescent = 2131297079;
        public static final int focusMarkerContainer = 2131297080;
        public static final int focusMarkerFill = 2131297081;
        public static final int forever = 2131297082;
        public static final int fragmentContainer = 2131297083;
        public static final int fragment_files = 2131297084;
        public static final int fragment_pager_layout = 2131297085;
        public static final int fragment_preview_image = 2131297086;
        public static final int fragment_select_image = 2131297087;
        public static final int frameLayout = 2131297088;
        public static final int fresh_layout = 2131297089;
        public static final int friends_title = 2131297090;
        public static final int from_view = 2131297091;
        public static final int front = 2131297092;
        public static final int function_view = 2131297093;
        public static final int gallery_point = 2131297094;
        public static final int gestureImg = 2131297095;
        public static final int gestureTv = 2131297096;
        public static final int ghost_view = 2131297097;
        public static final int glSurface = 2131297098;
        public static final int gl_calling_control_area = 2131297099;
        public static final int gl_surface_view = 2131297100;
        public static final int glide_custom_view_target_tag = 2131297101;
        public static final int gone = 2131297102;
        public static final int graph = 2131297103;
        public static final int graph_wrap = 2131297104;
        public static final int grid_indicator = 2131297105;
        public static final int grid_password_textview = 2131297106;
        public static final int grid_password_view = 2131297107;
        public static final int grid_view_pager = 2131297108;
        public static final int group_at_back = 2131297109;
        public static final int group_at_list_view = 2131297110;
        public static final int group_at_ok = 2131297111;
        public static final int group_at_select_all = 2131297112;
        public static final int group_at_select_head = 2131297113;
        public static final int group_at_select_head_layout = 2131297114;
        public static final int group_at_title = 2131297115;
        public static final int group_at_title_bar = 2131297116;
        public static final int group_divider = 2131297117;
        public static final int group_file_setting_layout = 2131297118;
        public static final int group_info_modify_text = 2131297119;
        public static final int group_info_number_tv = 2131297120;
        public static final int group_level = 2131297121;
        public static final int group_list_head_avatar = 2131297122;
        public static final int group_list_head_title = 2131297123;
        public static final int group_read_un_read_list_view = 2131297124;
        public static final int group_select = 2131297125;
        public static final int group_status = 2131297126;
        public static final int group_top_image = 2131297127;
        public static final int group_watermark = 2131297128;
        public static final int group_watermark_switcher = 2131297129;
        public static final int grouping = 2131297130;
        public static final int groups = 2131297131;
        public static final int gv_app_custom_sort = 2131297132;
        public static final int gv_keyboard = 2131297133;
        public static final int gv_video = 2131297134;
        public static final int h263 = 2131297135;
        public static final int h264 = 2131297136;
        /**
         * Suffixes of one and two digits are mixed here, so h2_line10 to h2_line19 (2131297138 to
         * 2131297147) come between h2_line1 and h2_line2. h2_line3_1 (2131297153) sits between
         * h2_line3 and h2_line4, because '_' sorts before end of name only when the shorter name is a
         * prefix.
         */
        public static final int h2_line1 = 2131297137;
        public static final int h2_line10 = 2131297138;
        public static final int h2_line11 = 2131297139;
        public static final int h2_line12 = 2131297140;
        public static final int h2_line13 = 2131297141;
        public static final int h2_line14 = 2131297142;
        public static final int h2_line15 = 2131297143;
        public static final int h2_line16 = 2131297144;
        public static final int h2_line17 = 2131297145;
        public static final int h2_line18 = 2131297146;
        public static final int h2_line19 = 2131297147;
        public static final int h2_line2 = 2131297148;
        public static final int h2_line20 = 2131297149;
        public static final int h2_line21 = 2131297150;
        public static final int h2_line22 = 2131297151;
        public static final int h2_line3 = 2131297152;
        /**
         * h2_line3_1 extends h2_line3, so it takes the very next value, 2131297153. h2_line4 follows
         * at 2131297154. h4_line3_1 further down follows h4_line3 the same way.
         */
        public static final int h2_line3_1 = 2131297153;
        public static final int h2_line4 = 2131297154;
        public static final int h2_line5 = 2131297155;
        public static final int h2_line6 = 2131297156;
        public static final int h2_line7 = 2131297157;
        public static final int h2_line8 = 2131297158;
        public static final int h2_line9 = 2131297159;
        public static final int h3_line1 = 2131297160;
        public static final int h3_line2 = 2131297161;
        public static final int h3_line3 = 2131297162;
        public static final int h3_line4 = 2131297163;
        public static final int h4_line1 = 2131297164;
        public static final int h4_line2 = 2131297165;
        public static final int h4_line3 = 2131297166;
        public static final int h4_line3_1 = 2131297167;
        public static final int h4_line4 = 2131297168;
        public static final int h4_line5 = 2131297169;
        public static final int h4_line6 = 2131297170;
        public static final int h_line1 = 2131297171;
        public static final int h_line2 = 2131297172;
        public static final int h_line3 = 2131297173;
        public static final int h_line4 = 2131297174;
        public static final int h_line5 = 2131297175;
        public static final int h_line6 = 2131297176;
        public static final int h_line7 = 2131297177;
        public static final int hand_up = 2131297178;
        public static final int hands_free = 2131297179;
        public static final int head_layout = 2131297180;
        public static final int health_img = 2131297181;
        public static final int hidden_dialpad_btn = 2131297182;
        public static final int hms_message_text = 2131297183;
        public static final int hms_progress_bar = 2131297184;
        public static final int hms_progress_text = 2131297185;
        public static final int home = 2131297186;
        public static final int homeAsUp = 2131297187;
        public static final int home_tab_layout = 2131297188;
        public static final int honorRequest = 2131297189;
        public static final int horizontal = 2131297190;
        public static final int horizontalGuideline1 = 2131297191;
        public static final int horizontalGuideline2 = 2131297192;
        public static final int horizontal_scroll = 2131297193;
        public static final int hour = 2131297194;
        public static final int hs_subset_function = 2131297195;
        public static final int hs_video_small = 2131297196;
        public static final int i_know = 2131297197;
        public static final int icon = 2131297198;
        public static final int icon_action_area = 2131297199;
        public static final int icon_arrow = 2131297200;
        public static final int icon_dropbox = 2131297201;
        public static final int icon_group = 2131297202;
        public static final int icon_layout = 2131297203;
        public static final int icon_nlp = 2131297204;
        public static final int icon_phone = 2131297205;
        public static final int icon_validity = 2131297206;
        public static final int idCardNoEdt = 2131297207;
        public static final int idStr = 2131297208;
        public static final int id_my_file_tv = 2131297209;
        public static final int id_new_bing_inp = 2131297210;
        public static final int id_org_file_tv = 2131297211;
        public static final int id_switch_tab_ll = 2131297212;
        public static final int id_tab_chat_ll = 2131297213;
        public static final int id_tab_friend_ll = 2131297214;
        public static final int id_tab_line_iv = 2131297215;
        public static final int ifRoom = 2131297216;
        public static final int ignore = 2131297217;
        public static final int ignoreRequest = 2131297218;
        public static final int image = 2131297219;
        public static final int image_album_listview = 2131297220;
        public static final int image_album_name = 2131297221;
        public static final int image_detail_layout = 2131297222;
        public static final int image_msg = 2131297223;
        public static final int image_photo_view = 2131297224;
        public static final int image_preview = 2131297225;
        public static final int image_preview_viewpager = 2131297226;
        public static final int image_switcher_view_paper = 2131297227;
        public static final int image_total = 2131297228;
        public static final int img = 2131297229;
        public static final int img_animate = 2131297230;
        public static final int img_audio_state = 2131297231;
        public static final int img_fail = 2131297232;
        public static final int img_layout = 2131297233;
        public static final int img_no_result = 2131297234;
        public static final int img_notice = 2131297235;
        public static final int img_ok = 2131297236;
        public static final int img_outside_circle = 2131297237;
        public static final int img_waiting = 2131297238;
        public static final int incandescent = 2131297239;
        public static final int indicator = 2131297240;
        public static final int indicator_random_password = 2131297241;
        public static final int indicator_receive_member_name = 2131297242;
        public static final int indicator_receive_member_tel = 2131297243;
        public static final int indicator_self_password = 2131297244;
        public static final int indicator_valid_forever = 2131297245;
        public static final int indicator_valid_in_times = 2131297246;
        public static final int info = 2131297247;
        public static final int info_layout = 2131297248;
        public static final int info_panel1 = 2131297249;
        public static final int info_panel2 = 2131297250;
        public static final int init_country_code_list_view = 2131297251;
        public static final int inputView = 2131297252;
        public static final int input_chat_detail_layout = 2131297253;
        public static final int input_right_icon_area = 2131297254;
        public static final int inside = 2131297255;
        public static final int intro_to_friend_layou = 2131297256;
        public static final int invisible = 2131297257;
        public static final int invite_btn = 2131297258;
        public static final int invite_share_layout = 2131297259;
        public static final int invoice_coast_layout = 2131297260;
        public static final int invoice_code_layout = 2131297261;
        public static final int invoice_date_layout = 2131297262;
        public static final int invoice_num_layout = 2131297263;
        public static final int invoice_type_text = 2131297264;
        public static final int invoice_valid_code_layout = 2131297265;
        public static final int is_support_preview_online = 2131297266;
        public static final int issuing_unit = 2131297267;
        public static final int italic = 2131297268;
        public static final int item_NS = 2131297269;
        public static final int item_NS_image = 2131297270;
        public static final int item_NS_name = 2131297271;
        public static final int item_WE = 2131297272;
        public static final int item_WE_image = 2131297273;
        public static final int item_WE_name = 2131297274;
        public static final int item_address = 2131297275;
        public static final int item_dialog_image = 2131297276;
        public static final int item_dialog_tv_dlg_left = 2131297277;
        public static final int item_dialog_tv_dlg_right = 2131297278;
        public static final int item_dialog_tv_info = 2131297279;
        public static final int item_dialog_tv_line = 2131297280;
        public static final int item_dialog_tv_title = 2131297281;
        public static final int item_dir_icon = 2131297282;
        public static final int item_dir_name = 2131297283;
        public static final int item_file_icon = 2131297284;
        public static final int item_file_layout = 2131297285;
        public static final int item_file_name = 2131297286;
        public static final int item_file_select_checkbox = 2131297287;
        public static final int item_file_size = 2131297288;
        public static final int item_file_topview = 2131297289;
        public static final int item_home_tab_plus_view = 2131297290;
        public static final int item_home_tab_title = 2131297291;
        public static final int item_link = 2131297292;
        public static final int item_message_item_background = 2131297293;
        public static final int item_message_item_plus = 2131297294;
        public static final int item_message_item_unread_num = 2131297295;
        public static final int item_notice_dot = 2131297296;
        public static final int item_notice_icon = 2131297297;
        public static final int item_notice_num = 2131297298;
        public static final int item_record_pop_cancel_view = 2131297299;
        public static final int item_record_pop_phone_img = 2131297300;
        public static final int item_record_pop_recoder_container = 2131297301;
        public static final int item_record_pop_recoding_view = 2131297302;
        public static final int item_record_pop_too_short_view = 2131297303;
        public static final int item_record_pop_volume_img = 2131297304;
        public static final int item_result = 2131297305;
        public static final int item_right_view_group = 2131297306;
        public static final int item_statu = 2131297307;
        public static final int item_time = 2131297308;
        public static final int item_topview = 2131297309;
        public static final int item_touch_helper_previous_elevation = 2131297310;
        /**
         * Every camel-case iv name sorts before all iv_ names, because upper-case letters have lower
         * char codes than '_'. ivArrow (2131297311) through ivWorkbenchGuide (2131297339) therefore
         * come before iv_action (2131297340).
         */
        public static final int ivArrow = 2131297311;
        public static final int ivCloseDiscussionShieldHelper = 2131297312;
        public static final int ivCover = 2131297313;
        public static final int ivCtidQrcode = 2131297314;
        public static final int ivCustomIcon = 2131297315;
        public static final int ivEmptyCards = 2131297316;
        public static final int ivFingerPrintAuth = 2131297317;
        public static final int ivFingerprint = 2131297318;
        public static final int ivGif = 2131297319;
        public static final int ivGuide = 2131297320;
        public static final int ivIcon = 2131297321;
        public static final int ivIconCommonUserName = 2131297322;
        public static final int ivIconIDCardIssuingTime = 2131297323;
        public static final int ivIconIDCardNumber = 2131297324;
        public static final int ivIconIDCardUsePeriod = 2131297325;
        public static final int ivImage = 2131297326;
        public static final int ivLoginSecureCode = 2131297327;
        public static final int ivLoginSecureCodeRefresh = 2131297328;
        public static final int ivLogoCtid = 2131297329;
        public static final int ivModifyCancelBtn = 2131297330;
        public static final int ivNeedProtect = 2131297331;
        public static final int ivNeedProtectSelect = 2131297332;
        public static final int ivNoNeedProtect = 2131297333;
        public static final int ivNoNeedProtectSelect = 2131297334;
        public static final int ivOpenDiscussionShieldHelper = 2131297335;
        public static final int ivTagGif = 2131297336;
        public static final int ivVideoThumbnail = 2131297337;
        public static final int ivVoiceState = 2131297338;
        public static final int ivWorkbenchGuide = 2131297339;
        public static final int iv_action = 2131297340;
        public static final int iv_add_or_remove = 2131297341;
        public static final int iv_all_selected_icon = 2131297342;
        public static final int iv_app_new_version_notice = 2131297343;
        public static final int iv_app_tab_guide = 2131297344;
        public static final int iv_arrow = 2131297345;
        public static final int iv_arrow_modify_mobile = 2131297346;
        public static final int iv_attach = 2131297347;
        public static final int iv_attachment = 2131297348;
        public static final int iv_audio = 2131297349;
        public static final int iv_audio_play = 2131297350;
        public static final int iv_avatar = 2131297351;
        public static final int iv_back = 2131297352;
        public static final int iv_bg_red_envelope_body = 2131297353;
        public static final int iv_bg_red_envelope_header = 2131297354;
        public static final int iv_big_audio_status = 2131297355;
        public static final int iv_bing_search = 2131297356;
        public static final int iv_bing_start = 2131297357;
        public static final int iv_bio_auth_protected = 2131297358;
        public static final int iv_bottom_left_webview_float_btn = 2131297359;
        public static final int iv_bottom_right_webview_float_btn = 2131297360;
        public static final int iv_burn_mode = 2131297361;
        public static final int iv_cancel = 2131297362;
        public static final int iv_cancel_btn = 2131297363;
        public static final int iv_cancel_full_download = 2131297364;
        public static final int iv_cancel_pwd_input = 2131297365;
        public static final int iv_chat_left_burn_avatar = 2131297366;
        public static final int iv_chat_left_voip_avatar = 2131297367;
        public static final int iv_chat_right_burn_avatar = 2131297368;
        public static final int iv_chat_right_voip_avatar = 2131297369;
        public static final int iv_check = 2131297370;
        public static final int iv_check_policy = 2131297371;
        public static final int iv_clear_search = 2131297372;
        public static final int iv_close_webview_float_btn = 2131297373;
        public static final int iv_cover = 2131297374;
        public static final int iv_custom = 2131297375;
        public static final int iv_del = 2131297376;
        public static final int iv_delete = 2131297377;
        public static final int iv_detail_info_arrow = 2131297378;
        public static final int iv_dot = 2131297379;
        public static final int iv_fab_item = 2131297380;
        public static final int iv_fake_header_bg = 2131297381;
        public static final int iv_fetch_all_msgs_since_log_out = 2131297382;
        public static final int iv_file_download = 2131297383;
        public static final int iv_file_open_with_others = 2131297384;
        public static final int iv_file_type_icon = 2131297385;
        public static final int iv_float = 2131297386;
        public static final int iv_forward = 2131297387;
        public static final int iv_gif = 2131297388;
        public static final int iv_giver_avatar = 2131297389;
        public static final int iv_graffiti = 2131297390;
        public static final int iv_group_avatar = 2131297391;
        public static final int iv_group_info_avatar_arrow = 2131297392;
        public static final int iv_group_info_qrcode_arrow = 2131297393;
        public static final int iv_group_owner_arrow = 2131297394;
        public static final int iv_guide_icon = 2131297395;
        public static final int iv_handle_icon = 2131297396;
        public static final int iv_hang_free = 2131297397;
        public static final int iv_hangup_call = 2131297398;
        public static final int iv_happy = 2131297399;
        public static final int iv_header_avatar = 2131297400;
        public static final int iv_header_bg = 2131297401;
        public static final int iv_header_red = 2131297402;
        public static final int iv_icon = 2131297403;
        public static final int iv_icon_bing = 2131297404;
        public static final int iv_icon_source = 2131297405;
        public static final int iv_icon_too_short_record = 2131297406;
        public static final int iv_image_message = 2131297407;
        public static final int iv_img = 2131297408;
        public static final int iv_img_show = 2131297409;
        public static final int iv_invite = 2131297410;
        public static final int iv_label_1 = 2131297411;
        public static final int iv_label_2 = 2131297412;
        public static final int iv_label_internal_discussion = 2131297413;
        public static final int iv_left_burn_select = 2131297414;
        public static final int iv_left_voip_select = 2131297415;
        public static final int iv_line = 2131297416;
        public static final int iv_line_chat_contact = 2131297417;
        public static final int iv_line_chat_list = 2131297418;
        public static final int iv_line_chat_search = 2131297419;
        public static final int iv_line_item_common = 2131297420;
        public static final int iv_link = 2131297421;
        public static final int iv_login_icon = 2131297422;
        public static final int iv_login_password_cancel_btn = 2131297423;
        public static final int iv_login_secure_code = 2131297424;
        public static final int iv_login_secure_code_refresh = 2131297425;
        public static final int iv_login_user_avatar = 2131297426;
        public static final int iv_login_username_cancel_btn = 2131297427;
        public static final int iv_me_tab_guide = 2131297428;
        public static final int iv_message_history_arrow = 2131297429;
        public static final int iv_minmize = 2131297430;
        public static final int iv_mode_video = 2131297431;
        public static final int iv_more = 2131297432;
        public static final int iv_name_arrow = 2131297433;
        public static final int iv_no_result = 2131297434;
        public static final int iv_notify_silence = 2131297435;
        public static final int iv_only_fetch_recent_msgs = 2131297436;
        public static final int iv_pickup_call = 2131297437;
        public static final int iv_play = 2131297438;
        public static final int iv_preview = 2131297439;
        public static final int iv_pwd_input_show_or_hide = 2131297440;
        public static final int iv_qrcode = 2131297441;
        public static final int iv_receive_selected_icon = 2131297442;
        public static final int iv_record_status = 2131297443;
        public static final int iv_refresh = 2131297444;
        public static final int iv_remove_max_tip = 2131297445;
        public static final int iv_right = 2131297446;
        public static final int iv_right2 = 2131297447;
        public static final int iv_right_burn_select = 2131297448;
        public static final int iv_right_voip_select = 2131297449;
        public static final int iv_rollback = 2131297450;
        public static final int iv_sad = 2131297451;
        public static final int iv_save = 2131297452;
        public static final int iv_search = 2131297453;
        public static final int iv_select = 2131297454;
        public static final int iv_select_audio = 2131297455;
        public static final int iv_select_video = 2131297456;
        public static final int iv_self_confirm = 2131297457;
        public static final int iv_send_selected_icon = 2131297458;
        public static final int iv_send_to_contact = 2131297459;
        public static final int iv_shadow_divider = 2131297460;
        public static final int iv_silence = 2131297461;
        public static final int iv_slide_finger = 2131297462;
        public static final int iv_small_audio_status = 2131297463;
        public static final int iv_sort = 2131297464;
        public static final int iv_speaking_status = 2131297465;
        public static final int iv_spectrum = 2131297466;
        public static final int iv_splash = 2131297467;
        public static final int iv_star = 2131297468;
        public static final int iv_status = 2131297469;
        public static final int iv_sticker_message = 2131297470;
        public static final int iv_sticker_view = 2131297471;
        public static final int iv_switch_camera = 2131297472;
        public static final int iv_switch_left = 2131297473;
        public static final int iv_switch_org = 2131297474;
        public static final int iv_switch_right = 2131297475;
        public static final int iv_sync_messages_setting = 2131297476;
        public static final int iv_tag_gif = 2131297477;
        public static final int iv_take_photo = 2131297478;
        public static final int iv_text_input = 2131297479;
        public static final int iv_tick = 2131297480;
        public static final int iv_top_stick = 2131297481;
        public static final int iv_transfer_group_owner_arrow = 2131297482;
        public static final int iv_translate_failed = 2131297483;
        public static final int iv_unread_dot = 2131297484;
        public static final int iv_update_cancel = 2131297485;
        public static final int iv_update_logo = 2131297486;
        public static final int iv_user_avatar = 2131297487;
        public static final int iv_user_phone = 2131297488;
        public static final int iv_video = 2131297489;
        public static final int iv_video_history = 2131297490;
        public static final int iv_video_play = 2131297491;
        public static final int iv_video_tag = 2131297492;
        public static final int iv_video_thumbnail = 2131297493;
        public static final int iv_voice_keyboard_switch_mode = 2131297494;
        public static final int iv_voice_state = 2131297495;
        public static final int iv_vpn_selectd = 2131297496;
        public static final int iv_vpn_setting = 2131297497;
        public static final int iv_webview_close = 2131297498;
        public static final int iv_webview_refresh = 2131297499;
        public static final int jumpToEnd = 2131297500;
        public static final int jumpToStart = 2131297501;
        /**
         * key_imageId_loaded (2131297502) precedes key_image_loading (2131297503) because 'I' sorts
         * before '_'.
         */
        public static final int key_imageId_loaded = 2131297502;
        public static final int key_image_loading = 2131297503;
        public static final int key_name_loading = 2131297504;
        public static final int keyboard_view = 2131297505;
        public static final int keyboradname = 2131297506;
        public static final int keys = 2131297507;
        public static final int lab_address = 2131297508;
        public static final int lab_tv1 = 2131297509;
        public static final int lab_tv2 = 2131297510;
        public static final int labeled = 2131297511;
        public static final int largeLabel = 2131297512;
        public static final int last_history_divider = 2131297513;
        public static final int last_line = 2131297514;
        public static final int last_modify_time = 2131297515;
        public static final int layout = 2131297516;
        public static final int layout_app_title = 2131297517;
        public static final int layout_common_title = 2131297518;
        public static final int layout_main = 2131297519;
        public static final int layout_network_error = 2131297520;
        public static final int layout_no_favorite = 2131297521;
        public static final int layout_no_groups = 2131297522;
        public static final int layout_no_history_message = 2131297523;
        public static final int layout_no_message = 2131297524;
        public static final int layout_search_favorite_nothing = 2131297525;
        public static final int layout_select_user_contact_head = 2131297526;
        public static final int layout_title_bar = 2131297527;
        public static final int left = 2131297528;
        public static final int leftBottom = 2131297529;
        public static final int leftBottomCrop = 2131297530;
        public static final int leftCenter = 2131297531;
        public static final int leftCenterCrop = 2131297532;
        public static final int leftTop = 2131297533;
        public static final int leftTopCrop = 2131297534;
        public static final int left_file_select = 2131297535;
        public static final int left_gif_content = 2131297536;
        public static final int left_icon = 2131297537;
        public static final int left_image_line = 2131297538;
        public static final int left_image_select = 2131297539;
        public static final int left_multipart_select = 2131297540;
        public static final int left_red_envelope_select = 2131297541;
        public static final int left_select = 2131297542;
        public static final int left_share_select = 2131297543;
        public static final int left_share_select_card = 2131297544;
        public static final int left_share_select_org = 2131297545;
        public static final int left_text_select = 2131297546;
        public static final int left_tv = 2131297547;
        public static final int left_voice_select = 2131297548;
        /**
         * The digit 1 sorts before every capital letter, so letter_1 takes 2131297549, one below
         * letter_A.
         */
        public static final int letter_1 = 2131297549;
        /**
         * letter_A to letter_Z are consecutive single capitals, so letter_X equals letter_A plus that
         * letter's zero-based position in the alphabet. For example letter_C = 2131297550 + 2 =
         * 2131297552 and letter_Z = 2131297575. letter_Z1 extends letter_Z and follows it at
         * 2131297576.
         */
        public static final int letter_A = 2131297550;
        public static final int letter_B = 2131297551;
        public static final int letter_C = 2131297552;
        public static final int letter_D = 2131297553;
        public static final int letter_E = 2131297554;
        public static final int letter_F = 2131297555;
        public static final int letter_G = 2131297556;
        public static final int letter_H = 2131297557;
        public static final int letter_I = 2131297558;
        public static final int letter_J = 2131297559;
        public static final int letter_K = 2131297560;
        public static final int letter_L = 2131297561;
        public static final int letter_M = 2131297562;
        public static final int letter_N = 2131297563;
        public static final int letter_O = 2131297564;
        public static final int letter_P = 2131297565;
        public static final int letter_Q = 2131297566;
        public static final int letter_R = 2131297567;
        public static final int letter_S = 2131297568;
        public static final int letter_T = 2131297569;
        public static final int letter_U = 2131297570;
        public static final int letter_V = 2131297571;
        public static final int letter_W = 2131297572;
        public static final int letter_X = 2131297573;
        public static final int letter_Y = 2131297574;
        public static final int letter_Z = 2131297575;
        public static final int letter_Z1 = 2131297576;
        public static final int line = 2131297577;
        public static final int line1 = 2131297578;
        public static final int line3 = 2131297579;
        public static final int line_chat_list = 2131297580;
        public static final int line_group_list = 2131297581;
        public static final int line_item_common = 2131297582;
        public static final int line_notice = 2131297583;
        public static final int line_pop_view = 2131297584;
        public static final int line_self_home = 2131297585;
        public static final int line_shake = 2131297586;
        public static final int line_show_details = 2131297587;
        public static final int line_voice = 2131297588;
        public static final int linear = 2131297589;
        public static final int linearLayout = 2131297590;
        public static final int lineview_up = 2131297591;
        public static final int link_layout = 2131297592;
        public static final int link_summary = 2131297593;
        public static final int linkface_txt_back = 2131297594;
        public static final int list = 2131297595;
        public static final int listMode = 2131297596;
        public static final int list_item = 2131297597;
        public static final int list_layout = 2131297598;
        public static final int list_view_item_text = 2131297599;
        /**
         * As with the iv names, camel-case ll names such as llCloseDiscussionShieldHelper (2131297600)
         * to llTextsizeSettingLayout (2131297611) all come before ll_accusation_area (2131297612).
         */
        public static final int llCloseDiscussionShieldHelper = 2131297600;
        public static final int llContent = 2131297601;
        public static final int llGalleryPoint = 2131297602;
        public static final int llNeedProtect = 2131297603;
        public static final int llNoNeedProtect = 2131297604;
        public static final int llNoNeedProtectSelect = 2131297605;
        public static final int llOpenDiscussionShieldHelper = 2131297606;
        public static final int llPageNumber = 2131297607;
        public static final int llRightArea = 2131297608;
        public static final int llRoot = 2131297609;
        public static final int llTabContainer = 2131297610;
        public static final int llTextsizeSettingLayout = 2131297611;
        public static final int ll_accusation_area = 2131297612;
        public static final int ll_area_top = 2131297613;
        public static final int ll_audio_play = 2131297614;
        public static final int ll_avatar_area = 2131297615;
        public static final int ll_bing_msg_content = 2131297616;
        public static final int ll_bing_response = 2131297617;
        public static final int ll_bottom = 2131297618;
        public static final int ll_bottom_left_webview_float_btn = 2131297619;
        public static final int ll_bottom_right_webview_float_btn = 2131297620;
        public static final int ll_chat_left_content = 2131297621;
        public static final int ll_chat_left_voip_burn_line = 2131297622;
        public static final int ll_chat_left_voip_username_line = 2131297623;
        public static final int ll_chat_right_content = 2131297624;
        public static final int ll_check = 2131297625;
        public static final int ll_close_webview_float_btn = 2131297626;
        public static final int ll_content = 2131297627;
        public static final int ll_control = 2131297628;
        public static final int ll_cover = 2131297629;
        public static final int ll_detail_info_arrow = 2131297630;
        public static final int ll_dialog = 2131297631;
        public static final int ll_diff_time = 2131297632;
        public static final int ll_fail = 2131297633;
        public static final int ll_fetch_all_msgs_since_log_out = 2131297634;
        public static final int ll_file_name = 2131297635;
        public static final int ll_filter_area = 2131297636;
        public static final int ll_function_area = 2131297637;
        public static final int ll_function_bottom = 2131297638;
        public static final int ll_gallery_point = 2131297639;
        public static final int ll_guide_area = 2131297640;
        public static final int ll_handle_area_below_login_btn = 2131297641;
        public static final int ll_image_edit_show = 2131297642;
        public static final int ll_item_list = 2131297643;
        public static final int ll_item_root = 2131297644;
        public static final int ll_job_area = 2131297645;
        public static final int ll_layout = 2131297646;
        public static final int ll_login_and_agree_policy_service_and_policy_privacy = 2131297647;
        public static final int ll_main_area = 2131297648;
        public static final int ll_main_content = 2131297649;
        public static final int ll_message_history_area = 2131297650;
        public static final int ll_mic = 2131297651;
        public static final int ll_mid = 2131297652;
        public static final int ll_money_area = 2131297653;
        public static final int ll_name_area = 2131297654;
        public static final int ll_name_arrow = 2131297655;
        public static final int ll_no_result = 2131297656;
        public static final int ll_ok = 2131297657;
        public static final int ll_only_fetch_recent_msgs = 2131297658;
        public static final int ll_open_by_other_app = 2131297659;
        public static final int ll_owner_handle_area = 2131297660;
        public static final int ll_right_area = 2131297661;
        public static final int ll_right_burn_select_line = 2131297662;
        public static final int ll_right_voip_select_line = 2131297663;
        public static final int ll_root = 2131297664;
        public static final int ll_select_bar = 2131297665;
        public static final int ll_select_red_envelope_type = 2131297666;
        public static final int ll_set_password_group = 2131297667;
        public static final int ll_set_valid_time_group = 2131297668;
        public static final int ll_share_password_view = 2131297669;
        public static final int ll_share_type_group = 2131297670;
        public static final int ll_skip = 2131297671;
        public static final int ll_start_time = 2131297672;
        public static final int ll_status_calling_tip_area = 2131297673;
        public static final int ll_status_rightest = 2131297674;
        public static final int ll_switch_language = 2131297675;
        public static final int ll_top = 2131297676;
        public static final int ll_tv_content = 2131297677;
        public static final int ll_user_info_place = 2131297678;
        public static final int ll_valid_time_view = 2131297679;
        public static final int ll_video_small = 2131297680;
        public static final int load_more = 2131297681;
        public static final int load_more_load_end_view = 2131297682;
        public static final int load_more_load_fail_view = 2131297683;
        public static final int load_more_loading_view = 2131297684;
        public static final int loading_img = 2131297685;
        public static final int loading_progress = 2131297686;
        public static final int loading_text = 2131297687;
        public static final int local_file_folder_listview = 2131297688;
        public static final int lock_9_view = 2131297689;
        public static final int lockgroup = 2131297690;
        public static final int login_button = 2131297691;
        public static final int login_copyright_icon = 2131297692;
        public static final int login_input_layout = 2131297693;
        public static final int login_layout = 2131297694;
        public static final int login_login_button = 2131297695;
        public static final int login_scroll = 2131297696;
        public static final int login_type_group = 2131297697;
        public static final int login_use_password = 2131297698;
        public static final int login_username_view = 2131297699;
        public static final int login_with_account_layout = 2131297700;
        public static final int lv_favorite_list = 2131297701;
        public static final int lv_my_dropbox = 2131297702;
        public static final int lv_record_sync_failed = 2131297703;
        public static final int lv_search_result = 2131297704;
        public static final int lw_applying_org = 2131297705;
        public static final int lw_contact_search = 2131297706;
        public static final int lw_items = 2131297707;
        public static final int lw_org_invite = 2131297708;
        public static final int mList = 2131297709;
        public static final int main_network_error = 2131297710;
        public static final int main_viewpager = 2131297711;
        public static final int make_call = 2131297712;
        public static final int make_email = 2131297713;
        public static final int make_sms = 2131297714;
        public static final int masked = 2131297715;
        public static final int me_function_items = 2131297716;
        public static final int me_function_name = 2131297717;
        public static final int me_header_avatar = 2131297718;
        public static final int me_header_layout = 2131297719;
        public static final int me_name = 2131297720;
        public static final int me_notice_view = 2131297721;
        public static final int me_org_job = 2131297722;
        public static final int me_progressbar = 2131297723;
        public static final int me_switcher_button = 2131297724;
        public static final int media_actions = 2131297725;
        public static final int media_gridview = 2131297726;
        public static final int media_item = 2131297727;
        public static final int media_select = 2131297728;
        public static final int member_list = 2131297729;
        public static final int member_list_empty = 2131297730;
        public static final int menu_item_btn = 2131297731;
        public static final int menu_item_ly = 2131297732;
        public static final int menu_list = 2131297733;
        public static final int message = 2131297734;
        public static final int message_notice_switcher = 2131297735;
        public static final int message_push_setting_title = 2131297736;
        public static final int message_receiving = 2131297737;
        public static final int message_source_from = 2131297738;
        public static final int message_srouce_from = 2131297739;
        public static final int message_tv = 2131297740;
        public static final int micro_video_content_left = 2131297741;
        public static final int mid_panel = 2131297742;
        public static final int middle = 2131297743;
        public static final int min = 2131297744;
        public static final int min_window = 2131297745;
        public static final int mini = 2131297746;
        public static final int mirror = 2131297747;
        public static final int mobile_mute_img = 2131297748;
        public static final int mobile_transfer_file_img = 2131297749;
        public static final int modify_tel_cancelBtn = 2131297750;
        public static final int modify_tel_edit = 2131297751;
        public static final int modify_tel_title = 2131297752;
        public static final int modify_vpn_host_edit = 2131297753;
        public static final int modify_vpn_password_cancelBtn = 2131297754;
        public static final int modify_vpn_password_edit = 2131297755;
        public static final int modify_vpn_port_edit = 2131297756;
        public static final int modify_vpn_username_cancelBtn = 2131297757;
        public static final int modify_vpn_username_edit = 2131297758;
        public static final int mono = 2131297759;
        public static final int month = 2131297760;
        public static final int more_function = 2131297761;
        public static final int more_icon = 2131297762;
        public static final int motion_base = 2131297763;
        public static final int move_btn = 2131297764;
        public static final int move_mode_bottom_layout = 2131297765;
        public static final int move_to_btn = 2131297766;
        public static final int move_up_tip = 2131297767;
        public static final int moviePlayView = 2131297768;
        public static final int movieRecorderView = 2131297769;
        public static final int msg = 2131297770;
        public static final int mst_tv = 2131297771;
        public static final int mtrl_child_content_container = 2131297772;
        public static final int mtrl_internal_children_alpha_tag = 2131297773;
        public static final int multi_image_article_cover = 2131297774;
        public static final int multi_image_article_list_view = 2131297775;
        public static final int multi_image_layout = 2131297776;
        public static final int multi_selected_ops = 2131297777;
        public static final int multiply = 2131297778;
        public static final int mute_checkbox_desc = 2131297779;
        public static final int mute_title = 2131297780;
        public static final int my_account_info_arrow = 2131297781;
        public static final int my_account_info_avatar = 2131297782;
        public static final int my_account_info_avatar_layout = 2131297783;
        public static final int my_account_info_birthday = 2131297784;
        public static final int my_account_info_birthday_arrow = 2131297785;
        public static final int my_account_info_birthday_layout = 2131297786;
        public static final int my_account_info_icon = 2131297787;
        public static final int my_account_info_icon_birthday = 2131297788;
        public static final int my_account_info_icon_sex = 2131297789;
        public static final int my_account_info_icon_username = 2131297790;
        public static final int my_account_info_key = 2131297791;
        public static final int my_account_info_layout = 2131297792;
        public static final int my_account_info_qr = 2131297793;
        public static final int my_account_info_qr_layout = 2131297794;
        public static final int my_account_info_sex = 2131297795;
        public static final int my_account_info_sex_arrow = 2131297796;
        public static final int my_account_info_sex_layout = 2131297797;
        public static final int my_account_info_username = 2131297798;
        public static final int my_account_info_username_arrow = 2131297799;
        public static final int my_account_info_username_layout = 2131297800;
        public static final int my_account_info_value = 2131297801;
        public static final int my_account_layout = 2131297802;
        public static final int my_account_logout = 2131297803;
        public static final int my_account_tabLayout = 2131297804;
        public static final int my_account_viewPager = 2131297805;
        public static final int my_dropbox_list = 2131297806;
        public static final int my_file_btn = 2131297807;
        public static final int my_panel1 = 2131297808;
        public static final int my_tag_layout = 2131297809;
        public static final int my_webview = 2131297810;
        public static final int name = 2131297811;
        public static final int nameEdt = 2131297812;
        public static final int nameStr = 2131297813;
        public static final int name_layout = 2131297814;
        public static final int name_space_area = 2131297815;
        public static final int name_textview = 2131297816;
        public static final int native_app_background = 2131297817;
        public static final int native_app_progress = 2131297818;
        public static final int native_app_status = 2131297819;
        public static final int native_view_layout = 2131297820;
        public static final int navi_layout = 2131297821;
        public static final int navi_left_button = 2131297822;
        public static final int navi_left_title = 2131297823;
        public static final int navi_middle_title = 2131297824;
        public static final int navi_right_button = 2131297825;
        public static final int navi_right_title = 2131297826;
        public static final int navigation_header_container = 2131297827;
        public static final int never = 2131297828;
        public static final int newMessageTip = 2131297829;
        public static final int new_folder_btn = 2131297830;
        public static final int new_folder_edit = 2131297831;
        public static final int new_folder_ops = 2131297832;
        public static final int new_message_tip = 2131297833;
        public static final int new_message_tip_dot = 2131297834;
        public static final int new_message_tip_dot_layout = 2131297835;
        public static final int new_message_tip_image = 2131297836;
        public static final int new_message_tip_image_layout = 2131297837;
        public static final int new_message_tip_number_layout = 2131297838;
        public static final int new_message_tip_number_view = 2131297839;
        public static final int new_version_tip = 2131297840;
        public static final int news_cover = 2131297841;
        public static final int news_title = 2131297842;
        public static final int next_news = 2131297843;
        public static final int noNameStr = 2131297844;
        public static final int no_answer_prompt_lay = 2131297845;
        public static final int no_data = 2131297846;
        public static final int no_orgs_tip = 2131297847;
        public static final int none = 2131297848;
        public static final int normal = 2131297849;
        public static final int normal_webview = 2131297850;
        public static final int not_dropbox_file_layout = 2131297851;
        public static final int not_file_tip = 2131297852;
        public static final int not_last_line = 2131297853;
        public static final int not_match_view = 2131297854;
        public static final int nothing_img = 2131297855;
        public static final int notice_ns = 2131297856;
        public static final int notice_we = 2131297857;
        public static final int notification_background = 2131297858;
        public static final int notification_main_column = 2131297859;
        public static final int notification_main_column_container = 2131297860;
        public static final int nsw_wrap = 2131297861;
        public static final int num = 2131297862;
        public static final int numberPassword = 2131297863;
        public static final int off = 2131297864;
        public static final int on = 2131297865;
        public static final int onTouch = 2131297866;
        public static final int online_mute_tip = 2131297867;
        public static final int only_edit_by_admin_text = 2131297868;
        public static final int options1 = 2131297869;
        public static final int options2 = 2131297870;
        public static final int options3 = 2131297871;
        public static final int optionspicker = 2131297872;
        public static final int org_contact_select = 2131297873;
        public static final int org_file_btn = 2131297874;
        public static final int org_name = 2131297875;
        public static final int org_num = 2131297876;
        public static final int org_share_invite_layout = 2131297877;
        public static final int org_space = 2131297878;
        public static final int org_space_avatar = 2131297879;
        public static final int org_switch_img = 2131297880;
        public static final int org_switch_item = 2131297881;
        public static final int org_switch_layout = 2131297882;
        public static final int org_switch_line = 2131297883;
        public static final int org_switcher = 2131297884;
        public static final int org_top_more = 2131297885;
        public static final int orgs_files_listview = 2131297886;
        public static final int outline = 2131297887;
        public static final int outmost_container = 2131297888;
        public static final int overdue_time = 2131297889;
        public static final int overdue_time_hint = 2131297890;
        public static final int overlay_silent = 2131297891;
        public static final int packed = 2131297892;
        public static final int pager_tag = 2131297893;
        public static final int panel_camera_preview = 2131297894;
        public static final int panel_phone = 2131297895;
        public static final int parallax = 2131297896;
        public static final int parent = 2131297897;
        public static final int parentPanel = 2131297898;
        public static final int parentRelative = 2131297899;
        public static final int parent_matrix = 2131297900;
        public static final int passwordImg = 2131297901;
        public static final int passwordTv = 2131297902;
        public static final int password_dialog_title = 2131297903;
        public static final int password_input_layout = 2131297904;
        public static final int path = 2131297905;
        public static final int pathRelative = 2131297906;
        public static final int pb_loading = 2131297907;
        public static final int pb_progress = 2131297908;
        public static final int pb_voice_recognizing = 2131297909;
        public static final int pc_online_content = 2131297910;
        public static final int pc_online_img = 2131297911;
        public static final int pc_popup_more = 2131297912;
        public static final int percent = 2131297913;
        public static final int personView = 2131297914;
        public static final int person_info_gender = 2131297915;
        public static final int person_info_layout = 2131297916;
        public static final int person_scroll_view = 2131297917;
        public static final int personal_avatar_layout = 2131297918;
        public static final int personal_info_account_name = 2131297919;
        public static final int personal_info_avatar = 2131297920;
        public static final int personal_info_card = 2131297921;
        public static final int personal_info_favor = 2131297922;
        public static final int personal_info_layout = 2131297923;
        public static final int personal_qr_avatar = 2131297924;
        public static final int personal_qr_code = 2131297925;
        public static final int personal_qr_name = 2131297926;
        public static final int personal_qr_title = 2131297927;
        public static final int personal_tabLayout = 2131297928;
        public static final int personal_tabLayout_line = 2131297929;
        public static final int personal_viewPager = 2131297930;
        public static final int phone_call_dial_btn = 2131297931;
        public static final int phone_edit = 2131297932;
        public static final int phone_listview = 2131297933;
        public static final int photo_album = 2131297934;
        public static final int photo_frame_layout = 2131297935;
        public static final int photo_image = 2131297936;
        public static final int photo_preview = 2131297937;
        public static final int photo_zoom = 2131297938;
        public static final int picture = 2131297939;
        public static final int pin = 2131297940;
        public static final int pincode = 2131297941;
        public static final int pincodeContainer = 2131297942;
        public static final int plain_text = 2131297943;
        public static final int pop_dialog_content_layout = 2131297944;
        public static final int pop_list = 2131297945;
        public static final int pop_view_container = 2131297946;
        public static final int pop_view_icon = 2131297947;
        public static final int pop_view_list_view = 2131297948;
        public static final int pop_view_title = 2131297949;
        public static final int popup_dialog_item = 2131297950;
        public static final int popup_dialog_line = 2131297951;
        public static final int position = 2131297952;
        public static final int postLayout = 2131297953;
        public static final int preview1 = 2131297954;
        public static final int preview2 = 2131297955;
        public static final int preview3 = 2131297956;
        public static final int preview_avatar_view_layout = 2131297957;
        public static final int preview_file_pager = 2131297958;
        public static final int preview_image_pager = 2131297959;
        public static final int preview_online = 2131297960;
        public static final int preview_view = 2131297961;
        public static final int priview_select_layout = 2131297962;
        public static final int progressBar = 2131297963;
        public static final int progress_circular = 2131297964;
        public static final int progress_horizontal = 2131297965;
        public static final int public_my_account_info_layout = 2131297966;
        public static final int push_big_bigtext_defaultView = 2131297967;
        public static final int push_big_bigview_defaultView = 2131297968;
        public static final int push_big_defaultView = 2131297969;
        public static final int push_big_notification = 2131297970;
        public static final int push_big_notification_content = 2131297971;
        public static final int push_big_notification_date = 2131297972;
        public static final int push_big_notification_icon = 2131297973;
        public static final int push_big_notification_icon2 = 2131297974;
        public static final int push_big_notification_title = 2131297975;
        public static final int push_big_pic_default_Content = 2131297976;
        public static final int push_big_text_notification_area = 2131297977;
        public static final int push_pure_bigview_banner = 2131297978;
        public static final int push_pure_bigview_expanded = 2131297979;
        public static final int push_setting_details_switch_btn = 2131297980;
        public static final int push_setting_notice_switch_btn = 2131297981;
        public static final int push_setting_shake_switch_btn = 2131297982;
        public static final int push_setting_voice_switch_btn = 2131297983;
        public static final int q_and_b = 2131297984;
        public static final int qr_camera_view = 2131297985;
        public static final int qr_login_pc = 2131297986;
        public static final int qr_login_text = 2131297987;
        public static final int radio = 2131297988;
        public static final int rangeView = 2131297989;
        public static final int ratio = 2131297990;
        public static final int read_only_switcher = 2131297991;
        public static final int read_only_tip = 2131297992;
        public static final int rece_message_tip = 2131297993;
        public static final int recent_files_listview = 2131297994;
        public static final int rectangles = 2131297995;
        public static final int relativeLayout = 2131297996;
        public static final int repeat = 2131297997;
        public static final int repeat_view = 2131297998;
        public static final int reply_msg_area = 2131297999;
        public static final int reply_msg_btn = 2131298000;
        public static final int resetPassword = 2131298001;
        public static final int result_icon = 2131298002;
        public static final int reupload = 2131298003;
        public static final int reverseSawtooth = 2131298004;
        public static final int rg_select = 2131298005;
        public static final int right = 2131298006;
        public static final int rightBottom = 2131298007;
        public static final int rightBottomCrop = 2131298008;
        public static final int rightCenter = 2131298009;
        public static final int rightCenterCrop = 2131298010;
        public static final int rightTop = 2131298011;
        public static final int rightTopCrop = 2131298012;
        public static final int right_file_select = 2131298013;
        public static final int right_file_select_line = 2131298014;
        public static final int right_icon = 2131298015;
        public static final int right_image_select = 2131298016;
        public static final int right_image_select_line = 2131298017;
        public static final int right_layout = 2131298018;
        public static final int right_multipart_select = 2131298019;
        public static final int right_multipart_select_line = 2131298020;
        public static final int right_red_envelope_select = 2131298021;
        public static final int right_red_envelope_select_line = 2131298022;
        public static final int right_select = 2131298023;
        public static final int right_select_line = 2131298024;
        public static final int right_share_select = 2131298025;
        public static final int right_share_select_card = 2131298026;
        public static final int right_share_select_line = 2131298027;
        public static final int right_share_select_line_card = 2131298028;
        public static final int right_share_select_line_org = 2131298029;
        public static final int right_share_select_org = 2131298030;
        public static final int right_side = 2131298031;
        public static final int right_sticker_select = 2131298032;
        public static final int right_sticker_select_line = 2131298033;
        public static final int right_text_select = 2131298034;
        public static final int right_text_select_line = 2131298035;
        public static final int right_tv = 2131298036;
        public static final int right_voice_bg_view = 2131298037;
        public static final int right_voice_playing = 2131298038;
        public static final int right_voice_select = 2131298039;
        public static final int right_voice_select_line = 2131298040;
        /**
         * Camel-case rl names, rlContent (2131298041) to rlWorkbenchShortcutCardItemViewMore
         * (2131298050), all precede rl_account_base_info (2131298051).
         */
        public static final int rlContent = 2131298041;
        public static final int rlContentArea = 2131298042;
        public static final int rlDeviceName = 2131298043;
        public static final int rlEmotionAdd = 2131298044;
        public static final int rlModifyText = 2131298045;
        public static final int rlRoot = 2131298046;
        public static final int rlSecureCode = 2131298047;
        public static final int rlSkeleton = 2131298048;
        public static final int rlTextSettingBottomArea = 2131298049;
        public static final int rlWorkbenchShortcutCardItemViewMore = 2131298050;
        public static final int rl_account_base_info = 2131298051;
        public static final int rl_accusation = 2131298052;
        public static final int rl_add_max_tip_area = 2131298053;
        public static final int rl_all_item = 2131298054;
        public static final int rl_bonus_point_balance = 2131298055;
        public static final int rl_bottom_area = 2131298056;
        public static final int rl_bottom_select_mode = 2131298057;
        public static final int rl_call_init_control_area = 2131298058;
        public static final int rl_camera = 2131298059;
        public static final int rl_cancel = 2131298060;
        public static final int rl_clear_search = 2131298061;
        public static final int rl_coin_balance = 2131298062;
        public static final int rl_common_title = 2131298063;
        public static final int rl_content = 2131298064;
        public static final int rl_content_area = 2131298065;
        public static final int rl_content_board_text = 2131298066;
        public static final int rl_date_picker = 2131298067;
        public static final int rl_end = 2131298068;
        public static final int rl_fab_content = 2131298069;
        public static final int rl_fab_slide_notice = 2131298070;
        public static final int rl_file_arrow = 2131298071;
        public static final int rl_file_progress = 2131298072;
        public static final int rl_filter = 2131298073;
        public static final int rl_find_pay_password = 2131298074;
        public static final int rl_full_download = 2131298075;
        public static final int rl_group_avatar = 2131298076;
        public static final int rl_group_qrcode = 2131298077;
        public static final int rl_hang_free = 2131298078;
        public static final int rl_hangup_call = 2131298079;
        public static final int rl_having_friends = 2131298080;
        public static final int rl_image_select = 2131298081;
        public static final int rl_info_rightest = 2131298082;
        public static final int rl_inner_content = 2131298083;
        public static final int rl_input_give_count = 2131298084;
        public static final int rl_input_money = 2131298085;
        public static final int rl_input_secure_code = 2131298086;
        public static final int rl_invite = 2131298087;
        public static final int rl_item_root = 2131298088;
        public static final int rl_left_area = 2131298089;
        public static final int rl_login = 2131298090;
        public static final int rl_main = 2131298091;
        public static final int rl_main_area = 2131298092;
        public static final int rl_main_board_input = 2131298093;
        public static final int rl_main_board_progress = 2131298094;
        public static final int rl_media_tag = 2131298095;
        public static final int rl_message_history = 2131298096;
        public static final int rl_minmize = 2131298097;
        public static final int rl_modify_mobile = 2131298098;
        public static final int rl_modify_pay_password = 2131298099;
        public static final int rl_modify_text = 2131298100;
        public static final int rl_money = 2131298101;
        public static final int rl_msg_list = 2131298102;
        public static final int rl_network_poor_prompt = 2131298103;
        public static final int rl_new_msg_notice = 2131298104;
        public static final int rl_no_answer = 2131298105;
        public static final int rl_no_app = 2131298106;
        public static final int rl_other_message = 2131298107;
        public static final int rl_owner_only_add = 2131298108;
        public static final int rl_pickup_call = 2131298109;
        public static final int rl_radio = 2131298110;
        public static final int rl_random_password_item = 2131298111;
        public static final int rl_receive_item = 2131298112;
        public static final int rl_receive_member_name_item = 2131298113;
        public static final int rl_receive_member_tel_item = 2131298114;
        public static final int rl_receiver = 2131298115;
        public static final int rl_recent_contacts = 2131298116;
        public static final int rl_record_video = 2131298117;
        public static final int rl_red_envelope = 2131298118;
        public static final int rl_red_envelope_main = 2131298119;
        public static final int rl_right_part = 2131298120;
        public static final int rl_rightest = 2131298121;
        public static final int rl_root = 2131298122;
        public static final int rl_search_result = 2131298123;
        public static final int rl_search_welcome = 2131298124;
        public static final int rl_select_bar = 2131298125;
        public static final int rl_self_password_item = 2131298126;
        public static final int rl_send_item = 2131298127;
        public static final int rl_set_download_times_item = 2131298128;
        public static final int rl_set_top = 2131298129;
        public static final int rl_setting_confirm_new_password_view = 2131298130;
        public static final int rl_setting_new_password_view = 2131298131;
        public static final int rl_setting_old_password_view = 2131298132;
        public static final int rl_sign_agreement = 2131298133;
        public static final int rl_silence = 2131298134;
        public static final int rl_switch_mode_area = 2131298135;
        public static final int rl_switch_org = 2131298136;
        public static final int rl_sync_wechat_item = 2131298137;
        public static final int rl_text_setting_bottom_area = 2131298138;
        public static final int rl_time_line = 2131298139;
        public static final int rl_title = 2131298140;
        public static final int rl_title_area = 2131298141;
        public static final int rl_title_bar = 2131298142;
        public static final int rl_title_bar_inner = 2131298143;
        public static final int rl_titlebar_layout = 2131298144;
        public static final int rl_transfer_owner = 2131298145;
        public static final int rl_update_notice = 2131298146;
        public static final int rl_upload_log_layout = 2131298147;
        public static final int rl_url_card = 2131298148;
        public static final int rl_valid_forever_item = 2131298149;
        public static final int rl_valid_in_times_item = 2131298150;
        public static final int rl_vedio_status_bar = 2131298151;
        public static final int rl_video = 2131298152;
        public static final int rl_voice = 2131298153;
        public static final int rl_wallet_header = 2131298154;
        public static final int rl_workplus_debug = 2131298155;
        public static final int rl_workplus_policy = 2131298156;
        public static final int rl_workplus_service = 2131298157;
        public static final int roam_img = 2131298158;
        public static final int roam_message_text = 2131298159;
        public static final int root_view = 2131298160;
        public static final int rvCards = 2131298161;
        public static final int rvDeviceList = 2131298162;
        public static final int rvList = 2131298163;
        public static final int rvRoot = 2131298164;
        public static final int rvSettingList = 2131298165;
        public static final int rvSettings = 2131298166;
        public static final int rvShortcut = 2131298167;
        public static final int rvShortcutSkeleton = 2131298168;
        public static final int rv_bing_list = 2131298169;
        public static final int rv_card_top = 2131298170;
        public static final int rv_cards = 2131298171;
        public static final int rv_contact_list = 2131298172;
        public static final int rv_grabbed_info = 2131298173;
        public static final int rv_group_members = 2131298174;
        public static final int rv_item_pager_chat_more = 2131298175;
        public static final int rv_item_pager_search_result = 2131298176;
        public static final int rv_media = 2131298177;
        public static final int rv_message_list = 2131298178;
        public static final int rv_my_share_list = 2131298179;
        public static final int rv_reply = 2131298180;
        public static final int rv_result = 2131298181;
        public static final int rv_select_avatar = 2131298182;
        public static final int rv_session_list = 2131298183;
        public static final int rv_title = 2131298184;
        public static final int rv_topbar = 2131298185;
        public static final int rv_voip_history = 2131298186;
        public static final int rv_vpn_list = 2131298187;
        public static final int rv_wallet_functions = 2131298188;
        public static final int rv_welcome_list = 2131298189;
        public static final int rw_app = 2131298190;
        public static final int rw_language_setting = 2131298191;
        public static final int save = 2131298192;
        public static final int save_image_matrix = 2131298193;
        public static final int save_non_transition_alpha = 2131298194;
        public static final int save_scale_type = 2131298195;
        public static final int save_to_dropbox_function = 2131298196;
        public static final int sawtooth = 2131298197;
        public static final int sb_can_member_handle = 2131298198;
        public static final int scan = 2131298199;
        public static final int scan_btn = 2131298200;
        public static final int scan_qrcode = 2131298201;
        public static final int screen = 2131298202;
        public static final int scroll = 2131298203;
        public static final int scrollIndicatorDown = 2131298204;
        public static final int scrollIndicatorUp = 2131298205;
        public static final int scrollView = 2131298206;
        public static final int scroll_layout = 2131298207;
        public static final int scroll_search_layout = 2131298208;
        public static final int scrollable = 2131298209;
        public static final int sdcard_file_list_view = 2131298210;
        public static final int search_badge = 2131298211;
        public static final int search_bar = 2131298212;
        public static final int search_btn = 2131298213;
        public static final int search_button = 2131298214;
        public static final int search_close_btn = 2131298215;
        public static final int search_edit_frame = 2131298216;
        public static final int search_edit_text = 2131298217;
        public static final int search_go_btn = 2131298218;
        public static final int search_history_data = 2131298219;
        public static final int search_history_list = 2131298220;
        public static final int search_history_view = 2131298221;
        public static final int search_list_view = 2131298222;
        public static final int search_mag_icon = 2131298223;
        public static final int search_plate = 2131298224;
        public static final int search_src_text = 2131298225;
        public static final int search_under_line = 2131298226;
        public static final int search_voice_btn = 2131298227;
        public static final int searched_list = 2131298228;
        public static final int second = 2131298229;
        public static final int secure_code_layout = 2131298230;
        public static final int select_address = 2131298231;
        public static final int select_contact_tree_fragment = 2131298232;
        public static final int select_dialog_listview = 2131298233;
        public static final int select_discussion_fragment = 2131298234;
        public static final int select_dropbox_file_layout = 2131298235;
        public static final int select_file_statistics_layout = 2131298236;
        public static final int select_friends_fragment = 2131298237;
        public static final int select_from_camera = 2131298238;
        public static final int select_from_photo_libs = 2131298239;
        public static final int select_local_file_layout = 2131298240;
        public static final int select_media_album = 2131298241;
        public static final int select_mode_bottom_layout = 2131298242;
        public static final int select_text = 2131298243;
        public static final int select_time = 2131298244;
        public static final int select_user_contact_head = 2131298245;
        public static final int select_user_fragment = 2131298246;
        public static final int select_user_head_icon = 2131298247;
        public static final int select_user_head_listview = 2131298248;
        public static final int select_user_head_remove = 2131298249;
        public static final int select_user_list_view = 2131298250;
        public static final int select_user_ok = 2131298251;
        public static final int select_user_search_text = 2131298252;
        public static final int selected = 2131298253;
        public static final int self_define_home_tab_list = 2131298254;
        public static final int send_btn = 2131298255;
        public static final int send_date = 2131298256;
        public static final int send_message_fail = 2131298257;
        public static final int send_message_progress = 2131298258;
        public static final int send_sms_to = 2131298259;
        public static final int send_to_contact_function = 2131298260;
        public static final int service_detail_input_keyboard_service_view = 2131298261;
        public static final int service_grid = 2131298262;
        public static final int service_icon = 2131298263;
        public static final int service_lab = 2131298264;
        public static final int service_line_bottom = 2131298265;
        public static final int service_menu_line = 2131298266;
        public static final int service_menu_one = 2131298267;
        public static final int service_menu_one_icon = 2131298268;
        public static final int service_menu_one_layout = 2131298269;
        public static final int service_menu_three = 2131298270;
        public static final int service_menu_three_icon = 2131298271;
        public static final int service_menu_three_layout = 2131298272;
        public static final int service_menu_two = 2131298273;
        public static final int service_menu_two_icon = 2131298274;
        public static final int service_menu_two_layout = 2131298275;
        public static final int service_panel = 2131298276;
        public static final int service_txt = 2131298277;
        public static final int set_wr_btn = 2131298278;
        public static final int setting_list = 2131298279;
        public static final int setting_logout_tv = 2131298280;
        public static final int setting_title = 2131298281;
        public static final int settings_country_check_btn = 2131298282;
        public static final int settings_country_code_tv = 2131298283;
        public static final int settings_country_name_tv = 2131298284;
        public static final int share_favorites = 2131298285;
        public static final int share_qq = 2131298286;
        public static final int share_qzone = 2131298287;
        public static final int share_wx_friends = 2131298288;
        public static final int share_wx_session = 2131298289;
        public static final int shortcut = 2131298290;
        public static final int showCustom = 2131298291;
        public static final int showHome = 2131298292;
        public static final int showTitle = 2131298293;
        public static final int show_dailpad_btn = 2131298294;
        public static final int sidebar = 2131298295;
        public static final int silence = 2131298296;
        public static final int sin = 2131298297;
        public static final int single_article_cover = 2131298298;
        public static final int single_article_layout = 2131298299;
        public static final int single_article_summary = 2131298300;
        public static final int single_article_time = 2131298301;
        public static final int single_article_title = 2131298302;
        public static final int single_read_article = 2131298303;
        public static final int size_layout = 2131298304;
        public static final int skip_second = 2131298305;
        public static final int sl_result = 2131298306;
        public static final int sl_root = 2131298307;
        public static final int slider = 2131298308;
        public static final int smallLabel = 2131298309;
        public static final int snackbar_action = 2131298310;
        public static final int snackbar_text = 2131298311;
        public static final int snap = 2131298312;
        public static final int snapMargins = 2131298313;
        public static final int sort_icon = 2131298314;
        public static final int sort_order_ops = 2131298315;
        public static final int sort_select = 2131298316;
        public static final int sorted_by_name_item = 2131298317;
        public static final int sorted_by_time_item = 2131298318;
        public static final int sorted_image_grid = 2131298319;
        public static final int sorted_imageview = 2131298320;
        public static final int sorted_listview = 2131298321;
        public static final int sorted_name_icon = 2131298322;
        public static final int sorted_name_selected_icon = 2131298323;
        public static final int sorted_name_text = 2131298324;
        public static final int sorted_time_icon = 2131298325;
        public static final int sorted_time_selected_icon = 2131298326;
        public static final int sorted_time_text = 2131298327;
        public static final int sorted_title = 2131298328;
        public static final int source_flag = 2131298329;
        public static final int spacer = 2131298330;
        public static final int speaker_button = 2131298331;
        public static final int speaker_checkbox_desc = 2131298332;
        public static final int speaking_name_tv = 2131298333;
        public static final int spinner_userlist = 2131298334;
        public static final int splash_app_icon = 2131298335;
        public static final int spline = 2131298336;
        public static final int split_action_bar = 2131298337;
        public static final int spread = 2131298338;
        public static final int spread_inside = 2131298339;
        public static final int square = 2131298340;
        public static final int src_atop = 2131298341;
        public static final int src_in = 2131298342;
        public static final int src_over = 2131298343;
        public static final int standard = 2131298344;
        public static final int start = 2131298345;
        public static final int startHorizontal = 2131298346;
        public static final int startInside = 2131298347;
        public static final int startVertical = 2131298348;
        public static final int start_call_btn = 2131298349;
        public static final int staticLayout = 2131298350;
        public static final int staticPostLayout = 2131298351;
        public static final int status_bar_latest_event_content = 2131298352;
        public static final int statusbarutil_fake_status_bar_view = 2131298353;
        public static final int statusbarutil_translucent_view = 2131298354;
        public static final int stereo = 2131298355;
        public static final int sticker_album_name = 2131298356;
        public static final int sticker_downloading_view = 2131298357;
        public static final int sticker_loading_progress = 2131298358;
        public static final int sticker_loading_progress_num = 2131298359;
        public static final int sticker_undownload_view = 2131298360;
        public static final int sticker_view = 2131298361;
        public static final int stop = 2131298362;
        public static final int stretch = 2131298363;
        public static final int sub_title_name = 2131298364;
        public static final int submenuarrow = 2131298365;
        public static final int submitTv = 2131298366;
        public static final int submit_area = 2131298367;
        public static final int submit_photo = 2131298368;
        /**
         * surface, surfaceView, surface_view and surfaceview are four distinct constants: 2131298369,
         * 2131298370, 2131298371 and 2131298373. Names that differ only in case or an underscore never
         * share a value, so one cannot stand in for another.
         */
        public static final int surface = 2131298369;
        public static final int surfaceView = 2131298370;
        public static final int surface_view = 2131298371;
        public static final int surface_view_root = 2131298372;
        public static final int surfaceview = 2131298373;
        public static final int sv = 2131298374;
        public static final int sv_content = 2131298375;
        public static final int sv_root = 2131298376;
        public static final int sw_content_board_progress = 2131298377;
        public static final int sw_content_root = 2131298378;
        public static final int swipeLayout = 2131298379;
        public static final int switchBtn = 2131298380;
        public static final int switch_account = 2131298381;
        public static final int switch_btn = 2131298382;
        public static final int switch_dropbox = 2131298383;
        public static final int switch_group = 2131298384;
        public static final int switch_rl_layout = 2131298385;
        public static final int switch_view = 2131298386;
        public static final int switcher_mobile_mute = 2131298387;
        public static final int sync_time_picker = 2131298388;
        public static final int sync_wechat_switcher = 2131298389;
        public static final int system_webview = 2131298390;
        public static final int tabLayoutCategory = 2131298391;
        public static final int tabLayout_search = 2131298392;
        public static final int tabMode = 2131298393;
        public static final int tab_item_layout = 2131298394;
        public static final int tag_accessibility_actions = 2131298395;
        public static final int tag_accessibility_clickable_spans = 2131298396;
        public static final int tag_accessibility_heading = 2131298397;
        public static final int tag_accessibility_pane_title = 2131298398;
        public static final int tag_screen_reader_focusable = 2131298399;
        public static final int tag_transition_group = 2131298400;
        public static final int tag_unhandled_key_event_manager = 2131298401;
        public static final int tag_unhandled_key_listeners = 2131298402;
        public static final int tags_layout = 2131298403;
        public static final int takePicture = 2131298404;
        public static final int take_micro_video = 2131298405;
        public static final int take_photo = 2131298406;
        public static final int tangsdk_confirm_btn = 2131298407;
        public static final int tangsdk_gesture_screen_iv = 2131298408;
        public static final int tangsdk_gesture_screen_tv = 2131298409;
        public static final int tb_code = 2131298410;
        public static final int telStr = 2131298411;
        public static final int template_action_layout = 2131298412;
        public static final int template_content = 2131298413;
        public static final int template_content_layout = 2131298414;
        public static final int template_content_left = 2131298415;
        public static final int template_content_right = 2131298416;
        public static final int template_content_view = 2131298417;
        public static final int template_date = 2131298418;
        public static final int template_title = 2131298419;
        public static final int template_top_layout = 2131298420;
        public static final int text = 2131298421;
        public static final int text2 = 2131298422;
        public static final int textPassword = 2131298423;
        public static final int textSpacerNoButtons = 2131298424;
        public static final int textSpacerNoTitle = 2131298425;
        public static final int textStart = 2131298426;
        public static final int textView2 = 2131298427;
        public static final int textView3 = 2131298428;
        public static final int textView4 = 2131298429;
        public static final int textViewLoginUser = 2131298430;
        public static final int textVisiblePassword = 2131298431;
        public static final int textWebPassword = 2131298432;
        public static final int text_forget = 2131298433;
        public static final int text_healthstaus = 2131298434;
        public static final int text_input_password_toggle = 2131298435;
        public static final int text_lab = 2131298436;
        public static final int text_lab1 = 2131298437;
        public static final int text_lab2 = 2131298438;
        public static final int text_msg = 2131298439;
        public static final int text_search_titlebar = 2131298440;
        public static final int text_time = 2131298441;
        public static final int textinput_counter = 2131298442;
        public static final int textinput_error = 2131298443;
        public static final int textinput_helper_text = 2131298444;
        public static final int textsize_setting_bar = 2131298445;
        public static final int textsize_setting_layout = 2131298446;
        public static final int texture = 2131298447;
        public static final int texture_view = 2131298448;
        public static final int third_app_dl_progress_text = 2131298449;
        public static final int third_app_dl_progressbar = 2131298450;
        public static final int third_app_warn_text = 2131298451;
        public static final int time = 2131298452;
        public static final int time_line_title = 2131298453;
        public static final int time_tv = 2131298454;
        public static final int timepicker = 2131298455;
        public static final int tip = 2131298456;
        public static final int tipTextView = 2131298457;
        public static final int tip_lab1 = 2131298458;
        public static final int tip_lab2 = 2131298459;
        public static final int tip_lyt = 2131298460;
        public static final int tips = 2131298461;
        public static final int tipsTv = 2131298462;
        public static final int title = 2131298463;
        public static final int title2 = 2131298464;
        public static final int titleBarCommon = 2131298465;
        public static final int titleBiometricAuthentication = 2131298466;
        public static final int titleBiometricAuthenticationProtectSetting = 2131298467;
        public static final int titleDevSetting = 2131298468;
        public static final int titleDividerNoCustom = 2131298469;
        public static final int titleLayout = 2131298470;
        public static final int titleLyt = 2131298471;
        public static final int title_ba_search_label = 2131298472;
        public static final int title_bar = 2131298473;
        public static final int title_bar_category = 2131298474;
        public static final int title_bar_chat_detail_back = 2131298475;
        public static final int title_bar_chat_detail_discussion_size = 2131298476;
        public static final int title_bar_chat_detail_name = 2131298477;
        public static final int title_bar_chat_search_back = 2131298478;
        public static final int title_bar_chat_search_cancel = 2131298479;
        public static final int title_bar_chat_search_key = 2131298480;
        public static final int title_bar_common = 2131298481;
        public static final int title_bar_common_back = 2131298482;
        public static final int title_bar_common_left_title = 2131298483;
        public static final int title_bar_common_right2_text = 2131298484;
        public static final int title_bar_common_right_img = 2131298485;
        public static final int title_bar_common_right_text = 2131298486;
        public static final int title_bar_common_title = 2131298487;
        public static final int title_bar_contact_tree_back = 2131298488;
        public static final int title_bar_contact_tree_layout = 2131298489;
        public static final int title_bar_contact_tree_search_more = 2131298490;
        public static final int title_bar_contact_tree_title = 2131298491;
        public static final int title_bar_favorite = 2131298492;
        public static final int title_bar_favorite_tags = 2131298493;
        public static final int title_bar_group_info_back = 2131298494;
        public static final int title_bar_group_info_name = 2131298495;
        public static final int title_bar_group_info_ok = 2131298496;
        public static final int title_bar_main_more_btn = 2131298497;
        public static final int title_bar_main_title = 2131298498;
        public static final int title_bar_main_title_layout = 2131298499;
        public static final int title_bar_my_dropbox_share = 2131298500;
        public static final int title_bar_personal_icon = 2131298501;
        public static final int title_bar_personal_more = 2131298502;
        public static final int title_bar_personal_title = 2131298503;
        public static final int title_bar_select_user_back = 2131298504;
        public static final int title_bar_select_user_title = 2131298505;
        public static final int title_bar_share_file = 2131298506;
        public static final int title_bar_share_file_result = 2131298507;
        public static final int title_bar_sub_title = 2131298508;
        public static final int title_desktop = 2131298509;
        public static final int title_dropbox_search_title = 2131298510;
        public static final int title_intro_friends = 2131298511;
        public static final int title_layout = 2131298512;
        public static final int title_name = 2131298513;
        public static final int title_template = 2131298514;
        public static final int title_tv = 2131298515;
        public static final int title_view = 2131298516;
        public static final int titlebar_container = 2131298517;
        public static final int titlebar_main_more_btn = 2131298518;
        public static final int toast_desc = 2131298519;
        public static final int toggle = 2131298520;
        public static final int top = 2131298521;
        public static final int topPanel = 2131298522;
        public static final int top_btn_layout = 2131298523;
        public static final int torch = 2131298524;
        public static final int total_size = 2131298525;
        public static final int touch_outside = 2131298526;
        public static final int trans_break = 2131298527;
        public static final int transfer_file_item = 2131298528;
        public static final int transfer_group_owner = 2131298529;
        public static final int transitionToEnd = 2131298530;
        public static final int transitionToStart = 2131298531;
        public static final int transition_current_scene = 2131298532;
        public static final int transition_layout_save = 2131298533;
        public static final int transition_position = 2131298534;
        public static final int transition_scene_layoutid_cache = 2131298535;
        public static final int transition_transform = 2131298536;
        public static final int triangle = 2131298537;
        public static final int turn_light = 2131298538;
        public static final int tv1 = 2131298539;
        public static final int tv2 = 2131298540;
        public static final int tv3 = 2131298541;
        public static final int tv4 = 2131298542;
        /**
         * Camel-case tv names, tvAuth (2131298543) to tvWithoutAuthLabel (2131298602), precede every
         * tv_ name. tv_about_copyright_beeworks comes next at 2131298603.
         */
        public static final int tvAuth = 2131298543;
        public static final int tvCancel = 2131298544;
        public static final int tvCancelDivider = 2131298545;
        public static final int tvCardItemTitle = 2131298546;
        public static final int tvCardRefresh = 2131298547;
        public static final int tvCloseDiscussionShieldHelper = 2131298548;
        public static final int tvCommonUserNameLabel = 2131298549;
        public static final int tvContent = 2131298550;
        public static final int tvCtidNumber = 2131298551;
        public static final int tvCtidNumberLabel = 2131298552;
        public static final int tvCtidQrcodeRefresh = 2131298553;
        public static final int tvCtidValidTime = 2131298554;
        public static final int tvCustomSort = 2131298555;
        public static final int tvCustomText = 2131298556;
        public static final int tvDeleteDevice = 2131298557;
        public static final int tvDeviceLastLoginTime = 2131298558;
        public static final int tvDeviceLastLoginTimeLabel = 2131298559;
        public static final int tvDeviceName = 2131298560;
        public static final int tvDeviceNameLabel = 2131298561;
        public static final int tvDeviceStatusLabel = 2131298562;
        public static final int tvDeviceType = 2131298563;
        public static final int tvDeviceTypeLabel = 2131298564;
        public static final int tvDownloadCtid = 2131298565;
        public static final int tvFingerPrintAuth = 2131298566;
        public static final int tvFingerPrintGuide = 2131298567;
        public static final int tvFunctionDeclaration = 2131298568;
        public static final int tvIDCardIssuingTimeLabel = 2131298569;
        public static final int tvIDCardNumberLabel = 2131298570;
        public static final int tvIDCardUsePeriodLabel = 2131298571;
        public static final int tvLicenseNumber = 2131298572;
        public static final int tvLogin = 2131298573;
        public static final int tvLoginBindTip = 2131298574;
        public static final int tvLogout = 2131298575;
        public static final int tvMobile = 2131298576;
        public static final int tvMobileLabel = 2131298577;
        public static final int tvMyCtidLabel = 2131298578;
        public static final int tvName = 2131298579;
        public static final int tvNeedProtect = 2131298580;
        public static final int tvNeedProtectTip = 2131298581;
        public static final int tvNoData = 2131298582;
        public static final int tvNoNeedProtect = 2131298583;
        public static final int tvOK = 2131298584;
        public static final int tvOpenDiscussionShieldHelper = 2131298585;
        public static final int tvRegisterCtid = 2131298586;
        public static final int tvSearch = 2131298587;
        public static final int tvSecureTip = 2131298588;
        public static final int tvSelectIDCardIssuingTime = 2131298589;
        public static final int tvSelectIDCardUsePeriodLabel = 2131298590;
        public static final int tvSendSecureCode = 2131298591;
        public static final int tvSource = 2131298592;
        public static final int tvSubTitle = 2131298593;
        public static final int tvTime = 2131298594;
        public static final int tvTip = 2131298595;
        public static final int tvTip1 = 2131298596;
        public static final int tvTip2 = 2131298597;
        public static final int tvTitle = 2131298598;
        public static final int tvVoice = 2131298599;
        public static final int tvVoiceStateGuide = 2131298600;
        public static final int tvWarnTip = 2131298601;
        public static final int tvWithoutAuthLabel = 2131298602;
        public static final int tv_about_copyright_beeworks = 2131298603;
        public static final int tv_about_copyright_common = 2131298604;
        public static final int tv_account_not_online = 2131298605;
        public static final int tv_account_status = 2131298606;
        public static final int tv_accusation = 2131298607;
        public static final int tv_action = 2131298608;
        public static final int tv_action_with_other_tip = 2131298609;
        public static final int tv_address = 2131298610;
        public static final int tv_agreement_tip = 2131298611;
        public static final int tv_agreement_title = 2131298612;
        public static final int tv_all_item = 2131298613;
        public static final int tv_api_setting = 2131298614;
        public static final int tv_app_name_label = 2131298615;
        public static final int tv_article = 2131298616;
        public static final int tv_at = 2131298617;
        public static final int tv_audio = 2131298618;
        public static final int tv_audio_input_mode = 2131298619;
        public static final int tv_audio_play_tip = 2131298620;
        public static final int tv_audio_time = 2131298621;
        public static final int tv_balance_area = 2131298622;
        public static final int tv_bing_response_count = 2131298623;
        public static final int tv_bing_response_label = 2131298624;
        public static final int tv_bing_text = 2131298625;
        public static final int tv_bing_title_label = 2131298626;
        public static final int tv_bing_voice = 2131298627;
        public static final int tv_bonus_point_balance = 2131298628;
        public static final int tv_bonus_point_balance_label = 2131298629;
        public static final int tv_bottom_left_webview_float_btn = 2131298630;
        public static final int tv_bottom_right_webview_float_btn = 2131298631;
        public static final int tv_bright_color = 2131298632;
        public static final int tv_burn_text = 2131298633;
        public static final int tv_calling_status = 2131298634;
        public static final int tv_calling_status_tip = 2131298635;
        public static final int tv_calltime = 2131298636;
        public static final int tv_cancel = 2131298637;
        public static final int tv_cancel_login = 2131298638;
        public static final int tv_card_bottom = 2131298639;
        public static final int tv_card_name = 2131298640;
        public static final int tv_card_top = 2131298641;
        public static final int tv_chat_info_group_avatar = 2131298642;
        public static final int tv_chat_info_group_qrcode = 2131298643;
        public static final int tv_chat_left_burn_content = 2131298644;
        public static final int tv_chat_left_burn_username = 2131298645;
        public static final int tv_chat_left_voip_content = 2131298646;
        public static final int tv_chat_left_voip_username = 2131298647;
        public static final int tv_chat_record = 2131298648;
        public static final int tv_chat_right_burn_content = 2131298649;
        public static final int tv_chat_right_voip_content = 2131298650;
        public static final int tv_check_account = 2131298651;
        public static final int tv_check_content = 2131298652;
        public static final int tv_check_detail = 2131298653;
        public static final int tv_clear = 2131298654;
        public static final int tv_click_jump = 2131298655;
        public static final int tv_clock = 2131298656;
        public static final int tv_close_webview_float_btn = 2131298657;
        public static final int tv_coin_balance = 2131298658;
        public static final int tv_coin_balance_label = 2131298659;
        public static final int tv_commit_pwd = 2131298660;
        public static final int tv_confirm = 2131298661;
        public static final int tv_confirm_emergency = 2131298662;
        public static final int tv_confirm_info = 2131298663;
        public static final int tv_congratulations = 2131298664;
        public static final int tv_congratulations_remark = 2131298665;
        public static final int tv_contact_org_position = 2131298666;
        public static final int tv_contact_status_tip = 2131298667;
        public static final int tv_contact_title = 2131298668;
        public static final int tv_content = 2131298669;
        public static final int tv_content_other = 2131298670;
        public static final int tv_content_third = 2131298671;
        public static final int tv_copy = 2131298672;
        public static final int tv_countdown = 2131298673;
        public static final int tv_custom = 2131298674;
        public static final int tv_dead_color = 2131298675;
        public static final int tv_del_card = 2131298676;
        public static final int tv_desc = 2131298677;
        public static final int tv_device_code = 2131298678;
        public static final int tv_device_name = 2131298679;
        public static final int tv_device_type = 2131298680;
        public static final int tv_diff_time = 2131298681;
        public static final int tv_discussion_member_count = 2131298682;
        public static final int tv_discussion_owner_label = 2131298683;
        public static final int tv_divider = 2131298684;
        public static final int tv_download_limit = 2131298685;
        public static final int tv_download_status = 2131298686;
        public static final int tv_download_times = 2131298687;
        public static final int tv_edit = 2131298688;
        public static final int tv_end = 2131298689;
        public static final int tv_exchange_bonus_point = 2131298690;
        public static final int tv_exchange_coin = 2131298691;
        public static final int tv_fab_item = 2131298692;
        public static final int tv_fab_slide_notice = 2131298693;
        public static final int tv_face_login = 2131298694;
        public static final int tv_fail = 2131298695;
        public static final int tv_failed_upload_info = 2131298696;
        public static final int tv_fastkey = 2131298697;
        public static final int tv_fetch_all_msgs_since_log_out = 2131298698;
        public static final int tv_file = 2131298699;
        public static final int tv_file_name = 2131298700;
        public static final int tv_file_size = 2131298701;
        public static final int tv_filter = 2131298702;
        public static final int tv_finish = 2131298703;
        public static final int tv_forget_pwd = 2131298704;
        public static final int tv_forgetpswd = 2131298705;
        public static final int tv_from_label = 2131298706;
        public static final int tv_from_name = 2131298707;
        public static final int tv_full_download = 2131298708;
        public static final int tv_full_progress = 2131298709;
        public static final int tv_full_size = 2131298710;
        public static final int tv_gif_tag = 2131298711;
        public static final int tv_give = 2131298712;
        public static final int tv_give_money = 2131298713;
        public static final int tv_give_money_unit = 2131298714;
        public static final int tv_grabbed_status = 2131298715;
        public static final int tv_group_name = 2131298716;
        public static final int tv_guide = 2131298717;
        public static final int tv_h3_ip_tip = 2131298718;
        public static final int tv_handle_red_envelope = 2131298719;
        public static final int tv_hang_free = 2131298720;
        public static final int tv_hangup_call = 2131298721;
        public static final int tv_help_doc = 2131298722;
        public static final int tv_hint = 2131298723;
        public static final int tv_host = 2131298724;
        public static final int tv_host_label = 2131298725;
        public static final int tv_iamge_and_video = 2131298726;
        public static final int tv_icon_flag = 2131298727;
        public static final int tv_id = 2131298728;
        public static final int tv_image = 2131298729;
        public static final int tv_image_org_size = 2131298730;
        public static final int tv_info = 2131298731;
        public static final int tv_init_change_pwd_tip = 2131298732;
        public static final int tv_input_content = 2131298733;
        public static final int tv_input_envelope_count_hint = 2131298734;
        public static final int tv_input_envelope_money_hint = 2131298735;
        public static final int tv_intro_friends_tip = 2131298736;
        public static final int tv_invalid_time = 2131298737;
        public static final int tv_invite = 2131298738;
        public static final int tv_invoice_coast = 2131298739;
        public static final int tv_invoice_code = 2131298740;
        public static final int tv_invoice_date = 2131298741;
        public static final int tv_invoice_num = 2131298742;
        public static final int tv_invoice_valid_code = 2131298743;
        public static final int tv_item_content = 2131298744;
        public static final int tv_item_main_content = 2131298745;
        public static final int tv_item_sub_content = 2131298746;
        public static final int tv_join = 2131298747;
        public static final int tv_jump_label = 2131298748;
        public static final int tv_keyboard_keys = 2131298749;
        public static final int tv_lab1 = 2131298750;
        public static final int tv_label = 2131298751;
        public static final int tv_label_downloading = 2131298752;
        public static final int tv_label_give_red_envelope_count = 2131298753;
        public static final int tv_label_give_red_envelope_money = 2131298754;
        public static final int tv_label_give_unit_ge = 2131298755;
        public static final int tv_label_give_unit_money = 2131298756;
        public static final int tv_label_hint = 2131298757;
        public static final int tv_left = 2131298758;
        public static final int tv_letter = 2131298759;
        public static final int tv_link = 2131298760;
        public static final int tv_login = 2131298761;
        public static final int tv_login_and_agree_policy_service_and_policy_privacy = 2131298762;
        public static final int tv_login_click = 2131298763;
        public static final int tv_login_forget_password = 2131298764;
        public static final int tv_login_register_button = 2131298765;
        public static final int tv_login_with_sms_code = 2131298766;
        public static final int tv_lucky_red_envelope_type = 2131298767;
        public static final int tv_message_history = 2131298768;
        public static final int tv_message_voice = 2131298769;
        public static final int tv_mobile = 2131298770;
        public static final int tv_mobile_original = 2131298771;
        public static final int tv_mobile_original_label = 2131298772;
        public static final int tv_money = 2131298773;
        public static final int tv_money_info = 2131298774;
        public static final int tv_money_unit = 2131298775;
        public static final int tv_multipart_content = 2131298776;
        public static final int tv_multipart_title = 2131298777;
        public static final int tv_name = 2131298778;
        public static final int tv_name_action = 2131298779;
        public static final int tv_name_rightest = 2131298780;
        public static final int tv_new_again_pwd_label = 2131298781;
        public static final int tv_new_at_all_tip = 2131298782;
        public static final int tv_new_pwd_label = 2131298783;
        public static final int tv_no_friends = 2131298784;
        public static final int tv_no_groups = 2131298785;
        public static final int tv_no_reply_yet = 2131298786;
        public static final int tv_no_result = 2131298787;
        public static final int tv_no_vpn_list = 2131298788;
        public static final int tv_normal_red_envelope_type = 2131298789;
        public static final int tv_notice = 2131298790;
        public static final int tv_notification_setting_help = 2131298791;
        public static final int tv_notify_red_envelope = 2131298792;
        public static final int tv_number = 2131298793;
        public static final int tv_only_fetch_recent_msgs = 2131298794;
        public static final int tv_org_name = 2131298795;
        public static final int tv_original_pwd_label = 2131298796;
        public static final int tv_over_jump = 2131298797;
        public static final int tv_p_item = 2131298798;
        public static final int tv_participant = 2131298799;
        public static final int tv_participant_label = 2131298800;
        public static final int tv_pay_tip = 2131298801;
        public static final int tv_person_info = 2131298802;
        public static final int tv_phone = 2131298803;
        public static final int tv_phone_ic = 2131298804;
        public static final int tv_pre_call_tip = 2131298805;
        public static final int tv_preview = 2131298806;
        public static final int tv_progress = 2131298807;
        public static final int tv_prompt = 2131298808;
        public static final int tv_publish = 2131298809;
        public static final int tv_pwd_strength_tip = 2131298810;
        public static final int tv_random_password_label = 2131298811;
        public static final int tv_range = 2131298812;
        public static final int tv_re_upload = 2131298813;
        public static final int tv_read_colleague = 2131298814;
        public static final int tv_read_only_setting_tip = 2131298815;
        public static final int tv_receive_item = 2131298816;
        public static final int tv_receive_member_name_label = 2131298817;
        public static final int tv_receive_member_tel_label = 2131298818;
        public static final int tv_receiver_label = 2131298819;
        public static final int tv_recording_label = 2131298820;
        public static final int tv_red_envelope_rule_tip = 2131298821;
        public static final int tv_reply_content = 2131298822;
        public static final int tv_reply_from = 2131298823;
        public static final int tv_reply_info = 2131298824;
        public static final int tv_reset = 2131298825;
        public static final int tv_reset_use_password = 2131298826;
        public static final int tv_result = 2131298827;
        public static final int tv_result_tip = 2131298828;
        public static final int tv_retake_photo = 2131298829;
        public static final int tv_right = 2131298830;
        public static final int tv_rightest = 2131298831;
        public static final int tv_rollback_money_label = 2131298832;
        public static final int tv_rollback_tip = 2131298833;
        public static final int tv_scan_tip = 2131298834;
        public static final int tv_search = 2131298835;
        public static final int tv_search_btn = 2131298836;
        public static final int tv_search_tip = 2131298837;
        public static final int tv_second_title = 2131298838;
        public static final int tv_select_all = 2131298839;
        public static final int tv_select_new_bing = 2131298840;
        public static final int tv_select_star = 2131298841;
        public static final int tv_select_sum = 2131298842;
        public static final int tv_select_title = 2131298843;
        public static final int tv_self_password_label = 2131298844;
        public static final int tv_self_password_value_label = 2131298845;
        public static final int tv_send = 2131298846;
        public static final int tv_sendMessage = 2131298847;
        public static final int tv_send_item = 2131298848;
        public static final int tv_send_secure_code = 2131298849;
        public static final int tv_set_download_times = 2131298850;
        public static final int tv_share_alert_tip = 2131298851;
        public static final int tv_share_date = 2131298852;
        public static final int tv_share_file_name = 2131298853;
        public static final int tv_share_file_password = 2131298854;
        public static final int tv_share_file_url = 2131298855;
        public static final int tv_share_tip_by_type = 2131298856;
        public static final int tv_silence = 2131298857;
        public static final int tv_slide_toast = 2131298858;
        public static final int tv_sms_reciever_name = 2131298859;
        public static final int tv_sms_reciever_tel = 2131298860;
        public static final int tv_source = 2131298861;
        public static final int tv_source_flag_prefix = 2131298862;
        public static final int tv_start_ad_enter = 2131298863;
        public static final int tv_start_time = 2131298864;
        public static final int tv_start_voip_conf = 2131298865;
        public static final int tv_submit = 2131298866;
        public static final int tv_success = 2131298867;
        public static final int tv_sum = 2131298868;
        public static final int tv_switch = 2131298869;
        public static final int tv_switch_account = 2131298870;
        public static final int tv_switch_language = 2131298871;
        public static final int tv_switch_tip = 2131298872;
        public static final int tv_sync_messages_setting = 2131298873;
        public static final int tv_text = 2131298874;
        public static final int tv_text_input_mode = 2131298875;
        public static final int tv_text_message = 2131298876;
        public static final int tv_text_record = 2131298877;
        public static final int tv_the_crown = 2131298878;
        public static final int tv_time = 2131298879;
        public static final int tv_time_label = 2131298880;
        public static final int tv_time_line = 2131298881;
        public static final int tv_time_video_status = 2131298882;
        public static final int tv_tip = 2131298883;
        public static final int tv_tip_input_sth = 2131298884;
        public static final int tv_tip_sad_working = 2131298885;
        public static final int tv_tip_send = 2131298886;
        public static final int tv_tip_status = 2131298887;
        public static final int tv_tips = 2131298888;
        public static final int tv_title = 2131298889;
        public static final int tv_title_label = 2131298890;
        public static final int tv_tittle = 2131298891;
        public static final int tv_transaction_info = 2131298892;
        public static final int tv_translate_source = 2131298893;
        public static final int tv_translate_tip = 2131298894;
        public static final int tv_type = 2131298895;
        public static final int tv_unit = 2131298896;
        public static final int tv_unread = 2131298897;
        public static final int tv_update_notice = 2131298898;
        public static final int tv_use_photo = 2131298899;
        public static final int tv_user_name = 2131298900;
        public static final int tv_valid_forever_label = 2131298901;
        public static final int tv_valid_in_times_value_label = 2131298902;
        public static final int tv_valid_intimes_label = 2131298903;
        public static final int tv_valid_status = 2131298904;
        public static final int tv_valid_time = 2131298905;
        public static final int tv_video = 2131298906;
        public static final int tv_video_duration = 2131298907;
        public static final int tv_voice = 2131298908;
        public static final int tv_voice_progress = 2131298909;
        public static final int tv_voice_record = 2131298910;
        public static final int tv_voice_state_guide = 2131298911;
        public static final int tv_voice_time = 2131298912;
        public static final int tv_vpn_account = 2131298913;
        public static final int tv_vpn_addr = 2131298914;
        public static final int tv_vpn_label = 2131298915;
        public static final int tv_vpn_name = 2131298916;
        public static final int tv_vpn_password = 2131298917;
        public static final int tv_vpn_port = 2131298918;
        public static final int tv_vpn_route_name = 2131298919;
        public static final int tv_vpn_type = 2131298920;
        public static final int tv_warn_tip_video = 2131298921;
        public static final int tv_warn_tip_voice = 2131298922;
        public static final int tv_watch_demo = 2131298923;
        public static final int tv_webview_close = 2131298924;
        public static final int tv_welcome_entry = 2131298925;
        public static final int typeStr = 2131298926;
        public static final int type_icon = 2131298927;
        public static final int type_name = 2131298928;
        public static final int uc_phone_call_countrycode_edit = 2131298929;
        public static final int uc_phone_call_number_edit = 2131298930;
        public static final int unchecked = 2131298931;
        public static final int uniform = 2131298932;
        public static final int unlabeled = 2131298933;
        /**
         * unreadImageView (2131298934) and unread_imageview (2131298935) are separate values even
         * though their letters match apart from case and the underscore.
         */
        public static final int unreadImageView = 2131298934;
        public static final int unread_imageview = 2131298935;
        public static final int up = 2131298936;
        public static final int update_design_layout = 2131298937;
        public static final int upload_btn = 2131298938;
        public static final int upload_fail_layout = 2131298939;
        public static final int useLogo = 2131298940;
        public static final int user_list_avatar = 2131298941;
        public static final int user_list_name = 2131298942;
        public static final int user_remove = 2131298943;
        /**
         * Every suffix in v2_line1 to v2_line9 is a single digit, so v2_lineN equals v2_line1 plus N
         * minus 1 (v2_line9 = 2131298946 + 8 = 2131298954). The same holds for the v1, v3 and v4 runs,
         * unlike the h2 run above, which mixes in two-digit suffixes.
         */
        public static final int v1_line1 = 2131298944;
        public static final int v1_line2 = 2131298945;
        public static final int v2_line1 = 2131298946;
        public static final int v2_line2 = 2131298947;
        public static final int v2_line3 = 2131298948;
        public static final int v2_line4 = 2131298949;
        public static final int v2_line5 = 2131298950;
        public static final int v2_line6 = 2131298951;
        public static final int v2_line7 = 2131298952;
        public static final int v2_line8 = 2131298953;
        public static final int v2_line9 = 2131298954;
        public static final int v3_line1 = 2131298955;
        public static final int v3_line2 = 2131298956;
        public static final int v3_line3 = 2131298957;
        public static final int v4_line1 = 2131298958;
        public static final int v4_line2 = 2131298959;
        public static final int v4_line3 = 2131298960;
        public static final int v4_line4 = 2131298961;
        public static final int vAaLayout = 2131298962;
        public static final int vBottomLineSecureCode = 2131298963;
        public static final int vCommonApps = 2131298964;
        public static final int vFakeStatusbar = 2131298965;
        public static final int vLine = 2131298966;
        public static final int vLineSecureCodeInput = 2131298967;
        public static final int vSettingTitle = 2131298968;
        public static final int vTextsizeSettingBar = 2131298969;
        public static final int vTitleBar = 2131298970;
        public static final int vWorkbenchCommonTitleView = 2131298971;
        /**
         * Digits sort before letters, so the 00 and 01 suffixes (2131298972, 2131298973) come ahead of
         * Left (2131298974). Right0 and Right1 follow at 2131298975 and 2131298976.
         */
        public static final int vWorkbenchCustomTextOrIconView00 = 2131298972;
        public static final int vWorkbenchCustomTextOrIconView01 = 2131298973;
        public static final int vWorkbenchCustomTextOrIconViewLeft = 2131298974;
        public static final int vWorkbenchCustomTextOrIconViewRight0 = 2131298975;
        public static final int vWorkbenchCustomTextOrIconViewRight1 = 2131298976;
        /**
         * The four numbered shortcut-card fields run 0 to 3 at 2131298977 to 2131298980. ViewMore
         * sorts after the digits and takes 2131298981.
         */
        public static final int vWorkbenchShortcutCardItemView0 = 2131298977;
        public static final int vWorkbenchShortcutCardItemView1 = 2131298978;
        public static final int vWorkbenchShortcutCardItemView2 = 2131298979;
        public static final int vWorkbenchShortcutCardItemView3 = 2131298980;
        public static final int vWorkbenchShortcutCardItemViewMore = 2131298981;
        public static final int v_add_text = 2131298982;
        public static final int v_audio_record = 2131298983;
        public static final int v_avatar_common_divider = 2131298984;
        public static final int v_blue = 2131298985;
        public static final int v_bottom_line = 2131298986;
        public static final int v_bottom_line_chat_input = 2131298987;
        public static final int v_bottom_line_secure_code = 2131298988;
        public static final int v_circle_bg = 2131298989;
        public static final int v_circle_progress = 2131298990;
        public static final int v_common_divider = 2131298991;
        public static final int v_contact_select_head = 2131298992;
        public static final int v_dagger_bottom = 2131298993;
        public static final int v_dagger_up = 2131298994;
        public static final int v_divider = 2131298995;
        public static final int v_divider_set_top = 2131298996;
        public static final int v_draw = 2131298997;
        public static final int v_fab_main_bottom_pop = 2131298998;
        public static final int v_fake_statusbar = 2131298999;
        public static final int v_green = 2131299000;
        public static final int v_header = 2131299001;
        public static final int v_header_org_in_no_apps = 2131299002;
        public static final int v_horizontal_divider = 2131299003;
        public static final int v_icon_bg = 2131299004;
        public static final int v_input_line = 2131299005;
        public static final int v_input_pay = 2131299006;
        public static final int v_language_setting_title = 2131299007;
        public static final int v_layout_app_custom_sort = 2131299008;
        public static final int v_layout_message_history = 2131299009;
        public static final int v_line = 2131299010;
        public static final int v_line1 = 2131299011;
        public static final int v_line2 = 2131299012;
        public static final int v_line3 = 2131299013;
        public static final int v_line4 = 2131299014;
        public static final int v_line5 = 2131299015;
        public static final int v_line_bottom = 2131299016;
        public static final int v_line_bottom_secure_code = 2131299017;
        public static final int v_line_main_content = 2131299018;
        public static final int v_line_pwd_input = 2131299019;
        public static final int v_line_receiver = 2131299020;
        public static final int v_line_reset_use_password = 2131299021;
        public static final int v_line_save_to_dropbox_function = 2131299022;
        public static final int v_line_secure_code_input = 2131299023;
        public static final int v_mask_layer = 2131299024;
        public static final int v_movie_play_view = 2131299025;
        public static final int v_orange = 2131299026;
        public static final int v_password_input_line = 2131299027;
        public static final int v_red = 2131299028;
        public static final int v_root = 2131299029;
        public static final int v_search_message_by_type = 2131299030;
        public static final int v_search_voice_float_view = 2131299031;
        public static final int v_shadow0 = 2131299032;
        public static final int v_shadow1 = 2131299033;
        public static final int v_shadow2 = 2131299034;
        public static final int v_shadow3 = 2131299035;
        public static final int v_statusbar = 2131299036;
        public static final int v_switch_account_divider = 2131299037;
        public static final int v_switch_set_sync_webview_font_size = 2131299038;
        public static final int v_tabLayout_divider = 2131299039;
        public static final int v_title = 2131299040;
        public static final int v_title_bar = 2131299041;
        public static final int v_title_bar_common = 2131299042;
        public static final int v_top_line_chat_input = 2131299043;
        public static final int v_unread_imageview = 2131299044;
        public static final int v_unread_tip = 2131299045;
        public static final int v_username_input_line = 2131299046;
        public static final int v_vertical_divider_1st = 2131299047;
        public static final int v_vertical_divider_2nd = 2131299048;
        public static final int v_violet = 2131299049;
        public static final int v_watermark_bg = 2131299050;
        public static final int v_white = 2131299051;
        public static final int v_workplus_float_action_btn = 2131299052;
        public static final int v_yellow = 2131299053;
        public static final int value_tv = 2131299054;
        public static final int verifyTv = 2131299055;
        public static final int verifyView = 2131299056;
        public static final int version_arrow_right = 2131299057;
        public static final int version_code_tv = 2131299058;
        public static final int version_layout = 2131299059;
        public static final int version_textview = 2131299060;
        public static final int version_update_layout = 2131299061;
        public static final int vertical = 2131299062;
        public static final int verticalGuideline1 = 2131299063;
        public static final int verticalGuideline2 = 2131299064;
        public static final int video = 2131299065;
        public static final int video_button = 2131299066;
        public static final int video_call_layout = 2131299067;
        public static final int video_checkbox_desc = 2131299068;
        public static final int video_enter_area = 2131299069;
        public static final int video_enter_btn = 2131299070;
        public static final int video_enter_tv = 2131299071;
        public static final int video_group_lay = 2131299072;
        public static final int video_group_mode_viewall_btn = 2131299073;
        public static final int video_group_speaking_lay = 2131299074;
        public static final int video_img = 2131299075;
        public static final int video_layout = 2131299076;
        public static final int video_mode_camera_switch_btn = 2131299077;
        public static final int video_p2p_lay = 2131299078;
        public static final int video_thumbnail = 2131299079;
        public static final int video_user_name = 2131299080;
        public static final int view_fastkey = 2131299081;
        public static final int view_layout = 2131299082;
        public static final int view_meeting_notice = 2131299083;
        public static final int view_offset_helper = 2131299084;
        public static final int view_pop_translating = 2131299085;
        public static final int view_red_envelope_in_chat = 2131299086;
        public static final int view_under_line = 2131299087;
        public static final int view_url_wrong = 2131299088;
        public static final int view_video_big = 2131299089;
        public static final int viewfinder_view = 2131299090;
        public static final int viewpager_dots_container = 2131299091;
        public static final int viewpager_video_username_container = 2131299092;
        public static final int visible = 2131299093;
        public static final int voice_call_layout = 2131299094;
        public static final int voice_type_img = 2131299095;
        public static final int voice_type_iv = 2131299096;
        public static final int voip_history_title = 2131299097;
        public static final int voip_meeting_tip = 2131299098;
        public static final int vpCardItems = 2131299099;
        public static final int vpCategoryCards = 2131299100;
        public static final int vpEmotioin = 2131299101;
        public static final int vp_ad = 2131299102;
        public static final int vp_auto_scroll = 2131299103;
        public static final int vp_more = 2131299104;
        public static final int vp_search_result = 2131299105;
        public static final int vpn_account_name = 2131299106;
        public static final int vpn_password = 2131299107;
        public static final int watermark_bg = 2131299108;
        public static final int watermark_settings_group = 2131299109;
        public static final int watermark_settings_layout = 2131299110;
        public static final int watermark_switcher = 2131299111;
        public static final int watermark_view = 2131299112;
        /**
         * waveView (2131299113) and waveview (2131299114) are different constants, as are webView
         * (2131299116) and webview (2131299125) below.
         */
        public static final int waveView = 2131299113;
        public static final int waveview = 2131299114;
        public static final int weChat = 2131299115;
        public static final int webView = 2131299116;
        public static final int web_id = 2131299117;
        public static final int web_item_avatar = 2131299118;
        public static final int web_item_content = 2131299119;
        public static final int web_item_grid_view = 2131299120;
        public static final int web_item_title = 2131299121;
        public static final int web_popup_cancel = 2131299122;
        public static final int web_title_left_button = 2131299123;
        public static final int web_title_right_button = 2131299124;
        public static final int webview = 2131299125;
        public static final int webview_back = 2131299126;
        public static final int webview_back_text = 2131299127;
        public static final int webview_fragment = 2131299128;
        public static final int webview_loading = 2131299129;
        public static final int webview_more = 2131299130;
        public static final int webview_title = 2131299131;
        public static final int webview_title_bar = 2131299132;
        public static final int withText = 2131299133;
        public static final int wrap = 2131299134;
        public static final int wrap_content = 2131299135;
        public static final int wv_agreement_content = 2131299136;
        public static final int year = 2131299137;
        public static final int zbarview = 2131299138;
        public static final int zoom = 2131299139;
        /**
         * Highest value in the class. 2131299140 - 2131296256 + 1 = 2885, which matches the number of
         * fields, so the values form one unbroken run.
         */
        public static final int zxingview = 2131299140;

        /**
         * Private and never called, so no instance of this class exists. Because the class is also
         * final, it cannot be subclassed to get around this.
         */
        private id() {
        }
    }

    /**
     * Every field is a static final int set from a literal, so Java treats each one as a compile-time
     * constant and copies the number into any class that reads it. Changing a value here leaves
     * classes already compiled against this file using the old number until they are rebuilt. Each
     * value must also agree with the resource table packaged with the app. Otherwise a Resources
     * lookup returns a different drawable or throws Resources.NotFoundException.
     */
    public static final class drawable {
      /**
       * Each value packs three fields. The top byte 0x7f is the platform's package id for the app's
       * own resources, and the next byte 0x08 is shared by every entry in this class. The low 16 bits
       * are the entry index. 0x7f080076 splits into 0x7f, 0x08 and entry 0x0076, which is 118. The
       * whole value is 2131230838 in decimal (0x7f080000 = 2131230720, plus 118), which is the form a
       * log or debugger prints.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080076;

      /**
       * Values rise by exactly one per field from top to bottom, with no gaps and no repeats, so no
       * two names resolve to the same drawable. This one is 0x7f080077, one past the field above it.
       */
      public static final int abc_action_bar_item_background_material = 0x7f080077;

      /**
       * The top bit of 0x7f is clear, so every id here is a positive int. Plain signed comparison
       * gives the same order as the hex values, and no id is 0, the platform's no-resource value.
       */
      public static final int abc_btn_borderless_material = 0x7f080078;

      /**
       * abc_btn_check_material (0x7f080079) precedes abc_btn_check_material_anim (0x7f08007a) by the
       * same prefix rule, so the two ids are adjacent.
       */
      public static final int abc_btn_check_material = 0x7f080079;

      public static final int abc_btn_check_material_anim = 0x7f08007a;

      public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007b;

      public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007c;

      public static final int abc_btn_colored_material = 0x7f08007d;

      public static final int abc_btn_default_mtrl_shape = 0x7f08007e;

      public static final int abc_btn_radio_material = 0x7f08007f;

      public static final int abc_btn_radio_material_anim = 0x7f080080;

      public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080081;

      public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080082;

      public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080083;

      public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080084;

      public static final int abc_cab_background_internal_bg = 0x7f080085;

      public static final int abc_cab_background_top_material = 0x7f080086;

      public static final int abc_cab_background_top_mtrl_alpha = 0x7f080087;

      public static final int abc_control_background_material = 0x7f080088;

      public static final int abc_dialog_material_background = 0x7f080089;

      public static final int abc_edit_text_material = 0x7f08008a;

      public static final int abc_ic_ab_back_material = 0x7f08008b;

      public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08008c;

      public static final int abc_ic_clear_material = 0x7f08008d;

      public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08008e;

      public static final int abc_ic_go_search_api_material = 0x7f08008f;

      public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080090;

      public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080091;

      public static final int abc_ic_menu_overflow_material = 0x7f080092;

      public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080093;

      public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080094;

      public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080095;

      public static final int abc_ic_search_api_material = 0x7f080096;

      public static final int abc_ic_star_black_16dp = 0x7f080097;

      public static final int abc_ic_star_black_36dp = 0x7f080098;

      public static final int abc_ic_star_black_48dp = 0x7f080099;

      public static final int abc_ic_star_half_black_16dp = 0x7f08009a;

      public static final int abc_ic_star_half_black_36dp = 0x7f08009b;

      public static final int abc_ic_star_half_black_48dp = 0x7f08009c;

      public static final int abc_ic_voice_search_api_material = 0x7f08009d;

      public static final int abc_item_background_holo_dark = 0x7f08009e;

      public static final int abc_item_background_holo_light = 0x7f08009f;

      public static final int abc_list_divider_material = 0x7f0800a0;

      public static final int abc_list_divider_mtrl_alpha = 0x7f0800a1;

      public static final int abc_list_focused_holo = 0x7f0800a2;

      public static final int abc_list_longpressed_holo = 0x7f0800a3;

      public static final int abc_list_pressed_holo_dark = 0x7f0800a4;

      public static final int abc_list_pressed_holo_light = 0x7f0800a5;

      public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800a6;

      public static final int abc_list_selector_background_transition_holo_light = 0x7f0800a7;

      public static final int abc_list_selector_disabled_holo_dark = 0x7f0800a8;

      public static final int abc_list_selector_disabled_holo_light = 0x7f0800a9;

      public static final int abc_list_selector_holo_dark = 0x7f0800aa;

      public static final int abc_list_selector_holo_light = 0x7f0800ab;

      public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800ac;

      public static final int abc_popup_background_mtrl_mult = 0x7f0800ad;

      public static final int abc_ratingbar_indicator_material = 0x7f0800ae;

      public static final int abc_ratingbar_material = 0x7f0800af;

      public static final int abc_ratingbar_small_material = 0x7f0800b0;

      public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800b1;

      public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800b2;

      public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800b3;

      public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800b4;

      public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800b5;

      public static final int abc_seekbar_thumb_material = 0x7f0800b6;

      public static final int abc_seekbar_tick_mark_material = 0x7f0800b7;

      public static final int abc_seekbar_track_material = 0x7f0800b8;

      public static final int abc_spinner_mtrl_am_alpha = 0x7f0800b9;

      public static final int abc_spinner_textfield_background_material = 0x7f0800ba;

      public static final int abc_switch_thumb_material = 0x7f0800bb;

      public static final int abc_switch_track_mtrl_alpha = 0x7f0800bc;

      public static final int abc_tab_indicator_material = 0x7f0800bd;

      public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800be;

      public static final int abc_text_cursor_material = 0x7f0800bf;

      public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800c0;

      public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800c1;

      public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800c2;

      public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800c3;

      public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800c4;

      public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800c5;

      public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800c6;

      public static final int abc_textfield_default_mtrl_alpha = 0x7f0800c7;

      public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800c8;

      public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800c9;

      public static final int abc_textfield_search_material = 0x7f0800ca;

      /**
       * The abc_ fields fill 0x7f080076 to 0x7f0800cb, which is 0xcb - 0x76 + 1 = 86 consecutive
       * entries. No other prefix is interleaved with them.
       */
      public static final int abc_vector_test = 0x7f0800cb;

      public static final int anim_flag_iceland = 0x7f0800cc;

      public static final int avd_hide_password = 0x7f0800cd;

      public static final int avd_show_password = 0x7f0800ce;

      public static final int bg_avatar_shape = 0x7f0800cf;

      public static final int bg_change_account_selector = 0x7f0800d0;

      public static final int bg_checkbox_file_selector = 0x7f0800d1;

      public static final int bg_checkbox_selector = 0x7f0800d2;

      public static final int bg_checkbox_sign_agreement_selector = 0x7f0800d3;

      public static final int bg_common_edit = 0x7f0800d4;

      public static final int bg_dialog = 0x7f0800d5;

      public static final int bg_edit_tel = 0x7f0800d6;

      public static final int bg_favorite_my_tag = 0x7f0800d7;

      public static final int bg_favorite_my_tag_selected = 0x7f0800d8;

      public static final int bg_favorite_tag_selected = 0x7f0800d9;

      public static final int bg_favorite_tag_unselected = 0x7f0800da;

      public static final int bg_internal_discussion_shape = 0x7f0800db;

      public static final int bg_item_common_selector = 0x7f0800dc;

      public static final int bg_item_session_selector = 0x7f0800dd;

      public static final int bg_item_transparent_selector = 0x7f0800de;

      public static final int bg_left_down = 0x7f0800df;

      public static final int bg_loading_dialog = 0x7f0800e0;

      public static final int bg_loading_voice_translating = 0x7f0800e1;

      public static final int bg_login_normal = 0x7f0800e2;

      public static final int bg_login_press = 0x7f0800e3;

      public static final int bg_login_selector = 0x7f0800e4;

      public static final int bg_menu_pop_selector = 0x7f0800e5;

      public static final int bg_menu_pop_win = 0x7f0800e6;

      public static final int bg_readonly_shape = 0x7f0800e7;

      public static final int bg_record = 0x7f0800e8;

      public static final int bg_right_up = 0x7f0800e9;

      /**
       * A name that is a prefix of another always sorts first. bg_right_up holds 0x7f0800e9 and
       * bg_right_up2 takes the next id, 0x7f0800ea.
       */
      public static final int bg_right_up2 = 0x7f0800ea;

      public static final int bg_send_file_disable_bt = 0x7f0800eb;

      public static final int bg_share_file_selector = 0x7f0800ec;

      public static final int bg_submit_green_selector = 0x7f0800ed;

      public static final int bg_transparent_shape = 0x7f0800ee;

      public static final int bg_update_float_tip_shape = 0x7f0800ef;

      public static final int bg_voice_translating_dialog = 0x7f0800f0;

      public static final int bg_workbench_search_card_textview = 0x7f0800f1;

      public static final int black_radius = 0x7f0800f2;

      public static final int btn_checkbox_checked_mtrl = 0x7f0800f3;

      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f4;

      public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f5;

      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f6;

      public static final int btn_conner = 0x7f0800f7;

      public static final int btn_logout_selector = 0x7f0800f8;

      public static final int btn_radio_off_mtrl = 0x7f0800f9;

      public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800fa;

      public static final int btn_radio_on_mtrl = 0x7f0800fb;

      public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800fc;

      public static final int cameraview_focus_marker_fill = 0x7f0800fd;

      public static final int cameraview_focus_marker_outline = 0x7f0800fe;

      public static final int cancel_input_selector = 0x7f0800ff;

      /**
       * The cassdk_ fields fill 0x7f080100 to 0x7f080152, which is 0x152 - 0x100 + 1 = 83 consecutive
       * entries.
       */
      public static final int cassdk_bg_blue_8_tl_tr = 0x7f080100;

      public static final int cassdk_bg_btn = 0x7f080101;

      public static final int cassdk_bg_btn_13 = 0x7f080102;

      public static final int cassdk_bg_btn_20 = 0x7f080103;

      public static final int cassdk_bg_btn_4 = 0x7f080104;

      public static final int cassdk_bg_btn_5 = 0x7f080105;

      public static final int cassdk_bg_btn_8_green = 0x7f080106;

      public static final int cassdk_bg_btn_clicked = 0x7f080107;

      public static final int cassdk_bg_btn_clicked_4 = 0x7f080108;

      public static final int cassdk_bg_btn_mask = 0x7f080109;

      public static final int cassdk_bg_card = 0x7f08010a;

      public static final int cassdk_bg_ctid_card = 0x7f08010b;

      public static final int cassdk_bg_defult_8_bottom = 0x7f08010c;

      public static final int cassdk_bg_edit = 0x7f08010d;

      public static final int cassdk_bg_empty = 0x7f08010e;

      public static final int cassdk_bg_footercard = 0x7f08010f;

      public static final int cassdk_bg_footercard2 = 0x7f080110;

      public static final int cassdk_bg_keyboardview = 0x7f080111;

      public static final int cassdk_bg_keyboardview_yes = 0x7f080112;

      public static final int cassdk_bg_mid_wave = 0x7f080113;

      public static final int cassdk_bg_popup = 0x7f080114;

      public static final int cassdk_bg_time_textview = 0x7f080115;

      public static final int cassdk_bg_web_btn_5 = 0x7f080116;

      public static final int cassdk_bg_white = 0x7f080117;

      public static final int cassdk_bg_white_11 = 0x7f080118;

      public static final int cassdk_bg_white_24px_stroke_3 = 0x7f080119;

      public static final int cassdk_bg_white_5 = 0x7f08011a;

      public static final int cassdk_bg_white_8 = 0x7f08011b;

      public static final int cassdk_bg_white_8_bl_br = 0x7f08011c;

      public static final int cassdk_bg_white_8_stroke_3 = 0x7f08011d;

      public static final int cassdk_bg_yellow_16 = 0x7f08011e;

      public static final int cassdk_biometric_fingerprint = 0x7f08011f;

      public static final int cassdk_card_default = 0x7f080120;

      public static final int cassdk_ctid_img_bg = 0x7f080121;

      public static final int cassdk_gif1 = 0x7f080122;

      public static final int cassdk_gross = 0x7f080123;

      public static final int cassdk_ic_add = 0x7f080124;

      public static final int cassdk_ic_base_back = 0x7f080125;

      public static final int cassdk_ic_ctid = 0x7f080126;

      public static final int cassdk_ic_del = 0x7f080127;

      public static final int cassdk_ic_deled = 0x7f080128;

      public static final int cassdk_ic_edit = 0x7f080129;

      public static final int cassdk_ic_min_back = 0x7f08012a;

      public static final int cassdk_ic_more = 0x7f08012b;

      public static final int cassdk_ic_more_white = 0x7f08012c;

      public static final int cassdk_ic_red_point = 0x7f08012d;

      public static final int cassdk_ic_refresh = 0x7f08012e;

      public static final int cassdk_ic_right_more = 0x7f08012f;

      public static final int cassdk_ic_scan = 0x7f080130;

      public static final int cassdk_ic_upload = 0x7f080131;

      public static final int cassdk_ic_white_back = 0x7f080132;

      public static final int cassdk_ico_code = 0x7f080133;

      public static final int cassdk_icon_auth = 0x7f080134;

      public static final int cassdk_icon_delete_32dp = 0x7f080135;

      public static final int cassdk_icon_enter_32dp = 0x7f080136;

      public static final int cassdk_icon_help = 0x7f080137;

      public static final int cassdk_icon_hide_keyboard = 0x7f080138;

      public static final int cassdk_icon_mydata = 0x7f080139;

      public static final int cassdk_icon_route = 0x7f08013a;

      public static final int cassdk_img_keyboard_normal = 0x7f08013b;

      public static final int cassdk_img_keyboard_pressed = 0x7f08013c;

      public static final int cassdk_loading = 0x7f08013d;

      public static final int cassdk_regist_fail = 0x7f08013e;

      public static final int cassdk_regist_success = 0x7f08013f;

      public static final int cassdk_selector_btn = 0x7f080140;

      public static final int cassdk_selector_btn_4 = 0x7f080141;

      public static final int cassdk_selector_del = 0x7f080142;

      public static final int cassdk_selector_pickerview_btn = 0x7f080143;

      public static final int cassdk_shape_dialog_bg = 0x7f080144;

      public static final int cassdk_switch_off = 0x7f080145;

      public static final int cassdk_switch_on = 0x7f080146;

      public static final int cassdk_tip_normal = 0x7f080147;

      public static final int cassdk_tip_pressed = 0x7f080148;

      public static final int cassdk_verify_setting_dialog_btn = 0x7f080149;

      public static final int cassdk_verify_setting_dialog_btn_normal = 0x7f08014a;

      public static final int cassdk_verify_setting_dialog_btn_selected = 0x7f08014b;

      public static final int cassdk_verify_setting_dialog_check_normal = 0x7f08014c;

      public static final int cassdk_verify_setting_dialog_check_select = 0x7f08014d;

      public static final int cassdk_verify_setting_dialog_close = 0x7f08014e;

      public static final int cassdk_verify_setting_dialog_face = 0x7f08014f;

      public static final int cassdk_verify_setting_dialog_fingerprint = 0x7f080150;

      public static final int cassdk_verify_setting_dialog_gesture = 0x7f080151;

      public static final int cassdk_verify_setting_dialog_password = 0x7f080152;

      public static final int cimc_shape_login_rect_input_nothing = 0x7f080153;

      public static final int cimc_shape_login_rect_input_something = 0x7f080154;

      public static final int common_background = 0x7f080155;

      public static final int common_circle = 0x7f080156;

      public static final int common_ic_closeto_silent = 0x7f080157;

      public static final int common_ic_detection_silent = 0x7f080158;

      public static final int common_ic_faraway_silent = 0x7f080159;

      public static final int common_ic_notice_silent = 0x7f08015a;

      public static final int common_item_selector = 0x7f08015b;

      public static final int copy_text_selector = 0x7f08015c;

      public static final int ctid_identify_arrow_pull_down = 0x7f08015d;

      public static final int ctid_identify_back = 0x7f08015e;

      public static final int ctid_identify_bg_btn_blue = 0x7f08015f;

      public static final int ctid_identify_bg_btn_blue_1 = 0x7f080160;

      public static final int ctid_identify_bg_btn_blue_c9e2f8 = 0x7f080161;

      public static final int ctid_identify_bg_btn_blue_gray = 0x7f080162;

      public static final int ctid_identify_bg_btn_ededed = 0x7f080163;

      public static final int ctid_identify_bg_btn_gray_dddddd = 0x7f080164;

      public static final int ctid_identify_bg_btn_gray_f4f4f4 = 0x7f080165;

      public static final int ctid_identify_bg_dialog_loading = 0x7f080166;

      public static final int ctid_identify_bg_key_board_key = 0x7f080167;

      public static final int ctid_identify_bg_keyboad_key2 = 0x7f080168;

      public static final int ctid_identify_bg_white = 0x7f080169;

      public static final int ctid_identify_cus_progress_bar = 0x7f08016a;

      public static final int ctid_identify_key_confirm = 0x7f08016b;

      public static final int ctid_identify_key_del = 0x7f08016c;

      public static final int ctid_identify_logo_galtatix = 0x7f08016d;

      public static final int ctid_identify_logo_galtatix_guo = 0x7f08016e;

      public static final int delete = 0x7f08016f;

      public static final int design_bottom_navigation_item_background = 0x7f080170;

      public static final int design_fab_background = 0x7f080171;

      public static final int design_ic_visibility = 0x7f080172;

      public static final int design_ic_visibility_off = 0x7f080173;

      public static final int design_password_eye = 0x7f080174;

      public static final int design_snackbar_background = 0x7f080175;

      public static final int detail_ani_bg2 = 0x7f080176;

      public static final int down_arrow = 0x7f080177;

      public static final int dropbox_file_item_selector = 0x7f080178;

      public static final int dropbox_set_rw_bg = 0x7f080179;

      /**
       * The emoji_ fields with hexadecimal suffixes span 0x7f08017a to 0x7f0804c0, which is 0x4c0 -
       * 0x17a + 1 = 839 entries. Their order follows the suffix as text, so emoji_0023 through
       * emoji_00ae come first and emoji_2b05 follows emoji_2935, because the digit 9 sorts before the
       * letter b.
       */
      public static final int emoji_0023 = 0x7f08017a;

      public static final int emoji_0030 = 0x7f08017b;

      public static final int emoji_0031 = 0x7f08017c;

      public static final int emoji_0032 = 0x7f08017d;

      public static final int emoji_0033 = 0x7f08017e;

      public static final int emoji_0034 = 0x7f08017f;

      public static final int emoji_0035 = 0x7f080180;

      public static final int emoji_0036 = 0x7f080181;

      public static final int emoji_0037 = 0x7f080182;

      public static final int emoji_0038 = 0x7f080183;

      public static final int emoji_0039 = 0x7f080184;

      public static final int emoji_00a9 = 0x7f080185;

      public static final int emoji_00ae = 0x7f080186;

      public static final int emoji_1f004 = 0x7f080187;

      public static final int emoji_1f0cf = 0x7f080188;

      public static final int emoji_1f170 = 0x7f080189;

      public static final int emoji_1f171 = 0x7f08018a;

      public static final int emoji_1f17e = 0x7f08018b;

      public static final int emoji_1f17f = 0x7f08018c;

      public static final int emoji_1f18e = 0x7f08018d;

      public static final int emoji_1f191 = 0x7f08018e;

      public static final int emoji_1f192 = 0x7f08018f;

      public static final int emoji_1f193 = 0x7f080190;

      public static final int emoji_1f194 = 0x7f080191;

      public static final int emoji_1f195 = 0x7f080192;

      public static final int emoji_1f196 = 0x7f080193;

      public static final int emoji_1f197 = 0x7f080194;

      public static final int emoji_1f198 = 0x7f080195;

      public static final int emoji_1f199 = 0x7f080196;

      public static final int emoji_1f19a = 0x7f080197;

      /**
       * Names that join two suffixes with an underscore take their place by the same character order.
       * emoji_1f1e8_1f1f3 (0x7f080198) sits directly after emoji_1f19a (0x7f080197).
       */
      public static final int emoji_1f1e8_1f1f3 = 0x7f080198;

      public static final int emoji_1f1e9_1f1ea = 0x7f080199;

      public static final int emoji_1f1ea_1f1f8 = 0x7f08019a;

      public static final int emoji_1f1eb_1f1f7 = 0x7f08019b;

      public static final int emoji_1f1ec_1f1e7 = 0x7f08019c;

      public static final int emoji_1f1ee_1f1f9 = 0x7f08019d;

      public static final int emoji_1f1f0_1f1f7 = 0x7f08019e;

      public static final int emoji_1f1f7_1f1fa = 0x7f08019f;

      public static final int emoji_1f1fa_1f1f8 = 0x7f0801a0;

      public static final int emoji_1f201 = 0x7f0801a1;

      public static final int emoji_1f21a = 0x7f0801a2;

      public static final int emoji_1f22f = 0x7f0801a3;

      public static final int emoji_1f232 = 0x7f0801a4;

      public static final int emoji_1f233 = 0x7f0801a5;

      public static final int emoji_1f234 = 0x7f0801a6;

      public static final int emoji_1f235 = 0x7f0801a7;

      public static final int emoji_1f236 = 0x7f0801a8;

      public static final int emoji_1f237 = 0x7f0801a9;

      public static final int emoji_1f238 = 0x7f0801aa;

      public static final int emoji_1f239 = 0x7f0801ab;

      public static final int emoji_1f23a = 0x7f0801ac;

      public static final int emoji_1f250 = 0x7f0801ad;

      public static final int emoji_1f251 = 0x7f0801ae;

      public static final int emoji_1f300 = 0x7f0801af;

      public static final int emoji_1f301 = 0x7f0801b0;

      public static final int emoji_1f302 = 0x7f0801b1;

      public static final int emoji_1f303 = 0x7f0801b2;

      public static final int emoji_1f304 = 0x7f0801b3;

      public static final int emoji_1f305 = 0x7f0801b4;

      public static final int emoji_1f306 = 0x7f0801b5;

      public static final int emoji_1f307 = 0x7f0801b6;

      public static final int emoji_1f308 = 0x7f0801b7;

      public static final int emoji_1f309 = 0x7f0801b8;

      public static final int emoji_1f30a = 0x7f0801b9;

      public static final int emoji_1f30b = 0x7f0801ba;

      public static final int emoji_1f30c = 0x7f0801bb;

      public static final int emoji_1f30d = 0x7f0801bc;

      public static final int emoji_1f30e = 0x7f0801bd;

      public static final int emoji_1f30f = 0x7f0801be;

      public static final int emoji_1f310 = 0x7f0801bf;

      public static final int emoji_1f311 = 0x7f0801c0;

      public static final int emoji_1f312 = 0x7f0801c1;

      public static final int emoji_1f313 = 0x7f0801c2;

      public static final int emoji_1f314 = 0x7f0801c3;

      public static final int emoji_1f315 = 0x7f0801c4;

      public static final int emoji_1f316 = 0x7f0801c5;

      public static final int emoji_1f317 = 0x7f0801c6;

      public static final int emoji_1f318 = 0x7f0801c7;

      public static final int emoji_1f319 = 0x7f0801c8;

      public static final int emoji_1f31a = 0x7f0801c9;

      public static final int emoji_1f31b = 0x7f0801ca;

      public static final int emoji_1f31c = 0x7f0801cb;

      public static final int emoji_1f31d = 0x7f0801cc;

      public static final int emoji_1f31e = 0x7f0801cd;

      public static final int emoji_1f31f = 0x7f0801ce;

      public static final int emoji_1f330 = 0x7f0801cf;

      public static final int emoji_1f331 = 0x7f0801d0;

      public static final int emoji_1f332 = 0x7f0801d1;

      public static final int emoji_1f333 = 0x7f0801d2;

      public static final int emoji_1f334 = 0x7f0801d3;

      public static final int emoji_1f335 = 0x7f0801d4;

      /**
       * These suffixes do not form a continuous range. emoji_1f335 at 0x7f0801d4 is directly followed
       * by emoji_1f337 at 0x7f0801d5, so no field exists for the value between them, and a name built
       * by counting upward will not always exist. If such a name is passed to Resources.getIdentifier,
       * a missing one comes back as 0, which no field in this class holds.
       */
      public static final int emoji_1f337 = 0x7f0801d5;

      public static final int emoji_1f338 = 0x7f0801d6;

      public static final int emoji_1f339 = 0x7f0801d7;

      public static final int emoji_1f33a = 0x7f0801d8;

      public static final int emoji_1f33b = 0x7f0801d9;

      public static final int emoji_1f33c = 0x7f0801da;

      public static final int emoji_1f33d = 0x7f0801db;

      public static final int emoji_1f33e = 0x7f0801dc;

      public static final int emoji_1f33f = 0x7f0801dd;

      public static final int emoji_1f340 = 0x7f0801de;

      public static final int emoji_1f341 = 0x7f0801df;

      public static final int emoji_1f342 = 0x7f0801e0;

      public static final int emoji_1f343 = 0x7f0801e1;

      public static final int emoji_1f344 = 0x7f0801e2;

      public static final int emoji_1f345 = 0x7f0801e3;

      public static final int emoji_1f346 = 0x7f0801e4;

      public static final int emoji_1f347 = 0x7f0801e5;

      public static final int emoji_1f348 = 0x7f0801e6;

      public static final int emoji_1f349 = 0x7f0801e7;

      public static final int emoji_1f34a = 0x7f0801e8;

      public static final int emoji_1f34b = 0x7f0801e9;

      public static final int emoji_1f34c = 0x7f0801ea;

      public static final int emoji_1f34d = 0x7f0801eb;

      public static final int emoji_1f34e = 0x7f0801ec;

      public static final int emoji_1f34f = 0x7f0801ed;

      public static final int emoji_1f350 = 0x7f0801ee;

      public static final int emoji_1f351 = 0x7f0801ef;

      public static final int emoji_1f352 = 0x7f0801f0;

      public static final int emoji_1f353 = 0x7f0801f1;

      public static final int emoji_1f354 = 0x7f0801f2;

      public static final int emoji_1f355 = 0x7f0801f3;

      public static final int emoji_1f356 = 0x7f0801f4;

      public static final int emoji_1f357 = 0x7f0801f5;

      public static final int emoji_1f358 = 0x7f0801f6;

      public static final int emoji_1f359 = 0x7f0801f7;

      public static final int emoji_1f35a = 0x7f0801f8;

      public static final int emoji_1f35b = 0x7f0801f9;

      public static final int emoji_1f35c = 0x7f0801fa;

      public static final int emoji_1f35d = 0x7f0801fb;

      public static final int emoji_1f35e = 0x7f0801fc;

      public static final int emoji_1f35f = 0x7f0801fd;

      public static final int emoji_1f360 = 0x7f0801fe;

      public static final int emoji_1f361 = 0x7f0801ff;

      public static final int emoji_1f362 = 0x7f080200;

      public static final int emoji_1f363 = 0x7f080201;

      public static final int emoji_1f364 = 0x7f080202;

      public static final int emoji_1f365 = 0x7f080203;

      public static final int emoji_1f366 = 0x7f080204;

      public static final int emoji_1f367 = 0x7f080205;

      public static final int emoji_1f368 = 0x7f080206;

      public static final int emoji_1f369 = 0x7f080207;

      public static final int emoji_1f36a = 0x7f080208;

      public static final int emoji_1f36b = 0x7f080209;

      public static final int emoji_1f36c = 0x7f08020a;

      public static final int emoji_1f36d = 0x7f08020b;

      public static final int emoji_1f36e = 0x7f08020c;

      public static final int emoji_1f36f = 0x7f08020d;

      public static final int emoji_1f370 = 0x7f08020e;

      public static final int emoji_1f371 = 0x7f08020f;

      public static final int emoji_1f372 = 0x7f080210;

      public static final int emoji_1f373 = 0x7f080211;

      public static final int emoji_1f374 = 0x7f080212;

      public static final int emoji_1f375 = 0x7f080213;

      public static final int emoji_1f376 = 0x7f080214;

      public static final int emoji_1f377 = 0x7f080215;

      public static final int emoji_1f378 = 0x7f080216;

      public static final int emoji_1f379 = 0x7f080217;

      public static final int emoji_1f37a = 0x7f080218;

      public static final int emoji_1f37b = 0x7f080219;

      public static final int emoji_1f37c = 0x7f08021a;

      public static final int emoji_1f380 = 0x7f08021b;

      public static final int emoji_1f381 = 0x7f08021c;

      public static final int emoji_1f382 = 0x7f08021d;

      public static final int emoji_1f383 = 0x7f08021e;

      public static final int emoji_1f384 = 0x7f08021f;

      public static final int emoji_1f385 = 0x7f080220;

      public static final int emoji_1f386 = 0x7f080221;

      public static final int emoji_1f387 = 0x7f080222;

      public static final int emoji_1f388 = 0x7f080223;

      public static final int emoji_1f389 = 0x7f080224;

      public static final int emoji_1f38a = 0x7f080225;

      public static final int emoji_1f38b = 0x7f080226;

      public static final int emoji_1f38d = 0x7f080227;

      public static final int emoji_1f390 = 0x7f080228;

      public static final int emoji_1f391 = 0x7f080229;

      public static final int emoji_1f392 = 0x7f08022a;

      public static final int emoji_1f393 = 0x7f08022b;

      public static final int emoji_1f3a0 = 0x7f08022c;

      public static final int emoji_1f3a1 = 0x7f08022d;

      public static final int emoji_1f3a2 = 0x7f08022e;

      public static final int emoji_1f3a3 = 0x7f08022f;

      public static final int emoji_1f3a4 = 0x7f080230;

      public static final int emoji_1f3a5 = 0x7f080231;

      public static final int emoji_1f3a6 = 0x7f080232;

      public static final int emoji_1f3a7 = 0x7f080233;

      public static final int emoji_1f3a8 = 0x7f080234;

      public static final int emoji_1f3a9 = 0x7f080235;

      public static final int emoji_1f3aa = 0x7f080236;

      public static final int emoji_1f3ab = 0x7f080237;

      public static final int emoji_1f3ac = 0x7f080238;

      public static final int emoji_1f3ad = 0x7f080239;

      public static final int emoji_1f3ae = 0x7f08023a;

      public static final int emoji_1f3af = 0x7f08023b;

      public static final int emoji_1f3b0 = 0x7f08023c;

      public static final int emoji_1f3b1 = 0x7f08023d;

      public static final int emoji_1f3b2 = 0x7f08023e;

      public static final int emoji_1f3b3 = 0x7f08023f;

      public static final int emoji_1f3b4 = 0x7f080240;

      public static final int emoji_1f3b5 = 0x7f080241;

      public static final int emoji_1f3b6 = 0x7f080242;

      public static final int emoji_1f3b7 = 0x7f080243;

      public static final int emoji_1f3b8 = 0x7f080244;

      public static final int emoji_1f3b9 = 0x7f080245;

      public static final int emoji_1f3ba = 0x7f080246;

      public static final int emoji_1f3bb = 0x7f080247;

      public static final int emoji_1f3bc = 0x7f080248;

      public static final int emoji_1f3bd = 0x7f080249;

      public static final int emoji_1f3be = 0x7f08024a;

      public static final int emoji_1f3bf = 0x7f08024b;

      public static final int emoji_1f3c0 = 0x7f08024c;

      public static final int emoji_1f3c1 = 0x7f08024d;

      public static final int emoji_1f3c2 = 0x7f08024e;

      public static final int emoji_1f3c3 = 0x7f08024f;

      public static final int emoji_1f3c4 = 0x7f080250;

      public static final int emoji_1f3c6 = 0x7f080251;

      public static final int emoji_1f3c7 = 0x7f080252;

      public static final int emoji_1f3c8 = 0x7f080253;

      public static final int emoji_1f3c9 = 0x7f080254;

      public static final int emoji_1f3ca = 0x7f080255;

      public static final int emoji_1f3e0 = 0x7f080256;

      public static final int emoji_1f3e1 = 0x7f080257;

      public static final int emoji_1f3e2 = 0x7f080258;

      public static final int emoji_1f3e3 = 0x7f080259;

      public static final int emoji_1f3e4 = 0x7f08025a;

      public static final int emoji_1f3e5 = 0x7f08025b;

      public static final int emoji_1f3e6 = 0x7f08025c;

      public static final int emoji_1f3e7 = 0x7f08025d;

      public static final int emoji_1f3e8 = 0x7f08025e;

      public static final int emoji_1f3e9 = 0x7f08025f;

      public static final int emoji_1f3ea = 0x7f080260;

      public static final int emoji_1f3eb = 0x7f080261;

      public static final int emoji_1f3ec = 0x7f080262;

      public static final int emoji_1f3ed = 0x7f080263;

      public static final int emoji_1f3ee = 0x7f080264;

      public static final int emoji_1f3ef = 0x7f080265;

      public static final int emoji_1f3f0 = 0x7f080266;

      public static final int emoji_1f400 = 0x7f080267;

      public static final int emoji_1f401 = 0x7f080268;

      public static final int emoji_1f402 = 0x7f080269;

      public static final int emoji_1f403 = 0x7f08026a;

      public static final int emoji_1f404 = 0x7f08026b;

      public static final int emoji_1f405 = 0x7f08026c;

      public static final int emoji_1f406 = 0x7f08026d;

      public static final int emoji_1f407 = 0x7f08026e;

      public static final int emoji_1f408 = 0x7f08026f;

      public static final int emoji_1f409 = 0x7f080270;

      public static final int emoji_1f40a = 0x7f080271;

      public static final int emoji_1f40b = 0x7f080272;

      public static final int emoji_1f40c = 0x7f080273;

      public static final int emoji_1f40d = 0x7f080274;

      public static final int emoji_1f40e = 0x7f080275;

      public static final int emoji_1f40f = 0x7f080276;

      public static final int emoji_1f410 = 0x7f080277;

      public static final int emoji_1f411 = 0x7f080278;

      public static final int emoji_1f412 = 0x7f080279;

      public static final int emoji_1f413 = 0x7f08027a;

      public static final int emoji_1f414 = 0x7f08027b;

      public static final int emoji_1f415 = 0x7f08027c;

      public static final int emoji_1f416 = 0x7f08027d;

      public static final int emoji_1f417 = 0x7f08027e;

      public static final int emoji_1f418 = 0x7f08027f;

      public static final int emoji_1f419 = 0x7f080280;

      public static final int emoji_1f41a = 0x7f080281;

      public static final int emoji_1f41b = 0x7f080282;

      public static final int emoji_1f41c = 0x7f080283;

      public static final int emoji_1f41d = 0x7f080284;

      public static final int emoji_1f41e = 0x7f080285;

      public static final int emoji_1f41f = 0x7f080286;

      public static final int emoji_1f420 = 0x7f080287;

      public static final int emoji_1f421 = 0x7f080288;

      public static final int emoji_1f422 = 0x7f080289;

      public static final int emoji_1f423 = 0x7f08028a;

      public static final int emoji_1f424 = 0x7f08028b;

      public static final int emoji_1f425 = 0x7f08028c;

      public static final int emoji_1f426 = 0x7f08028d;

      public static final int emoji_1f427 = 0x7f08028e;

      public static final int emoji_1f428 = 0x7f08028f;

      public static final int emoji_1f429 = 0x7f080290;

      public static final int emoji_1f42a = 0x7f080291;

      public static final int emoji_1f42b = 0x7f080292;

      public static final int emoji_1f42c = 0x7f080293;

      public static final int emoji_1f42d = 0x7f080294;

      public static final int emoji_1f42e = 0x7f080295;

      public static final int emoji_1f42f = 0x7f080296;

      public static final int emoji_1f430 = 0x7f080297;

      public static final int emoji_1f431 = 0x7f080298;

      public static final int emoji_1f432 = 0x7f080299;

      public static final int emoji_1f433 = 0x7f08029a;

      public static final int emoji_1f434 = 0x7f08029b;

      public static final int emoji_1f435 = 0x7f08029c;

      public static final int emoji_1f436 = 0x7f08029d;

      public static final int emoji_1f437 = 0x7f08029e;

      public static final int emoji_1f438 = 0x7f08029f;

      public static final int emoji_1f439 = 0x7f0802a0;

      public static final int emoji_1f43a = 0x7f0802a1;

      public static final int emoji_1f43b = 0x7f0802a2;

      public static final int emoji_1f43c = 0x7f0802a3;

      public static final int emoji_1f43d = 0x7f0802a4;

      public static final int emoji_1f43e = 0x7f0802a5;

      public static final int emoji_1f440 = 0x7f0802a6;

      public static final int emoji_1f442 = 0x7f0802a7;

      public static final int emoji_1f443 = 0x7f0802a8;

      public static final int emoji_1f444 = 0x7f0802a9;

      public static final int emoji_1f445 = 0x7f0802aa;

      public static final int emoji_1f446 = 0x7f0802ab;

      public static final int emoji_1f447 = 0x7f0802ac;

      public static final int emoji_1f448 = 0x7f0802ad;

      public static final int emoji_1f449 = 0x7f0802ae;

      public static final int emoji_1f44a = 0x7f0802af;

      public static final int emoji_1f44b = 0x7f0802b0;

      public static final int emoji_1f44c = 0x7f0802b1;

      public static final int emoji_1f44d = 0x7f0802b2;

      public static final int emoji_1f44e = 0x7f0802b3;

      public static final int emoji_1f44f = 0x7f0802b4;

      public static final int emoji_1f450 = 0x7f0802b5;

      public static final int emoji_1f451 = 0x7f0802b6;

      public static final int emoji_1f452 = 0x7f0802b7;

      public static final int emoji_1f453 = 0x7f0802b8;

      public static final int emoji_1f454 = 0x7f0802b9;

      public static final int emoji_1f455 = 0x7f0802ba;

      public static final int emoji_1f456 = 0x7f0802bb;

      public static final int emoji_1f457 = 0x7f0802bc;

      public static final int emoji_1f458 = 0x7f0802bd;

      public static final int emoji_1f459 = 0x7f0802be;

      public static final int emoji_1f45a = 0x7f0802bf;

      public static final int emoji_1f45b = 0x7f0802c0;

      public static final int emoji_1f45c = 0x7f0802c1;

      public static final int emoji_1f45d = 0x7f0802c2;

      public static final int emoji_1f45e = 0x7f0802c3;

      public static final int emoji_1f45f = 0x7f0802c4;

      public static final int emoji_1f460 = 0x7f0802c5;

      public static final int emoji_1f461 = 0x7f0802c6;

      public static final int emoji_1f462 = 0x7f0802c7;

      public static final int emoji_1f463 = 0x7f0802c8;

      public static final int emoji_1f464 = 0x7f0802c9;

      public static final int emoji_1f465 = 0x7f0802ca;

      public static final int emoji_1f466 = 0x7f0802cb;

      public static final int emoji_1f467 = 0x7f0802cc;

      public static final int emoji_1f468 = 0x7f0802cd;

      public static final int emoji_1f469 = 0x7f0802ce;

      public static final int emoji_1f46a = 0x7f0802cf;

      public static final int emoji_1f46b = 0x7f0802d0;

      public static final int emoji_1f46c = 0x7f0802d1;

      public static final int emoji_1f46d = 0x7f0802d2;

      public static final int emoji_1f46e = 0x7f0802d3;

      public static final int emoji_1f46f = 0x7f0802d4;

      public static final int emoji_1f470 = 0x7f0802d5;

      public static final int emoji_1f471 = 0x7f0802d6;

      public static final int emoji_1f472 = 0x7f0802d7;

      public static final int emoji_1f473 = 0x7f0802d8;

      public static final int emoji_1f474 = 0x7f0802d9;

      public static final int emoji_1f475 = 0x7f0802da;

      public static final int emoji_1f476 = 0x7f0802db;

      public static final int emoji_1f477 = 0x7f0802dc;

      public static final int emoji_1f478 = 0x7f0802dd;

      public static final int emoji_1f479 = 0x7f0802de;

      public static final int emoji_1f47a = 0x7f0802df;

      public static final int emoji_1f47b = 0x7f0802e0;

      public static final int emoji_1f47c = 0x7f0802e1;

      public static final int emoji_1f47d = 0x7f0802e2;

      public static final int emoji_1f47e = 0x7f0802e3;

      public static final int emoji_1f47f = 0x7f0802e4;

      public static final int emoji_1f480 = 0x7f0802e5;

      public static final int emoji_1f481 = 0x7f0802e6;

      public static final int emoji_1f482 = 0x7f0802e7;

      public static final int emoji_1f483 = 0x7f0802e8;

      public static final int emoji_1f484 = 0x7f0802e9;

      public static final int emoji_1f485 = 0x7f0802ea;

      public static final int emoji_1f486 = 0x7f0802eb;

      public static final int emoji_1f487 = 0x7f0802ec;

      public static final int emoji_1f488 = 0x7f0802ed;

      public static final int emoji_1f489 = 0x7f0802ee;

      public static final int emoji_1f48a = 0x7f0802ef;

      public static final int emoji_1f48b = 0x7f0802f0;

      public static final int emoji_1f48c = 0x7f0802f1;

      public static final int emoji_1f48d = 0x7f0802f2;

      public static final int emoji_1f48e = 0x7f0802f3;

      public static final int emoji_1f48f = 0x7f0802f4;

      public static final int emoji_1f490 = 0x7f0802f5;

      public static final int emoji_1f491 = 0x7f0802f6;

      public static final int emoji_1f492 = 0x7f0802f7;

      public static final int emoji_1f493 = 0x7f0802f8;

      public static final int emoji_1f494 = 0x7f0802f9;

      public static final int emoji_1f495 = 0x7f0802fa;

      public static final int emoji_1f496 = 0x7f0802fb;

      public static final int emoji_1f497 = 0x7f0802fc;

      public static final int emoji_1f498 = 0x7f0802fd;

      public static final int emoji_1f499 = 0x7f0802fe;

      public static final int emoji_1f49a = 0x7f0802ff;

      public static final int emoji_1f49b = 0x7f080300;

      public static final int emoji_1f49c = 0x7f080301;

      public static final int emoji_1f49d = 0x7f080302;

      public static final int emoji_1f49e = 0x7f080303;

      public static final int emoji_1f49f = 0x7f080304;

      public static final int emoji_1f4a0 = 0x7f080305;

      public static final int emoji_1f4a1 = 0x7f080306;

      public static final int emoji_1f4a2 = 0x7f080307;

      public static final int emoji_1f4a3 = 0x7f080308;

      public static final int emoji_1f4a4 = 0x7f080309;

      public static final int emoji_1f4a5 = 0x7f08030a;

      public static final int emoji_1f4a6 = 0x7f08030b;

      public static final int emoji_1f4a7 = 0x7f08030c;

      public static final int emoji_1f4a8 = 0x7f08030d;

      public static final int emoji_1f4a9 = 0x7f08030e;

      public static final int emoji_1f4aa = 0x7f08030f;

      public static final int emoji_1f4ab = 0x7f080310;

      public static final int emoji_1f4ac = 0x7f080311;

      public static final int emoji_1f4ad = 0x7f080312;

      public static final int emoji_1f4ae = 0x7f080313;

      public static final int emoji_1f4af = 0x7f080314;

      public static final int emoji_1f4b0 = 0x7f080315;

      public static final int emoji_1f4b1 = 0x7f080316;

      public static final int emoji_1f4b2 = 0x7f080317;

      public static final int emoji_1f4b3 = 0x7f080318;

      public static final int emoji_1f4b4 = 0x7f080319;

      public static final int emoji_1f4b5 = 0x7f08031a;

      public static final int emoji_1f4b6 = 0x7f08031b;

      public static final int emoji_1f4b7 = 0x7f08031c;

      public static final int emoji_1f4b8 = 0x7f08031d;

      public static final int emoji_1f4b9 = 0x7f08031e;

      public static final int emoji_1f4ba = 0x7f08031f;

      public static final int emoji_1f4bb = 0x7f080320;

      public static final int emoji_1f4bc = 0x7f080321;

      public static final int emoji_1f4bd = 0x7f080322;

      public static final int emoji_1f4be = 0x7f080323;

      public static final int emoji_1f4bf = 0x7f080324;

      public static final int emoji_1f4c0 = 0x7f080325;

      public static final int emoji_1f4c1 = 0x7f080326;

      public static final int emoji_1f4c2 = 0x7f080327;

      public static final int emoji_1f4c3 = 0x7f080328;

      public static final int emoji_1f4c4 = 0x7f080329;

      public static final int emoji_1f4c5 = 0x7f08032a;

      public static final int emoji_1f4c6 = 0x7f08032b;

      public static final int emoji_1f4c7 = 0x7f08032c;

      public static final int emoji_1f4c8 = 0x7f08032d;

      public static final int emoji_1f4c9 = 0x7f08032e;

      public static final int emoji_1f4ca = 0x7f08032f;

      public static final int emoji_1f4cb = 0x7f080330;

      public static final int emoji_1f4cc = 0x7f080331;

      public static final int emoji_1f4cd = 0x7f080332;

      public static final int emoji_1f4ce = 0x7f080333;

      public static final int emoji_1f4cf = 0x7f080334;

      public static final int emoji_1f4d0 = 0x7f080335;

      public static final int emoji_1f4d1 = 0x7f080336;

      public static final int emoji_1f4d2 = 0x7f080337;

      public static final int emoji_1f4d3 = 0x7f080338;

      public static final int emoji_1f4d4 = 0x7f080339;

      public static final int emoji_1f4d5 = 0x7f08033a;

      public static final int emoji_1f4d6 = 0x7f08033b;

      public static final int emoji_1f4d7 = 0x7f08033c;

      public static final int emoji_1f4d8 = 0x7f08033d;

      public static final int emoji_1f4d9 = 0x7f08033e;

      public static final int emoji_1f4da = 0x7f08033f;

      public static final int emoji_1f4db = 0x7f080340;

      public static final int emoji_1f4dc = 0x7f080341;

      public static final int emoji_1f4dd = 0x7f080342;

      public static final int emoji_1f4de = 0x7f080343;

      public static final int emoji_1f4df = 0x7f080344;

      public static final int emoji_1f4e0 = 0x7f080345;

      public static final int emoji_1f4e1 = 0x7f080346;

      public static final int emoji_1f4e2 = 0x7f080347;

      public static final int emoji_1f4e3 = 0x7f080348;

      public static final int emoji_1f4e4 = 0x7f080349;

      public static final int emoji_1f4e5 = 0x7f08034a;

      public static final int emoji_1f4e6 = 0x7f08034b;

      public static final int emoji_1f4e7 = 0x7f08034c;

      public static final int emoji_1f4e8 = 0x7f08034d;

      public static final int emoji_1f4e9 = 0x7f08034e;

      public static final int emoji_1f4ea = 0x7f08034f;

      public static final int emoji_1f4eb = 0x7f080350;

      public static final int emoji_1f4ec = 0x7f080351;

      public static final int emoji_1f4ed = 0x7f080352;

      public static final int emoji_1f4ee = 0x7f080353;

      public static final int emoji_1f4ef = 0x7f080354;

      public static final int emoji_1f4f0 = 0x7f080355;

      public static final int emoji_1f4f1 = 0x7f080356;

      public static final int emoji_1f4f2 = 0x7f080357;

      public static final int emoji_1f4f3 = 0x7f080358;

      public static final int emoji_1f4f4 = 0x7f080359;

      public static final int emoji_1f4f5 = 0x7f08035a;

      public static final int emoji_1f4f6 = 0x7f08035b;

      public static final int emoji_1f4f7 = 0x7f08035c;

      public static final int emoji_1f4f9 = 0x7f08035d;

      public static final int emoji_1f4fa = 0x7f08035e;

      public static final int emoji_1f4fb = 0x7f08035f;

      public static final int emoji_1f4fc = 0x7f080360;

      public static final int emoji_1f500 = 0x7f080361;

      public static final int emoji_1f501 = 0x7f080362;

      public static final int emoji_1f502 = 0x7f080363;

      public static final int emoji_1f503 = 0x7f080364;

      public static final int emoji_1f504 = 0x7f080365;

      public static final int emoji_1f505 = 0x7f080366;

      public static final int emoji_1f506 = 0x7f080367;

      public static final int emoji_1f507 = 0x7f080368;

      public static final int emoji_1f508 = 0x7f080369;

      public static final int emoji_1f509 = 0x7f08036a;

      public static final int emoji_1f50a = 0x7f08036b;

      public static final int emoji_1f50b = 0x7f08036c;

      public static final int emoji_1f50c = 0x7f08036d;

      public static final int emoji_1f50d = 0x7f08036e;

      public static final int emoji_1f50e = 0x7f08036f;

      public static final int emoji_1f50f = 0x7f080370;

      public static final int emoji_1f510 = 0x7f080371;

      public static final int emoji_1f511 = 0x7f080372;

      public static final int emoji_1f512 = 0x7f080373;

      public static final int emoji_1f513 = 0x7f080374;

      public static final int emoji_1f514 = 0x7f080375;

      public static final int emoji_1f515 = 0x7f080376;

      public static final int emoji_1f516 = 0x7f080377;

      public static final int emoji_1f517 = 0x7f080378;

      public static final int emoji_1f518 = 0x7f080379;

      public static final int emoji_1f519 = 0x7f08037a;

      public static final int emoji_1f51a = 0x7f08037b;

      public static final int emoji_1f51b = 0x7f08037c;

      public static final int emoji_1f51c = 0x7f08037d;

      public static final int emoji_1f51d = 0x7f08037e;

      public static final int emoji_1f51e = 0x7f08037f;

      public static final int emoji_1f51f = 0x7f080380;

      public static final int emoji_1f520 = 0x7f080381;

      public static final int emoji_1f521 = 0x7f080382;

      public static final int emoji_1f522 = 0x7f080383;

      public static final int emoji_1f523 = 0x7f080384;

      public static final int emoji_1f524 = 0x7f080385;

      public static final int emoji_1f525 = 0x7f080386;

      public static final int emoji_1f526 = 0x7f080387;

      public static final int emoji_1f527 = 0x7f080388;

      public static final int emoji_1f528 = 0x7f080389;

      public static final int emoji_1f529 = 0x7f08038a;

      public static final int emoji_1f52a = 0x7f08038b;

      public static final int emoji_1f52b = 0x7f08038c;

      public static final int emoji_1f52c = 0x7f08038d;

      public static final int emoji_1f52d = 0x7f08038e;

      public static final int emoji_1f52e = 0x7f08038f;

      public static final int emoji_1f52f = 0x7f080390;

      public static final int emoji_1f530 = 0x7f080391;

      public static final int emoji_1f531 = 0x7f080392;

      public static final int emoji_1f532 = 0x7f080393;

      public static final int emoji_1f533 = 0x7f080394;

      public static final int emoji_1f534 = 0x7f080395;

      public static final int emoji_1f535 = 0x7f080396;

      public static final int emoji_1f536 = 0x7f080397;

      public static final int emoji_1f537 = 0x7f080398;

      public static final int emoji_1f538 = 0x7f080399;

      public static final int emoji_1f539 = 0x7f08039a;

      public static final int emoji_1f53a = 0x7f08039b;

      public static final int emoji_1f53b = 0x7f08039c;

      public static final int emoji_1f53c = 0x7f08039d;

      public static final int emoji_1f53d = 0x7f08039e;

      public static final int emoji_1f550 = 0x7f08039f;

      public static final int emoji_1f551 = 0x7f0803a0;

      public static final int emoji_1f552 = 0x7f0803a1;

      public static final int emoji_1f553 = 0x7f0803a2;

      public static final int emoji_1f554 = 0x7f0803a3;

      public static final int emoji_1f555 = 0x7f0803a4;

      public static final int emoji_1f556 = 0x7f0803a5;

      public static final int emoji_1f557 = 0x7f0803a6;

      public static final int emoji_1f558 = 0x7f0803a7;

      public static final int emoji_1f559 = 0x7f0803a8;

      public static final int emoji_1f55a = 0x7f0803a9;

      public static final int emoji_1f55b = 0x7f0803aa;

      public static final int emoji_1f55c = 0x7f0803ab;

      public static final int emoji_1f55d = 0x7f0803ac;

      public static final int emoji_1f55e = 0x7f0803ad;

      public static final int emoji_1f55f = 0x7f0803ae;

      public static final int emoji_1f560 = 0x7f0803af;

      public static final int emoji_1f561 = 0x7f0803b0;

      public static final int emoji_1f562 = 0x7f0803b1;

      public static final int emoji_1f563 = 0x7f0803b2;

      public static final int emoji_1f564 = 0x7f0803b3;

      public static final int emoji_1f565 = 0x7f0803b4;

      public static final int emoji_1f566 = 0x7f0803b5;

      public static final int emoji_1f567 = 0x7f0803b6;

      public static final int emoji_1f5fb = 0x7f0803b7;

      public static final int emoji_1f5fc = 0x7f0803b8;

      public static final int emoji_1f5fd = 0x7f0803b9;

      public static final int emoji_1f5fe = 0x7f0803ba;

      public static final int emoji_1f5ff = 0x7f0803bb;

      public static final int emoji_1f600 = 0x7f0803bc;

      public static final int emoji_1f601 = 0x7f0803bd;

      public static final int emoji_1f602 = 0x7f0803be;

      public static final int emoji_1f603 = 0x7f0803bf;

      public static final int emoji_1f604 = 0x7f0803c0;

      public static final int emoji_1f605 = 0x7f0803c1;

      public static final int emoji_1f606 = 0x7f0803c2;

      public static final int emoji_1f607 = 0x7f0803c3;

      public static final int emoji_1f608 = 0x7f0803c4;

      public static final int emoji_1f609 = 0x7f0803c5;

      public static final int emoji_1f60a = 0x7f0803c6;

      public static final int emoji_1f60b = 0x7f0803c7;

      public static final int emoji_1f60c = 0x7f0803c8;

      public static final int emoji_1f60d = 0x7f0803c9;

      public static final int emoji_1f60e = 0x7f0803ca;

      public static final int emoji_1f60f = 0x7f0803cb;

      public static final int emoji_1f610 = 0x7f0803cc;

      public static final int emoji_1f611 = 0x7f0803cd;

      public static final int emoji_1f612 = 0x7f0803ce;

      public static final int emoji_1f613 = 0x7f0803cf;

      public static final int emoji_1f614 = 0x7f0803d0;

      public static final int emoji_1f615 = 0x7f0803d1;

      public static final int emoji_1f616 = 0x7f0803d2;

      public static final int emoji_1f617 = 0x7f0803d3;

      public static final int emoji_1f618 = 0x7f0803d4;

      public static final int emoji_1f619 = 0x7f0803d5;

      public static final int emoji_1f61a = 0x7f0803d6;

      public static final int emoji_1f61b = 0x7f0803d7;

      public static final int emoji_1f61c = 0x7f0803d8;

      public static final int emoji_1f61d = 0x7f0803d9;

      public static final int emoji_1f61e = 0x7f0803da;

      public static final int emoji_1f61f = 0x7f0803db;

      public static final int emoji_1f620 = 0x7f0803dc;

      public static final int emoji_1f621 = 0x7f0803dd;

      public static final int emoji_1f622 = 0x7f0803de;

      public static final int emoji_1f623 = 0x7f0803df;

      public static final int emoji_1f624 = 0x7f0803e0;

      public static final int emoji_1f625 = 0x7f0803e1;

      public static final int emoji_1f626 = 0x7f0803e2;

      public static final int emoji_1f627 = 0x7f0803e3;

      public static final int emoji_1f628 = 0x7f0803e4;

      public static final int emoji_1f629 = 0x7f0803e5;

      public static final int emoji_1f62a = 0x7f0803e6;

      public static final int emoji_1f62b = 0x7f0803e7;

      public static final int emoji_1f62c = 0x7f0803e8;

      public static final int emoji_1f62d = 0x7f0803e9;

      public static final int emoji_1f62e = 0x7f0803ea;

      public static final int emoji_1f62f = 0x7f0803eb;

      public static final int emoji_1f630 = 0x7f0803ec;

      public static final int emoji_1f631 = 0x7f0803ed;

      public static final int emoji_1f632 = 0x7f0803ee;

      public static final int emoji_1f633 = 0x7f0803ef;

      public static final int emoji_1f634 = 0x7f0803f0;

      public static final int emoji_1f635 = 0x7f0803f1;

      public static final int emoji_1f636 = 0x7f0803f2;

      public static final int emoji_1f637 = 0x7f0803f3;

      public static final int emoji_1f638 = 0x7f0803f4;

      public static final int emoji_1f639 = 0x7f0803f5;

      public static final int emoji_1f63a = 0x7f0803f6;

      public static final int emoji_1f63b = 0x7f0803f7;

      public static final int emoji_1f63c = 0x7f0803f8;

      public static final int emoji_1f63d = 0x7f0803f9;

      public static final int emoji_1f63e = 0x7f0803fa;

      public static final int emoji_1f63f = 0x7f0803fb;

      public static final int emoji_1f640 = 0x7f0803fc;

      public static final int emoji_1f645 = 0x7f0803fd;

      public static final int emoji_1f646 = 0x7f0803fe;

      public static final int emoji_1f647 = 0x7f0803ff;

      public static final int emoji_1f648 = 0x7f080400;

      public static final int emoji_1f649 = 0x7f080401;

      public static final int emoji_1f64a = 0x7f080402;

      public static final int emoji_1f64b = 0x7f080403;

      public static final int emoji_1f64c = 0x7f080404;

      public static final int emoji_1f64d = 0x7f080405;

      public static final int emoji_1f64e = 0x7f080406;

      public static final int emoji_1f64f = 0x7f080407;

      public static final int emoji_1f680 = 0x7f080408;

      public static final int emoji_1f681 = 0x7f080409;

      public static final int emoji_1f682 = 0x7f08040a;

      public static final int emoji_1f683 = 0x7f08040b;

      public static final int emoji_1f684 = 0x7f08040c;

      public static final int emoji_1f685 = 0x7f08040d;

      public static final int emoji_1f686 = 0x7f08040e;

      public static final int emoji_1f687 = 0x7f08040f;

      public static final int emoji_1f688 = 0x7f080410;

      public static final int emoji_1f689 = 0x7f080411;

      public static final int emoji_1f68a = 0x7f080412;

      public static final int emoji_1f68b = 0x7f080413;

      public static final int emoji_1f68c = 0x7f080414;

      public static final int emoji_1f68d = 0x7f080415;

      public static final int emoji_1f68e = 0x7f080416;

      public static final int emoji_1f68f = 0x7f080417;

      public static final int emoji_1f690 = 0x7f080418;

      public static final int emoji_1f691 = 0x7f080419;

      public static final int emoji_1f692 = 0x7f08041a;

      public static final int emoji_1f693 = 0x7f08041b;

      public static final int emoji_1f694 = 0x7f08041c;

      public static final int emoji_1f695 = 0x7f08041d;

      public static final int emoji_1f696 = 0x7f08041e;

      public static final int emoji_1f697 = 0x7f08041f;

      public static final int emoji_1f698 = 0x7f080420;

      public static final int emoji_1f699 = 0x7f080421;

      public static final int emoji_1f69a = 0x7f080422;

      public static final int emoji_1f69b = 0x7f080423;

      public static final int emoji_1f69c = 0x7f080424;

      public static final int emoji_1f69d = 0x7f080425;

      public static final int emoji_1f69e = 0x7f080426;

      public static final int emoji_1f69f = 0x7f080427;

      public static final int emoji_1f6a0 = 0x7f080428;

      public static final int emoji_1f6a1 = 0x7f080429;

      public static final int emoji_1f6a2 = 0x7f08042a;

      public static final int emoji_1f6a3 = 0x7f08042b;

      public static final int emoji_1f6a4 = 0x7f08042c;

      public static final int emoji_1f6a5 = 0x7f08042d;

      public static final int emoji_1f6a6 = 0x7f08042e;

      public static final int emoji_1f6a7 = 0x7f08042f;

      public static final int emoji_1f6a8 = 0x7f080430;

      public static final int emoji_1f6a9 = 0x7f080431;

      public static final int emoji_1f6aa = 0x7f080432;

      public static final int emoji_1f6ab = 0x7f080433;

      public static final int emoji_1f6ac = 0x7f080434;

      public static final int emoji_1f6ad = 0x7f080435;

      public static final int emoji_1f6ae = 0x7f080436;

      public static final int emoji_1f6af = 0x7f080437;

      public static final int emoji_1f6b0 = 0x7f080438;

      public static final int emoji_1f6b1 = 0x7f080439;

      public static final int emoji_1f6b2 = 0x7f08043a;

      public static final int emoji_1f6b3 = 0x7f08043b;

      public static final int emoji_1f6b4 = 0x7f08043c;

      public static final int emoji_1f6b5 = 0x7f08043d;

      public static final int emoji_1f6b6 = 0x7f08043e;

      public static final int emoji_1f6b7 = 0x7f08043f;

      public static final int emoji_1f6b8 = 0x7f080440;

      public static final int emoji_1f6b9 = 0x7f080441;

      public static final int emoji_1f6ba = 0x7f080442;

      public static final int emoji_1f6bb = 0x7f080443;

      public static final int emoji_1f6bc = 0x7f080444;

      public static final int emoji_1f6bd = 0x7f080445;

      public static final int emoji_1f6be = 0x7f080446;

      public static final int emoji_1f6bf = 0x7f080447;

      public static final int emoji_1f6c0 = 0x7f080448;

      public static final int emoji_1f6c1 = 0x7f080449;

      public static final int emoji_1f6c2 = 0x7f08044a;

      public static final int emoji_1f6c3 = 0x7f08044b;

      public static final int emoji_1f6c4 = 0x7f08044c;

      public static final int emoji_1f6c5 = 0x7f08044d;

      /**
       * Shorter suffixes do not sort first. Every emoji_1f name comes before emoji_203c because the
       * character 2 follows 1, so this block resumes at 0x7f08044e, straight after emoji_1f6c5 at
       * 0x7f08044d.
       */
      public static final int emoji_203c = 0x7f08044e;

      public static final int emoji_2049 = 0x7f08044f;

      public static final int emoji_2122 = 0x7f080450;

      public static final int emoji_2139 = 0x7f080451;

      public static final int emoji_2194 = 0x7f080452;

      public static final int emoji_2195 = 0x7f080453;

      public static final int emoji_2196 = 0x7f080454;

      public static final int emoji_2197 = 0x7f080455;

      public static final int emoji_2198 = 0x7f080456;

      public static final int emoji_2199 = 0x7f080457;

      public static final int emoji_21a9 = 0x7f080458;

      public static final int emoji_21aa = 0x7f080459;

      public static final int emoji_231a = 0x7f08045a;

      public static final int emoji_231b = 0x7f08045b;

      public static final int emoji_23e9 = 0x7f08045c;

      public static final int emoji_23ea = 0x7f08045d;

      public static final int emoji_23eb = 0x7f08045e;

      public static final int emoji_23ec = 0x7f08045f;

      public static final int emoji_23f0 = 0x7f080460;

      public static final int emoji_23f3 = 0x7f080461;

      public static final int emoji_24c2 = 0x7f080462;

      public static final int emoji_25aa = 0x7f080463;

      public static final int emoji_25ab = 0x7f080464;

      public static final int emoji_25b6 = 0x7f080465;

      public static final int emoji_25c0 = 0x7f080466;

      public static final int emoji_25fb = 0x7f080467;

      public static final int emoji_25fc = 0x7f080468;

      public static final int emoji_25fd = 0x7f080469;

      public static final int emoji_25fe = 0x7f08046a;

      public static final int emoji_2600 = 0x7f08046b;

      public static final int emoji_2601 = 0x7f08046c;

      public static final int emoji_260e = 0x7f08046d;

      public static final int emoji_2611 = 0x7f08046e;

      public static final int emoji_2614 = 0x7f08046f;

      public static final int emoji_2615 = 0x7f080470;

      public static final int emoji_261d = 0x7f080471;

      public static final int emoji_263a = 0x7f080472;

      public static final int emoji_2648 = 0x7f080473;

      public static final int emoji_2649 = 0x7f080474;

      public static final int emoji_264a = 0x7f080475;

      public static final int emoji_264b = 0x7f080476;

      public static final int emoji_264c = 0x7f080477;

      public static final int emoji_264d = 0x7f080478;

      public static final int emoji_264e = 0x7f080479;

      public static final int emoji_264f = 0x7f08047a;

      public static final int emoji_2650 = 0x7f08047b;

      public static final int emoji_2651 = 0x7f08047c;

      public static final int emoji_2652 = 0x7f08047d;

      public static final int emoji_2653 = 0x7f08047e;

      public static final int emoji_2660 = 0x7f08047f;

      public static final int emoji_2663 = 0x7f080480;

      public static final int emoji_2665 = 0x7f080481;

      public static final int emoji_2666 = 0x7f080482;

      public static final int emoji_2668 = 0x7f080483;

      public static final int emoji_267b = 0x7f080484;

      public static final int emoji_267f = 0x7f080485;

      public static final int emoji_2693 = 0x7f080486;

      public static final int emoji_26a0 = 0x7f080487;

      public static final int emoji_26a1 = 0x7f080488;

      public static final int emoji_26aa = 0x7f080489;

      public static final int emoji_26ab = 0x7f08048a;

      public static final int emoji_26bd = 0x7f08048b;

      public static final int emoji_26be = 0x7f08048c;

      public static final int emoji_26c4 = 0x7f08048d;

      public static final int emoji_26c5 = 0x7f08048e;

      public static final int emoji_26ce = 0x7f08048f;

      public static final int emoji_26d4 = 0x7f080490;

      public static final int emoji_26ea = 0x7f080491;

      public static final int emoji_26f2 = 0x7f080492;

      public static final int emoji_26f3 = 0x7f080493;

      public static final int emoji_26f5 = 0x7f080494;

      public static final int emoji_26fa = 0x7f080495;

      public static final int emoji_26fd = 0x7f080496;

      public static final int emoji_2702 = 0x7f080497;

      public static final int emoji_2705 = 0x7f080498;

      public static final int emoji_2708 = 0x7f080499;

      public static final int emoji_2709 = 0x7f08049a;

      public static final int emoji_270a = 0x7f08049b;

      public static final int emoji_270b = 0x7f08049c;

      public static final int emoji_270c = 0x7f08049d;

      public static final int emoji_270f = 0x7f08049e;

      public static final int emoji_2712 = 0x7f08049f;

      public static final int emoji_2714 = 0x7f0804a0;

      public static final int emoji_2716 = 0x7f0804a1;

      public static final int emoji_2728 = 0x7f0804a2;

      public static final int emoji_2733 = 0x7f0804a3;

      public static final int emoji_2734 = 0x7f0804a4;

      public static final int emoji_2744 = 0x7f0804a5;

      public static final int emoji_2747 = 0x7f0804a6;

      public static final int emoji_274c = 0x7f0804a7;

      public static final int emoji_274e = 0x7f0804a8;

      public static final int emoji_2753 = 0x7f0804a9;

      public static final int emoji_2754 = 0x7f0804aa;

      public static final int emoji_2755 = 0x7f0804ab;

      public static final int emoji_2757 = 0x7f0804ac;

      public static final int emoji_2764 = 0x7f0804ad;

      public static final int emoji_2795 = 0x7f0804ae;

      public static final int emoji_2796 = 0x7f0804af;

      public static final int emoji_2797 = 0x7f0804b0;

      public static final int emoji_27a1 = 0x7f0804b1;

      public static final int emoji_27b0 = 0x7f0804b2;

      public static final int emoji_27bf = 0x7f0804b3;

      public static final int emoji_2934 = 0x7f0804b4;

      public static final int emoji_2935 = 0x7f0804b5;

      public static final int emoji_2b05 = 0x7f0804b6;

      public static final int emoji_2b06 = 0x7f0804b7;

      public static final int emoji_2b07 = 0x7f0804b8;

      public static final int emoji_2b1b = 0x7f0804b9;

      public static final int emoji_2b1c = 0x7f0804ba;

      public static final int emoji_2b50 = 0x7f0804bb;

      public static final int emoji_2b55 = 0x7f0804bc;

      public static final int emoji_3030 = 0x7f0804bd;

      public static final int emoji_303d = 0x7f0804be;

      public static final int emoji_3297 = 0x7f0804bf;

      public static final int emoji_3299 = 0x7f0804c0;

      /**
       * The emoji_wechat_ block runs from 0x7f0804c1 to 0x7f080525, which is 0x525 - 0x4c1 + 1 = 101
       * entries, one for each suffix from 1 to 101 with none skipped.
       */
      public static final int emoji_wechat_1 = 0x7f0804c1;

      /**
       * Field order follows the characters of the name, not the numeric value of the suffix.
       * emoji_wechat_1 (0x7f0804c1) is followed by emoji_wechat_10 and emoji_wechat_100, and
       * emoji_wechat_2 only appears at 0x7f0804ce. Walking this block by id yields the suffixes in the
       * order 1, 10, 100, 101, 11, not 1, 2, 3.
       */
      public static final int emoji_wechat_10 = 0x7f0804c2;

      public static final int emoji_wechat_100 = 0x7f0804c3;

      public static final int emoji_wechat_101 = 0x7f0804c4;

      public static final int emoji_wechat_11 = 0x7f0804c5;

      public static final int emoji_wechat_12 = 0x7f0804c6;

      public static final int emoji_wechat_13 = 0x7f0804c7;

      public static final int emoji_wechat_14 = 0x7f0804c8;

      public static final int emoji_wechat_15 = 0x7f0804c9;

      public static final int emoji_wechat_16 = 0x7f0804ca;

      public static final int emoji_wechat_17 = 0x7f0804cb;

      public static final int emoji_wechat_18 = 0x7f0804cc;

      public static final int emoji_wechat_19 = 0x7f0804cd;

      public static final int emoji_wechat_2 = 0x7f0804ce;

      public static final int emoji_wechat_20 = 0x7f0804cf;

      public static final int emoji_wechat_21 = 0x7f0804d0;

      public static final int emoji_wechat_22 = 0x7f0804d1;

      public static final int emoji_wechat_23 = 0x7f0804d2;

      public static final int emoji_wechat_24 = 0x7f0804d3;

      public static final int emoji_wechat_25 = 0x7f0804d4;

      public static final int emoji_wechat_26 = 0x7f0804d5;

      public static final int emoji_wechat_27 = 0x7f0804d6;

      public static final int emoji_wechat_28 = 0x7f0804d7;

      public static final int emoji_wechat_29 = 0x7f0804d8;

      public static final int emoji_wechat_3 = 0x7f0804d9;

      public static final int emoji_wechat_30 = 0x7f0804da;

      public static final int emoji_wechat_31 = 0x7f0804db;

      public static final int emoji_wechat_32 = 0x7f0804dc;

      public static final int emoji_wechat_33 = 0x7f0804dd;

      public static final int emoji_wechat_34 = 0x7f0804de;

      public static final int emoji_wechat_35 = 0x7f0804df;

      public static final int emoji_wechat_36 = 0x7f0804e0;

      public static final int emoji_wechat_37 = 0x7f0804e1;

      public static final int emoji_wechat_38 = 0x7f0804e2;

      public static final int emoji_wechat_39 = 0x7f0804e3;

      public static final int emoji_wechat_4 = 0x7f0804e4;

      public static final int emoji_wechat_40 = 0x7f0804e5;

      public static final int emoji_wechat_41 = 0x7f0804e6;

      public static final int emoji_wechat_42 = 0x7f0804e7;

      public static final int emoji_wechat_43 = 0x7f0804e8;

      public static final int emoji_wechat_44 = 0x7f0804e9;

      public static final int emoji_wechat_45 = 0x7f0804ea;

      public static final int emoji_wechat_46 = 0x7f0804eb;

      public static final int emoji_wechat_47 = 0x7f0804ec;

      public static final int emoji_wechat_48 = 0x7f0804ed;

      public static final int emoji_wechat_49 = 0x7f0804ee;

      public static final int emoji_wechat_5 = 0x7f0804ef;

      public static final int emoji_wechat_50 = 0x7f0804f0;

      public static final int emoji_wechat_51 = 0x7f0804f1;

      public static final int emoji_wechat_52 = 0x7f0804f2;

      public static final int emoji_wechat_53 = 0x7f0804f3;

      public static final int emoji_wechat_54 = 0x7f0804f4;

      public static final int emoji_wechat_55 = 0x7f0804f5;

      public static final int emoji_wechat_56 = 0x7f0804f6;

      public static final int emoji_wechat_57 = 0x7f0804f7;

      public static final int emoji_wechat_58 = 0x7f0804f8;

      public static final int emoji_wechat_59 = 0x7f0804f9;

      public static final int emoji_wechat_6 = 0x7f0804fa;

      public static final int emoji_wechat_60 = 0x7f0804fb;

      public static final int emoji_wechat_61 = 0x7f0804fc;

      public static final int emoji_wechat_62 = 0x7f0804fd;

      public static final int emoji_wechat_63 = 0x7f0804fe;

      public static final int emoji_wechat_64 = 0x7f0804ff;

      public static final int emoji_wechat_65 = 0x7f080500;

      public static final int emoji_wechat_66 = 0x7f080501;

      public static final int emoji_wechat_67 = 0x7f080502;

      public static final int emoji_wechat_68 = 0x7f080503;

      public static final int emoji_wechat_69 = 0x7f080504;

      public static final int emoji_wechat_7 = 0x7f080505;

      public static final int emoji_wechat_70 = 0x7f080506;

      public static final int emoji_wechat_71 = 0x7f080507;

      public static final int emoji_wechat_72 = 0x7f080508;

      public static final int emoji_wechat_73 = 0x7f080509;

      public static final int emoji_wechat_74 = 0x7f08050a;

      public static final int emoji_wechat_75 = 0x7f08050b;

      public static final int emoji_wechat_76 = 0x7f08050c;

      public static final int emoji_wechat_77 = 0x7f08050d;

      public static final int emoji_wechat_78 = 0x7f08050e;

      public static final int emoji_wechat_79 = 0x7f08050f;

      public static final int emoji_wechat_8 = 0x7f080510;

      public static final int emoji_wechat_80 = 0x7f080511;

      public static final int emoji_wechat_81 = 0x7f080512;

      public static final int emoji_wechat_82 = 0x7f080513;

      public static final int emoji_wechat_83 = 0x7f080514;

      public static final int emoji_wechat_84 = 0x7f080515;

      public static final int emoji_wechat_85 = 0x7f080516;

      public static final int emoji_wechat_86 = 0x7f080517;

      public static final int emoji_wechat_87 = 0x7f080518;

      public static final int emoji_wechat_88 = 0x7f080519;

      public static final int emoji_wechat_89 = 0x7f08051a;

      public static final int emoji_wechat_9 = 0x7f08051b;

      public static final int emoji_wechat_90 = 0x7f08051c;

      public static final int emoji_wechat_91 = 0x7f08051d;

      public static final int emoji_wechat_92 = 0x7f08051e;

      public static final int emoji_wechat_93 = 0x7f08051f;

      public static final int emoji_wechat_94 = 0x7f080520;

      public static final int emoji_wechat_95 = 0x7f080521;

      public static final int emoji_wechat_96 = 0x7f080522;

      public static final int emoji_wechat_97 = 0x7f080523;

      public static final int emoji_wechat_98 = 0x7f080524;

      public static final int emoji_wechat_99 = 0x7f080525;

      public static final int face_ing = 0x7f080526;

      public static final int favorite_item_selector = 0x7f080527;

      public static final int fingerprint_dialog_error_to_fp = 0x7f080528;

      public static final int fingerprint_dialog_fp_to_error = 0x7f080529;

      /**
       * The six gradient_animation_list fields run 0 to 5 on ids 0x7f08052a to 0x7f08052f. Here the
       * digit suffix and the id step happen to rise together, because every suffix is a single
       * character.
       */
      public static final int gradient_animation_list0 = 0x7f08052a;

      public static final int gradient_animation_list1 = 0x7f08052b;

      public static final int gradient_animation_list2 = 0x7f08052c;

      public static final int gradient_animation_list3 = 0x7f08052d;

      public static final int gradient_animation_list4 = 0x7f08052e;

      public static final int gradient_animation_list5 = 0x7f08052f;

      public static final int gradient_blue = 0x7f080530;

      public static final int gradient_green = 0x7f080531;

      public static final int gradient_pink = 0x7f080532;

      public static final int gradient_yellow = 0x7f080533;

      public static final int grid_line_bg = 0x7f080534;

      public static final int group_indicator_selector = 0x7f080535;

      public static final int guide_round_selector = 0x7f080536;

      public static final int high_risk = 0x7f080537;

      public static final int ic_emoji_del = 0x7f080538;

      public static final int ic_emotion_setting = 0x7f080539;

      public static final int ic_launcher = 0x7f08053a;

      public static final int ic_launcher_background = 0x7f08053b;

      public static final int ic_launcher_foreground = 0x7f08053c;

      public static final int ic_mtrl_chip_checked_black = 0x7f08053d;

      public static final int ic_mtrl_chip_checked_circle = 0x7f08053e;

      public static final int ic_mtrl_chip_close_circle = 0x7f08053f;

      public static final int ic_tab_add = 0x7f080540;

      public static final int ic_tab_emoji = 0x7f080541;

      /**
       * ic_tab_emoji (0x7f080541) sorts before ico_face (0x7f080542) because the underscore compares
       * lower than the letter o. The same rule puts abc_btn_check_material ahead of
       * abc_btn_check_to_on_mtrl_000.
       */
      public static final int ico_face = 0x7f080542;

      public static final int ico_ok = 0x7f080543;

      public static final int ico_wrong = 0x7f080544;

      public static final int icon_dropbox_my_file_selector = 0x7f080545;

      public static final int icon_dropbox_org_file_selector = 0x7f080546;

      public static final int icon_dropbox_org_group_expend_selector = 0x7f080547;

      public static final int icon_hands_free_selector = 0x7f080548;

      public static final int icon_loading_bg = 0x7f080549;

      public static final int icon_loading_fail_bg = 0x7f08054a;

      public static final int icon_loading_success_bg = 0x7f08054b;

      public static final int icon_nlp = 0x7f08054c;

      public static final int icon_silence_selector = 0x7f08054d;

      public static final int indeterminate_drawable = 0x7f08054e;

      public static final int left_voice_animation = 0x7f08054f;

      public static final int lift_on_touch = 0x7f080550;

      public static final int list_divider = 0x7f080551;

      public static final int list_ok = 0x7f080552;

      public static final int list_wrong = 0x7f080553;

      public static final int liveness_blink_eye_close = 0x7f080554;

      public static final int liveness_blink_eye_open = 0x7f080555;

      public static final int liveness_home_closeicon = 0x7f080556;

      public static final int liveness_home_loadingicon = 0x7f080557;

      public static final int liveness_mouth_close = 0x7f080558;

      public static final int liveness_mouth_open = 0x7f080559;

      public static final int liveness_nod_down = 0x7f08055a;

      public static final int liveness_nod_up = 0x7f08055b;

      public static final int liveness_shakehead_left = 0x7f08055c;

      public static final int liveness_shakehead_right = 0x7f08055d;

      public static final int low_risk = 0x7f08055e;

      public static final int message_source_bg = 0x7f08055f;

      public static final int message_source_burn_bg = 0x7f080560;

      public static final int message_to_selector = 0x7f080561;

      public static final int mid_risk = 0x7f080562;

      public static final int mid_wave_bg = 0x7f080563;

      public static final int ms_smallvideo_icon = 0x7f080564;

      public static final int ms_video_focus_icon = 0x7f080565;

      public static final int mtrl_snackbar_background = 0x7f080566;

      public static final int mtrl_tabs_default_indicator = 0x7f080567;

      public static final int navigation_empty_icon = 0x7f080568;

      public static final int notification_action_background = 0x7f080569;

      public static final int notification_bg = 0x7f08056a;

      public static final int notification_bg_low = 0x7f08056b;

      public static final int notification_bg_low_normal = 0x7f08056c;

      public static final int notification_bg_low_pressed = 0x7f08056d;

      public static final int notification_bg_normal = 0x7f08056e;

      public static final int notification_bg_normal_pressed = 0x7f08056f;

      public static final int notification_icon_background = 0x7f080570;

      public static final int notification_template_icon_bg = 0x7f080571;

      public static final int notification_template_icon_low_bg = 0x7f080572;

      public static final int notification_tile_bg = 0x7f080573;

      public static final int notify_panel_notification_icon_bg = 0x7f080574;

      /**
       * The orca_ fields fill 0x7f080575 to 0x7f08059b, which is 0x59b - 0x575 + 1 = 39 consecutive
       * entries.
       */
      public static final int orca_attach_camera_normal = 0x7f080575;

      public static final int orca_attach_camera_pressed = 0x7f080576;

      public static final int orca_attach_location_normal = 0x7f080577;

      public static final int orca_attach_location_pressed = 0x7f080578;

      public static final int orca_attach_photo_normal = 0x7f080579;

      public static final int orca_attach_photo_pressed = 0x7f08057a;

      public static final int orca_attachments_arrow = 0x7f08057b;

      public static final int orca_attachments_arrow_reversed = 0x7f08057c;

      public static final int orca_composer_attach_camera_button = 0x7f08057d;

      public static final int orca_composer_attach_location_button = 0x7f08057e;

      public static final int orca_composer_attach_photo_button = 0x7f08057f;

      public static final int orca_composer_divider_horizontal = 0x7f080580;

      public static final int orca_composer_divider_vertical = 0x7f080581;

      public static final int orca_composer_popup_active_normal = 0x7f080582;

      public static final int orca_composer_popup_active_pressed = 0x7f080583;

      public static final int orca_composer_popup_button = 0x7f080584;

      public static final int orca_composer_popup_button_active = 0x7f080585;

      public static final int orca_composer_popup_normal = 0x7f080586;

      public static final int orca_composer_popup_pressed = 0x7f080587;

      public static final int orca_composer_tab = 0x7f080588;

      public static final int orca_composer_tab_active = 0x7f080589;

      public static final int orca_composer_tab_dark = 0x7f08058a;

      public static final int orca_composer_tab_pressed = 0x7f08058b;

      public static final int orca_composer_top_divider = 0x7f08058c;

      public static final int orca_emoji_backspace_back_normal = 0x7f08058d;

      public static final int orca_emoji_backspace_front_button = 0x7f08058e;

      public static final int orca_emoji_backspace_front_normal = 0x7f08058f;

      public static final int orca_emoji_backspace_front_pressed = 0x7f080590;

      public static final int orca_emoji_category_cars = 0x7f080591;

      public static final int orca_emoji_category_nature = 0x7f080592;

      public static final int orca_emoji_category_objects = 0x7f080593;

      public static final int orca_emoji_category_people = 0x7f080594;

      public static final int orca_emoji_category_punctuation = 0x7f080595;

      public static final int orca_emoji_more_back_normal = 0x7f080596;

      public static final int orca_emoji_more_front_button = 0x7f080597;

      public static final int orca_emoji_more_front_normal = 0x7f080598;

      public static final int orca_emoji_more_front_pressed = 0x7f080599;

      public static final int orca_emoji_tab_background = 0x7f08059a;

      public static final int orca_emoji_tab_dark_background = 0x7f08059b;

      public static final int p_message_selector = 0x7f08059c;

      public static final int p_phone_selector = 0x7f08059d;

      public static final int page_selected = 0x7f08059e;

      public static final int page_unselected = 0x7f08059f;

      public static final int permission_shape_wait_background = 0x7f0805a0;

      public static final int progressbar = 0x7f0805a1;

      public static final int progressbar_dialog_app_upgrade = 0x7f0805a2;

      public static final int progressbar_webview_loading = 0x7f0805a3;

      public static final int rect_dropbox_switch_thumb_off = 0x7f0805a4;

      public static final int rect_dropbox_switch_track_off = 0x7f0805a5;

      public static final int rect_dropbox_switch_track_on = 0x7f0805a6;

      public static final int rectangle = 0x7f0805a7;

      public static final int retry_btn_default = 0x7f0805a8;

      public static final int retry_btn_press = 0x7f0805a9;

      public static final int retry_btn_selector = 0x7f0805aa;

      public static final int right_arrow = 0x7f0805ab;

      public static final int right_voice_animation = 0x7f0805ac;

      public static final int round_bing_voice_record_bg = 0x7f0805ad;

      public static final int round_burn_mode_time_clock = 0x7f0805ae;

      public static final int round_color_picked_blue_selected = 0x7f0805af;

      public static final int round_color_picked_blue_unselected = 0x7f0805b0;

      public static final int round_color_picked_green_selected = 0x7f0805b1;

      public static final int round_color_picked_green_unselected = 0x7f0805b2;

      public static final int round_color_picked_orange_selected = 0x7f0805b3;

      public static final int round_color_picked_orange_unselected = 0x7f0805b4;

      public static final int round_color_picked_red_selected = 0x7f0805b5;

      public static final int round_color_picked_red_unselected = 0x7f0805b6;

      public static final int round_color_picked_violet_selected = 0x7f0805b7;

      public static final int round_color_picked_violet_unselected = 0x7f0805b8;

      public static final int round_color_picked_white_selected = 0x7f0805b9;

      public static final int round_color_picked_white_unselected = 0x7f0805ba;

      public static final int round_color_picked_yellow_selected = 0x7f0805bb;

      public static final int round_color_picked_yellow_unselected = 0x7f0805bc;

      public static final int round_half_qr_green = 0x7f0805bd;

      public static final int round_rect_bg_login_secure_code = 0x7f0805be;

      public static final int round_rect_bg_template_message = 0x7f0805bf;

      public static final int round_rect_bg_template_message_top = 0x7f0805c0;

      public static final int round_rect_black = 0x7f0805c1;

      public static final int round_rect_blue = 0x7f0805c2;

      public static final int round_rect_chat_avatar = 0x7f0805c3;

      public static final int round_rect_gray = 0x7f0805c4;

      public static final int round_rect_green = 0x7f0805c5;

      public static final int round_rect_red = 0x7f0805c6;

      public static final int round_rect_unread_at_all_alarm = 0x7f0805c7;

      public static final int round_rect_unread_msg_alarm = 0x7f0805c8;

      public static final int round_rect_white = 0x7f0805c9;

      public static final int round_rect_withe_alpha = 0x7f0805ca;

      public static final int round_voip_member_border = 0x7f0805cb;

      public static final int round_voip_member_cover_blue = 0x7f0805cc;

      public static final int round_voip_member_cover_gray = 0x7f0805cd;

      public static final int round_webview_float_action_back_bg = 0x7f0805ce;

      public static final int round_webview_float_action_being_close_bg = 0x7f0805cf;

      public static final int round_webview_float_action_close_bg = 0x7f0805d0;

      public static final int scale = 0x7f0805d1;

      public static final int scrollbar_edittext = 0x7f0805d2;

      public static final int search_round_rect = 0x7f0805d3;

      public static final int seek_point = 0x7f0805d4;

      public static final int selector_camera2 = 0x7f0805d5;

      public static final int selector_close = 0x7f0805d6;

      public static final int selector_common_item = 0x7f0805d7;

      public static final int selector_dialog_bottom_bg = 0x7f0805d8;

      public static final int selector_dropbox_textstyle = 0x7f0805d9;

      public static final int selector_dropbox_thumb = 0x7f0805da;

      public static final int selector_dropbox_track = 0x7f0805db;

      public static final int selector_keyboard_key_bg = 0x7f0805dc;

      public static final int selector_pickerview_btn = 0x7f0805dd;

      public static final int selector_view_pager_indicator = 0x7f0805de;

      public static final int session_item_selector = 0x7f0805df;

      public static final int shape_ad_over_jump = 0x7f0805e0;

      public static final int shape_app_top_advert_blue = 0x7f0805e1;

      public static final int shape_app_top_advert_gray = 0x7f0805e2;

      public static final int shape_asset_doc_help_bg = 0x7f0805e3;

      public static final int shape_bing_list_select_bar_inner_bg = 0x7f0805e4;

      public static final int shape_bing_list_select_bar_item_bg = 0x7f0805e5;

      public static final int shape_bing_list_select_bar_outter_bg = 0x7f0805e6;

      public static final int shape_bio_auth_input_bg = 0x7f0805e7;

      public static final int shape_blue_workbench_custom_sort_btn_bg = 0x7f0805e8;

      public static final int shape_blue_workbench_custom_sort_btn_light_bg = 0x7f0805e9;

      public static final int shape_chat_send_bg = 0x7f0805ea;

      public static final int shape_chat_send_bg_burn = 0x7f0805eb;

      public static final int shape_chat_send_bg_normal = 0x7f0805ec;

      public static final int shape_chat_send_bg_press = 0x7f0805ed;

      public static final int shape_common_alert_bottom_bg = 0x7f0805ee;

      public static final int shape_common_alert_main_bg = 0x7f0805ef;

      public static final int shape_common_blue = 0x7f0805f0;

      public static final int shape_common_blue_180radius_rectangle_item_bg = 0x7f0805f1;

      public static final int shape_common_edittext_cursor = 0x7f0805f2;

      public static final int shape_common_gray = 0x7f0805f3;

      public static final int shape_ctid_common_bg = 0x7f0805f4;

      public static final int shape_ctid_download_or_register_bottom = 0x7f0805f5;

      public static final int shape_ctid_download_or_register_top = 0x7f0805f6;

      public static final int shape_download_full_img = 0x7f0805f7;

      public static final int shape_give_red_envelope = 0x7f0805f8;

      public static final int shape_guide_page_item_bg = 0x7f0805f9;

      public static final int shape_history_item_video_bg = 0x7f0805fa;

      public static final int shape_history_item_voice_bg = 0x7f0805fb;

      public static final int shape_item_app_pure_white_bg = 0x7f0805fc;

      public static final int shape_line_dashed = 0x7f0805fd;

      public static final int shape_login_rect_input_nothing = 0x7f0805fe;

      public static final int shape_login_rect_input_something = 0x7f0805ff;

      public static final int shape_lucky_red_envelope_bg_red = 0x7f080600;

      public static final int shape_lucky_red_envelope_bg_white = 0x7f080601;

      public static final int shape_message_bing_bg = 0x7f080602;

      public static final int shape_message_num_bg = 0x7f080603;

      public static final int shape_message_num_bg_oval = 0x7f080604;

      public static final int shape_multipart_item = 0x7f080605;

      public static final int shape_my_wallet_exchange_item_bg = 0x7f080606;

      public static final int shape_new_bing_notice_bg = 0x7f080607;

      public static final int shape_new_bing_switch_mode = 0x7f080608;

      public static final int shape_normal_red_envelope_bg_red = 0x7f080609;

      public static final int shape_normal_red_envelope_bg_white = 0x7f08060a;

      public static final int shape_pure_white_bg = 0x7f08060b;

      public static final int shape_qr_login_btn = 0x7f08060c;

      public static final int shape_read_colleague_timeline = 0x7f08060d;

      public static final int shape_red_envelope_notice = 0x7f08060e;

      public static final int shape_send_blue = 0x7f08060f;

      public static final int shape_send_gray = 0x7f080610;

      public static final int shape_share_chat_copy_link_bg = 0x7f080611;

      public static final int shape_tab_normal = 0x7f080612;

      public static final int shape_tab_press = 0x7f080613;

      public static final int shape_text_translate = 0x7f080614;

      public static final int shape_translate_voice_cancel = 0x7f080615;

      public static final int shape_video_item_view_bg = 0x7f080616;

      public static final int shape_workplus_popview_bg = 0x7f080617;

      public static final int sidebar_background = 0x7f080618;

      public static final int skin_shape_surface_background1_normal = 0x7f080619;

      public static final int splash = 0x7f08061a;

      public static final int stat_sys_third_app_notify = 0x7f08061b;

      public static final int status_offtime = 0x7f08061c;

      public static final int sticker_downloading_progress_bg = 0x7f08061d;

      public static final int switch_button_selector = 0x7f08061e;

      public static final int sync_contact_progress_bar_color = 0x7f08061f;

      public static final int sync_progress_bar_color = 0x7f080620;

      public static final int tab_app_bg = 0x7f080621;

      public static final int tab_chat_bg = 0x7f080622;

      public static final int tab_contact_bg = 0x7f080623;

      public static final int tab_finding_bg = 0x7f080624;

      public static final int tab_me_bg = 0x7f080625;

      /**
       * The tangsdk_ fields fill 0x7f080626 to 0x7f08064f, which is 0x64f - 0x626 + 1 = 42 consecutive
       * entries.
       */
      public static final int tangsdk_alert_bottom_button = 0x7f080626;

      public static final int tangsdk_alert_bottom_button_normal = 0x7f080627;

      public static final int tangsdk_alert_bottom_button_pressed = 0x7f080628;

      public static final int tangsdk_alert_left_button = 0x7f080629;

      public static final int tangsdk_alert_left_button_normal = 0x7f08062a;

      public static final int tangsdk_alert_left_button_pressed = 0x7f08062b;

      public static final int tangsdk_alert_middle_button = 0x7f08062c;

      public static final int tangsdk_alert_middle_button_normal = 0x7f08062d;

      public static final int tangsdk_alert_middle_button_pressed = 0x7f08062e;

      public static final int tangsdk_alert_right_button = 0x7f08062f;

      public static final int tangsdk_alert_right_button_normal = 0x7f080630;

      public static final int tangsdk_alert_right_button_pressed = 0x7f080631;

      public static final int tangsdk_audio_chat_list_selector_holo_light = 0x7f080632;

      public static final int tangsdk_back_btn_selector = 0x7f080633;

      public static final int tangsdk_btn_audio_switch_selector = 0x7f080634;

      public static final int tangsdk_btn_handfree_selector = 0x7f080635;

      public static final int tangsdk_btn_mute_selector = 0x7f080636;

      public static final int tangsdk_btn_start_call_selector = 0x7f080637;

      public static final int tangsdk_btn_stop_call_selector = 0x7f080638;

      public static final int tangsdk_btn_video_switch_selector = 0x7f080639;

      public static final int tangsdk_buttom_btn_selector = 0x7f08063a;

      public static final int tangsdk_call_dialpad_num_normal = 0x7f08063b;

      public static final int tangsdk_call_dialpad_num_pressed = 0x7f08063c;

      public static final int tangsdk_call_dialpad_num_selector = 0x7f08063d;

      public static final int tangsdk_callout_btn_bg = 0x7f08063e;

      public static final int tangsdk_camera_switch_btn_selector = 0x7f08063f;

      public static final int tangsdk_common_backbtn = 0x7f080640;

      public static final int tangsdk_dialog_view_bg = 0x7f080641;

      public static final int tangsdk_dialpad_num_normal = 0x7f080642;

      public static final int tangsdk_dialpad_num_pressed = 0x7f080643;

      public static final int tangsdk_dialpad_num_selector = 0x7f080644;

      public static final int tangsdk_dialpad_start_btn_selector = 0x7f080645;

      public static final int tangsdk_invite_btn_selector = 0x7f080646;

      public static final int tangsdk_list_selector_background_transition_holo_light = 0x7f080647;

      public static final int tangsdk_menu_choose_selector = 0x7f080648;

      public static final int tangsdk_menu_item_bg = 0x7f080649;

      public static final int tangsdk_menu_item_normal = 0x7f08064a;

      public static final int tangsdk_menu_item_pressed = 0x7f08064b;

      public static final int tangsdk_minimize_btn_selector = 0x7f08064c;

      public static final int tangsdk_reply_btn_selector = 0x7f08064d;

      public static final int tangsdk_round_corner_rect = 0x7f08064e;

      public static final int tangsdk_viewall_btn_selector = 0x7f08064f;

      public static final int text_dropbox_my_org_switch_selector = 0x7f080650;

      public static final int text_view_radis_share = 0x7f080651;

      public static final int tick_line = 0x7f080652;

      public static final int tip_normal = 0x7f080653;

      public static final int tip_pressed = 0x7f080654;

      public static final int tooltip_frame_dark = 0x7f080655;

      public static final int tooltip_frame_light = 0x7f080656;

      public static final int top_bg_insert_white = 0x7f080657;

      public static final int tst = 0x7f080658;

      public static final int type_bg_circle = 0x7f080659;

      public static final int upsdk_cancel_bg = 0x7f08065a;

      public static final int upsdk_cancel_normal = 0x7f08065b;

      public static final int upsdk_cancel_pressed_bg = 0x7f08065c;

      public static final int upsdk_third_download_bg = 0x7f08065d;

      public static final int weibosdk_common_shadow_top = 0x7f08065e;

      public static final int weibosdk_empty_failed = 0x7f08065f;

      public static final int white_radius = 0x7f080660;

      /**
       * This is the last and highest id in the class: entry 0x0661 (1633), or 2131232353 in decimal.
       * Counting from entry 0x0076 (118), the class holds 1633 - 118 + 1 = 1516 fields, one for each
       * declaration above.
       */
      public static final int white_round_rect_whit_5_radius = 0x7f080661;

      /**
       * The private constructor and the final class together keep this type from being instantiated or
       * subclassed. It only holds the constants, which are read as R.drawable.name.
       */
      private drawable() {}
    }

    /**
     * Integer IDs for the mipmap resources, one public static final int per resource name. Each is a
     * compile-time constant, so javac copies the number into every class that reads it. A class
     * compiled against an older copy of this file keeps the old number until it is rebuilt too. Only
     * rebuild the callers and this class together, and never store these numbers outside the running
     * build.
     */
    public static final class mipmap {

        /**
         * Private and empty so the class cannot be instantiated. It only groups static constants, and
         * nothing reads it through an instance.
         */
        private mipmap() {
        }

        /**
         * Worked example of the layout: 0x7f0e0000 = 127 * 16777216 + 14 * 65536 + 0 = 2131623936.
         * Package byte 0x7f, type byte 0x0e, entry index 0. This is the lowest ID in the class.
         */
        public static final int about_workplus_logo = 0x7f0e0000;

        public static final int amp1 = 0x7f0e0001;

        public static final int amp2 = 0x7f0e0002;

        public static final int amp3 = 0x7f0e0003;

        public static final int amp4 = 0x7f0e0004;

        public static final int amp5 = 0x7f0e0005;

        public static final int amp6 = 0x7f0e0006;

        public static final int amp7 = 0x7f0e0007;

        public static final int amp8 = 0x7f0e0008;

        /**
         * The index here is 9. The next field's index is 0x000a, which is 10 in decimal, not the "10"
         * the digits might suggest. The low part counts in hex like the rest of the ID.
         */
        public static final int amp9 = 0x7f0e0009;

        /**
         * 0x7f0e000a = 2131623946, which is 10 above the first field. Subtracting 0x7f0e0000 from any
         * value in this class gives its entry index directly.
         */
        public static final int app_custom_sort_gridlines = 0x7f0e000a;

        public static final int app_custom_sort_max_tip_remove = 0x7f0e000b;

        public static final int app_tab_guide = 0x7f0e000c;

        public static final int appstore_loading_icon_size = 0x7f0e000d;

        public static final int arrow_down1 = 0x7f0e000e;

        public static final int avatar_not_initialize = 0x7f0e000f;

        public static final int bar_con_tip_vertical = 0x7f0e0010;

        public static final int barcode_selected = 0x7f0e0011;

        public static final int barcode_unselect = 0x7f0e0012;

        public static final int beeworks_default_icon = 0x7f0e0013;

        public static final int beeworks_default_image = 0x7f0e0014;

        public static final int bg_ad_count_down = 0x7f0e0015;

        public static final int bg_avatar = 0x7f0e0016;

        public static final int bg_bio_camera = 0x7f0e0017;

        public static final int bg_chat_left = 0x7f0e0018;

        public static final int bg_chat_left_burn = 0x7f0e0019;

        public static final int bg_chat_left_businesscard = 0x7f0e001a;

        public static final int bg_chat_left_gray = 0x7f0e001b;

        public static final int bg_chat_left_gray_border = 0x7f0e001c;

        public static final int bg_grab_red_envelope_body = 0x7f0e001d;

        public static final int bg_grab_red_envelope_header = 0x7f0e001e;

        public static final int bg_green_submit = 0x7f0e001f;

        public static final int bg_green_submit_dark = 0x7f0e0020;

        public static final int bg_photo = 0x7f0e0021;

        public static final int bg_photo_send = 0x7f0e0022;

        public static final int bg_select = 0x7f0e0023;

        public static final int bg_share_file_success = 0x7f0e0024;

        public static final int bg_side_slide = 0x7f0e0025;

        public static final int big_video_mode_audio_icon = 0x7f0e0026;

        public static final int bing_audio_input_selected = 0x7f0e0027;

        public static final int bing_audio_input_unselected = 0x7f0e0028;

        public static final int bing_text_input_selected = 0x7f0e0029;

        public static final int bing_text_input_unselected = 0x7f0e002a;

        public static final int blue_lightdot = 0x7f0e002b;

        public static final int bluedot = 0x7f0e002c;

        public static final int btn_add_p = 0x7f0e002d;

        public static final int btn_add_p_hover = 0x7f0e002e;

        public static final int btn_camera2_off = 0x7f0e002f;

        public static final int btn_camera2_on = 0x7f0e0030;

        public static final int btn_close = 0x7f0e0031;

        public static final int btn_del_hover = 0x7f0e0032;

        public static final int btn_del_micro_video = 0x7f0e0033;

        public static final int btn_del_off = 0x7f0e0034;

        public static final int btn_del_p = 0x7f0e0035;

        public static final int btn_login_hover = 0x7f0e0036;

        public static final int btn_login_onclick = 0x7f0e0037;

        public static final int btn_logout_hover = 0x7f0e0038;

        public static final int btn_logout_off = 0x7f0e0039;

        public static final int btn_send_andriod_hover = 0x7f0e003a;

        public static final int btn_send_andriod_off = 0x7f0e003b;

        public static final int btn_send_message = 0x7f0e003c;

        public static final int camera_lighter = 0x7f0e003d;

        public static final int change_acount_hover = 0x7f0e003e;

        public static final int change_acount_off = 0x7f0e003f;

        public static final int chat_bg_burn_sender = 0x7f0e0040;

        public static final int chat_bg_color_sender = 0x7f0e0041;

        public static final int chat_bg_white_sender = 0x7f0e0042;

        public static final int crayon = 0x7f0e0043;

        public static final int custom_app_sort_shadow_divider = 0x7f0e0044;

        public static final int default_app = 0x7f0e0045;

        public static final int default_groupchat = 0x7f0e0046;

        public static final int default_link = 0x7f0e0047;

        public static final int default_login_avatar = 0x7f0e0048;

        public static final int default_photo = 0x7f0e0049;

        public static final int del_video = 0x7f0e004a;

        public static final int demo_group001 = 0x7f0e004b;

        public static final int demo_ic_launcher = 0x7f0e004c;

        public static final int dialog_loadding = 0x7f0e004d;

        public static final int dot_drak_gray = 0x7f0e004e;

        public static final int dot_light_gray = 0x7f0e004f;

        public static final int download_ctid_bg = 0x7f0e0050;

        public static final int download_ctid_icon = 0x7f0e0051;

        public static final int download_ctid_register = 0x7f0e0052;

        public static final int file_create_new_floder = 0x7f0e0053;

        public static final int file_download = 0x7f0e0054;

        public static final int file_more = 0x7f0e0055;

        public static final int file_move = 0x7f0e0056;

        public static final int file_move_to = 0x7f0e0057;

        public static final int file_move_unselected = 0x7f0e0058;

        public static final int file_open_with_others = 0x7f0e0059;

        public static final int file_pause_download = 0x7f0e005a;

        public static final int file_save_to = 0x7f0e005b;

        public static final int file_save_to_disk = 0x7f0e005c;

        public static final int file_send_to_contact = 0x7f0e005d;

        public static final int fingerprint_gray = 0x7f0e005e;

        public static final int fingerprint_red = 0x7f0e005f;

        public static final int float_slience = 0x7f0e0060;

        public static final int float_voice = 0x7f0e0061;

        public static final int gesture_lock_low_strength_demo = 0x7f0e0062;

        public static final int ic_action_next_item = 0x7f0e0063;

        public static final int ic_action_previous_item = 0x7f0e0064;

        public static final int ic_action_remove = 0x7f0e0065;

        public static final int ic_launcher = 0x7f0e0066;

        public static final int ic_launcher_round = 0x7f0e0067;

        public static final int ic_notification_default = 0x7f0e0068;

        public static final int icon = 0x7f0e0069;

        public static final int icon_abllum_android = 0x7f0e006a;

        public static final int icon_aboutme_favorite = 0x7f0e006b;

        public static final int icon_activity_promote = 0x7f0e006c;

        public static final int icon_add_chat = 0x7f0e006d;

        public static final int icon_add_discussion_member = 0x7f0e006e;

        public static final int icon_add_member = 0x7f0e006f;

        public static final int icon_agreement_selected = 0x7f0e0070;

        public static final int icon_agreement_unselected = 0x7f0e0071;

        public static final int icon_alpha = 0x7f0e0072;

        public static final int icon_announce_app = 0x7f0e0073;

        public static final int icon_app_bg = 0x7f0e0074;

        public static final int icon_app_bio_auth_protected = 0x7f0e0075;

        public static final int icon_app_custom_sort_add = 0x7f0e0076;

        public static final int icon_app_custom_sort_remove = 0x7f0e0077;

        public static final int icon_app_new_version_notice = 0x7f0e0078;

        public static final int icon_app_shadow_bg = 0x7f0e0079;

        public static final int icon_app_store = 0x7f0e007a;

        public static final int icon_apply_organization = 0x7f0e007b;

        public static final int icon_arrow = 0x7f0e007c;

        public static final int icon_arrow_blue = 0x7f0e007d;

        public static final int icon_arrow_gray = 0x7f0e007e;

        public static final int icon_arrow_white = 0x7f0e007f;

        public static final int icon_assignment_selected = 0x7f0e0080;

        public static final int icon_assignment_unselected = 0x7f0e0081;

        public static final int icon_b_app = 0x7f0e0082;

        public static final int icon_b_excel = 0x7f0e0083;

        public static final int icon_b_file = 0x7f0e0084;

        public static final int icon_b_gif = 0x7f0e0085;

        public static final int icon_b_music = 0x7f0e0086;

        public static final int icon_b_nofile = 0x7f0e0087;

        public static final int icon_b_pdf = 0x7f0e0088;

        public static final int icon_b_photo = 0x7f0e0089;

        public static final int icon_b_ppt = 0x7f0e008a;

        public static final int icon_b_rar = 0x7f0e008b;

        public static final int icon_b_txt = 0x7f0e008c;

        public static final int icon_b_video = 0x7f0e008d;

        public static final int icon_b_word = 0x7f0e008e;

        public static final int icon_back = 0x7f0e008f;

        public static final int icon_back_large = 0x7f0e0090;

        public static final int icon_back_white = 0x7f0e0091;

        public static final int icon_bell = 0x7f0e0092;

        public static final int icon_bing_attach = 0x7f0e0093;

        public static final int icon_bing_cancel = 0x7f0e0094;

        public static final int icon_bing_confirm = 0x7f0e0095;

        public static final int icon_bing_confirm_in_list = 0x7f0e0096;

        public static final int icon_bing_dark = 0x7f0e0097;

        public static final int icon_bing_favor = 0x7f0e0098;

        public static final int icon_bing_light = 0x7f0e0099;

        public static final int icon_bing_link = 0x7f0e009a;

        public static final int icon_bing_re_upload = 0x7f0e009b;

        public static final int icon_bing_reply = 0x7f0e009c;

        public static final int icon_bing_search = 0x7f0e009d;

        public static final int icon_bing_start = 0x7f0e009e;

        public static final int icon_bing_un_favor = 0x7f0e009f;

        public static final int icon_bing_voice_new_play = 0x7f0e00a0;

        public static final int icon_bing_voice_new_still = 0x7f0e00a1;

        public static final int icon_bing_voice_new_stop = 0x7f0e00a2;

        public static final int icon_bing_voice_play = 0x7f0e00a3;

        public static final int icon_bing_voice_stop = 0x7f0e00a4;

        public static final int icon_bing_white = 0x7f0e00a5;

        public static final int icon_bonus_point_detail = 0x7f0e00a6;

        public static final int icon_browser = 0x7f0e00a7;

        public static final int icon_burn_audio = 0x7f0e00a8;

        public static final int icon_burn_back = 0x7f0e00a9;

        public static final int icon_burn_chat_single = 0x7f0e00aa;

        public static final int icon_burn_face = 0x7f0e00ab;

        public static final int icon_burn_friend = 0x7f0e00ac;

        public static final int icon_burn_keyboard = 0x7f0e00ad;

        public static final int icon_burn_message = 0x7f0e00ae;

        public static final int icon_burn_message_source = 0x7f0e00af;

        public static final int icon_burn_more = 0x7f0e00b0;

        public static final int icon_burn_multi_select_delete = 0x7f0e00b1;

        public static final int icon_burn_multi_select_fav = 0x7f0e00b2;

        public static final int icon_burn_multi_select_transfer = 0x7f0e00b3;

        public static final int icon_burn_off = 0x7f0e00b4;

        public static final int icon_burn_on = 0x7f0e00b5;

        public static final int icon_burn_user_phone = 0x7f0e00b6;

        public static final int icon_burn_voice = 0x7f0e00b7;

        public static final int icon_camera_switch = 0x7f0e00b8;

        public static final int icon_cancel = 0x7f0e00b9;

        public static final int icon_cancel_full_img = 0x7f0e00ba;

        public static final int icon_cancel_pop_input_pay_psw = 0x7f0e00bb;

        public static final int icon_cancle_micro_video = 0x7f0e00bc;

        public static final int icon_card = 0x7f0e00bd;

        public static final int icon_card_refresh = 0x7f0e00be;

        public static final int icon_change_pwd_security = 0x7f0e00bf;

        public static final int icon_chat_add = 0x7f0e00c0;

        public static final int icon_chat_add_hover = 0x7f0e00c1;

        public static final int icon_chat_dot = 0x7f0e00c2;

        public static final int icon_chat_face = 0x7f0e00c3;

        public static final int icon_chat_keyboard = 0x7f0e00c4;

        public static final int icon_chat_keyboard1 = 0x7f0e00c5;

        public static final int icon_chat_single = 0x7f0e00c6;

        public static final int icon_chat_voice = 0x7f0e00c7;

        public static final int icon_close_black = 0x7f0e00c8;

        public static final int icon_close_camera_light = 0x7f0e00c9;

        public static final int icon_close_micro_video = 0x7f0e00ca;

        public static final int icon_close_webivew = 0x7f0e00cb;

        public static final int icon_close_white = 0x7f0e00cc;

        public static final int icon_college_circle = 0x7f0e00cd;

        public static final int icon_color_picked = 0x7f0e00ce;

        public static final int icon_common_nothing = 0x7f0e00cf;

        public static final int icon_common_settings = 0x7f0e00d0;

        public static final int icon_common_tick = 0x7f0e00d1;

        public static final int icon_company = 0x7f0e00d2;

        public static final int icon_conf = 0x7f0e00d3;

        public static final int icon_confirm_in_reply = 0x7f0e00d4;

        public static final int icon_connect_switch = 0x7f0e00d5;

        public static final int icon_contact_dark = 0x7f0e00d6;

        public static final int icon_contact_invite = 0x7f0e00d7;

        public static final int icon_contact_white = 0x7f0e00d8;

        public static final int icon_copy = 0x7f0e00d9;

        public static final int icon_copy_hover = 0x7f0e00da;

        public static final int icon_copy_off = 0x7f0e00db;

        public static final int icon_copyright = 0x7f0e00dc;

        public static final int icon_create_organization = 0x7f0e00dd;

        public static final int icon_crema = 0x7f0e00de;

        public static final int icon_ctid = 0x7f0e00df;

        public static final int icon_ctid_refresh = 0x7f0e00e0;

        public static final int icon_dark_me_info = 0x7f0e00e1;

        public static final int icon_del_file_selected = 0x7f0e00e2;

        public static final int icon_del_file_unselected = 0x7f0e00e3;

        public static final int icon_del_hover = 0x7f0e00e4;

        public static final int icon_delete_large = 0x7f0e00e5;

        public static final int icon_delete_search_text = 0x7f0e00e6;

        public static final int icon_dev_mode_close = 0x7f0e00e7;

        public static final int icon_discussion = 0x7f0e00e8;

        public static final int icon_discussion_helper = 0x7f0e00e9;

        public static final int icon_discussion_red_envelope = 0x7f0e00ea;

        /**
         * icon_down_1 sorts before icon_down_11, and that one sorts before icon_down_arrow, because
         * digits sort before letters. A new name inserted here would take an index inside this run and
         * push every later entry up by one.
         */
        public static final int icon_down_1 = 0x7f0e00eb;

        public static final int icon_down_11 = 0x7f0e00ec;

        public static final int icon_down_arrow = 0x7f0e00ed;

        public static final int icon_down_continue = 0x7f0e00ee;

        public static final int icon_download = 0x7f0e00ef;

        public static final int icon_downloandfile_android = 0x7f0e00f0;

        public static final int icon_dropbox = 0x7f0e00f1;

        public static final int icon_dropbox_app = 0x7f0e00f2;

        public static final int icon_dropbox_application = 0x7f0e00f3;

        public static final int icon_dropbox_audio = 0x7f0e00f4;

        public static final int icon_dropbox_discussion = 0x7f0e00f5;

        public static final int icon_dropbox_email = 0x7f0e00f6;

        public static final int icon_dropbox_file = 0x7f0e00f7;

        public static final int icon_dropbox_file_expand = 0x7f0e00f8;

        public static final int icon_dropbox_file_selected = 0x7f0e00f9;

        public static final int icon_dropbox_file_unselected = 0x7f0e00fa;

        public static final int icon_dropbox_image = 0x7f0e00fb;

        public static final int icon_dropbox_item_ai = 0x7f0e00fc;

        public static final int icon_dropbox_item_archive = 0x7f0e00fd;

        public static final int icon_dropbox_item_audio = 0x7f0e00fe;

        public static final int icon_dropbox_item_dir = 0x7f0e00ff;

        /**
         * The entry index passes 0xff here and moves into the upper byte of the low 16 bits: 0x0100 =
         * 256. The type byte 0x0e stays unchanged. The index field holds up to 0xffff, so 65536
         * entries fit before a carry could reach the type byte, and this class uses 743.
         */
        public static final int icon_dropbox_item_gif = 0x7f0e0100;

        public static final int icon_dropbox_item_others = 0x7f0e0101;

        public static final int icon_dropbox_item_pdf = 0x7f0e0102;

        public static final int icon_dropbox_item_pic = 0x7f0e0103;

        public static final int icon_dropbox_item_ppt = 0x7f0e0104;

        public static final int icon_dropbox_item_psd = 0x7f0e0105;

        public static final int icon_dropbox_item_share = 0x7f0e0106;

        public static final int icon_dropbox_item_txt = 0x7f0e0107;

        public static final int icon_dropbox_item_video = 0x7f0e0108;

        public static final int icon_dropbox_item_word = 0x7f0e0109;

        public static final int icon_dropbox_item_xls = 0x7f0e010a;

        public static final int icon_dropbox_item_zip = 0x7f0e010b;

        public static final int icon_dropbox_org_group_expanded = 0x7f0e010c;

        public static final int icon_dropbox_org_group_unexpanded = 0x7f0e010d;

        public static final int icon_dropbox_others = 0x7f0e010e;

        public static final int icon_dropbox_video = 0x7f0e010f;

        /**
         * Sorting treats a name as plain characters, so "dropbpx" follows "dropbox" because 'p' comes
         * after 'o'. A differently spelled name is a separate resource with its own ID and is not an
         * alias of a similar one.
         */
        public static final int icon_dropbpx_achive = 0x7f0e0110;

        public static final int icon_email = 0x7f0e0111;

        public static final int icon_email_session = 0x7f0e0112;

        public static final int icon_fab_default = 0x7f0e0113;

        public static final int icon_fab_slide_notice_finger = 0x7f0e0114;

        public static final int icon_fail = 0x7f0e0115;

        public static final int icon_failure = 0x7f0e0116;

        public static final int icon_fav_hover = 0x7f0e0117;

        public static final int icon_fav_off = 0x7f0e0118;

        public static final int icon_favorite = 0x7f0e0119;

        public static final int icon_favorite_all_tag_bg = 0x7f0e011a;

        public static final int icon_favorite_dark = 0x7f0e011b;

        public static final int icon_favorite_item_checked = 0x7f0e011c;

        public static final int icon_favorite_item_unchecked = 0x7f0e011d;

        public static final int icon_favorite_tag_cancle_bg = 0x7f0e011e;

        public static final int icon_favorite_tag_label = 0x7f0e011f;

        public static final int icon_favorite_tag_selected = 0x7f0e0120;

        public static final int icon_file = 0x7f0e0121;

        public static final int icon_file_blue = 0x7f0e0122;

        public static final int icon_file_dir = 0x7f0e0123;

        public static final int icon_file_large = 0x7f0e0124;

        public static final int icon_file_share_notice = 0x7f0e0125;

        public static final int icon_file_share_success = 0x7f0e0126;

        public static final int icon_file_transfer = 0x7f0e0127;

        public static final int icon_filter = 0x7f0e0128;

        public static final int icon_flag_large = 0x7f0e0129;

        public static final int icon_float_update_tip_cancel = 0x7f0e012a;

        public static final int icon_forward_large = 0x7f0e012b;

        public static final int icon_friend_label = 0x7f0e012c;

        public static final int icon_gender_female = 0x7f0e012d;

        public static final int icon_gender_male = 0x7f0e012e;

        public static final int icon_grab_red_envelope_cancel = 0x7f0e012f;

        public static final int icon_grab_red_envelope_check_detail_arrow = 0x7f0e0130;

        public static final int icon_graffiti_close = 0x7f0e0131;

        public static final int icon_graffiti_open = 0x7f0e0132;

        /**
         * icon_group_chat and icon_groupchat differ only by an underscore, yet they are separate
         * resources with different IDs. Swapping one for the other selects a different image, not the
         * same one.
         */
        public static final int icon_group_chat = 0x7f0e0133;

        public static final int icon_groupchat = 0x7f0e0134;

        public static final int icon_hands_free = 0x7f0e0135;

        public static final int icon_hands_free_selected = 0x7f0e0136;

        public static final int icon_hands_up = 0x7f0e0137;

        public static final int icon_hide_pwd = 0x7f0e0138;

        public static final int icon_history_item_voice_play = 0x7f0e0139;

        public static final int icon_history_item_voice_stop = 0x7f0e013a;

        public static final int icon_image = 0x7f0e013b;

        public static final int icon_income_expenses_detail = 0x7f0e013c;

        public static final int icon_info = 0x7f0e013d;

        public static final int icon_internal_discussion = 0x7f0e013e;

        public static final int icon_internal_discussion_label = 0x7f0e013f;

        public static final int icon_item_common_user_name = 0x7f0e0140;

        public static final int icon_item_id_card_issuing_time = 0x7f0e0141;

        public static final int icon_item_id_card_number = 0x7f0e0142;

        public static final int icon_item_id_card_use_period = 0x7f0e0143;

        public static final int icon_item_read_colleauge = 0x7f0e0144;

        public static final int icon_keyword_service = 0x7f0e0145;

        public static final int icon_knowledge_selected = 0x7f0e0146;

        public static final int icon_knowledge_unselected = 0x7f0e0147;

        public static final int icon_list = 0x7f0e0148;

        public static final int icon_list_hover = 0x7f0e0149;

        public static final int icon_load_more = 0x7f0e014a;

        public static final int icon_login_code_refresh = 0x7f0e014b;

        public static final int icon_login_del_hover = 0x7f0e014c;

        public static final int icon_login_del_off = 0x7f0e014d;

        public static final int icon_logo = 0x7f0e014e;

        public static final int icon_logo_grab_red_envelope = 0x7f0e014f;

        public static final int icon_logo_grab_red_envelope2 = 0x7f0e0150;

        public static final int icon_luckiest_crown = 0x7f0e0151;

        public static final int icon_map_list_term_icon = 0x7f0e0152;

        public static final int icon_map_term_timer_bar = 0x7f0e0153;

        public static final int icon_me_email_setting = 0x7f0e0154;

        public static final int icon_me_mes = 0x7f0e0155;

        public static final int icon_me_set = 0x7f0e0156;

        public static final int icon_mess_hover = 0x7f0e0157;

        public static final int icon_mess_off = 0x7f0e0158;

        public static final int icon_message_hover = 0x7f0e0159;

        public static final int icon_message_off = 0x7f0e015a;

        public static final int icon_message_source = 0x7f0e015b;

        public static final int icon_micro_video = 0x7f0e015c;

        public static final int icon_min_window = 0x7f0e015d;

        public static final int icon_more_bing = 0x7f0e015e;

        public static final int icon_more_dark = 0x7f0e015f;

        public static final int icon_more_dropbox = 0x7f0e0160;

        public static final int icon_more_red_envelope = 0x7f0e0161;

        public static final int icon_more_web = 0x7f0e0162;

        public static final int icon_more_white = 0x7f0e0163;

        public static final int icon_move_up_cancle = 0x7f0e0164;

        public static final int icon_movie_play = 0x7f0e0165;

        public static final int icon_multipart_back = 0x7f0e0166;

        public static final int icon_multipart_forward = 0x7f0e0167;

        public static final int icon_music_android = 0x7f0e0168;

        public static final int icon_mute = 0x7f0e0169;

        public static final int icon_mute_close = 0x7f0e016a;

        public static final int icon_my_calendar = 0x7f0e016b;

        public static final int icon_my_friend = 0x7f0e016c;

        public static final int icon_my_red_envelope = 0x7f0e016d;

        public static final int icon_my_wallet = 0x7f0e016e;

        public static final int icon_network_error = 0x7f0e016f;

        public static final int icon_new_friend_pop = 0x7f0e0170;

        public static final int icon_new_friends = 0x7f0e0171;

        public static final int icon_no_dropbox_file = 0x7f0e0172;

        public static final int icon_normal_bing = 0x7f0e0173;

        public static final int icon_not_initialize = 0x7f0e0174;

        public static final int icon_notice_small = 0x7f0e0175;

        public static final int icon_notify_silence = 0x7f0e0176;

        public static final int icon_open_camera_light = 0x7f0e0177;

        public static final int icon_org = 0x7f0e0178;

        public static final int icon_org_applying = 0x7f0e0179;

        public static final int icon_org_dark = 0x7f0e017a;

        public static final int icon_p_mail_off = 0x7f0e017b;

        public static final int icon_p_message_off = 0x7f0e017c;

        public static final int icon_p_phone_off = 0x7f0e017d;

        public static final int icon_password = 0x7f0e017e;

        public static final int icon_pay_password_manager = 0x7f0e017f;

        public static final int icon_pc = 0x7f0e0180;

        public static final int icon_pc_online_more = 0x7f0e0181;

        public static final int icon_phone = 0x7f0e0182;

        public static final int icon_phone_hover = 0x7f0e0183;

        public static final int icon_phone_off = 0x7f0e0184;

        public static final int icon_phone_single = 0x7f0e0185;

        public static final int icon_photo = 0x7f0e0186;

        public static final int icon_photo_frame = 0x7f0e0187;

        public static final int icon_photo_large = 0x7f0e0188;

        public static final int icon_pointnum_dark = 0x7f0e0189;

        public static final int icon_pop_more_start_meeting = 0x7f0e018a;

        public static final int icon_pop_record_voice_play_state = 0x7f0e018b;

        public static final int icon_pop_record_voice_playing_state = 0x7f0e018c;

        public static final int icon_pop_record_voice_record_state = 0x7f0e018d;

        public static final int icon_portal_selected = 0x7f0e018e;

        public static final int icon_portal_selected_yuehai = 0x7f0e018f;

        public static final int icon_portal_unselected = 0x7f0e0190;

        public static final int icon_portal_unselected_yuehai = 0x7f0e0191;

        public static final int icon_protocol_selected = 0x7f0e0192;

        public static final int icon_protocol_unselected = 0x7f0e0193;

        public static final int icon_public_area = 0x7f0e0194;

        public static final int icon_qq_qzone = 0x7f0e0195;

        public static final int icon_qq_session = 0x7f0e0196;

        public static final int icon_qr_account = 0x7f0e0197;

        public static final int icon_qr_login = 0x7f0e0198;

        public static final int icon_qrcode_close = 0x7f0e0199;

        public static final int icon_qrcode_light = 0x7f0e019a;

        public static final int icon_qrcode_org_invite = 0x7f0e019b;

        public static final int icon_red_envelope_notice = 0x7f0e019c;

        public static final int icon_refresh_url = 0x7f0e019d;

        public static final int icon_refresh_url_dark = 0x7f0e019e;

        public static final int icon_remove = 0x7f0e019f;

        public static final int icon_remove_back = 0x7f0e01a0;

        public static final int icon_remove_discussion_member = 0x7f0e01a1;

        public static final int icon_retake_photo = 0x7f0e01a2;

        public static final int icon_reupload = 0x7f0e01a3;

        public static final int icon_roam = 0x7f0e01a4;

        public static final int icon_rollback = 0x7f0e01a5;

        public static final int icon_rom_android = 0x7f0e01a6;

        public static final int icon_s_file = 0x7f0e01a7;

        public static final int icon_s_music = 0x7f0e01a8;

        public static final int icon_s_photo = 0x7f0e01a9;

        public static final int icon_s_rar = 0x7f0e01aa;

        public static final int icon_sarch_del = 0x7f0e01ab;

        public static final int icon_save_dropbox = 0x7f0e01ac;

        public static final int icon_scan_new = 0x7f0e01ad;

        public static final int icon_scan_qrcode_white = 0x7f0e01ae;

        public static final int icon_sdcard = 0x7f0e01af;

        public static final int icon_search = 0x7f0e01b0;

        public static final int icon_search_1 = 0x7f0e01b1;

        public static final int icon_search_dark = 0x7f0e01b2;

        public static final int icon_search_del_hover = 0x7f0e01b3;

        public static final int icon_seclect_no_circular = 0x7f0e01b4;

        /**
         * icon_seclect_no_circular and icon_seclectno are distinct entries. The underscore sorts
         * before letters, which is why the longer name comes first.
         */
        public static final int icon_seclect_no_circular_new = 0x7f0e01b5;

        public static final int icon_seclectno = 0x7f0e01b6;

        public static final int icon_secure_code = 0x7f0e01b7;

        public static final int icon_select_audio_mode = 0x7f0e01b8;

        public static final int icon_select_large = 0x7f0e01b9;

        public static final int icon_select_no_tick_new = 0x7f0e01ba;

        public static final int icon_select_tick_new = 0x7f0e01bb;

        public static final int icon_select_video_mode = 0x7f0e01bc;

        public static final int icon_selected = 0x7f0e01bd;

        public static final int icon_selected_disable_new = 0x7f0e01be;

        public static final int icon_selected_new = 0x7f0e01bf;

        public static final int icon_selected_tick = 0x7f0e01c0;

        public static final int icon_send_btn_bg = 0x7f0e01c1;

        public static final int icon_send_hover = 0x7f0e01c2;

        public static final int icon_send_to = 0x7f0e01c3;

        public static final int icon_sending = 0x7f0e01c4;

        public static final int icon_service_app = 0x7f0e01c5;

        public static final int icon_set_1 = 0x7f0e01c6;

        public static final int icon_set_3 = 0x7f0e01c7;

        public static final int icon_set_cr = 0x7f0e01c8;

        public static final int icon_setting_dark = 0x7f0e01c9;

        public static final int icon_share = 0x7f0e01ca;

        public static final int icon_share_blue = 0x7f0e01cb;

        public static final int icon_share_org_invite = 0x7f0e01cc;

        public static final int icon_show_pwd = 0x7f0e01cd;

        public static final int icon_silence = 0x7f0e01ce;

        public static final int icon_silence_selected = 0x7f0e01cf;

        public static final int icon_small_qrcode = 0x7f0e01d0;

        public static final int icon_sort_expanded = 0x7f0e01d1;

        public static final int icon_sort_unexpanded = 0x7f0e01d2;

        public static final int icon_sound_left = 0x7f0e01d3;

        public static final int icon_sound_left_1 = 0x7f0e01d4;

        public static final int icon_sound_left_2 = 0x7f0e01d5;

        public static final int icon_sound_right = 0x7f0e01d6;

        public static final int icon_sound_right_b = 0x7f0e01d7;

        public static final int icon_sound_right_b_1 = 0x7f0e01d8;

        public static final int icon_sound_right_b_2 = 0x7f0e01d9;

        public static final int icon_staff_welfare = 0x7f0e01da;

        public static final int icon_star = 0x7f0e01db;

        public static final int icon_star_large = 0x7f0e01dc;

        public static final int icon_start_bing = 0x7f0e01dd;

        public static final int icon_start_meeting = 0x7f0e01de;

        public static final int icon_switch_btn_pressed = 0x7f0e01df;

        public static final int icon_switch_btn_unpressed = 0x7f0e01e0;

        public static final int icon_switch_btn_unpressed_blue = 0x7f0e01e1;

        public static final int icon_switch_common = 0x7f0e01e2;

        public static final int icon_switch_voice_translate_target = 0x7f0e01e3;

        public static final int icon_switch_white = 0x7f0e01e4;

        public static final int icon_sync_msgs_setting_select = 0x7f0e01e5;

        public static final int icon_sync_msgs_setting_unselect = 0x7f0e01e6;

        public static final int icon_system_notice = 0x7f0e01e7;

        public static final int icon_tag_favorite = 0x7f0e01e8;

        public static final int icon_tag_gif = 0x7f0e01e9;

        public static final int icon_take_micro_video = 0x7f0e01ea;

        public static final int icon_take_photo = 0x7f0e01eb;

        public static final int icon_take_photo_black = 0x7f0e01ec;

        public static final int icon_text_input_close = 0x7f0e01ed;

        public static final int icon_text_input_open = 0x7f0e01ee;

        public static final int icon_text_size = 0x7f0e01ef;

        public static final int icon_top = 0x7f0e01f0;

        public static final int icon_top_bonus_point_champion_list = 0x7f0e01f1;

        public static final int icon_top_stick = 0x7f0e01f2;

        public static final int icon_transaction_assistant_notice = 0x7f0e01f3;

        public static final int icon_transfer_file = 0x7f0e01f4;

        public static final int icon_unknow_large = 0x7f0e01f5;

        public static final int icon_unsend_btn_bg = 0x7f0e01f6;

        public static final int icon_update = 0x7f0e01f7;

        public static final int icon_upload = 0x7f0e01f8;

        public static final int icon_upload_cancel = 0x7f0e01f9;

        public static final int icon_upscroll = 0x7f0e01fa;

        public static final int icon_use_photo = 0x7f0e01fb;

        public static final int icon_user = 0x7f0e01fc;

        public static final int icon_user_phone = 0x7f0e01fd;

        public static final int icon_vid = 0x7f0e01fe;

        public static final int icon_video_tag = 0x7f0e01ff;

        public static final int icon_vidoe_android = 0x7f0e0200;

        public static final int icon_vidoe_android_1 = 0x7f0e0201;

        public static final int icon_voice_search_btn = 0x7f0e0202;

        public static final int icon_voice_translate_failed = 0x7f0e0203;

        public static final int icon_voip_audio_accept = 0x7f0e0204;

        public static final int icon_voip_audio_cancel = 0x7f0e0205;

        public static final int icon_voip_conf = 0x7f0e0206;

        public static final int icon_voip_select_add = 0x7f0e0207;

        public static final int icon_voip_select_remove = 0x7f0e0208;

        public static final int icon_voip_video_accept = 0x7f0e0209;

        public static final int icon_voip_video_cancel = 0x7f0e020a;

        public static final int icon_vpn_setting = 0x7f0e020b;

        public static final int icon_warn_red = 0x7f0e020c;

        public static final int icon_web_add_large = 0x7f0e020d;

        public static final int icon_web_create_group_large = 0x7f0e020e;

        public static final int icon_web_edit_large = 0x7f0e020f;

        public static final int icon_web_flag = 0x7f0e0210;

        public static final int icon_web_more_large = 0x7f0e0211;

        public static final int icon_web_qr_large = 0x7f0e0212;

        public static final int icon_web_refresh_large = 0x7f0e0213;

        public static final int icon_web_search_large = 0x7f0e0214;

        public static final int icon_web_setting_large = 0x7f0e0215;

        public static final int icon_web_share_large = 0x7f0e0216;

        public static final int icon_webshare_favorite = 0x7f0e0217;

        public static final int icon_workbench_add = 0x7f0e0218;

        public static final int icon_workbench_cannot_delete = 0x7f0e0219;

        public static final int icon_workbench_custom_sort = 0x7f0e021a;

        public static final int icon_workbench_delete = 0x7f0e021b;

        public static final int icon_workbench_selected = 0x7f0e021c;

        public static final int icon_workbench_sort = 0x7f0e021d;

        public static final int icon_workbench_unselected = 0x7f0e021e;

        public static final int icon_wx_session = 0x7f0e021f;

        public static final int icon_wx_timeline = 0x7f0e0220;

        public static final int icon_x_dark_moments = 0x7f0e0221;

        public static final int imageinar_line = 0x7f0e0222;

        public static final int intro_friends_qr = 0x7f0e0223;

        public static final int label_login_device_without_auth = 0x7f0e0224;

        public static final int link_to_card_bg = 0x7f0e0225;

        public static final int link_to_card_unmatch = 0x7f0e0226;

        public static final int loading_app_top_advert_bg = 0x7f0e0227;

        public static final int loading_chat_size = 0x7f0e0228;

        public static final int loading_cover_size = 0x7f0e0229;

        public static final int loading_gray = 0x7f0e022a;

        public static final int loading_history_article_bg = 0x7f0e022b;

        public static final int loading_history_micro_video_bg = 0x7f0e022c;

        public static final int loading_icon_size = 0x7f0e022d;

        public static final int loading_icon_square = 0x7f0e022e;

        public static final int loading_pull_to_refresh = 0x7f0e022f;

        public static final int loading_voice_translating = 0x7f0e0230;

        public static final int loading_workbench_news_list_item_cover = 0x7f0e0231;

        public static final int loading_workbench_news_slider_item_cover = 0x7f0e0232;

        public static final int login_bottom_bg = 0x7f0e0233;

        public static final int login_copyright_icon = 0x7f0e0234;

        public static final int login_header_bg = 0x7f0e0235;

        public static final int login_input_line = 0x7f0e0236;

        public static final int login_input_line_hover = 0x7f0e0237;

        public static final int me_tab_guide = 0x7f0e0238;

        public static final int meeting_audio_mic = 0x7f0e0239;

        public static final int message_sending = 0x7f0e023a;

        public static final int messages_dot = 0x7f0e023b;

        public static final int mode_video = 0x7f0e023c;

        public static final int muting = 0x7f0e023d;

        public static final int my_file_selected = 0x7f0e023e;

        public static final int my_file_unselected = 0x7f0e023f;

        public static final int my_wallet_background = 0x7f0e0240;

        public static final int my_wallet_header_background = 0x7f0e0241;

        public static final int need_protect_select = 0x7f0e0242;

        public static final int need_protect_unselect = 0x7f0e0243;

        public static final int no_app_arrow = 0x7f0e0244;

        public static final int no_app_happy = 0x7f0e0245;

        public static final int no_app_sad = 0x7f0e0246;

        public static final int no_apps = 0x7f0e0247;

        public static final int no_dropbox_photo = 0x7f0e0248;

        public static final int no_need_protect_select = 0x7f0e0249;

        public static final int no_need_protect_unselect = 0x7f0e024a;

        public static final int no_photo = 0x7f0e024b;

        public static final int node_small_active = 0x7f0e024c;

        public static final int node_small_normal = 0x7f0e024d;

        public static final int node_small_wrong = 0x7f0e024e;

        public static final int org_file_selected = 0x7f0e024f;

        public static final int org_file_unselected = 0x7f0e0250;

        public static final int org_switch_no_select = 0x7f0e0251;

        public static final int org_switch_select = 0x7f0e0252;

        public static final int personal_qr = 0x7f0e0253;

        public static final int q_and_b_selected = 0x7f0e0254;

        public static final int q_and_b_unselect = 0x7f0e0255;

        public static final int qrcode_card_switch_left = 0x7f0e0256;

        public static final int qrcode_card_switch_right = 0x7f0e0257;

        public static final int qrcode_default_grid_scan_line = 0x7f0e0258;

        public static final int qrcode_default_scan_line = 0x7f0e0259;

        public static final int rcd_cancel_bg = 0x7f0e025a;

        public static final int rcd_cancel_icon = 0x7f0e025b;

        public static final int record_dialog_mic = 0x7f0e025c;

        public static final int record_dialog_voice_too_short = 0x7f0e025d;

        public static final int red_envelope_chat_bg = 0x7f0e025e;

        public static final int red_envelope_detail_header = 0x7f0e025f;

        public static final int round_default_photo = 0x7f0e0260;

        public static final int search_at_clear = 0x7f0e0261;

        public static final int search_input_search = 0x7f0e0262;

        public static final int search_no_result = 0x7f0e0263;

        public static final int search_no_result_new = 0x7f0e0264;

        public static final int select_search_input = 0x7f0e0265;

        public static final int sort_by_name_selected = 0x7f0e0266;

        public static final int sort_by_name_unselected = 0x7f0e0267;

        public static final int sort_by_time_selected = 0x7f0e0268;

        public static final int sort_by_time_unselected = 0x7f0e0269;

        public static final int sort_selected = 0x7f0e026a;

        public static final int speaking = 0x7f0e026b;

        public static final int splash_body = 0x7f0e026c;

        public static final int splash_image_bg = 0x7f0e026d;

        public static final int tab_guide_round_disabled = 0x7f0e026e;

        public static final int tab_guide_round_enabled = 0x7f0e026f;

        public static final int tab_icon_app_hover = 0x7f0e0270;

        public static final int tab_icon_app_off = 0x7f0e0271;

        public static final int tab_icon_contact_hover = 0x7f0e0272;

        public static final int tab_icon_contact_off = 0x7f0e0273;

        public static final int tab_icon_finding_hover = 0x7f0e0274;

        public static final int tab_icon_finding_off = 0x7f0e0275;

        public static final int tab_icon_me_hover = 0x7f0e0276;

        public static final int tab_icon_me_off = 0x7f0e0277;

        public static final int tab_icon_message_hover = 0x7f0e0278;

        public static final int tab_icon_message_off = 0x7f0e0279;

        public static final int tab_selected_pressed_holo = 0x7f0e027a;

        public static final int tangsdk_audio_chat_notice = 0x7f0e027b;

        public static final int tangsdk_audio_chat_notice_bottom = 0x7f0e027c;

        public static final int tangsdk_back_btn_normal = 0x7f0e027d;

        public static final int tangsdk_back_btn_pressed = 0x7f0e027e;

        public static final int tangsdk_btn_audio_switch_disabled = 0x7f0e027f;

        public static final int tangsdk_btn_audio_switch_normal = 0x7f0e0280;

        public static final int tangsdk_btn_video_switch_disabled = 0x7f0e0281;

        public static final int tangsdk_btn_video_switch_normal = 0x7f0e0282;

        public static final int tangsdk_btn_video_switch_pressed = 0x7f0e0283;

        public static final int tangsdk_call_dialpad_backspace_btn = 0x7f0e0284;

        public static final int tangsdk_call_float_window_bg = 0x7f0e0285;

        public static final int tangsdk_call_float_window_dial = 0x7f0e0286;

        public static final int tangsdk_call_floating_video_window = 0x7f0e0287;

        public static final int tangsdk_callout_btn_normal = 0x7f0e0288;

        public static final int tangsdk_callout_btn_pressed = 0x7f0e0289;

        public static final int tangsdk_camera_switch_btn_disabled = 0x7f0e028a;

        public static final int tangsdk_camera_switch_btn_normal = 0x7f0e028b;

        public static final int tangsdk_check_item_selected = 0x7f0e028c;

        public static final int tangsdk_choose_radio_normal = 0x7f0e028d;

        public static final int tangsdk_choose_radio_pressed = 0x7f0e028e;

        public static final int tangsdk_common_backbtn_normal = 0x7f0e028f;

        public static final int tangsdk_common_backbtn_pressed = 0x7f0e0290;

        public static final int tangsdk_default_single_chat_setting_avtar = 0x7f0e0291;

        public static final int tangsdk_deskshare_enter_icon = 0x7f0e0292;

        public static final int tangsdk_desktop_back_btn = 0x7f0e0293;

        public static final int tangsdk_desktopshare_guide_landscape_screen = 0x7f0e0294;

        public static final int tangsdk_dialpad_backspace_btn_normal = 0x7f0e0295;

        public static final int tangsdk_dialpad_phone_icon = 0x7f0e0296;

        public static final int tangsdk_dialpad_startcall_btn_disabled = 0x7f0e0297;

        public static final int tangsdk_dialpad_startcall_btn_enabled = 0x7f0e0298;

        public static final int tangsdk_dialpad_voip_icon = 0x7f0e0299;

        public static final int tangsdk_dot_selected = 0x7f0e029a;

        public static final int tangsdk_dot_unselect = 0x7f0e029b;

        public static final int tangsdk_group_speaking_state = 0x7f0e029c;

        public static final int tangsdk_guide_gesture = 0x7f0e029d;

        public static final int tangsdk_hand_free_disabled = 0x7f0e029e;

        public static final int tangsdk_hand_free_normal = 0x7f0e029f;

        public static final int tangsdk_hand_free_pressed = 0x7f0e02a0;

        public static final int tangsdk_hidden_dialpad_btn_normal = 0x7f0e02a1;

        public static final int tangsdk_i_know_it = 0x7f0e02a2;

        public static final int tangsdk_invite_member_btn_disabled = 0x7f0e02a3;

        public static final int tangsdk_invite_member_btn_normal = 0x7f0e02a4;

        public static final int tangsdk_list_divider_holo_light = 0x7f0e02a5;

        public static final int tangsdk_list_focused_holo = 0x7f0e02a6;

        public static final int tangsdk_list_longpressed_holo = 0x7f0e02a7;

        public static final int tangsdk_list_pressed_holo_light = 0x7f0e02a8;

        public static final int tangsdk_logo_animation = 0x7f0e02a9;

        public static final int tangsdk_minimize_window_btn_disabled = 0x7f0e02aa;

        public static final int tangsdk_minimize_window_btn_normal = 0x7f0e02ab;

        public static final int tangsdk_more_icon = 0x7f0e02ac;

        public static final int tangsdk_mute_button_diabled = 0x7f0e02ad;

        public static final int tangsdk_mute_button_normal = 0x7f0e02ae;

        public static final int tangsdk_mute_button_pressed = 0x7f0e02af;

        public static final int tangsdk_mute_state_icon = 0x7f0e02b0;

        public static final int tangsdk_network_poor_promot = 0x7f0e02b1;

        public static final int tangsdk_noanswer_notice_bg = 0x7f0e02b2;

        public static final int tangsdk_open_desk_share_icon = 0x7f0e02b3;

        public static final int tangsdk_open_video_icon = 0x7f0e02b4;

        public static final int tangsdk_phone_dialer_btn_pressed = 0x7f0e02b5;

        public static final int tangsdk_reply_btn_disabled = 0x7f0e02b6;

        public static final int tangsdk_reply_btn_normal = 0x7f0e02b7;

        public static final int tangsdk_scollview_shadow = 0x7f0e02b8;

        public static final int tangsdk_scrollbar_handle_holo_light = 0x7f0e02b9;

        public static final int tangsdk_show_dialpad_btn_normal = 0x7f0e02ba;

        public static final int tangsdk_start_call_btn_disabled = 0x7f0e02bb;

        public static final int tangsdk_start_call_btn_normal = 0x7f0e02bc;

        public static final int tangsdk_start_call_btn_pressed = 0x7f0e02bd;

        public static final int tangsdk_stop_call_btn_disabled = 0x7f0e02be;

        public static final int tangsdk_stop_call_btn_normal = 0x7f0e02bf;

        public static final int tangsdk_stop_call_btn_pressed = 0x7f0e02c0;

        public static final int tangsdk_switch_camera_front_btn_disabled = 0x7f0e02c1;

        public static final int tangsdk_switch_camera_front_btn_normal = 0x7f0e02c2;

        public static final int tangsdk_tel_mute_icon = 0x7f0e02c3;

        public static final int tangsdk_tel_normal_icon = 0x7f0e02c4;

        public static final int tangsdk_title_bar_shadow = 0x7f0e02c5;

        public static final int tangsdk_video_enter_bg_normal = 0x7f0e02c6;

        public static final int tangsdk_video_enter_bg_pressed = 0x7f0e02c7;

        public static final int tangsdk_video_loading = 0x7f0e02c8;

        public static final int tangsdk_videoopen_enter_icon = 0x7f0e02c9;

        public static final int tangsdk_view_all_btn_disabled = 0x7f0e02ca;

        public static final int tangsdk_view_all_btn_normal = 0x7f0e02cb;

        public static final int tangsdk_view_member_btn_disabled = 0x7f0e02cc;

        public static final int tangsdk_view_member_btn_normal = 0x7f0e02cd;

        public static final int tangsdk_voip_normal_icon = 0x7f0e02ce;

        public static final int tip_new_message = 0x7f0e02cf;

        public static final int url_wrong = 0x7f0e02d0;

        public static final int video_add = 0x7f0e02d1;

        public static final int video_play = 0x7f0e02d2;

        public static final int videowiththumbnail = 0x7f0e02d3;

        public static final int voice_translating = 0x7f0e02d4;

        public static final int voip_hangup_close = 0x7f0e02d5;

        public static final int voip_hangup_open = 0x7f0e02d6;

        public static final int voip_invite = 0x7f0e02d7;

        public static final int voip_invite_max = 0x7f0e02d8;

        public static final int voip_minmize = 0x7f0e02d9;

        public static final int voip_select_cancel = 0x7f0e02da;

        public static final int voip_silence_close = 0x7f0e02db;

        public static final int voip_silence_open = 0x7f0e02dc;

        public static final int voip_switch_camera = 0x7f0e02dd;

        public static final int voip_video_close = 0x7f0e02de;

        public static final int voip_video_notice = 0x7f0e02df;

        public static final int voip_video_open = 0x7f0e02e0;

        public static final int webview_float_back = 0x7f0e02e1;

        public static final int webview_float_close = 0x7f0e02e2;

        public static final int white_dot = 0x7f0e02e3;

        public static final int workbench_empty_cards = 0x7f0e02e4;

        public static final int workbench_guide = 0x7f0e02e5;

        /**
         * Last field: 0x7f0e02e6 = 2131624678, entry index 0x02e6 = 742. The class therefore holds 743
         * IDs in total, covering indices 0 through 742. Any value of this type above 0x7f0e02e6 does
         * not match a field in this build.
         */
        public static final int workbench_loaded_fail = 0x7f0e02e6;
    }

    /** The seek bar's attributes, as the resource package declares them. */
    public static final class styleable {
        public static final int[] SeekBar = com.velbevan.newland.workplus.R.styleable.SeekBar;
        public static final int SeekBar_tick_count = com.velbevan.newland.workplus.R.styleable.SeekBar_tick_count;
        public static final int SeekBar_thumb_image_normal = com.velbevan.newland.workplus.R.styleable.SeekBar_thumb_image_normal;
        public static final int SeekBar_thumb_image_pressed = com.velbevan.newland.workplus.R.styleable.SeekBar_thumb_image_pressed;
    }
}
