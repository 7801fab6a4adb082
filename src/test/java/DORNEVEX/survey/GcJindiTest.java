/*
 * Exercises the pipe-bottom tool (gc_jindi). Two pole readings go into its eight input fields, and
 * 计算 fills the output point and both drawing panels. Reopening the screen and pressing 重新载入
 * restores the stored inputs. The second test calls the drawer's text routines directly to show
 * that alignments 6 to 8 keep text inside a layer even at its top edge.
 */
package DORNEVEX.survey;

import static DORNEVEX.survey.Screens.num;
import static DORNEVEX.survey.Screens.pixels;
import static DORNEVEX.survey.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import anywheresoftware.b4a.objects.EditTextWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GcJindiTest {
	/** 管底高程: two readings on one pole give the pipe bottom, both drawings show it, and reload restores the inputs. */
	@Test
	public void pipeBottomFromTwoPoleReadings() {
		Activity a = Screens.open("管底高程");
		gc_jindi g = gc_jindi.mostCurrent;
		// Worked: the readings are 1.5 and 3, taken at points (3,4) apart in plan. The bottom is
		// expected at (97,196), one such step beyond the first point and away from the second.
		type(g, "100", "200", "50", "1.5", "103", "204", "50", "3");
		press(a, "计算");
		assertEquals(97, num(g._edoutptx), 1e-6);
		assertEquals(196, num(g._edoutpty), 1e-6);
		assertEquals(50, num(g._edoutpth), 1e-6);
		// Both panels must show red and cyan, so each drawing carries both colours.
		for (View v : new View[] {g._pnldraw1.getObject(), g._pnldraw2.getObject()}) {
			assertTrue(pixels(v, Color.RED) > 0);
			assertTrue(pixels(v, Color.CYAN) > 0);
		}
		// A newly started activity is used, so the restored values must have outlived the first
		// one.
		a = Screens.open("管底高程");
		g = gc_jindi.mostCurrent;
		press(a, "重新载入");
		assertEquals(100, num(g._edpt1x), 0);
		assertEquals(1.5, num(g._edpt1polel), 0);
		assertEquals(204, num(g._edpt2y), 0);
		assertEquals(3, num(g._edpt2polel), 0);
	}

	/** Alignments 6 to 8 draw as 0 to 2, half a text height lower: text with its baseline on the top edge comes into view. */
	@Test
	public void textHalfAHeightLower() throws Exception {
		Activity a = Screens.open("管底高程");
		type(gc_jindi.mostCurrent, "100", "200", "50", "1.5", "103", "204", "50", "3");
		press(a, "计算");
		cdraw d = gc_jindi.mostCurrent._drawer2;
		View layer = d._layerpanels[1].getObject();
		// Counts all pixels. Fewer transparent pixels than this means the text drew something.
		int all = layer.getWidth() * layer.getHeight();
		// The layer is cleared before each text, so only that text's pixels count.
		d._cleardrawing(1);
		d._drawtext2(1, "管底", 0, 0, 20, Color.WHITE, 6, false);
		assertTrue(pixels(layer, Color.TRANSPARENT) < all);
		d._cleardrawing(1);
		// Repeats the check through _drawtext, which takes a point object, with alignment 7.
		d._drawtext(1, "管底", gc_jindi.mostCurrent._point1, 20, Color.WHITE, 7, false);
		assertTrue(pixels(layer, Color.TRANSPARENT) < all);
	}

	private static void type(gc_jindi g, String... v) {
		// Eight strings are needed, in this order: point 1 x, y, h and pole reading, then point 2
		// likewise. Fewer throw ArrayIndexOutOfBoundsException.
		EditTextWrapper[] e = {g._edpt1x, g._edpt1y, g._edpt1h, g._edpt1polel, g._edpt2x, g._edpt2y, g._edpt2h, g._edpt2polel};
		for (int i = 0; i < e.length; i++)
			e[i].setText(v[i]);
	}



	/** The number of pixels of this colour the view draws. */
}
