/*
 * Scales every view at rate 0.3, places btncalc in the space right of btnreload's width, and
 * stretches pnldraw and pnlnext across the full width from x = 0.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_cogopldf 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// btncalc starts at btnreload's scaled width and takes the rest, so its right edge meets the
// screen edge: at width 720 with btnreload 100 wide, btncalc gets left 100 and width 620.
views.get("btncalc").vw.setLeft(views.get("btnreload").vw.getWidth()); 
views.get("btncalc").vw.setWidth((int)(width*1d -views.get("btnreload").vw.getWidth()));
views.get("pnldraw").vw.setLeft((int)( 0d));
views.get("pnldraw").vw.setWidth((int)(width*1d - 0d));
views.get("pnlnext").vw.setLeft((int)( 0d));
views.get("pnlnext").vw.setWidth((int)(width*1d - 0d));
}
}
