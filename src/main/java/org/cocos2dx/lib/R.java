package org.cocos2dx.lib;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f040024;
        public static final int bkgnd=0x7f040000;
        public static final int btn=0x7f040001;
    }
    public static final class id {
        public static final int buttonRow=0x7f05000a;
        public static final int cancelButton=0x7f05000b;
        public static final int pauseButton=0x7f05002a;
        public static final int resumeOverCellular=0x7f050032;
        public static final int wifiSettingsButton=0x7f050040;
        public static final int approveCellular=0x7f050004;
        public static final int progressAsPercentage=0x7f05002c;
        public static final int progressAsFraction=0x7f05002b;
        public static final int progressAverageSpeed=0x7f05002d;
        public static final int progressTimeRemaining=0x7f05002f;
        public static final int progressBar=0x7f05002e;
        public static final int statusText=0x7f050038;
        public static final int textPausedParagraph1=0x7f050039;
        public static final int textPausedParagraph2=0x7f05003a;
        public static final int downloaderDashboard=0x7f05001c;
        public static final int downloaderDashboard1=0x7f05001d;
        public static final int PlayerLayout=0x7f050001;
        public static final int VideoView=0x7f050002;
        public static final int NowPlaying=0x7f050000;
        public static final int close=0x7f05000f;
        public static final int webviewobject=0x7f05003f;
        public static final int webviewbackbutton=0x7f05003d;
        public static final int webviewlinear=0x7f05003e;
        public static final int crashText=0x7f05001a;
        public static final int crashHandlerLayout=0x7f050019;
        public static final int report=0x7f050031;
    }
    public static final class layout {
        public static final int apkxdownloader=0x7f060000;
        public static final int webview=0x7f06000d;
        public static final int videoplayer=0x7f06000c;
        public static final int crashhandler=0x7f060005;
    }
    public static final class style {
        public static final int VideoFullScreen=0x7f080012;
    }
    public static final class string {
        public static final int starting_email=0x7f07001e;
        public static final int text_verifying_download=0x7f070029;
        public static final int text_button_cancel=0x7f07001f;
        public static final int kilobytes_per_second=0x7f07001b;
        public static final int text_paused_cellular_2=0x7f070026;
        public static final int text_button_resume_cellular=0x7f070023;
        public static final int report=0x7f07001d;
        public static final int text_paused_cellular=0x7f070025;
        public static final int text_button_cancel_verify=0x7f070020;
        public static final int text_validation_complete=0x7f070027;
        public static final int text_button_pause=0x7f070021;
        public static final int text_button_wifi_settings=0x7f070024;
        public static final int time_remaining=0x7f07002a;
        public static final int text_button_resume=0x7f070022;
        public static final int text_validation_failed=0x7f070028;
        public static final int close=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int author_email=0x7f070001;
        public static final int crash_preamble=0x7f070014;
        public static final int crash_title=0x7f070016;
        public static final int crashed=0x7f070017;
        public static final int crash_subject=0x7f070015;
        public static final int unknown_version=0x7f07002b;
        public static final int get_log_failed=0x7f070019;
        public static final int getting_log=0x7f07001a;
    }
}
