// Stand-in for Umeng verify (one-tap carrier login): the auth page's look. No auth page is shown here,
// so the settings are accepted and not kept.
package com.umeng.umverify.view;

public class UMAuthUIConfig {
    public static class Builder {
        public Builder setPageBackgroundDrawable(android.graphics.drawable.Drawable d) { return this; }
        public Builder setStatusBarColor(int c) { return this; }
        public Builder setNavColor(int c) { return this; }
        public Builder setNavHidden(boolean b) { return this; }
        public Builder setStatusBarUIFlag(int f) { return this; }
        public Builder setBottomNavColor(int c) { return this; }
        public Builder setLightColor(boolean b) { return this; }
        public Builder setLogoImgPath(String p) { return this; }
        public Builder setLogoWidth(int w) { return this; }
        public Builder setLogoHeight(int h) { return this; }
        public Builder setSloganText(String t) { return this; }
        public Builder setSloganTextColor(int c) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumberSizeDp(int s) { return this; }
        public Builder setLogBtnText(String t) { return this; }
        public Builder setLogBtnTextSizeDp(int s) { return this; }
        public Builder setLogBtnBackgroundPath(String p) { return this; }
        public Builder setLogBtnWidth(int w) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        public Builder setSwitchAccHidden(boolean b) { return this; }
        public Builder setSwitchAccText(String t) { return this; }
        public Builder setSwitchAccTextSizeDp(int s) { return this; }
        public Builder setSwitchAccTextColor(int c) { return this; }
        public Builder setPrivacyMargin(int m) { return this; }
        public Builder setPrivacyBefore(String t) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setUncheckedImgPath(String p) { return this; }
        public Builder setCheckedImgPath(String p) { return this; }
        public Builder setCheckBoxWidth(int w) { return this; }
        public Builder setCheckBoxHeight(int h) { return this; }
        public Builder setVendorPrivacyPrefix(String t) { return this; }
        public Builder setVendorPrivacySuffix(String t) { return this; }
        public Builder setPrivacyTextSizeDp(int s) { return this; }
        public Builder setLogBtnToastHidden(boolean b) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }
        public Builder setScreenOrientation(int o) { return this; }
        public Builder setLogoOffsetY_B(int y) { return this; }
        public Builder setNumFieldOffsetY_B(int y) { return this; }
        public Builder setLogBtnOffsetY_B(int y) { return this; }
        public Builder setSwitchOffsetY_B(int y) { return this; }
        public Builder setPrivacyOffsetY_B(int y) { return this; }

        /**
         * Each call gives a new, empty config that none of the values passed to this builder
         * reach, whereas the Umeng SDK's builder carries them into the config that styles its auth
         * page; this stub's UMVerifyHelper.setAuthUIConfig also ignores the config it is given.
         */
        public UMAuthUIConfig create() { return new UMAuthUIConfig(); }
    }
}
