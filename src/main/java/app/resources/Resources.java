/*
 * Holds integer constants grouped into nested classes: attribute arrays, the positions of single
 * attributes within those arrays, and view ids. Styleable pairs each attribute array with
 * constants that each give the index of one attribute inside that array. Id lists constants used
 * to refer to individual views.
 */
package app.resources;

public final class Resources {

    /**
     * Each FontFamily_* or FontFamilyFont_* constant is an index into the array of the same
     * prefix; for example, FontFamilyFont_fontStyle = 4 selects the fifth entry of FontFamilyFont.
     */
    public static final class Styleable {
        public static final int FontFamilyFont_android_font = 0;
        /**
         * The indices follow array positions, not the order of declaration: android_fontStyle is 2
         * while android_fontWeight is 1.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Both arrays hold six entries, matching indices 0 to 5 of their constants; reordering the
         * entries would break every lookup made by those indices.
         */
        public static final int[] FontFamily = new int[]{2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903223, 2130903231, 2130903232};
    }

    /**
     * Each name has its own value, so code can compare a view's id against these constants or find
     * a view with them.
     */
    public static final class Id {
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230754;
        public static final int blocking = 2131230761;
        public static final int chronometer = 2131230777;
        public static final int forever = 2131230822;
        public static final int icon = 2131230828;
        public static final int icon_group = 2131230829;
        public static final int info = 2131230843;
        public static final int italic = 2131230846;
        public static final int line1 = 2131230869;
        public static final int line3 = 2131230870;
        public static final int normal = 2131230894;
        public static final int notification_background = 2131230895;
        public static final int notification_main_column = 2131230896;
        public static final int notification_main_column_container = 2131230897;
        public static final int right_icon = 2131230915;
        public static final int right_side = 2131230916;
        public static final int tag_transition_group = 2131230960;
        public static final int text = 2131230961;
        public static final int text2 = 2131230962;
        public static final int time = 2131230968;
        public static final int title = 2131230969;
    }
}
