/*
 * Filename helpers held by a class instance: one appends an extension unless the name already ends
 * with it, and two split a name at its last dot. _initialize must run first; it builds the BA
 * context once per instance and loads the sub table once per class into the static htSubs.
 */
package DORNEVEX.survey;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cfile extends B4AClass.ImplB4AClass implements BA.SubDelegator{ 
    
    /**
     * Filled by the first instance and handed to each later BA, so the sub table is built only
     * once.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "DORNEVEX.survey.cfile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.cfile", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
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
        public DORNEVEX.survey.fun _fun = null;
        public DORNEVEX.survey.zbhs _zbhs = null;
        public DORNEVEX.survey.config _config = null;
        public DORNEVEX.survey.gc_jindi _gc_jindi = null;
public String  _class_globals() throws Exception{
return "";
}
        public String  _appendextension(String _filename,String _extension) throws Exception{
int _len = 0;
int _elen = 0;
_len = _filename.length();
_elen = _extension.length();
// a name no longer than the extension cannot carry it yet
if (_len<=_elen) { 
_filename = _filename+"."+_extension;
 }else {
// Compares the last elen characters, ignoring case: 'map.DXF' with 'dxf' stays as it is, while
// 'data' with 'csv' checks 'ata' and becomes 'data.csv'.
if (_extension.equalsIgnoreCase(_filename.substring((int) (_len-_elen),_len))==__c.False) { 
_filename = _filename+"."+_extension;
 };
 };
return _filename;
}
public String  _getfileextension(String _filenamestr) throws Exception{
int _ix = 0;
String _retval = "";
_ix = _filenamestr.lastIndexOf(".");
_retval = "";
// ix > 0 ignores a leading dot, so '.hidden' and 'readme' both give an empty result, while
// 'a.tar.gz' gives 'gz'.
if (_ix>0) { 
_retval = _filenamestr.substring((int) (_ix+1));};
return _retval;
}
public String  _getfilenamewithoutextension(String _filenamestr) throws Exception{
int _ix = 0;
String _retval = "";
_ix = _filenamestr.lastIndexOf(".");
_retval = "";
// Without a usable dot the result is an empty string, not the whole name; 'a.tar.gz' gives
// 'a.tar'.
if (_ix>0) { 
_retval = _filenamestr.substring((int) (0),_ix);};
return _retval;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub as not found, so nothing is dispatched through this
// delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
