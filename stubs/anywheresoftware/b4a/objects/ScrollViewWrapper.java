// Stand-in for the B4A runtime, written for this project from its callers: a vertical scroll view with an inner panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * B4A's ScrollView also has ScrollPosition and a _scrollchanged event.
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** The inner panel (the scroll view's only child); its height is the scrollable height. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    /** The inner panel takes the same width. */
    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        getPanel().setWidth(width);
    }
}
