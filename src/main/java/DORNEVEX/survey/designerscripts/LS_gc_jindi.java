package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_gc_jindi 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Unlike LS_gc_bp, btncalc starts at x = 0 and takes the whole width instead of starting right of btnreload.
views.get("btncalc").vw.setLeft((int)( 0d));
views.get("btncalc").vw.setWidth((int)(width*1d - 0d));
views.get("pnldraw1").vw.setLeft((int)( 0d));
views.get("pnldraw1").vw.setWidth((int)(width*1d - 0d));
views.get("pnldraw2").vw.setLeft((int)( 0d));
views.get("pnldraw2").vw.setWidth((int)(width*1d - 0d));
}
}
