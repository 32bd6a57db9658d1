package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.eb;

import java.util.Collections;
import java.util.List;

public final class x {
    private static final String z = z(z(""));
    public final List<byte[]> a;
    public final int b;

    private x(List<byte[]> list, int length) {
        this.a = list;
        this.b = length;
    }

    public static x a(eb data) throws ParserException {
        try {
            int flag = u.c;
            data.d(21);
            int lengthFieldLength = (data.a() & 3) + 1;
            int count = data.a();
            int start = data.A();
            int totalSize = 0;
            int bufferSize = 0;
            boolean stopped = false;
            // First pass: measure the size of all units plus their prefixes
            for (int i = 0; i < count; i++) {
                data.d(1);
                int unitCount = data.z();
                if (flag != 0) {
                    stopped = true;
                    break;
                }
                for (int j = 0; j < unitCount; j++) {
                    int unitLength = data.z();
                    totalSize += unitLength + 4;
                    data.d(unitLength);
                }
            }
            if (!stopped) {
                data.f(start);
                bufferSize = totalSize;
            }
            byte[] buffer = new byte[bufferSize];
            int offset = 0;
            // Second pass: copy each unit behind its prefix
            for (int i = 0; i < count; i++) {
                data.d(1);
                int unitCount = data.z();
                if (flag != 0) {
                    totalSize = 0;
                    break;
                }
                for (int j = 0; j < unitCount; j++) {
                    int unitLength = data.z();
                    byte[] prefix = com.google.android.exoplayer2.util.v.e;
                    System.arraycopy(prefix, 0, buffer, offset, prefix.length);
                    int dataOffset = offset + com.google.android.exoplayer2.util.v.e.length;
                    System.arraycopy(data.c, data.A(), buffer, dataOffset, unitLength);
                    offset = dataOffset + unitLength;
                    data.d(unitLength);
                }
            }
            List<byte[]> list = totalSize == 0 ? null : Collections.singletonList(buffer);
            return new x(list, lengthFieldLength);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParserException(z, e);
        }
    }

    private static String z(char[] chars) {
        int key;
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[index] = (char) (key ^ ch);
        }
        return new String(chars).intern();
    }

    private static char[] z(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ '\'');
        }
        return charArray;
    }
}
