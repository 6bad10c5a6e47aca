/*
 * Publishes a flat table of named int constants that other code reads by name instead of repeating
 * the raw numbers. Every member is a public static final int, so nothing changes after class
 * initialization and callers need no set order of calls. Most entries carry their value in the
 * declaration, which makes them compile-time constants. The two entries near the middle,
 * ic_success and ic_un_succesful, are declared without a value and get it in the static
 * initializer at the end. Read top to bottom, the values rise strictly while the names run in
 * alphabetical order beside them.
 */
package com.solnonia.minkspayaepslibrary;

/**
 * The class is final and declares only static fields, so it cannot be subclassed and no field
 * needs an instance; with no constructor written, javac supplies a default one.
 */
public final class DrawableResourceIds {
    /**
     * This initializer is a constant expression, so javac copies 2131230727 into every class that
     * reads aadhar_card_back. Changing any value of this kind therefore means recompiling those
     * readers too, or they keep the old number. The same holds for each field here that is given
     * its value on its own line.
     */
    public static final int aadhar_card_back = 2131230727;
    public static final int aadhar_card_front = 2131230728;
    public static final int aadhar_card_full = 2131230729;
    /**
     * From aadhar_card_back through abc_vector_test the values step by exactly one per line. For
     * example, abc_ab_share_pack_mtrl_alpha is 2131230730, three past aadhar_card_back at
     * 2131230727, matching its place three lines further down.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230730;
    public static final int abc_action_bar_item_background_material = 2131230731;
    public static final int abc_btn_borderless_material = 2131230732;
    public static final int abc_btn_check_material = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
    public static final int abc_btn_colored_material = 2131230736;
    public static final int abc_btn_default_mtrl_shape = 2131230737;
    public static final int abc_btn_radio_material = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_star_black_16dp = 2131230761;
    public static final int abc_ic_star_black_36dp = 2131230762;
    public static final int abc_ic_star_black_48dp = 2131230763;
    public static final int abc_ic_star_half_black_16dp = 2131230764;
    public static final int abc_ic_star_half_black_36dp = 2131230765;
    public static final int abc_ic_star_half_black_48dp = 2131230766;
    public static final int abc_ic_voice_search_api_material = 2131230767;
    public static final int abc_item_background_holo_dark = 2131230768;
    public static final int abc_item_background_holo_light = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The sequence has gaps: apay_icon is 2131230816 while the line before holds 2131230812, so
     * 2131230813 through 2131230815 are skipped. Later jumps, such as 2131230876 to 2131230888,
     * skip more, so one constant cannot be worked out by adding an offset to another.
     */
    public static final int apay_icon = 2131230816;
    public static final int avd_hide_password = 2131230817;
    public static final int avd_show_password = 2131230818;
    public static final int be_icon = 2131230820;
    public static final int btn_bg = 2131230830;
    public static final int btn_default = 2131230831;
    public static final int btn_pressed = 2131230832;
    public static final int cancle_icon = 2131230844;
    public static final int cd_icon = 2131230845;
    public static final int cw_icon = 2131230869;
    public static final int design_bottom_navigation_item_background = 2131230870;
    public static final int design_fab_background = 2131230871;
    public static final int design_ic_visibility = 2131230872;
    public static final int design_ic_visibility_off = 2131230873;
    public static final int design_password_eye = 2131230874;
    public static final int design_snackbar_background = 2131230875;
    public static final int dialog = 2131230876;
    public static final int go = 2131230888;
    public static final int ic_launcher = 2131230932;
    public static final int ic_launcher_round = 2131230934;
    public static final int ic_pending = 2131230942;
    /**
     * ic_success is a blank final, with no initializer here and one assignment in the static block
     * below. That makes it not a compile-time constant, so readers load its value at run time
     * instead of inlining it. Unlike the fields around it, it also cannot serve as a case label in
     * a switch.
     */
    public static final int ic_success;
    /**
     * Like ic_success, its value is fixed in the static block; javac rejects the class if that
     * block leaves it unassigned or assigns it twice.
     */
    public static final int ic_un_succesful;
    /**
     * Counting the two static-block values, the order still rises here: ic_pending 2131230942,
     * ic_success 2131230958, ic_un_succesful 2131230961, then merchant_box 2131231000.
     */
    public static final int merchant_box = 2131231000;
    public static final int merchant_box_new = 2131231001;
    public static final int navigation_empty_icon = 2131231009;
    public static final int notification_action_background = 2131231011;
    public static final int notification_bg = 2131231012;
    public static final int notification_bg_low = 2131231013;
    public static final int notification_bg_low_normal = 2131231014;
    public static final int notification_bg_low_pressed = 2131231015;
    public static final int notification_bg_normal = 2131231016;
    public static final int notification_bg_normal_pressed = 2131231017;
    public static final int notification_icon_background = 2131231018;
    public static final int notification_template_icon_bg = 2131231019;
    public static final int notification_template_icon_low_bg = 2131231020;
    public static final int notification_tile_bg = 2131231021;
    public static final int notify_panel_notification_icon_bg = 2131231022;
    public static final int right_icon = 2131231031;
    public static final int rnd_logo = 2131231032;
    /**
     * The segment_radio entries keep name order and value order paired. Their values are
     * consecutive, from 2131231039 at segment_radio_grey_left to 2131231056 at
     * segment_radio_white_right_focus, eighteen entries in all.
     */
    public static final int segment_radio_grey_left = 2131231039;
    public static final int segment_radio_grey_left_focus = 2131231040;
    public static final int segment_radio_grey_left_press = 2131231041;
    public static final int segment_radio_grey_middle = 2131231042;
    public static final int segment_radio_grey_middle_focus = 2131231043;
    public static final int segment_radio_grey_middle_press = 2131231044;
    public static final int segment_radio_grey_right = 2131231045;
    public static final int segment_radio_grey_right_focus = 2131231046;
    public static final int segment_radio_grey_right_press = 2131231047;
    public static final int segment_radio_left = 2131231048;
    public static final int segment_radio_middle = 2131231049;
    public static final int segment_radio_right = 2131231050;
    public static final int segment_radio_white_left = 2131231051;
    public static final int segment_radio_white_left_focus = 2131231052;
    public static final int segment_radio_white_middle = 2131231053;
    public static final int segment_radio_white_middle_focus = 2131231054;
    public static final int segment_radio_white_right = 2131231055;
    public static final int segment_radio_white_right_focus = 2131231056;
    public static final int tooltip_frame_dark = 2131231081;
    public static final int tooltip_frame_light = 2131231082;
    public static final int upi_icon = 2131231086;
    public static final int upi_pending = 2131231087;
    public static final int validated = 2131231089;
    public static final int voter_id_back = 2131231094;
    /**
     * This is the last and largest value in the table, 2131231095, which stays below
     * Integer.MAX_VALUE of 2147483647, so every value here is a positive int.
     */
    public static final int voter_id_front = 2131231095;

    static {
        // Runs once during class initialization. Reading ic_success or ic_un_succesful triggers
        // that initialization, while reading the inlined constants does not, because their values
        // already sit in the reading class. The value 2131230958 keeps ic_success between
        // ic_pending and merchant_box in the rising order.
        ic_success = 2131230958;
        // Sets 2131230961, three above ic_success. Neither assignment reads the other, so the
        // order of these two lines has no effect on either value.
        ic_un_succesful = 2131230961;
    }
}
