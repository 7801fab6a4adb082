/*
 * Auto-scales every view, then sets the progress bar to the middle 80 percent of the width and
 * centers the image, title label and info label horizontally.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_main{
public static void LS_general(LinkedHashMap<String,ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pgbarini").vw.setLeft((int)((0.100000 * width)));
// A width of 1080 gives left 108 and width 864, which leaves 108 on each side.
views.get("pgbarini").vw.setWidth((int)((0.800000 * width)));
// Centering uses the width after scaling: a width of 1080 and a view of 300 give left 540 - 150 =
// 390, with the int cast dropping any fraction.
views.get("imageview1").vw.setLeft((int)((width * 0.500000)-(views.get("imageview1").vw.getWidth() / 2.000000)));
views.get("label1").vw.setLeft((int)((width * 0.500000)-(views.get("label1").vw.getWidth() / 2.000000)));
views.get("lbinfo").vw.setLeft((int)((width * 0.500000)-(views.get("lbinfo").vw.getWidth() / 2.000000)));

}}
