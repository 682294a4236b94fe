/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, one public
 * static final int per name, with no logic of its own. Every value begins with 0x7f08. Under the
 * platform's package, type and entry layout, that means they all share one package byte and one
 * type byte, and only the low 16 bits, the entry index, tell them apart. Fields run in character
 * order of their names, and values rise in the same order, though not in one unbroken run. There
 * is no instance, shared mutable state or required call order.
 */
package com.velbevan.workplus.nlpccs.cas;

/**
 * The '$' is a legal character in a Java identifier, so R$drawable is one top-level class name and
 * is written with that exact spelling. The final modifier blocks subclassing, which could add
 * nothing because every member is static.
 */
public final class R$drawable {
  /**
   * Each initializer is a constant expression, so each field is a compile-time constant. javac
   * copies the literal into every class that reads it, rather than loading the field at run time.
   * A class compiled against an old value keeps that old number until it is recompiled. Worked
   * split: 0x7f080076 is package byte 0x7f, type byte 0x08 and entry 0x0076, which is entry 118.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080076;

  /**
   * The abc_ group advances by exactly one per field, so this is entry 0x0077, or 119. The run
   * continues without a break up to abc_vector_test at 0x00cb, which is 86 consecutive entries:
   * 203 minus 118, plus one.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080077;

  public static final int abc_btn_borderless_material = 0x7f080078;

  /**
   * Names compare character by character, and a name that is a prefix of another comes first. So
   * abc_btn_check_material gets 0x7f080079, one below abc_btn_check_material_anim at 0x7f08007a.
   */
  public static final int abc_btn_check_material = 0x7f080079;

  public static final int abc_btn_check_material_anim = 0x7f08007a;

  /**
   * Digits in a name compare as characters, not as numbers. Here 000 and 015 happen to order the
   * same way either way, which gives 0x7f08007b and 0x7f08007c.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007c;

  /**
   * abc_btn_colored_material sorts after every abc_btn_check_ name because 'o' follows 'h' at the
   * ninth character. That is why it lands at 0x7f08007d, right after the two check_to_on entries.
   */
  public static final int abc_btn_colored_material = 0x7f08007d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08007e;

  /**
   * The radio names repeat the check pattern one step later: material 0x7f08007f, material_anim
   * 0x7f080080, then the 000 and 015 variants. Each pair is again ordered by the prefix rule.
   */
  public static final int abc_btn_radio_material = 0x7f08007f;

  public static final int abc_btn_radio_material_anim = 0x7f080080;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080081;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080082;

  /**
   * 00001 sorts before 00012 because the fourth characters, '0' and '1', differ first. So this
   * field is 0x7f080083 and the next is 0x7f080084.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080083;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080084;

  /**
   * The three cab background names take 0x85 to 0x87 in the low byte. "internal" comes before
   * "top" because 'i' precedes 't'. Then "top_material" comes before "top_mtrl" because 'a'
   * precedes 't' at the character after "m".
   */
  public static final int abc_cab_background_internal_bg = 0x7f080085;

  public static final int abc_cab_background_top_material = 0x7f080086;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080087;

  public static final int abc_control_background_material = 0x7f080088;

  public static final int abc_dialog_material_background = 0x7f080089;

  public static final int abc_edit_text_material = 0x7f08008a;

  /**
   * The abc_ic_ fields occupy entries 0x8b to 0x9d. Ordering inside them follows the full name, so
   * abc_ic_ab_back_material comes first because "ab" precedes "ar" and "cl".
   */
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

  /**
   * The three sizes 16dp, 36dp and 48dp get 0x97, 0x98 and 0x99 in the low byte. String order
   * matches size order here only because '1' < '3' < '4'. A name ending in 8dp would sort after
   * one ending in 16dp, since '8' follows '1'.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080097;

  public static final int abc_ic_star_black_36dp = 0x7f080098;

  public static final int abc_ic_star_black_48dp = 0x7f080099;

  /**
   * Every abc_ic_star_half_ name comes after all abc_ic_star_black_ names because 'h' follows 'b'.
   * The half variants therefore take 0x9a to 0x9c as a block instead of alternating with the full
   * ones.
   */
  public static final int abc_ic_star_half_black_16dp = 0x7f08009a;

  public static final int abc_ic_star_half_black_36dp = 0x7f08009b;

  public static final int abc_ic_star_half_black_48dp = 0x7f08009c;

  public static final int abc_ic_voice_search_api_material = 0x7f08009d;

  /**
   * dark comes before light wherever a name pair differs only in that word, because 'd' precedes
   * 'l'. Here that gives 0x9e for dark and 0x9f for light, and the same pattern repeats in the
   * list_pressed and list_selector pairs.
   */
  public static final int abc_item_background_holo_dark = 0x7f08009e;

  public static final int abc_item_background_holo_light = 0x7f08009f;

  public static final int abc_list_divider_material = 0x7f0800a0;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800a1;

  public static final int abc_list_focused_holo = 0x7f0800a2;

  public static final int abc_list_longpressed_holo = 0x7f0800a3;

  public static final int abc_list_pressed_holo_dark = 0x7f0800a4;

  public static final int abc_list_pressed_holo_light = 0x7f0800a5;

  /**
   * abc_list_selector_background_transition_ comes before abc_list_selector_disabled_ because 'b'
   * precedes 'd'. The two transition fields therefore take 0xa6 and 0xa7, ahead of the disabled
   * pair at 0xa8 and 0xa9.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800a6;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800a7;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800a8;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800a9;

  public static final int abc_list_selector_holo_dark = 0x7f0800aa;

  public static final int abc_list_selector_holo_light = 0x7f0800ab;

  /**
   * Entry 0xac, or 172, in the abc_ run. Because that run has no breaks, any field's entry can be
   * checked as 118 plus its position from the first abc_ field. Here the position is 54, and 118
   * plus 54 is 172.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800ac;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800ad;

  public static final int abc_ratingbar_indicator_material = 0x7f0800ae;

  public static final int abc_ratingbar_material = 0x7f0800af;

  public static final int abc_ratingbar_small_material = 0x7f0800b0;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800b1;

  /**
   * The scrubber pressed-state pair again shows digit strings sorting as characters: 000 then 005,
   * at 0xb2 and 0xb3.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800b2;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800b3;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800b4;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800b5;

  /**
   * The seekbar fields sort as thumb, tick_mark, track because 'h' < 'i' < 'r' at the second
   * letter. That gives 0xb6, 0xb7 and 0xb8.
   */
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

  /**
   * The text select handle fields pair dark with light for left, middle and right, filling 0xc0 to
   * 0xc5. The side word decides order before the theme word because it appears earlier in the
   * name.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800c0;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800c1;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800c2;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800c3;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800c4;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800c5;

  /**
   * "textfield" sorts after "text_" because '_' precedes 'f' in this ordering. That places these
   * five fields at 0xc6 to 0xca, after abc_text_select_handle_right_mtrl_light at 0xc5.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800c6;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800c7;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800c8;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800c9;

  public static final int abc_textfield_search_material = 0x7f0800ca;

  /**
   * This is the last abc_ entry, 0x7f0800cb or entry 203. The value of the following field is not
   * simply one more than this one.
   */
  public static final int abc_vector_test = 0x7f0800cb;

  /**
   * anim_flag_iceland is 0x7f0800cc, entry 204, but the next field, bg_left_down, jumps to
   * 0x7f0800df, entry 223, a step of 19. Since steps between neighbouring fields are not always
   * one, no ID may be derived by adding an offset to another constant. Each must be read from its
   * own field.
   */
  public static final int anim_flag_iceland = 0x7f0800cc;

  public static final int bg_left_down = 0x7f0800df;

  /**
   * bg_right_up is 0x7f0800e9, ten above bg_left_down at 0x7f0800df. It is one below bg_right_up2
   * at 0x7f0800ea, which follows it only because the shorter name is a prefix of the longer.
   */
  public static final int bg_right_up = 0x7f0800e9;

  public static final int bg_right_up2 = 0x7f0800ea;

  /**
   * Entry 0xf0, or 240.
   */
  public static final int bg_voice_translating_dialog = 0x7f0800f0;

  /**
   * The four btn_checkbox_ fields take 0xf3 to 0xf6 with no break. "checked_mtrl" comes before
   * "checked_to_unchecked" because 'm' precedes 't'.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800f3;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f4;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f5;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f6;

  /**
   * btn_conner is 0x7f0800f7. The following btn_radio_off_mtrl is 0x7f0800f9, a step of two rather
   * than one.
   */
  public static final int btn_conner = 0x7f0800f7;

  public static final int btn_radio_off_mtrl = 0x7f0800f9;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800fa;

  public static final int btn_radio_on_mtrl = 0x7f0800fb;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800fc;

  /**
   * Crossing from 0x7f0800fc to 0x7f080100 changes only the 16-bit entry field, from 252 to 256.
   * The type byte stays 0x08 because an entry can reach 0xffff before it would touch it. The
   * cassdk_ group that starts here runs unbroken from 256 to 338, which is 83 fields.
   */
  public static final int cassdk_bg_blue_8_tl_tr = 0x7f080100;

  /**
   * These names show character ordering with numbers: cassdk_bg_btn, then _13, _20, _4, _5,
   * _8_green, then _clicked. The values are 0x101 through 0x107. As strings, 13 < 20 < 4 < 5 < 8
   * because only the first digits are compared, and digits sort before 'c'.
   */
  public static final int cassdk_bg_btn = 0x7f080101;

  public static final int cassdk_bg_btn_13 = 0x7f080102;

  public static final int cassdk_bg_btn_20 = 0x7f080103;

  public static final int cassdk_bg_btn_4 = 0x7f080104;

  public static final int cassdk_bg_btn_5 = 0x7f080105;

  public static final int cassdk_bg_btn_8_green = 0x7f080106;

  public static final int cassdk_bg_btn_clicked = 0x7f080107;

  /**
   * clicked_4 is 0x108, directly after clicked at 0x107, by the prefix rule.
   */
  public static final int cassdk_bg_btn_clicked_4 = 0x7f080108;

  public static final int cassdk_bg_btn_mask = 0x7f080109;

  /**
   * cassdk_bg_card sorts before cassdk_bg_ctid_card because 'a' precedes 't' at the character
   * after "c". This gives 0x10a and 0x10b.
   */
  public static final int cassdk_bg_card = 0x7f08010a;

  public static final int cassdk_bg_ctid_card = 0x7f08010b;

  public static final int cassdk_bg_defult_8_bottom = 0x7f08010c;

  public static final int cassdk_bg_edit = 0x7f08010d;

  public static final int cassdk_bg_empty = 0x7f08010e;

  /**
   * footercard and footercard2 take 0x10f and 0x110 by the prefix rule.
   */
  public static final int cassdk_bg_footercard = 0x7f08010f;

  public static final int cassdk_bg_footercard2 = 0x7f080110;

  /**
   * keyboardview comes before keyboardview_yes, so they take 0x111 and 0x112.
   */
  public static final int cassdk_bg_keyboardview = 0x7f080111;

  public static final int cassdk_bg_keyboardview_yes = 0x7f080112;

  public static final int cassdk_bg_mid_wave = 0x7f080113;

  public static final int cassdk_bg_popup = 0x7f080114;

  public static final int cassdk_bg_time_textview = 0x7f080115;

  public static final int cassdk_bg_web_btn_5 = 0x7f080116;

  /**
   * The white backgrounds fill 0x117 to 0x11d as white, white_11, white_24px_stroke_3, white_5,
   * white_8, white_8_bl_br, white_8_stroke_3. "8_bl" comes before "8_st" because 'b' precedes 's'.
   */
  public static final int cassdk_bg_white = 0x7f080117;

  public static final int cassdk_bg_white_11 = 0x7f080118;

  public static final int cassdk_bg_white_24px_stroke_3 = 0x7f080119;

  public static final int cassdk_bg_white_5 = 0x7f08011a;

  public static final int cassdk_bg_white_8 = 0x7f08011b;

  public static final int cassdk_bg_white_8_bl_br = 0x7f08011c;

  public static final int cassdk_bg_white_8_stroke_3 = 0x7f08011d;

  /**
   * Entry 0x11e, or 286. The next field starts the cassdk_ names that no longer contain "_bg_".
   */
  public static final int cassdk_bg_yellow_16 = 0x7f08011e;

  public static final int cassdk_biometric_fingerprint = 0x7f08011f;

  public static final int cassdk_card_default = 0x7f080120;

  public static final int cassdk_ctid_img_bg = 0x7f080121;

  /**
   * Entry 0x122, or 290.
   */
  public static final int cassdk_gif1 = 0x7f080122;

  public static final int cassdk_gross = 0x7f080123;

  /**
   * The cassdk_ic_ fields fill 0x124 to 0x132. Inside them, add, base_back, ctid, del, deled, edit
   * follow plain letter order. "del" comes before "deled" by the prefix rule.
   */
  public static final int cassdk_ic_add = 0x7f080124;

  public static final int cassdk_ic_base_back = 0x7f080125;

  public static final int cassdk_ic_ctid = 0x7f080126;

  public static final int cassdk_ic_del = 0x7f080127;

  public static final int cassdk_ic_deled = 0x7f080128;

  public static final int cassdk_ic_edit = 0x7f080129;

  public static final int cassdk_ic_min_back = 0x7f08012a;

  /**
   * more is 0x12b and more_white is 0x12c by the prefix rule.
   */
  public static final int cassdk_ic_more = 0x7f08012b;

  public static final int cassdk_ic_more_white = 0x7f08012c;

  public static final int cassdk_ic_red_point = 0x7f08012d;

  public static final int cassdk_ic_refresh = 0x7f08012e;

  public static final int cassdk_ic_right_more = 0x7f08012f;

  public static final int cassdk_ic_scan = 0x7f080130;

  public static final int cassdk_ic_upload = 0x7f080131;

  public static final int cassdk_ic_white_back = 0x7f080132;

  /**
   * cassdk_ico_code, at 0x133, comes after every cassdk_ic_ name because '_' sorts before 'o'. It
   * also comes before every cassdk_icon_ name, starting at 0x134, because '_' sorts before 'n'.
   */
  public static final int cassdk_ico_code = 0x7f080133;

  public static final int cassdk_icon_auth = 0x7f080134;

  /**
   * The two _32dp icon names take 0x135 and 0x136 and sort by the word before the size: delete
   * before enter.
   */
  public static final int cassdk_icon_delete_32dp = 0x7f080135;

  public static final int cassdk_icon_enter_32dp = 0x7f080136;

  public static final int cassdk_icon_help = 0x7f080137;

  public static final int cassdk_icon_hide_keyboard = 0x7f080138;

  public static final int cassdk_icon_mydata = 0x7f080139;

  public static final int cassdk_icon_route = 0x7f08013a;

  /**
   * keyboard normal and pressed take 0x13b and 0x13c. "normal" precedes "pressed" because 'n'
   * precedes 'p', and the same pair pattern recurs in cassdk_tip_ and orca_ names below.
   */
  public static final int cassdk_img_keyboard_normal = 0x7f08013b;

  public static final int cassdk_img_keyboard_pressed = 0x7f08013c;

  public static final int cassdk_loading = 0x7f08013d;

  /**
   * regist_fail at 0x13e and regist_success at 0x13f sort by 'f' before 's'.
   */
  public static final int cassdk_regist_fail = 0x7f08013e;

  public static final int cassdk_regist_success = 0x7f08013f;

  /**
   * The cassdk_selector_ fields fill 0x140 to 0x143. btn and btn_4 are adjacent by the prefix
   * rule, then del, then pickerview_btn.
   */
  public static final int cassdk_selector_btn = 0x7f080140;

  public static final int cassdk_selector_btn_4 = 0x7f080141;

  public static final int cassdk_selector_del = 0x7f080142;

  public static final int cassdk_selector_pickerview_btn = 0x7f080143;

  public static final int cassdk_shape_dialog_bg = 0x7f080144;

  /**
   * switch_off at 0x145 comes before switch_on at 0x146 because "of" precedes "on" at the second
   * letter.
   */
  public static final int cassdk_switch_off = 0x7f080145;

  public static final int cassdk_switch_on = 0x7f080146;

  /**
   * cassdk_tip_normal is 0x147. The separate tip_normal field further down is 0x653, so fields
   * with a common suffix still hold unrelated values and cannot stand in for each other.
   */
  public static final int cassdk_tip_normal = 0x7f080147;

  public static final int cassdk_tip_pressed = 0x7f080148;

  /**
   * The verify_setting_dialog_ fields fill 0x149 to 0x152, ten consecutive entries. btn,
   * btn_normal, btn_selected come first by the prefix rule, then check_, close, face, fingerprint,
   * gesture, password in letter order.
   */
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

  /**
   * common_background is 0x155, three above the last cassdk_ value 0x152.
   */
  public static final int common_background = 0x7f080155;

  public static final int common_circle = 0x7f080156;

  /**
   * The four common_ic_ names ending in _silent take 0x157 to 0x15a. They are ordered by closeto,
   * detection, faraway, notice.
   */
  public static final int common_ic_closeto_silent = 0x7f080157;

  public static final int common_ic_detection_silent = 0x7f080158;

  public static final int common_ic_faraway_silent = 0x7f080159;

  public static final int common_ic_notice_silent = 0x7f08015a;

  /**
   * The ctid_identify_ group starts three above common_ic_notice_silent, 0x15a to 0x15d, and runs
   * unbroken to 0x16e. That is 18 fields.
   */
  public static final int ctid_identify_arrow_pull_down = 0x7f08015d;

  public static final int ctid_identify_back = 0x7f08015e;

  /**
   * The bg_btn_blue names take 0x15f to 0x162 as blue, blue_1, blue_c9e2f8, blue_gray. After the
   * prefix, '1' < 'c' < 'g'.
   */
  public static final int ctid_identify_bg_btn_blue = 0x7f08015f;

  public static final int ctid_identify_bg_btn_blue_1 = 0x7f080160;

  public static final int ctid_identify_bg_btn_blue_c9e2f8 = 0x7f080161;

  public static final int ctid_identify_bg_btn_blue_gray = 0x7f080162;

  public static final int ctid_identify_bg_btn_ededed = 0x7f080163;

  public static final int ctid_identify_bg_btn_gray_dddddd = 0x7f080164;

  public static final int ctid_identify_bg_btn_gray_f4f4f4 = 0x7f080165;

  public static final int ctid_identify_bg_dialog_loading = 0x7f080166;

  /**
   * bg_key_board_key is 0x167 and bg_keyboad_key2 is 0x168. "key_" comes before "keyb" because '_'
   * sorts before lowercase letters.
   */
  public static final int ctid_identify_bg_key_board_key = 0x7f080167;

  public static final int ctid_identify_bg_keyboad_key2 = 0x7f080168;

  public static final int ctid_identify_bg_white = 0x7f080169;

  public static final int ctid_identify_cus_progress_bar = 0x7f08016a;

  public static final int ctid_identify_key_confirm = 0x7f08016b;

  public static final int ctid_identify_key_del = 0x7f08016c;

  /**
   * logo_galtatix is 0x16d and logo_galtatix_guo is 0x16e by the prefix rule. This is the last
   * ctid_identify_ entry.
   */
  public static final int ctid_identify_logo_galtatix = 0x7f08016d;

  public static final int ctid_identify_logo_galtatix_guo = 0x7f08016e;

  /**
   * delete is 0x16f. The next field, detail_ani_bg2, is 0x176, a step of seven.
   */
  public static final int delete = 0x7f08016f;

  public static final int detail_ani_bg2 = 0x7f080176;

  public static final int down_arrow = 0x7f080177;

  /**
   * The emoji_ group that starts here at 0x17a, entry 378, runs without a break to emoji_3299 at
   * 0x4c0, entry 1216. That is 839 consecutive fields. Suffixes compare character by character,
   * with digits before letters.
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

  /**
   * emoji_00a9 at 0x185 follows emoji_0039 at 0x184 because '3' precedes 'a' at the fourth suffix
   * character.
   */
  public static final int emoji_00a9 = 0x7f080185;

  public static final int emoji_00ae = 0x7f080186;

  /**
   * emoji_1f004 at 0x187 follows emoji_00ae at 0x186 because the second suffix character '1'
   * follows '0'. Suffix length plays no part.
   */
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
   * emoji_1f1e8_1f1f3 sorts after emoji_1f19a because 'e' follows '9' at the fourth suffix
   * character, and before emoji_1f201 because '1' precedes '2' at the third. So it gets 0x198, one
   * above 0x197.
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

  /**
   * emoji_1f201 at 0x1a1 comes right after the last two-part name, emoji_1f1fa_1f1f8 at 0x1a0. The
   * nine two-part names thus fill 0x198 to 0x1a0.
   */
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
   * emoji_1f335 is 0x1d4 and emoji_1f337 is 0x1d5. The suffixes differ by two but the values
   * differ by one, so values follow field order, not the number in the suffix.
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

  /**
   * emoji_1f37c at 0x21a and emoji_1f380 at 0x21b are adjacent values despite the wider jump
   * between their suffixes. This is another case where an ID cannot be computed from its name.
   */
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

  /**
   * emoji_1f43e at 0x2a5 is followed by emoji_1f440 at 0x2a6, the same one-step pattern over a
   * suffix gap.
   */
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

  /**
   * emoji_1f4f7 is 0x35c and emoji_1f4f9 is 0x35d. Adjacent fields are always one apart inside
   * this group, whatever their suffixes.
   */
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

  /**
   * emoji_1f550 at 0x39f directly follows emoji_1f53d at 0x39e.
   */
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

  /**
   * emoji_1f5fb at 0x3b7 directly follows emoji_1f567 at 0x3b6.
   */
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

  /**
   * emoji_1f645 at 0x3fd directly follows emoji_1f640 at 0x3fc.
   */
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
   * emoji_203c at 0x44e comes after every emoji_1f name, the last being 0x44d, because its suffix
   * starts with '2'. The first differing character decides, so a four-character suffix can follow
   * longer five-character ones.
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

  /**
   * emoji_3030 at 0x4bd follows emoji_2b55 at 0x4bc because '3' follows '2' at the first suffix
   * character.
   */
  public static final int emoji_3030 = 0x7f0804bd;

  public static final int emoji_303d = 0x7f0804be;

  public static final int emoji_3297 = 0x7f0804bf;

  public static final int emoji_3299 = 0x7f0804c0;

  /**
   * emoji_wechat_ names sort after every hex-style emoji_ suffix because 'w' follows any digit or
   * a to f. They fill 0x4c1, entry 1217, to 0x525, entry 1317, which is 101 consecutive fields.
   */
  public static final int emoji_wechat_1 = 0x7f0804c1;

  /**
   * The numbered names sort as text: wechat_1, wechat_10, wechat_100, wechat_101, wechat_11 take
   * 0x4c1 to 0x4c5. The 100s come between 10 and 11 because "10" is a prefix of "100".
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

  /**
   * wechat_2 is 0x4ce, one above wechat_19 at 0x4cd, so the value is not base plus number. Base
   * 0x4c1 plus 1 gives 0x4c2, but that value belongs to wechat_10. Look up each numbered name by
   * its field.
   */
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

  /**
   * wechat_3 is 0x4d9, eleven above wechat_2 at 0x4ce. In between are the eleven names 20 through
   * 29 plus... no: 20 through 29 are ten names and wechat_2 itself is the eleventh step back, so
   * each single digit is followed by its ten two-digit names.
   */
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

  /**
   * wechat_9 is 0x51b. Names 90 through 99 follow at 0x51c to 0x525, which closes the wechat_ run.
   */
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

  /**
   * face_ing is 0x526, directly after emoji_wechat_99 at 0x525.
   */
  public static final int face_ing = 0x7f080526;

  /**
   * The two fingerprint_dialog_ fields take 0x528 and 0x529. error_to_fp comes before fp_to_error
   * because 'e' precedes 'f'.
   */
  public static final int fingerprint_dialog_error_to_fp = 0x7f080528;

  public static final int fingerprint_dialog_fp_to_error = 0x7f080529;

  /**
   * gradient_animation_list0 through list5 fill 0x52a to 0x52f. They come before gradient_blue at
   * 0x530 because "animation" starts with 'a', which precedes 'b'. The four colour names then run
   * blue, green, pink, yellow up to 0x533.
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

  /**
   * high_risk is 0x537. low_risk at 0x55e and mid_risk at 0x562 are far from it, because ordering
   * uses the whole name. Code that needs all three must name each field.
   */
  public static final int high_risk = 0x7f080537;

  public static final int ic_emoji_del = 0x7f080538;

  public static final int ic_emotion_setting = 0x7f080539;

  /**
   * ic_launcher, ic_launcher_background and ic_launcher_foreground take 0x53a to 0x53c by the
   * prefix rule.
   */
  public static final int ic_launcher = 0x7f08053a;

  public static final int ic_launcher_background = 0x7f08053b;

  public static final int ic_launcher_foreground = 0x7f08053c;

  /**
   * ic_tab_add is 0x540, four above 0x53c. ic_tab_emoji follows at 0x541.
   */
  public static final int ic_tab_add = 0x7f080540;

  public static final int ic_tab_emoji = 0x7f080541;

  /**
   * The ico_ names at 0x542 to 0x544 follow every ic_ name because '_' sorts before 'o', and they
   * precede icon_ names because '_' sorts before 'n'.
   */
  public static final int ico_face = 0x7f080542;

  public static final int ico_ok = 0x7f080543;

  public static final int ico_wrong = 0x7f080544;

  /**
   * The three icon_loading_ fields fill 0x549 to 0x54b: bg, fail_bg, success_bg.
   */
  public static final int icon_loading_bg = 0x7f080549;

  public static final int icon_loading_fail_bg = 0x7f08054a;

  public static final int icon_loading_success_bg = 0x7f08054b;

  public static final int icon_nlp = 0x7f08054c;

  /**
   * Entry 0x54e, or 1358.
   */
  public static final int indeterminate_drawable = 0x7f08054e;

  /**
   * list_divider, list_ok, list_wrong fill 0x551 to 0x553 in letter order.
   */
  public static final int list_divider = 0x7f080551;

  public static final int list_ok = 0x7f080552;

  public static final int list_wrong = 0x7f080553;

  public static final int low_risk = 0x7f08055e;

  public static final int mid_risk = 0x7f080562;

  /**
   * mid_wave_bg at 0x563 follows mid_risk at 0x562 because 'r' precedes 'w'.
   */
  public static final int mid_wave_bg = 0x7f080563;

  /**
   * The notification_ fields and notify_panel_notification_icon_bg fill 0x569 to 0x574, twelve
   * consecutive values. notify_ sorts last because "notifi" precedes "notify" at the sixth
   * character.
   */
  public static final int notification_action_background = 0x7f080569;

  public static final int notification_bg = 0x7f08056a;

  public static final int notification_bg_low = 0x7f08056b;

  /**
   * bg_low, bg_low_normal, bg_low_pressed take 0x56b to 0x56d by the prefix rule, ahead of
   * bg_normal at 0x56e.
   */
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
   * The orca_ group fills 0x575 to 0x59b with no break, 39 fields. Each attach_ name pairs normal
   * and pressed, in that order.
   */
  public static final int orca_attach_camera_normal = 0x7f080575;

  public static final int orca_attach_camera_pressed = 0x7f080576;

  public static final int orca_attach_location_normal = 0x7f080577;

  public static final int orca_attach_location_pressed = 0x7f080578;

  public static final int orca_attach_photo_normal = 0x7f080579;

  public static final int orca_attach_photo_pressed = 0x7f08057a;

  /**
   * orca_attachments_arrow at 0x57b comes after all orca_attach_ names because '_' sorts before
   * 'm'. arrow_reversed follows at 0x57c by the prefix rule.
   */
  public static final int orca_attachments_arrow = 0x7f08057b;

  public static final int orca_attachments_arrow_reversed = 0x7f08057c;

  public static final int orca_composer_attach_camera_button = 0x7f08057d;

  public static final int orca_composer_attach_location_button = 0x7f08057e;

  public static final int orca_composer_attach_photo_button = 0x7f08057f;

  public static final int orca_composer_divider_horizontal = 0x7f080580;

  public static final int orca_composer_divider_vertical = 0x7f080581;

  /**
   * popup_active_normal and popup_active_pressed at 0x582 and 0x583 come before popup_button at
   * 0x584 because 'a' precedes 'b'. popup_button_active follows at 0x585.
   */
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

  /**
   * The backspace names run back_normal, front_button, front_normal, front_pressed at 0x58d to
   * 0x590. "back" precedes "front", then button, normal, pressed by letter.
   */
  public static final int orca_emoji_backspace_back_normal = 0x7f08058d;

  public static final int orca_emoji_backspace_front_button = 0x7f08058e;

  public static final int orca_emoji_backspace_front_normal = 0x7f08058f;

  public static final int orca_emoji_backspace_front_pressed = 0x7f080590;

  /**
   * The five category names fill 0x591 to 0x595 in letter order: cars, nature, objects, people,
   * punctuation.
   */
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

  /**
   * page_selected at 0x59e and page_unselected at 0x59f sort by 's' before 'u'.
   */
  public static final int page_selected = 0x7f08059e;

  public static final int page_unselected = 0x7f08059f;

  public static final int permission_shape_wait_background = 0x7f0805a0;

  public static final int progressbar = 0x7f0805a1;

  /**
   * rectangle is 0x5a7 and right_arrow is 0x5ab. The following scale is 0x5d1, a step of 38.
   */
  public static final int rectangle = 0x7f0805a7;

  public static final int right_arrow = 0x7f0805ab;

  public static final int scale = 0x7f0805d1;

  /**
   * The three selector_ names take 0x5d7, 0x5dc and 0x5de. Within this stretch, neighbouring
   * values differ by varying amounts.
   */
  public static final int selector_common_item = 0x7f0805d7;

  public static final int selector_keyboard_key_bg = 0x7f0805dc;

  public static final int selector_view_pager_indicator = 0x7f0805de;

  /**
   * shape_tab_normal is 0x612, 52 above selector_view_pager_indicator at 0x5de. shape_tab_press
   * follows at 0x613.
   */
  public static final int shape_tab_normal = 0x7f080612;

  public static final int shape_tab_press = 0x7f080613;

  public static final int status_offtime = 0x7f08061c;

  public static final int sticker_downloading_progress_bg = 0x7f08061d;

  /**
   * tip_normal is 0x653, 54 above sticker_downloading_progress_bg at 0x61d. tip_pressed follows at
   * 0x654.
   */
  public static final int tip_normal = 0x7f080653;

  public static final int tip_pressed = 0x7f080654;

  /**
   * The tooltip_frame_ pair takes 0x655 and 0x656, with dark before light.
   */
  public static final int tooltip_frame_dark = 0x7f080655;

  public static final int tooltip_frame_light = 0x7f080656;

  public static final int top_bg_insert_white = 0x7f080657;

  public static final int tst = 0x7f080658;

  /**
   * type_bg_circle is the highest value here, 0x7f080659 or entry 1625. That is 1507 entries above
   * the lowest, 118, at abc_ab_share_pack_mtrl_alpha.
   */
  public static final int type_bg_circle = 0x7f080659;

  /**
   * The only constructor is private, so no code outside the class can create an instance and the
   * class body creates none. Every field is read statically as R$drawable.name.
   */
  private R$drawable() {}
}
