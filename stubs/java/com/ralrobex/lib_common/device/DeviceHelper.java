/*
 * Stand-in for the device-id helper: no OAID provider is here, so the OAID is empty.
 */
package com.ralrobex.lib_common.device;

public class DeviceHelper {
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    public String getOAID() {
        return "";
    }
}
