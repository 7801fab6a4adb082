// Stand-in for the B4A runtime, written for this project from its callers: a spinner of strings.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public static class B4ASpinner extends Spinner {
        final ArrayAdapter<String> adapter;
        Integer textColor;
        /** The items' text size in sp (the layout's textsize), else the default. */
        public Float textSize;
        /** The index last selected by code or reported: a selection of it raises no itemclick. */
        int lastIndex;

        public B4ASpinner(Context context) {
            super(context);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView t = (TextView) super.getView(position, convertView, parent);
                    if (textColor != null)
                        t.setTextColor(textColor);
                    if (textSize != null)
                        t.setTextSize(textSize);
                    return t;
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }
    }

    /** A selection by the user raises eventName_itemclick(position, item), the spinner being the sender. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, true);
        final B4ASpinner s = getObject();
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == s.lastIndex)
                    return;
                s.lastIndex = position;
                ba.raiseEvent(s, eventName + "_itemclick", position, s.adapter.getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Add(String item) {
        getObject().adapter.add(item);
    }

    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++)
            Add(String.valueOf(items.Get(i)));
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    /** Raises no itemclick. */
    public void setSelectedIndex(int index) {
        getObject().lastIndex = index;
        getObject().setSelection(index);
    }

    public void setTextColor(int color) {
        getObject().textColor = color;
        getObject().adapter.notifyDataSetChanged();
    }
}
