package com.drateno.libs.drateno_libs_adapter;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int transparent = 2131296410;
        public static final int drateno_cashier_color_text = 2131296478;

        private color() {
        }
    }

    public static final class drawable {
        public static final int drateno_4_olgame_loading_bg_common = 2130772357;
        public static final int drateno_4_olgame_loading_common = 2130772358;
        public static final int drateno_logo = 2130772396;
        public static final int drateno_sdk_cashier_bg = 2130772399;
        public static final int drateno_sdk_cashier_exit = 2130772400;

        private drawable() {
        }
    }

    public static final class string {
        public static final int drateno_string_company_name = 2130837854;
        public static final int drateno_string_dialog_btn_no = 2130837855;
        public static final int drateno_string_dialog_btn_yes = 2130837856;
        public static final int drateno_string_dialog_exit_message = 2130837857;
        public static final int drateno_string_dialog_tips_wait = 2130837858;
        public static final int drateno_string_message_error_login_input_length = 2130837867;
        public static final int drateno_string_message_not_network = 2130837868;
        public static final int drateno_string_message_pay_nosms_tocmcc = 2130837869;
        public static final int drateno_string_message_pay_nosms_tothirdpay = 2130837870;
        public static final int drateno_string_message_pay_wechat_noinstall = 2130837871;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Transparent = 2130903315;
        public static final int dialog = 2130903422;

        private style() {
        }
    }
}
