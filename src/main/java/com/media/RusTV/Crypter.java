// Pass-through in place of the missing codec: it decodes nothing and hands the bytes on as they are.
package com.media.RusTV;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * ISO-8859-1 maps each byte value 0–255 to exactly one char and back, so decode(encode(b)) returns
 * the same bytes.
 */
public class Crypter {

    public static String encode(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static byte[] decode(String data) throws IOException {
        return data.getBytes(StandardCharsets.ISO_8859_1);
    }
}
