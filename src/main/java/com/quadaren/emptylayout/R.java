package com.quadaren.emptylayout;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int ic_empty=0x7f020091;
        public static final int ic_error=0x7f020092;
        public static final int ic_launcher=0x7f020093;
        public static final int ic_loading=0x7f020094;
    }
    public static final class id {
        public static final int buttonEmpty=0x7f05004e;
        public static final int buttonError=0x7f05004f;
        public static final int buttonLoading=0x7f050051;
        public static final int imageViewLoading=0x7f050050;
        public static final int textViewMessage=0x7f05004d;
    }
    public static final class layout {
        public static final int view_empty=0x7f030026;
        public static final int view_error=0x7f030027;
        public static final int view_loading=0x7f030028;
    }
    public static final class string {
        public static final int action_settings=0x7f06001c;
        public static final int app_name=0x7f06001b;
        public static final int empty_button=0x7f060020;
        public static final int empty_message=0x7f06001d;
        public static final int error_button=0x7f060022;
        public static final int error_message=0x7f06001f;
        public static final int loading_button=0x7f060021;
        public static final int loading_message=0x7f06001e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
