/*
 * Maps survey coordinates onto a panel and draws on a canvas, and also styles buttons and form
 * views. _computescale records the panel size and a margin. _computebounds or
 * _computeboundsfrompoints then set the static extents, scale and offsets. _topoint, _topointarray
 * and _topointarraytransformed read that shared state to turn a world point into floored pixel
 * coordinates, so drawing through them gives meaningless positions until both steps have run.
 * Button images are composed once from an asset icon and stored backgrounds, saved as PNGs in the
 * external default folder, and reused from there as state lists.
 */
package DORNEVEX.survey;

public class fundraw {
	private static fundraw mostCurrent = new fundraw();
    
/**
 * Always throws, so callers can get no object from this module; its work is done by the static
 * methods.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Panel size in pixels, filled by _computescale and read by the bounds and mapping methods.
 */
public static double _panelwidth = 0;
public static double _panelheight = 0;
/**
 * Pixel offsets added after scaling. The bounds methods set one of them to the margin and use the
 * other to centre the drawing on the axis with the smaller range.
 */
public static long _offsetx = 0L;
public static long _offsety = 0L;
/**
 * Extent of the data along each axis in world units, maxx minus minx and maxy minus miny.
 */
public static double _rangex = 0;
public static double _rangey = 0;
/**
 * World bounding box from the last bounds call; the mapping methods subtract minx and miny so that
 * the box's corner lands at the offsets.
 */
public static double _minx = 0;
public static double _miny = 0;
public static double _maxx = 0;
public static double _maxy = 0;
/**
 * Pixels per world unit. It starts at 1 in _process_globals and is replaced by each bounds call.
 */
public static double _scale = 0;
/**
 * Gap in pixels kept on each side of the axis whose range is larger; it is 20 until _computescale
 * sets it.
 */
public static int _margin = 0;
public DORNEVEX.survey.main _main = null;
public DORNEVEX.survey.calcarea _calcarea = null;
public DORNEVEX.survey.zbzfs _zbzfs = null;
public DORNEVEX.survey.ngc _ngc = null;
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
 * Builds a state-list background from three asset bitmaps whose names are held in main. With
 * _allstates false, only the states that match the button's current enabled flag are added: an
 * enabled button gets the pressed and enabled images, and a disabled one gets just the disabled
 * image.
 */
public static String  _setdefaultbuttonstates(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _btn,boolean _allstates) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
// The disabled entry is added first; a state list shows the first entry whose states match, so the
// order of AddState calls decides which image appears.
if (_allstates || !_btn.getEnabled()) { 
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),DORNEVEX.survey.main._btnwallfn_d).getObject()));
_sld.AddState(-android.R.attr.state_enabled,_bd.getObject());
 };
if (_allstates || _btn.getEnabled()) { 
// The pressed entry goes in before the enabled one, because a pressed button is also enabled and
// would otherwise match the enabled entry.
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),DORNEVEX.survey.main._btnwallfn_p).getObject()));
_sld.AddState(android.R.attr.state_pressed,_bd.getObject());
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),DORNEVEX.survey.main._btnwallfn_e).getObject()));
_sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_bd.getObject());
 };
_btn.setBackground(_sld.getObject());
return "";
}
/**
 * Uses the composed images btn_<base><style suffix>_D, _P and _E .png from the external default
 * folder and builds them on demand; an empty _imagefile falls back to the default asset look. For
 * example, save.png with _allstates true looks for btn_save plus the current suffix with _D, _P
 * and _E in that order.
 */
public static String  _setbuttonimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _btn,String _imagefile,boolean _allstates) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
String _filename = "";
if ((_imagefile).equals("")) { 
_setdefaultbuttonstates(_ba,_btn,_allstates);
 }else {
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
if (_allstates || !_btn.getEnabled()) { 
// The style suffix comes from main's current style index, so a different style looks for, and
// composes, a separate set of files.
_filename = "btn_"+_removeextension(_ba,_imagefile)+DORNEVEX.survey.main._btnstylesuffixes[DORNEVEX.survey.main._btnstyleindex]+"_D.png";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename)) { 
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename).getObject()));
_sld.AddState(-android.R.attr.state_enabled,_bd.getObject());
 }else {
try {
// Writes whichever of the three state files are absent, then loads this one. If the icon is not
// among the assets nothing is written, the load throws and the catch below takes over.
_createbuttonbitmaps(_ba,_imagefile);
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename).getObject()));
_sld.AddState(-android.R.attr.state_enabled,_bd.getObject());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("");
_setdefaultbuttonstates(_ba,_btn,_allstates);
return "";
 };
 };
 };
if (_allstates || _btn.getEnabled()) { 
_filename = "btn_"+_removeextension(_ba,_imagefile)+DORNEVEX.survey.main._btnstylesuffixes[DORNEVEX.survey.main._btnstyleindex]+"_P.png";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename)) { 
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename).getObject()));
_sld.AddState(android.R.attr.state_pressed,_bd.getObject());
 }else {
try {
_createbuttonbitmaps(_ba,_imagefile);
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename).getObject()));
_sld.AddState(android.R.attr.state_pressed,_bd.getObject());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("");
_setdefaultbuttonstates(_ba,_btn,_allstates);
return "";
 };
 };
// The enabled-state file is needed whenever the pressed one is, so it is loaded inside the same
// branch.
_filename = "btn_"+_removeextension(_ba,_imagefile)+DORNEVEX.survey.main._btnstylesuffixes[DORNEVEX.survey.main._btnstyleindex]+"_E.png";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename)) { 
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename).getObject()));
_sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_bd.getObject());
 }else {
try {
_createbuttonbitmaps(_ba,_imagefile);
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename).getObject()));
_sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_bd.getObject());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("");
_setdefaultbuttonstates(_ba,_btn,_allstates);
return "";
 };
 };
 };
// Reached only when every needed state loaded; the finished list replaces the button's background.
_btn.setBackground(_sld.getObject());
 };
return "";
}
/**
 * Composes the icon over each of main's three background bitmaps and saves each result as a PNG at
 * quality 100. It does nothing when the icon is not an asset, and main's background bitmaps must
 * be initialized before it runs.
 */
public static String  _createbuttonbitmaps(anywheresoftware.b4a.BA _ba,String _imagefile) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpimage = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpback = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpresult = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _srcrect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _basename = "";
String _filename = "";
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmpimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpback = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpresult = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_srcrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dstrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// For a name with no dot, or whose only dot is first, the base is empty and the files are named
// btn_ plus the suffix alone.
_basename = _removeextension(_ba,_imagefile);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagefile)) { 
_bmpimage = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagefile);
// The source rectangle is the whole icon. Every destination is background-sized, so the icon is
// scaled to the background's dimensions; each background is drawn whole, from its own rectangle.
_srcrect.Initialize((int) (0),(int) (0),_bmpimage.getWidth(),_bmpimage.getHeight());
 // enabled state: icon over the enabled background
_filename = "btn_"+_basename+DORNEVEX.survey.main._btnstylesuffixes[DORNEVEX.survey.main._btnstyleindex]+"_E.png";
// Skipped when the file exists, so a composed image stays as it is after the asset icon changes,
// until that file is removed.
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename)) { 
_dstrect.Initialize((int) (0),(int) (0),DORNEVEX.survey.main._btnbackbmp_enabled.getWidth(),DORNEVEX.survey.main._btnbackbmp_enabled.getHeight());
_bmpresult.InitializeMutable(DORNEVEX.survey.main._btnbackbmp_enabled.getWidth(),DORNEVEX.survey.main._btnbackbmp_enabled.getHeight());
// Each state draws into a fresh mutable bitmap the size of its background, so the canvas is
// re-initialized on that bitmap.
_cvs.Initialize2((android.graphics.Bitmap)(_bmpresult.getObject()));
// Using the same rectangle as source and destination copies the background unscaled.
_cvs.DrawBitmap((android.graphics.Bitmap)(DORNEVEX.survey.main._btnbackbmp_enabled.getObject()),(android.graphics.Rect)(_dstrect.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpimage.getObject()),(android.graphics.Rect)(_srcrect.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
// The false argument opens the file for overwrite rather than append.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename,false);
_bmpresult.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Flush();
_out.Close();
 };
 // pressed state: icon shifted down by 2 pixels over the pressed background
_filename = "btn_"+_basename+DORNEVEX.survey.main._btnstylesuffixes[DORNEVEX.survey.main._btnstyleindex]+"_P.png";
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename)) { 
_dstrect.Initialize((int) (0),(int) (0),DORNEVEX.survey.main._btnbackbmp_pressed.getWidth(),DORNEVEX.survey.main._btnbackbmp_pressed.getHeight());
_bmpresult.InitializeMutable(DORNEVEX.survey.main._btnbackbmp_pressed.getWidth(),DORNEVEX.survey.main._btnbackbmp_pressed.getHeight());
_cvs.Initialize2((android.graphics.Bitmap)(_bmpresult.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(DORNEVEX.survey.main._btnbackbmp_pressed.getObject()),(android.graphics.Rect)(_dstrect.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
// The destination keeps the background's full height but starts 2 pixels lower, so the icon's
// bottom 2 rows fall outside the bitmap and are clipped.
_dstrect.Initialize((int) (0),(int) (2),DORNEVEX.survey.main._btnbackbmp_pressed.getWidth(),(int) (DORNEVEX.survey.main._btnbackbmp_pressed.getHeight()+2));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpimage.getObject()),(android.graphics.Rect)(_srcrect.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename,false);
_bmpresult.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Flush();
_out.Close();
 };
 // disabled state: icon over the disabled background
_filename = "btn_"+_basename+DORNEVEX.survey.main._btnstylesuffixes[DORNEVEX.survey.main._btnstyleindex]+"_D.png";
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename)) { 
_dstrect.Initialize((int) (0),(int) (0),DORNEVEX.survey.main._btnbackbmp_disabled.getWidth(),DORNEVEX.survey.main._btnbackbmp_disabled.getHeight());
_bmpresult.InitializeMutable(DORNEVEX.survey.main._btnbackbmp_disabled.getWidth(),DORNEVEX.survey.main._btnbackbmp_disabled.getHeight());
_cvs.Initialize2((android.graphics.Bitmap)(_bmpresult.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(DORNEVEX.survey.main._btnbackbmp_disabled.getObject()),(android.graphics.Rect)(_dstrect.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpimage.getObject()),(android.graphics.Rect)(_srcrect.getObject()),(android.graphics.Rect)(_dstrect.getObject()));
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename,false);
_bmpresult.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Flush();
_out.Close();
 };
 };
return "";
}
/**
 * Only the centre is mapped to pixels; the radius and line width are pixel values and are not
 * multiplied by the scale.
 */
public static String  _drawpointcircle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1,nbt.survey.Point _pt,double _radius,int _clr,boolean _isfilled,double _lineswidth) throws Exception{
nbt.survey.Point _spt = null;
_spt = new nbt.survey.Point();
_spt = _topoint(_ba,_pt);
_canvas1.DrawCircle((float) (_spt.x),(float) (_spt.y),(float) (_radius),_clr,_isfilled,(float) (_lineswidth));
return "";
}
/**
 * The rectangle is already in pixels and is not mapped; only its outline is drawn, one dip wide.
 */
public static String  _drawrectoutline(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rct,int _lineclr) throws Exception{
_canvas1.DrawRect((android.graphics.Rect)(_rct.getObject()),_lineclr,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
/**
 * The three vertices come from fun._polaroffsetpoint at angles 270, 150 and 30 around the mapped
 * point, 120 degrees apart with the same radius, and three lines join them.
 */
public static String  _drawtriangle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1,nbt.survey.Point _pt,double _radius,int _clr,boolean _isfilled,double _lineswidth) throws Exception{
nbt.survey.Point _trianglept1 = null;
nbt.survey.Point _trianglept2 = null;
nbt.survey.Point _trianglept3 = null;
_trianglept1 = new nbt.survey.Point();
_trianglept2 = new nbt.survey.Point();
_trianglept3 = new nbt.survey.Point();
_trianglept1 = DORNEVEX.survey.fun._polaroffsetpoint(_ba,_topoint(_ba,_pt),(double) (270),_radius);
_trianglept2 = DORNEVEX.survey.fun._polaroffsetpoint(_ba,_topoint(_ba,_pt),(double) (90+60),_radius);
_trianglept3 = DORNEVEX.survey.fun._polaroffsetpoint(_ba,_topoint(_ba,_pt),(double) (90-60),_radius);
_canvas1.DrawLine((float) (_trianglept1.x),(float) (_trianglept1.y),(float) (_trianglept2.x),(float) (_trianglept2.y),_clr,(float) (_lineswidth));
_canvas1.DrawLine((float) (_trianglept2.x),(float) (_trianglept2.y),(float) (_trianglept3.x),(float) (_trianglept3.y),_clr,(float) (_lineswidth));
_canvas1.DrawLine((float) (_trianglept1.x),(float) (_trianglept1.y),(float) (_trianglept3.x),(float) (_trianglept3.y),_clr,(float) (_lineswidth));
return "";
}
/**
 * Both ends go through _topoint, so the segment shares the scale and offsets of the other drawing;
 * the width is in pixels.
 */
public static String  _drawsegment(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1,nbt.survey.Point _pt0,nbt.survey.Point _pt1,int _clr,double _wdth) throws Exception{
nbt.survey.Point _spt0 = null;
nbt.survey.Point _spt1 = null;
_spt0 = new nbt.survey.Point();
_spt1 = new nbt.survey.Point();
_spt0 = _topoint(_ba,_pt0);
_spt1 = _topoint(_ba,_pt1);
_canvas1.DrawLine((float) (_spt0.x),(float) (_spt0.y),(float) (_spt1.x),(float) (_spt1.y),_clr,(float) (_wdth));
return "";
}
/**
 * _textsize is both the text size and the anchor shift. For a size of 30, fun._offsetpoint is given
 * +10 and -10 from the mapped point. The text is centred on that anchor.
 */
public static String  _drawlabeltext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1,String _message,nbt.survey.Point _pt,double _textsize,int _clr,double _wdth) throws Exception{
nbt.survey.Point _mdpt = null;
float _x1 = 0f;
float _y1 = 0f;
_mdpt = new nbt.survey.Point();
_mdpt = DORNEVEX.survey.fun._offsetpoint(_ba,_topoint(_ba,_pt),_textsize/(double)3,_textsize/(double)-3);
_x1 = 0f;
_y1 = 0f;
_x1 = (float) (_mdpt.x);
_y1 = (float) (_mdpt.y);
_canvas1.DrawText(_ba,_message,_x1,_y1,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT,(float) (_textsize),_clr,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
return "";
}
/**
 * Returns everything before the last dot. A dot at index 0, or no dot at all, gives an empty
 * string: "a.b.png" gives "a.b", while ".png" and "icon" both give "".
 */
public static String  _removeextension(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
int _dotpos = 0;
_dotpos = _filename.lastIndexOf(".");
if (_dotpos>0) { 
return _filename.substring(0,_dotpos);
 };
return "";
}
/**
 * Resets all layout state; scale 1 and margin 20 hold until _computescale and a bounds method run.
 */
public static String  _process_globals() throws Exception{
_panelwidth = 0;
_panelheight = 0;
_offsetx = 0L;
_offsety = 0L;
_rangex = 0;
_rangey = 0;
_minx = 0;
_miny = 0;
_maxx = 0;
_maxy = 0;
_scale = 0;
_scale = 1;
_margin = 0;
_margin = (int) (20);
return "";
}
/**
 * Walks the activity's direct children. Each EditText gets the text colour and a flat colour
 * background with corner radius 0. Each non-empty ViewGroup goes to _applyeditcolorstopanel, which
 * recurses to any depth. Other views are left alone.
 */
public static String  _applyeditcolors(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _pform,int _txtclr,int _bgclr) throws Exception{
Object _o = null;
anywheresoftware.b4a.objects.EditTextWrapper _etviews = null;
anywheresoftware.b4a.objects.PanelWrapper _innerpnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_o = new Object();
_etviews = new anywheresoftware.b4a.objects.EditTextWrapper();
_innerpnl = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_pform.getNumberOfViews()-1);
for (int i = 0; i <= limit3 ; i = i + step3) {
_o = (Object)(_pform.GetView(i).getObject());
if (_o instanceof android.widget.EditText) { 
_etviews.setObject((android.widget.EditText)(_o));
_etviews.setTextColor(_txtclr);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_bgclr,(int) (0));
_etviews.setBackground(_cd.getObject());
 }else if(_o instanceof android.view.ViewGroup) { 
_innerpnl.setObject((android.view.ViewGroup)(_o));
if (_innerpnl.getNumberOfViews()>0) { 
_applyeditcolorstopanel(_ba,_innerpnl,_txtclr,_bgclr);
 };
 };
 }
};
return "";
}
/**
 * Sets the text colour of text-bearing views under the activity, recursing into non-empty
 * ViewGroups through _applytextcolorstopanel.
 */
public static String  _applytextcolors(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _pform,int _txtclr,int _bgclr) throws Exception{
Object _o = null;
anywheresoftware.b4a.objects.LabelWrapper _lbviews = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnviews = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtnviews = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnviews = null;
anywheresoftware.b4a.objects.PanelWrapper _innerpnl = null;
_o = new Object();
_lbviews = new anywheresoftware.b4a.objects.LabelWrapper();
_btnviews = new anywheresoftware.b4a.objects.ButtonWrapper();
_rbtnviews = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_spnviews = new anywheresoftware.b4a.objects.SpinnerWrapper();
_innerpnl = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step6 = 1;
final int limit6 = (int) (_pform.getNumberOfViews()-1);
for (int i = 0; i <= limit6 ; i = i + step6) {
_o = (Object)(_pform.GetView(i).getObject());
// EditText extends TextView, so this empty branch must stay ahead of the TextView test; it leaves
// edit fields to the colours _applyeditcolors gives them.
if (_o instanceof android.widget.EditText) { 
 }else if(_o instanceof android.widget.TextView) { 
_lbviews.setObject((android.widget.TextView)(_o));
_lbviews.setTextColor(_txtclr);
 }else if(_o instanceof android.widget.Button) { 
_btnviews.setObject((android.widget.Button)(_o));
_btnviews.setTextColor(_txtclr);
 }else if(_o instanceof android.widget.RadioButton) { 
_rbtnviews.setObject((android.widget.RadioButton)(_o));
_rbtnviews.setTextColor(_txtclr);
 }else if(_o instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
_spnviews.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_o));
_spnviews.setTextColor(_txtclr);
 }else if(_o instanceof android.view.ViewGroup) { 
_innerpnl.setObject((android.view.ViewGroup)(_o));
if (_innerpnl.getNumberOfViews()>0) { 
_applytextcolorstopanel(_ba,_innerpnl,_txtclr,_bgclr);
 };
 };
 }
};
return "";
}
/**
 * Panel form of _applyeditcolors; it calls itself on each non-empty nested ViewGroup, so its
 * recursion depth equals the layout's nesting depth.
 */
public static String  _applyeditcolorstopanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,int _txtclr,int _bgclr) throws Exception{
Object _o = null;
anywheresoftware.b4a.objects.PanelWrapper _innerpnl = null;
anywheresoftware.b4a.objects.EditTextWrapper _etviews = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_o = new Object();
_innerpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_etviews = new anywheresoftware.b4a.objects.EditTextWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_pnl.getNumberOfViews()-1);
for (int i = 0; i <= limit4 ; i = i + step4) {
_o = (Object)(_pnl.GetView(i).getObject());
if (_o instanceof android.widget.EditText) { 
_etviews.setObject((android.widget.EditText)(_o));
_etviews.setTextColor(_txtclr);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_bgclr,(int) (0));
_etviews.setBackground(_cd.getObject());
 }else if(_o instanceof android.view.ViewGroup) { 
_innerpnl.setObject((android.view.ViewGroup)(_o));
if (_innerpnl.getNumberOfViews()>0) { 
_applyeditcolorstopanel(_ba,_innerpnl,_txtclr,_bgclr);
 };
 };
 }
};
return "";
}
/**
 * Panel form of _applytextcolors, recursing into non-empty nested ViewGroups in the same way.
 */
public static String  _applytextcolorstopanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,int _txtclr,int _bgclr) throws Exception{
Object _o = null;
anywheresoftware.b4a.objects.LabelWrapper _lbviews = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnviews = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtnviews = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnviews = null;
anywheresoftware.b4a.objects.PanelWrapper _innerpnl = null;
_o = new Object();
_lbviews = new anywheresoftware.b4a.objects.LabelWrapper();
_btnviews = new anywheresoftware.b4a.objects.ButtonWrapper();
_rbtnviews = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_spnviews = new anywheresoftware.b4a.objects.SpinnerWrapper();
_innerpnl = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step8 = 1;
final int limit8 = (int) (_pnl.getNumberOfViews()-1);
for (int i = 0; i <= limit8 ; i = i + step8) {
_o = (Object)(_pnl.GetView(i).getObject());
// Kept first for the same reason as in _applytextcolors: edit fields are TextViews too.
if (_o instanceof android.widget.EditText) { 
 }else if(_o instanceof android.widget.TextView) { 
_lbviews.setObject((android.widget.TextView)(_o));
_lbviews.setTextColor(_txtclr);
 }else if(_o instanceof android.widget.Button) { 
_btnviews.setObject((android.widget.Button)(_o));
_btnviews.setTextColor(_txtclr);
 }else if(_o instanceof android.widget.RadioButton) { 
_rbtnviews.setObject((android.widget.RadioButton)(_o));
_rbtnviews.setTextColor(_txtclr);
 }else if(_o instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
_spnviews.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_o));
_spnviews.setTextColor(_txtclr);
 }else if(_o instanceof android.view.ViewGroup) { 
_innerpnl.setObject((android.view.ViewGroup)(_o));
if (_innerpnl.getNumberOfViews()>0) { 
_applytextcolorstopanel(_ba,_innerpnl,_txtclr,_bgclr);
 };
 };
 }
};
return "";
}
/**
 * Records the panel's size and sets the margin to one twelfth of its shorter side, floored. For
 * example, a 600 by 480 panel gives floor(480/12) = 40. This must run before a bounds method,
 * which reads all three values.
 */
public static String  _computescale(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1) throws Exception{
_panelwidth = _pnl.getWidth();
_panelheight = _pnl.getHeight();
_margin = (int) (anywheresoftware.b4a.keywords.Common.Floor(0.08333333333333333*anywheresoftware.b4a.keywords.Common.Min(_panelwidth,_panelheight)));
return "";
}
/**
 * Takes a flat array of x,y pairs, with x at even indexes and y at odd ones, and needs at least
 * two pairs. Pairs 0 and 1 seed the box, so the loop starts at pair 2; a trailing odd value is
 * ignored because the loop limit is truncated, so length 7 stops at pair 2.
 */
public static String  _computebounds(anywheresoftware.b4a.BA _ba,double[] _coords) throws Exception{
long _i = 0L;
_minx = anywheresoftware.b4a.keywords.Common.Min(_coords[(int) (0)],_coords[(int) (2)]);
_miny = anywheresoftware.b4a.keywords.Common.Min(_coords[(int) (1)],_coords[(int) (3)]);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_coords[(int) (0)],_coords[(int) (2)]);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_coords[(int) (1)],_coords[(int) (3)]);
{
final int step4 = 1;
final long limit4 = (long) ((_coords.length/(double)2)-1);
for (_i = (long) (2); _i <= limit4 ; _i = _i + step4 ) {
_minx = anywheresoftware.b4a.keywords.Common.Min(_minx,_coords[(int) (_i*2)]);
_miny = anywheresoftware.b4a.keywords.Common.Min(_miny,_coords[(int) (_i*2+1)]);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_maxx,_coords[(int) (_i*2)]);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_maxy,_coords[(int) (_i*2+1)]);
 }
};
_rangex = _maxx-_minx;
_rangey = _maxy-_miny;
// The larger range fills the panel width or height less two margins, and the other axis is
// centred. Example: a 600 by 480 panel, margin 40, pairs (0,0) and (100,50) give ranges 100 and
// 50, scale (600-80)/100 = 5.2, offsetx 40 and offsety floor((480-260)/2) = 110.
if (_rangex>=_rangey) { 
_scale = (_panelwidth-_margin*2)/(double)_rangex;
_offsetx = _margin;
_offsety = (long) (anywheresoftware.b4a.keywords.Common.Floor((_panelheight-_rangey*_scale)/(double)2));
 }else {
_scale = (_panelheight-_margin*2)/(double)_rangey;
_offsety = _margin;
_offsetx = (long) (anywheresoftware.b4a.keywords.Common.Floor((_panelwidth-_rangex*_scale)/(double)2));
 };
return "";
}
/**
 * Same bounds and scale rule as _computebounds, but taken from Point objects; at least two are
 * needed because indexes 0 and 1 seed the box.
 */
public static String  _computeboundsfrompoints(anywheresoftware.b4a.BA _ba,nbt.survey.Point[] _points) throws Exception{
long _i = 0L;
 // the points' y values give the horizontal bounds and their x values the vertical ones
_minx = anywheresoftware.b4a.keywords.Common.Min(_points[(int) (0)].y,_points[(int) (1)].y);
_miny = anywheresoftware.b4a.keywords.Common.Min(_points[(int) (0)].x,_points[(int) (1)].x);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_points[(int) (0)].y,_points[(int) (1)].y);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_points[(int) (0)].x,_points[(int) (1)].x);
{
final int step5 = 1;
final long limit5 = (long) (_points.length-1);
for (_i = (long) (2); _i <= limit5 ; _i = _i + step5 ) {
_minx = anywheresoftware.b4a.keywords.Common.Min(_minx,_points[(int) (_i)].y);
_miny = anywheresoftware.b4a.keywords.Common.Min(_miny,_points[(int) (_i)].x);
_maxx = anywheresoftware.b4a.keywords.Common.Max(_maxx,_points[(int) (_i)].y);
_maxy = anywheresoftware.b4a.keywords.Common.Max(_maxy,_points[(int) (_i)].x);
 }
};
_rangex = _maxx-_minx;
_rangey = _maxy-_miny;
if (_rangex>=_rangey) { 
_scale = (_panelwidth-_margin*2)/(double)_rangex;
_offsetx = _margin;
_offsety = (long) (anywheresoftware.b4a.keywords.Common.Floor((_panelheight-_rangey*_scale)/(double)2));
 }else {
_scale = (_panelheight-_margin*2)/(double)_rangey;
_offsety = _margin;
_offsetx = (long) (anywheresoftware.b4a.keywords.Common.Floor((_panelwidth-_rangex*_scale)/(double)2));
 };
return "";
}
/**
 * Loads the asset downsampled toward the panel's current width and height, so the panel should
 * already have its size before this is called.
 */
public static String  _setpanelbackgroundimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,String _imagefile) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backimage = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bkground = null;
_backimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_backimage = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagefile,_pnl.getWidth(),_pnl.getHeight());
_bkground = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bkground.Initialize((android.graphics.Bitmap)(_backimage.getObject()));
_pnl.setBackground(_bkground.getObject());
return "";
}
/**
 * Maps a world x,y pair to floored pixels. The y value is subtracted from the panel height, so
 * larger y sits higher on screen. With the example in _computebounds, (0,0) maps to (40,370) and
 * (100,50) maps to (560,110).
 */
public static double[]  _topointarray(anywheresoftware.b4a.BA _ba,double[] _pt) throws Exception{
double[] _returnpt = null;
_returnpt = new double[(int) (2)];
_returnpt[(int) (0)] = anywheresoftware.b4a.keywords.Common.Floor((_pt[(int) (0)]-_minx)*_scale+_offsetx);
_returnpt[(int) (1)] = anywheresoftware.b4a.keywords.Common.Floor(_panelheight-(_pt[(int) (1)]-_miny)*_scale-_offsety);
return _returnpt;
}
/**
 * Same mapping as _topointarray, applied to the pair returned by fun._swaparrayxy.
 */
public static double[]  _topointarraytransformed(anywheresoftware.b4a.BA _ba,double[] _pt) throws Exception{
double[] _trnpt = null;
double[] _returnpt = null;
_returnpt = new double[(int) (2)];
_trnpt = DORNEVEX.survey.fun._swaparrayxy(_ba,_pt);
_returnpt[(int) (0)] = anywheresoftware.b4a.keywords.Common.Floor((_trnpt[(int) (0)]-_minx)*_scale+_offsetx);
_returnpt[(int) (1)] = anywheresoftware.b4a.keywords.Common.Floor(_panelheight-(_trnpt[(int) (1)]-_miny)*_scale-_offsety);
return _returnpt;
}
/**
 * Point form of the mapping, applied after fun._swappointxy; the circle, triangle, segment and
 * label helpers place their points through it.
 */
public static nbt.survey.Point  _topoint(anywheresoftware.b4a.BA _ba,nbt.survey.Point _pt) throws Exception{
nbt.survey.Point _spt = null;
nbt.survey.Point _returnpt = null;
_returnpt = new nbt.survey.Point();
_spt = new nbt.survey.Point();
_spt = DORNEVEX.survey.fun._swappointxy(_ba,_pt);
_returnpt.x = anywheresoftware.b4a.keywords.Common.Floor((_spt.x-_minx)*_scale+_offsetx);
_returnpt.y = anywheresoftware.b4a.keywords.Common.Floor(_panelheight-(_spt.y-_miny)*_scale-_offsety);
return _returnpt;
}
}
