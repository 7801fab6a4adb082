/*
 * Lays out the about screen for the given width: after scaling every view at rate 0.3, it centers
 * seven views, places two buttons symmetrically about the middle, and gives pnlsoft a 5% margin on
 * each side.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_about 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Centering uses the scaled width, so with screen width 720 and a 300-wide view the left edge is
// (720 - 300) / 2 = 210.
views.get("labeltitle").vw.setLeft((int)((width*1d - views.get("labeltitle").vw.getWidth()) /2d));
views.get("ver").vw.setLeft((int)((width*1d - views.get("ver").vw.getWidth()) /2d));
views.get("date").vw.setLeft((int)((width*1d - views.get("date").vw.getWidth()) /2d));
views.get("imageview1").vw.setLeft((int)((width*1d - views.get("imageview1").vw.getWidth()) /2d));
views.get("label4").vw.setLeft((int)((width*1d - views.get("label4").vw.getWidth()) /2d));
views.get("label5").vw.setLeft((int)((width*1d - views.get("label5").vw.getWidth()) /2d));
views.get("label6").vw.setLeft((int)((width*1d - views.get("label6").vw.getWidth()) /2d));
// At width 720 with a 200-wide btnhistory, its left edge is 360 - 200 - 36 = 124, so it ends 36
// left of center and btnsoft starts 36 right of it.
views.get("btnhistory").vw.setLeft((int)(0.5*width - views.get("btnhistory").vw.getWidth()- 0.05*width));
views.get("btnsoft").vw.setLeft((int)(0.5*width + 0.05*width));
views.get("pnlsoft").vw.setLeft((int)(0.05*width));
views.get("pnlsoft").vw.setWidth((int)(0.9*width));
}
}
