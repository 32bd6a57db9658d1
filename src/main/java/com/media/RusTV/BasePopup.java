/*
 * Wraps a PopupWindow with a content view and an optional background. setupPopup configures the
 * window as focusable, touchable, dismissible by outside touches and sized to wrap its content,
 * before subclasses place and show it. The constructor attaches a PopupTouchListener and fetches
 * the WindowManager that subclasses use to read the screen size. Content must be set through
 * setContentView or inflateContent before setupPopup, which throws otherwise.
 */
package com.media.RusTV;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
    /**
     * Built once at class load; entries 0 and 1 are passed to getSystemService, and entry 2 is the
     * exception message in setupPopup.
     */
    private static final String[] STRINGS;
    static {
        STRINGS = new String[]{decodeString(toDecodeChars("")), decodeString(toDecodeChars("")), decodeString(toDecodeChars(""))};
    }
    
    protected Context context;
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    protected View contentView;
    protected Drawable background = null;

    public BasePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        windowManager = (WindowManager) context.getSystemService(STRINGS[1]);
    }
    
    // XOR-decodes an obfuscated string literal with a repeating 5-value key
    private static String decodeString(char[] chars) {
        for (int i = 0, n = chars.length; n > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }

        return new String(chars).intern();
    }
    
    /**
     * A one-character input is XORed with 0x37 here, before decodeString applies its own key to
     * it.
     */
    private static char[] toDecodeChars(String s) {
        char[] c = s.toCharArray();            

        if (c.length == 1) {
            c[0] ^= 0x37;
        }
        
        return c;
    }
    
    /**
     * Build.VERSION.SDK is a string, parsed here. Below Jelly Bean, dismissal is handed to a
     * DismissDelayRunnable on a new thread, and the method returns when branchFlag is zero;
     * otherwise the window is closed directly.
     */
    public void dismiss() {
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.JELLY_BEAN)
        {
            new Thread(new DismissDelayRunnable(this)).start();
            if (ChannelsActivity.branchFlag == 0) {
                return;
            }
        }

        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void onDismiss() {
    }
    
    public void inflateContent(int resource) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(STRINGS[0]);
        setContentView(inflater.inflate(resource, null));
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    /**
     * Only stores the drawable; it takes effect at the next setupPopup.
     */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * Empty hook that setupPopup runs after the content check, before the window is configured.
     */
    protected void onPrepare() {
    }

    protected void setupPopup() {
        if (contentView == null) {
            throw new IllegalStateException(STRINGS[2]);
        }

        onPrepare();

        if (background == null) {
            // With no background set, a blank BitmapDrawable is used; when branchFlag is nonzero
            // it is then replaced by the null background.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            if (ChannelsActivity.branchFlag != 0) {
                popupWindow.setBackgroundDrawable(background);
            }
        } else {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }
}
