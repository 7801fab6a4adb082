package DORNEVEX.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
		assertEquals("Area", main._currentpage);
		assertNotNull(cogoarea.mostCurrent._pnlallpt);
		assertEquals(4, cogoarea.mostCurrent.tableAll.getRowCount());
	}
}
