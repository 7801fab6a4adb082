/*
 * Checks main's launcher and the fundraw drawing helpers. Opening 面积 through main's button must
 * lead to cogoarea with its page set and tables filled. The static fundraw subs draw outlines,
 * compose button bitmaps into the default external folder and build state backgrounds. All fundraw
 * calls use a started main's activityBA.
 */
package DORNEVEX.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/** The menu's 面积 button sets the page its activity reads and opens it with the "Area" layout and its tables. */
	@Test
	public void menuButtonOpensItsTool() {
		Activity a = Screens.open("面积");
		assertTrue(a instanceof cogoarea);
		// _currentpage is static on main, so it is still readable after cogoarea starts.
		assertEquals("Area", main._currentpage);
		assertNotNull(cogoarea.mostCurrent._pnlallpt);
		assertEquals(4, cogoarea.mostCurrent.tableAll.getRowCount());
	}

	/** fundraw: a rectangle outline leaves its inside clear, an icon goes over whole state backgrounds, a missing icon gives the default states. */
	@Test
	public void buttonImagesAndOutlines() throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		Screens.idle();
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		// A 20 by 20 bitmap with the outline from 2 to 18: pixel (2,10) lies on its left edge and
		// (10,10) inside.
		bmp.InitializeMutable(20, 20);
		CanvasWrapper c = new CanvasWrapper();
		c.Initialize2(bmp.getObject());
		CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
		r.Initialize(2, 2, 18, 18);
		fundraw._drawrectoutline(m.activityBA, c, r, Color.RED);
		// The alpha byte is masked off, so only the RGB of red is compared.
		assertEquals(0xFF0000, bmp.getObject().getPixel(2, 10) & 0xFFFFFF);
		// The inside must stay fully transparent; the outline draws only the edges.
		assertEquals(Color.TRANSPARENT, bmp.getObject().getPixel(10, 10));

		// logo.png is 32 px, the pressed background 16 px; the icon sits 2 px lower, so the top row is background
		fundraw._createbuttonbitmaps(m.activityBA, "logo.png");
		// The pressed image is read back from the default external folder as btn_logo_P.png, named
		// after the icon.
		Bitmap pressed = Common.LoadBitmap(File.getDirDefaultExternal(), "btn_logo_P.png").getObject();
		assertEquals(main._btnbackbmp_pressed.getObject().getPixel(15, 0), pressed.getPixel(15, 0));

		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(new Button(m));
		// none.png does not exist, yet the button still gets a StateListDrawable of three states.
		fundraw._setbuttonimage(m.activityBA, w, "none.png", true);
		assertEquals(3, ((StateListDrawable) w.getObject().getBackground()).getStateCount());
	}
}
