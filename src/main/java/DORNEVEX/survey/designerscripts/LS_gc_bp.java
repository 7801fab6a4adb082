/*
 * Scales every view at rate 0.3, then fits btncalc into the width left over after btnreload,
 * stretches four panels across the full width from x = 0, and extends lbinfo from its own left
 * edge to the right edge of the screen.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_gc_bp 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// btncalc's left equals btnreload's scaled width: at width 720 with btnreload 100 wide, btncalc
// gets left 100 and width 620.
views.get("btncalc").vw.setLeft(views.get("btnreload").vw.getWidth()); 
views.get("btncalc").vw.setWidth((int)(width*1d -views.get("btnreload").vw.getWidth()));


views.get("pnldraw1").vw.setLeft((int)( 0d));
views.get("pnldraw1").vw.setWidth((int)(width*1d - 0d));
views.get("pnldraw2").vw.setLeft((int)( 0d));
views.get("pnldraw2").vw.setWidth((int)(width*1d - 0d));

views.get("pnlnext").vw.setLeft((int)( 0d));
views.get("pnlnext").vw.setWidth((int)(width*1d - 0d));

views.get("pnlbp").vw.setLeft((int)( 0d));
views.get("pnlbp").vw.setWidth((int)(width*1d - 0d));

views.get("lbinfo").vw.setLeft((int)(views.get("lbinfo").vw.getLeft()));
// lbinfo keeps its scaled left edge, so with left 80 at width 720 it gets width 640.
views.get("lbinfo").vw.setWidth((int)(width*1d - views.get("lbinfo").vw.getLeft()));
}
}
