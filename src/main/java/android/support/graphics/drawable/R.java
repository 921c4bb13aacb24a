package android.support.graphics.drawable;

public final class R {
    public static final class attr {
        public static final int font = 2130903155;
        public static final int fontProviderAuthority = 2130903157;
        public static final int fontProviderCerts = 2130903158;
        public static final int fontProviderFetchStrategy = 2130903159;
        public static final int fontProviderFetchTimeout = 2130903160;
        public static final int fontProviderPackage = 2130903161;
        public static final int fontProviderQuery = 2130903162;
        public static final int fontStyle = 2130903163;
        public static final int fontWeight = 2130903164;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034171;
        public static final int notification_icon_bg_color = 2131034172;
        public static final int ripple_material_light = 2131034183;
        public static final int secondary_text_default_material_light = 2131034185;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099722;
        public static final int compat_button_inset_vertical_material = 2131099723;
        public static final int compat_button_padding_horizontal_material = 2131099724;
        public static final int compat_button_padding_vertical_material = 2131099725;
        public static final int compat_control_corner_material = 2131099726;
        public static final int notification_action_icon_size = 2131099736;
        public static final int notification_action_text_size = 2131099737;
        public static final int notification_big_circle_margin = 2131099738;
        public static final int notification_content_margin_start = 2131099739;
        public static final int notification_large_icon_height = 2131099740;
        public static final int notification_large_icon_width = 2131099741;
        public static final int notification_main_column_padding_top = 2131099742;
        public static final int notification_media_narrow_margin = 2131099743;
        public static final int notification_right_icon_size = 2131099744;
        public static final int notification_right_side_padding_top = 2131099745;
        public static final int notification_small_icon_background_padding = 2131099746;
        public static final int notification_small_icon_size_as_large = 2131099747;
        public static final int notification_subtext_size = 2131099748;
        public static final int notification_top_pad = 2131099749;
        public static final int notification_top_pad_large_text = 2131099750;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165268;
        public static final int notification_bg = 2131165269;
        public static final int notification_bg_low = 2131165270;
        public static final int notification_bg_low_normal = 2131165271;
        public static final int notification_bg_low_pressed = 2131165272;
        public static final int notification_bg_normal = 2131165273;
        public static final int notification_bg_normal_pressed = 2131165274;
        public static final int notification_icon_background = 2131165275;
        public static final int notification_template_icon_bg = 2131165276;
        public static final int notification_template_icon_low_bg = 2131165277;
        public static final int notification_tile_bg = 2131165278;
        public static final int notify_panel_notification_icon_bg = 2131165279;
    }

    public static final class id {
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230746;
        public static final int actions = 2131230747;
        public static final int async = 2131230753;
        public static final int blocking = 2131230755;
        public static final int chronometer = 2131230762;
        public static final int forever = 2131230778;
        public static final int icon = 2131230782;
        public static final int icon_group = 2131230783;
        public static final int info = 2131230790;
        public static final int italic = 2131230791;
        public static final int line1 = 2131230792;
        public static final int line3 = 2131230793;
        public static final int normal = 2131230810;
        public static final int notification_background = 2131230811;
        public static final int notification_main_column = 2131230812;
        public static final int notification_main_column_container = 2131230813;
        public static final int right_icon = 2131230820;
        public static final int right_side = 2131230821;
        public static final int text = 2131230857;
        public static final int text2 = 2131230858;
        public static final int time = 2131230861;
        public static final int title = 2131230862;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296261;
    }

    public static final class layout {
        public static final int notification_action = 2131361827;
        public static final int notification_action_tombstone = 2131361828;
        public static final int notification_template_custom_big = 2131361835;
        public static final int notification_template_icon_group = 2131361836;
        public static final int notification_template_part_chronometer = 2131361840;
        public static final int notification_template_part_time = 2131361841;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131492951;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558650;
        public static final int TextAppearance_Compat_Notification_Info = 2131558651;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558653;
        public static final int TextAppearance_Compat_Notification_Time = 2131558656;
        public static final int TextAppearance_Compat_Notification_Title = 2131558658;
        public static final int Widget_Compat_NotificationActionContainer = 2131558764;
        public static final int Widget_Compat_NotificationActionText = 2131558765;
    }

    public static final class styleable {
        public static final int[] FontFamily = {
            2130903157,
            2130903158,
            2130903159,
            2130903160,
            2130903161,
            2130903162
        };

        public static final int[] FontFamilyFont = {
            2130903155,
            2130903163,
            2130903164
        };

        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
