/*
 * Builds a readable label for an ExoPlayer track Format from whichever of its fields are set.
 * Small helpers each turn one field into text, or into an empty string when the field is unset:
 * resolution, bitrate, id, language, channel count with sample rate, and MIME type. joinParts
 * chains these pieces so that empty ones leave no stray separator. getTrackLabel picks the helpers
 * from the sample MIME type and falls back to a fixed label when every piece is empty. The fixed
 * fragments come from the labels table built when the class loads.
 */
package com.media.RusTV;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

final class TrackLabelFormatter2 {
    /**
     * Fixed fragments, by index: 0 is the bitrate format pattern, 1 follows the sample rate, 2
     * sits between channel count and sample rate, 3 is the fallback label, 4 is the joiner, 5
     * prefixes the id, and 6 is a language value treated as unset.
     */
    private static final String[] labels;

    static {
        labels = new String[]{stringToChars(""),stringToChars(""),
                stringToChars(""),stringToChars(""),
                stringToChars(""),stringToChars(""),stringToChars("")};
    }


    /**
     * Private constructor, because the class has only static members.
     */
    private TrackLabelFormatter2() {
    }

    private static String getIdLabel(Format format) {
        return format.id == null ? "" : labels[5] + format.id;
    }

    /**
     * Example: joinParts("a", "") gives "a", joinParts("", "b") gives "b", and two non-empty parts
     * are joined with labels[4] between them.
     */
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
        // The bitrate is divided by 1,000,000 as a float, so 2,500,000 becomes 2.5 before
        // formatting with labels[0]; Locale.US keeps a dot as the decimal separator.
        return format.bitrate == Format.NO_VALUE ? "" : String.format(Locale.US, labels[0], format.bitrate / 1000000.0f);
    }

    /**
     * Video formats join resolution, bitrate, id and MIME type. Audio formats join language,
     * channels with sample rate, bitrate, id and MIME type. Every other format joins language,
     * bitrate, id and MIME type. An all-empty result becomes labels[3]. When controlFlag is
     * nonzero, the video and audio branches fall through to the generic label.
     */
    public static String getTrackLabel(Format format) {
        int flag = ChannelsActivity.controlFlag;
        String label;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            label = joinParts(joinParts(joinParts(getResolutionLabel(format), getBitrateLabel(format)), getIdLabel(format)), getMimeType(format));
            if (flag == 0) {
                return label.length() == 0 ? labels[3] : label;
            }
        }
        if (MimeTypes.isAudio(format.sampleMimeType)) {
            label = joinParts(joinParts(joinParts(joinParts(getLanguageLabel(format), getChannelsAndRateLabel(format)), getBitrateLabel(format)), getIdLabel(format)), getMimeType(format));
            if (flag == 0) {
                return label.length() == 0 ? labels[3] : label;
            }
        } else {
            label = joinParts(joinParts(joinParts(getLanguageLabel(format), getBitrateLabel(format)), getIdLabel(format)), getMimeType(format));
            return label.length() == 0 ? labels[3] : label;
        }
        label = joinParts(joinParts(joinParts(getLanguageLabel(format), getBitrateLabel(format)), getIdLabel(format)), getMimeType(format));
        return label.length() == 0 ? labels[3] : label;
    }

    private static String getMimeType(Format format) {
        return format.sampleMimeType == null ? "" : format.sampleMimeType;
    }

    private static String getChannelsAndRateLabel(Format format) {
        // The piece is empty unless both the channel count and the sample rate are known.
        return (format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE) ? "" : format.channelCount + labels[2] + format.sampleRate + labels[1];
    }

    private static String getLanguageLabel(Format format) {
        // An empty or null language, or one equal to labels[6], gives an empty piece.
        return (TextUtils.isEmpty(format.language) || labels[6].equals(format.language)) ? "" : format.language;
    }

    private static String getResolutionLabel(Format format) {
        return (format.width == Format.NO_VALUE || format.height == Format.NO_VALUE) ? "" : format.width + "" + format.height;
    }

    /**
     * A one-character input is first XORed with 127. Then every character is XORed with 69, 68,
     * 118, 63 or 127, chosen by its index modulo 5, and the result is interned.
     */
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
