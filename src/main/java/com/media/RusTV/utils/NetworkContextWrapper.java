package com.media.RusTV.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkContextWrapper extends ContextWrapper {
    private static final String serviceName = decodeString(toCharArray(""));

    public NetworkContextWrapper(Context base) {
        super(base);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(serviceName)).getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    private static String decodeString(char[] wt) {
        int wn = wt.length;
        for (int wi = 0; wn > wi; wi++) {
            char we = wt[wi];
            wt[wi] = (char) (we ^ ((wi % 5) != 0 ? (wi % 5) != 1 ? (wi % 5) != 2 ? (wi % 5) != 3 ? 'E' : 'g' : '\u0003' : 'p' : 'L'));
        }
        return new String(wt).intern();
    }

    private static char[] toCharArray(String ws) {
        char[] wt = ws.toCharArray();
        if (wt.length == 1) {
            wt[0] = (char) (wt[0] ^ 'E');
        }
        return wt;
    }
}
