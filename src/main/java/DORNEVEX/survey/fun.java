/*
 * Static helpers for a code module: plane geometry on Point objects or two-element arrays (index 0
 * is x, index 1 is y), conversion between decimal degrees and degree-minute-second forms,
 * tolerance comparisons on numeric strings, and small label, view, browser and file utilities.
 * Bearings are degrees counterclockwise from +x toward +y, in [0, 360). _azimuthfromdelta produces
 * them and the three bearing functions feed it coordinate differences. The polar offsets and the
 * local/global transforms take angles in the same sense, so a point offset at a bearing reads back
 * that bearing, up to rounding. Point-producing functions build new objects; only _copypoint
 * writes into a Point argument.
 */
package DORNEVEX.survey;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import nbt.survey.Point;

public class fun {
	private static fun mostCurrent = new fun();
	
	/**
	 * Always throws, since a code module has no instance object to hand out.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	public Common __c = null;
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
	public DORNEVEX.survey.zbhs _zbhs = null;
	public DORNEVEX.survey.config _config = null;
	public DORNEVEX.survey.gc_jindi _gc_jindi = null;
	public static String  _appendextension(BA _ba,String _filename,String _extension) throws Exception{
int _len = 0;
int _elen = 0;
_len = _filename.length();
_elen = _extension.length();
// names shorter than five characters cannot carry an extension yet
if (_len<5) { 
_filename = _filename+"."+_extension;
 }else {
// Compares the last elen characters, ignoring case: 'plan.DXF' with 'dxf' is returned unchanged,
// while 'sketch' with 'dxf' becomes 'sketch.dxf'.
if (_extension.equalsIgnoreCase(_filename.substring((int) (_len-_elen),_len))==Common.False) { 
_filename = _filename+"."+_extension;
 };
 };
return _filename;
}
public static double  _azimuthfromdelta(BA _ba,double _de,double _dn) throws Exception{
String _bearing = "";
// the bearing is kept as text and parsed back at the end
if (_dn!=0) { 
// With de=1 and dn=1, the atan term is 45 and sgn is 1, so 180-90-45=45. With dn=-1 it becomes
// 180+90+45=315. The angle is therefore measured from the de axis toward the dn axis.
_bearing = BA.NumberToString(180-_sgn(_ba,BA.NumberToString(_dn))*90-_radianstodegrees(_ba,Common.ATan(_de/(double)(_dn))));
 }else {
// When dn is zero, a non-negative de gives 0 and a negative de gives 180; de=dn=0 also gives 0.
if (_de>=0) { 
_bearing = BA.NumberToString(0);
 }else {
_bearing = BA.NumberToString(180);
 };
 };
return (double)(Double.parseDouble(_bearing));
}
public static double  _bearingbetweenarrays(BA _ba,double[] _p1,double[] _p2) throws Exception{
// The difference p2-p1 points from p1 to p2, so the result is the bearing of p2 as seen from p1.
return _azimuthfromdelta(_ba,_p2[(int) (0)]-_p1[(int) (0)],_p2[(int) (1)]-_p1[(int) (1)]);
}
public static double  _bearingbetweencoords(BA _ba,double _x1,double _y1,double _x2,double _y2) throws Exception{
return _azimuthfromdelta(_ba,_x2-_x1,_y2-_y1);
}
public static double  _bearingbetweenpoints(BA _ba,Point _pt1,Point _pt2) throws Exception{
return _azimuthfromdelta(_ba,_pt2.x-_pt1.x,_pt2.y-_pt1.y);
}
public static boolean  _compare(BA _ba,String _a,String _b,String _operator,String _tolerance) throws Exception{
// every comparison is widened by the tolerance
switch (BA.switchObjectToInt(_operator,">",">=","=","<","<=","<>","/=")) {
case 0: case 1: {
if ((double)(Double.parseDouble(_a))>Double.parseDouble(_b)-Double.parseDouble(_tolerance)) { 
return Common.True;};
 break; }
case 2: {
// The difference must be strictly below the tolerance, so a zero tolerance never matches.
if ((double)(Common.Abs(Double.parseDouble(_a)-Double.parseDouble(_b)))<Double.parseDouble(_tolerance)) { 
return Common.True;};
 break; }
case 3: {
if ((double)(Double.parseDouble(_a))<Double.parseDouble(_b)+Double.parseDouble(_tolerance)) { 
return Common.True;};
 break; }
case 4: {
if ((double)(Double.parseDouble(_a))<=Double.parseDouble(_b)+Double.parseDouble(_tolerance)) { 
return Common.True;};
 break; }
case 5: 
case 6: {
if ((double)(Common.Abs(Double.parseDouble(_a)-Double.parseDouble(_b)))>Double.parseDouble(_tolerance)) { 
return Common.True;};
 break; }
}
;
return Common.False;
}
public static String  _copypoint(BA _ba,Point _source,Point _dest) throws Exception{
// Writes into dest in place rather than returning a new Point.
_dest.x = _source.x;
_dest.y = _source.y;
return "";
}
public static double  _distancebetweenarrays(BA _ba,double[] _p1,double[] _p2) throws Exception{
return Common.Sqrt((_p2[(int) (0)]-_p1[(int) (0)])*(_p2[(int) (0)]-_p1[(int) (0)])+(_p2[(int) (1)]-_p1[(int) (1)])*(_p2[(int) (1)]-_p1[(int) (1)]));
}
public static double  _distancebetweencoords(BA _ba,double _x1,double _y1,double _x2,double _y2) throws Exception{
return Common.Sqrt((_x2-_x1)*(_x2-_x1)+(_y2-_y1)*(_y2-_y1));
}
public static double  _distancebetweenpoints(BA _ba,Point _pt1,Point _pt2) throws Exception{
return Common.Sqrt((_pt2.x-_pt1.x)*(_pt2.x-_pt1.x)+(_pt2.y-_pt1.y)*(_pt2.y-_pt1.y));
}
public static Point  _midpoint(BA _ba,Point _pt1,Point _pt2) throws Exception{
Point _mid = null;
_mid = new Point();
_mid.x = (_pt1.x+_pt2.x)/2.0;
_mid.y = (_pt1.y+_pt2.y)/2.0;
return _mid;
}
public static float  _dmstodegrees(BA _ba,float _d,float _m,float _s) throws Exception{
float _retval = 0f;
// the sign of the degrees part applies to the whole value
_retval = (float) ((Common.Abs(_d)+Common.Abs(_m)/(double)60+Common.Abs(_s)/(double)3600)*_signof(_ba,_d,Common.False));
return _retval;
}
public static float  _degreestodmsnumber(BA _ba,float _dmm) throws Exception{
float _degrees = 0f;
float _min = 0f;
float _wholemin = 0f;
// Floor rounds toward negative infinity. For 12.51, degrees is 12, minutes 30.6 and whole minutes
// 30, which packs to 12.3036 up to float rounding.
_degrees = (float) (Common.Floor(_dmm));
_min = (float) (((_dmm-Common.Floor(_degrees))*60));
_wholemin = (float) (Common.Floor(_min));
// packs the result as dd.mmss: minutes in hundredths, seconds in ten-thousandths
return (float) ((_min-_wholemin)*60f/(double)10000+(float) (_degrees+_wholemin/(double)100));
}
public static float  _dmsnumbertodegrees(BA _ba,float _dms) throws Exception{
float _degrees = 0f;
float _minsec = 0f;
float _min = 0f;
float _sec = 0f;
_degrees = (float) (Common.Floor(_dms));
// Reverses _degreestodmsnumber: 12.3036 gives degrees 12, minsec 30.36, minutes 30 and seconds 36,
// so about 12.51 degrees. Float rounding can shift the last digits of the seconds.
_minsec = (float) ((_dms-_degrees)*100);
_min = (float) (Common.Floor(_minsec));
_sec = (float) ((_minsec-_min)*100);
return _dmstodegrees(_ba,_degrees,_min,_sec);
}
public static String  _degreestodms(BA _ba,float _degrees) throws Exception{
float _deg = 0f;
String _retval = "";
float _min = 0f;
// Rounding to six decimals first lets a value just below a whole degree reach it before the floor.
// The seconds are rounded to two decimals, and each part is followed by its unit character.
_deg = (float) (Common.Round2(_degrees,(int) (6)));
_retval = BA.NumberToString((int) (Common.Floor(_deg)))+"\u5ea6";
_min = (float) ((_deg-Common.Floor(_deg))*60);
_retval = _retval+BA.NumberToString((int) (Common.Floor(_min)))+"\u5206";
return _retval+BA.NumberToString(Common.Round2((float) ((_min-Common.Floor(_min))*60),(int) (2)))+"\u79d2";
}
public static String  _fitlabeltextsize(BA _ba,LabelWrapper _lbltarget,String _thestring,float _startingfontsize,float _minsize) throws Exception{
StringUtils _s = null;
int _h = 0;
_s = new StringUtils();
_h = 0;
_lbltarget.setTextSize(_startingfontsize);
_h = _s.MeasureMultilineTextHeight((android.widget.TextView)(_lbltarget.getObject()),_thestring);
// shrink the font until the text fits the label height or the minimum size is reached
while ((_h>_lbltarget.getHeight()) && _startingfontsize>_minsize) {
// The size drops one unit per pass, so the loop can stop at minSize with the text still taller
// than the label.
_startingfontsize = (float) (_startingfontsize-1);
_lbltarget.setTextSize(_startingfontsize);
_h = _s.MeasureMultilineTextHeight((android.widget.TextView)(_lbltarget.getObject()),_thestring);
 }
;
return "";
}
public static double  _hypot(BA _ba,double _x,double _y) throws Exception{
return Common.Sqrt(_x*_x+_y*_y);
}
public static boolean  _iswithintolerance(BA _ba,String _a,String _b,String _tolerance) throws Exception{
// The comparison is strict: '5' and '6' with tolerance '1' give false.
return (double)(Common.Abs(Double.parseDouble(_a)-Double.parseDouble(_b)))<Double.parseDouble(_tolerance);
}
public static float  _pointlinedistancearray(BA _ba,double[] _pt,double[] _ln1,double[] _ln2) throws Exception{
float _a = 0f;
float _b = 0f;
float _c = 0f;
float _f = 0f;
// signed distance of pt from the line through ln1 and ln2
_a = (float) (_ln1[(int) (1)]-_ln2[(int) (1)]);
_b = (float) (_ln2[(int) (0)]-_ln1[(int) (0)]);
_c = (float) (_ln1[(int) (0)]*_ln2[(int) (1)]-_ln2[(int) (0)]*_ln1[(int) (1)]);
// a, b and c describe the line a·x + b·y + c = 0, scaled by hypot(a,b) to give a true length. With
// ln1 (0,0) and ln2 (1,0), the point (0,2) gives 2 and (0,-2) gives -2, so points left of the
// ln1-to-ln2 direction are positive. Equal ln1 and ln2 make f zero, and the float division then
// yields NaN or infinity. Results are narrowed to float.
_f = (float) (_hypot(_ba,_a,_b));
return (float) (_a*_pt[(int) (0)]/(double)_f+_b*_pt[(int) (1)]/(double)_f+_c/(double)_f);
}
/**
 * Slope dy/dx; a vertical pair such as (0,0),(0,1) gives about 1e12 instead of failing.
 */
public static double  _slopebetweenarrays(BA _ba,double[] _p1,double[] _p2) throws Exception{
// the tiny term keeps vertical lines from dividing by zero
return (_p2[(int) (1)]-_p1[(int) (1)])/(_p2[(int) (0)]-_p1[(int) (0)]+1e-12);
}
public static String  _openurlinbrowser(BA _ba,String _url) throws Exception{
PackageManagerWrapper _packagemanager = null;
IntentWrapper _in = null;
String _applicationcomponent = "";
BA.IterableList _lid = null;
int _i = 0;
_packagemanager = new PackageManagerWrapper();
_in = new IntentWrapper();
// Describes a view action for the URL that a browsable activity can handle.
_in.Initialize(_in.ACTION_VIEW,_url);
_in.SetType("text/html");
_in.AddCategory("android.intent.category.BROWSABLE");
_applicationcomponent = "";
_lid = _packagemanager.QueryIntentActivities((android.content.Intent)(_in.getObject()));
{
final int step = 1;
final int limit = (int) (_lid.getSize()-1);
// Each candidate is set on the intent in turn. Without a match, the last listed activity stays
// set; with an empty list, no component is set at all.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_applicationcomponent = BA.ObjectToString(_lid.Get(_i));
_in.SetComponent(_applicationcomponent);
// stop at the system browser if it is installed
if ((_applicationcomponent).equals("com.android.browser/.BrowserActivity")) {
break;
 };
 }
};
Common.StartActivity(_ba,(Object)(_in.getObject()));
return "";
}
public static ConcreteViewWrapper  _parentview(BA _ba,ConcreteViewWrapper _view) throws Exception{
Reflection _ref = null;
Object _parentobj = null;
_ref = new Reflection();
_ref.Target = (Object)(_view.getObject());
_parentobj = _ref.RunMethod("getParent");
// Wraps the parent in a new ConcreteViewWrapper so callers can handle it as any other view.
return (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_parentobj)));
}
/**
 * Same formula and sign rule as _pointlinedistancearray, using the x and y fields of Point.
 */
public static float  _pointlinedistance(BA _ba,Point _pt,Point _ln1,Point _ln2) throws Exception{
float _a = 0f;
float _b = 0f;
float _c = 0f;
float _f = 0f;
// signed distance of pt from the line through ln1 and ln2
_a = (float) (_ln1.y-_ln2.y);
_b = (float) (_ln2.x-_ln1.x);
_c = (float) (_ln1.x*_ln2.y-_ln2.x*_ln1.y);
_f = (float) (_hypot(_ba,_a,_b));
return (float) (_a*_pt.x/(double)_f+_b*_pt.y/(double)_f+_c/(double)_f);
}
public static double  _degreestoradians(BA _ba,double _deg) throws Exception{
return Math.PI*_deg/180.0;
}
public static double  _radianstodegrees(BA _ba,double _rad) throws Exception{
return 180.0*_rad/Math.PI;
}
public static String  _readtextfile(BA _ba,String _dir,String _filename) throws Exception{
String _filecontents = "";
File.TextReaderWrapper _in = null;
_filecontents = "";
_in = new File.TextReaderWrapper();
try {
// Any failure to open or read is stored as the last exception, on processBA when present and
// otherwise on _ba, and the method returns an empty string, so an error looks the same as an empty
// file.
_in.Initialize((java.io.InputStream)(File.OpenInput(_dir,_filename).getObject()));
_filecontents = _in.ReadAll();
_in.Close();
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
_filecontents = "";
 };
return _filecontents;
}
public static String  _setlabelellipsize(BA _ba,LabelWrapper _lbl,String _stype) throws Exception{
Reflection _ref = null;
_ref = new Reflection();
_ref.Target = (Object)(_lbl.getObject());
// Forces a single line with horizontal scrolling so the text overflows sideways, and _stype is
// passed as the name of a TextUtils.TruncateAt constant that decides where the text is cut.
_ref.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
_ref.RunMethod2("setHorizontallyScrolling",BA.ObjectToString(Common.True),"java.lang.boolean");
_ref.RunMethod2("setEllipsize",_stype,"android.text.TextUtils$TruncateAt");
return "";
}
public static String  _setlabellines(BA _ba,LabelWrapper _lbl,int _lines) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject((Object)(_lbl.getObject()));
// JavaObject calls the TextView method by name, with the count boxed as its argument.
_jo.RunMethod("setLines",new Object[]{(Object)(_lines)});
return "";
}
public static String  _setlabelmultiline(BA _ba,LabelWrapper _lb) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject((Object)(_lb.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(Common.False)});
return "";
}
public static String  _setlabelsingleline(BA _ba,LabelWrapper _lb,boolean _b) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject((Object)(_lb.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(_b)});
return "";
}
public static String  _setmarqueerepeatlimit(BA _ba,LabelWrapper _lbl,int _repeats) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject((Object)(_lbl.getObject()));
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeats)});
return "";
}
public static int  _sgn(BA _ba,String _number) throws Exception{
// The string is parsed for each test: '-0.5' gives -1, '0' gives 0, and non-numeric text throws.
if (Double.parseDouble(_number)>0) { 
return (int) (1);};
if (Double.parseDouble(_number)<0) { 
return (int) (-1);};
return (int) (0);
}
public static int  _signof(BA _ba,double _number,boolean _zeroaszero) throws Exception{
int _retval = 0;
// zero (and NaN) count as positive unless zeroAsZero is set
_retval = (int) (1);
if (!(_number>0)) { 
if (_number<0) { 
_retval = (int) (-1);
 }else if (_zeroaszero) { 
_retval = (int) (0);
 };
 };
return _retval;
}
public static double[]  _swaparrayxy(BA _ba,double[] _pt) throws Exception{
double[] _p2 = null;
_p2 = new double[(int) (2)];
// Fills a new array, so pt itself is not swapped.
_p2[(int) (1)] = _pt[(int) (0)];
_p2[(int) (0)] = _pt[(int) (1)];
return _p2;
}
public static Point  _swappointxy(BA _ba,Point _pt) throws Exception{
Point _p2 = null;
_p2 = new Point();
_p2.y = _pt.x;
_p2.x = _pt.y;
return _p2;
}
public static Point  _toglobalpoint(BA _ba,Point _origin,double _bearing,Point _local) throws Exception{
Point _global = null;
_global = new Point();
// Rotates local counterclockwise by bearing, then shifts by origin: origin (10,0), bearing 90 and
// local (1,0) give (10,1).
_global.x = _origin.x+_local.x*Common.CosD(_bearing)+_local.y*-Common.SinD(_bearing);
_global.y = _origin.y+_local.x*Common.SinD(_bearing)+_local.y*Common.CosD(_bearing);
return _global;
}
public static double[]  _toglobalarray(BA _ba,double[] _origin,double _bearing,double[] _local) throws Exception{
double[] _global = null;
_global = new double[(int) (2)];
_global[(int) (0)] = _origin[(int) (0)]+_local[(int) (0)]*Common.CosD(_bearing)+_local[(int) (1)]*-Common.SinD(_bearing);
_global[(int) (1)] = _origin[(int) (1)]+_local[(int) (0)]*Common.SinD(_bearing)+_local[(int) (1)]*Common.CosD(_bearing);
return _global;
}
public static double[]  _tolocalarray(BA _ba,double[] _origin,double _bearing,double[] _global) throws Exception{
double[] _local = null;
_local = new double[(int) (2)];
// Inverse of _toglobalarray: it subtracts origin and rotates by -bearing, so (10,1) with origin
// (10,0) and bearing 90 returns (1,0).
_local[(int) (0)] = (_global[(int) (0)]-_origin[(int) (0)])*Common.CosD(_bearing)+(_global[(int) (1)]-_origin[(int) (1)])*Common.SinD(_bearing);
_local[(int) (1)] = (_global[(int) (0)]-_origin[(int) (0)])*-Common.SinD(_bearing)+(_global[(int) (1)]-_origin[(int) (1)])*Common.CosD(_bearing);
return _local;
}
public static Point  _polaroffsetpoint(BA _ba,Point _p,double _bearing,double _distance) throws Exception{
Point _newpoint = null;
_newpoint = new Point();
// Uses the same angle sense as _azimuthfromdelta: from (0,0) at bearing 90 and distance 5 the
// point is (0,5), whose bearing back from (0,0) is 90.
_newpoint.x = _p.x+Common.CosD(_bearing)*_distance;
_newpoint.y = _p.y+Common.SinD(_bearing)*_distance;
return _newpoint;
}
public static double[]  _polaroffsetarray(BA _ba,double[] _points,double _bearing,double _distance) throws Exception{
double[] _px = null;
_px = new double[(int) (2)];
// Array form of _polaroffsetpoint; a new array is returned and points is not changed.
_px[(int) (0)] = _points[(int) (0)]+Common.CosD(_bearing)*_distance;
_px[(int) (1)] = _points[(int) (1)]+Common.SinD(_bearing)*_distance;
return _px;
}
public static String  _process_globals() throws Exception{
return "";
}
public static Point  _offsetpoint(BA _ba,Point _p,double _dx,double _dy) throws Exception{
Point _newpoint = null;
_newpoint = new Point();
// A new Point is built, so p is left unchanged.
_newpoint.x = _p.x+_dx;
_newpoint.y = _p.y+_dy;
return _newpoint;
}
public static double[]  _offsetarray(BA _ba,double[] _pnts,double _dx,double _dy) throws Exception{
double[] _px = null;
_px = new double[(int) (2)];
_px[(int) (0)] = _pnts[(int) (0)]+_dx;
_px[(int) (1)] = _pnts[(int) (1)]+_dy;
return _px;
}
}
