package com.galrozo.wildanimal;

public final class R {
    
    public static final class style {
        public static final int UnityThemeSelector=0x7f0a000b;
        public static final int UnityThemeSelector_Translucent=0x7f0a000c;
    }

    public static final class string {
        public static final int app_name=0x7f090000;
    }

    public static final class drawable {
        public static final int app_banner=0x7f050000;
        public static final int app_icon=0x7f050001;
        public static final int unity_static_splash=0x7f050024;
    }
}
