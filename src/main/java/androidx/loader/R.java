package androidx.loader;

public final class R {

   private R() {}

   public static final class attr {
      public static int alpha = 2130968626;
      public static int font = 2130969168;
      public static int fontProviderAuthority = 2130969170;
      public static int fontProviderCerts = 2130969171;
      public static int fontProviderFetchStrategy = 2130969173;
      public static int fontProviderFetchTimeout = 2130969174;
      public static int fontProviderPackage = 2130969175;
      public static int fontProviderQuery = 2130969176;
      public static int fontStyle = 2130969178;
      public static int fontVariationSettings = 2130969179;
      public static int fontWeight = 2130969180;
      public static int ttcIndex = 2130970231;

      private attr() {}
   }

   public static final class color {
      public static int notification_action_color_filter = 2131100574;
      public static int notification_icon_bg_color = 2131100575;
      public static int ripple_material_light = 2131100637;
      public static int secondary_text_default_material_light = 2131100639;

      private color() {}
   }

   public static final class dimen {
      public static int compat_button_inset_horizontal_material = 2131165270;
      public static int compat_button_inset_vertical_material = 2131165271;
      public static int compat_button_padding_horizontal_material = 2131165272;
      public static int compat_button_padding_vertical_material = 2131165273;
      public static int compat_control_corner_material = 2131165274;
      public static int compat_notification_large_icon_max_height = 2131165275;
      public static int compat_notification_large_icon_max_width = 2131165276;
      public static int notification_action_icon_size = 2131166002;
      public static int notification_action_text_size = 2131166003;
      public static int notification_big_circle_margin = 2131166004;
      public static int notification_content_margin_start = 2131166005;
      public static int notification_large_icon_height = 2131166006;
      public static int notification_large_icon_width = 2131166007;
      public static int notification_main_column_padding_top = 2131166008;
      public static int notification_media_narrow_margin = 2131166009;
      public static int notification_right_icon_size = 2131166010;
      public static int notification_right_side_padding_top = 2131166011;
      public static int notification_small_icon_background_padding = 2131166012;
      public static int notification_small_icon_size_as_large = 2131166013;
      public static int notification_subtext_size = 2131166014;
      public static int notification_top_pad = 2131166015;
      public static int notification_top_pad_large_text = 2131166016;

      private dimen() {}
   }

   public static final class drawable {
      public static int notification_action_background = 2131231258;
      public static int notification_bg = 2131231259;
      public static int notification_bg_low = 2131231260;
      public static int notification_bg_low_normal = 2131231261;
      public static int notification_bg_low_pressed = 2131231262;
      public static int notification_bg_normal = 2131231263;
      public static int notification_bg_normal_pressed = 2131231264;
      public static int notification_icon_background = 2131231265;
      public static int notification_template_icon_bg = 2131231267;
      public static int notification_template_icon_low_bg = 2131231268;
      public static int notification_tile_bg = 2131231269;
      public static int notify_panel_notification_icon_bg = 2131231270;

      private drawable() {}
   }

   public static final class id {
      public static int action_container = 2131361862;
      public static int action_divider = 2131361864;
      public static int action_image = 2131361865;
      public static int action_text = 2131361871;
      public static int actions = 2131361873;
      public static int async = 2131361894;
      public static int blocking = 2131361930;
      public static int chronometer = 2131362007;
      public static int forever = 2131362282;
      public static int icon = 2131362310;
      public static int icon_group = 2131362311;
      public static int info = 2131362352;
      public static int italic = 2131362357;
      public static int line1 = 2131362470;
      public static int line3 = 2131362471;
      public static int normal = 2131362725;
      public static int notification_background = 2131362727;
      public static int notification_main_column = 2131362728;
      public static int notification_main_column_container = 2131362729;
      public static int right_icon = 2131362849;
      public static int right_side = 2131362850;
      public static int tag_transition_group = 2131363090;
      public static int tag_unhandled_key_event_manager = 2131363091;
      public static int tag_unhandled_key_listeners = 2131363092;
      public static int text = 2131363094;
      public static int text2 = 2131363095;
      public static int time = 2131363119;
      public static int title = 2131363120;

      private id() {}
   }

   public static final class integer {
      public static int status_bar_notification_info_maxnum = 2131427398;

      private integer() {}
   }

   public static final class layout {
      public static int notification_action = 2131558708;
      public static int notification_action_tombstone = 2131558709;
      public static int notification_template_custom_big = 2131558716;
      public static int notification_template_icon_group = 2131558717;
      public static int notification_template_part_chronometer = 2131558721;
      public static int notification_template_part_time = 2131558722;

      private layout() {}
   }

   public static final class string {
      public static int status_bar_notification_info_overflow = 2131952219;

      private string() {}
   }

   public static final class style {
      public static int TextAppearance_Compat_Notification = 2132017666;
      public static int TextAppearance_Compat_Notification_Info = 2132017667;
      public static int TextAppearance_Compat_Notification_Line2 = 2132017669;
      public static int TextAppearance_Compat_Notification_Time = 2132017672;
      public static int TextAppearance_Compat_Notification_Title = 2132017674;
      public static int Widget_Compat_NotificationActionContainer = 2132018042;
      public static int Widget_Compat_NotificationActionText = 2132018043;

      private style() {}
   }

   public static final class styleable {
      public static int ColorStateListItem_alpha = 3;
      public static int ColorStateListItem_android_alpha = 1;
      public static int ColorStateListItem_android_color;
      public static int ColorStateListItem_android_lStar = 2;
      public static int ColorStateListItem_lStar = 4;
      public static int FontFamilyFont_android_font;
      public static int FontFamilyFont_android_fontStyle = 2;
      public static int FontFamilyFont_android_fontVariationSettings = 4;
      public static int FontFamilyFont_android_fontWeight = 1;
      public static int FontFamilyFont_android_ttcIndex = 3;
      public static int FontFamilyFont_font = 5;
      public static int FontFamilyFont_fontStyle = 6;
      public static int FontFamilyFont_fontVariationSettings = 7;
      public static int FontFamilyFont_fontWeight = 8;
      public static int FontFamilyFont_ttcIndex = 9;
      public static int FontFamily_fontProviderAuthority;
      public static int FontFamily_fontProviderCerts = 1;
      public static int FontFamily_fontProviderFallbackQuery = 2;
      public static int FontFamily_fontProviderFetchStrategy = 3;
      public static int FontFamily_fontProviderFetchTimeout = 4;
      public static int FontFamily_fontProviderPackage = 5;
      public static int FontFamily_fontProviderQuery = 6;
      public static int FontFamily_fontProviderSystemFontFamily = 7;
      public static int GradientColorItem_android_color;
      public static int GradientColorItem_android_offset = 1;
      public static int GradientColor_android_centerColor = 7;
      public static int GradientColor_android_centerX = 3;
      public static int GradientColor_android_centerY = 4;
      public static int GradientColor_android_endColor = 1;
      public static int GradientColor_android_endX = 10;
      public static int GradientColor_android_endY = 11;
      public static int GradientColor_android_gradientRadius = 5;
      public static int GradientColor_android_startColor;
      public static int GradientColor_android_startX = 8;
      public static int GradientColor_android_startY = 9;
      public static int GradientColor_android_tileMode = 6;
      public static int GradientColor_android_type = 2;
      public static int[] ColorStateListItem = new int[]{
         16843173, 16843551, 16844359, 2130968626, 2130969396
      };
      public static int[] FontFamily = new int[]{
         2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177
      };
      public static int[] FontFamilyFont = new int[]{
         16844082, 16844083, 16844095, 16844143, 16844144, 2130969168, 2130969178, 2130969179, 2130969180, 2130970231
      };
      public static int[] GradientColor = new int[]{
         16843165,
         16843166,
         16843169,
         16843170,
         16843171,
         16843172,
         16843265,
         16843275,
         16844048,
         16844049,
         16844050,
         16844051
      };
      public static int[] GradientColorItem = new int[]{16843173, 16844052};

      private styleable() {}
   }
}
