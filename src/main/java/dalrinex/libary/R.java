package dalrinex.libary;

public final class R {
    public static final class attr {
        public static final int barColor = 2130771990;
        public static final int barLength = 2130771998;
        public static final int barWidth = 2130771997;
        public static final int border_color = 2130772000;
        public static final int border_width = 2130771999;
        public static final int circleColor = 2130771995;
        public static final int delayMillis = 2130771994;
        public static final int radius = 2130771996;
        public static final int rimColor = 2130771991;
        public static final int rimWidth = 2130771992;
        public static final int spinSpeed = 2130771993;
        public static final int text = 2130771987;
        public static final int textColor = 2130771988;
        public static final int textSize = 2130771989;
    }
    public static final class id {
        public static final int selected_view = 2131034117;
        public static final int slidingmenumain = 2131034188;
    }
    public static final class layout {
        public static final int slidingmenumain = 2130903077;
    }
    public static final class styleable {
        public static final int[] CircleImageView = {
            2130771999, 2130772000
        };
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] ProgressWheel = {
            2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998
        };
        public static final int ProgressWheel_barColor = 3;
        public static final int ProgressWheel_barLength = 11;
        public static final int ProgressWheel_barWidth = 10;
        public static final int ProgressWheel_circleColor = 8;
        public static final int ProgressWheel_delayMillis = 7;
        public static final int ProgressWheel_radius = 9;
        public static final int ProgressWheel_rimColor = 4;
        public static final int ProgressWheel_rimWidth = 5;
        public static final int ProgressWheel_spinSpeed = 6;
        public static final int ProgressWheel_text = 0;
        public static final int ProgressWheel_textColor = 1;
        public static final int ProgressWheel_textSize = 2;
    }
}
