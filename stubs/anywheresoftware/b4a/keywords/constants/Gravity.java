// Stand-in for the B4A runtime, written for this project from its callers: the gravity values of Common.Gravity.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
}
