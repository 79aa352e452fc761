// Stand-in for the phone maker's device control API (not served on Maven Central): the emulator
// has no backlight, so setting the lights does nothing.
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
