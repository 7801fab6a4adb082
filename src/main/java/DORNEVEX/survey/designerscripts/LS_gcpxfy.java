/*
 * Auto-scales every view of the layout, then stretches the calc button and drawing panel across
 * the full width, pins the reload button to the right edge and widens three labels so they reach
 * that edge.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_gcpxfy{
public static void LS_general(LinkedHashMap<String,ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btnpxfycalc").vw.setLeft(0);
views.get("btnpxfycalc").vw.setWidth((int)((width*1.000000)-(0)));
// The reload button is right-aligned using its scaled width: a width of 720 and a button width of
// 120 give left 600.
views.get("btnpxfyreload").vw.setLeft((int)((width*1.000000)-(views.get("btnpxfyreload").vw.getWidth())));
views.get("pnldraw").vw.setLeft(0);
views.get("pnldraw").vw.setWidth((int)((width*1.000000)-(0)));
views.get("lbinfo").vw.setLeft((int)(views.get("lbinfo").vw.getLeft()));
// The left edge stays where scaling put it and only the width changes: a width of 720 and a left
// of 40 give a width of 680.
views.get("lbinfo").vw.setWidth((int)((width*1.000000)-(views.get("lbinfo").vw.getLeft())));
views.get("label2").vw.setWidth((int)((width*1.000000)-(views.get("label2").vw.getLeft())));
views.get("label21").vw.setWidth((int)((width*1.000000)-(views.get("label21").vw.getLeft())));

}}
