package fr.zalbenia.materialedittext.lib;

public final class R {
    public static final class attr {
        public static final int backgroundColor = 2130772814;
        public static final int errorColor = 2130771996;
        public static final int floatingLabel = 2130772815;
        public static final int maxCharacters = 2130772003;
        public static final int withIcon = 2130772816;
    }

    public static final class color {
        public static final int material_red = 2131624551;
        public static final int material_red_500 = 2131624552;
    }

    public static final class styleable {
        public static final int[] fullwidthEditText = new int[]{R.attr.errorColor, R.attr.maxCharacters};
        public static final int fullwidthEditText_errorColor = 0;
        public static final int fullwidthEditText_maxCharacters = 1;
        public static final int[] materialEditText = new int[]{R.attr.errorColor, R.attr.maxCharacters, R.attr.backgroundColor, R.attr.floatingLabel, R.attr.withIcon};
        public static final int materialEditText_backgroundColor = 2;
        public static final int materialEditText_errorColor = 0;
        public static final int materialEditText_floatingLabel = 3;
        public static final int materialEditText_maxCharacters = 1;
        public static final int materialEditText_withIcon = 4;
    }
}
