/*
 * Renders one screen of the app headlessly for inspection. It builds main, or through Screens.open
 * the tool behind one of main's buttons. It then prints every visible non-empty text in the view
 * tree and draws the decor view into a PNG.
 */
package DORNEVEX.survey;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric (its host here): the launcher activity main, or with
 * -Dopen=<button text> the tool that main's button opens. Prints the texts on the screen and
 * writes the screen to target/screen.png. Not a test: run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		String open = System.getProperty("open", "");
		// An empty or unset open property means main itself.
		Activity a = open.isEmpty() ? Robolectric.buildActivity(main.class).setup().get() : Screens.open(open);
		Screens.idle();
		View root = a.getWindow().getDecorView();
		System.out.println("== " + a.getTitle());
		print(root);
		// The bitmap takes the decor view's laid-out size, read after the idle above.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The target folder must already exist, because FileOutputStream does not create
		// directories.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/screen.png");
	}

	private static void print(View v) {
		// A view that is not visible is skipped along with all its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
				print(((ViewGroup) v).getChildAt(k));
	}
}
