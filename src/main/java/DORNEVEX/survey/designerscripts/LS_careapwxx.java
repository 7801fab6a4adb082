/*
 * Scales every view at rate 0.3, widens pnlgs and btnpwxxcalc to the full given width, and moves
 * btnpwxxclear against the right edge.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_careapwxx 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("pnlgs").vw.setWidth((int)(width*1d));
views.get("btnpwxxcalc").vw.setWidth((int)(width*1d));
// The clear button keeps its scaled width, so at width 720 a 120-wide button gets left 600.
views.get("btnpwxxclear").vw.setLeft((int)(width*1d -views.get("btnpwxxclear").vw.getWidth()));
}
}
