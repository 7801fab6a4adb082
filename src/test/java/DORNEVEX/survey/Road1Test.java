/*
 * Drives the single-element curve tool (road1). The inputs are a deviation chosen in _deviation,
 * start point, start azimuth and station, radii and length, then station and offset. The test
 * checks the XY, the back-computed station and offset, the tangent azimuth, the drawing and the
 * saved inputs. The type helper focuses each field before writing, so focus-change handlers run as
 * they do for a user. Steps rely on field values left by earlier steps, including fields they do
 * not retype.
 */
package DORNEVEX.survey;

import static DORNEVEX.survey.Screens.answerFileDialog;
import static DORNEVEX.survey.Screens.num;
import static DORNEVEX.survey.Screens.pixels;
import static DORNEVEX.survey.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import anywheresoftware.b4a.objects.EditTextWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Road1Test {
	/** 平曲线单节版: a straight element, station and offset to XY and back, 恢复上次 after the way back; then a right arc; 恢复上次 and a saved .txt restore the inputs. */
	@Test
	public void stationOffsetToPointAndBack() {
		Screens.open("平曲线单节版");
		road1 r = road1.mostCurrent;
		pick(r, 1);
		// Worked: azimuth 0 runs along +x, so station 1050 lies 50 from the start at 1000. A
		// 90-degree offset of 5 puts the point at y 5.
		type(r._edx0, "0", r._edy0, "0", r._edf0d, "0", r._edf0m, "0", r._edf0s, "0", r._edstartk, "1000", r._edlen, "100",
				r._edk, "1050", r._eddist, "5", r._eddangd, "90", r._eddangm, "0", r._eddangs, "0");
		Screens.click(r._btncalc);
		assertEquals(50, num(r._edpx), 1e-3);
		assertEquals(5, num(r._edpy), 1e-3);
		// The other mode computes station and offset from px and py. The cleared fields show that
		// it fills them rather than keeping old values.
		Screens.click(r._rbtnzbfs);
		type(r._edk, "", r._eddist, "");
		Screens.click(r._btncalc);
		assertEquals(1050, num(r._edk), 1e-3);
		assertEquals(5, num(r._eddist), 1e-3);
		type(r._edpx, "60", r._edpy, "-3");
		Screens.click(r._btncalc);
		// 恢复上次 in a new activity brings back the last inputs, here those of the reverse
		// calculation.
		Activity a = Screens.open("平曲线单节版");
		r = road1.mostCurrent;
		press(a, "恢复上次");
		assertEquals("60", r._edpx.getText());
		assertEquals("-3", r._edpy.getText());
		Screens.click(r._btncalc);
		// 60 along the line from 1000 gives 1060, and y -3 is an offset of -3.
		assertEquals(1060, num(r._edk), 1e-3);
		assertEquals(-3, num(r._eddist), 1e-3);

		Screens.click(r._rbtnzbzs);
		pick(r, 2);
		// Worked: a right deviation with R 100 and length 157.0796 is a quarter circle. Station
		// 1078.5398 is halfway, 45 degrees round, at 100 sin 45 = 70.711 and 100(1 - cos 45) =
		// 29.289.
		type(r._edr0, "100", r._edrn, "100", r._edlen, "157.0796", r._edk, "1078.5398", r._eddist, "0");
		Screens.click(r._btncalc);
		assertEquals(70.711, num(r._edpx), 1e-3);
		assertEquals(29.289, num(r._edpy), 1e-3);
		type(r._edk, "1157.0796");
		Screens.click(r._btncalc);
		// At the end station the quarter circle arrives at (100,100), heading 90.
		assertEquals(100, num(r._edpx), 1e-3);
		assertEquals(100, num(r._edpy), 1e-3);
		String[] dms = r._edptangd.getText().split("[度分秒]");
		// The d/m/s text is split on 度, 分 and 秒 and summed back to decimal degrees.
		assertEquals(90, Double.parseDouble(dms[0]) + Double.parseDouble(dms[1]) / 60 + Double.parseDouble(dms[2]) / 3600, 1e-4);
		assertTrue(pixels(r._pnldraw.getObject(), Color.GREEN) > 0);
		assertTrue(pixels(r._pnldraw.getObject(), Color.CYAN) > 0);
		// 1200 lies beyond the end station 1157.0796, so only the toast is expected.
		type(r._edk, "1200");
		Screens.click(r._btncalc);
		assertEquals("测量助手提示：里程大于终点里程！", ShadowToast.getTextOfLatestToast());

		a = Screens.open("平曲线单节版");
		r = road1.mostCurrent;
		press(a, "恢复上次");
		assertEquals("100", r._edr0.getText());
		assertEquals("157.0796", r._edlen.getText());
		assertEquals("1157.0796", r._edk.getText());
		// The right deviation, index 2, is restored along with the field texts.
		assertEquals(2, r._deviation.getSelectedIndex());

		// Each answer is posted before its button, so it fills the dialog that button opens. 读取
		// must undo the changed length and station.
		answerFileDialog("road1.txt");
		press(a, "另存");
		type(r._edlen, "1", r._edk, "1");
		answerFileDialog("road1.txt");
		press(a, "读取");
		assertEquals("157.0796", r._edlen.getText());
		assertEquals("1157.0796", r._edk.getText());
	}

	/** A changed deviation, azimuth input mode or start station alone is used by the next 计算, also when typed into a field that kept the focus. */
	@Test
	public void changedElementInputIsUsedByNextCalculation() {
		Screens.open("平曲线单节版");
		road1 r = road1.mostCurrent;
		pick(r, 2);
		type(r._edx0, "0", r._edy0, "0", r._edf0d, "0", r._edf0m, "0", r._edf0s, "0", r._edf0x, "0", r._edf0y, "10",
				r._edr0, "100", r._edrn, "100", r._edstartk, "1000", r._edlen, "157.0796", r._edk, "1078.5398", r._eddist, "0",
				r._eddangd, "90", r._eddangm, "0", r._eddangs, "0");
		Screens.click(r._btncalc);
		assertEquals(29.289, num(r._edpy), 1e-3);
		pick(r, 0);
		Screens.click(r._btncalc);
		// Only the deviation changed, to left, so the point mirrors to y -29.289.
		assertEquals(-29.289, num(r._edpy), 1e-3);
		Screens.click(r._rbtnpt);
		// the unchecked 起点方位角 button may report after the checked one
		r.activityBA.raiseEvent(r._rbtnang.getObject(), "rbtnang_checkedchange", false);
		Screens.click(r._btncalc);
		// The start azimuth now comes from the point (0,10) seen from (0,0), which is 90. The left
		// arc therefore runs from +y toward +x.
		assertEquals(29.289, num(r._edpx), 1e-3);
		assertEquals(70.711, num(r._edpy), 1e-3);
		// Start station 0 with station 157.0796 reaches the end of the arc at (100,100).
		type(r._edstartk, "0", r._edk, "157.0796");
		Screens.click(r._btncalc);
		assertEquals(100, num(r._edpx), 1e-3);
		assertEquals(100, num(r._edpy), 1e-3);
		// 起点里程 typed again while it keeps the focus through a 计算
		type(r._edk, "1157.0796", r._edstartk, "1000");
		// startk keeps the focus through 计算, yet its new 1000 must be used, so 1157.0796 is again
		// the end.
		Screens.click(r._btncalc);
		assertEquals(100, num(r._edpx), 1e-3);
		type(r._edstartk, "1078.5398");
		// Start 1078.5398 and station 1157.0796 leave 78.5398 along, half the arc: (29.289,
		// 70.711).
		Screens.click(r._btncalc);
		assertEquals(29.289, num(r._edpx), 1e-3);
		assertEquals(70.711, num(r._edpy), 1e-3);
	}



	/** Typing into a field as a user does: it takes the focus, which raises its focuschanged. */
	private static void type(Object... fieldsAndTexts) {
		// Arguments come in field, text pairs. An odd count fails on the missing text, and a
		// non-field argument throws ClassCastException.
		for (int i = 0; i < fieldsAndTexts.length; i += 2) {
			EditTextWrapper e = (EditTextWrapper) fieldsAndTexts[i];
			e.getObject().requestFocus();
			e.setText(fieldsAndTexts[i + 1]);
		}
		// One idle after all the fields lets the posted focus events run.
		Screens.idle();
	}

	/** Picks a deviation (0 左偏, 1 直线, 2 右偏) as a user does. */
	private static void pick(road1 r, int position) {
		// The idle lets the selection's event reach the activity before the next step.
		r._deviation.getObject().setSelection(position);
		Screens.idle();
	}


	/** The number of pixels of this colour the panel draws. */

}
