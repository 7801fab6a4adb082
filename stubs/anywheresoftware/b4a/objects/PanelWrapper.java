// Stand-in for the B4A runtime, written for this project from its callers: a panel (an absolute-position BALayout).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    /**
     * Raises no _touch event, unlike B4A's Panel, which reports Action, X and Y.
     */
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new BALayout(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    /** Loads the layout file into this panel, its events raised through ba. */
    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutBuilder.loadLayout(name, ba, this);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }
}
