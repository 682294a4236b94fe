package com.velbevan.voice.aliyun;

public final class R {
    private R() {
    }

    /**
     * Holds Android string resource IDs for calls such as Context.getString. Each value must match an
     * entry in the packaged resource table, or lookup throws Resources.NotFoundException or returns a
     * different string.
     */
    public static final class string {

        /**
         * Private so the class only holds constants and is never instantiated.
         */
        private string() {
        }

        /**
         * These are compile-time constants, so Java copies them into calling classes; changing a value
         * here does not reach code compiled against the old one.
         */
        public static final int abc_action_bar_home_description = 2131755065;
        public static final int abc_action_bar_up_description = 2131755066;
        public static final int abc_action_menu_overflow_description = 2131755067;
        public static final int abc_action_mode_done = 2131755068;
        public static final int abc_activity_chooser_view_see_all = 2131755069;
        public static final int abc_activitychooserview_choose_application = 2131755070;
        public static final int abc_capital_off = 2131755071;
        public static final int abc_capital_on = 2131755072;
        public static final int abc_menu_alt_shortcut_label = 2131755073;
        public static final int abc_menu_ctrl_shortcut_label = 2131755074;
        public static final int abc_menu_delete_shortcut_label = 2131755075;
        public static final int abc_menu_enter_shortcut_label = 2131755076;
        public static final int abc_menu_function_shortcut_label = 2131755077;
        public static final int abc_menu_meta_shortcut_label = 2131755078;
        public static final int abc_menu_shift_shortcut_label = 2131755079;
        public static final int abc_menu_space_shortcut_label = 2131755080;
        public static final int abc_menu_sym_shortcut_label = 2131755081;
        public static final int abc_prepend_shortcut_label = 2131755082;
        public static final int abc_search_hint = 2131755083;
        public static final int abc_searchview_description_clear = 2131755084;
        public static final int abc_searchview_description_query = 2131755085;
        public static final int abc_searchview_description_search = 2131755086;
        public static final int abc_searchview_description_submit = 2131755087;
        public static final int abc_searchview_description_voice = 2131755088;
        public static final int abc_shareactionprovider_share_with = 2131755089;
        public static final int abc_shareactionprovider_share_with_application = 2131755090;
        public static final int abc_toolbar_collapse_description = 2131755091;
        public static final int app_name = 2131755133;
        /**
         * The permission_name_* IDs run consecutively, one per permission group, followed by
         * permission_requesting.
         */
        public static final int permission_name_activity_recognition = 2131756234;
        public static final int permission_name_calendar = 2131756235;
        public static final int permission_name_call_log = 2131756236;
        public static final int permission_name_camera = 2131756237;
        public static final int permission_name_contacts = 2131756238;
        public static final int permission_name_location = 2131756239;
        public static final int permission_name_microphone = 2131756240;
        public static final int permission_name_phone = 2131756241;
        public static final int permission_name_sensors = 2131756242;
        public static final int permission_name_sms = 2131756243;
        public static final int permission_name_storage = 2131756244;
        public static final int permission_requesting = 2131756245;
        public static final int search_menu_title = 2131756486;
        public static final int status_bar_notification_info_overflow = 2131756625;
    }

    public static final class xml {

        private xml() {
        }

        /**
         * XML resource ID, copied into callers at compile time like the string IDs.
         */
        public static final int permission_file_paths = 2131951624;
    }
}
