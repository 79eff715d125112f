package com.drateno.sdk.share;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int drateno_sdk_share_icon_facebook = 2130772408;
        public static final int drateno_sdk_share_icon_instagram = 2130772409;
        public static final int drateno_sdk_share_icon_qq = 2130772410;
        public static final int drateno_sdk_share_icon_qzon = 2130772411;
        public static final int drateno_sdk_share_icon_sinaweibo = 2130772412;
        public static final int drateno_sdk_share_icon_twitter = 2130772413;
        public static final int drateno_sdk_share_icon_wechat = 2130772414;
        public static final int drateno_sdk_share_icon_wechatmoments = 2130772415;

        private drawable() {
        }
    }

    public static final class string {
        public static final int alert_fb = 2130837545;
        public static final int alert_uninstalled = 2130837546;
        public static final int drateno_sharefailure = 2130837783;

        private string() {
        }
    }

    public static final class xml {
        public static final int drateno_provider_paths = 2130968583;

        private xml() {
        }
    }
}
