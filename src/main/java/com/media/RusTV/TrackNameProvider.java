package com.media.RusTV;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

/**
 * Форматирует название дорожки по её формату.
 */
public class TrackNameProvider implements TrackLabelFormatter {

    /**
     * Язык, для которого название языка не выводится.
     */
    private static final String ignoredLanguage = decodeToString(stringToChars(""));
    private final Resources resources;

    public TrackNameProvider(Resources resources1) {
        resources = com.google.android.exoplayer2.util.qb.a(resources1);
    }

    private String displayLanguage(String s) {
        String s1;
        if (com.google.android.exoplayer2.util.r.d >= 21) {
            s1 = Locale.forLanguageTag(s).getDisplayLanguage();
        } else {
            Locale locale = new Locale(s);
            s1 = locale.getDisplayLanguage();
        }
        return s1;
    }

    /**
     * Объединяет непустые строки в список.
     */
    private String joinNonEmpty(String... astring) {
        int flag = ChannelsActivity.flowFlag;
        String result = "";
        int len = astring.length;
        int index = 0;
        String item;
        while (index < len) {
            item = astring[index];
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

    private String languageLabel(Format format) {
        String s = "";
        String s1 = format.o;
        if (TextUtils.isEmpty(s1) || ignoredLanguage.equals(s1)) {
            return s;
        }
        s = displayLanguage(s1);
        return s;
    }

    private static int trackType(Format format) {
        int i = com.google.android.exoplayer2.util.k.h(format.b);
        if (i != -1) {
            return i;
        }
        if (com.google.android.exoplayer2.util.k.e(format.E) != null) {
            i = 2;
        } else if (com.google.android.exoplayer2.util.k.g(format.E) != null) {
            i = 1;
        } else if (format.C != -1 || format.d != -1) {
            i = 2;
        } else if (format.g != -1 || format.s != -1) {
            i = 1;
        } else {
            i = -1;
        }
        return i;
    }

    private String resolutionLabel(Format format) {
        int i = format.C;
        int j = format.d;
        String s;
        if (i == -1 || j == -1) {
            s = "";
        } else {
            Resources resources1 = resources;
            int k = R.string.exo_track_resolution;
            Object aobj[] = new Object[2];
            Integer integer = Integer.valueOf(i);
            aobj[0] = integer;
            Integer integer1 = Integer.valueOf(j);
            aobj[1] = integer1;
            s = resources1.getString(k, aobj);
        }
        return s;
    }

    private String channelCountLabel(Format format) {
        int i = format.g;
        String s;
        if (i != -1 && i >= 1) {
            switch (i) {
                case 3:
                case 4:
                case 5:
                default:
                    Resources resources1 = resources;
                    int j = R.string.exo_track_surround;
                    s = resources1.getString(j);
                    break;

                case 6:
                case 7:
                    Resources resources2 = resources;
                    int k = R.string.exo_track_surround_5_point_1;
                    s = resources2.getString(k);
                    break;

                case 1: // '\001'
                    Resources resources3 = resources;
                    int l = R.string.exo_track_mono;
                    s = resources3.getString(l);
                    break;

                case 2: // '\002'
                    Resources resources4 = resources;
                    int i1 = R.string.exo_track_stereo;
                    s = resources4.getString(i1);
                    break;

                case 8: // '\b'
                    Resources resources5 = resources;
                    int j1 = R.string.exo_track_surround_7_point_1;
                    s = resources5.getString(j1);
                    break;
            }
        } else {
            s = "";
        }
        return s;
    }

    private String bitrateLabel(Format format) {
        int i = format.x;
        String s;
        if (i == -1) {
            s = "";
        } else {
            Resources resources1 = resources;
            int j = R.string.exo_track_bitrate;
            float f = (float) i;
            float f1 = f / 1000000F;
            Float afloat[] = { Float.valueOf(f1) };
            s = resources1.getString(j, afloat);
        }
        return s;
    }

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
        int i = trackType(format);
        String s;
        if (i == 2) {
            s = joinNonEmpty(resolutionLabel(format), bitrateLabel(format));
            if (flag == 0) {
                return s.length() == 0 ? resources.getString(R.string.exo_track_unknown) : s;
            }
        }
        if (i == 1) {
            s = joinNonEmpty(languageLabel(format), channelCountLabel(format), bitrateLabel(format));
            if (flag != 0) {
                s = languageLabel(format);
            }
        } else {
            s = languageLabel(format);
        }
        return s.length() == 0 ? resources.getString(R.string.exo_track_unknown) : s;
    }
}
