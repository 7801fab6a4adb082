// Stand-in for the B4A runtime, written for this project from its callers: the keywords of the language.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    /** Set by BALayout.setDeviceScale. */
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static Colors Colors;
    public static TypefaceWrapper Typeface;
    public static DialogResponse DialogResponse;
    public static Gravity Gravity;

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    /** Rounds half-up to n decimals. */
    public static double Round2(double d, int n) {
        if (Double.isNaN(d) || Double.isInfinite(d))
            return d;
        return BigDecimal.valueOf(d).setScale(n, RoundingMode.HALF_UP).doubleValue();
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Sqrt(double d) {
        return Math.sqrt(d);
    }

    public static double Sin(double radians) {
        return Math.sin(radians);
    }

    public static double Cos(double radians) {
        return Math.cos(radians);
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    /** In degrees; NaN when |x| > 1. */
    public static double ASinD(double x) {
        return Math.toDegrees(Math.asin(x));
    }

    public static double ATan(double d) {
        return Math.atan(d);
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    /** That percentage of the current activity's height, in px. */
    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(percent / 100 * Msgbox.currentActivity(ba).findViewById(android.R.id.content).getHeight());
    }

    public static void Log(String s) {
        BA.Log(s);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Modal: returns -1 (positive), -2 (negative) or -3 (cancel). */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        return Msgbox.msgbox2(message, title, positive, cancel, negative, icon, ba);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static Exception LastException(BA ba) {
        return (ba.processBA == null ? ba : ba.processBA).lastException;
    }

    /** The sender of the event being handled (for views, the android View). */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** Calls the one-argument sub of a module (its class) or of an object; a missing sub is ignored. */
    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        for (Method m : c.getMethods())
            if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterTypes().length == 1)
                return m.invoke(component instanceof Class ? null : component, arg);
        return null;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, file, maxWidth, maxHeight);
        return b;
    }

    /** Starts an Intent, or the activity of a class or module object. */
    public static void StartActivity(BA ba, Object intentOrActivity) {
        // Only an Intent, a Class or another object's class is taken. A String becomes an Intent
        // for the String class, while B4A starts the activity module that the string names.
        Activity a = Msgbox.currentActivity(ba);
        a.startActivity(intentOrActivity instanceof Intent ? (Intent) intentOrActivity
                : new Intent(a, intentOrActivity instanceof Class ? (Class<?>) intentOrActivity : intentOrActivity.getClass()));
    }
}
