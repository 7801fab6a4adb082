/*
 * Drives the area tool (cogoarea) through its screen under Robolectric. Each test opens it from
 * main's menu, fills the point fields or selects table rows, and clicks its buttons. It then
 * checks the area and perimeter fields, the two tables and the toasts. Both tests start from the
 * four sample points the screen loads. Later steps depend on the point list and calc order that
 * earlier steps leave, so steps can't be reordered freely. Files are written under
 * File.getDirRootExternal(). Screens.answerFileDialog answers each file dialog and is called
 * before the click that opens it.
 */
package DORNEVEX.survey;

import static DORNEVEX.survey.Screens.answerFileDialog;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.streams.File;
import java.io.FileWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CogoareaTest {
	/** The job: the sample points give the area, point edits and a calc move change it, the project saves and opens, points import. */
	@Test
	public void areaOfAPointListWithProjectFiles() throws Exception {
		Screens.open("面积");
		cogoarea a = cogoarea.mostCurrent;
		// The screen starts with four points in tableAll, and the later row indexes rely on them.
		assertEquals(4, a.tableAll.getRowCount());
		// 加入 all puts every point into the calc list. The area field is compared as text because
		// the formatted string itself is checked.
		Screens.click(a._btnaddall2calc);
		assertEquals("22796.35", a._edoutarea.getText());
		assertEquals(609.366, Double.parseDouble(a._edoutperimeter.getText()), 0.0005);
		// Selecting the second _sparea entry shows about 34.19 for the same ring. Entry 0 is
		// selected again so that the later comparisons with 22796.35 hold.
		a._sparea.getObject().setSelection(1);
		Screens.idle();
		assertEquals(34.19, Double.parseDouble(a._edoutarea.getText()), 0.01);
		a._sparea.getObject().setSelection(0);
		Screens.idle();
		// a new point below the first and last ones adds the triangle 0.5*132.054*43.915
		type(a, "点5", "100", "50");
		Screens.click(a._btnaddnewpt);
		Screens.click(a._btnaddpt2calc);
		// Worked: 0.5*132.054*43.915 = 2899.576, and 22796.35 + 2899.576 = 25695.926.
		assertEquals(25695.926, Double.parseDouble(a._edoutarea.getText()), 0.0005);
		type(a, "点5", "100", "0");
		// Setting y to 0 raises the triangle's height from 43.915 to 93.915. That adds
		// 0.5*132.054*50 = 3301.35, giving 28997.276.
		Screens.click(a._btnupdatept);
		assertEquals(28997.276, Double.parseDouble(a._edoutarea.getText()), 0.0005);
		// Deleting the point also drops it from the calc ring, so the area returns to the
		// four-point value.
		Screens.click(a._btndelpt);
		assertEquals("22796.35", a._edoutarea.getText());
		// moving 点2 below 点3 crosses the ring: the two halves cancel
		click(a.tableCalc, 1);
		Screens.click(a._btncalcmovedown);
		assertEquals(0, Double.parseDouble(a._edoutarea.getText()), 0.0005);

		// The answer is posted before the menu click, so it fills the dialog that 另存 opens.
		answerFileDialog("proj");
		menu(a, "另存");
		// With every point deleted, 保存 has nothing to write and only shows the toast.
		Screens.click(a._btndelallpt);
		Screens.click(a._btnsavedat);
		assertEquals("空表，无法保存。", ShadowToast.getTextOfLatestToast());
		answerFileDialog("proj");
		// Opening proj brings back the points and the saved calc order, including the crossed
		// ring, so the area is 0 again.
		Screens.click(a._btnopendat);
		assertEquals("点3", a.tableAll.getCell(0, 2));
		assertEquals("点3", a.tableCalc.getCell(0, 1));
		assertEquals("点2", a.tableCalc.getCell(0, 2));
		assertEquals(0, Double.parseDouble(a._edoutarea.getText()), 0.0005);

		try (FileWriter w = new FileWriter(new java.io.File(File.getDirRootExternal(), "pts.csv"))) {
			// A, B and C span 4 by 3 at a right angle, so the expected area is 0.5*4*3 = 6.
			w.write("A,,1,1,0\nB,,5,1,0\nC,,5,4,0\n");
		}
		// a calc row selected before the import: 加入 after it starts the new list
		click(a.tableCalc, 3);
		// Entry 1 of _spdattype is picked before loading, so pts.csv is read under that entry.
		a._spdattype.getObject().setSelection(1);
		Screens.idle();
		answerFileDialog("pts.csv");
		Screens.click(a._btnloaddat);
		// The import replaces the sample points, and C comes first in tableAll.
		assertEquals(3, a.tableAll.getRowCount());
		assertEquals("C", a.tableAll.getCell(0, 2));
		// Each row is selected and then added. A triangle's area does not depend on the order in
		// which its corners go in.
		for (int r = 0; r < 3; r++) {
			click(a.tableAll, r);
			Screens.click(a._btnaddpt2calc);
		}
		assertEquals("A", a.tableCalc.getCell(0, 0));
		assertEquals(6, Double.parseDouble(a._edoutarea.getText()), 1e-9);
	}

	/** The only calc point deleted twice, a renamed point left out of the drawing, a project opened without its order file, a point array formatted. */
	@Test
	public void calcTableEdges() throws Exception {
		Screens.open("面积");
		cogoarea a = cogoarea.mostCurrent;
		click(a.tableAll, 0);
		Screens.click(a._btnaddpt2calc);
		click(a.tableCalc, 0);
		Screens.click(a._btndelpt4calc);
		Screens.click(a._btndelpt4calc);
		Screens.click(a._btnaddpt2calc);
		// Deleting twice from a single calc row must not throw, and the next 加入 gives the asserted
		// count.
		assertEquals(2, a.tableCalc.getRowCount());
		// 点1 renamed: the triangle 点2 点3 点4 is drawn, and the view fits it alone
		Screens.click(a._btnaddall2calc);
		click(a.tableAll, 0);
		type(a, "A", "36.098", "93.915");
		Screens.click(a._btnupdatept);
		assertEquals(36.098, a.drawer._minx, 1e-9);

		// The dialog below is answered with solo, and 打开 reads this solo.Area1 file.
		try (FileWriter w = new FileWriter(new java.io.File(File.getDirRootExternal(), "solo.Area1"))) {
			w.write("A,,1,1,0\nB,,5,1,0\nC,,5,4,0\n");
		}
		// a calc row selected before 打开: 加入 after it starts the opened list
		click(a.tableCalc, 3);
		answerFileDialog("solo");
		Screens.click(a._btnopendat);
		// No saved order comes with solo.Area1, and the calc table reports one row after the open.
		assertEquals(1, a.tableCalc.getRowCount());
		for (int r = 0; r < 3; r++) {
			click(a.tableAll, r);
			Screens.click(a._btnaddpt2calc);
		}
		assertEquals(6, Double.parseDouble(a._edoutarea.getText()), 1e-9);
		// With 1 as the third argument, the third and fourth fields come out swapped: 7, 8 become
		// 8;7. The empty field still gets its separator.
		assertEquals("D;;8;7;0", a.editPoint._formatpointarray(new String[] {"D", "", "7", "8", "0"}, ";", 1));
	}

	/**
	 * Only sets the name and coordinate fields; the button clicked next reads them.
	 */
	private static void type(cogoarea a, String n, String x, String y) {
		a._edptn.setText(n);
		a._edptx.setText(x);
		a._edpty.setText(y);
	}

	/** Taps the first cell of a table row. */
	private static void click(table t, int row) {
		// Fails with an AssertionError from rowCell if the row is not on screen.
		View cell = rowCell(t._content.getObject(), row);
		cell.performClick();
		Screens.idle();
	}

	/**
	 * Each cell carries an int[] tag whose second element is its row. The first child in child
	 * order with that row is returned.
	 */
	private static View rowCell(ViewGroup g, int row) {
		for (int k = 0; k < g.getChildCount(); k++) {
			View v = g.getChildAt(k);
			if (v.getTag() instanceof int[] && ((int[]) v.getTag())[1] == row)
				return v;
		}
		throw new AssertionError("no row " + row);
	}

	/** Clicks the options menu item with this title. */
	private static void menu(cogoarea a, String title) {
		// The activity fills a new RoboMenu through its own onCreateOptionsMenu. Every item whose
		// title matches is clicked, and none is clicked if no title matches.
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		for (int k = 0; k < m.size(); k++)
			if (title.equals(m.getItem(k).getTitle().toString()))
				((RoboMenuItem) m.getItem(k)).click();
		Screens.idle();
	}


}
