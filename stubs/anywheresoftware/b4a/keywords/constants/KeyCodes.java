// Stand-in for the B4A runtime, written for this project from its callers: key codes (Android's values).
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
