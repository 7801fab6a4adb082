// Stand-in for the B4A runtime, written for this project from its callers: the activity, through its root BALayout.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA activityBA, String eventName) {
        setObject(activityBA.layout);
    }

    private Activity activity() {
        return (Activity) getObject().getContext();
    }

    public void setTitle(CharSequence title) {
        activity().setTitle(title);
    }

    /** The activity shows the item in its options menu; a click raises eventName_click. */
    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) activity()).addMenuItem(new B4AMenuItem(title, null, eventName, false));
    }

    public void Finish() {
        activity().finish();
    }

    public void reinitializeForShell(BA activityBA, String eventName) {
    }
}
