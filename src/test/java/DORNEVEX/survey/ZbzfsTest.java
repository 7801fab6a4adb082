/*
 * Drives the coordinate forward and inverse screens, both served by zbzfs and opened from main's
 * 坐标正算 and 坐标反算 buttons. Each test sets the input fields directly and clicks the calculate button.
 * It then checks the outputs and a drawn colour, and opens a new activity and reloads to show the
 * inputs were stored.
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZbzfsTest {
	/** 坐标正算: a known point, an azimuth in 度 only and a distance give the new point; reload restores the inputs. */
	@Test
	public void forwardFromAzimuthAndDistance() {
		Activity a = Screens.open("坐标正算");
		zbzfs z = zbzfs.mostCurrent;
		z._inx1.setText("100");
		z._iny1.setText("200");
		z._ind.setText("30");   // 分, 秒 and the turning angle stay as the screen starts
		z._indist.setText("50");
		Screens.click(z._zscalc);
		// Worked: x = 100 + 50 cos 30 = 143.301 and y = 200 + 50 sin 30 = 225, so x takes the
		// cosine of the azimuth.
		assertEquals(143.301, num(z._outxp), 1e-3);
		assertEquals(225, num(z._outyp), 1e-3);
		assertTrue(pixels(z._pnldraw.getObject(), Color.RED) > 0);
		a = Screens.open("坐标正算");
		z = zbzfs.mostCurrent;
		press(a, "重新载入");
		assertEquals(100, num(z._inx1), 0);
		assertEquals(200, num(z._iny1), 0);
		assertEquals(30, num(z._ind), 0);
		assertEquals(50, num(z._indist), 0);
	}

	/** 坐标反算: two points give the distance and the azimuth, decimal and d/m/s; fsreload restores the inputs. */
	@Test
	public void inverseFromTwoPoints() {
		Screens.open("坐标反算");
		zbzfs z = zbzfs.mostCurrent;
		z._fsinx1.setText("0");
		z._fsiny1.setText("0");
		z._fsinx2.setText("30");
		z._fsiny2.setText("40");
		Screens.click(z._fscalc);
		// Worked: dx 30 and dy 40 give 50, and atan(40/30) = 53.130102 degrees, which is 53
		// degrees 7 minutes 48.37 seconds.
		assertEquals(50, num(z._outdist), 1e-3);
		assertEquals(53.130102, num(z._outang), 1e-6);
		assertEquals(53, num(z._outd), 0);
		assertEquals(7, num(z._outm), 0);
		assertEquals(48.37, num(z._outs), 1e-9);
		assertTrue(pixels(z._pnldraw.getObject(), Color.GREEN) > 0);
		Screens.open("坐标反算");
		z = zbzfs.mostCurrent;
		Screens.click(z._fsreload);
		assertEquals(30, num(z._fsinx2), 0);
		assertEquals(40, num(z._fsiny2), 0);
	}

	/**
	 * Azimuths taken from two points: a base point (set2) gives the azimuth shown and the new point,
	 * reload brings set2 and the base point back; an inverse due west of the start gives 180.
	 */
	@Test
	public void azimuthFromTwoPoints() {
		Screens.open("坐标正算");
		zbzfs z = zbzfs.mostCurrent;
		// _set2 makes the azimuth come from the base point fields.
		Screens.click(z._set2);
		z._inx1.setText("100");
		z._iny1.setText("200");
		z._inxbs.setText("100");
		z._inybs.setText("300");
		z._ind2.setText("0");
		z._inm2.setText("0");
		z._ins2.setText("0");
		z._indist.setText("50");
		// The base point (100,300) lies straight along +y from (100,200), at azimuth 90. With a
		// zero angle the new point is 50 further that way, at (100,250).
		Screens.click(z._zscalc);
		assertEquals(90, num(z._ind), 0);
		assertEquals(100, num(z._outxp), 1e-3);
		assertEquals(250, num(z._outyp), 1e-3);
		Activity a = Screens.open("坐标正算");
		z = zbzfs.mostCurrent;
		press(a, "重新载入");
		// Reload restores the checked _set2 and, with it, the visible base-point fields.
		assertTrue(z._set2.getChecked());
		assertEquals(View.VISIBLE, z._inxbs.getObject().getVisibility());
		assertEquals(300, num(z._inybs), 0);

		Screens.open("坐标反算");
		z = zbzfs.mostCurrent;
		z._fsinx1.setText("10");
		z._fsiny1.setText("10");
		z._fsinx2.setText("0");
		z._fsiny2.setText("10");
		// dx -10 and dy 0 point along -x, where the azimuth must be exactly 180.
		Screens.click(z._fscalc);
		assertEquals(10, num(z._outdist), 1e-3);
		assertEquals(180, num(z._outang), 0);
	}
}
