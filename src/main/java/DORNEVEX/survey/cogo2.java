/*
 * Computes evenly spaced points along a straight line or a circular arc from a start point, lists
 * them in a table, draws them and saves the inputs to a text file. The lifecycle methods create a
 * process-wide BA once and wait for the first layout. They then raise the globals, activity_create
 * and activity_resume events, which reach the underscore methods below. Those static handlers work
 * on mostCurrent and on shared static fields. _btncalc_click fills the table, the point list and
 * the point array, then draws and saves. Navigation buttons and table clicks only re-highlight
 * from that stored state.
 */
package DORNEVEX.survey;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static handlers reach every view through mostCurrent. onPause clears it and onResume and
 * onCreate set it again, so only one instance is meant to be driven at a time.
 */
public class cogo2 extends Activity implements B4AActivity{
	public static cogo2 mostCurrent;
	/**
	 * Set once WaitForLayout sees a nonzero layout width. Each onCreate resets it so polling
	 * starts over for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes. It gates creating processBA and is passed
	 * to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created on the first onCreate only and kept across instances.
	 * Lifecycle events, key events and menu clicks are all raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout, created in afterFirstLayout. It is null before that,
	 * which onResume uses to skip posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read when the options menu is built. It stays null when no item
     * was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the sub lookup. Null means not yet looked up, so the check runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Name of the file in internal storage that holds the saved inputs. _globals sets it to
 * CogoPLDF.dat.
 */
public static String _datafilename = "";
/**
 * Division type chosen in the spinner: 1 divides into a fixed number of parts, 2 steps by a fixed
 * distance.
 */
public static int _dftype = 0;
/**
 * Input mode taken from the mode radio Tags. 1 uses start and end points. 2 uses a start point
 * with a bearing in degrees, minutes and seconds plus a length. 3 uses a start point with a
 * direction point plus a length.
 */
public static int _fxmode = 0;
/**
 * Line type taken from the type radio Tags: 1 builds a straight line and 2 a circular arc. Other
 * values match no case in _btncalc_click or _drawcurve.
 */
public static int _linetype = 0;
/**
 * Row index for the division loop. It starts at 1 because row 0 is the start point.
 */
public static int _ptidx = 0;
/**
 * Length along the line or arc to divide. In fixed-distance mode it may be cut to _ptcnt steps.
 */
public static double _curvelen = 0;
/**
 * _step is the spacing between division points, and _k is the running distance of the next one
 * from the start.
 */
public static double _step = 0;
public static double _k = 0;
public static double _r = 0;
/**
 * Number of parts. In fixed-distance mode it is the length divided by the step, so it can be
 * fractional.
 */
public static double _dfnum = 0;
/**
 * Capacity of the division and sampling array, set to 100 by _globals. _ptarray holds _ptcnt+1
 * points.
 */
public static int _ptcnt = 0;
/**
 * Bearing in degrees at the start point. _ang holds half the central angle, in degrees, for
 * two-point arcs.
 */
public static double _a = 0;
public static double _ang = 0;
public Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public cdraw _drawer = null;
public nbt.survey.CurveElements _curveelements = null;
public nbt.survey.CurvePT _curvept = null;
public nbt.survey.CurveKOffset _curvekoffset = null;
public table _tablept = null;
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbsx = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edclen = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edcr2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _eddfnum = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edf0d = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edf0m = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edf0s = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edf0x = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edf0y = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt1x = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt1y = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt2x = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt2y = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldraw = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltable = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spdftype = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnext = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldms = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfxang = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfxy = null;
/**
 * _pt1 is the start point. _pt3 is the end point, replaced by the computed end. _pt2 is where the
 * arc guide line ends.
 */
public nbt.survey.Point _pt1 = null;
public nbt.survey.Point _pt2 = null;
public nbt.survey.Point _pt3 = null;
public nbt.survey.Point _pt0 = null;
public nbt.survey.Point _pt4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdf = null;
/**
 * Division points in order, without the start and end points. Table row n, for n from 1 to the
 * list size, shows item n-1.
 */
public anywheresoftware.b4a.objects.collections.List _listpts = null;
/**
 * Slot 0 holds the start, slot _ptcnt the end, and the rest hold division points or copies of the
 * start. The array is used to fit the drawing viewport. For arcs, _drawcurve then overwrites slots
 * 1 to _ptcnt with arc samples.
 */
public nbt.survey.Point[] _ptarray = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcrlen = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtnpt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbclen = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtxy = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbtnang = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbltype1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbltype2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbltype3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkclfx = null;
public main _main = null;
public calcarea _calcarea = null;
public zbzfs _zbzfs = null;
public ngc _ngc = null;
public fundraw _fundraw = null;
public cogo _cogo = null;
public road1 _road1 = null;
public gc_bp _gc_bp = null;
public road1bp _road1bp = null;
public cogoarea _cogoarea = null;
public fun _fun = null;
public zbhs _zbhs = null;
public config _config = null;
public gc_jindi _gc_jindi = null;

/**
 * Finds the main class in the app package by reflection and calls its initializeProcessGlobals.
 * Any failure, including a missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return cogo2.class;
	}
	 /**
	  * Runs only when activity_keypress exists. On API 18 and later, Back is posted to the handler
	  * and reported as handled at once; other keys are raised directly. A false result lets Back
	  * finish the activity and passes other keys to the platform.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
			// A handler that returns nothing (null) counts as consuming the key, the same as true.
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
    /**
     * Raises activity_keyup when that sub exists. A null or true result consumes the key;
     * otherwise the platform default runs.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Stores the new intent so later getIntent calls return it instead of the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // onPause can come before afterFirstLayout has built the wrapper. In that case no pause
        // event is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
	    BA.LogInfo("** Activity (cogo2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
	    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
	    processBA.setActivityPaused(true);
	    // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs return early. An
	    // instance that is not finishing is remembered so a new onCreate can finish it.
	    mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns.
        	// ResumeMessage drops it if another instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            // Compares identities, so a message queued by an older instance does nothing.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cogo2) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The first creation builds processBA, loads the sub table and records the display density
		// for layout scaling. Later creations instead finish any earlier instance that is still
		// alive.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "DORNEVEX.survey", "DORNEVEX.survey.cogo2");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cogo2).");
				p.finish();
			}
		}
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        mostCurrent = this;
        // Drops the previous instance's activity BA until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Events are raised only once the layout has a real size, so WaitForLayout polls every 5
        // ms.
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout) {
				return;
            }
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the same runnable is
			// posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writes the measured size into the layout params so later layout passes keep it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance reached after a newer onCreate does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "DORNEVEX.survey", "DORNEVEX.survey.cogo2");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layouts load their views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.cogo2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals. Those create the wrappers, the point
        // array and the mode defaults that _activity_create and every handler use.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cogo2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after the create event, so resume is raised only for the instance that is
		// still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cogo2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu, which exists from API 11, is called by reflection so items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Without any items, returning false keeps the menu from being shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) 
				mi.setIcon(bmi.drawable);
            // setShowAsAction is found by reflection and applied only to items flagged for the
            // action bar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each click raises the item's event name, lowercased with BA.cul, plus _click, with
			// the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    @Override
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}   
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Loads the scroll view layout, sizes it to the activity and loads the form into its inner
	 * panel. The panel height is set to the bottom of pnlNext plus 5% of the activity width, so
	 * the scroll reaches the last controls. For example, pnlNext ending at 900 px on a 600 px wide
	 * screen gives 930 px.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Sview",mostCurrent.activityBA);
mostCurrent._sview1.setHeight(mostCurrent._activity.getHeight());
mostCurrent._sview1.setWidth(mostCurrent._activity.getWidth());
mostCurrent._contentpanel = mostCurrent._sview1.getPanel();
mostCurrent._listpts.Initialize();
// Only the tool "PLDF" loads the content layout. Any other value leaves the content panel empty.
switch (BA.switchObjectToInt(main._cogotool,"PLDF")) {
case 0: {
mostCurrent._activity.setTitle("线上等分点");
mostCurrent._contentpanel.LoadLayout("CogoPLDF",mostCurrent.activityBA);
 break; }
}
;
mostCurrent._contentpanel.setHeight((int) (mostCurrent._pnlnext.getTop()+mostCurrent._pnlnext.getHeight()+(mostCurrent._activity.getWidth())*0.05));
fundraw._setpanelbackgroundimage(mostCurrent.activityBA,mostCurrent._contentpanel,main._wallimagename);
// The table gets three headers and three widths. The last column takes the table width minus the
// 160 dip of the first two and 1 dip more; a 320 dip table leaves 159 dip.
mostCurrent._tablept._initialize(mostCurrent.activityBA,getObject(),mostCurrent._sview1,mostCurrent._pnltable,"TablePT",(int) (3),(int) (1),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tablept.textSize = 16f;
mostCurrent._tablept.setHeaders(new String[]{"点号","X坐标","Y坐标"});
mostCurrent._tablept.setColumnWidths(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),mostCurrent._pnltable.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._pnldraw,(int) (2),anywheresoftware.b4a.keywords.Common.True);
fundraw._applytextcolorstopanel(mostCurrent.activityBA,mostCurrent._contentpanel,main._captioncolors[main._captioncolorindex],anywheresoftware.b4a.keywords.Common.Colors.White);
// Spinner entries are added in the order whose zero-based position plus one gives _dftype.
_initspinner();
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Moves the selection one row down unless the last row is already selected, then highlights that
 * point.
 */
public static String _bthdown_click() throws Exception{
int _e = 0;
// The selected row's index.
_e = mostCurrent._tablept._selectedrow;
if (mostCurrent._tablept.getRowCount()>0 && _e<(mostCurrent._tablept.getRowCount()-1)) {
mostCurrent._tablept.selectRow((int) (_e+1),anywheresoftware.b4a.keywords.Common.True);
_e = (int) (_e+1);
_showpoint(_e);
 };
return "";
}
/**
 * Selects the last row and highlights it. After a calculation this is the end point row.
 */
public static String _btnbottom_click() throws Exception{
int _e = 0;
_e = mostCurrent._tablept.getRowCount();
if (mostCurrent._tablept.getRowCount()>0) {
mostCurrent._tablept.selectRow((int) (_e-1),anywheresoftware.b4a.keywords.Common.True);
_e = (int) (_e-1);
_showpoint(_e);
 };
return "";
}
/**
 * Parses each field the chosen modes need with Double.parseDouble. An empty or non-numeric field
 * therefore throws before the table is rebuilt, drawn or saved. The table ends up with the start
 * row, the division rows and the end row.
 */
public static String _btncalc_click() throws Exception{
mostCurrent._listpts.Clear();
mostCurrent._pt1.x = Double.parseDouble(mostCurrent._edpt1x.getText());
mostCurrent._pt1.y = Double.parseDouble(mostCurrent._edpt1y.getText());
mostCurrent._pt3.x = Double.parseDouble(mostCurrent._edf0x.getText());
mostCurrent._pt3.y = Double.parseDouble(mostCurrent._edf0y.getText());
// _pt2 keeps the entered second point even after _pt3 is replaced by the computed end. In
// direction mode this is where the arc guide line ends.
mostCurrent._pt2.x = mostCurrent._pt3.x;
mostCurrent._pt2.y = mostCurrent._pt3.y;
_dfnum = Double.parseDouble(mostCurrent._eddfnum.getText());
// Every distance along the line is measured from _pt1, which sits at distance 0.
mostCurrent._curveelements.Pt0.x = mostCurrent._pt1.x;
mostCurrent._curveelements.Pt0.y = mostCurrent._pt1.y;
mostCurrent._curveelements.StartK = 0;
switch (BA.switchObjectToInt(_linetype,(int) (1),(int) (2))) {
case 0: {
 // a straight line is treated as a curve with a huge radius
mostCurrent._curveelements.R0 = 1E45;
mostCurrent._curveelements.RN = 1E45;
mostCurrent._curveelements.Deviation = 0;
switch (BA.switchObjectToInt(_fxmode,(int) (1),(int) (2),(int) (3))) {
case 0: {
// With two points, the length is the 3D distance between them and the bearing points from start to
// end.
_curvelen = mostCurrent._pt1.distance3D(mostCurrent._pt3);
mostCurrent._curveelements.len = _curvelen;
mostCurrent._curveelements.F0angDrs = mostCurrent._pt1.GetAngle(mostCurrent._pt3);
 break; }
case 1: {
_curvelen = Double.parseDouble(mostCurrent._edclen.getText());
_a = fun._dmstodegrees(mostCurrent.activityBA,(float) (Double.parseDouble(mostCurrent._edf0d.getText())),(float) (Double.parseDouble(mostCurrent._edf0m.getText())),(float) (Double.parseDouble(mostCurrent._edf0s.getText())));
// In angle mode, the end is placed the entered length along the entered bearing.
mostCurrent._pt3 = mostCurrent._pt1.polar(_curvelen,_a);
mostCurrent._curveelements.len = _curvelen;
mostCurrent._curveelements.F0angDrs = _a;
 break; }
case 2: {
_curvelen = Double.parseDouble(mostCurrent._edclen.getText());
// In direction mode, the entered second point only sets the bearing. For example, points 0,0 and
// 10,0 with length 250 put the end 250 along that bearing.
_a = mostCurrent._pt1.GetAngle(mostCurrent._pt3);
mostCurrent._pt3 = mostCurrent._pt1.polar(_curvelen,_a);
mostCurrent._curveelements.len = _curvelen;
mostCurrent._curveelements.F0angDrs = _a;
 break; }
}
;
// The end is recomputed from the curve elements at the full length, the same way the division
// points are generated.
mostCurrent._curvept = mostCurrent._curveelements.GaussLegendre5XY(_curvelen,90.0,0.0);
mostCurrent._pt3 = mostCurrent._curvept.PT;
 break; }
case 1: {
// R0 and RN take the absolute radius, so bending direction is carried only by Deviation, which is
// computed from the raw text of the same field.
mostCurrent._curveelements.R0 = anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(mostCurrent._edcr.getText()));
mostCurrent._curveelements.RN = anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(mostCurrent._edcr.getText()));
mostCurrent._curveelements.Deviation = fun._sgn(mostCurrent.activityBA,mostCurrent._edcr.getText());
// Two points hide the length field (layoutformode): the arc length then comes from the chord below.
if (_fxmode!=1) _curvelen = Double.parseDouble(mostCurrent._edclen.getText());
mostCurrent._curveelements.len = _curvelen;
switch (BA.switchObjectToInt(_fxmode,(int) (1),(int) (2),(int) (3))) {
case 0: {
_a = mostCurrent._pt1.GetAngle(mostCurrent._pt3);
_r = Double.parseDouble(mostCurrent._edcr.getText());
// Half the chord over the radius gives the sine of half the central angle. With a chord of 100 and
// a radius of 100 this is 0.5, so _ang is 30 degrees.
_ang = anywheresoftware.b4a.keywords.Common.ASinD((mostCurrent._pt1.distance3D(mostCurrent._pt3)/(double)2/_r));
// Short arc: the start tangent turns from the chord by _ang. The length is 2 × 30 × 100 × π / 180
// ≈ 104.72 for the numbers above.
if (mostCurrent._chkclfx.getChecked()==anywheresoftware.b4a.keywords.Common.False) {
_a = _a-_ang;
_curvelen = anywheresoftware.b4a.keywords.Common.Abs(_ang*2*_r*Math.PI/180);
 }else {
_a = _a-_ang+180;
if (_a>360) {
_a = _a-360;
 }else if(_a<0) {
_a = _a+360;
 };
 // the long arc is the full circle minus the short arc
_curvelen = anywheresoftware.b4a.keywords.Common.Abs(Math.PI*2*_r)-(anywheresoftware.b4a.keywords.Common.Abs(_ang*2*_r*Math.PI/180));
mostCurrent._curveelements.Deviation = -mostCurrent._curveelements.Deviation;
 };
mostCurrent._curveelements.len = _curvelen;
mostCurrent._curveelements.F0angDrs = _a;
 break; }
case 1: {
_a = fun._dmstodegrees(mostCurrent.activityBA,(float) (Double.parseDouble(mostCurrent._edf0d.getText())),(float) (Double.parseDouble(mostCurrent._edf0m.getText())),(float) (Double.parseDouble(mostCurrent._edf0s.getText())));
// In angle mode, _pt2 becomes the point one arc length away along the start tangent, used as the
// end of the guide line.
mostCurrent._curveelements.F0angDrs = _a;
mostCurrent._pt2 = mostCurrent._pt1.polar(_curvelen,_a);
 break; }
case 2: {
// In direction mode, only the bearing toward the entered point is used. The arc length came from
// the length field above.
mostCurrent._curveelements.F0angDrs = mostCurrent._pt1.GetAngle(mostCurrent._pt3);
 break; }
}
;
mostCurrent._curvept = mostCurrent._curveelements.GaussLegendre5XY(_curvelen,90.0,0.0);
mostCurrent._pt3 = mostCurrent._curvept.PT;
 break; }
}
;
_ptidx = 1;
mostCurrent._tablept.Clear();
// Coordinates are rounded to main._decimalplaces only for display; the points keep full precision.
mostCurrent._tablept.addRow(new String[]{"起点",anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._pt1.x,main._decimalplaces)),anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._pt1.y,main._decimalplaces))});
if (_dftype==1) {
// The count is capped at _ptcnt, which also keeps writes inside _ptarray. For example, 150 becomes
// 100 and the field is rewritten.
if (_dfnum>_ptcnt) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("云雀提示：定点等分数不能大于100！",anywheresoftware.b4a.keywords.Common.False);
_dfnum = _ptcnt;
mostCurrent._eddfnum.setText(BA.NumberToString(_ptcnt));
 };
// A length of 100 in 4 parts gives a step of 25. The loop then adds points at 25, 50 and 75 as
// rows 1 to 3, before the end row.
_step = _curvelen/_dfnum;
_k = _step;
mostCurrent._ptarray[(int) (0)] = mostCurrent._pt1;
// Slots the loop does not reach keep the start point, so the viewport fitted to the array spans
// only the start, end and division points.
mostCurrent._ptarray[_ptcnt] = mostCurrent._pt3;
for (int _i = 1; _i <= _ptcnt-1; _i++) {
mostCurrent._ptarray[_i] = mostCurrent._pt1;
}
// Points are made while the row index stays below the count, so the end point never appears as a
// division row: a running distance can round below the length on the last step (250 m in 6 parts).
while (_ptidx<_dfnum) {
mostCurrent._curvept = mostCurrent._curveelements.GaussLegendre5XY(_k,90.0,0.0);
mostCurrent._listpts.Add((Object)(mostCurrent._curvept.PT));
mostCurrent._ptarray[_ptidx] = mostCurrent._curvept.PT;
mostCurrent._tablept.addRow(new String[]{anywheresoftware.b4a.BA.NumberToString(_ptidx),anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._curvept.PT.x,main._decimalplaces)),anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._curvept.PT.y,main._decimalplaces))});
_k = _k+_step;
_ptidx = (int) (_ptidx+1);
 }
;
 }else {
// Here the field holds a step length. A length of 100 with step 30 gives 3.33 parts, and the loop
// stops after points at 30, 60 and 90 because 4 is not below 3.33.
_step = Double.parseDouble(mostCurrent._eddfnum.getText());
_dfnum = _curvelen/_step;
// With too many steps, the count is capped at _ptcnt and the length is cut to _ptcnt steps. The
// points stop there, while the end row still shows _pt3.
if (_dfnum>_ptcnt) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("云雀提示：定距等分过小，分段数超过100！",anywheresoftware.b4a.keywords.Common.False);
_dfnum = _ptcnt;
_curvelen = _dfnum*_step;
 };
_k = _step;
mostCurrent._ptarray[(int) (0)] = mostCurrent._pt1;
mostCurrent._ptarray[_ptcnt] = mostCurrent._pt3;
for (int _i = 1; _i <= _ptcnt-1; _i++) {
mostCurrent._ptarray[_i] = mostCurrent._pt1;
}
while (_ptidx<_dfnum && _k<_curvelen) {
mostCurrent._curvept = mostCurrent._curveelements.GaussLegendre5XY(_k,90.0,0.0);
mostCurrent._listpts.Add((Object)(mostCurrent._curvept.PT));
mostCurrent._ptarray[_ptidx] = mostCurrent._curvept.PT;
mostCurrent._tablept.addRow(new String[]{anywheresoftware.b4a.BA.NumberToString(_ptidx),anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._curvept.PT.x,main._decimalplaces)),anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._curvept.PT.y,main._decimalplaces))});
_k = _k+_step;
_ptidx = (int) (_ptidx+1);
 }
;
 };
// The end row is added last. _showpoint relies on this to map the last row to _pt3.
mostCurrent._tablept.addRow(new String[]{"终点",anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._pt3.x,main._decimalplaces)),anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._pt3.y,main._decimalplaces))});
// The inputs are saved only after a calculation has passed every parse.
_drawcurve();
_writefile();
return "";
}
/**
 * Reloads the saved inputs into the form without recalculating.
 */
public static String _btnreload_click() throws Exception{
_readfile();
return "";
}
/**
 * Row 0 is always the start point row.
 */
public static String _btntop_click() throws Exception{
if (mostCurrent._tablept.getRowCount()>0) {
mostCurrent._tablept.selectRow((int) (0),anywheresoftware.b4a.keywords.Common.True);
_showpoint((int) (0));
 };
return "";
}
/**
 * Moves the selection up one row unless the first row is already selected.
 */
public static String _btnup_click() throws Exception{
int _e = 0;
_e = mostCurrent._tablept._selectedrow;
if (mostCurrent._tablept.getRowCount()>0 && _e>0) {
mostCurrent._tablept.selectRow((int) (_e-1),anywheresoftware.b4a.keywords.Common.True);
_e = (int) (_e-1);
_showpoint(_e);
 };
return "";
}
/**
 * Only shows a warning. The long-arc choice itself is read by _btncalc_click.
 */
public static String _chkclfx_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("云雀提示：短边控制长边，精度无法保证！",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Reads lines in exactly the order _writefile writes them. Each missing line leaves its field as
 * it was, and a missing file changes nothing.
 */
public static String _readfile() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datafilename)) {
mostCurrent._reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datafilename).getObject()));
String _s;
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edpt1x.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edpt1y.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edf0x.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edf0y.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._eddfnum.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edf0d.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edf0m.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edf0s.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edcr.setText(_s);
_s = mostCurrent._reader.ReadLine();
if (_s != null) mostCurrent._edclen.setText(_s);
_s = mostCurrent._reader.ReadLine();
// Numbers are parsed as doubles and truncated, so "1" and "1.0" both give 1. A non-numeric line
// throws.
if (_s != null) _linetype = (int)(Double.parseDouble(_s));
_s = mostCurrent._reader.ReadLine();
if (_s != null) _fxmode = (int)(Double.parseDouble(_s));
_s = mostCurrent._reader.ReadLine();
if (_s != null) _dftype = (int)(Double.parseDouble(_s));
_s = mostCurrent._reader.ReadLine();
// The checkbox line is the text _writefile produced from the checked state.
if (_s != null) mostCurrent._chkclfx.setChecked(BA.ObjectToBoolean(_s));
mostCurrent._reader.Close();
// Radio buttons follow the restored values. A line type other than 1 or 2 checks the third type
// button. A mode other than 1 or 2 checks the point button.
if (_linetype==1) {
mostCurrent._rbltype1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(_linetype==2) {
mostCurrent._rbltype2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rbltype3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (_fxmode==1) {
mostCurrent._rbtxy.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(_fxmode==2) {
mostCurrent._rbtnang.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rbtnpt.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
// _dftype 1 or 2 maps back to spinner index 0 or 1.
mostCurrent._spdftype.setSelectedIndex((int) (_dftype-1));
if (_dftype==1) {
mostCurrent._lbdf.setText("等分(最大"+anywheresoftware.b4a.BA.NumberToString(_ptcnt)+")");
 }else {
mostCurrent._lbdf.setText("m");
 };
 };
return "";
}
/**
 * Overwrites the data file (append false) with fourteen lines. These are ten field texts, then the
 * line type, mode and division type, then the checkbox state.
 */
public static String _writefile() throws Exception{
mostCurrent._writer.Initialize((java.io.OutputStream)((anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datafilename,anywheresoftware.b4a.keywords.Common.False)).getObject()));
mostCurrent._writer.WriteLine(mostCurrent._edpt1x.getText());
mostCurrent._writer.WriteLine(mostCurrent._edpt1y.getText());
mostCurrent._writer.WriteLine(mostCurrent._edf0x.getText());
mostCurrent._writer.WriteLine(mostCurrent._edf0y.getText());
mostCurrent._writer.WriteLine(mostCurrent._eddfnum.getText());
mostCurrent._writer.WriteLine(mostCurrent._edf0d.getText());
mostCurrent._writer.WriteLine(mostCurrent._edf0m.getText());
mostCurrent._writer.WriteLine(mostCurrent._edf0s.getText());
mostCurrent._writer.WriteLine(mostCurrent._edcr.getText());
mostCurrent._writer.WriteLine(mostCurrent._edclen.getText());
mostCurrent._writer.WriteLine(BA.NumberToString(_linetype));
mostCurrent._writer.WriteLine(BA.NumberToString(_fxmode));
mostCurrent._writer.WriteLine(BA.NumberToString(_dftype));
mostCurrent._writer.WriteLine(BA.ObjectToString(mostCurrent._chkclfx.getChecked()));
mostCurrent._writer.Close();
return "";
}
/**
 * Redraws the start, end and every division marker in their normal colors over the current
 * drawing, then paints the selected one red. This covers the previous highlight without clearing
 * the curve.
 */
public static String _showpoint(int _idx) throws Exception{
nbt.survey.Point _p = null;
int _ii = 0;
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt1,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1));
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt3,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1));
for (_ii = 0; _ii <= mostCurrent._listpts.getSize()-1; _ii++) {
_p = (nbt.survey.Point)(mostCurrent._listpts.Get(_ii));
mostCurrent._drawer._drawmarker((int) (0),_p,main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,(int) (0));
}
 // highlight the selected row: start point, end point or a division point
if (_idx==0) {
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt1,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (1));
 }else if(_idx==(mostCurrent._tablept.getRowCount()-1)) {
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt3,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (1));
 }else {
// Row n between the first and last rows maps to list item n-1, so row 3 is the third division
// point.
mostCurrent._drawer._drawmarker((int) (0),(nbt.survey.Point)(mostCurrent._listpts.Get((int) (_idx-1))),main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (0));
 };
mostCurrent._pnldraw.Invalidate();
return "";
}
/**
 * Clears layer 0 and fits the viewport to _ptarray before drawing. The view is therefore sized
 * from the start, end and division points, not from the arc samples.
 */
public static String _drawcurve() throws Exception{
int _i = 0;
double _s = 0;
double _k = 0;
mostCurrent._drawer._cleardrawing((int) (0));
switch (BA.switchObjectToInt(_linetype,(int) (1),(int) (2))) {
case 0: {
mostCurrent._drawer._setpanelviewportbypoints(mostCurrent._ptarray);
mostCurrent._drawer._drawline((int) (0),mostCurrent._pt1,mostCurrent._pt3,anywheresoftware.b4a.keywords.Common.Colors.Green,main._linewidth);
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt1,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1));
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt3,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1));
for (_i = 0; _i <= mostCurrent._listpts.getSize()-1; _i++) {
mostCurrent._drawer._drawmarker((int) (0),(nbt.survey.Point)(mostCurrent._listpts.Get(_i)),main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,(int) (0));
}
 break; }
case 1: {
mostCurrent._drawer._setpanelviewportbypoints(mostCurrent._ptarray);
if (_fxmode==1) {
// With two points, the magenta guide line is the chord to the end. Otherwise it goes to _pt2,
// which is the tangent point or the entered direction point. It is drawn with main._padding as its
// width.
mostCurrent._drawer._drawline((int) (0),mostCurrent._pt1,mostCurrent._pt3,anywheresoftware.b4a.keywords.Common.Colors.Magenta,main._padding);
 }else {
mostCurrent._drawer._drawline((int) (0),mostCurrent._pt1,mostCurrent._pt2,anywheresoftware.b4a.keywords.Common.Colors.Magenta,main._padding);
 };
 // sample the arc at _ptcnt even steps and draw it as a polyline
_s = mostCurrent._curveelements.len/_ptcnt;
_k = mostCurrent._curveelements.StartK;
for (_i = 1; _i <= _ptcnt; _i++) {
_k = _k+_s;
mostCurrent._curvept = mostCurrent._curveelements.GaussLegendre5XY(_k,90.0,0.0);
mostCurrent._ptarray[_i] = mostCurrent._curvept.PT;
}
// The polyline starts at slot 0, which still holds _pt1.
mostCurrent._pt4 = mostCurrent._ptarray[(int) (0)];
for (_i = 1; _i <= _ptcnt; _i++) {
mostCurrent._drawer._drawline((int) (0),mostCurrent._pt4,mostCurrent._ptarray[_i],anywheresoftware.b4a.keywords.Common.Colors.Green,main._linewidth);
mostCurrent._pt4 = mostCurrent._ptarray[_i];
}
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt1,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1));
mostCurrent._drawer._drawmarker((int) (0),mostCurrent._pt3,main._markersize,anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1));
for (_i = 0; _i <= mostCurrent._listpts.getSize()-1; _i++) {
mostCurrent._drawer._drawmarker((int) (0),(nbt.survey.Point)(mostCurrent._listpts.Get(_i)),main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,(int) (0));
}
 break; }
}
;
mostCurrent._pnldraw.Invalidate();
return "";
}
/**
 * Runs on each creation through the globals event, before activity_create. It builds fresh
 * wrappers and names the data file. It sets line type, mode and division type to 1 and allocates
 * _ptarray with 101 new points.
 */
public static String _globals() throws Exception{
mostCurrent._sview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._drawer = new cdraw();
mostCurrent._curveelements = new nbt.survey.CurveElements();
mostCurrent._curvept = new nbt.survey.CurvePT();
mostCurrent._curvekoffset = new nbt.survey.CurveKOffset();
mostCurrent._tablept = new table();
_datafilename = "";
_datafilename = "CogoPLDF.dat";
mostCurrent._reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
mostCurrent._lbbsx = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edclen = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edcr = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edcr2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._eddfnum = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edf0d = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edf0m = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edf0s = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edf0x = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edf0y = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt1x = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt1y = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt2x = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt2y = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnldraw = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltable = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._spdftype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._pnlnext = new anywheresoftware.b4a.objects.PanelWrapper();
_dftype = 0;
_fxmode = 0;
_linetype = 0;
_ptidx = 0;
_linetype = 1;
_dftype = 1;
_fxmode = 1;
mostCurrent._pnldms = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlfxang = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlfxy = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pt1 = new nbt.survey.Point();
mostCurrent._pt2 = new nbt.survey.Point();
mostCurrent._pt3 = new nbt.survey.Point();
mostCurrent._pt0 = new nbt.survey.Point();
mostCurrent._pt4 = new nbt.survey.Point();
mostCurrent._lbdf = new anywheresoftware.b4a.objects.LabelWrapper();
_curvelen = 0;
_step = 0;
_k = 0;
_r = 0;
_dfnum = 0;
mostCurrent._listpts = new anywheresoftware.b4a.objects.collections.List();
_ptcnt = 0;
_ptcnt = (int) (100);
mostCurrent._ptarray = new nbt.survey.Point[(int) (_ptcnt+1)];
for (int _i = 0; _i < mostCurrent._ptarray.length; _i++) {
mostCurrent._ptarray[_i] = new nbt.survey.Point();
}
mostCurrent._pnlcrlen = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rbtnpt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lbcr = new anywheresoftware.b4a.objects.LabelWrapper();
_a = 0;
_ang = 0;
mostCurrent._lbclen = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rbtxy = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbtnang = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbltype1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbltype2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbltype3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._chkclfx = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
public static String _rbfx_checkedchange(boolean _b) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _r = null;
_r = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_r.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The mode number comes from the checked button's Tag, so every button wired to this event needs a
// numeric Tag; the button that was unchecked changes nothing.
if (!_b) return "";
_fxmode = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_r.getTag()));
_layoutformode();
return "";
}
public static String _rbltype_checkedchange(boolean _b) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _r = null;
_r = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_r.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The line type comes from the checked sender's Tag under the same numeric-Tag rule.
if (!_b) return "";
_linetype = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_r.getTag()));
_layoutformode();
return "";
}
/**
 * The field, its label and its enabled state switch together, so a hidden field cannot be edited.
 */
public static String _setlenvisible(boolean _visible) throws Exception{
mostCurrent._edclen.setEnabled(_visible);
mostCurrent._edclen.setVisible(_visible);
mostCurrent._lbclen.setVisible(_visible);
return "";
}
public static String _setchkvisible(boolean _visible) throws Exception{
mostCurrent._chkclfx.setVisible(_visible);
mostCurrent._chkclfx.setEnabled(_visible);
return "";
}
public static String _setcrvisible(boolean _visible) throws Exception{
mostCurrent._edcr.setEnabled(_visible);
mostCurrent._edcr.setVisible(_visible);
mostCurrent._lbcr.setVisible(_visible);
return "";
}
/**
 * Hides the whole radius-and-length panel. The inner setters only matter while it is shown.
 */
public static String _setcrlenvisible(boolean _visible) throws Exception{
mostCurrent._pnlcrlen.setEnabled(_visible);
mostCurrent._pnlcrlen.setVisible(_visible);
return "";
}
/**
 * Orders the point and angle panels under the mode radio and shows only the inputs _btncalc_click
 * reads. Two-point mode hides the length, while angle and direction modes show it. Arcs show the
 * radius, and only two-point arcs show the long-arc checkbox.
 */
public static String _layoutformode() throws Exception{
switch (BA.switchObjectToInt(_fxmode,(int) (1),(int) (2),(int) (3))) {
case 0: {
// In two-point mode the coordinates panel goes first, with the angle panel below it.
mostCurrent._pnlfxy.setTop(mostCurrent._rbtnpt.getTop()+mostCurrent._rbtnpt.getHeight());
mostCurrent._pnldms.setTop(mostCurrent._pnlfxy.getTop()+mostCurrent._pnlfxy.getHeight());
if (_linetype==1) {
_setcrlenvisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_setcrlenvisible(anywheresoftware.b4a.keywords.Common.True);
_setcrvisible(anywheresoftware.b4a.keywords.Common.True);
_setlenvisible(anywheresoftware.b4a.keywords.Common.False);
_setchkvisible(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 1: {
// In angle mode the angle panel goes first, with the coordinates panel below it.
mostCurrent._pnldms.setTop(mostCurrent._rbtnpt.getTop()+mostCurrent._rbtnpt.getHeight());
mostCurrent._pnlfxy.setTop(mostCurrent._pnldms.getTop()+mostCurrent._pnldms.getHeight());
_setcrlenvisible(anywheresoftware.b4a.keywords.Common.True);
_setchkvisible(anywheresoftware.b4a.keywords.Common.False);
if (_linetype==1) {
_setcrvisible(anywheresoftware.b4a.keywords.Common.False);
_setlenvisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_setcrvisible(anywheresoftware.b4a.keywords.Common.True);
_setlenvisible(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 2: {
mostCurrent._pnlfxy.setTop(mostCurrent._rbtnpt.getTop()+mostCurrent._rbtnpt.getHeight());
mostCurrent._pnldms.setTop(mostCurrent._pnlfxy.getTop()+mostCurrent._pnlfxy.getHeight());
_setcrlenvisible(anywheresoftware.b4a.keywords.Common.True);
_setchkvisible(anywheresoftware.b4a.keywords.Common.False);
if (_linetype==1) {
_setcrvisible(anywheresoftware.b4a.keywords.Common.False);
_setlenvisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_setcrvisible(anywheresoftware.b4a.keywords.Common.True);
_setlenvisible(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
return "";
}
public static String _initspinner() throws Exception{
mostCurrent._spdftype.Add("定点等分");
mostCurrent._spdftype.Add("定距等分");
return "";
}
/**
 * Spinner position 0 or 1 becomes _dftype 1 or 2. The label shows the count limit for counts and
 * metres for distances.
 */
public static String _spdftype_itemclick(int _position,Object _value) throws Exception{
_dftype = (int) (_position+1);
if (_position==0) {
mostCurrent._lbdf.setText("等分(最大"+anywheresoftware.b4a.BA.NumberToString(_ptcnt)+")");
 }else {
mostCurrent._lbdf.setText("m");
 };
return "";
}
/**
 * Table row numbers match _showpoint's index scheme directly.
 */
public static String _tablept_cellclick(int _column,int _row) throws Exception{
_showpoint(_row);
return "";
}
}
