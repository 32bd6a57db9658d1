// Stand-in for the player library: MIME type helpers.
package com.google.android.exoplayer2.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class k {
    private static final List<String> APPLICATION_SUBTITLES = Arrays.asList(
            "application/x-subrip", "application/ttml+xml", "application/x-quicktime-tx3g",
            "application/x-mp4-vtt", "application/cea-608", "application/cea-708",
            "application/dvbsubs", "application/pgs", "application/vobsub");

    public static int h(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (j(mimeType)) {
            return 1;
        }
        if (m(mimeType)) {
            return 2;
        }
        if (mimeType.startsWith("text/") || APPLICATION_SUBTITLES.contains(mimeType)) {
            return 3;
        }
        return -1;
    }

    public static String e(String codecs) {
        return firstOfKind(codecs, "video/");
    }

    public static String g(String codecs) {
        return firstOfKind(codecs, "audio/");
    }

    public static boolean m(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean j(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    private static String firstOfKind(String codecs, String kind) {
        if (codecs == null) {
            return null;
        }
        for (String codec : codecs.split(",")) {
            String mimeType = fromCodec(codec.trim().toLowerCase(Locale.US));
            if (mimeType != null && mimeType.startsWith(kind)) {
                return mimeType;
            }
        }
        return null;
    }

    private static String fromCodec(String codec) {
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
            return "video/avc";
        }
        if (codec.startsWith("hev1") || codec.startsWith("hvc1")) {
            return "video/hevc";
        }
        if (codec.startsWith("vp9") || codec.startsWith("vp09")) {
            return "video/x-vnd.on2.vp9";
        }
        if (codec.startsWith("mp4a")) {
            return "audio/mp4a-latm";
        }
        if (codec.startsWith("ac-3") || codec.startsWith("dac3")) {
            return "audio/ac3";
        }
        if (codec.startsWith("ec-3") || codec.startsWith("dec3")) {
            return "audio/eac3";
        }
        if (codec.startsWith("opus")) {
            return "audio/opus";
        }
        return null;
    }
}
