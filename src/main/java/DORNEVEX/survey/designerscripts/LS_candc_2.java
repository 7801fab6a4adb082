/*
 * Scales every view at rate 0.3, then stretches c2ccalc and pnldraw across the full width from x =
 * 0 and extends label11 to the right edge.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_candc_2 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("c2ccalc").vw.setLeft((int)( 0d));
views.get("c2ccalc").vw.setWidth((int)(width*1d - 0d));
views.get("pnldraw").vw.setLeft((int)( 0d));
views.get("pnldraw").vw.setWidth((int)(width*1d -0d));
// label11 keeps its scaled left edge and takes the remaining width, so at width 720 with left 100
// it gets width 620.
views.get("label11").vw.setWidth( (int)( width*1d - views.get("label11").vw.getLeft()) );
}
}
