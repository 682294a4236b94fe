package com.velbevan.webview.x5.tbs;

public final class R {
  private R() {
  }

  /**
   * Holds resource IDs for dimension values, one int constant per name. Each ID packs three fields
   * as 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry index. Every constant in this
   * class starts with 0x7f07, so the high 16 bits alone tell a dimension ID here apart from a
   * drawable ID, which starts with 0x7f08.
   */
  public static final class dimen {
    /**
     * Worked split of this value: 0x7f070001 is package 0x7f, type 0x07, entry 0x0001. The int is
     * the key for a Resources lookup such as getDimension or getDimensionPixelSize, not a length.
     * Used directly as a size it would be 2131165185, about two billion pixels.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070001;
    /**
     * These are static final int constants, so Java copies their values into every class that reads
     * them when that class is compiled. A changed ID reaches a caller only after the caller is
     * recompiled against this class. Until then the caller keeps the old number and may resolve a
     * different resource or none at all.
     */
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
    /**
     * Hex entry indexes count past 9: 0x7f07000a is entry 10 and 0x7f07000b is entry 11.
     */
    public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
    public static final int abc_action_button_min_height_material = 0x7f07000e;
    public static final int abc_action_button_min_width_material = 0x7f07000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
    public static final int abc_alert_dialog_button_dimen = 0x7f070012;
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
    public static final int abc_config_prefDialogWidth = 0x7f070018;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    public static final int abc_dropdownitem_icon_width = 0x7f07002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    /**
     * Entry indexes jump here from 0x30 to 0x34, so the numbering is not contiguous. Never derive an
     * ID by adding an offset to a neighbouring constant. Always use the named constant.
     */
    public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
    public static final int abc_panel_menu_list_width = 0x7f070035;
    public static final int abc_progress_bar_height_material = 0x7f070036;
    public static final int abc_search_view_preferred_height = 0x7f070037;
    public static final int abc_search_view_preferred_width = 0x7f070038;
    public static final int abc_seekbar_track_background_height_material = 0x7f070039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
    public static final int abc_switch_padding = 0x7f07003c;
    public static final int abc_text_size_body_1_material = 0x7f07003d;
    public static final int abc_text_size_body_2_material = 0x7f07003e;
    public static final int abc_text_size_button_material = 0x7f07003f;
    public static final int abc_text_size_caption_material = 0x7f070040;
    public static final int abc_text_size_display_1_material = 0x7f070041;
    public static final int abc_text_size_display_2_material = 0x7f070042;
    public static final int abc_text_size_display_3_material = 0x7f070043;
    public static final int abc_text_size_display_4_material = 0x7f070044;
    public static final int abc_text_size_headline_material = 0x7f070045;
    public static final int abc_text_size_large_material = 0x7f070046;
    public static final int abc_text_size_medium_material = 0x7f070047;
    public static final int abc_text_size_menu_header_material = 0x7f070048;
    public static final int abc_text_size_menu_material = 0x7f070049;
    public static final int abc_text_size_small_material = 0x7f07004a;
    public static final int abc_text_size_subhead_material = 0x7f07004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
    public static final int abc_text_size_title_material = 0x7f07004d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
    /**
     * Another jump, from 0x4e to 0x55. Loops over a numeric range of IDs would hit indexes that have
     * no constant in this class.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070055;
    public static final int cardview_default_elevation = 0x7f070056;
    public static final int cardview_default_radius = 0x7f070057;
    public static final int compat_button_inset_horizontal_material = 0x7f070068;
    public static final int compat_button_inset_vertical_material = 0x7f070069;
    public static final int compat_button_padding_horizontal_material = 0x7f07006a;
    public static final int compat_button_padding_vertical_material = 0x7f07006b;
    public static final int compat_control_corner_material = 0x7f07006c;
    public static final int compat_notification_large_icon_max_height = 0x7f07006d;
    public static final int compat_notification_large_icon_max_width = 0x7f07006e;
    public static final int design_appbar_elevation = 0x7f070074;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070075;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070076;
    public static final int design_bottom_navigation_active_text_size = 0x7f070077;
    public static final int design_bottom_navigation_elevation = 0x7f070078;
    public static final int design_bottom_navigation_height = 0x7f070079;
    public static final int design_bottom_navigation_icon_size = 0x7f07007a;
    public static final int design_bottom_navigation_item_max_width = 0x7f07007b;
    public static final int design_bottom_navigation_item_min_width = 0x7f07007c;
    public static final int design_bottom_navigation_margin = 0x7f07007d;
    public static final int design_bottom_navigation_shadow_height = 0x7f07007e;
    public static final int design_bottom_navigation_text_size = 0x7f07007f;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070080;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070081;
    public static final int design_fab_border_width = 0x7f070082;
    public static final int design_fab_elevation = 0x7f070083;
    public static final int design_fab_image_size = 0x7f070084;
    public static final int design_fab_size_mini = 0x7f070085;
    public static final int design_fab_size_normal = 0x7f070086;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070087;
    public static final int design_fab_translation_z_pressed = 0x7f070088;
    public static final int design_navigation_elevation = 0x7f070089;
    public static final int design_navigation_icon_padding = 0x7f07008a;
    public static final int design_navigation_icon_size = 0x7f07008b;
    public static final int design_navigation_item_horizontal_padding = 0x7f07008c;
    public static final int design_navigation_item_icon_padding = 0x7f07008d;
    public static final int design_navigation_max_width = 0x7f07008e;
    public static final int design_navigation_padding_bottom = 0x7f07008f;
    public static final int design_navigation_separator_vertical_padding = 0x7f070090;
    public static final int design_snackbar_action_inline_max_width = 0x7f070091;
    public static final int design_snackbar_background_corner_radius = 0x7f070092;
    public static final int design_snackbar_elevation = 0x7f070093;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070094;
    public static final int design_snackbar_max_width = 0x7f070095;
    public static final int design_snackbar_min_width = 0x7f070096;
    public static final int design_snackbar_padding_horizontal = 0x7f070097;
    public static final int design_snackbar_padding_vertical = 0x7f070098;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f070099;
    public static final int design_snackbar_text_size = 0x7f07009a;
    public static final int design_tab_max_width = 0x7f07009b;
    public static final int design_tab_scrollable_min_width = 0x7f07009c;
    public static final int design_tab_text_size = 0x7f07009d;
    public static final int design_tab_text_size_2line = 0x7f07009e;
    public static final int design_textinput_caption_translate_y = 0x7f07009f;
    public static final int disabled_alpha_material_dark = 0x7f0700a0;
    public static final int disabled_alpha_material_light = 0x7f0700a1;
    /**
     * The gap from 0xa1 to 0xf3 is the widest in this class. Treat any count of constants as
     * unrelated to the spread of their values.
     */
    public static final int fastscroll_default_thickness = 0x7f0700f3;
    public static final int fastscroll_margin = 0x7f0700f4;
    public static final int fastscroll_minimum_range = 0x7f0700f5;
    public static final int highlight_alpha_material_colored = 0x7f0700fa;
    public static final int highlight_alpha_material_dark = 0x7f0700fb;
    public static final int highlight_alpha_material_light = 0x7f0700fc;
    public static final int hint_alpha_material_dark = 0x7f0700fd;
    public static final int hint_alpha_material_light = 0x7f0700fe;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700ff;
    public static final int hint_pressed_alpha_material_light = 0x7f070100;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070103;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070104;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070105;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07010e;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07010f;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070110;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070111;
    public static final int mtrl_bottomappbar_height = 0x7f070112;
    public static final int mtrl_btn_corner_radius = 0x7f070113;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070114;
    public static final int mtrl_btn_disabled_elevation = 0x7f070115;
    public static final int mtrl_btn_disabled_z = 0x7f070116;
    public static final int mtrl_btn_elevation = 0x7f070117;
    public static final int mtrl_btn_focused_z = 0x7f070118;
    public static final int mtrl_btn_hovered_z = 0x7f070119;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f07011a;
    public static final int mtrl_btn_icon_padding = 0x7f07011b;
    public static final int mtrl_btn_inset = 0x7f07011c;
    public static final int mtrl_btn_letter_spacing = 0x7f07011d;
    public static final int mtrl_btn_padding_bottom = 0x7f07011e;
    public static final int mtrl_btn_padding_left = 0x7f07011f;
    public static final int mtrl_btn_padding_right = 0x7f070120;
    public static final int mtrl_btn_padding_top = 0x7f070121;
    public static final int mtrl_btn_pressed_z = 0x7f070122;
    public static final int mtrl_btn_stroke_size = 0x7f070123;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070124;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070125;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070126;
    public static final int mtrl_btn_text_size = 0x7f070127;
    public static final int mtrl_btn_z = 0x7f070128;
    public static final int mtrl_card_elevation = 0x7f070129;
    public static final int mtrl_card_spacing = 0x7f07012a;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07012b;
    public static final int mtrl_chip_text_size = 0x7f07012c;
    public static final int mtrl_fab_elevation = 0x7f07012d;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07012e;
    public static final int mtrl_fab_translation_z_pressed = 0x7f07012f;
    public static final int mtrl_navigation_elevation = 0x7f070130;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070131;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070132;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f070133;
    public static final int mtrl_snackbar_margin = 0x7f070134;
    public static final int mtrl_textinput_box_bottom_offset = 0x7f070135;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070136;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070137;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070138;
    public static final int mtrl_textinput_box_padding_end = 0x7f070139;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f07013a;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07013b;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07013c;
    public static final int mtrl_toolbar_default_height = 0x7f07013d;
    public static final int notification_action_icon_size = 0x7f07013e;
    public static final int notification_action_text_size = 0x7f07013f;
    public static final int notification_big_circle_margin = 0x7f070140;
    public static final int notification_content_margin_start = 0x7f070141;
    public static final int notification_large_icon_height = 0x7f070142;
    public static final int notification_large_icon_width = 0x7f070143;
    public static final int notification_main_column_padding_top = 0x7f070144;
    public static final int notification_media_narrow_margin = 0x7f070145;
    public static final int notification_right_icon_size = 0x7f070146;
    public static final int notification_right_side_padding_top = 0x7f070147;
    public static final int notification_small_icon_background_padding = 0x7f070148;
    public static final int notification_small_icon_size_as_large = 0x7f070149;
    public static final int notification_subtext_size = 0x7f07014a;
    public static final int notification_top_pad = 0x7f07014b;
    public static final int notification_top_pad_large_text = 0x7f07014c;
    /**
     * The digits in these names belong to the name, not the value. permission_dp_10 is an ID like
     * any other, and the size it stands for comes only from the Resources lookup. Indexes follow the
     * names sorted as text, not by the digits. permission_dp_10 is 0x14d and sorts before
     * permission_dp_3 at 0x151, so do not expect numeric order among these names.
     */
    public static final int permission_dp_10 = 0x7f07014d;
    public static final int permission_dp_15 = 0x7f07014e;
    public static final int permission_dp_20 = 0x7f07014f;
    public static final int permission_dp_25 = 0x7f070150;
    public static final int permission_dp_3 = 0x7f070151;
    public static final int permission_dp_30 = 0x7f070152;
    public static final int permission_dp_35 = 0x7f070153;
    public static final int permission_dp_40 = 0x7f070154;
    public static final int permission_dp_5 = 0x7f070155;
    /**
     * The same text ordering applies to the sp group. permission_sp_12 through permission_sp_20 run
     * 0x156 to 0x15a only because their digits happen to sort the same as text and as numbers.
     */
    public static final int permission_sp_12 = 0x7f070156;
    public static final int permission_sp_14 = 0x7f070157;
    public static final int permission_sp_16 = 0x7f070158;
    public static final int permission_sp_18 = 0x7f070159;
    public static final int permission_sp_20 = 0x7f07015a;
    /**
     * Indexes jump again, from 0x15a to 0x16e.
     */
    public static final int subtitle_corner_radius = 0x7f07016e;
    public static final int subtitle_outline_width = 0x7f07016f;
    public static final int subtitle_shadow_offset = 0x7f070170;
    public static final int subtitle_shadow_radius = 0x7f070171;
    public static final int tooltip_corner_radius = 0x7f07017b;
    public static final int tooltip_horizontal_padding = 0x7f07017c;
    public static final int tooltip_margin = 0x7f07017d;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f07017e;
    public static final int tooltip_precise_anchor_threshold = 0x7f07017f;
    public static final int tooltip_vertical_padding = 0x7f070180;
    public static final int tooltip_y_offset_non_touch = 0x7f070181;
    public static final int tooltip_y_offset_touch = 0x7f070182;

    /**
     * The private constructor blocks instantiation and the final class blocks subclassing. The class
     * only groups constants, so no instance is ever needed.
     */
    private dimen() {}
  }

  /**
   * Holds resource IDs for drawables in the same 0xPPTTEEEE layout, with type byte 0x08. Every
   * constant here starts with 0x7f08. Pass a constant to a lookup such as getDrawable or
   * setImageResource, never use it as image data.
   */
  public static final class drawable {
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
    private drawable() {}
  }
}
