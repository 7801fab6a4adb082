/*
 * Robolectric tests of the cogo2 division screen, driven by the Screens helpers that open the
 * screen and press buttons by their text. Each test reads results from the point table of
 * cogo2.mostCurrent, where row 0 is 起点, the last row is 终点 and the division points lie between
 * them. They cover line and arc division, the saved and reloaded inputs, the limit of 100 parts
 * with its toast, and step counts that floating point could push over. They also check how buttons
 * and taps move the red marker in the drawing.
 */
package DORNEVEX.survey;

import static DORNEVEX.survey.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import nbt.survey.Point;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Cogo2Test {
	/** The job: a line in 4 parts, a quarter arc, the saved inputs and 重新载入. */
	@Test
	public void dividesALineAndAnArcThenReloads() throws Exception {
		Activity a = Screens.open("线上等分点");
		cogo2 c = cogo2.mostCurrent;
		type(c, "0", "0", "100", "0", "4");
		press(a, "计算");
		// Four parts give three division points plus the two end rows.
		assertEquals(5, c._tablept.getRowCount());
		assertEquals("起点", c._tablept.getCell(0, 0));
		for (int r = 1; r <= 3; r++) {
			// Each step is 100 / 4 = 25, so x is 25, 50 and 75 while y stays 0.
			assertEquals(25 * r, Double.parseDouble(c._tablept.getCell(1, r)), 1e-9);
			assertEquals(0, Double.parseDouble(c._tablept.getCell(2, r)), 1e-9);
		}
		assertEquals("终点", c._tablept.getCell(0, 4));

		// a right-turning quarter arc of radius 50 from (0,0) to (50,50): centre (0,50)
		Screens.click(c._rbltype2);
		type(c, "0", "0", "50", "50", "4");
		c._edcr.setText("50");
		press(a, "计算");
		assertEquals(5, c._tablept.getRowCount());
		for (int r = 1; r <= 4; r++)
			assertEquals(50, Math.hypot(Double.parseDouble(c._tablept.getCell(1, r)), Double.parseDouble(c._tablept.getCell(2, r)) - 50), 0.002);
		assertEquals(50, Double.parseDouble(c._tablept.getCell(2, 4)), 0.001);
		List<String> saved = Files.readAllLines(Paths.get(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "CogoPLDF.dat"));
		assertEquals(List.of("0", "0", "50", "50", "4"), saved.subList(0, 5));
		assertEquals(List.of("50", "", "2", "1", "1", "false"), saved.subList(8, 14));

		Screens.click(c._rbltype1);
		// The fields are cleared and the line type set back, so only the reload can restore them.
		type(c, "", "", "", "", "");
		c._edcr.setText("");
		press(a, "重新载入");
		assertEquals("50", c._edf0y.getText());
		assertEquals("4", c._eddfnum.getText());
		assertEquals("50", c._edcr.getText());
		assertTrue(c._rbltype2.getChecked());
	}

	/** An arc by bearing and length lists its points with the 终点 fields as the screen starts. */
	@Test
	public void arcByBearingLeavesTheEndFieldsAlone() throws Exception {
		Activity a = Screens.open("线上等分点");
		cogo2 c = cogo2.mostCurrent;
		Screens.click(c._rbltype2);
		Screens.click(c._rbtnang);
		// the two-point button, now unchecked, may report after the checked one
		c.activityBA.raiseEvent(c._rbtxy.getObject(), "rbfx_checkedchange", false);
		c._edpt1x.setText("0");
		c._edpt1y.setText("0");
		c._edf0d.setText("0");
		c._edcr.setText("50");
		// 25π is a quarter of the circumference 100π, so the arc ends at (50,50) as in the first
		// test.
		c._edclen.setText(String.valueOf(25 * Math.PI));
		c._eddfnum.setText("4");
		press(a, "计算");
		assertEquals(5, c._tablept.getRowCount());
		assertEquals(50, Double.parseDouble(c._tablept.getCell(1, 4)), 0.001);
		assertEquals(50, Double.parseDouble(c._tablept.getCell(2, 4)), 0.001);
	}

	/** Division rows stop below the count, and the count is cut to 100 with the code's message. */
	@Test
	public void divisionCounts() throws Exception {
		Activity a = Screens.open("线上等分点");
		cogo2 c = cogo2.mostCurrent;
		// 250/6 added six times stays below 250: the end must not come twice
		type(c, "0", "0", "250", "0", "6");
		press(a, "计算");
		// Six parts give 5 inner points plus 起点 and 终点.
		assertEquals(7, c._tablept.getRowCount());
		type(c, "0", "0", "250", "0", "150");
		press(a, "计算");
		assertEquals("云雀提示：定点等分数不能大于100！", ShadowToast.getTextOfLatestToast());
		// 150 is cut to 100, and 250 / 100 gives 2.5 m steps and 101 rows.
		assertEquals("100", c._eddfnum.getText());
		assertEquals(101, c._tablept.getRowCount());
		assertEquals(2.5, Double.parseDouble(c._tablept.getCell(1, 1)), 1e-9);
		// 定距等分: ten 0.1 m steps add up below 1 m
		c._spdftype.getObject().setSelection(1);
		Screens.idle();
		type(c, "0", "0", "1", "0", "0.1");
		press(a, "计算");
		// Ten 0.1 m steps give 9 inner points plus the two ends.
		assertEquals(11, c._tablept.getRowCount());
	}

	/** Top, Up, Down, Bottom and a tap on a row move the red marker, 起点 and 终点 included. */
	@Test
	public void navigationMovesTheHighlight() throws Exception {
		Activity a = Screens.open("线上等分点");
		cogo2 c = cogo2.mostCurrent;
		type(c, "0", "0", "100", "0", "4");
		press(a, "计算");
		// In table order, so p[i] is the point of row i.
		Point[] p = {c._pt1, (Point) c._listpts.Get(0), (Point) c._listpts.Get(1), (Point) c._listpts.Get(2), c._pt3};
		press(a, "顶部");
		assertRed(c, p, 0);
		press(a, "下一点");
		assertRed(c, p, 1);
		press(a, "上一点");
		press(a, "上一点");
		assertRed(c, p, 0);
		press(a, "底部");
		press(a, "下一点");
		// Down on the bottom row stays on 终点.
		assertRed(c, p, 4);
		// A tap on column 1 of row 2 goes through table.onClick.
		c._tablept._cells.get(2)[1].performClick();
		Screens.idle();
		assertRed(c, p, 2);
		assertEquals(2, c._tablept._selectedrow);
	}

	private static void assertRed(cogo2 c, Point[] p, int row) throws Exception {
		assertEquals(row, c._tablept._selectedrow);
		Bitmap b = ((BitmapDrawable) c._drawer._layerpanels[0].getObject().getBackground()).getBitmap();
		for (int i = 0; i < p.length; i++) {
			Point s = c._drawer._toscreen(p[i]);
			int red = 0;
			// Counts red pixels in a 25 by 25 px square around each point; only the selected row's
			// point may have any.
			for (int x = (int) s.x - 12; x <= s.x + 12; x++)
				for (int y = (int) s.y - 12; y <= s.y + 12; y++)
					if (b.getPixel(x, y) == Color.RED)
						red++;
			assertEquals("row " + i, i == row, red > 0);
		}
	}

	/**
	 * The order is start x, start y, end x, end y, then the division count.
	 */
	private static void type(cogo2 c, String x1, String y1, String x2, String y2, String n) {
		c._edpt1x.setText(x1);
		c._edpt1y.setText(y1);
		c._edf0x.setText(x2);
		c._edf0y.setText(y2);
		c._eddfnum.setText(n);
	}

}
