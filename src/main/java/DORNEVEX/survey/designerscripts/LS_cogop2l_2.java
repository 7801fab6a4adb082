/*
 * Scales every view at rate 0.3, then pins p2lcalc and pnldraw to x = 0 and sets each one's width
 * to the full given width, so both span the screen edge to edge.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_cogop2l_2 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("p2lcalc").vw.setLeft((int)( 0d));
views.get("p2lcalc").vw.setWidth((int)(width*1d - 0d));
views.get("pnldraw").vw.setLeft((int)( 0d));
views.get("pnldraw").vw.setWidth((int)(width*1d -0d));
}
}
