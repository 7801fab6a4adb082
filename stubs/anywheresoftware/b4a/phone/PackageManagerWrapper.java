// Stand-in for the B4A runtime, written for this project from its callers: the package manager.
package anywheresoftware.b4a.phone;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {

    /** The activities that can handle the intent, each as "package/.Class". */
    public List QueryIntentActivities(Intent intent) {
        List found = new List();
        found.Initialize();
        for (ResolveInfo info : BA.applicationContext.getPackageManager().queryIntentActivities(intent, 0))
            found.Add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToShortString());
        return found;
    }
}
