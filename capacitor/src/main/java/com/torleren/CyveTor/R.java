package com.torleren.CyveTor;

public final class R {
    private R() {
    }

    // -------------------------------------------------------------
    // color
    // -------------------------------------------------------------
    public static final class color {
        private color() {
        }

        public static int colorAccent = 0x7f05002b,

        colorPrimary = 0x7f05002c,

        colorPrimaryDark = 0x7f05002d,

        ic_launcher_background = 0x7f050038,

        khalsa_saffron = 0x7f050039;
    }

    // -------------------------------------------------------------
    // drawable
    // -------------------------------------------------------------
    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 0x7f070060,

        ic_launcher_foreground = 0x7f070061,

        mysikhinotify = 0x7f070064,
        splash = 0x7f070072;
    }

    // -------------------------------------------------------------
    // layout
    // -------------------------------------------------------------
    public static final class layout {
        private layout() {
        }

        public static int activity_main = 0x7f0b001c;
    }

    // -------------------------------------------------------------
    // mipmap
    // -------------------------------------------------------------
    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0c0000,
            ic_launcher_foreground = 0x7f0c0001,
            ic_launcher_round = 0x7f0c0002;
    }

    // -------------------------------------------------------------
    // string
    // -------------------------------------------------------------
    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f0d001c,

        custom_url_scheme = 0x7f0d0024,

        package_name = 0x7f0d0026,

        title_activity_main = 0x7f0d0029;
    }

    // -------------------------------------------------------------
    // style
    // -------------------------------------------------------------
    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f0e0005,
            AppTheme_NoActionBar = 0x7f0e0006,
            AppTheme_NoActionBarLaunch = 0x7f0e0007;
    }

    // -------------------------------------------------------------
    // xml
    // -------------------------------------------------------------
    public static final class xml {
        private xml() {
        }

        public static int config = 0x7f100000,

        file_paths = 0x7f100001;
    }
}
