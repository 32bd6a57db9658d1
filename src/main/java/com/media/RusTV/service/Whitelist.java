/*
 * Tests whether a name matches any entry of a fixed list, ignoring case. The list is built once at
 * class load by passing each literal through splitChars and decryptString, and isBlocked either
 * scans all entries or, when Channel.guard is set, checks only the first.
 */
package com.media.RusTV.service;

public class Whitelist {

    /**
     * Nine entries, public and static, so every caller shares one array.
     */
    public static final String[] blockedNames = new String[]{decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars("")),
            decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars("")), decryptString(splitChars("")),
            decryptString(splitChars("")), decryptString(splitChars(""))};

    public Whitelist() {
        reset();
    }

    private void reset() {
    }

    /**
     * equalsIgnoreCase returns false for a null name, so null is never reported as blocked.
     */
    public boolean isBlocked(String name) {
        boolean guard = Channel.guard;
        boolean blocked = false;
        for(int i = 0; i < blockedNames.length; i++)
        {
            boolean matches = blockedNames[i].equalsIgnoreCase(name);
            // With the guard set only the first entry is compared.
            if(guard)
            {
                blocked = matches;
                break;
            }
            // Without the guard, the first match returns true at once.
            if(matches)
                return true;
        }

        // Reached with false after a full scan with no match, or with the first entry's result
        // when the guard is set.
        return blocked;
    }

    // Decodes an obfuscated string with a repeating five-value XOR key.
    private static String decryptString(char[] chars) {
        int i = chars.length;
        for(int j = 0; i > j; j++)
        {
            char c = chars[j];
            int key;
            // Key by position modulo 5: index 4 uses 41 and index 8 uses 75.
            switch(j % 5)
            {
                case 0:
                    key = 31;
                    break;

                case 1:
                    key = 46;
                    break;

                case 2:
                    key = 15;
                    break;

                case 3:
                    key = 75;
                    break;

                default:
                    key = 41;
                    break;
            }
            chars[j] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 0x29 before decryptString XORs it again.
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x29);
        return chars;
    }
}
