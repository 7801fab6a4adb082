// Stand-in for the B4A runtime, written for this project from its callers: the results of modal dialogs.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1;
}
