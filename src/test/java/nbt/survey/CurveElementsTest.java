/*
 * Checks the curve maths on worked cases: GaussLegendre5XY maps a station and offset on an arc to
 * a centre-line point, an offset point and a heading, GaussLegendre5KD maps a point on a spiral
 * back to station and offset, and CurveElementsVertical derives a vertical curve's external
 * distance.
 */
package nbt.survey;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurveElementsTest {
	/**
	 * Every element starts at station 1000, so the stations below are 1000 plus a distance along
	 * the curve; Deviation is 1 for the right turns and -1 for the left one here.
	 */
	private static CurveElements element(double az, double r0, double rn, double len, int deviation) {
		CurveElements e = new CurveElements();
		e.StartK = 1000;
		e.F0angDrs = az;
		e.R0 = r0;
		e.RN = rn;
		e.len = len;
		e.Deviation = deviation;
		return e;
	}

	@Test
	public void gaussLegendre5XYFollowsTheArc() {
		// A right quarter arc of radius 100 from (0,0) heading 0: middle (70.711, 29.289), end (100, 100)
		// heading 90, and 5 m square to the right of the end is (95, 100).
		CurveElements arc = element(0, 100, 100, 50 * Math.PI, 1);
		// Heading 0 runs along +x: at 25π the arc has turned 45°, so x = 100·sin45° = 70.7107 and
		// y = 100·(1 − cos45°) = 29.2893.
		CurvePT mid = arc.GaussLegendre5XY(1000 + 25 * Math.PI, 90, 0);
		assertEquals(70.7107, mid.PT.x, 1e-4);
		assertEquals(29.2893, mid.PT.y, 1e-4);
		// PTF is the centre-line point and PT the offset one; with the end heading 90 along +y,
		// the right offset of 5 lowers x from 100 to 95.
		CurvePT end = arc.GaussLegendre5XY(1000 + 50 * Math.PI, 90, 5);
		assertEquals(100, end.PTF.x, 1e-6);
		assertEquals(100, end.PTF.y, 1e-6);
		assertEquals(95, end.PT.x, 1e-6);
		assertEquals(100, end.PT.y, 1e-6);
		assertEquals(90, end.FangDrs, 1e-9);
		// cogo2's long arc: the left arc of radius 100 heading 150 that goes 300 degrees round ends on
		// (100, 0), within 1 mm.
		CurvePT longEnd = element(150, 100, 100, 500 * Math.PI / 3, -1).GaussLegendre5XY(1000 + 500 * Math.PI / 3, 90, 0);
		assertEquals(100, longEnd.PT.x, 1e-3);
		assertEquals(0, longEnd.PT.y, 1e-3);
		// Turning left 300° from heading 150 gives −150, which is expected back as 210, that is,
		// modulo 360.
		assertEquals(210, longEnd.FangDrs, 1e-9);
	}

	/** The external distance of a vertical curve follows its gradients when asked first. */
	@Test
	public void verticalCurveExternalDistance() {
		CurveElementsVertical v = new CurveElementsVertical();
		v.startGradient = 0.03;
		v.endGradient = -0.02;
		v.Radius = 10000;
		// The parabolic estimate 10000 × (0.03 + 0.02)² / 8 = 3.125 lies close to the expected
		// 3.12436.
		assertEquals(3.12436, v.getE(), 1e-5);
	}

	@Test
	public void gaussLegendre5KDUndoesGaussLegendre5XY() {
		// A right spiral from straight to radius 200 over 100 m: the point 10 m left of station 1060
		// comes back as station 1060, offset -10, with the foot on the centre line.
		CurveElements spiral = element(30, 1e45, 200, 100, 1);
		CurvePT pt = spiral.GaussLegendre5XY(1060, 90, -10);
		// The round trip must give back the station, the signed offset, the foot point and the
		// heading within 1e-6.
		CurveKOffset back = spiral.GaussLegendre5KD(pt.PT);
		assertEquals(1060, back.PTK, 1e-6);
		assertEquals(-10, back.PTOffset, 1e-6);
		assertEquals(pt.PTF.x, back.PTZ.x, 1e-6);
		assertEquals(pt.PTF.y, back.PTZ.y, 1e-6);
		assertEquals(pt.FangDrs, back.FangDrs, 1e-6);
	}
}
