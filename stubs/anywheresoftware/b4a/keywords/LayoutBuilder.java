// Stand-in for the B4A runtime, written for this project from its callers: the layout loader and the designer scripts' autoscale.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;

    /**
     * Holds only the wrapper here; B4A's also carries the view's horizontal and vertical anchors.
     */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales each view's position, size and text size by 1 + rate * (f - 1), f being the screen's diagonal in dip over
     * that of a 320x480 dip phone.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double s = 1 + scaleRate * (Math.hypot(dm.widthPixels, dm.heightPixels) / dm.density / Math.hypot(320, 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<View> w = v.vw;
            w.setLeft((int) (w.getLeft() * s));
            w.setTop((int) (w.getTop() * s));
            w.setWidth((int) (w.getWidth() * s));
            w.setHeight((int) (w.getHeight() * s));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
            }
        }
    }

    /**
     * Reads assets/<name in lower case>.lay (one view a line: Type|name|parent|left|top|width|height|key=value...,
     * sizes in dip), adds the views to parent, binds each to the module's field _<name>, wires its events through ba,
     * then runs the designer script LS_<name>.LS_general with the parent's size.
     */
    @SuppressWarnings("unchecked")
    public static void loadLayout(String name, BA ba, PanelWrapper parent) throws Exception {
        // Reads a text .lay asset here, while B4A's LoadLayout reads the designer's binary .bal
        // files.
        String layout = name.toLowerCase(BA.cul);
        Context ctx = parent.getObject().getContext();
        Object module = ba.target != null ? ba.target : ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        BufferedReader r = new BufferedReader(new InputStreamReader(ctx.getAssets().open(layout + ".lay"), "UTF-8"));
        for (String line; (line = r.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|");
            HashMap<String, String> settings = new HashMap<String, String>();
            for (int i = 7; i < f.length; i++)
                settings.put(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
            View v;
            ViewWrapper<? extends View> w;
            switch (f[0]) {
                case "Panel": v = new BALayout(ctx); w = new PanelWrapper(); break;
                case "ScrollView": v = new ScrollView(ctx); w = new ScrollViewWrapper(); break;
                case "EditText": v = new EditText(ctx); w = new EditTextWrapper(); break;
                case "Label": v = new TextView(ctx); w = new LabelWrapper(); break;
                case "Button": v = new Button(ctx); w = new ButtonWrapper(); break;
                case "RadioButton": v = new RadioButton(ctx); w = new CompoundButtonWrapper.RadioButtonWrapper(); break;
                case "CheckBox": v = new CheckBox(ctx); w = new CompoundButtonWrapper.CheckBoxWrapper(); break;
                case "Spinner": v = new SpinnerWrapper.B4ASpinner(ctx); w = new SpinnerWrapper(); break;
                case "ImageView": v = new ImageView(ctx); w = new ConcreteViewWrapper(); break;
                case "ProgressBar": v = new ProgressBar(ctx); w = new ConcreteViewWrapper(); break;
                default: throw new IllegalArgumentException("Unknown view type in " + layout + ".lay: " + f[0]);
            }
            ((ViewWrapper<View>) w).setObject(v);
            v.setStateListAnimator(null); // no raised buttons: later views cover earlier ones, as declared
            int width = dip(f[5]), height = dip(f[6]);
            ViewGroup p = f[2].equals("-") ? parent.getObject() : (ViewGroup) views.get(f[2].toLowerCase(BA.cul)).vw.getObject();
            p.addView(v, new BALayout.LayoutParams(dip(f[3]), dip(f[4]), width, height));
            if (v instanceof ScrollView)
                ((ScrollView) v).addView(new BALayout(ctx), new ViewGroup.LayoutParams(width, height));
            if (settings.containsKey("text"))
                ((TextView) v).setText(settings.get("text"));
            if (settings.containsKey("hint"))
                ((TextView) v).setHint(settings.get("hint"));
            if (settings.containsKey("textsize")) {
                float size = Float.parseFloat(settings.get("textsize"));
                if (v instanceof SpinnerWrapper.B4ASpinner)
                    ((SpinnerWrapper.B4ASpinner) v).textSize = size;
                else
                    ((TextView) v).setTextSize(size);
            }
            if (settings.containsKey("textcolor"))
                ((TextView) v).setTextColor(Color.parseColor(settings.get("textcolor")));
            if (settings.containsKey("color"))
                v.setBackgroundColor(Color.parseColor(settings.get("color")));
            if ("true".equals(settings.get("singleline")))
                ((TextView) v).setSingleLine(true);
            if ("number".equals(settings.get("input")))
                ((TextView) v).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if ("true".equals(settings.get("checked")))
                ((CompoundButton) v).setChecked(true);
            if ("false".equals(settings.get("visible")))
                v.setVisibility(View.GONE);
            v.setTag(settings.get("tag"));
            w.innerInitialize(ba, (settings.containsKey("event") ? settings.get("event") : f[1]).toLowerCase(BA.cul), true);
            views.put(f[1].toLowerCase(BA.cul), new ViewWrapperAndAnchor((ViewWrapper<View>) w));
            try {
                Field field = module.getClass().getField("_" + f[1].toLowerCase(BA.cul));
                field.set(Modifier.isStatic(field.getModifiers()) ? null : module, w);
            } catch (NoSuchFieldException e) {
                // a view with no field is just created
            }
        }
        r.close();
        Class<?> script;
        try {
            script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + layout);
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, parent.getWidth(), parent.getHeight(), Common.Density);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static int dip(String value) {
        return Math.round(Float.parseFloat(value) * Common.Density);
    }
}
