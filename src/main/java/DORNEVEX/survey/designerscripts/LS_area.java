/*
 * Scales every view at rate 0.3, then pins pnldraw to x = 0 and stretches it across the full given
 * width, so the drawing area spans the screen.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_area 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnldraw").vw.setLeft((int)(0d));
views.get("pnldraw").vw.setWidth((int)(width*1d -0d));
}
}
