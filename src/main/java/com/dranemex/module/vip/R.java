package com.dranemex.module.vip;

/**
 * Application's resource identifiers
 */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}
    
    public static final int abc_fade_in = 0x7f010000; 
    public static final int abc_fade_out = 0x7f010001; 
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002; 
    public static final int abc_popup_enter = 0x7f010003; 
    public static final int abc_popup_exit = 0x7f010004; 
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005; 
    public static final int abc_slide_in_bottom = 0x7f010006; 
    public static final int abc_slide_in_top = 0x7f010007; 
    public static final int abc_slide_out_bottom = 0x7f010008; 
    public static final int abc_slide_out_top = 0x7f010009; 
    public static final int abc_tooltip_enter = 0x7f01000a; 
    public static final int abc_tooltip_exit = 0x7f01000b; 
    public static final int anim_btn_heartbeat = 0x7f01000c; 
    public static final int animation_stay = 0x7f01000d; 
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000e; 
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000f; 
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010010; 
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010011; 
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010012; 
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010013; 
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010014; 
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010015; 
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010016; 
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010017; 
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010018; 
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010019; 
    public static final int bullet_bottom_dialog_enter = 0x7f01001a; 
    public static final int bullet_bottom_dialog_exit = 0x7f01001b; 
    public static final int cj_pay_activity_add_in_animation = 0x7f01001c; 
    public static final int cj_pay_activity_fade_in_animation = 0x7f01001d; 
    public static final int cj_pay_activity_fade_out_animation = 0x7f01001e; 
    public static final int cj_pay_activity_remove_out_animation = 0x7f01001f; 
    public static final int cj_pay_expo_easeout_interpolator = 0x7f010020; 
    public static final int cj_pay_fragment_down_out_animation = 0x7f010021; 
    public static final int cj_pay_fragment_up_in_animation = 0x7f010022; 
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f010023; 
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010024; 
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010025; 
    public static final int cj_pay_slide_right_in = 0x7f010026; 
    public static final int design_bottom_sheet_slide_in = 0x7f010029; 
    public static final int design_bottom_sheet_slide_out = 0x7f01002a; 
    public static final int design_snackbar_in = 0x7f01002b; 
    public static final int design_snackbar_out = 0x7f01002c; 
    public static final int ec_alpha_in = 0x7f01002d; 
    public static final int ec_alpha_out = 0x7f01002e; 
    public static final int ec_base_enter = 0x7f01002f; 
    public static final int ec_base_exit = 0x7f010030; 
    public static final int ec_bottom_in = 0x7f010031; 
    public static final int ec_bottom_out = 0x7f010032; 
    public static final int ec_commerce_activity_in = 0x7f010033; 
    public static final int ec_commerce_activity_out = 0x7f010034; 
    public static final int ec_commerce_pre_out = 0x7f010035; 
    public static final int ec_pop_bottom_in = 0x7f010036; 
    public static final int ec_pop_bottom_out = 0x7f010037; 
    public static final int ec_pop_slide_in = 0x7f010038; 
    public static final int ec_pop_slide_out = 0x7f010039; 
    public static final int ec_slide_in = 0x7f01003a; 
    public static final int ec_slide_out = 0x7f01003b; 
    public static final int ec_zoom_in = 0x7f01003c; 
    public static final int ec_zoom_out = 0x7f01003d; 
    public static final int ecommerce_activity_in = 0x7f01003e; 
    public static final int ecommerce_activity_out = 0x7f01003f; 
    public static final int ecommerce_pre_out = 0x7f010040; 
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010043; 
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010044; 
    public static final int mtrl_card_lowers_interpolator = 0x7f010045; 
    public static final int public_bottom_to_center = 0x7f01004e; 
    public static final int public_center_to_bottom = 0x7f01004f; 
    public static final int public_dialog_enter = 0x7f010050; 
    public static final int public_dialog_exit = 0x7f010051; 
    public static final int public_no_anim = 0x7f010052; 
    public static final int public_slide_anim_delay_180 = 0x7f010053; 
    public static final int public_slide_in_from_right = 0x7f010054; 
    public static final int public_slide_out_to_right = 0x7f010055; 
    public static final int public_translate_center_to_left = 0x7f010056; 
    public static final int public_translate_center_to_right = 0x7f010057; 
    public static final int public_translate_left_to_center = 0x7f010058; 
    public static final int public_translate_right_to_center = 0x7f010059; 
    public static final int shopping_popup_fade_in = 0x7f01005d; 
    public static final int shopping_popup_fade_out = 0x7f01005e; 
    public static final int slide_anim_delay_180 = 0x7f01005f; 
    public static final int slide_in_from_bottom = 0x7f010060; 
    public static final int slide_in_from_right = 0x7f010061; 
    public static final int slide_right_in = 0x7f010063; 
    public static final int slide_up = 0x7f010064; 
    public static final int ttlive_alpha_in = 0x7f010065; 
    public static final int ttlive_alpha_out = 0x7f010066; 
    public static final int ttlive_dialog_popup_enter = 0x7f010067; 
    public static final int ttlive_dialog_popup_exit = 0x7f010068; 
    public static final int ttlive_popup_enter = 0x7f010069; 
    public static final int ttlive_popup_exit = 0x7f01006a; 
    public static final int ttlive_slide_in_bottom = 0x7f01006b; 
    public static final int ttlive_slide_in_bottom_fast = 0x7f01006c; 
    public static final int ttlive_slide_in_bottom_normal = 0x7f01006d; 
    public static final int ttlive_slide_in_left = 0x7f01006e; 
    public static final int ttlive_slide_in_right = 0x7f01006f; 
    public static final int ttlive_slide_in_top = 0x7f010070; 
    public static final int ttlive_slide_out_bottom = 0x7f010071; 
    public static final int ttlive_slide_out_bottom_fast = 0x7f010072; 
    public static final int ttlive_slide_out_bottom_normal = 0x7f010073; 
    public static final int ttlive_slide_out_left = 0x7f010074; 
    public static final int ttlive_slide_out_right = 0x7f010075; 
    public static final int ttlive_slide_out_top = 0x7f010076; 
  }

  public static final class color {
    private color() {}

    public static final int public_black = com.garmedex.frame.app.R.color.public_black;
    public static final int public_transparent_80 = com.garmedex.frame.app.R.color.public_transparent_80;
  }

  public static final class drawable {
    private drawable() {}

    public static final int vip_checkbox_unchecked = com.garmedex.frame.app.R.drawable.vip_checkbox_unchecked;
    public static final int vip_garbage_checkbox_checked = com.garmedex.frame.app.R.drawable.vip_garbage_checkbox_checked;
  }

  public static final class id {
    private id() {}

    public static final int easypay_pay_button = com.garmedex.frame.app.R.id.easypay_pay_button;
    public static final int easypay_relativeLayout_mian = com.garmedex.frame.app.R.id.easypay_relativeLayout_mian;
    public static final int easypay_tip_textView = com.garmedex.frame.app.R.id.easypay_tip_textView;
    public static final int easypay_tv_cancel = com.garmedex.frame.app.R.id.easypay_tv_cancel;
    public static final int easypay_tv_confirm = com.garmedex.frame.app.R.id.easypay_tv_confirm;
    public static final int easypay_vip_package_free_txt = com.garmedex.frame.app.R.id.easypay_vip_package_free_txt;
    public static final int easypay_vip_package_num = com.garmedex.frame.app.R.id.easypay_vip_package_num;
    public static final int easypay_vip_package_relativeLayout = com.garmedex.frame.app.R.id.easypay_vip_package_relativeLayout;
    public static final int easypay_vip_package_title = com.garmedex.frame.app.R.id.easypay_vip_package_title;
    public static final int easypay_vip_package_yj_title = com.garmedex.frame.app.R.id.easypay_vip_package_yj_title;
    public static final int easypay_vip_success_bot_msg = com.garmedex.frame.app.R.id.easypay_vip_success_bot_msg;
    public static final int easypay_vip_success_button = com.garmedex.frame.app.R.id.easypay_vip_success_button;
    public static final int easypay_vip_success_top_close_imageView = com.garmedex.frame.app.R.id.easypay_vip_success_top_close_imageView;
    public static final int easypay_vip_success_top_close_linearLayout = com.garmedex.frame.app.R.id.easypay_vip_success_top_close_linearLayout;
    public static final int easypay_vip_successt_x0 = com.garmedex.frame.app.R.id.easypay_vip_successt_x0;
    public static final int easypay_vip_successt_x1 = com.garmedex.frame.app.R.id.easypay_vip_successt_x1;
    public static final int easypay_vip_successt_x2 = com.garmedex.frame.app.R.id.easypay_vip_successt_x2;
    public static final int easypay_vip_successt_x3 = com.garmedex.frame.app.R.id.easypay_vip_successt_x3;
    public static final int easypay_vip_tv_cancel = com.garmedex.frame.app.R.id.easypay_vip_tv_cancel;
    public static final int easypay_vip_tv_confirm = com.garmedex.frame.app.R.id.easypay_vip_tv_confirm;
    public static final int easypay_vip_tv_title = com.garmedex.frame.app.R.id.easypay_vip_tv_title;
    public static final int easypay_wx_pay_linearLayout = com.garmedex.frame.app.R.id.easypay_wx_pay_linearLayout;
    public static final int easypay_wx_pay_select_ico = com.garmedex.frame.app.R.id.easypay_wx_pay_select_ico;
    public static final int easypay_zfb_pay_linearLayout = com.garmedex.frame.app.R.id.easypay_zfb_pay_linearLayout;
    public static final int easypay_zfb_pay_select_ico = com.garmedex.frame.app.R.id.easypay_zfb_pay_select_ico;
    public static final int vip_freepopup_info_tv = com.garmedex.frame.app.R.id.vip_freepopup_info_tv;
    public static final int vip_freepopup_main_linearLayout = com.garmedex.frame.app.R.id.vip_freepopup_main_linearLayout;
    public static final int vip_freepopup_title_tv = com.garmedex.frame.app.R.id.vip_freepopup_title_tv;
    public static final int vip_freepopup_top_close = com.garmedex.frame.app.R.id.vip_freepopup_top_close;
    public static final int vip_pay_loading_lottieAnimationView = com.garmedex.frame.app.R.id.vip_pay_loading_lottieAnimationView;
    public static final int vip_purchase_close = com.garmedex.frame.app.R.id.vip_purchase_close;
    public static final int vip_purchase_packages = com.garmedex.frame.app.R.id.vip_purchase_packages;
    public static final int vip_purchase_pay_button = com.garmedex.frame.app.R.id.vip_purchase_pay_button;
    public static final int vip_purchase_pay_type = com.garmedex.frame.app.R.id.vip_purchase_pay_type;
    public static final int vip_purchase_title = com.garmedex.frame.app.R.id.vip_purchase_title;
    public static final int vip_purchase_zfb = com.garmedex.frame.app.R.id.vip_purchase_zfb;
  }

  public static final class layout {
    private layout() {}

    public static final int easypay_signing_dialog = com.garmedex.frame.app.R.layout.easypay_signing_dialog;
    public static final int easypay_vip_for_repair_speed_activity = com.garmedex.frame.app.R.layout.easypay_vip_for_repair_speed_activity;
    public static final int easypay_vip_for_repair_succsee_activity = com.garmedex.frame.app.R.layout.easypay_vip_for_repair_succsee_activity;
    public static final int easypay_vip_purchase_activity = com.garmedex.frame.app.R.layout.easypay_vip_purchase_activity;
    public static final int easypay_vip_succsee_activity = com.garmedex.frame.app.R.layout.easypay_vip_succsee_activity;
    public static final int easypay_vipagreement_dialog = com.garmedex.frame.app.R.layout.easypay_vipagreement_dialog;
    public static final int easypay_wx_custom_service_activity = com.garmedex.frame.app.R.layout.easypay_wx_custom_service_activity;
    public static final int vip_free_dialog = com.garmedex.frame.app.R.layout.vip_free_dialog;
  }

  public static final class string {
    private string() {}

    public static final int frame_str_title_two = com.garmedex.frame.app.R.string.frame_str_title_two;
    public static final int vip_purchase_coupon = com.garmedex.frame.app.R.string.vip_purchase_coupon;
    public static final int vip_purchase_recovery = com.garmedex.frame.app.R.string.vip_purchase_recovery;
    public static final int vip_purchase_repair = com.garmedex.frame.app.R.string.vip_purchase_repair;
    public static final int vip_str_title_two = com.garmedex.frame.app.R.string.vip_str_title_two;
    public static final int vip_wx_app_id = com.garmedex.frame.app.R.string.vip_wx_app_id;
    public static final int vip_wx_corp_id = com.garmedex.frame.app.R.string.vip_wx_corp_id;
    public static final int vip_wx_not_installed = com.garmedex.frame.app.R.string.vip_wx_not_installed;
    public static final int vip_wx_service_url_1 = com.garmedex.frame.app.R.string.vip_wx_service_url_1;
    public static final int vip_wx_service_url_2 = com.garmedex.frame.app.R.string.vip_wx_service_url_2;
  }
}
