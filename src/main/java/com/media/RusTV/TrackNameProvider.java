/*
 * Builds a readable track label from an ExoPlayer Format. It first classifies the track as video,
 * audio or other. It then joins string-resource parts: resolution and bitrate for video; language,
 * channel layout and bitrate for audio; language alone otherwise. An empty result becomes
 * exo_track_unknown. When flowFlag is nonzero, the label is the language part alone for every
 * track type.
 */
package com.media.RusTV;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

/**
 * Форматирует название дорожки по её формату.
 */
public class TrackNameProvider implements TrackLabelFormatter {

    /**
     * Язык, для которого название языка не выводится.
     */
    private static final String ignoredLanguage = decodeToString(stringToChars(""));
    /**
     * Non-null, enforced by checkNotNull in the constructor; every label string comes from it.
     */
    private final Resources resources;

    public TrackNameProvider(Resources resources) {
        this.resources = Assertions.checkNotNull(resources);
    }

    /**
     * Converts a language tag to its display name in the default locale. API 21 and later parse it
     * with forLanguageTag; older versions pass it to the Locale constructor as a language.
     */
    private String displayLanguage(String language) {
        String displayLanguage;
        if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            displayLanguage = Locale.forLanguageTag(language).getDisplayLanguage();
        } else {
            displayLanguage = new Locale(language).getDisplayLanguage();
        }
        return displayLanguage;
    }

    /**
     * Объединяет непустые строки в список.
     */
    private String joinNonEmpty(String... items) {
        // With flowFlag zero, empty items are skipped, the first non-empty one becomes the result,
        // and each later one is folded in through exo_item_list. For example, (a, "", b) gives
        // getString(exo_item_list, a, b), and all-empty input gives "". With flowFlag nonzero, the
        // first item is returned as is. Items must be non-null.
        int flag = ChannelsActivity.flowFlag;
        String result = "";
        int len = items.length;
        int index = 0;
        String item;
        while (index < len) {
            item = items[index];
            if (flag != 0) {
                return item;
            }
            if (item.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    if (flag == 0) {
                        result = item;
                    } else {
                        result = item;
                        result = resources.getString(R.string.exo_item_list, result, item);
                    }
                } else {
                    result = resources.getString(R.string.exo_item_list, result, item);
                }
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns "" when the language is missing or equal to ignoredLanguage; otherwise returns its
     * display name.
     */
    private String languageLabel(Format format) {
        String language = format.language;
        if (TextUtils.isEmpty(language) || ignoredLanguage.equals(language)) {
            return "";
        }
        return displayLanguage(language);
    }

    /**
     * The type from sampleMimeType is preferred. If that is unknown, the codecs are checked for a
     * video MIME type, then an audio one. After that, a width or height means video, and a channel
     * count or sample rate means audio. For example, a format with no MIME type or codecs but
     * width 1920 counts as video.
     */
    private static int trackType(Format format) {
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType != C.TRACK_TYPE_UNKNOWN) {
            return trackType;
        }
        if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            trackType = C.TRACK_TYPE_VIDEO;
        } else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            trackType = C.TRACK_TYPE_AUDIO;
        } else if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
            trackType = C.TRACK_TYPE_VIDEO;
        } else if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            trackType = C.TRACK_TYPE_AUDIO;
        } else {
            trackType = C.TRACK_TYPE_UNKNOWN;
        }
        return trackType;
    }

    /**
     * Needs both width and height; if either is missing, the result is "".
     */
    private String resolutionLabel(Format format) {
        int width = format.width;
        int height = format.height;
        String s;
        if (width == Format.NO_VALUE || height == Format.NO_VALUE) {
            s = "";
        } else {
            s = resources.getString(R.string.exo_track_resolution, width, height);
        }
        return s;
    }

    /**
     * 1 gives mono, 2 stereo, 6 or 7 5.1, and 8 7.1. Any other count of 1 or more (3 to 5, or 9
     * and up) gives generic surround. A missing count or one below 1 gives "".
     */
    private String channelCountLabel(Format format) {
        int channelCount = format.channelCount;
        String s;
        if (channelCount != Format.NO_VALUE && channelCount >= 1) {
            switch (channelCount) {
                case 3:
                case 4:
                case 5:
                default:
                    s = resources.getString(R.string.exo_track_surround);
                    break;

                case 6:
                case 7:
                    s = resources.getString(R.string.exo_track_surround_5_point_1);
                    break;

                case 1:
                    s = resources.getString(R.string.exo_track_mono);
                    break;

                case 2:
                    s = resources.getString(R.string.exo_track_stereo);
                    break;

                case 8:
                    s = resources.getString(R.string.exo_track_surround_7_point_1);
                    break;
            }
        } else {
            s = "";
        }
        return s;
    }

    /**
     * The bitrate in bits per second is scaled to megabits as a float before formatting; for
     * example, 2500000 becomes 2.5.
     */
    private String bitrateLabel(Format format) {
        int bitrate = format.bitrate;
        String s;
        if (bitrate == Format.NO_VALUE) {
            s = "";
        } else {
            s = resources.getString(R.string.exo_track_bitrate, bitrate / 1000000F);
        }
        return s;
    }

    /**
     * Each char is XORed in place with a key chosen by index mod 5 (0→58, 1→119, 2→40, 3→3, 4→66),
     * and the result is interned.
     */
    private static String decodeToString(char ac[]) {
        int j = ac.length;
        int c ;
        for (int i = 0; j > i; i = c + 1) {
            c = i;
            char c1 = ac[i];
            int k;
            switch (i % 5) {
            default:
                k = 66;
                break;

            case 0: // '\0'
                k = 58;
                break;

            case 1: // '\001'
                k = 119;
                break;

            case 2: // '\002'
                k = 40;
                break;

            case 3: // '\003'
                k = 3;
                break;
            }
            ac[i] = (char) (c1 ^ k);
        }

        return (new String(ac)).intern();
    }

    /**
     * Only one-char input is XORed with 0x42 first.
     */
    private static char[] stringToChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1) {
            char c = ac[0];
            ac[0] = (char) (c ^ 0x42);
        }
        return ac;
    }

    @Override
    public String formatTrackName(Format format) {
        int flag = ChannelsActivity.flowFlag;
        int trackType = trackType(format);
        String s;
        // With flowFlag zero, video returns here. With it nonzero, video falls through to the
        // final else and gets the language label.
        if (trackType == C.TRACK_TYPE_VIDEO) {
            s = joinNonEmpty(resolutionLabel(format), bitrateLabel(format));
            if (flag == 0) {
                return s.length() == 0 ? resources.getString(R.string.exo_track_unknown) : s;
            }
        }
        if (trackType == C.TRACK_TYPE_AUDIO) {
            s = joinNonEmpty(languageLabel(format), channelCountLabel(format), bitrateLabel(format));
            if (flag != 0) {
                s = languageLabel(format);
            }
        } else {
            s = languageLabel(format);
        }
        // Any empty label, such as a non-audio, non-video track without a language, becomes
        // exo_track_unknown.
        return s.length() == 0 ? resources.getString(R.string.exo_track_unknown) : s;
    }
}
