/*
 * Maps animation resource names to int identifiers, so code can refer to an animation by a field
 * instead of a raw number. Every field is public, static and final, and the class only holds
 * values, with no behaviour. Most fields are compile-time constants, which Java copies into each
 * class that reads them. Four picker fields are instead set in a static block, so reading them
 * goes through the field at run time and makes this class initialize.
 */
package com.dranemex.imagepicker;

public final class R$anim
{
    /**
     * Values rise by one in declaration order wherever no gap appears, so abc_fade_in is
     * 2130771968 and abc_fade_out is 2130771969. Because these are constant expressions, a caller
     * compiled against one value keeps that copied number until it is rebuilt.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * anim_btn_heartbeat is 2130771980, which follows abc_tooltip_exit at 2130771979 with no gap.
     */
    public static final int anim_btn_heartbeat = 2130771980;
    public static final int animation_stay = 2130771981;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771982;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771983;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771993;
    public static final int bullet_bottom_dialog_enter = 2130771994;
    public static final int bullet_bottom_dialog_exit = 2130771995;
    public static final int cj_pay_activity_add_in_animation = 2130771996;
    public static final int cj_pay_activity_fade_in_animation = 2130771997;
    public static final int cj_pay_activity_fade_out_animation = 2130771998;
    public static final int cj_pay_activity_remove_out_animation = 2130771999;
    public static final int cj_pay_expo_easeout_interpolator = 2130772000;
    public static final int cj_pay_fragment_down_out_animation = 2130772001;
    public static final int cj_pay_fragment_up_in_animation = 2130772002;
    public static final int cj_pay_quadratic_easein_interpolator = 2130772003;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772004;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772005;
    public static final int cj_pay_slide_right_in = 2130772006;
    /**
     * The numbering jumps from 2130772006 to 2130772009, so no field here holds 2130772007 or
     * 2130772008, and looking up either number in this class finds no name.
     */
    public static final int design_bottom_sheet_slide_in = 2130772009;
    public static final int design_bottom_sheet_slide_out = 2130772010;
    public static final int design_snackbar_in = 2130772011;
    public static final int design_snackbar_out = 2130772012;
    public static final int ec_alpha_in = 2130772013;
    public static final int ec_alpha_out = 2130772014;
    public static final int ec_base_enter = 2130772015;
    public static final int ec_base_exit = 2130772016;
    public static final int ec_bottom_in = 2130772017;
    public static final int ec_bottom_out = 2130772018;
    public static final int ec_commerce_activity_in = 2130772019;
    public static final int ec_commerce_activity_out = 2130772020;
    public static final int ec_commerce_pre_out = 2130772021;
    public static final int ec_pop_bottom_in = 2130772022;
    public static final int ec_pop_bottom_out = 2130772023;
    public static final int ec_pop_slide_in = 2130772024;
    public static final int ec_pop_slide_out = 2130772025;
    public static final int ec_slide_in = 2130772026;
    public static final int ec_slide_out = 2130772027;
    public static final int ec_zoom_in = 2130772028;
    public static final int ec_zoom_out = 2130772029;
    public static final int ecommerce_activity_in = 2130772030;
    public static final int ecommerce_activity_out = 2130772031;
    public static final int ecommerce_pre_out = 2130772032;
    /**
     * Another gap follows ecommerce_pre_out at 2130772032, so 2130772033 and 2130772034 have no
     * field here.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772035;
    public static final int mtrl_bottom_sheet_slide_out = 2130772036;
    public static final int mtrl_card_lowers_interpolator = 2130772037;
    /**
     * The picker group fills 2130772038 to 2130772045 without a hole once the four values set in
     * the static block are counted: 38 and 39 here, 40 and 41 in the block, 42 and 43 below, then
     * 44 and 45 in the block.
     */
    public static final int picker_anim_in = 2130772038;
    public static final int picker_anim_up = 2130772039;
    /**
     * This is a blank final with no initializer, so its value comes only from the static block. It
     * is not a constant expression, so each read fetches the current field, and the first read
     * makes this class initialize.
     */
    public static final int picker_fade_in;
    public static final int picker_fade_out;
    /**
     * Resumes at 2130772042, directly after the two fade values that the static block assigns.
     */
    public static final int picker_hide2bottom = 2130772042;
    public static final int picker_show2bottom = 2130772043;
    /**
     * Also a blank final. Java requires the static block to assign it exactly once before
     * initialization ends, or the class will not compile.
     */
    public static final int picker_top_in;
    public static final int picker_top_out;
    /**
     * 2130772046 directly follows picker_top_out at 2130772045, so the sequence stays unbroken
     * into the public group.
     */
    public static final int public_bottom_to_center = 2130772046;
    public static final int public_center_to_bottom = 2130772047;
    public static final int public_dialog_enter = 2130772048;
    public static final int public_dialog_exit = 2130772049;
    public static final int public_no_anim = 2130772050;
    public static final int public_slide_anim_delay_180 = 2130772051;
    public static final int public_slide_in_from_right = 2130772052;
    public static final int public_slide_out_to_right = 2130772053;
    public static final int public_translate_center_to_left = 2130772054;
    public static final int public_translate_center_to_right = 2130772055;
    public static final int public_translate_left_to_center = 2130772056;
    public static final int public_translate_right_to_center = 2130772057;
    /**
     * The numbering skips from 2130772057 to 2130772061, leaving 2130772058 through 2130772060
     * without a name here.
     */
    public static final int shopping_popup_fade_in = 2130772061;
    public static final int shopping_popup_fade_out = 2130772062;
    public static final int slide_anim_delay_180 = 2130772063;
    public static final int slide_in_from_bottom = 2130772064;
    public static final int slide_in_from_right = 2130772065;
    /**
     * slide_right_in at 2130772067 skips 2130772066, which has no field in this class.
     */
    public static final int slide_right_in = 2130772067;
    public static final int slide_up = 2130772068;
    public static final int ttlive_alpha_in = 2130772069;
    public static final int ttlive_alpha_out = 2130772070;
    public static final int ttlive_dialog_popup_enter = 2130772071;
    public static final int ttlive_dialog_popup_exit = 2130772072;
    public static final int ttlive_popup_enter = 2130772073;
    public static final int ttlive_popup_exit = 2130772074;
    public static final int ttlive_slide_in_bottom = 2130772075;
    public static final int ttlive_slide_in_bottom_fast = 2130772076;
    public static final int ttlive_slide_in_bottom_normal = 2130772077;
    public static final int ttlive_slide_in_left = 2130772078;
    public static final int ttlive_slide_in_right = 2130772079;
    public static final int ttlive_slide_in_top = 2130772080;
    public static final int ttlive_slide_out_bottom = 2130772081;
    public static final int ttlive_slide_out_bottom_fast = 2130772082;
    public static final int ttlive_slide_out_bottom_normal = 2130772083;
    public static final int ttlive_slide_out_left = 2130772084;
    public static final int ttlive_slide_out_right = 2130772085;
    /**
     * ttlive_slide_out_top at 2130772086 is the highest value in this class.
     */
    public static final int ttlive_slide_out_top = 2130772086;

    // Assigned at class init, so these are not compile-time constants
    static {
        // Assignment order does not matter here, because nothing reads these fields while the
        // block runs. Each of the four blank finals must be assigned exactly once, or compilation
        // fails.
        picker_fade_in = 2130772040;
        picker_fade_out = 2130772041;
        picker_top_in = 2130772044;
        picker_top_out = 2130772045;
    }
    
    /**
     * The private constructor means code outside this class cannot create an instance, so it
     * serves only as a holder for static fields.
     */
    private R$anim() {
        super();
    }
}
