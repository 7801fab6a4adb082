// Stand-in for the B4A runtime, written for this project from its callers: an Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    public void Initialize(String action, String uri) {
        setObject(new Intent(action, Uri.parse(uri)));
    }

    /** Sets the MIME type and keeps the data. */
    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public void AddCategory(String category) {
        getObject().addCategory(category);
    }

    /** A component written "package/.Class" or "package/full.Class". */
    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }
}
