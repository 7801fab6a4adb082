/*
 * Holds one survey point (name, code, X, Y, elevation) and converts it to and from five-entry
 * string arrays and delimited text lines in several field orders. Call _initialize first: it sets
 * up the BA runtime through innerInitialize and then resets the fields. _setpointfields parses an
 * array into the fields, and _getpointstrings and _formatpoint turn the fields back into an array
 * or a line. _formatpointarray formats an array directly and leaves the fields untouched. Array
 * layout 0 puts Y before X, layout 1 puts X before Y, and layout 2 moves the code to the last
 * entry.
 */
package DORNEVEX.survey;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class pointex  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it through loadHtSubs, and later instances
     * pass it into their BA.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call on an instance builds its BA; a repeated call skips straight to
        // raising class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "DORNEVEX.survey.pointex");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // In shell mode this raises CREATE and returns early, so class_globals is not raised
            // from here.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.pointex", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public Common __c = null;
public String _pointname = "";
public String _pointcode = "";
public double _x = 0;
public double _y = 0;
public double _elevation = 0;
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
public String  _class_globals() throws Exception{
_pointname = "";
_pointcode = "";
_x = 0;
_y = 0;
_elevation = 0;
return "";
}
public String[] _getpointstrings(int _fieldorder) throws Exception{
String[] _pointstringarray = null;
_pointstringarray = new String[(int) (5)];
// Any fieldOrder other than 0, 1 or 2 returns five empty strings rather than null.
Arrays.fill(_pointstringarray,"");
// fieldOrder selects the field order of the returned array
switch (BA.switchObjectToInt(_fieldorder,(int) (0),(int) (1),(int) (2))) {
// With y=100 and x=200, the Y text goes to index 2 and the X text to index 3.
case 0: {
_pointstringarray[(int) (0)] = _pointname;
_pointstringarray[(int) (1)] = _pointcode;
_pointstringarray[(int) (2)] = BA.NumberToString(_y);
_pointstringarray[(int) (3)] = BA.NumberToString(_x);
_pointstringarray[(int) (4)] = BA.NumberToString(_elevation);
 break; }
case 1: {
_pointstringarray[(int) (0)] = _pointname;
_pointstringarray[(int) (1)] = _pointcode;
_pointstringarray[(int) (2)] = BA.NumberToString(_x);
_pointstringarray[(int) (3)] = BA.NumberToString(_y);
_pointstringarray[(int) (4)] = BA.NumberToString(_elevation);
 break; }
// Layout 2 matches layout 2 of _setpointfields, so its output can be fed straight back in.
case 2: {
_pointstringarray[(int) (0)] = _pointname;
_pointstringarray[(int) (1)] = BA.NumberToString(_x);
_pointstringarray[(int) (2)] = BA.NumberToString(_y);
_pointstringarray[(int) (3)] = BA.NumberToString(_elevation);
_pointstringarray[(int) (4)] = _pointcode;
 break; }
}
;
return _pointstringarray;
}
public String  _formatpoint(String _separator,int _pvariant) throws Exception{
String _entry = "";
_entry = "";
// An empty separator falls back to a comma. For example, name P1 and code CP give
// "P1,CP,<y>,<x>,<elevation>" in variant 0.
if ((_separator).equals("")) { 
_separator = ",";};
// Any variant other than 0 or 1 returns an empty string.
switch (BA.switchObjectToInt(_pvariant,(int) (0),(int) (1))) {
case 0: {
_entry = _pointname+_separator+_pointcode;
_entry = _entry+_separator+BA.NumberToString(_y)+_separator+BA.NumberToString(_x)+_separator+BA.NumberToString(_elevation);
 break; }
case 1: {
_entry = _pointname+_separator+_pointcode;
_entry = _entry+_separator+BA.NumberToString(_x)+_separator+BA.NumberToString(_y)+_separator+BA.NumberToString(_elevation);
 break; }
}
;
return _entry;
}
/**
 * Reset happens after innerInitialize, so the fields start empty or zero even on a repeated call.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_pointname = "";
_pointcode = "";
_x = 0;
_y = 0;
_elevation = 0;
return "";
}
/**
 * The array needs at least five entries in every layout. Double.parseDouble throws on non-numeric
 * text. Fields assigned before the failing entry keep their new values. An unknown fieldOrder
 * leaves all fields unchanged.
 */
public String  _setpointfields(String[] _fieldarray,int _fieldorder) throws Exception{
// fieldOrder tells how the array's fields are arranged
switch (BA.switchObjectToInt(_fieldorder,(int) (0),(int) (1),(int) (2))) {
case 0: {
_pointname = _fieldarray[(int) (0)];
_pointcode = _fieldarray[(int) (1)];
_y = Double.parseDouble(_fieldarray[(int) (2)]);
_x = Double.parseDouble(_fieldarray[(int) (3)]);
_elevation = Double.parseDouble(_fieldarray[(int) (4)]);
 break; }
// X comes from index 2 and Y from index 3, unlike layout 0.
case 1: {
_pointname = _fieldarray[(int) (0)];
_pointcode = _fieldarray[(int) (1)];
_y = Double.parseDouble(_fieldarray[(int) (3)]);
_x = Double.parseDouble(_fieldarray[(int) (2)]);
_elevation = Double.parseDouble(_fieldarray[(int) (4)]);
 break; }
case 2: {
_pointname = _fieldarray[(int) (0)];
// Here X and Y are read from indices 1 and 2, and the code comes from index 4.
_x = Double.parseDouble(_fieldarray[(int) (1)]);
_y = Double.parseDouble(_fieldarray[(int) (2)]);
_elevation = Double.parseDouble(_fieldarray[(int) (3)]);
_pointcode = _fieldarray[(int) (4)];
 break; }
}
;
return "";
}
/**
 * Like _formatpoint, for a point given as an array in getPointStrings' layout 0: name, code,
 * y, x, elevation.
 */
public String  _formatpointarray(String[] _thisarray,String _separator,int _pvariant) throws Exception{
String _entry = "";
_entry = "";
if ((_separator).equals("")) { 
_separator = ",";};
// The entries are joined as given, without number formatting; an unknown variant returns an empty
// string.
switch (BA.switchObjectToInt(_pvariant,(int) (0),(int) (1))) {
case 0: {
_entry = _thisarray[(int) (0)]+_separator+_thisarray[(int) (1)];
_entry = _entry+_separator+_thisarray[(int) (2)]+_separator+_thisarray[(int) (3)]+_separator+_thisarray[(int) (4)];
 break; }
case 1: {
_entry = _thisarray[(int) (0)]+_separator+_thisarray[(int) (1)];
// Variant 1 swaps indices 2 and 3, so a layout-0 array prints as name, code, x, y, elevation.
_entry = _entry+_separator+_thisarray[(int) (3)]+_separator+_thisarray[(int) (2)]+_separator+_thisarray[(int) (4)];
 break; }
}
;
return _entry;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
