package com.by.telrino.adhelper;

/**
 * Holds integer resource ids with type byte 0x09. The numbers are ids, not the configured values,
 * which Resources.getInteger returns. For example, cancel_button_image_alpha is id 0x7f090004, not
 * an alpha value.
 */
public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f090000;

  public static final int abc_config_activityShortDur = 0x7f090001;

  public static final int app_bar_elevation_anim_duration = 0x7f090002;

  public static final int bottom_sheet_slide_duration = 0x7f090003;

  public static final int cancel_button_image_alpha = 0x7f090004;

  public static final int config_tooltipAnimTime = 0x7f090005;

  public static final int design_snackbar_text_max_lines = 0x7f090006;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f090007;

  public static final int hide_password_duration = 0x7f090008;

  public static final int min_screen_width_bucket = 0x7f090010;

  public static final int mtrl_btn_anim_delay_ms = 0x7f090012;

  public static final int mtrl_btn_anim_duration_ms = 0x7f090013;

  public static final int mtrl_chip_anim_duration = 0x7f090019;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f09001a;

  public static final int show_password_duration = 0x7f09001b;

  public static final int status_bar_notification_info_maxnum = 0x7f09001c;

  /**
   * The constructor is private, so this id holder cannot be instantiated from outside.
   */
  private R$integer() {
  }
}
