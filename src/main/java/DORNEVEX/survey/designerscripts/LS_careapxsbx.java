/*
 * Scales every view at rate 0.3, widens pnlgs and btnpxsbxcalc to the full given width, and moves
 * btnpxsbxclear against the right edge.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_careapxsbx 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("pnlgs").vw.setWidth((int)(width*1d));
views.get("btnpxsbxcalc").vw.setWidth((int)(width*1d));
// The clear button keeps its scaled width, so at width 720 a 120-wide button gets left 600.
views.get("btnpxsbxclear").vw.setLeft((int)(width*1d -views.get("btnpxsbxclear").vw.getWidth()));
}
}
