/*
 * Auto-scales every view, then places the calc button after a gap as wide as the reload button and
 * stretches five panels to left 0 and the full width.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_road1bp{
public static void LS_general(LinkedHashMap<String,ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// This reads btnreload's width after scaleAll, so it uses the scaled size: a width of 720 and a
// reload width of 100 give a calc left of 100 and a width of 620, ending at the right edge.
views.get("btncalc").vw.setLeft((int)(views.get("btnreload").vw.getWidth()));
views.get("btncalc").vw.setWidth((int)((width*1.000000)-(views.get("btnreload").vw.getWidth())));
views.get("pnldraw1").vw.setLeft(0);
views.get("pnldraw1").vw.setWidth((int)((width*1.000000)-(0)));
views.get("pnldraw2").vw.setLeft(0);
views.get("pnldraw2").vw.setWidth((int)((width*1.000000)-(0)));
views.get("pnlpth").vw.setLeft(0);
views.get("pnlpth").vw.setWidth((int)((width*1.000000)-(0)));
views.get("pnlbp").vw.setLeft(0);
views.get("pnlbp").vw.setWidth((int)((width*1.000000)-(0)));
views.get("pnlnext").vw.setLeft(0);
views.get("pnlnext").vw.setWidth((int)((width*1.000000)-(0)));

}}
