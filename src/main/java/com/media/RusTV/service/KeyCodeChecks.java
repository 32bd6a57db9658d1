/*
 * Static predicates over Android KeyEvent codes. Each one returns true when keyCode equals one of
 * its two or three listed constants; for example, isEnterKey accepts KEYCODE_DPAD_CENTER or
 * KEYCODE_ENTER.
 */
package com.media.RusTV.service;

import android.view.KeyEvent;

public class KeyCodeChecks {

    /**
     * The private constructor stops instances from being made; all members are static.
     */
    private KeyCodeChecks() {
    }

    public static boolean isEnterKey(int keyCode)
    {
        return (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER);
    }

    public static boolean isDigitKey(int keyCode)
    {
        return (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_0);
    }

    public static boolean isMenuKey(int keyCode)
    {
        return (keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_M || keyCode == KeyEvent.KEYCODE_MENU);
    }

    public static boolean isBackKey(int keyCode)
    {
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }

    public static boolean isPageKey(int keyCode)
    {
        return (keyCode == KeyEvent.KEYCODE_P) || (keyCode == KeyEvent.KEYCODE_PAGE_UP);
    }

    public static boolean isSpaceKey(int keyCode)
    {
        return (keyCode == KeyEvent.KEYCODE_T || keyCode == KeyEvent.KEYCODE_SPACE);
    }

    public static boolean isSkipKey(int keyCode)
    {
        return (keyCode == KeyEvent.KEYCODE_N || keyCode == KeyEvent.KEYCODE_PAGE_DOWN);
    }
}
