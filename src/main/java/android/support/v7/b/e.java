/*
 * Holds a fixed table of named int constants and nothing else: the final class declares only
 * public static final fields, so callers read them as e.abc_... without any instance. Each value
 * is a compile-time constant, which Java copies into every class that reads it, so a changed value
 * here reaches callers only when they are compiled again. The fields are ordered by name, not by
 * value, and no two share a value, so finding a name from a number means scanning the whole list.
 */
package android.support.v7.b;

public final class e
{
    /**
     * Values are neither ascending nor consecutive in name order: this field holds 2131427341
     * while the next one down holds 2131427329, twelve lower.
     */
    public static final int abc_action_bar_content_inset_material = 2131427341;
    public static final int abc_action_bar_default_height_material = 2131427329;
    public static final int abc_action_bar_default_padding_end_material = 2131427342;
    public static final int abc_action_bar_default_padding_start_material = 2131427343;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131427354;
    public static final int abc_action_bar_overflow_padding_end_material = 2131427355;
    public static final int abc_action_bar_overflow_padding_start_material = 2131427356;
    public static final int abc_action_bar_progress_bar_size = 2131427330;
    public static final int abc_action_bar_stacked_max_height = 2131427357;
    public static final int abc_action_bar_stacked_tab_max_width = 2131427358;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427359;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131427360;
    public static final int abc_action_button_min_height_material = 2131427361;
    public static final int abc_action_button_min_width_material = 2131427362;
    public static final int abc_action_button_min_width_overflow_material = 2131427363;
    /**
     * The smallest value in the table; every other field is larger, from 2131427329 for
     * abc_action_bar_default_height_material up to 2131427440 at the end of the list.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131427328;
    public static final int abc_button_inset_horizontal_material = 2131427364;
    public static final int abc_button_inset_vertical_material = 2131427365;
    public static final int abc_button_padding_horizontal_material = 2131427366;
    public static final int abc_button_padding_vertical_material = 2131427367;
    public static final int abc_config_prefDialogWidth = 2131427333;
    public static final int abc_control_corner_material = 2131427368;
    public static final int abc_control_inset_material = 2131427369;
    public static final int abc_control_padding_material = 2131427370;
    public static final int abc_dialog_fixed_height_major = 2131427334;
    public static final int abc_dialog_fixed_height_minor = 2131427335;
    public static final int abc_dialog_fixed_width_major = 2131427336;
    public static final int abc_dialog_fixed_width_minor = 2131427337;
    public static final int abc_dialog_list_padding_vertical_material = 2131427371;
    public static final int abc_dialog_min_width_major = 2131427338;
    public static final int abc_dialog_min_width_minor = 2131427339;
    public static final int abc_dialog_padding_material = 2131427372;
    public static final int abc_dialog_padding_top_material = 2131427373;
    public static final int abc_disabled_alpha_material_dark = 2131427374;
    public static final int abc_disabled_alpha_material_light = 2131427375;
    public static final int abc_dropdownitem_icon_width = 2131427376;
    public static final int abc_dropdownitem_text_padding_left = 2131427377;
    public static final int abc_dropdownitem_text_padding_right = 2131427378;
    public static final int abc_edit_text_inset_bottom_material = 2131427379;
    public static final int abc_edit_text_inset_horizontal_material = 2131427380;
    public static final int abc_edit_text_inset_top_material = 2131427381;
    public static final int abc_floating_window_z = 2131427382;
    public static final int abc_list_item_padding_horizontal_material = 2131427383;
    public static final int abc_panel_menu_list_width = 2131427384;
    public static final int abc_search_view_preferred_width = 2131427385;
    public static final int abc_search_view_text_min_width = 2131427340;
    public static final int abc_seekbar_track_background_height_material = 2131427386;
    public static final int abc_seekbar_track_progress_height_material = 2131427387;
    public static final int abc_select_dialog_padding_start_material = 2131427388;
    /**
     * Sits alone at 2131427352: the abc_ values fill 2131427328 to 2131427343 with no gap, then
     * this one, then 2131427354 to 2131427403 with no gap, leaving 2131427344 to 2131427351 and
     * 2131427353 unused by this table.
     */
    public static final int abc_switch_padding = 2131427352;
    public static final int abc_text_size_body_1_material = 2131427389;
    public static final int abc_text_size_body_2_material = 2131427390;
    public static final int abc_text_size_button_material = 2131427391;
    public static final int abc_text_size_caption_material = 2131427392;
    public static final int abc_text_size_display_1_material = 2131427393;
    public static final int abc_text_size_display_2_material = 2131427394;
    public static final int abc_text_size_display_3_material = 2131427395;
    public static final int abc_text_size_display_4_material = 2131427396;
    public static final int abc_text_size_headline_material = 2131427397;
    public static final int abc_text_size_large_material = 2131427398;
    public static final int abc_text_size_medium_material = 2131427399;
    public static final int abc_text_size_menu_material = 2131427400;
    public static final int abc_text_size_small_material = 2131427401;
    public static final int abc_text_size_subhead_material = 2131427402;
    /**
     * These two toolbar text sizes take 2131427331 and 2131427332, so they sit in the low run
     * rather than beside abc_text_size_title_material at 2131427403.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131427331;
    public static final int abc_text_size_title_material = 2131427403;
    public static final int abc_text_size_title_material_toolbar = 2131427332;
    /**
     * From here the names lack the abc_ prefix and the values jump past 2131427403 to 2131427429
     * and above, with gaps: 2131427431 and 2131427435 to 2131427437 are not used.
     */
    public static final int disabled_alpha_material_dark = 2131427429;
    public static final int disabled_alpha_material_light = 2131427430;
    public static final int highlight_alpha_material_colored = 2131427432;
    public static final int highlight_alpha_material_dark = 2131427433;
    public static final int highlight_alpha_material_light = 2131427434;
    /**
     * The last three form a run of their own, 2131427438 to 2131427440, the largest values in the
     * table.
     */
    public static final int notification_large_icon_height = 2131427438;
    public static final int notification_large_icon_width = 2131427439;
    public static final int notification_subtext_size = 2131427440;
}
