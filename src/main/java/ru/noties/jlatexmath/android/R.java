package ru.noties.jlatexmath.android;

@SuppressWarnings("all")
public final class R {

    public static final class styleable {

        private styleable() {
            // do nothing
        }

        public static int[] JLatexMathView = {
                R.attr.jlmv_alignHorizontal,
                R.attr.jlmv_alignVertical,
                R.attr.jlmv_background,
                R.attr.jlmv_latex,
                R.attr.jlmv_textColor,
                R.attr.jlmv_textSize
        };

        public static int JLatexMathView_jlmv_alignHorizontal;
        public static int JLatexMathView_jlmv_alignVertical = 1;
        public static int JLatexMathView_jlmv_background = 2;
        public static int JLatexMathView_jlmv_latex = 3;
        public static int JLatexMathView_jlmv_textColor = 4;
        public static int JLatexMathView_jlmv_textSize = 5;
    }

    public static final class attr {

        private attr() {
            // do nothing
        }

        public static int jlmv_alignHorizontal = 2130969367;
        public static int jlmv_alignVertical = 2130969368;
        public static int jlmv_background = 2130969369;
        public static int jlmv_latex = 2130969370;
        public static int jlmv_textColor = 2130969371;
        public static int jlmv_textSize = 2130969372;
    }

    public static final class id {

        private id() {
            // do nothing
        }

        public static int center = 2131361995;
        public static int end = 2131362164;
        public static int start = 2131363042;
    }
}
