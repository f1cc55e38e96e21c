/*
 * Groups integer resource identifiers by kind into nested holder classes, and callers read fields
 * such as drawable.runelite_logo directly. Every holder and the outer class have private
 * constructors, so none of them can be instantiated.
 */
package net.runelite.mp;

public final class AppResources {
    private AppResources() {}

    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_foreground = 0x7f04001b;
        public static int runelite_logo = 0x7f040029;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f080000;
    }

    public static final class xml {
        private xml() {}
        public static int apk_file_paths = 0x7f0d0000;
    }

    /**
     * These fields hold resource ids, not the text itself, so a caller must resolve them through
     * the platform's Resources to get the string.
     */
    public static final class string {
        private string() {}
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0a000a;
        public static int gcm_defaultSenderId = 0x7f0a0020;
        public static int google_api_key = 0x7f0a0021;
        public static int google_app_id = 0x7f0a0022;
        public static int google_crash_reporting_api_key = 0x7f0a0023;
        public static int google_storage_bucket = 0x7f0a0024;
        public static int project_id = 0x7f0a0062;
    }

    public static final class color {
        private color() {}
        public static int ic_launcher_background = 0x7f02000f;
    }
}
