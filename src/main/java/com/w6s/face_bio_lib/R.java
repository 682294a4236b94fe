package com.w6s.face_bio_lib;

public final class R {
    private R() {
    }

    /**
     * Integer IDs for string resources, passed to calls such as Context.getString to fetch the text.
     * Each value must match its entry in the app's packaged resource table. A changed number looks up
     * a different string or throws Resources.NotFoundException.
     */
    public static final class string {
        /**
         * Private so the class serves only as a holder of constants.
         */
        private string() {
        }

        /**
         * IDs follow the 0xPPTTEEEE layout. For example, 0x7f100039 is package 0x7f, type 0x10
         * (strings here) and entry 0x0039.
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

        /**
         * Entry numbers skip here, so IDs are not contiguous. Never derive one ID from another by
         * arithmetic.
         */
        public static final int app_name = 0x7f10007d;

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
    }

    public static final class xml {
        private xml() {
        }

        /**
         * ID of an XML resource under res/xml, with type byte 0x13 and entry 0x0008.
         */
        public static final int permission_file_paths = 0x7f130008;
    }
}
