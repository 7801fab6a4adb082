/*
 * Auto-scales every view, then places the calc button and drawing panel at left 0 with the whole
 * available width. If either name is missing from the map, get returns null and a
 * NullPointerException is thrown.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_l2circle_2{
public static void LS_general(LinkedHashMap<String,ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("l2ccalc").vw.setLeft(0);
views.get("l2ccalc").vw.setWidth((int)((width*1.000000)-(0)));
views.get("pnldraw").vw.setLeft(0);
views.get("pnldraw").vw.setWidth((int)((width*1.000000)-(0)));

}}
