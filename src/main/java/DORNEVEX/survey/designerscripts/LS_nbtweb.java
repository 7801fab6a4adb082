/*
 * Auto-scales every view at rate 0.3 and does nothing more, so views keep their scaled positions.
 */
package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_nbtweb{
public static void LS_general(LinkedHashMap<String,ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}}
