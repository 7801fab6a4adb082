/*
 * Runs a single-curve calculator screen on the B4A runtime. It reads the curve inputs from text
 * fields into a CurveElements object and then does one of two things: it turns a chainage and
 * offset into coordinates through GaussLegendre5XY, or it turns coordinates into a chainage and
 * offset through GaussLegendre5KD. It then draws the curve and the result point through cdraw and
 * stores the field values in files. The Android lifecycle methods build the BA objects and raise
 * the "globals", "activity_create" and "activity_resume" events, which the runtime routes to the
 * static underscore methods. Those handlers share the static flags _inputchanged, _calcmode and
 * _inputmode, and they reach every view through mostCurrent. _globals must run before
 * _activity_create, because _globals allocates the point array and the drawer that
 * _activity_create and the calculation rely on.
 */
package DORNEVEX.survey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

import nbt.survey.CurveElements;
import nbt.survey.CurveKOffset;
import nbt.survey.CurvePT;
import nbt.survey.Point;

/**
 * Static fields keep per-process state that outlives one activity instance. Instance fields hold
 * the views that LoadLayout fills in and the working point objects.
 */
public class road1 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler reaches the views
	 * through it, so a handler that runs while it is null would throw.
	 */
	public static road1 mostCurrent;
	/**
	 * Stops WaitForLayout from calling afterFirstLayout twice for the same instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. onCreate builds
	 * processBA only while it is true.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is not finishing and cleared in onDestroy. A later onCreate
     * finishes that instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;

    public static int _pointcount = 0;
    public static int _deviationindex = 0;
    public static int _centerflag = 0;
    public static int _borderflag = 0;
    public static int _lastindex = 0;
    // base index of the computed points behind the curve points
    public static int _pointbase = 0;
    public static int _spareone = 0;
    // number of segments the curve is divided into for drawing
    public static int _segmentcount = 0;
    // 0: chainage/offset to coordinates, 1: coordinates to chainage/offset
    public static int _calcmode = 0;
    // 0: start direction given as angle, 1: given by a point
    public static int _inputmode = 0;
    /**
     * Holds the line most recently read from a data file; null means the file ended before that
     * line.
     */
    public static String _linetext = "";
    public static double _distance = 0.0;
    public static double _kvalue = 0.0;
    public static double _spared1 = 0.0;
    public static double _spared2 = 0.0;
    /**
     * Spinner index minus one, so the three entries map to -1, 0 and 1. _mnuloadlastdate_click
     * adds 1 back to select the entry.
     */
    public static double _deviationvalue = 0.0;
    /**
     * These five fields store the panel tops and height taken from the loaded layout. The
     * radio-button handlers use them to put the panels back after moving them.
     */
    public static float _pnldmstopsaved = 0.0F;
    public static float _pnlktopsaved = 0.0F;
    public static float _btncalctopsaved = 0.0F;
    public static float _pnlxytopsaved = 0.0F;
    public static float _pnlxyheightsaved = 0.0F;
    /**
     * When true, the next calculation rebuilds _curveelements from the fields and redraws the
     * whole curve. When false, it reuses the elements from the previous calculation and redraws
     * only the point.
     */
    public static boolean _inputchanged = false;
    public Common __c = null;
    public CanvasWrapper.RectWrapper _cliprect = null;
    public ScrollViewWrapper _sview1 = null;
    public PanelWrapper contentPanel = null;
    public File.TextReaderWrapper textReader = null;
    public File.TextWriterWrapper textWriter = null;
    /**
     * Holds _segmentcount + 4 slots. Slots 0.._segmentcount are curve points, _pointbase+1 is the
     * tangent point, _pointbase+2 is the query or result point, and _pointbase+3 is the point
     * returned with the result.
     */
    public Point[] _curvepoints = null;
    public Point _curvepoint = null;
    public Point _tangentpoint = null;
    public Point _temppoint = null;
    public CanvasWrapper _canvasmain = null;
    public CanvasWrapper _canvasspare = null;
    public PanelWrapper _sparedrawpanel = null;
    public PanelWrapper _pnldraw = null;
    public PanelWrapper _panelpage = null;
    public ButtonWrapper _btncalc = null;
    public SpinnerWrapper _deviation = null;
    public EditTextWrapper _eddangd = null;
    public EditTextWrapper _eddangm = null;
    public EditTextWrapper _eddangs = null;
    public EditTextWrapper _eddist = null;
    public EditTextWrapper _edf0d = null;
    public EditTextWrapper _edf0m = null;
    public EditTextWrapper _edf0s = null;
    public EditTextWrapper _edf0x = null;
    public EditTextWrapper _edf0y = null;
    public EditTextWrapper _edk = null;
    public EditTextWrapper _edpx = null;
    public EditTextWrapper _edpy = null;
    public EditTextWrapper _edr0 = null;
    public EditTextWrapper _edrn = null;
    public EditTextWrapper _edstartk = null;
    public EditTextWrapper _edx0 = null;
    public EditTextWrapper _edy0 = null;
    public PanelWrapper _pnldms = null;
    public PanelWrapper _pnlfxy = null;
    public PanelWrapper _pnlk = null;
    public PanelWrapper _pnlxy = null;
    public EditTextWrapper _edlen = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rbtnang = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rbtnpt = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rbtnzbfs = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rbtnzbzs = null;
    public EditTextWrapper _edptangd = null;
    public EditTextWrapper _edspare1 = null;
    public EditTextWrapper _edspare2 = null;
    public CurveElements _curveelements = null;
    public CurvePT _curvept = null;
    public CurveKOffset _curvekoffset = null;
    /**
     * Draws onto _pnldraw; it is disposed and set to null when the user closes the screen.
     */
    public cdraw _drawer = null;
    public main _main = null;
    public calcarea _calcarea = null;
    public zbzfs _zbzfs = null;
    public ngc _ngc = null;
    public fundraw _fundraw = null;
    public cogo _cogo = null;
    public cogo2 _cogo2 = null;
    public gc_bp _gc_bp = null;
    public road1bp _road1bp = null;
    public cogoarea _cogoarea = null;
    public fun _fun = null;
    public zbhs _zbhs = null;
    public config _config = null;
    public gc_jindi _gc_jindi = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and loads the handler table. A
		// later creation instead finishes the instance recorded by onPause.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "DORNEVEX.survey", "DORNEVEX.survey.road1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (road1).");
				p.finish();
			}
		}
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Drops the old activity BA reference until afterFirstLayout creates the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // View sizes are zero until Android has laid out the BALayout, so creation of the B4A side
        // is deferred to the handler.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Not measured yet, so the check is retried every 5 ms until a width appears.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout to its measured pixel size, so that later layout loads see stable
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "DORNEVEX.survey", "DORNEVEX.survey.road1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.road1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and activity globals second, so activity_create always runs
        // with fresh view wrappers and a fresh point array.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (road1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so that handler sees true on the first creation in
		// the process. The second mostCurrent check covers a replacement that happened during
		// activity_create.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (road1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so the code still loads on API levels that lack
				// invalidateOptionsMenu.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are collected while activity_create runs and become real menu entries only in
		// onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false means no menu is shown when activity_create added no items.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The stored event name is lowercased before "_click" is appended. For example,
			// "MnuloadLastdate" becomes "mnuloadlastdate_click", which matches
			// _mnuloadlastdate_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return road1.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whether a keypress handler exists is looked up once and then cached for this instance.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, the back key is reported as consumed at once and the handler
            // runs later on the message queue. That delayed run may still finish the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
        		android.os.Build.VERSION.SDK_INT >= 18) {
            	HandleKeyDelayed hkd = new HandleKeyDelayed();
            	hkd.kc = keyCode;
            	BA.handler.post(hkd);
            	return true;
            }
            else {
            	boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            	if (res)
            	    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		// A handler that returns nothing, or returns true, counts as having consumed the key.
    		// A false result on the back key finishes the activity.
    		if (res == null || res == true) {
                    return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			// Same rule as for key-down: a null or true result consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so that getIntent returns the newest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has created the wrapper raises no pause
        // event.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (road1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Handlers that run after this point see a null mostCurrent until onResume sets it again.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Skips a resume message whose activity has been paused or replaced since the message
			// was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
	        processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (road1) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results from started activities are passed to the runtime, which routes them to the
		// waiting B4A code.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Looks up main's initializeProcessGlobals by reflection, with the class name built
			// from the package name. Any failure is rethrown unchecked and aborts the creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
					.invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * Runs on every creation. The title and the Road1 layout are loaded only when main._currentroad
 * equals "Road1"; what follows assumes that layout.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The Sview layout supplies _sview1. Its inner panel then receives the Road1 layout, so that the
// form can scroll.
mostCurrent._activity.LoadLayout("Sview",mostCurrent.activityBA);
mostCurrent.contentPanel = mostCurrent._sview1.getPanel();
mostCurrent._sview1.setHeight(mostCurrent._activity.getHeight());
mostCurrent._sview1.setWidth(mostCurrent._activity.getWidth());
// switchObjectToInt returns 0 when main._currentroad equals "Road1"; any other value selects the
// default branch.
switch (BA.switchObjectToInt(main._currentroad,"Road1")) {
case 0: {
mostCurrent._activity.setTitle("平曲线单节版");
mostCurrent.contentPanel.LoadLayout("Road1",mostCurrent.activityBA);
Common.ToastMessageShow("Gauss-Legendre 5点公式",false);
 break; }
default: {
 break; }
}
_addmenuitems();
// The scroll content ends 5% of the activity width below the drawing panel. For example, top 900,
// height 600 and width 1080 give 900 + 600 + 54 = 1554.
mostCurrent.contentPanel.setHeight((int) (mostCurrent._pnldraw.getTop()+mostCurrent._pnldraw.getHeight()+mostCurrent._activity.getWidth()*0.05));
fundraw._setpanelbackgroundimage(mostCurrent.activityBA,mostCurrent.contentPanel,main._wallimagename);
// Must follow the layout load, because _pnldraw is only bound to a real view once Road1 is loaded.
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._pnldraw,5,true);
// remember the original layout so the radio buttons can restore it
_pnldmstopsaved = mostCurrent._pnldms.getTop();
_pnlktopsaved = mostCurrent._pnlk.getTop();
_pnlxytopsaved = mostCurrent._pnlxy.getTop();
_btncalctopsaved = mostCurrent._btncalc.getTop();
_pnlxyheightsaved = mostCurrent._pnlxy.getHeight();
// The order of these three entries fixes the index mapping: position 1, the middle entry, is the
// one _deviation_itemclick treats as straight.
mostCurrent._deviation.Add("左偏");
mostCurrent._deviation.Add("直线");
mostCurrent._deviation.Add("右偏");
// Forces the first calculation to build the curve elements and draw the curve.
_inputchanged = true;
fundraw._applytextcolorstopanel(mostCurrent.activityBA,mostCurrent.contentPanel,main._captioncolors[main._captioncolorindex],Colors.White);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The drawer is disposed only when the user closes the screen. A pause caused by the system keeps
// it for the resume.
if (_userclosed) { 
mostCurrent._drawer._dispose();
mostCurrent._drawer = (cdraw) Common.Null;
mostCurrent._curveelements = (CurveElements) Common.Null;
mostCurrent._activity.Finish();
 }
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _addmenuitems() throws Exception{
mostCurrent._activity.AddMenuItem("恢复上次","MnuloadLastdate");
mostCurrent._activity.AddMenuItem("另存","MnuSaveas");
mostCurrent._activity.AddMenuItem("读取","MnuReadas");
return "";
}
public static String  _btncalc_click() throws Exception{
// Used only in the coordinates-to-chainage branch.
Point tmpPt = new Point();
// For example, selecting the third entry gives index 2, so _deviationvalue is 1; the first entry
// gives -1.
_deviationvalue = mostCurrent._deviation.getSelectedIndex()-1;
// rebuild the curve elements only when an input field changed
if (_inputchanged) { 
// Double.parseDouble throws on an empty or non-numeric field. That ends the click before anything
// is saved or drawn, and _inputchanged stays true.
mostCurrent._curveelements.Pt0.x = Double.parseDouble(mostCurrent._edx0.getText());
mostCurrent._curveelements.Pt0.y = Double.parseDouble(mostCurrent._edy0.getText());
// Empty radius fields are filled with 1e45, the same value the straight-line choice uses. The
// value is written back into the field, so it is parsed and saved like typed input.
if (mostCurrent._edr0.getText().equals("")) { 
mostCurrent._edr0.setText("1e45");}
if (mostCurrent._edrn.getText().equals("")) { 
mostCurrent._edrn.setText("1e45");}
mostCurrent._curveelements.R0 = Double.parseDouble(mostCurrent._edr0.getText());
mostCurrent._curveelements.RN = Double.parseDouble(mostCurrent._edrn.getText());
mostCurrent._curveelements.Deviation = (int) _deviationvalue;
mostCurrent._curveelements.StartK = Double.parseDouble(mostCurrent._edstartk.getText());
mostCurrent._curveelements.len = Double.parseDouble(mostCurrent._edlen.getText());
// Input mode 0 takes the start direction from the degree, minute and second fields. Mode 1 derives
// it from the coordinate differences between the direction point and Pt0.
if (_inputmode==0) { 
mostCurrent._curveelements.F0angDrs = fun._dmstodegrees(mostCurrent.activityBA,(float) Double.parseDouble(mostCurrent._edf0d.getText()),(float) Double.parseDouble(mostCurrent._edf0m.getText()),(float) Double.parseDouble(mostCurrent._edf0s.getText()));
 }else {
mostCurrent._curveelements.F0angDrs = fun._azimuthfromdelta(mostCurrent.activityBA,Double.parseDouble(mostCurrent._edf0x.getText())-mostCurrent._curveelements.Pt0.x,Double.parseDouble(mostCurrent._edf0y.getText())-mostCurrent._curveelements.Pt0.y);
 }
 }
if (_calcmode==0) { 
_distance = Double.parseDouble(mostCurrent._eddist.getText());
_kvalue = Double.parseDouble(mostCurrent._edk.getText());
// The chainage must lie within StartK..StartK+len. For example, StartK 100 and len 50 reject 99
// and 160 but accept 150. An early return leaves _inputchanged as it was, so a rebuilt curve is
// rebuilt again on the next click.
if (_kvalue<mostCurrent._curveelements.StartK) { 
Common.ToastMessageShow("测量助手提示：里程小于起始里程！",false);
return "";
 }
if (_kvalue>(mostCurrent._curveelements.StartK+mostCurrent._curveelements.len)) { 
Common.ToastMessageShow("测量助手提示：里程大于终点里程！",false);
return "";
 }
// The angle fields are converted to degrees and passed together with the offset distance to
// GaussLegendre5XY.
double dangRs = fun._dmstodegrees(mostCurrent.activityBA,(float) Double.parseDouble(mostCurrent._eddangd.getText()),(float) Double.parseDouble(mostCurrent._eddangm.getText()),(float) Double.parseDouble(mostCurrent._eddangs.getText()));
mostCurrent._curvept = mostCurrent._curveelements.GaussLegendre5XY(_kvalue,dangRs,_distance);
// The result point goes to slot _pointbase+2 and PTF to slot _pointbase+3; _drawpoints joins these
// two slots with a line.
mostCurrent._curvepoints[_pointbase+3].x = mostCurrent._curvept.PTF.x;
mostCurrent._curvepoints[_pointbase+3].y = mostCurrent._curvept.PTF.y;
mostCurrent._curvepoints[_pointbase+2].x = mostCurrent._curvept.PT.x;
mostCurrent._curvepoints[_pointbase+2].y = mostCurrent._curvept.PT.y;
// Results are shown rounded to main._decimalplaces.
mostCurrent._edpx.setText(Common.Round2(mostCurrent._curvept.PT.x,main._decimalplaces));
mostCurrent._edpy.setText(Common.Round2(mostCurrent._curvept.PT.y,main._decimalplaces));
mostCurrent._edptangd.setText(fun._degreestodms(mostCurrent.activityBA,(float) mostCurrent._curvept.FangDrs));
 }else { 
// Reverse mode: the typed coordinates become the query point, and the chainage and offset fields
// receive the answer.
double pX = Double.parseDouble(mostCurrent._edpx.getText());
double pY = Double.parseDouble(mostCurrent._edpy.getText());
tmpPt.x = pX;
tmpPt.y = pY;
mostCurrent._curvekoffset = mostCurrent._curveelements.GaussLegendre5KD(tmpPt);
// The slot is replaced by the returned PTZ object itself, while slot _pointbase+2 keeps its own
// object and only gets new coordinates.
mostCurrent._curvepoints[_pointbase+3] = mostCurrent._curvekoffset.PTZ;
mostCurrent._curvepoints[_pointbase+2].x = pX;
mostCurrent._curvepoints[_pointbase+2].y = pY;
mostCurrent._edk.setText(Common.Round2(mostCurrent._curvekoffset.PTK,main._decimalplaces));
mostCurrent._eddist.setText(Common.Round2(mostCurrent._curvekoffset.PTOffset,main._decimalplaces));
 }
// Saved after the results are written back into the fields, so that Road1.dat also holds the last
// answer.
_savelastdata();
// The full curve is redrawn only after a rebuild; the point drawing is refreshed on every
// calculation.
if (_inputchanged) { 
_drawcurve();
_inputchanged = false;
 }
_drawpoints();
return "";
}
/**
 * These buttons do the same work as the menu entries of the same name.
 */
public static String  _btnread_click() throws Exception{
_mnureadas_click();
return "";
}
public static String  _btnreadlast_click() throws Exception{
_mnuloadlastdate_click();
return "";
}
public static String  _btnsaveas_click() throws Exception{
_mnusaveas_click();
return "";
}
public static String  _deviation_itemclick(int _position,Object _value) throws Exception{
// straight line: both radii infinite
if (_position==1) { 
mostCurrent._edr0.setText("1e45");
mostCurrent._edrn.setText("1e45");
 }
_inputchanged = true;
return "";
}
public static String  _drawpoints() throws Exception{
// Clears drawing 1 and redraws only the line and marker between slots _pointbase+2 and
// _pointbase+3. _drawcurve uses different first arguments, so the curve drawing is not cleared
// here.
mostCurrent._drawer._cleardrawing(1);
mostCurrent._drawer._drawline(1,mostCurrent._curvepoints[_pointbase+2],mostCurrent._curvepoints[_pointbase+3],Colors.Red,main._linewidthbold);
mostCurrent._drawer._drawmarker(1,mostCurrent._curvepoints[_pointbase+2],main._pointmarkersize,Colors.Cyan,1);
mostCurrent._drawer._drawtext(1,"点",mostCurrent._curvepoints[_pointbase+2],main._fontsize,Colors.White,1,false);
// Invalidates the activity so the changed drawing is shown.
mostCurrent._activity.Invalidate();
return "";
}
public static String  _drawcurve() throws Exception{
mostCurrent._drawer._cleardrawing(0);
mostCurrent._drawer._cleardrawing(4);
// For example, len 298.455 over 300 segments gives a step of 0.99485 per segment.
double dist = mostCurrent._curveelements.len/_segmentcount;
double startLC = mostCurrent._curveelements.StartK;
// Slot 0 refers to the Pt0 object itself rather than a copy.
mostCurrent._curvepoints[0] = mostCurrent._curveelements.Pt0;
if (_inputmode==0) { 
mostCurrent._curvepoint = mostCurrent._curveelements.Pt0;
// In angle mode the tangent point is placed from Pt0 along F0angDrs at half the curve length. In
// point mode it is taken directly from the direction-point fields.
mostCurrent._tangentpoint = fun._polaroffsetpoint(mostCurrent.activityBA,mostCurrent._curvepoint,mostCurrent._curveelements.F0angDrs,mostCurrent._curveelements.len/2.0);
 }else {
mostCurrent._tangentpoint.x = Double.parseDouble(mostCurrent._edf0x.getText());
mostCurrent._tangentpoint.y = Double.parseDouble(mostCurrent._edf0y.getText());
 }
mostCurrent._curvepoints[_pointbase+1].x = mostCurrent._tangentpoint.x;
mostCurrent._curvepoints[_pointbase+1].y = mostCurrent._tangentpoint.y;
// Slot i receives chainage StartK + i*dist, so slot _segmentcount ends at StartK+len, apart from
// floating-point rounding.
for (int i = 1; i <= _segmentcount; i++) {
startLC = startLC+dist;
// An offset of 0 keeps each sampled point on the curve itself.
mostCurrent._curvept = mostCurrent._curveelements.GaussLegendre5XY(startLC,90.0,0.0);
mostCurrent._curvepoints[i] = mostCurrent._curvept.PT;
 }
// The viewport is fitted to the whole array, so the tangent point and the last two slots, which
// may hold an earlier result, also count.
mostCurrent._drawer._setpanelviewportbypoints(mostCurrent._curvepoints);
// Draws a red line from the start to the tangent point, then labels and marks the start.
mostCurrent._drawer._drawline(0,mostCurrent._curvepoints[0],mostCurrent._curvepoints[_pointbase+1],Colors.Red,main._linewidthbold);
mostCurrent._drawer._drawtext(4,"起点",mostCurrent._curvepoints[0],main._fontsize,Colors.Red,2,false);
mostCurrent._drawer._drawmarker(0,mostCurrent._curvepoints[0],main._markersize,Colors.Red,1);
// the tangent point field is reused as the previous point while drawing the chords
mostCurrent._tangentpoint = mostCurrent._curvepoints[0];
for (int i = 1; i <= _segmentcount; i++) {
mostCurrent._drawer._drawline(0,mostCurrent._tangentpoint,mostCurrent._curvepoints[i],Colors.Green,main._linewidth);
mostCurrent._tangentpoint = mostCurrent._curvepoints[i];
 }
return "";
}
/**
 * Selects the whole text whenever focus changes. These query and result fields leave _inputchanged
 * alone, because they do not feed _curveelements.
 */
public static String  _eddangd_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._eddangd.SelectAll();
return "";
}
public static String  _eddangm_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._eddangm.SelectAll();
return "";
}
public static String  _eddangs_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._eddangs.SelectAll();
return "";
}
public static String  _eddist_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._eddist.SelectAll();
return "";
}
/**
 * The fields that define the curve also mark the inputs as changed on any focus change.
 */
public static String  _edf0d_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edf0d.SelectAll();
_inputchanged = true;
return "";
}
/**
 * A field that keeps the focus through a calculation raises no focus change, so typing into it
 * marks the curve inputs as changed too.
 */
public static String  _edf0d_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edf0m_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edf0m.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edf0m_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edf0s_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edf0s.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edf0s_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edf0x_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edf0x.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edf0x_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edf0y_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edf0y.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edf0y_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edk_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edk.SelectAll();
return "";
}
public static String  _edlen_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edlen.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edlen_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edptangd_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edptangd.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edpx_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpx.SelectAll();
return "";
}
public static String  _edpy_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpy.SelectAll();
return "";
}
public static String  _edr0_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edr0.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edr0_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edrn_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edrn.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edrn_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edstartk_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edstartk.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edstartk_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edx0_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edx0.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edx0_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
public static String  _edy0_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edy0.SelectAll();
_inputchanged = true;
return "";
}
public static String  _edy0_textchanged(String _old,String _new) throws Exception{
_inputchanged = true;
return "";
}
/**
 * Raised as the "globals" event before activity_create. It resets the counters and replaces every
 * view wrapper and point object.
 */
public static String  _globals() throws Exception{
_pointcount = 0;
_deviationindex = 0;
_centerflag = 0;
_borderflag = 0;
_lastindex = 0;
_pointbase = 0;
_spareone = 0;
mostCurrent._cliprect = new CanvasWrapper.RectWrapper();
_segmentcount = 0;
// The curve is sampled with 300 segments. _pointbase equals this count, so the extra slots start
// right after the last curve point.
_segmentcount = 300;
_pointbase = _segmentcount;
_calcmode = 0;
_inputmode = 0;
mostCurrent._sview1 = new ScrollViewWrapper();
mostCurrent.contentPanel = new PanelWrapper();
mostCurrent.textReader = new File.TextReaderWrapper();
mostCurrent.textWriter = new File.TextWriterWrapper();
_linetext = "";
// Four slots beyond the curve points: the slot at index _segmentcount itself plus three extra
// slots. Each slot gets its own Point, so writing .x into one slot never changes another.
mostCurrent._curvepoints = new Point[_segmentcount+4];
{
int d0 = mostCurrent._curvepoints.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._curvepoints[i0] = new Point();
}
}
mostCurrent._curvepoint = new Point();
mostCurrent._tangentpoint = new Point();
mostCurrent._temppoint = new Point();
_distance = 0.0;
_kvalue = 0.0;
_spared1 = 0.0;
_spared2 = 0.0;
_deviationvalue = 0.0;
mostCurrent._canvasmain = new CanvasWrapper();
mostCurrent._canvasspare = new CanvasWrapper();
mostCurrent._sparedrawpanel = new PanelWrapper();
mostCurrent._pnldraw = new PanelWrapper();
mostCurrent._panelpage = new PanelWrapper();
_pnldmstopsaved = 0.0F;
_pnlktopsaved = 0.0F;
_btncalctopsaved = 0.0F;
_pnlxytopsaved = 0.0F;
_pnlxyheightsaved = 0.0F;
mostCurrent._btncalc = new ButtonWrapper();
mostCurrent._deviation = new SpinnerWrapper();
mostCurrent._eddangd = new EditTextWrapper();
mostCurrent._eddangm = new EditTextWrapper();
mostCurrent._eddangs = new EditTextWrapper();
mostCurrent._eddist = new EditTextWrapper();
mostCurrent._edf0d = new EditTextWrapper();
mostCurrent._edf0m = new EditTextWrapper();
mostCurrent._edf0s = new EditTextWrapper();
mostCurrent._edf0x = new EditTextWrapper();
mostCurrent._edf0y = new EditTextWrapper();
mostCurrent._edk = new EditTextWrapper();
mostCurrent._edpx = new EditTextWrapper();
mostCurrent._edpy = new EditTextWrapper();
mostCurrent._edr0 = new EditTextWrapper();
mostCurrent._edrn = new EditTextWrapper();
mostCurrent._edstartk = new EditTextWrapper();
mostCurrent._edx0 = new EditTextWrapper();
mostCurrent._edy0 = new EditTextWrapper();
mostCurrent._pnldms = new PanelWrapper();
mostCurrent._pnlfxy = new PanelWrapper();
mostCurrent._pnlk = new PanelWrapper();
mostCurrent._pnlxy = new PanelWrapper();
mostCurrent._edlen = new EditTextWrapper();
mostCurrent._rbtnang = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbtnpt = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbtnzbfs = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbtnzbzs = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._edptangd = new EditTextWrapper();
mostCurrent._edspare1 = new EditTextWrapper();
mostCurrent._edspare2 = new EditTextWrapper();
_inputchanged = false;
// These objects start empty and are filled in by the first calculation, which always rebuilds
// because _inputchanged is set in activity_create.
mostCurrent._curveelements = new CurveElements();
mostCurrent._curvept = new CurvePT();
mostCurrent._curvekoffset = new CurveKOffset();
mostCurrent._drawer = new cdraw();
return "";
}
public static String  _mnuloadlastdate_click() throws Exception{
// restores the values written by _savelastdata, in the same order
if (File.Exists(File.getDirInternal(),"Road1.dat")) { 
mostCurrent.textReader.Initialize(File.OpenInput(File.getDirInternal(),"Road1.dat").getObject());
_linetext = mostCurrent.textReader.ReadLine();
// A missing line leaves its field unchanged. The same rule holds for every line below, so a
// shorter file restores only its first values.
if (_linetext!= null) { 
mostCurrent._edx0.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edy0.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
_deviationvalue = Double.parseDouble(_linetext);
// For example, a stored value of -1 selects spinner index 0.
mostCurrent._deviation.setSelectedIndex((int) (_deviationvalue+1.0));}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
// The mode is parsed as a double and truncated, which matches the number form written by
// BA.NumberToString.
_calcmode = (int) Double.parseDouble(_linetext);
if (_calcmode==0) { 
mostCurrent._rbtnzbzs.setChecked(true);
}else {
mostCurrent._rbtnzbfs.setChecked(true);
}}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
_inputmode = (int) Double.parseDouble(_linetext);
if (_inputmode==0) { 
mostCurrent._rbtnang.setChecked(true);
}else {
mostCurrent._rbtnpt.setChecked(true);
}}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edr0.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edrn.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edstartk.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edlen.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddist.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0d.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edk.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0m.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0s.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0x.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0y.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddangd.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddangm.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddangs.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edpx.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edpy.setText(_linetext);}
mostCurrent.textReader.Close();
// Restored values may differ from the current curve, so the next calculation rebuilds and redraws
// it.
_inputchanged = true;
 }
return "";
}
public static String  _mnureadas_click() throws Exception{
InputDialog.FileDialog _fd = new InputDialog.FileDialog();
_fd.setFastScroll(true);
_fd.setFilePath(File.getDirRootExternal());
// Only .txt files are listed, starting at the external storage root.
_fd.setFileFilter(".txt");
_fd.setChosenName("");
// A cancel or an empty name aborts.
if (_fd.Show("选择打开文件名","确定","取消","",mostCurrent.activityBA,(Bitmap) Common.Null)!=Common.DialogResponse.CANCEL && !_fd.getChosenName().equals("")) { 
String _tmpstr = _fd.getChosenName();
// The extension is added to the chosen name when needed, before existence is checked.
_tmpstr = fun._appendextension(mostCurrent.activityBA,_tmpstr,"txt");
// ask again until an existing file is chosen or the dialog is cancelled
while (!File.Exists(_fd.getFilePath(),_tmpstr)) {
// Only a cancel leaves the loop; any other answer checks the newly chosen name again.
int _optiondialog = _fd.Show("文件不存在,请正确选择! ","","重新选择取消","取消",mostCurrent.activityBA,(Bitmap) Common.Null);
if (_optiondialog==Common.DialogResponse.CANCEL) { 
return "";
 }
_tmpstr = fun._appendextension(mostCurrent.activityBA,_fd.getChosenName(),"txt");
 }
// The line order here matches the 18 lines written by _mnusaveas_click, which differs from the
// Road1.dat order.
mostCurrent.textReader.Initialize(File.OpenInput(_fd.getFilePath(),_tmpstr).getObject());
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edstartk.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edx0.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edy0.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edr0.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edrn.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edlen.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0d.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0m.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0s.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0x.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edf0y.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edk.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddist.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddangd.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddangm.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._eddangs.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edpx.setText(_linetext);}
_linetext = mostCurrent.textReader.ReadLine();
if (_linetext!= null) { 
mostCurrent._edpy.setText(_linetext);}
mostCurrent.textReader.Close();
// Loaded values replace the curve inputs, so the next calculation rebuilds the curve.
_inputchanged = true;
 }
return "";
}
public static String  _mnusaveas_click() throws Exception{
InputDialog.FileDialog _fd1 = new InputDialog.FileDialog();
_fd1.setFastScroll(true);
_fd1.setFilePath(File.getDirRootExternal());
_fd1.setFileFilter(".txt");
// Default file name proposed to the user.
_fd1.setChosenName("XX道路K0-K298.455.txt");
if (_fd1.Show("选择保存文件名","确定","取消","",mostCurrent.activityBA,(Bitmap) Common.Null)!=Common.DialogResponse.CANCEL && !_fd1.getChosenName().equals("")) { 
String _pn = _fd1.getChosenName();
// Starts below -1 so that the overwrite question is asked at least once when the file exists. An
// answer of -1 or above ends the loop, and the file is then overwritten.
int _optiondialog = -2;
// an existing file needs confirmation (overwrite) or a new name
while (File.Exists(_fd1.getFilePath(),fun._appendextension(mostCurrent.activityBA,_pn,"txt")) && _optiondialog<-1) {
_optiondialog = _fd1.Show("文件已经存在，确定保存吗? ","确定","取消","重命名",mostCurrent.activityBA,(Bitmap) Common.Null);
if (_optiondialog==Common.DialogResponse.CANCEL) { 
return "";
 }
// Any answer other than cancel takes whatever name is now chosen in the dialog, and the loop
// checks that name again.
_pn = _fd1.getChosenName();
 }
String _tmpstr = fun._appendextension(mostCurrent.activityBA,_pn,"txt");
File.TextWriterWrapper _twtemp = new File.TextWriterWrapper();
// Opened with append set to false, so an existing file is truncated before the 18 lines are
// written.
_twtemp.Initialize(File.OpenOutput(_fd1.getFilePath(),_tmpstr,false).getObject());
_twtemp.WriteLine(mostCurrent._edstartk.getText());
_twtemp.WriteLine(mostCurrent._edx0.getText());
_twtemp.WriteLine(mostCurrent._edy0.getText());
_twtemp.WriteLine(mostCurrent._edr0.getText());
_twtemp.WriteLine(mostCurrent._edrn.getText());
_twtemp.WriteLine(mostCurrent._edlen.getText());
_twtemp.WriteLine(mostCurrent._edf0d.getText());
_twtemp.WriteLine(mostCurrent._edf0m.getText());
_twtemp.WriteLine(mostCurrent._edf0s.getText());
_twtemp.WriteLine(mostCurrent._edf0x.getText());
_twtemp.WriteLine(mostCurrent._edf0y.getText());
_twtemp.WriteLine(mostCurrent._edk.getText());
_twtemp.WriteLine(mostCurrent._eddist.getText());
_twtemp.WriteLine(mostCurrent._eddangd.getText());
_twtemp.WriteLine(mostCurrent._eddangm.getText());
_twtemp.WriteLine(mostCurrent._eddangs.getText());
_twtemp.WriteLine(mostCurrent._edpx.getText());
_twtemp.WriteLine(mostCurrent._edpy.getText());
_twtemp.Close();
 }
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _rbtnang_checkedchange(boolean _checked) throws Exception{
// Unchecking raises an event too; only the newly checked button changes the layout.
if (!_checked) return "";
// Angle mode moves the direction-point panel to three times the saved top and brings the angle
// panel back. For example, a saved top of 40 puts the point panel at 120.
mostCurrent._pnlfxy.setTop((int) (_pnldmstopsaved*3.0F));
mostCurrent._pnldms.setTop((int) _pnldmstopsaved);
_inputmode = 0;
_inputchanged = true;
return "";
}
public static String  _rbtnpt_checkedchange(boolean _checked) throws Exception{
if (!_checked) return "";
// Point mode swaps the two panels, so the point panel takes the angle panel's original place.
mostCurrent._pnlfxy.setTop((int) _pnldmstopsaved);
mostCurrent._pnldms.setTop((int) (_pnldmstopsaved*3.0F));
_inputmode = 1;
_inputchanged = true;
return "";
}
public static String  _rbtnzbfs_checkedchange(boolean _checked) throws Exception{
if (!_checked) return "";
// Reverse mode moves the coordinate panel up to where the chainage panel was and halves its
// height. The calculate button is then placed 5 dip below it, and the chainage panel 2 dip below
// the button.
mostCurrent._pnlxy.setTop((int) _pnlktopsaved);
mostCurrent._pnlxy.setHeight((int) (_pnlxyheightsaved/2.0));
mostCurrent._btncalc.setTop(mostCurrent._pnlxy.getTop()+mostCurrent._pnlxy.getHeight()+Common.DipToCurrent(5));
mostCurrent._pnlk.setTop(mostCurrent._btncalc.getTop()+mostCurrent._btncalc.getHeight()+Common.DipToCurrent(2));
// The calculation mode does not feed _curveelements, so neither mode button sets _inputchanged.
_calcmode = 1;
return "";
}
public static String  _rbtnzbzs_checkedchange(boolean _checked) throws Exception{
if (!_checked) return "";
// Forward mode restores all four saved positions and the panel height recorded in activity_create.
mostCurrent._pnlk.setTop((int) _pnlktopsaved);
mostCurrent._pnlxy.setTop((int) _pnlxytopsaved);
mostCurrent._btncalc.setTop((int) _btncalctopsaved);
mostCurrent._pnlxy.setHeight((int) _pnlxyheightsaved);
_calcmode = 0;
return "";
}
/**
 * Writes 21 lines in the order _mnuloadlastdate_click reads them, so a change on one side needs
 * the same change on the other.
 */
public static String  _savelastdata() throws Exception{
// Road1.dat in internal storage is rewritten on every successful calculation; append false
// discards the previous contents.
mostCurrent.textWriter.Initialize(File.OpenOutput(File.getDirInternal(),"Road1.dat",false).getObject());
mostCurrent.textWriter.WriteLine(mostCurrent._edx0.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edy0.getText());
// The deviation and both modes are stored as numbers rather than field text; the loader parses
// them back to restore the spinner and the radio buttons.
mostCurrent.textWriter.WriteLine(BA.NumberToString(_deviationvalue));
mostCurrent.textWriter.WriteLine(BA.NumberToString(_calcmode));
mostCurrent.textWriter.WriteLine(BA.NumberToString(_inputmode));
mostCurrent.textWriter.WriteLine(mostCurrent._edr0.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edrn.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edstartk.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edlen.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._eddist.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edf0d.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edk.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edf0m.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edf0s.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edf0x.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edf0y.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._eddangd.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._eddangm.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._eddangs.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edpx.getText());
mostCurrent.textWriter.WriteLine(mostCurrent._edpy.getText());
mostCurrent.textWriter.Close();
return "";
}
}
