package com.velbevan.webview.x5.tbs;

/**
 * Holds resource IDs for drawables in the same 0xPPTTEEEE layout, with type byte 0x08. Every
 * constant here starts with 0x7f08. Pass a constant to a lookup such as getDrawable or
 * setImageResource, never use it as image data.
 */
public final class R$drawable {
  /**
   * Worked split: 0x7f080076 is package 0x7f, type 0x08, entry 0x76, which is 118. The first
   * constant here is not entry 0, so an entry index says nothing about how many constants this
   * class holds.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080076;
  public static final int abc_action_bar_item_background_material = 0x7f080077;
  public static final int abc_btn_borderless_material = 0x7f080078;
  public static final int abc_btn_check_material = 0x7f080079;
  /**
   * Entry 0x7a is skipped between 0x79 and 0x7b. As in the dimension table, never step from one ID
   * to the next by arithmetic.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007c;
  public static final int abc_btn_colored_material = 0x7f08007d;
  public static final int abc_btn_default_mtrl_shape = 0x7f08007e;
  public static final int abc_btn_radio_material = 0x7f08007f;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080081;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080082;
  /**
   * The digit runs in these names are part of the names. The IDs still rise in name order: 0x83
   * for the _00001 name and 0x84 for the _00012 name.
   */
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
  public static final int abc_vector_test = 0x7f0800cb;
  public static final int avd_hide_password = 0x7f0800cd;
  public static final int avd_show_password = 0x7f0800ce;
  /**
   * Indexes leap here from 0xce to 0x170, so the values are far from dense.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080170;
  public static final int design_fab_background = 0x7f080171;
  public static final int design_ic_visibility = 0x7f080172;
  public static final int design_ic_visibility_off = 0x7f080173;
  public static final int design_password_eye = 0x7f080174;
  public static final int design_snackbar_background = 0x7f080175;
  /**
   * An even larger leap, from 0x175 to 0x53d. Code that sizes an array by the highest index would
   * allocate far more slots than there are constants.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f08053d;
  public static final int ic_mtrl_chip_checked_circle = 0x7f08053e;
  public static final int ic_mtrl_chip_close_circle = 0x7f08053f;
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
   * Indexes rise with the names sorted as text. Adding or removing a name that sorts earlier can
   * shift the numbers of later ones. If a reference must outlive this table, store the name and
   * not the raw int.
   */
  public static final int permission_shape_wait_background = 0x7f0805a0;
  public static final int progressbar_webview_loading = 0x7f0805a3;
  /**
   * splash sits at 0x61a. Only its place in the text order of the names sets this value, not any
   * property of the image.
   */
  public static final int splash = 0x7f08061a;
  public static final int tooltip_frame_dark = 0x7f080655;
  public static final int tooltip_frame_light = 0x7f080656;

  /**
   * The private constructor and final class mean no instance or subclass can exist. Only the
   * static constants are used.
   */
  private R$drawable() {}
}
