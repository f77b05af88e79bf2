package com.commonsware.cwac.colormixer;

public final class R {
    public static final class attr {
        public static final int cwac_colormixer_color=0x7f010026;
    }
    public static final class id {
        public static final int blue=0x7f07002e;
        public static final int blueLabel=0x7f07002d;
        public static final int green=0x7f07002c;
        public static final int greenLabel=0x7f07002b;
        public static final int mixer=0x7f070027;
        public static final int red=0x7f07002a;
        public static final int redLabel=0x7f070029;
        public static final int swatch=0x7f070028;
    }
    public static final class layout {
        public static final int cwac_colormixer_activity=0x7f030001;
        public static final int cwac_colormixer_main=0x7f030002;
    }
    public static final class string {
        public static final int cwac_colormixer_blue=0x7f06002e;
        public static final int cwac_colormixer_cancel=0x7f060030;
        public static final int cwac_colormixer_green=0x7f06002d;
        public static final int cwac_colormixer_red=0x7f06002c;
        public static final int cwac_colormixer_set=0x7f06002f;
    }
    public static final class styleable {
        public static final int ColorMixer_cwac_colormixer_color=0;
        public static final int[] ColorMixer={
            0x7f010026
        };
    }
}
