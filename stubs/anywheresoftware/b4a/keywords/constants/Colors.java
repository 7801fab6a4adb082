// Stand-in for the B4A runtime, written for this project from its callers: colour constants (ARGB).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    /**
     * B4A's Colors also has Blue, Yellow, RGB and ARGB.
     */
    public static final int Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Green = Color.GREEN,
            Cyan = Color.CYAN, Magenta = Color.MAGENTA, Gray = Color.GRAY, LightGray = Color.LTGRAY,
            Transparent = Color.TRANSPARENT;
}
