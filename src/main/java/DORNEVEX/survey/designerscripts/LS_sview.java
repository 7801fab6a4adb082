/*
 * Auto-scales every view, then makes sview1 fill the whole area from the top-left corner across
 * the full width and height.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_sview{
public static void LS_general(LinkedHashMap<String,ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("sview1").vw.setLeft(0);
views.get("sview1").vw.setWidth((int)((width*1.000000)-(0)));
// Setting the top to 0 and the height to the full height also replaces the vertical position and
// size that scaling produced.
views.get("sview1").vw.setTop(0);
views.get("sview1").vw.setHeight((int)((height*1.000000)-(0)));

}}
