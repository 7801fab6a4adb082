// Stand-in for the B4A runtime, written for this project from its callers: the text members of labels, buttons and edit texts.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    /** A number shows as BA.NumberToString prints it (12, not 12.0). */
    public void setText(Object text) {
        getObject().setText(text instanceof Number ? BA.NumberToString(((Number) text).doubleValue()) : String.valueOf(text));
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    /** In sp. */
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }
}
