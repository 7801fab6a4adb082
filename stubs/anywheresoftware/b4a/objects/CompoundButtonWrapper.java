// Stand-in for the B4A runtime, written for this project from its callers: radio buttons and check boxes.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    /** Each change raises eventName_checkedchange(checked); a checked radio unchecks the other radios of its parent. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        // keepOldObject is ignored, so the view must already be set; B4A's wrapper creates a new
        // view here when keepOldObject is false.
        super.innerInitialize(ba, eventName, true);
        getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton v, boolean checked) {
                if (checked && v instanceof RadioButton) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++)
                        if (parent.getChildAt(i) != v && parent.getChildAt(i) instanceof RadioButton)
                            ((RadioButton) parent.getChildAt(i)).setChecked(false);
                }
                ba.raiseEvent(v, eventName + "_checkedchange", checked);
            }
        });
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
    }
}
