package com.velbevan.cache;

public final class R {
    private R() {
    }

    /**
     * Ids of string resources, passed to calls such as getString. Each value must match the resource
     * table packaged with the app, so none is edited by hand.
     */
    public static final class string {
        /**
         * These are static final int constants, so the compiler copies each value into every class
         * that reads it. A changed id reaches callers only after they are recompiled.
         */
        public static final int abc_action_bar_home_description = 0x7f100039;
        public static final int abc_action_bar_up_description = 0x7f10003a;
        public static final int abc_action_menu_overflow_description = 0x7f10003b;
        public static final int abc_action_mode_done = 0x7f10003c;
        public static final int abc_activity_chooser_view_see_all = 0x7f10003d;
        public static final int abc_activitychooserview_choose_application = 0x7f10003e;
        public static final int abc_capital_off = 0x7f10003f;
        public static final int abc_capital_on = 0x7f100040;
        public static final int abc_menu_alt_shortcut_label = 0x7f100041;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f100042;
        public static final int abc_menu_delete_shortcut_label = 0x7f100043;
        public static final int abc_menu_enter_shortcut_label = 0x7f100044;
        public static final int abc_menu_function_shortcut_label = 0x7f100045;
        public static final int abc_menu_meta_shortcut_label = 0x7f100046;
        public static final int abc_menu_shift_shortcut_label = 0x7f100047;
        public static final int abc_menu_space_shortcut_label = 0x7f100048;
        public static final int abc_menu_sym_shortcut_label = 0x7f100049;
        public static final int abc_prepend_shortcut_label = 0x7f10004a;
        public static final int abc_search_hint = 0x7f10004b;
        public static final int abc_searchview_description_clear = 0x7f10004c;
        public static final int abc_searchview_description_query = 0x7f10004d;
        public static final int abc_searchview_description_search = 0x7f10004e;
        public static final int abc_searchview_description_submit = 0x7f10004f;
        public static final int abc_searchview_description_voice = 0x7f100050;
        public static final int abc_shareactionprovider_share_with = 0x7f100051;
        public static final int abc_shareactionprovider_share_with_application = 0x7f100052;
        public static final int abc_toolbar_collapse_description = 0x7f100053;
        public static final int app_name = 0x7f10007d;
        /**
         * Ids rise in order but skip ranges, as between the abc entries and app_name, so no id should
         * be computed from another.
         */
        public static final int permission_name_activity_recognition = 0x7f1004ca;
        public static final int permission_name_calendar = 0x7f1004cb;
        public static final int permission_name_call_log = 0x7f1004cc;
        public static final int permission_name_camera = 0x7f1004cd;
        public static final int permission_name_contacts = 0x7f1004ce;
        public static final int permission_name_location = 0x7f1004cf;
        public static final int permission_name_microphone = 0x7f1004d0;
        public static final int permission_name_phone = 0x7f1004d1;
        public static final int permission_name_sensors = 0x7f1004d2;
        public static final int permission_name_sms = 0x7f1004d3;
        public static final int permission_name_storage = 0x7f1004d4;
        public static final int permission_requesting = 0x7f1004d5;
        public static final int search_menu_title = 0x7f1005c6;
        public static final int status_bar_notification_info_overflow = 0x7f100651;

        /**
         * The class only holds constants and is never instantiated.
         */
        private string() {
        }
    }

    public static final class xml {
        /**
         * A compile-time constant id of an XML resource, inlined into callers.
         */
        public static final int permission_file_paths = 0x7f130008;

        private xml() {
        }
    }
}
