// Stand-in for the B4A runtime, written for this project from its callers: the soft keyboard's height events.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Raises eventName_heightchanged(newHeight, oldHeight) when the keyboard resizes the activity's content. */
    public void AddHeightChangedEvent(final BA ba) {
        Activity a = ba.activity;
        a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        a.findViewById(android.R.id.content).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (b - t != ob - ot)
                    ba.raiseEvent(null, eventName + "_heightchanged", b - t, ob - ot);
            }
        });
    }
}
