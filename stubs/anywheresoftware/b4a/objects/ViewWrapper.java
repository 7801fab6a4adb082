// Stand-in for the B4A runtime, written for this project from its callers: the base of the view wrappers.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Subclasses create their view unless keepOldObject, then call this with true: it wires click and longclick, the View being the sender. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        final View v = getObject();
        v.setId(++lastId);
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(v, eventName + "_longclick");
                    return true;
                }
            });
    }

    private BALayout.LayoutParams position() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public int getLeft() {
        return position().left;
    }

    public void setLeft(int left) {
        position().left = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return position().top;
    }

    public void setTop(int top) {
        position().top = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void Invalidate3(int left, int top, int right, int bottom) {
        getObject().invalidate(left, top, right, bottom);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    /**
     * Read only here; B4A's Tag can also be set.
     */
    public Object getTag() {
        return getObject().getTag();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void RemoveView() {
        ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }
}
