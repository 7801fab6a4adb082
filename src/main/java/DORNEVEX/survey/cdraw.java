/*
 * Draws survey geometry on an Android panel. Initialization stacks transparent layer panels, each
 * with its own canvas, over a main panel whose own canvas gets a north arrow and a watermark. A
 * viewport call takes the bounding box of the points to show and sets a scale and pixel offsets
 * that fit them inside a margin. Each world-coordinate draw call then runs its points through the
 * same swapped world-to-screen transform and draws with ABExtDrawing on the chosen layer's canvas.
 * Initialize must run first, the viewport should be set before drawing, and dispose ends use of
 * the instance.
 */
package DORNEVEX.survey;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import nbt.survey.Point;

public class cdraw extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Builds this instance's BA once and loads the static sub table only on the first instance,
     * then runs class_globals to reset the fields. In shell-mode runtime it raises CREATE and
     * returns before class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "DORNEVEX.survey.cdraw");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.cdraw", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.AB.ABExtDrawing.ABExtDrawing _drawing = null;
public int _layercount = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper[] _layercanvases = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _layerpanels = null;
/**
 * Per-layer multiplier applied to stroke widths in drawcircle and drawline; initialize sets every
 * entry to 1.
 */
public float[] _layerscales = null;
/**
 * Bounding box of the current viewport in world units: miny and maxy bound the coordinate that
 * ends up horizontal on screen, minx and maxx the one that ends up vertical.
 */
public double _miny = 0;
public double _minx = 0;
public double _maxy = 0;
public double _maxx = 0;
/**
 * Pixel offsets added after scaling: offsetx shifts points right, offsety lifts them up from the
 * bottom edge.
 */
public long _offsetx = 0L;
public long _offsety = 0L;
/**
 * extentheight is maxy - miny and is fitted to the view width; extentwidth is maxx - minx and is
 * fitted to the view height.
 */
public double _extentheight = 0;
public double _extentwidth = 0;
/**
 * Pixels per world unit, set by the viewport methods.
 */
public double _scale = 0;
public int _margin = 0;
public double _viewwidth = 0;
public double _viewheight = 0;
/**
 * Rectangle covering the whole view, filled by cleardrawing.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _cliprect = null;
public int _currentlayer = 0;
public DORNEVEX.survey.main _main = null;
public DORNEVEX.survey.calcarea _calcarea = null;
public DORNEVEX.survey.zbzfs _zbzfs = null;
public DORNEVEX.survey.ngc _ngc = null;
public DORNEVEX.survey.fundraw _fundraw = null;
public DORNEVEX.survey.cogo _cogo = null;
public DORNEVEX.survey.cogo2 _cogo2 = null;
public DORNEVEX.survey.road1 _road1 = null;
public DORNEVEX.survey.gc_bp _gc_bp = null;
public DORNEVEX.survey.road1bp _road1bp = null;
public DORNEVEX.survey.cogoarea _cogoarea = null;
public DORNEVEX.survey.fun _fun = null;
public DORNEVEX.survey.zbhs _zbhs = null;
public DORNEVEX.survey.config _config = null;
public DORNEVEX.survey.gc_jindi _gc_jindi = null;
/**
 * Plain record with X, Y and Z; Initialize zeroes the coordinates and sets the flag.
 */
public static class _point{
public boolean IsInitialized;
public double X;
public double Y;
public double Z;
public void Initialize() {
IsInitialized = true;
X = 0;
Y = 0;
Z = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Defaults until initialize runs: five layers and a five-entry scale array, but zero-length canvas
 * and panel arrays, so layer drawing needs initialize first. Scale starts at 1 and the margin at
 * 20 dip.
 */
public String  _class_globals() throws Exception{
_drawing = new com.AB.ABExtDrawing.ABExtDrawing();
_layercount = (int) (0);
_layercount = (int) (5);
_layercanvases = new anywheresoftware.b4a.objects.drawable.CanvasWrapper[(int) (0)];
{
int d0 = _layercanvases.length;
for (int i0 = 0;i0 < d0;i0++) {
_layercanvases[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
}
}
;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_layerpanels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (0)];
{
int d0 = _layerpanels.length;
for (int i0 = 0;i0 < d0;i0++) {
_layerpanels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_layerscales = new float[(int) (5)];
;
_miny = 0;
_minx = 0;
_maxy = 0;
_maxx = 0;
_offsetx = 0L;
_offsety = 0L;
_extentheight = 0;
_extentwidth = 0;
_scale = 0;
_scale = 1;
_margin = (int) (0);
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_viewwidth = 0;
_viewheight = 0;
_cliprect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_currentlayer = (int) (0);
return "";
}
/**
 * Fills the view rectangle with Transparent on one layer or on all of them; an index past the last
 * layer falls back to the last one.
 */
public String  _cleardrawing(int _index) throws Exception{
// a negative index clears every layer
if (_index<0) { 
{
final int step3 = 1;
final int limit3 = (int) (_layercount-1);
for (int _i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_getlayercanvas(_i).DrawRect((android.graphics.Rect)(_cliprect.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
 }
};
return "";
 };
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = _getlayercanvas(_index>_layercount-1 ? _layercount-1 : _index);
_c.DrawRect((android.graphics.Rect)(_cliprect.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
return "";
}
/**
 * Converts the centre to screen pixels, multiplies the radius in world units by the viewport scale
 * and the stroke width by the layer's scale; fill picks style 0, otherwise style 2, the style
 * drawline uses. The layer scale is read straight from the array, so index must lie in 0 to
 * layercount-1 even though the canvas lookup clamps it.
 */
public String  _drawcircle(int _index,Point _pt,float _radius,int _color,boolean _fill,float _width) throws Exception{
Point _p2 = null;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
int _mode = 0;
_p2 = new Point();
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_mode = _fill ? 0 : 2;
_p2 = _toscreen(_pt);
_p.Initialize();
_p.SetStyle(_mode);
_p.SetColor(_color);
_p.SetStrokeWidth((float) (_layerscales[_index]*_width));
_drawing.drawCircle(_getlayercanvas(_index),(float) (_p2.x),(float) (_p2.y),(float) (_radius*_scale),_p);
return "";
}
/**
 * Array form: element 0 is x and element 1 is y; any further elements are ignored.
 */
public String  _drawcircle2(int _index,double[] _pt,float _radius,int _color,boolean _fill,float _width) throws Exception{
Point _p = null;
_p = new Point();
_p.x = _pt[(int) (0)];
_p.y = _pt[(int) (1)];
_drawcircle(_index,_p,_radius,_color,_fill,_width);
return "";
}
/**
 * Draws a white north arrow near the top-left of the main panel's canvas, under the layer panels.
 * scale1 of 0 or less becomes 1 and above 5 becomes 5. With scale1 1.2 at one pixel per dip: ablen
 * 24, w 14.4, off 2, giving tip (9.2, 2), notch (9.2, 17.6) and base corners (2, 26) and (16.4,
 * 26).
 */
public String  _drawnorthbearing(float _scale1) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _paint = null;
com.AB.ABExtDrawing.ABExtDrawing.ABPath _path1 = null;
Point _pt0 = null;
Point _pt1 = null;
Point _pt2 = null;
Point _pt3 = null;
float _ablen = 0f;
float _w = 0f;
int _off = 0;
_paint = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_path1 = new com.AB.ABExtDrawing.ABExtDrawing.ABPath();
_paint.Initialize();
_path1.Initialize();
_paint.SetColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_paint.SetStrokeWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pt0 = new Point();
_pt1 = new Point();
_pt2 = new Point();
_pt3 = new Point();
if (_scale1<=0) { 
_scale1 = (float) (1);};
if (_scale1>5) { 
_scale1 = (float) (5);};
_ablen = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*_scale1);
_w = (float) (_scale1*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_off = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// arrow tip, inner notch and the two base corners
_pt0.x = _w/(double)2+_off;
_pt0.y = _off;
_pt1.x = _pt0.x;
_pt1.y = _ablen*2.2/(double)3;
_pt2.x = _pt0.x-_w/(double)2;
_pt2.y = _off+_ablen;
_pt3.x = _pt0.x+_w/(double)2;
_pt3.y = _off+_ablen;
// Outlines both arrow halves plus the centre line from tip to notch.
_drawing.drawLine(_canvas,(float) (_pt0.x),(float) (_pt0.y),(float) (_pt1.x),(float) (_pt1.y),_paint);
_drawing.drawLine(_canvas,(float) (_pt1.x),(float) (_pt1.y),(float) (_pt3.x),(float) (_pt3.y),_paint);
_drawing.drawLine(_canvas,(float) (_pt0.x),(float) (_pt0.y),(float) (_pt3.x),(float) (_pt3.y),_paint);
_drawing.drawLine(_canvas,(float) (_pt1.x),(float) (_pt1.y),(float) (_pt2.x),(float) (_pt2.y),_paint);
_drawing.drawLine(_canvas,(float) (_pt0.x),(float) (_pt0.y),(float) (_pt2.x),(float) (_pt2.y),_paint);
// Fills the tip, notch, left-corner triangle so one half of the arrow is solid.
_paint.SetStyle(0);
_path1.moveTo((float) (_pt0.x),(float) (_pt0.y));
_path1.lineTo((float) (_pt1.x),(float) (_pt1.y));
_path1.lineTo((float) (_pt2.x),(float) (_pt2.y));
_path1.lineTo((float) (_pt0.x),(float) (_pt0.y));
_drawing.drawPath(_canvas,_path1,_paint);
return "";
}
/**
 * Places vertices size world units from pt at 0, 240 and 120 degrees and joins them with drawline.
 * The screen transform maps world x upward, so the 0-degree vertex sits above pt and the other two
 * below-left and below-right, giving an upward triangle.
 */
public String  _drawtriangle(int _index,Point _pt,double _size,int _color,boolean _fill,float _width) throws Exception{
Point _pt1 = null;
Point _pt2 = null;
Point _pt3 = null;
_pt1 = new Point();
_pt2 = new Point();
_pt3 = new Point();
_pt1 = _offsetpoint(_pt,0,_size);
_pt2 = _offsetpoint(_pt,240,_size);
_pt3 = _offsetpoint(_pt,120,_size);
_drawline(_index,_pt1,_pt2,_color,_width);
_drawline(_index,_pt2,_pt3,_color,_width);
_drawline(_index,_pt1,_pt3,_color,_width);
return "";
}
public String  _drawtriangle2(int _index,double[] _pt,double _size,int _color,boolean _fill,float _width) throws Exception{
Point _p = null;
_p = new Point();
_p.x = _pt[(int) (0)];
_p.y = _pt[(int) (1)];
_drawtriangle(_index,_p,_size,_color,_fill,_width);
return "";
}
public String  _drawmarker(int _index,Point _pt,float _size,int _color,int _shape) throws Exception{
// shape 0 is a circle, any other value a triangle
if (_shape==0) { 
// Dividing size by scale cancels the scale applied when drawing, so size ends up in pixels: with
// scale 3.6 and size 10 the radius is 2.78 world units and 10 pixels on screen. The triangle
// branch works the same way.
_drawcircle(_index,_pt,(float) (_size/(double)_scale),_color,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else {
_drawtriangle(_index,_pt,_size/(double)_scale,_color,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
return "";
}
public String  _drawmarker2(int _index,double[] _pt,float _size,int _color,int _shape) throws Exception{
Point _p = null;
_p = new Point();
_p.x = _pt[(int) (0)];
_p.y = _pt[(int) (1)];
_drawmarker(_index,_p,_size,_color,_shape);
return "";
}
/**
 * Both ends go through the swapped transform; stroke width is width times the layer's scale, read
 * unclamped as in drawcircle.
 */
public String  _drawline(int _index,Point _pt1,Point _pt2,int _color,float _width) throws Exception{
Point _p1 = null;
Point _p2 = null;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
_p1 = new Point();
_p2 = new Point();
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p1 = _toscreen(_pt1);
_p2 = _toscreen(_pt2);
_p.Initialize();
_p.SetStyle(2);
_p.SetColor(_color);
_p.SetStrokeWidth((float) (_layerscales[_index]*_width));
_drawing.drawLine(_getlayercanvas(_index),(float) (_p1.x),(float) (_p1.y),(float) (_p2.x),(float) (_p2.y),_p);
return "";
}
/**
 * Array forms read only elements 0 and 1 of each array.
 */
public String  _drawline2(int _index,double[] _pt1,double[] _pt2,int _color,float _width) throws Exception{
Point _p1 = null;
Point _p2 = null;
_p1 = new Point();
_p2 = new Point();
_p1.x = _pt1[(int) (0)];
_p1.y = _pt1[(int) (1)];
_p2.x = _pt2[(int) (0)];
_p2.y = _pt2[(int) (1)];
_drawline(_index,_p1,_p2,_color,_width);
return "";
}
/**
 * Moves to the first point and adds a segment to each later point in order, then draws the path
 * anti-aliased; bfill picks style 0, otherwise style 2. pts needs at least one element.
 */
public String  _drawpolyline(int _index,Point[] _pts,int _color,float _width,boolean _bfill,boolean _close) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
com.AB.ABExtDrawing.ABExtDrawing.ABPath _path1 = null;
Point _p1 = null;
Point _p2 = null;
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_path1 = new com.AB.ABExtDrawing.ABExtDrawing.ABPath();
_p.Initialize();
_p.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
_p.SetColor(_color);
if (_bfill) { 
_p.SetStyle(0);}
else {
_p.SetStyle(2);};
_path1.Initialize();
_p1 = new Point();
_p2 = new Point();
_p1 = _toscreen(_pts[(int) (0)]);
_path1.moveTo((float) (_p1.x),(float) (_p1.y));
{
final int step11 = 1;
final int limit11 = _pts.length-1;
for (int _i = (int) (1); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_p2 = _toscreen(_pts[_i]);
_path1.lineTo((float) (_p2.x),(float) (_p2.y));
 }
};
_drawing.drawPath(_getlayercanvas(_index),_path1,_p);
return "";
}
/**
 * size is in dip and sets both the text size and the vertical shift; glyphs are narrowed to 0.67
 * of their width.
 */
public String  _drawtext(int _index,String _t,Point _pt,float _size,int _color,int _align,boolean _bold) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
Point _p2 = null;
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p2 = new Point();
_p2 = _toscreen(_pt);
// alignments above 2 also move the text down by half or a full text height
if (_align>5) { 
// Example: align 7 becomes 1 and the text moves down by size/2 dip; align 4 becomes 1 and moves
// down a full size.
_align = (int) (_align-6);
_p2.y = _p2.y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*_size/(double)2;
 }else 
{ if (_align>2) { 
_align = (int) (_align-3);
_p2.y = _p2.y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*_size;
 }};
_p.Initialize();
_p.SetColor(_color);
_p.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
if (_bold) { 
_p.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);};
_p.SetTextAlign(_align);
_p.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*_size));
_p.SetTextScaleX((float) (0.67));
_drawing.drawText(_getlayercanvas(_index),_t,(float) (_p2.x),(float) (_p2.y),_p);
return "";
}
public String  _drawtextcoords(int _index,String _t,double[] _pt,float _size,int _color,int _align,boolean _bold) throws Exception{
Point _p = null;
_p = new Point();
_p.x = _pt[(int) (0)];
_p.y = _pt[(int) (1)];
_drawtext(_index,_t,_p,_size,_color,_align,_bold);
return "";
}
/**
 * Writes a fixed label just inside the bottom-right corner of the main panel's canvas, using the
 * panel size read at call time; each copy sits half a dip further up and left.
 */
public String  _drawwatermark() throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
Point _pt1 = null;
int _w = 0;
int _h = 0;
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_pt1 = new Point();
_w = _panel.getWidth();
_h = _panel.getHeight();
_p.Initialize();
_p.SetColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_p.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
_p.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_p.SetTextAlign(2);
_p.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_p.SetTextScaleX((float) (0.7));
// gray copies shifted step by step give a shadow under the white text
_drawing.drawText(_canvas,"NBTools",(float) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_p);
_drawing.drawText(_canvas,"NBTools",(float) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*1.5),(float) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*1.5),_p);
_drawing.drawText(_canvas,"NBTools",(float) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*2),(float) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*2),_p);
_drawing.drawText(_canvas,"NBTools",(float) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*2.5),(float) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*2.5),_p);
_drawing.drawText(_canvas,"NBTools",(float) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*3),(float) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*3),_p);
_p.SetColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_drawing.drawText(_canvas,"NBTools",(float) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*3.5),(float) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*3.5),_p);
return "";
}
/**
 * Same alignment handling as drawtext, but x and y are already screen pixels, so no transform
 * runs; the shifted y is truncated to an int.
 */
public String  _drawtext2(int _index,String _t,int _x,int _y,float _size,int _color,int _align,boolean _bold) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
if (_align>5) { 
_align = (int) (_align-6);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*_size/(double)2);
 }else 
{ if (_align>2) { 
_align = (int) (_align-3);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*_size);
 }};
_p.Initialize();
_p.SetColor(_color);
_p.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
if (_bold) { 
_p.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);};
_p.SetTextAlign(_align);
_p.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*_size));
_p.SetTextScaleX((float) (0.67));
_drawing.drawText(_getlayercanvas(_index),_t,_x,_y,_p);
return "";
}
/**
 * Draws with the caller's paint as given, so size, colour and alignment come from p0; only the
 * position is transformed.
 */
public String  _drawtext3(int _index,String _t,Point _pt,com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p0) throws Exception{
Point _p2 = null;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
_p2 = new Point();
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p2 = _toscreen(_pt);
_p = _p0;
_drawing.drawText(_getlayercanvas(_index),_t,(float) (_p2.x),(float) (_p2.y),_p);
return "";
}
/**
 * Clamps any index into 0 to layercount-1: -3 gives layer 0, and 9 with five layers gives layer 4.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper  _getlayercanvas(int _index) throws Exception{
if (_index<0) { 
_index = (int) (0);};
_index = _index>_layercount-1 ? _layercount-1 : _index;
return _layercanvases[_index];
}
/**
 * Conversion point for the world-coordinate draw methods.
 */
public Point  _toscreen(Point _pt) throws Exception{
Point _ptr = null;
_ptr = new Point();
_ptr = _worldtoscreenswapped2(_pt);
return _ptr;
}
/**
 * The view size is captured from the panel here and used by the viewport methods and the clip
 * rectangle, so the panel needs its final size before this call.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _apanel,int _alayercount,boolean _adrawnicon) throws Exception{
innerInitialize(_ba);
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b = null;
_panel = _apanel;
_canvas.Initialize((android.view.View)(_panel.getObject()));
_layercount = _alayercount;
_layerpanels = new anywheresoftware.b4a.objects.PanelWrapper[_layercount];
{
int d0 = _layerpanels.length;
for (int i0 = 0;i0 < d0;i0++) {
_layerpanels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_layercanvases = new anywheresoftware.b4a.objects.drawable.CanvasWrapper[_layercount];
{
int d0 = _layercanvases.length;
for (int i0 = 0;i0 < d0;i0++) {
_layercanvases[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
}
}
;
_layerscales = new float[_layercount];
;
_viewwidth = _panel.getWidth();
_viewheight = _panel.getHeight();
_b = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (1));
_cliprect.Initialize((int) (0),(int) (0),(int) (_viewwidth),(int) (_viewheight));
// one transparent panel with its own canvas per layer, stacked over the main panel
{
final int step27 = 1;
final int limit27 = (int) (_layercount-1);
for (_i = (int) (0); (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
_layerscales[_i] = (float) (1);
_layerpanels[_i].Initialize(ba,"");
_layerpanels[_i].Invalidate3((int) (0),(int) (0),(int) (_viewwidth),(int) (_viewheight));
_layerpanels[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Each layer is added full-size at the panel origin; views added later draw over earlier ones, so
// higher indices sit on top.
_panel.AddView((android.view.View)(_layerpanels[_i].getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
_layercanvases[_i].Initialize((android.view.View)(_layerpanels[_i].getObject()));
 }
};
_currentlayer = (int) (0);
// The arrow and watermark go on the main canvas under every layer, so clearing layers leaves them
// in place.
if (_adrawnicon) { 
_drawnorthbearing((float) (1.2));};
_drawwatermark();
return "";
}
/**
 * Saves the layer canvas state through ABExtDrawing; pair it with restorelayer on the same index.
 */
public String  _savelayer(int _index) throws Exception{
_drawing.save2(_getlayercanvas(_index),(int) (1));
return "";
}
/**
 * Moves pt by offset along a direction in degrees: x gains cos(angle)*offset and y gains
 * sin(angle)*offset, so angle 90 with offset 5 adds 5 to y only.
 */
public Point  _offsetpoint(Point _pt,double _angle,double _offset) throws Exception{
Point _out = null;
_out = new Point();
_out.x = _pt.x+anywheresoftware.b4a.keywords.Common.CosD(_angle)*_offset;
_out.y = _pt.y+anywheresoftware.b4a.keywords.Common.SinD(_angle)*_offset;
return _out;
}
public double[]  _offsetpoint2(double[] _pt,double _angle,double _offset) throws Exception{
double[] _out = null;
_out = new double[(int) (2)];
_out[(int) (0)] = _pt[(int) (0)]+anywheresoftware.b4a.keywords.Common.CosD(_angle)*_offset;
_out[(int) (1)] = _pt[(int) (1)]+anywheresoftware.b4a.keywords.Common.SinD(_angle)*_offset;
return _out;
}
/**
 * Detaches every layer panel and the main panel's children, then drops the canvas, panel and
 * drawing references, so no draw method works afterwards. The layer canvas slots become null, so a
 * second call fails on them.
 */
public String  _dispose() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_layercount-1);
for (_i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_layerpanels[_i].RemoveView();
_layerpanels[_i].setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
_layercanvases[_i].RemoveClip();
_layercanvases[_i] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(anywheresoftware.b4a.keywords.Common.Null);
 }
};
_panel.RemoveAllViews();
_canvas = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(anywheresoftware.b4a.keywords.Common.Null);
_panel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
_drawing = (com.AB.ABExtDrawing.ABExtDrawing)(anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Needs at least two x,y pairs (four values); the first two pairs seed the box and the loop runs
 * from pair 2 to the last whole pair, so with seven values it reads indices 4 and 5 and the
 * seventh value is ignored.
 */
public String  _setpanelviewportbycoords(double[] _coords) throws Exception{
long _i = 0L;
// coords holds x,y pairs one after the other
_minx = anywheresoftware.b4a.keywords.Common.Min(_coords[(int) (0)],_coords[(int) (2)]);
_miny = anywheresoftware.b4a.keywords.Common.Min(_coords[(int) (1)],_coords[(int) (3)]);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_coords[(int) (0)],_coords[(int) (2)]);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_coords[(int) (1)],_coords[(int) (3)]);
{
final long limit3 = (long) (_coords.length/(double)2-1);
for (_i = (long) (2); _i <= limit3; _i = ((long)(0 + _i + 1)) ) {
_minx = anywheresoftware.b4a.keywords.Common.Min(_minx,_coords[(int) (2*_i)]);
_miny = anywheresoftware.b4a.keywords.Common.Min(_miny,_coords[(int) (2*_i+1)]);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_maxx,_coords[(int) (2*_i)]);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_maxy,_coords[(int) (2*_i+1)]);
 }
};
_extentheight = _maxy-_miny;
_extentwidth = _maxx-_minx;
// The span needing the smaller scale fills the view minus a margin on each side while the other
// axis is centred. Example: view 400 by 600, margin 20, extentheight 100, extentwidth 50: 0.25 >=
// 0.083, so scale is 360/100 = 3.6, offsetx 20 and offsety floor((600 - 180)/2) = 210. If all
// points coincide, both extents are 0 and this division gives an infinite scale.
if (_extentheight/(double)_viewwidth>=_extentwidth/(double)_viewheight) { 
_scale = (_viewwidth-_margin*2)/(double)_extentheight;
_offsetx = _margin;
_offsety = (long) (anywheresoftware.b4a.keywords.Common.Floor((_viewheight-_extentwidth*_scale)/(double)2));
 }else {
_scale = (_viewheight-_margin*2)/(double)_extentwidth;
_offsety = _margin;
_offsetx = (long) (anywheresoftware.b4a.keywords.Common.Floor((_viewwidth-_extentheight*_scale)/(double)2));
 };
return "";
}
/**
 * Same bounding-box and fit logic as setpanelviewportbycoords, read from the points' x and y; at
 * least two points are needed.
 */
public String  _setpanelviewportbypoints(Point[] _pts) throws Exception{
long _i = 0L;
_miny = anywheresoftware.b4a.keywords.Common.Min(_pts[(int) (0)].y,_pts[(int) (1)].y);
_minx = anywheresoftware.b4a.keywords.Common.Min(_pts[(int) (0)].x,_pts[(int) (1)].x);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_pts[(int) (0)].y,_pts[(int) (1)].y);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_pts[(int) (0)].x,_pts[(int) (1)].x);
{
final long limit3 = _pts.length-1;
for (_i = (long) (2); _i <= limit3; _i = ((long)(0 + _i + 1)) ) {
_miny = anywheresoftware.b4a.keywords.Common.Min(_miny,_pts[(int) (_i)].y);
_minx = anywheresoftware.b4a.keywords.Common.Min(_minx,_pts[(int) (_i)].x);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_maxy,_pts[(int) (_i)].y);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_maxx,_pts[(int) (_i)].x);
 }
};
_extentheight = _maxy-_miny;
_extentwidth = _maxx-_minx;
if (_extentheight/(double)_viewwidth>=_extentwidth/(double)_viewheight) { 
_scale = (_viewwidth-_margin*2)/(double)_extentheight;
_offsetx = _margin;
_offsety = (long) (anywheresoftware.b4a.keywords.Common.Floor((_viewheight-_extentwidth*_scale)/(double)2));
 }else {
_scale = (_viewheight-_margin*2)/(double)_extentwidth;
_offsety = _margin;
_offsetx = (long) (anywheresoftware.b4a.keywords.Common.Floor((_viewwidth-_extentheight*_scale)/(double)2));
 };
return "";
}
/**
 * Restores the state last saved by savelayer on that layer's canvas.
 */
public String  _restorelayer(int _index) throws Exception{
_drawing.restore(_getlayercanvas(_index));
return "";
}
/**
 * Returns a new two-element array with the first two values exchanged, leaving the input as it
 * was.
 */
public double[]  _swapxy(double[] _pt) throws Exception{
double[] _out = null;
_out = new double[(int) (2)];
_out[(int) (1)] = _pt[(int) (0)];
_out[(int) (0)] = _pt[(int) (1)];
return _out;
}
public Point  _swapxy2(Point _pt) throws Exception{
Point _out = null;
_out = new Point();
_out.y = _pt.x;
_out.x = _pt.y;
return _out;
}
/**
 * Applies the transform without swapping: pt[0] is measured from miny along screen x and pt[1]
 * from minx upward, so the array must already be in that order, such as the output of swapxy.
 */
public double[]  _worldtoscreen(double[] _pt) throws Exception{
double[] _pt2 = null;
_pt2 = new double[(int) (2)];
_pt2[(int) (0)] = anywheresoftware.b4a.keywords.Common.Floor((_pt[(int) (0)]-_miny)*_scale+_offsetx);
// Subtracting from viewheight flips the axis so larger values go up: with scale 3.6, offsety 210
// and viewheight 600, minx lands at y 390 and minx + 50 at y 210.
_pt2[(int) (1)] = anywheresoftware.b4a.keywords.Common.Floor(_viewheight-(_pt[(int) (1)]-_minx)*_scale-_offsety);
return _pt2;
}
/**
 * Swaps first, so a world point given as [x, y] ends up with y horizontal and x vertical; results
 * are floored to whole pixels.
 */
public double[]  _worldtoscreenswapped(double[] _apt) throws Exception{
double[] _pt = null;
double[] _pt2 = null;
_pt2 = new double[(int) (2)];
_pt = _swapxy(_apt);
_pt2[(int) (0)] = anywheresoftware.b4a.keywords.Common.Floor((_pt[(int) (0)]-_miny)*_scale+_offsetx);
_pt2[(int) (1)] = anywheresoftware.b4a.keywords.Common.Floor(_viewheight-(_pt[(int) (1)]-_minx)*_scale-_offsety);
return _pt2;
}
public Point  _worldtoscreenswapped2(Point _apt) throws Exception{
Point _pt = null;
Point _pt2 = null;
_pt2 = new Point();
_pt = new Point();
_pt = _swapxy2(_apt);
// Example with miny 0, scale 3.6 and offsetx 20: a point with y 10 lands at screen x floor(36 +
// 20) = 56.
_pt2.x = anywheresoftware.b4a.keywords.Common.Floor((_pt.x-_miny)*_scale+_offsetx);
_pt2.y = anywheresoftware.b4a.keywords.Common.Floor(_viewheight-(_pt.y-_minx)*_scale-_offsety);
return _pt2;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
