/*
 * Scales every view at rate 0.3, pins btnsjxcalc to x = 0 with the full given width, and moves
 * btnsjxclear against the right edge.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_careasjx 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);


views.get("btnsjxcalc").vw.setLeft((int)( 0d));
views.get("btnsjxcalc").vw.setWidth((int)(width*1d - 0d));
// The clear button keeps its scaled width, so at width 720 a 120-wide button gets left 600.
views.get("btnsjxclear").vw.setLeft((int)(width*1d -views.get("btnsjxclear").vw.getWidth()));
}
}
