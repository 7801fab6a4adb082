// Stand-in for the B4A runtime, written for this project from its callers: colour constants (ARGB).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Green = 0xFF00FF00,
            Cyan = 0xFF00FFFF, Magenta = 0xFFFF00FF, Gray = 0xFF888888, LightGray = 0xFFCCCCCC, Transparent = 0;
}
