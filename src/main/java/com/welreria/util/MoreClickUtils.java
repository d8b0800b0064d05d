/*
 * Debounces clicks by comparing the current time with one shared static timestamp of the last
 * accepted click.
 */
package com.welreria.util;

public class MoreClickUtils {
    // 上一次点击的时间
    public static long lastClickTime;

    /**
     * A click counts as fast only when it comes 1 to 1499 ms after the last accepted click, and
     * fast clicks leave lastClickTime unchanged. For example, clicks at 0, 1000 and 1600 ms give
     * false, true, false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        //当前点击的时间间隔小于1500毫秒
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
