/*
 * Tells phone makers apart by comparing Build.MANUFACTURER, ignoring case, with fixed names;
 * Huawei and Honor both count as EMUI.
 */
package com.lanmenex.game.utils;

import android.os.Build;

/**
 * 判断设备厂商的系统
 */
public class RomUtil {
    public static boolean isEmui() {
        return isMaker("huawei") || isMaker("honor");
    }

    public static boolean isMiui() {
        return isMaker("xiaomi");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isOppo() {
        return isMaker("oppo");
    }

    private static boolean isMaker(String maker) {
        // Calling on the literal makes a null MANUFACTURER give false rather than throw.
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
