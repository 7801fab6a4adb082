/*
 * Runs the library classes directly: NBTLibs angle and point routines, Point, RoadTransect cross
 * sections, expandablepanel, the 2D scroll view and the event-logging SDK. The geometry tests need
 * no activity. The view tests start main through started() and use its activityBA and activity as
 * host. The logging test reads Robolectric's captured log.
 */
package DORNEVEX.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import DORNEVEX.B4ALib.TalkSDK.NBTTalkSDK;
import android.view.MotionEvent;
import android.widget.ScrollView;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import nbt.b4a.exscrollview2d.ScrollView2DEXWrapper;
import nbt.survey.NBTLibs;
import nbt.survey.Point;
import nbt.survey.RoadTransect;
import nbt.survey.RoadTransectElements;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The README examples of the library parts, run as written. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	/** The caller of the expandable panel, with its sub Info_Resize. */
	public static class Caller {
		/**
		 * Records each panel passed to _info_resize, in call order. The panel reaches this sub
		 * through the event name Info given to _initialize.
		 */
		public final ArrayList<Object> resized = new ArrayList<>();

		public void _info_resize(Object panel) {
			resized.add(panel);
		}
	}

	/**
	 * Returns main.mostCurrent after idling rather than the built object.
	 */
	private static main started() {
		Robolectric.buildActivity(main.class).setup();
		Screens.idle();
		return main.mostCurrent;
	}

	@Test
	public void geometry() {
		NBTLibs lib = new NBTLibs();
		// The text puts 度 after the degrees and 分 after the minutes, with two decimals of seconds.
		assertEquals("23度30分00.00", lib.angDEC2DMS(23.5));
		Point a = new Point(0, 0), b = new Point(10, 10);
		assertEquals(45, a.GetAngle(b), 1e-9);
		// The two lines are the diagonals of the 10 by 10 square, so they cross at (5,5).
		Point c = NBTLibs.GetPTbyL2L(a, b, new Point(0, 10), new Point(10, 0));
		assertEquals(5, c.x, 1e-9);
		assertEquals(5, c.y, 1e-9);
	}

	/** polar and GetAngle/GetPtangle undo each other, as do the two UCS conversions and the D.MMSS packing. */
	@Test
	public void conversionsAreInverse() {
		NBTLibs lib = new NBTLibs();
		Point o = new Point(100, 200), p = Point.polar(o, 10, 120);
		assertEquals(10, o.distance(p), 1e-9);
		assertEquals(120, o.GetAngle(p), 1e-9);
		assertEquals(120, lib.GetPtangle(o, p), 1e-9);
		// The axes are turned by 30 and the point lies at bearing 120. The relative bearing is 90,
		// so its a coordinate is 10*cos 90, about 0.
		Point ab = Point.UCSXY2AB(o, 30, p), xy = Point.UCSAB2XY(o, 30, ab);
		assertEquals(10 * Math.cos(Math.toRadians(90)), ab.x, 1e-9);
		assertEquals(p.x, xy.x, 1e-9);
		assertEquals(p.y, xy.y, 1e-9);
		// 23.5 decimal degrees packs as 23.30, with the 30 minutes in the first two decimals.
		assertEquals(23.3, lib.angDec2DecDMS(23.5), 1e-9);
		assertEquals(23.5, lib.angDecDMS2Dec(23.3), 1e-9);
		// The sign of the degrees applies to the minutes too: -23 with 30 minutes gives -23.5, not
		// -22.5.
		assertEquals(-23.5, lib.angDMS2DEC(-23, 30, 0), 1e-9);
		Point foot = NBTLibs.GetPTbyP2Lpedal(new Point(3, 4), new Point(0, 0), new Point(10, 0));
		assertEquals(3, foot.x, 1e-9);
		assertEquals(0, foot.y, 1e-9);
		assertEquals(4, NBTLibs.GetDistbyP2L(new Point(3, 4), new Point(0, 0), new Point(10, 0)), 1e-9);
		// Sides 5, 3 and 4 form a right triangle with legs 3 and 4, area 6.
		assertEquals(6, NBTLibs.GetArea4SJX(5, 3, 4), 1e-9);
	}

	/** Values just below a whole minute round to it, in every angle conversion. */
	@Test
	public void anglesNearAWholeMinute() {
		NBTLibs lib = new NBTLibs();
		// As a double, 10.1 sits just below 10.1, so its minutes come out a hair under 6. They
		// must still show as 6分00.00.
		assertEquals("10度6分00.00", lib.angDEC2DMS(10.1));
		assertEquals(10.06, lib.angDec2DecDMS(10.1), 1e-9);
		// 23.59 reads as 23 degrees 59 minutes: 23 + 59/60 = 23.98333.
		assertEquals(23.98333, lib.angDecDMS2Dec(23.59), 1e-5);
	}

	/** The device-id natives, like getIMEI2, throw NullPointerException without a context. */
	@Test
	public void deviceIdWithoutAContextThrows() {
		NBTLibs lib = new NBTLibs();
		lib.mConText = null;
		// The null context has to surface as NullPointerException from getIMEI.
		assertThrows(NullPointerException.class, lib::getIMEI);
	}

	@Test
	public void crossSection() {
		RoadTransect t = new RoadTransect();
		t.Height0 = 100;
		t.setOffsetDirection(1);
		t.Add(element(2, 1.5));
		t.Add(element(2, 0));
		t.Add(element(3, 1));
		// Worked: element 1 spans 3 across and 2 up, element 2 spans 2 across flat, and element 3
		// spans 3 across and 3 up. That gives 8 across and 100 + 5 = 105.
		assertEquals(8, t.GetAllDist(), 1e-9);
		assertEquals(105, t.GetAllHeight(), 1e-9);
		// Distance 6.5 is 1.5 into element 3, which starts at 5 and height 102 and rises 1 per 1,
		// so 103.5. The nearest flat part is element 2, at 102 ending at 5.
		assertEquals(103.5, t.GetHeight(6.5), 1e-9);
		assertEquals(6.5, t.GetDist(103.5), 1e-9);
		assertEquals(102, t.GetNearestPinTaiHeight(6.5), 1e-9);
		assertEquals(5, t.GetNearestPinTaiDist(103.5), 1e-9);
	}

	/** A falling section laid out on the negative side takes the other branch of every lookup. */
	@Test
	public void fallingSectionOnTheLeft() {
		RoadTransect t = new RoadTransect();
		t.Height0 = 100;
		t.setOffsetDirection(-1);
		t.Add(element(2, -1.5));
		t.Add(element(2, 0));
		t.Add(element(3, -1));
		// Direction -1 with falling slopes mirrors crossSection, with every distance and height
		// change reversed: -8 and 95.
		assertEquals(-8, t.GetAllDist(), 1e-9);
		assertEquals(95, t.GetAllHeight(), 1e-9);
		assertEquals(96.5, t.GetHeight(-6.5), 1e-9);
		assertEquals(-6.5, t.GetDist(96.5), 1e-9);
		assertEquals(98, t.GetNearestPinTaiHeight(-6.5), 1e-9);
		assertEquals(-5, t.GetNearestPinTaiDist(96.5), 1e-9);
	}

	private static RoadTransectElements element(double h, double p) {
		RoadTransectElements e = new RoadTransectElements();
		e.H = h;
		e.P = p;
		return e;
	}

	@Test
	public void expandablePanel() throws Exception {
		main m = started();
		Caller caller = new Caller();
		PanelWrapper header = new PanelWrapper(), content = new PanelWrapper();
		header.Initialize(m.activityBA, "");
		content.Initialize(m.activityBA, "");
		// The header is 100 high at top 0 and the content 200 high at top 125. These fix the
		// heights the panel works from.
		m._activity.AddView(header.getObject(), 0, 0, 300, 100);
		m._activity.AddView(content.getObject(), 0, 125, 300, 200);
		expandablepanel info = new expandablepanel();
		info._initialize(m.activityBA, m._activity, caller, "Info", header, content);
		info.setOffsets(200, 100);
		info.toggle();
		// The first toggle sets the height at once and calls Info_Resize with the panel itself.
		assertEquals(215, info.getContainer().getHeight());
		assertEquals(Arrays.asList(info), caller.resized);
		// The second toggle calls the sub straight away. The height reaches 115 only after two
		// idles, 600 ms of looper time.
		info.toggle();
		assertEquals(2, caller.resized.size());
		Screens.idle();
		Screens.idle();
		assertEquals(115, info.getContainer().getHeight());
	}

	@Test
	public void scrollView2D() {
		main m = started();
		ScrollView2DEXWrapper sv = new ScrollView2DEXWrapper();
		sv.Initialize(m.activityBA, 1000, 800, "sv", null);
		m._activity.AddView(sv.getObject(), 0, 0, 300, 200);
		Screens.idle();
		sv.FullScroll(sv.FS_DIR_HORZandVERT, sv.FS_ToTheEND, false);
		// 700 = 1000 - 300 and 600 = 800 - 200, the full scroll ranges.
		assertEquals(700, sv.getHorizontalScrollPosition());
		assertEquals(600, sv.getVerticalScrollPosition());
	}

	/** Inside a vertical scroll view, a drag that starts on the 2D view bars the parent, with no scroll-changed sub. */
	@Test
	public void scrollView2DInAScrollView() {
		main m = started();
		ArrayList<Boolean> barred = new ArrayList<>();
		// The override only records each call, so the list shows exactly what the 2D view asks of
		// its parent.
		ScrollView parent = new ScrollView(m) {
			@Override
			public void requestDisallowInterceptTouchEvent(boolean disallow) {
				barred.add(disallow);
			}
		};
		ScrollView2DEXWrapper sv = new ScrollView2DEXWrapper();
		// The parent is handed over in Initialize; the view is never added to it.
		sv.Initialize(m.activityBA, 1000, 800, "sv", parent);
		// Only ACTION_DOWN is sent, and exactly one call with true is expected.
		sv.getObject().onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(Arrays.asList(true), barred);
	}

	@Test
	public void talkingData() {
		main m = started();
		// Lines logged while main started are cleared, so only the SDK's own lines are compared.
		ShadowLog.clear();
		NBTTalkSDK td = new NBTTalkSDK();
		td.Initialize(m.activityBA, "APPID", "market");
		td.onEvent("open", "menu");
		ArrayList<String> logged = new ArrayList<>();
		// Only the TCAgent tag is read, in the order the lines were written.
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("TCAgent"))
			logged.add(i.msg);
		assertEquals(Arrays.asList("init APPID market", "onEvent open menu"), logged);
	}
}
