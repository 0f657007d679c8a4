package net.velraro.lib;

public final class R {

    public static final class array {

        public static final int bold = 2131427328;
    }

    public static final class color {

        public static final int attribute = 2131165228;

        public static final int comment = 2131165221;

        public static final int entity = 2131165229;

        public static final int method = 2131165224;

        public static final int number = 2131165222;

        public static final int path = 2131165227;

        public static final int pattern = 2131165226;

        public static final int quote = 2131165220;

        public static final int type = 2131165223;

        public static final int variable = 2131165225;
    }

    public static final class drawable {

        public static final int ic_launcher = 2130837553;
    }

    public static final class layout {

        public static final int main = 2130903044;
    }
}
