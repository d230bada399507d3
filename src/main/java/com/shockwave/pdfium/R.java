package com.shockwave.pdfium;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int font = 2130968954;
        public static final int fontProviderAuthority = 2130968956;
        public static final int fontProviderCerts = 2130968957;
        public static final int fontProviderFetchStrategy = 2130968958;
        public static final int fontProviderFetchTimeout = 2130968959;
        public static final int fontProviderPackage = 2130968960;
        public static final int fontProviderQuery = 2130968961;
        public static final int fontStyle = 2130968963;
        public static final int fontWeight = 2130968965;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099976;
        public static final int notification_icon_bg_color = 2131099977;
        public static final int notification_material_background_media_default_color = 2131099978;
        public static final int primary_text_default_material_dark = 2131100008;
        public static final int ripple_material_light = 2131100020;
        public static final int secondary_text_default_material_dark = 2131100026;
        public static final int secondary_text_default_material_light = 2131100027;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165336;
        public static final int compat_button_inset_vertical_material = 2131165337;
        public static final int compat_button_padding_horizontal_material = 2131165338;
        public static final int compat_button_padding_vertical_material = 2131165339;
        public static final int compat_control_corner_material = 2131165340;
        public static final int notification_action_icon_size = 2131165623;
        public static final int notification_action_text_size = 2131165624;
        public static final int notification_big_circle_margin = 2131165625;
        public static final int notification_content_margin_start = 2131165626;
        public static final int notification_large_icon_height = 2131165627;
        public static final int notification_large_icon_width = 2131165628;
        public static final int notification_main_column_padding_top = 2131165629;
        public static final int notification_media_narrow_margin = 2131165630;
        public static final int notification_right_icon_size = 2131165631;
        public static final int notification_right_side_padding_top = 2131165632;
        public static final int notification_small_icon_background_padding = 2131165633;
        public static final int notification_small_icon_size_as_large = 2131165634;
        public static final int notification_subtext_size = 2131165635;
        public static final int notification_top_pad = 2131165636;
        public static final int notification_top_pad_large_text = 2131165637;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231145;
        public static final int notification_bg = 2131231146;
        public static final int notification_bg_low = 2131231147;
        public static final int notification_bg_low_normal = 2131231148;
        public static final int notification_bg_low_pressed = 2131231149;
        public static final int notification_bg_normal = 2131231150;
        public static final int notification_bg_normal_pressed = 2131231151;
        public static final int notification_icon_background = 2131231152;
        public static final int notification_template_icon_bg = 2131231153;
        public static final int notification_template_icon_low_bg = 2131231154;
        public static final int notification_tile_bg = 2131231155;
        public static final int notify_panel_notification_icon_bg = 2131231156;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296311;
        public static final int action_container = 2131296319;
        public static final int action_divider = 2131296321;
        public static final int action_image = 2131296322;
        public static final int action_text = 2131296328;
        public static final int actions = 2131296329;
        public static final int async = 2131296364;
        public static final int blocking = 2131296391;
        public static final int cancel_action = 2131296420;
        public static final int chronometer = 2131296520;
        public static final int end_padder = 2131296588;
        public static final int forever = 2131296753;
        public static final int icon = 2131296782;
        public static final int icon_group = 2131296783;
        public static final int info = 2131296820;
        public static final int italic = 2131296825;
        public static final int line1 = 2131297022;
        public static final int line3 = 2131297023;
        public static final int media_actions = 2131297390;
        public static final int normal = 2131297490;
        public static final int notification_background = 2131297491;
        public static final int notification_main_column = 2131297492;
        public static final int notification_main_column_container = 2131297493;
        public static final int right_icon = 2131297599;
        public static final int right_side = 2131297600;
        public static final int status_bar_latest_event_content = 2131297782;
        public static final int text = 2131297812;
        public static final int text2 = 2131297813;
        public static final int time = 2131297832;
        public static final int title = 2131297834;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361798;
        public static final int status_bar_notification_info_maxnum = 2131361814;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493336;
        public static final int notification_action_tombstone = 2131493337;
        public static final int notification_media_action = 2131493338;
        public static final int notification_media_cancel_action = 2131493339;
        public static final int notification_template_big_media = 2131493340;
        public static final int notification_template_big_media_custom = 2131493341;
        public static final int notification_template_big_media_narrow = 2131493342;
        public static final int notification_template_big_media_narrow_custom = 2131493343;
        public static final int notification_template_custom_big = 2131493344;
        public static final int notification_template_icon_group = 2131493345;
        public static final int notification_template_lines_media = 2131493346;
        public static final int notification_template_media = 2131493347;
        public static final int notification_template_media_custom = 2131493348;
        public static final int notification_template_part_chronometer = 2131493349;
        public static final int notification_template_part_time = 2131493350;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131820915;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886448;
        public static final int TextAppearance_Compat_Notification_Info = 2131886449;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886450;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886451;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886452;
        public static final int TextAppearance_Compat_Notification_Media = 2131886453;
        public static final int TextAppearance_Compat_Notification_Time = 2131886454;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886455;
        public static final int TextAppearance_Compat_Notification_Title = 2131886456;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886457;
        public static final int Widget_Compat_NotificationActionContainer = 2131886690;
        public static final int Widget_Compat_NotificationActionText = 2131886691;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_ttcIndex = 9;

        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * <p>This symbol is the offset where the {@link com.shockwave.pdfium.R.attr#fontProviderSystemFontFamily}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        /**
         * Attributes that can be used with a FontFamily.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderAuthority scaq.com.xiaoanjian_android:fontProviderAuthority}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderCerts scaq.com.xiaoanjian_android:fontProviderCerts}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy scaq.com.xiaoanjian_android:fontProviderFetchStrategy}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout scaq.com.xiaoanjian_android:fontProviderFetchTimeout}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderPackage scaq.com.xiaoanjian_android:fontProviderPackage}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderQuery scaq.com.xiaoanjian_android:fontProviderQuery}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderSystemFontFamily scaq.com.xiaoanjian_android:fontProviderSystemFontFamily}</code></td><td></td></tr>
         * </table>
         *
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         * @see #FontFamily_fontProviderSystemFontFamily
         */
        public static final int[] FontFamily = {
                0x7f04017c, 0x7f04017d, 0x7f04017e, 0x7f04017f,
                0x7f040180, 0x7f040181, 0x7f040182
        };
        /**
         * Attributes that can be used with a FontFamilyFont.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_font scaq.com.xiaoanjian_android:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontStyle scaq.com.xiaoanjian_android:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontVariationSettings scaq.com.xiaoanjian_android:fontVariationSettings}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontWeight scaq.com.xiaoanjian_android:fontWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_ttcIndex scaq.com.xiaoanjian_android:ttcIndex}</code></td><td></td></tr>
         * </table>
         *
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontVariationSettings
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_android_ttcIndex
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontVariationSettings
         * @see #FontFamilyFont_fontWeight
         * @see #FontFamilyFont_ttcIndex
         */
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f04017a, 0x7f040183, 0x7f040184,
                0x7f040185, 0x7f040453
        };

        private styleable() {
        }
    }
}
