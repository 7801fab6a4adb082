/*
 * Holds the helpers every screen test uses to reach and drive a tool. open starts main, clicks one
 * of its buttons and starts the activity from the intent main fired. click, press and
 * answerFileDialog act on the screen. Every action ends in idle, which runs 300 ms of main-looper
 * time so posted events, animations and dialogs settle before the test reads the screen. num and
 * pixels read the results back.
 */
package DORNEVEX.survey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.time.Duration;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: reach a tool as a user does, through main's menu, press its buttons, answer its file dialogs and read its screen. */
final class Screens {
	/** Starts main, clicks its button with this text, starts the launched activity and loads its layout. */
	static Activity open(String buttonText) {
		Activity m = Robolectric.buildActivity(main.class).setup().get();
		idle();
		// find returns null when no button has this exact text, and the click then throws
		// NullPointerException.
		find(m.getWindow().getDecorView(), buttonText).performClick();
		idle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Class<? extends Activity> c;
		try {
			// asSubclass throws ClassCastException if the named class is not an Activity.
			c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		// Passing main's intent to buildActivity gives the tool the same intent it was started
		// with.
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		idle();
		return a;
	}

	static void idle() {
		// Runs the tasks due within the next 300 ms on the main looper; later ones stay pending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static void click(ViewWrapper<?> wrapper) {
		wrapper.getObject().performClick();
		idle();
	}

	/** Clicks the first view on the screen that shows this text. */
	static void press(Activity a, String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches text that contains the string, ignoring case, so the first
		// match may be a longer label. No match throws IndexOutOfBoundsException.
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	static double num(EditTextWrapper e) {
		// Empty or non-numeric text throws NumberFormatException.
		return Double.parseDouble(e.getText());
	}

	/** Counts the pixels of this colour in the view as drawn. */
	static int pixels(View v, int color) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == color)
					n++;
		return n;
	}

	/** Answers the next file dialog with this name and its positive button. */
	static void answerFileDialog(final String name) {
		// Posting delays the answer until the looper runs. It must therefore be called before the
		// click that shows the dialog, and the idle after that click runs it.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			// The first EditText found depth-first in the dialog receives the name.
			editText(d.getWindow().getDecorView()).setText(name);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
	}

	private static EditText editText(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
			EditText e = editText(((ViewGroup) v).getChildAt(k));
			if (e != null)
				return e;
		}
		return null;
	}

	private static View find(View v, String text) {
		// Only Buttons with exactly this text match, searched depth-first from the given view.
		if (v instanceof Button && text.equals(((Button) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				View f = find(((ViewGroup) v).getChildAt(k), text);
				if (f != null)
					return f;
			}
		return null;
	}
}
