/*
 * A Robolectric shadow for android.graphics.Color, switched on through @Config(shadows=...). Its
 * parseColor returns Color.GRAY for an empty string and passes every other string on through
 * ColorReflector. A null string throws NullPointerException at isEmpty().
 */
package com.media.RusTV;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

// Test-only: the hidden colour literals are blank and Color.parseColor("") throws, which stops EPGListView and the
// adapters at construction; tests begin behind that stop by giving the blank string a colour here.
@Implements(Color.class)
public class BlankColorShadow {

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString.isEmpty()) {
            return Color.GRAY;
        }
        // The @Static @Direct reflector method calls the framework's own parseColor, not this
        // shadow, so the call cannot loop back here.
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
