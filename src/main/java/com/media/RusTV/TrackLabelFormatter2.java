package com.media.RusTV;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

final class TrackLabelFormatter2 {
    private static final String[] labels;

    static {
        labels = new String[]{stringToChars(""),stringToChars(""),
                stringToChars(""),stringToChars(""),
                stringToChars(""),stringToChars(""),stringToChars("")};
    }


    private TrackLabelFormatter2() {
    }

    private static String getLanguage(Format format) {
        return format.t == null ? "" : labels[5] + format.t;
    }

    private static String joinParts(String firstPart, String secondPart) {
        if (firstPart.length() == 0) {
            return secondPart;
        }
        if (secondPart.length() != 0) {
            return firstPart + labels[4] + secondPart;
        }
        return firstPart;
    }

    private static String getBitrateLabel(Format format) {
        return format.x == -1 ? "" : String.format(Locale.US, labels[0], new Object[]{Float.valueOf(((float) format.x) / 1000000.0f)});
    }

    public static String getTrackLabel(Format format) {
        int flag = ChannelsActivity.controlFlag;
        String joinParts;
        if (com.google.android.exoplayer2.util.k.m(format.b)) {
            joinParts = joinParts(joinParts(joinParts(getChannelsAndRate(format), getBitrateLabel(format)), getLanguage(format)), getMimeType(format));
            if (flag == 0) {
                return joinParts.length() == 0 ? labels[3] : joinParts;
            }
        }
        if (com.google.android.exoplayer2.util.k.j(format.b)) {
            joinParts = joinParts(joinParts(joinParts(joinParts(getLabel(format), getResolutionLabel(format)), getBitrateLabel(format)), getLanguage(format)), getMimeType(format));
            if (flag == 0) {
                return joinParts.length() == 0 ? labels[3] : joinParts;
            }
        } else {
            joinParts = joinParts(joinParts(joinParts(getLabel(format), getBitrateLabel(format)), getLanguage(format)), getMimeType(format));
            return joinParts.length() == 0 ? labels[3] : joinParts;
        }
        joinParts = joinParts(joinParts(joinParts(getLabel(format), getBitrateLabel(format)), getLanguage(format)), getMimeType(format));
        return joinParts.length() == 0 ? labels[3] : joinParts;
    }

    private static String getMimeType(Format format) {
        return format.b == null ? "" : format.b;
    }

    private static String getResolutionLabel(Format format) {
        return (format.g == -1 || format.s == -1) ? "" : format.g + labels[2] + format.s + labels[1];
    }

    private static String getLabel(Format format) {
        return (TextUtils.isEmpty(format.o) || labels[6].equals(format.o)) ? "" : format.o;
    }

    private static String getChannelsAndRate(Format format) {
        return (format.C == -1 || format.d == -1) ? "" : format.C + "" + format.d;
    }

    private static String stringToChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 127);
        }

        for(int i = 0; charArray.length>i; i++) {
            int i2;
        switch (i % 5) {
            case 0:
                i2 = 69;
                break;
            case 1:
                i2 = 68;
                break;
            case 2:
                i2 = 118;
                break;
            case 3:
                i2 = 63;
                break;
            default:
                i2 = 127;
                break;
        }
            charArray[i] =( char ) (charArray[i] ^ i2);
        }

        return new String(charArray).intern();
    }
}
