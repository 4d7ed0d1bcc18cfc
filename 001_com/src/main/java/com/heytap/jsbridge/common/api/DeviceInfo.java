/*
 * Plain holder of the platform, OS version, SDK level, brand, model and ROM version values.
 */
package com.heytap.jsbridge.common.api;

public class DeviceInfo {

    public String platform;
    public String osVersion;
    public int sdkInt;
    public String brand;
    public String model;
    public String romVersion;
}
