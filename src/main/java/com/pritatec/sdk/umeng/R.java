package com.pritatec.sdk.umeng;

public final class R {
    
    public static final class style {
        public static final int UnityThemeSelector=0x7f0a000b;
        public static final int UnityThemeSelector_Translucent=0x7f0a000c;
    }

    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int mili_app_name=0x7f09001a;
        public static final int mili_game_dailygift=0x7f09001b;
        public static final int mili_log_channel_origin=0x7f09001c;
        public static final int mili_string_control_url=0x7f09001d;
        
    }

    public static final class layout {
        
        public static final int mili_dinasour_layout_banner_root=0x7f080000;
        public static final int mili_layout_banner_root=0x7f080001;
        public static final int mili_layout_splash_root=0x7f080002;
    }

    public static final class id {

        public static final int mili_banner_root=0x7f060019;
    }

    public static final class drawable {
        public static final int app_banner=0x7f050000;
        public static final int app_icon=0x7f050001;
        public static final int mili_app_icon=0x7f050017;
        public static final int unity_static_splash=0x7f050024;
    }
}
