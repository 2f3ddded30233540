package com.by.telrino.adhelper;

/**
 * Holds drawable resource ids in the 0xPPTTEEEE layout: package byte 0x7f, type byte 0x08 for
 * every field here, and a 16-bit entry index. For example, 0x7f080f18 is entry 0x0f18, which is
 * 3864. Every id must match the packaged resource table, because a lookup with a wrong id loads
 * another drawable or throws Resources.NotFoundException.
 */
public final class R$drawable {
  /**
   * Fields with an initializer are compile-time constants. Any class compiled against them carries
   * the number itself, so a changed value here reaches those callers only when they are rebuilt.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  public static final int abc_vector_test = 0x7f080055;

  /**
   * This is a blank final whose value, 0x7f080057, is set in the static block. It cannot serve as
   * a switch case label, and callers read the field at run time instead of copying the number.
   */
  public static final int agrts_update_dialog_cancel;

  /**
   * This is also set in the static block, to 0x7f080058. That fills the entry between
   * agrts_update_dialog_cancel and agrts_update_icon (0x7f080059).
   */
  public static final int agrts_update_dialog_ok;

  public static final int agrts_update_icon = 0x7f080059;

  public static final int avd_hide_password = 0x7f0800e9;

  public static final int avd_show_password = 0x7f0800ea;

  public static final int bg_dialog_permission = 0x7f08021c;

  public static final int bg_dialog_permission10 = 0x7f08021d;

  public static final int bg_dialog_permission2 = 0x7f08021e;

  public static final int bg_dialog_permission3 = 0x7f08021f;

  public static final int bg_dialog_permission4 = 0x7f080220;

  public static final int bg_dialog_permission5 = 0x7f080221;

  public static final int bg_dialog_permission6 = 0x7f080222;

  public static final int bg_dialog_permission7 = 0x7f080223;

  public static final int btn_checkbox_checked_mtrl = 0x7f080235;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080236;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080237;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080238;

  public static final int btn_no = 0x7f080239;

  public static final int btn_radio_off_mtrl = 0x7f08023a;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08023b;

  public static final int btn_radio_on_mtrl = 0x7f08023c;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08023d;

  public static final int btn_yes = 0x7f08023e;

  public static final int design_fab_background = 0x7f08032e;

  public static final int design_ic_visibility = 0x7f08032f;

  public static final int design_ic_visibility_off = 0x7f080330;

  public static final int design_password_eye = 0x7f080331;

  public static final int design_snackbar_background = 0x7f080332;

  public static final int dialog9_btn = 0x7f080333;

  public static final int dialog9_top = 0x7f080334;

  public static final int dialog_close = 0x7f080335;

  public static final int download_confirm_background_confirm = 0x7f080338;

  /**
   * This is set in the static block. The two download_confirm backgrounds take entries 0x339 and
   * 0x33a, right after download_confirm_background_confirm at 0x338.
   */
  public static final int download_confirm_background_landscape;

  public static final int download_confirm_background_portrait;

  public static final int gdt_ic_express_pause = 0x7f080433;

  public static final int gdt_ic_express_play = 0x7f080434;

  public static final int ic_mtrl_chip_checked_black = 0x7f080451;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080452;

  public static final int ic_mtrl_chip_close_circle = 0x7f080453;

  public static final int ic_permission_list_back = 0x7f080456;

  public static final int ic_permission_list_empty = 0x7f080457;

  public static final int ic_permission_list_right = 0x7f080458;

  public static final int icon_changyong = 0x7f080461;

  public static final int icon_changyong_default = 0x7f080462;

  public static final int iv_close = 0x7f080463;

  public static final int iv_tanhao = 0x7f080464;

  public static final int live_loading_anim = 0x7f080465;

  public static final int live_loading_background = 0x7f080466;

  public static final int mtrl_tabs_default_indicator = 0x7f0804fc;

  public static final int navigation_empty_icon = 0x7f0804fd;

  public static final int notification_action_background = 0x7f080553;

  public static final int notification_bg = 0x7f080554;

  public static final int notification_bg_low = 0x7f080555;

  public static final int notification_bg_low_normal = 0x7f080556;

  public static final int notification_bg_low_pressed = 0x7f080557;

  public static final int notification_bg_normal = 0x7f080558;

  public static final int notification_bg_normal_pressed = 0x7f080559;

  public static final int notification_icon_background = 0x7f08055a;

  public static final int notification_template_icon_bg = 0x7f08055b;

  public static final int notification_template_icon_low_bg = 0x7f08055c;

  public static final int notification_tile_bg = 0x7f08055d;

  public static final int notify_panel_notification_icon_bg = 0x7f08055e;

  /**
   * Across this class, ids rise in the same order as the field names. A value set below must still
   * fall between its neighbours here: 0x7f08055f sits between 0x55e and 0x560. Two fields sharing
   * an id would resolve to the same drawable.
   */
  public static final int per_manage_back;

  public static final int per_manage_bg = 0x7f080560;

  public static final int per_manage_item_right = 0x7f080561;

  /**
   * The three per_withdraw_dialog ids are set in the static block as 0x562, 0x563 and 0x564,
   * between per_manage_item_right (0x561) and permission_dialog_bg (0x565).
   */
  public static final int per_withdraw_dialog_bg;

  public static final int per_withdraw_dialog_cancel;

  public static final int per_withdraw_dialog_ok;

  public static final int permission_dialog_bg = 0x7f080565;

  /**
   * This is set below to 0x566. permission_list_empty gets 0x568, so they interleave with the
   * initialized 0x567 and 0x569.
   */
  public static final int permission_list_back;

  public static final int permission_list_bg = 0x7f080567;

  public static final int permission_list_empty;

  public static final int permission_list_right = 0x7f080569;

  public static final int pm_dialog_beian_qd = 0x7f08065c;

  public static final int pm_dialog_beian_qx = 0x7f08065d;

  public static final int pm_dialog_hint_qd = 0x7f08065e;

  public static final int pm_dialog_logout_qd = 0x7f08065f;

  public static final int pm_dialog_logout_qx = 0x7f080660;

  public static final int shape_bg9 = 0x7f0807d7;

  public static final int shape_btn10 = 0x7f0807d8;

  public static final int shape_btn4_no = 0x7f0807d9;

  public static final int shape_btn4_yes = 0x7f0807da;

  public static final int shape_btn5 = 0x7f0807db;

  public static final int shape_btn_permission = 0x7f0807dc;

  /**
   * The splash ids are set in the static block as 0x81b, 0x81c and 0x81d. None of them can be a
   * case label, so code branching on them has to use if/else comparisons.
   */
  public static final int splash_enter;

  public static final int splash_next;

  public static final int splash_skip;

  public static final int tooltip_frame_dark = 0x7f08081f;

  public static final int tooltip_frame_light = 0x7f080820;

  public static final int tt_adl_action_bg = 0x7f080896;

  public static final int tt_adl_action_new_bg = 0x7f080897;

  public static final int tt_adl_download_progress_bar_horizontal = 0x7f080898;

  public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f080899;

  public static final int tt_adl_install_action_bg = 0x7f08089a;

  public static final int tt_ugen_rating_star = 0x7f08089b;

  public static final int zy_ad_container_bg = 0x7f080f18;

  public static final int zy_ad_container_msg_bg = 0x7f080f19;

  public static final int zy_base_mode_ok = 0x7f080f1a;

  public static final int zy_base_mode_skip_ok = 0x7f080f1b;

  public static final int zy_cname_item_bg = 0x7f080f1c;

  public static final int zy_dialog_agreement_agree = 0x7f080f1d;

  public static final int zy_dialog_agreement_bg = 0x7f080f1e;

  public static final int zy_dialog_agreement_disagree = 0x7f080f1f;

  public static final int zy_feedback_dialog_bg = 0x7f080f20;

  public static final int zy_history_dialog_bg = 0x7f080f21;

  /**
   * The two history item backgrounds are set below as 0xf22 and 0xf23, after zy_history_dialog_bg
   * (0xf21).
   */
  public static final int zy_history_item_bg;

  public static final int zy_history_item_lock_bg;

  public static final int zy_hw_btn_default_disabled_emui = 0x7f080f24;

  public static final int zy_hw_btn_default_normal_emui = 0x7f080f25;

  public static final int zy_hw_btn_default_pressed_emui = 0x7f080f26;

  public static final int zy_hw_close = 0x7f080f27;

  public static final int zy_hw_emui_button_select = 0x7f080f28;

  /**
   * This is set below to 0x7f080f29, just before the flag shape at 0xf2a.
   */
  public static final int zy_hw_native_button_rounded_corners_shape;

  public static final int zy_hw_native_flag_rounded_corners_shape = 0x7f080f2a;

  public static final int zy_ic_back_black = 0x7f080f2b;

  /**
   * This is set below to 0x7f080f2c, between zy_ic_back_black (0xf2b) and zy_ic_export (0xf2d).
   */
  public static final int zy_ic_clear_edit_text;

  public static final int zy_ic_export = 0x7f080f2d;

  /**
   * The zy_login_auth pair is set below as 0xf2e and 0xf2f, followed by zy_login_back at 0xf30.
   */
  public static final int zy_login_auth;

  public static final int zy_login_auth_error;

  public static final int zy_login_back = 0x7f080f30;

  public static final int zy_login_bg = 0x7f080f31;

  public static final int zy_login_input_bg = 0x7f080f32;

  public static final int zy_login_modify_bg = 0x7f080f33;

  public static final int zy_login_modify_close = 0x7f080f34;

  public static final int zy_login_modify_input_bg = 0x7f080f35;

  public static final int zy_login_modify_submit = 0x7f080f36;

  public static final int zy_login_status_bar_bg = 0x7f080f37;

  public static final int zy_login_submit = 0x7f080f38;

  public static final int zy_sdk_ad_icon_bg = 0x7f080f39;

  public static final int zy_tx_close = 0x7f080f3a;

  public static final int zy_view_fake_ad_bg = 0x7f080f3b;

  public static final int zy_view_fake_ad_close = 0x7f080f3c;

  public static final int zy_web_view_progress = 0x7f080f3d;

  // Assigned at class init, so these ids are not inlined as compile-time constants.
  static {
    // Each blank final must be assigned exactly once in this block. A missing or repeated
    // assignment fails compilation. Until this block has run, no class can read these fields.
    agrts_update_dialog_cancel = 0x7f080057;
    agrts_update_dialog_ok = 0x7f080058;
    download_confirm_background_landscape = 0x7f080339;
    download_confirm_background_portrait = 0x7f08033a;
    per_manage_back = 0x7f08055f;
    per_withdraw_dialog_bg = 0x7f080562;
    per_withdraw_dialog_cancel = 0x7f080563;
    per_withdraw_dialog_ok = 0x7f080564;
    permission_list_back = 0x7f080566;
    permission_list_empty = 0x7f080568;
    splash_enter = 0x7f08081b;
    splash_next = 0x7f08081c;
    splash_skip = 0x7f08081d;
    zy_history_item_bg = 0x7f080f22;
    zy_history_item_lock_bg = 0x7f080f23;
    zy_hw_native_button_rounded_corners_shape = 0x7f080f29;
    zy_ic_clear_edit_text = 0x7f080f2c;
    zy_login_auth = 0x7f080f2e;
    zy_login_auth_error = 0x7f080f2f;
  }

  /**
   * The constructor is private, so the class serves only as a holder of static ids and cannot be
   * instantiated from outside.
   */
  private R$drawable() {
  }
}
