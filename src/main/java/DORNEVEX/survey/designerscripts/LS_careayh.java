package DORNEVEX.survey.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_careayh 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// pnlgs and the calc button take the full width; the clear button is put flush right.
views.get("pnlgs").vw.setWidth((int)(width*1d));
views.get("btnyhcalc").vw.setWidth((int)(width*1d));
views.get("btnyhclear").vw.setLeft((int)(width*1d -views.get("btnyhclear").vw.getWidth()));
}
}
