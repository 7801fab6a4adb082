/*
 * Scales every view at rate 0.3, then pins c2ccalc and pnldraw to x = 0 and sets each one's width
 * to the full given width, so both stretch edge to edge on any device width.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_candc 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("c2ccalc").vw.setLeft((int)( 0d));
views.get("c2ccalc").vw.setWidth((int)(width*1d - 0d));
views.get("pnldraw").vw.setLeft((int)( 0d));
views.get("pnldraw").vw.setWidth((int)(width*1d -0d));
}
}
