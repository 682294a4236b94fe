package com.selnotro.atwork;

/**
 * Integer IDs for the mipmap resources, one public static final int per resource name. Each is a
 * compile-time constant, so javac copies the number into every class that reads it. A class
 * compiled against an older copy of this file keeps the old number until it is rebuilt too. Only
 * rebuild the callers and this class together, and never store these numbers outside the running
 * build.
 */
public final class R$mipmap {

    /**
     * Private and empty so the class cannot be instantiated. It only groups static constants, and
     * nothing reads it through an instance.
     */
    private R$mipmap() {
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
