package com.qw.soul;

public final class R {

    public static final class string {

        public static final int permission_call = 0x7f0f01a2;
        public static final int permission_camera = 0x7f0f01a3;
        public static final int permission_contact = 0x7f0f01a4;
        public static final int permission_jump_failed = 0x7f0f01a5;
        public static final int permission_location = 0x7f0f01a6;
        public static final int permission_phone_status = 0x7f0f01a7;
        public static final int permission_storage = 0x7f0f01a8;
        public static final int permission_undefined = 0x7f0f01a9;
    }
}
