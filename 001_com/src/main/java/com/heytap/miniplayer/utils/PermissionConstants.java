package com.heytap.miniplayer.utils;

public class PermissionConstants {
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_ACCESS_NOTIFICATION_POLICY = "android.permission.ACCESS_NOTIFICATION_POLICY";
    public static final String PERMISSION_BIND_MIDI_DEVICE_SERVICE = "android.permission.BIND_MIDI_DEVICE_SERVICE";
    public static final String PERMISSION_BIND_NOTIFICATION_LISTENER = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_MODIFY_AUDIO_SETTINGS = "android.permission.MODIFY_AUDIO_SETTINGS";
    public static final String PERMISSION_READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /**
     * The request codes run from 113 to 123 and increase by one with each index; REQUEST_CODE_10
     * and REQUEST_CODE_11 are listed first but take the highest values.
     */
    public static final int REQUEST_CODE_10 = 122;
    public static final int REQUEST_CODE_11 = 123;
    public static final int REQUEST_CODE_1 = 113;
    public static final int REQUEST_CODE_2 = 114;
    public static final int REQUEST_CODE_3 = 115;
    public static final int REQUEST_CODE_4 = 116;
    public static final int REQUEST_CODE_5 = 117;
    public static final int REQUEST_CODE_6 = 118;
    public static final int REQUEST_CODE_7 = 119;
    public static final int REQUEST_CODE_8 = 120;
    public static final int REQUEST_CODE_9 = 121;
    public static final String PERMISSION_WAKE_LOCK = "android.permission.WAKE_LOCK";
    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String PERMISSION_WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String PERMISSION_WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Fine location is listed before coarse location.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", PERMISSION_WRITE_EXTERNAL_STORAGE};
    /**
     * In contrast to STORAGE_PERMISSIONS, the write permission comes first here.
     */
    public static final String[] CALENDAR_PERMISSIONS = {PERMISSION_WRITE_CALENDAR, PERMISSION_READ_CALENDAR};
}
