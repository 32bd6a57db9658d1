/*
 * Orders channels by name with a locale Collator: ascending when the activity's sort order is 1,
 * descending otherwise. The collator's language comes from a string built once when the class
 * loads.
 */
package com.media.RusTV;

import com.media.RusTV.service.Channel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Сравнивает каналы по названию с учётом порядка сортировки.
 */
class ChannelNameComparator implements Comparator<Channel> {

    /**
     * Built at class load: stringToChars turns the literal into a char array, and decodeToString
     * rewrites that array in place.
     */
    private static final String localeLanguage = decodeToString(stringToChars(""));
    final ChannelsActivity activity;
    final Collator collator;

    ChannelNameComparator(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
        collator = Collator.getInstance(new Locale(localeLanguage, ""));
    }

    /**
     * XORs each char with a key picked by its index mod 5 and returns the interned result. For
     * example, index 7 gives 7 % 5 = 2 and key 105, and index 4 takes the default key 84. The
     * array passed in is modified.
     */
    private static String decodeToString(char ac[]) {
        int j = ac.length;
        int c;
        for (int i = 0; j > i; i = c + 1) {
            c = i;
            char c1 = ac[i];
            int k;
            switch (i % 5) {
                default:
                    k = 84;
                    break;

                case 3: // '\003'
                    k = 72;
                    break;

                case 2: // '\002'
                    k = 105;
                    break;

                case 1: // '\001'
                    k = 45;
                    break;

                case 0: // '\0'
                    k = 6;
                    break;
            }
            ac[i] = (char) (c1 ^ k);
        }

        return (new String(ac)).intern();
    }

    /**
     * Only a one-char string is XORed with 0x54 first; longer or empty strings pass through
     * unchanged.
     */
    private static char[] stringToChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1) {
            char c = ac[0];
            ac[0] = (char) (c ^ 0x54);
        }
        return ac;
    }

    @Override
    public int compare(Channel first, Channel second) {
        String firstName = first.getName();
        String secondName = second.getName();
        if (ChannelsActivity.getSortOrder(activity) == 1) {
            return collator.compare(firstName, secondName);
        }
        // Negating the collator result reverses the order for any sort order other than 1.
        return collator.compare(firstName, secondName) * -1;
    }
}
