// Stand-in for the B4A runtime, written for this project from its callers: an edit text.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    /** Raises eventName_focuschanged(hasFocus), eventName_textchanged(old, new) and eventName_enterpressed, the EditText being the sender. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        // keepOldObject is ignored, so the EditText must already be set; B4A's wrapper creates a
        // new EditText here when keepOldObject is false.
        super.innerInitialize(ba, eventName, true);
        final EditText v = getObject();
        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
            }
        });
        v.addTextChangedListener(new TextWatcher() {
            String old;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                ba.raiseEvent(v, eventName + "_textchanged", old, s.toString());
            }
        });
        v.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                    ba.raiseEvent(v, eventName + "_enterpressed");
                return false;
            }
        });
    }

    public void SelectAll() {
        getObject().selectAll();
    }
}
