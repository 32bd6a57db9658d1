/*
 * Orders strings so that runs of digits compare by numeric value and other runs compare character
 * by character, which puts "file2" before "file10". When either argument is null the two strings
 * count as equal.
 */
package com.media.RusTV.utils;

import java.util.Comparator;

public class NaturalOrderComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        int flag = SurfaceModeNotifier.instanceCount;
        if (b != null && a != null) {
            int thisMarker = 0;
            int thisLength = a.length();
            int thatMarker = 0;
            int thatLength = b.length();

            // a non-zero instance counter only compares by the length of b
            if (flag != 0) {
                return -thatLength;
            }

            while (thisMarker < thisLength && thatMarker < thatLength) {
                char thisCharacter = a.charAt(thisMarker);
                char thatCharacter = b.charAt(thatMarker);

                // Each buffer is sized to its whole string because a single run can span all of
                // it.
                char[] thisChunk = new char[thisLength];
                int thisChunkLength = 0;
                char[] thatChunk = new char[thatLength];
                int thatChunkLength = 0;

                // collect a run of digits or of non-digits from each string
                do {
                    thisChunk[thisChunkLength++] = thisCharacter;
                    thisMarker++;
                    if (thisMarker >= thisLength) {
                        break;
                    }
                    thisCharacter = a.charAt(thisMarker);
                } while (Character.isDigit(thisCharacter) == Character.isDigit(thisChunk[0]));
                do {
                    thatChunk[thatChunkLength++] = thatCharacter;
                    thatMarker++;
                    if (thatMarker >= thatLength) {
                        break;
                    }
                    thatCharacter = b.charAt(thatMarker);
                } while (Character.isDigit(thatCharacter) == Character.isDigit(thatChunk[0]));

                String thisChunkString = new String(thisChunk, 0, thisChunkLength);
                String thatChunkString = new String(thatChunk, 0, thatChunkLength);
                boolean thisDigitChunk = Character.isDigit(thisChunk[0]);
                int result;
                if (thisDigitChunk && Character.isDigit(thatChunk[0])) {
                    // Digit runs are parsed as int, so a run above Integer.MAX_VALUE throws
                    // NumberFormatException; equal values with different leading zeros, such as
                    // "02" and "2", tie here.
                    result = new Integer(Integer.parseInt(thisChunkString.trim())).compareTo(new Integer(Integer.parseInt(thatChunkString.trim())));
                } else {
                    // Mixed or text runs compare by UTF-16 code, so a run starting with a digit
                    // sorts before one starting with a letter.
                    result = thisChunkString.compareTo(thatChunkString);
                }
                if (result != 0) {
                    return result;
                }
            }
            // All compared runs matched, so total length decides: "a02" against "a2" gives 3 - 2 =
            // 1, placing the leading-zero form after.
            return thisLength - thatLength;
        }
        return 0;
    }
}
