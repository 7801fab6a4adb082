/*
 * Runs the Android screen for two basic survey coordinate calculations, on top of the B4A
 * runtime's BA event bridge. The forward calculation goes from a start point, a distance and a
 * direction to a new point. The inverse calculation goes from two points back to a distance and an
 * azimuth. The lifecycle methods build the BA objects, wait for the first real layout, and then
 * raise named events such as globals, activity_create and the click handlers, which are dispatched
 * by name to the underscore-prefixed static methods. Those handlers share state through static
 * fields and through mostCurrent, the live instance that holds the widgets. Each calculation reads
 * text fields, writes the results, redraws the drawing panel through _drawer and saves the inputs
 * to a small internal file, which the reload buttons read back.
 */
package DORNEVEX.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The lifecycle code keeps track of the instance in two static slots: mostCurrent holds the
 * running instance between create or resume and pause, and previousOne holds one that paused
 * without finishing, so that the next onCreate can finish it.
 */
public class zbzfs extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared to null in onPause. Every static event handler
	 * reaches its widgets through this field, so a handler that ran while it was null would throw
	 * NullPointerException.
	 */
	public static zbzfs mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a nonzero width. Once it is true, any later
	 * polling run returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it survives from one instance to the next. It decides whether onCreate builds
	 * processBA, it is passed to activity_create as the first-time flag, and it is cleared once
	 * that first create has run.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built only when isFirst is true. Every event in this class, including the
	 * menu, key and resume events, is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this activity and its layout, created in afterFirstLayout. It is
     * null until then, and onResume uses that to tell a first start from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it. It is cleared in onDestroy, and being weak it does not keep the old activity
     * alive by itself.
     */
    public static WeakReference<Activity> previousOne;
    public anywheresoftware.b4a.keywords.Common __c = null;
public static String _sourcetext = "";
public static String _datafilename = "";
/**
 * Inputs and results of both tools are kept in static fields so that they survive between handler
 * calls. Ten of them are written to the settings file and read back in one fixed order.
 */
public static double _fsx1 = 0;
public static double _fsy1 = 0;
public static double _basex = 0;
public static double _basey = 0;
public static double _azimuth = 0;
public static double _angledeg = 0;
public static double _distance = 0;
public static double _anglesum = 0;
/**
 * Fractional scratch used while an angle is split: first the minutes with their fraction, then the
 * seconds.
 */
public static double _remaindertemp = 0;
public static double _fsx2 = 0;
public static double _fsy2 = 0;
/**
 * True when the last forward calculation used the direct azimuth inputs (set1). It is saved as the
 * tenth line of the file, and reload uses it to pick which radio button to check.
 */
public static boolean _useset1 = false;
/**
 * Integer scratch reused for the degree part and then the minute part of each angle being split
 * for display.
 */
public static int _degrees = 0;
public static double _deltax = 0;
public static double _deltay = 0;
public static double _aux = 0;
public static double _ptx = 0;
public static double _pty = 0;
public static double _bearing = 0;
public static double _dira = 0;
public static double _dirb = 0;
public static double _dirc = 0;
public static double _dird = 0;
/**
 * Three points as x,y pairs: they set the drawing extent, and the second is the reference line's end.
 */
public static double[] _linepoints = null;
/**
 * Two-element point [x, y], allocated in _globals, that is passed to the drawer as a line start, a
 * marker position or a label position.
 */
public static double[] _fromxy = null;
/**
 * Second two-element point. Within one drawing it holds first one endpoint and then another, so
 * each assignment must come before the draw call that uses it.
 */
public static double[] _toxy = null;
/**
 * Layout names for the forward tool (_ui_zs) and the inverse tool (_ui_fs), chosen in
 * activity_create from _main._layoutset.
 */
public static String _ui_zs = "";
public static String _ui_fs = "";
/**
 * Widget fields from here on are given empty wrappers by _globals before any layout is loaded. The
 * handlers below read and write them through mostCurrent.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _inxbs = null;
public anywheresoftware.b4a.objects.EditTextWrapper _inybs = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ind = null;
public anywheresoftware.b4a.objects.EditTextWrapper _inm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ins = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbld = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbls = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblss = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblx2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbly2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ind2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _indist = null;
public anywheresoftware.b4a.objects.EditTextWrapper _inm2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ins2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _inx1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _iny1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _outxp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _outyp = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _set1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _set2 = null;
/**
 * Reader and writer shared by _loadsettings and _savesettings. Each call initializes one on a new
 * stream and closes it at the end.
 */
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _fscalc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fsinx1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fsinx2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fsiny1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fsiny2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _fsreload = null;
public anywheresoftware.b4a.objects.EditTextWrapper _outang = null;
public anywheresoftware.b4a.objects.EditTextWrapper _outd = null;
public anywheresoftware.b4a.objects.EditTextWrapper _outdist = null;
public anywheresoftware.b4a.objects.EditTextWrapper _outm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _outs = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldraw = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bitmap = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edlen = null;
/**
 * Draws lines, markers and text onto _pnldraw. It is initialized in activity_create, and it is
 * disposed and set to Null when the user closes the screen.
 */
public DORNEVEX.survey.cdraw _drawer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _zscalc = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Handles to other modules. This file reads display settings from _main, such as decimal places,
 * colors, sizes and the selected tool, and calls helper routines in _fun and _fundraw.
 */
public DORNEVEX.survey.main _main = null;
public DORNEVEX.survey.calcarea _calcarea = null;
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

    @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
         // Only the first instance in the process builds processBA, loads the table of subs from
         // this class and sets the device scale. Later instances reuse the static processBA.
         if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "DORNEVEX.survey", "DORNEVEX.survey.zbzfs");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (zbzfs).");
				p.finish();
			}
		}
        // fullScreen is a constant true, so every create requests a full-screen window.
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // mostCurrent must be set before the layout wait starts, because WaitForLayout and
        // afterFirstLayout both read it.
        mostCurrent = this;
		// Drops the shared link to the old activity BA until afterFirstLayout installs the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Setup continues in afterFirstLayout once the layout has a real size; the first poll runs
		// 5 ms from now.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls every 5 ms on the main handler until mostCurrent's layout has a nonzero width. It then
	 * copies the measured size into the layout params and hands over to afterFirstLayout. It stops
	 * without doing anything if the layout step already happened or if a pause cleared mostCurrent
	 * in the meantime.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and its ActivityWrapper, then raises globals, activity_create and
	 * activity_resume, in that order. The create handler needs the widget wrappers that _globals
	 * makes, and resume must come after create.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout wait; only the current
        // instance continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "DORNEVEX.survey", "DORNEVEX.survey.zbzfs");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event also goes to the shell, and the SHELL event is raised
        // only on the first start in the process.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.zbzfs", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main's initializeProcessGlobals, reached by reflection, before
        // this activity's own _globals resets its fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (zbzfs) Create, isFirst = " + isFirst + " **");
        // isFirst is passed to activity_create and then cleared, so only the first create in the
        // process receives true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If handling activity_create replaced mostCurrent, resume is not raised for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (zbzfs) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so that menu items
        // added during create get shown. Any failure there is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Collects menu items for onCreateOptionsMenu, creating the list on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no items collected, returning false means no options menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar if there is room; this is
                    // set by reflection on API 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises "<eventName>_click", with the name lowercased using BA.cul and the
            // item title passed as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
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
		return zbzfs.class;
	}
	/**
	 * Cached results of subExists, looked up on the first key event of each kind; null means not
	 * checked yet.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (onKeySubExist == null)
			 onKeySubExist = processBA.subExists("activity_keypress");
		 if (onKeySubExist) {
            // On API 18 and above the back key is handled by posting to the handler rather than
            // inside onKeyDown, and it is reported as consumed straight away.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
               android.os.Build.VERSION.SDK_INT >= 18) {
               HandleKeyDelayed hk = new HandleKeyDelayed();
			   hk.kc = keyCode;
               BA.handler.post(hk);
               return true;
            }
            else {
				// Other keys are handled synchronously; if the handler does not consume the key,
				// the default handling runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for the
		 * back key finishes the activity here. A false result for any other key returns false, so
		 * onKeyDown falls through to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			// As with key presses, a null or true result consumes the key release and false passes
			// it to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns the latest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if a pause arrives before afterFirstLayout has run; no pause event is
        // raised in that case.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (zbzfs) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The user-closed flag passed to activity_pause is isFinishing(), and _activity_pause uses
        // it to decide whether to dispose the drawer.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any pending WaitForLayout or ResumeMessage run return without
        // acting.
        mostCurrent = null;
		// Only an instance that paused without finishing is remembered, for the next onCreate to
		// finish.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference so that a destroyed instance is not finished again later.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, and ResumeMessage checks again
        	// when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * mostCurrent when the message runs. A resume followed by a pause, or by a newer instance, is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (zbzfs) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards every activity result to processBA without calling the superclass method.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raising globals runs _globals, which resets the static values and creates this instance's
	 * widget wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
		try {
			// main's initializeProcessGlobals is looked up by reflection using the package name.
			// Any failure there is rethrown as a RuntimeException and stops the activity setup.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Loads the scroll view, then the forward or inverse tool layout inside its panel, sizes the
 * drawing panel, and prepares the drawer, the text colors and the keyboard-height events. It runs
 * after _globals, which clears _datafilename, so the file name has to be set here.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
Common.Log("ZBZFS");
Common.Log(BA.ObjectToString(_firsttime));
// "Sview" must load first: it fills _sview1, whose inner panel hosts the tool layout.
mostCurrent._activity.LoadLayout("Sview",mostCurrent.activityBA);
mostCurrent._sview1.setHeight(mostCurrent._activity.getHeight());
mostCurrent._sview1.setWidth(mostCurrent._activity.getWidth());
mostCurrent._contentpanel = mostCurrent._sview1.getPanel();
 // _main._layoutset chooses between the two sets of layout names, and the selected tool then
 // chooses which of the pair to load.
 if (mostCurrent._main._layoutset==0) { 
_ui_zs = "ZBZS";
_ui_fs = "ZBFS";
}else {
_ui_zs = "zbzs_2";
_ui_fs = "ZBFS_2";
};
 // The string comparison is exact and case-sensitive: only "ZBZS" gives the forward layout, and
 // any other value gives the inverse one.
 if ((mostCurrent._main._zbzfstool).equals("ZBZS")) { 
mostCurrent._activity.setTitle("坐标正算");
mostCurrent._contentpanel.LoadLayout(_ui_zs,mostCurrent.activityBA);
}else {
mostCurrent._activity.setTitle("坐标反算");
mostCurrent._contentpanel.LoadLayout(_ui_fs,mostCurrent.activityBA);
};
 // let the drawing panel fill the rest of the screen
 if (((mostCurrent._pnldraw.getTop()+mostCurrent._pnldraw.getHeight())<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))) { 
// Example: a screen 1920 high and 1080 wide, with the panel at top 900 and height 600. The bottom
// at 1500 is above 1920, so the height becomes 1920 − 900 − 54 = 966, which leaves a margin of 5%
// of the width below it.
mostCurrent._pnldraw.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pnldraw.getTop()-mostCurrent._activity.getWidth()*0.05));
};
mostCurrent._fundraw._setpanelbackgroundimage(mostCurrent.activityBA,mostCurrent._contentpanel,mostCurrent._main._wallimagename);
// The content panel extends to the drawing panel's bottom plus the same margin, so the scroll view
// can reach it; in the example that is 900 + 966 + 54 = 1920.
mostCurrent._contentpanel.setHeight((int) (mostCurrent._pnldraw.getTop()+mostCurrent._pnldraw.getHeight()+mostCurrent._activity.getWidth()*0.05));
mostCurrent._pnldraw.setWidth(mostCurrent._activity.getWidth());
// The drawer is initialized only after the panel's height and width have their final values.
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._pnldraw,1,true);
// Set after _globals has cleared it; both _loadsettings and _savesettings open the file by this
// name.
mostCurrent._datafilename = ("ZFZFS.dat");
// The screen starts in direct-azimuth mode. Only the forward tool's reload reads the saved mode
// back from the file.
_useset1 = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._fundraw._applytextcolorstopanel(mostCurrent.activityBA,mostCurrent._contentpanel,mostCurrent._main._captioncolors[mostCurrent._main._captioncolorindex],anywheresoftware.b4a.keywords.Common.Colors.White);
// The IME object raises IME1 height-changed events, which _ime1_heightchanged handles.
mostCurrent._ime.Initialize("IME1");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
return "";
}
/**
 * Disposes the drawer only when the pause comes from the activity finishing; a pause that is not
 * finishing keeps the drawer.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._drawer._dispose();
mostCurrent._drawer = (DORNEVEX.survey.cdraw)(anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * _hasfocus is not checked, so the text is selected on both gaining and losing focus. Selecting
 * everything lets new input replace the old value.
 */
public static String  _edlen_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edlen.SelectAll();
return "";
}
/**
 * Inverse tool: reads both points, computes the distance and azimuth from their differences, and
 * shows the azimuth both in decimal degrees and split into degrees, minutes and seconds. It then
 * saves the settings and draws P1 to P2. An empty or non-numeric field makes parseDouble throw
 * NumberFormatException before any output or drawing changes.
 */
public static String  _fscalc_click() throws Exception{
_fsx1 = (double)(Double.parseDouble(mostCurrent._fsinx1.getText()));
_fsy1 = (double)(Double.parseDouble(mostCurrent._fsiny1.getText()));
_fsx2 = (double)(Double.parseDouble(mostCurrent._fsinx2.getText()));
_fsy2 = (double)(Double.parseDouble(mostCurrent._fsiny2.getText()));
_deltax = _fsx2-_fsx1;
_deltay = _fsy2-_fsy1;
// Example: P1 at (100, 200) and P2 at (103, 204) give deltas of 3 and 4 and a distance of sqrt(9 +
// 16) = 5.
_distance = anywheresoftware.b4a.keywords.Common.Sqrt(_deltax*_deltax+_deltay*_deltay);
_azimuth = mostCurrent._fun._azimuthfromdelta(mostCurrent.activityBA,_deltax,_deltay);
_angledeg = 0;
// The unrounded azimuth is shown first. _azimuth is then rounded to 6 decimals in place, and that
// rounded value is what gets split and saved.
mostCurrent._outang.setText((Object)(_azimuth));
 // split the azimuth into degrees, minutes and seconds
_azimuth = anywheresoftware.b4a.keywords.Common.Round2(_azimuth,(int) (6));
// Example: 53.130102 gives 53 degrees; 0.130102 × 60 = 7.80612 gives 7 minutes; 0.80612 × 60 =
// 48.3672 shows as 48.37 seconds. Floor is applied to the signed value here, not to the absolute
// value as in the forward tool.
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(_azimuth));
mostCurrent._outd.setText((Object)(_degrees));
_remaindertemp = (_azimuth-anywheresoftware.b4a.keywords.Common.Floor(_azimuth))*60;
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp));
mostCurrent._outm.setText((Object)(_degrees));
_remaindertemp = (_remaindertemp-anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp))*60;
// Seconds are rounded to 2 decimals, so a remainder of 59.996 is shown as 60.
mostCurrent._outs.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_remaindertemp,(int) (2))));
// The distance is rounded to _main._decimalplaces places, unlike the fixed rounding used for the
// seconds.
mostCurrent._outdist.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_distance,mostCurrent._main._decimalplaces)));
// Saved before drawing. The base point and the angle are not touched by this tool, so they are
// saved with whatever values they already held.
_savesettings();
// Entries 2–3 and 4–5 are both P2, so the viewport is sized from the two points alone.
_linepoints[(int) (0)] = _fsx1;
_linepoints[(int) (1)] = _fsy1;
_linepoints[(int) (2)] = _fsx2;
_linepoints[(int) (3)] = _fsy2;
_linepoints[(int) (4)] = _fsx2;
_linepoints[(int) (5)] = _fsy2;
mostCurrent._drawer._setpanelviewportbycoords(_linepoints);
// Clears drawer slots 0 and 1 before redrawing; these are the same first arguments the line,
// marker and text calls below use.
mostCurrent._drawer._cleardrawing((int) (0));
mostCurrent._drawer._cleardrawing((int) (1));
_fromxy[(int) (0)] = _fsx1;
_fromxy[(int) (1)] = _fsy1;
_toxy[(int) (0)] = _fsx2;
_toxy[(int) (1)] = _fsy2;
// The line and markers go to slot 0 and the labels to slot 1: a green line, a red marker at P1 and
// a cyan marker at P2.
mostCurrent._drawer._drawline2((int) (0),_fromxy,_toxy,anywheresoftware.b4a.keywords.Common.Colors.Green,mostCurrent._main._linewidth);
mostCurrent._drawer._drawmarker2((int) (0),_fromxy,mostCurrent._main._markersize,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (1));
mostCurrent._drawer._drawmarker2((int) (0),_toxy,mostCurrent._main._markersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,(int) (1));
mostCurrent._drawer._drawtextcoords((int) (1),"P1",_fromxy,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._main._textalign,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer._drawtextcoords((int) (1),"p2",_toxy,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._main._textalign,anywheresoftware.b4a.keywords.Common.False);
// Invalidate asks the panel to redraw with the new drawing.
mostCurrent._pnldraw.Invalidate();
return "";
}
public static String  _fsinx1_enterpressed() throws Exception{
// Enter moves the focus through the inverse inputs in the order x1, y1, x2.
mostCurrent._fsiny1.RequestFocus();
return "";
}
public static String  _fsinx1_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._fsinx1.SelectAll();
return "";
}
public static String  _fsinx2_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._fsinx2.SelectAll();
return "";
}
public static String  _fsiny1_enterpressed() throws Exception{
mostCurrent._fsinx2.RequestFocus();
return "";
}
public static String  _fsiny1_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._fsiny1.SelectAll();
return "";
}
public static String  _fsiny2_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._fsiny2.SelectAll();
return "";
}
/**
 * Reloads the saved values into both points' inputs and clears every result field. If no file
 * exists, the inputs show the values currently held in the static fields.
 */
public static String  _fsreload_click() throws Exception{
_loadsettings();
// Inputs are reloaded with one more decimal place than _main._decimalplaces gives the results.
mostCurrent._fsinx1.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsx1,(int) (mostCurrent._main._decimalplaces+1))));
mostCurrent._fsiny1.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsy1,(int) (mostCurrent._main._decimalplaces+1))));
mostCurrent._fsinx2.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsx2,(int) (mostCurrent._main._decimalplaces+1))));
mostCurrent._fsiny2.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsy2,(int) (mostCurrent._main._decimalplaces+1))));
mostCurrent._outdist.setText((Object)(("")));
mostCurrent._outang.setText((Object)(("")));
mostCurrent._outd.setText((Object)(("")));
mostCurrent._outm.setText((Object)(("")));
mostCurrent._outs.setText((Object)(("")));
return "";
}
/**
 * Runs on every activity create through the globals event. It resets the static values and gives
 * each widget field a new wrapper, so in-memory state from an earlier instance is dropped; the
 * saved file is not touched.
 */
public static String  _globals() throws Exception{
mostCurrent._sourcetext = ("");
// Cleared here; activity_create sets the real file name afterwards.
mostCurrent._datafilename = ("");
_fsx1 = 0.0;
_fsy1 = 0.0;
_basex = 0.0;
_basey = 0.0;
_azimuth = 0.0;
_angledeg = 0.0;
_distance = 0.0;
_anglesum = 0.0;
_remaindertemp = 0.0;
_fsx2 = 0.0;
_fsy2 = 0.0;
_useset1 = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._inxbs = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._inybs = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ind = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._inm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ins = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbls = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblss = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblx2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbly2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ind2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._indist = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._inm2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ins2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._inx1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._iny1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._outxp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._outyp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._set1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._set2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_degrees = 0;
mostCurrent._fscalc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._fsinx1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._fsinx2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._fsiny1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._fsiny2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._fsreload = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._outang = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._outd = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._outdist = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._outm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._outs = new anywheresoftware.b4a.objects.EditTextWrapper();
_deltax = 0.0;
_deltay = 0.0;
mostCurrent._sview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldraw = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._bitmap = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_aux = 0.0;
_ptx = 0.0;
_fsx1 = 0.0;
_fsy1 = 0.0;
_pty = 0.0;
_bearing = 0.0;
_dira = 0.0;
_dirb = 0.0;
_dirc = 0.0;
_dird = 0.0;
// Fixed sizes: three points of two coordinates each, and two single points. The calculate handlers
// write indices 0–5 and 0–1 and depend on these arrays being allocated here.
_linepoints = new double[(int) (6)];
_fromxy = new double[(int) (2)];
_toxy = new double[(int) (2)];
mostCurrent._edlen = new anywheresoftware.b4a.objects.EditTextWrapper();
// A new drawer object; its _initialize call comes later, in activity_create.
mostCurrent._drawer = new DORNEVEX.survey.cdraw();
_ui_zs = "";
_ui_fs = "";
mostCurrent._zscalc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
public static String  _ime1_heightchanged(int _newheight,int _oldheight) throws Exception{
 // keep the calculate button above the soft keyboard
if ((mostCurrent._main._zbzfstool).equals("ZBZS")) { 
// Example: with _newheight 1000 and a button 120 high, the button's top becomes 880, so its bottom
// edge sits at 1000.
mostCurrent._zscalc.setTop((int) (_newheight-mostCurrent._zscalc.getHeight()));
 }else {
mostCurrent._fscalc.setTop((int) (_newheight-mostCurrent._fscalc.getHeight()));
 };
return "";
}
/**
 * The forward tool's input fields use the same select-all on focus as the inverse fields above.
 */
public static String  _ind_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._ind.SelectAll();
return "";
}
public static String  _ind2_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._ind2.SelectAll();
return "";
}
public static String  _indist_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._indist.SelectAll();
return "";
}
public static String  _inm_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._inm.SelectAll();
return "";
}
public static String  _inm2_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._inm2.SelectAll();
return "";
}
public static String  _ins_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._ins.SelectAll();
return "";
}
public static String  _ins2_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._ins2.SelectAll();
return "";
}
public static String  _inx1_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._inx1.SelectAll();
return "";
}
public static String  _inxbs_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._inxbs.SelectAll();
return "";
}
public static String  _iny1_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._iny1.SelectAll();
return "";
}
public static String  _inybs_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._inybs.SelectAll();
return "";
}
 // restores the last inputs from the settings file, one value per line
public static String  _loadsettings() throws Exception{
// If no file exists nothing changes, and the static values keep their current contents.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._datafilename)) { 
mostCurrent._reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._datafilename).getObject()));
// Lines are read in the order _savesettings writes them: x1, y1, base x, base y, azimuth, angle,
// distance, x2, y2, mode.
String _sline = mostCurrent._reader.ReadLine();
// A missing line leaves its value unchanged; a line that is not a number makes parseDouble throw
// NumberFormatException.
if (_sline!= null) { 
_fsx1 = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_fsy1 = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_basex = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_basey = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_azimuth = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_angledeg = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_distance = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_fsx2 = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
_fsy2 = (double)(Double.parseDouble(_sline));};
_sline = mostCurrent._reader.ReadLine();
if (_sline!= null) { 
// The mode line is turned back into a boolean with ObjectToBoolean, which pairs with
// ObjectToString in _savesettings.
_useset1 = BA.ObjectToBoolean(_sline);};
mostCurrent._reader.Close();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Forward tool reload: loads the file, fills in the start and base points, splits the azimuth and
 * the angle into degrees, minutes and seconds, restores the distance, clears the new-point
 * outputs, and checks the radio button for the saved mode.
 */
public static String  _reload_click() throws Exception{
_loadsettings();
mostCurrent._inx1.setText((Object)(_fsx1));
mostCurrent._iny1.setText((Object)(_fsy1));
mostCurrent._inxbs.setText((Object)(_basex));
mostCurrent._inybs.setText((Object)(_basey));
// Example: an azimuth of −30.5 gives Floor(30.5) = 30 multiplied by what _sgn returns for the
// degrees, then 0.5 × 60 = 30 minutes and 0 seconds. The angle below is split the same way.
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_azimuth))*mostCurrent._fun._sgn(mostCurrent.activityBA,BA.NumberToString(_azimuth)));
mostCurrent._ind.setText((Object)(_degrees));
_remaindertemp = (anywheresoftware.b4a.keywords.Common.Abs(_azimuth)-anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_azimuth)))*60;
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp));
mostCurrent._inm.setText((Object)(_degrees));
_remaindertemp = (_remaindertemp-anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp))*60;
mostCurrent._ins.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_remaindertemp,(int) (2))));
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_angledeg))*mostCurrent._fun._sgn(mostCurrent.activityBA,BA.NumberToString(_angledeg)));
mostCurrent._ind2.setText((Object)(_degrees));
_remaindertemp = (anywheresoftware.b4a.keywords.Common.Abs(_angledeg)-anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_angledeg)))*60;
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp));
mostCurrent._inm2.setText((Object)(_degrees));
_remaindertemp = (_remaindertemp-anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp))*60;
mostCurrent._ins2.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_remaindertemp,(int) (2))));
mostCurrent._indist.setText((Object)(_distance));
mostCurrent._outxp.setText((Object)(("")));
mostCurrent._outyp.setText((Object)(("")));
// Checking a radio button whose state changes fires its checkedchange handler, which shows the
// inputs for that mode.
if (_useset1) { 
mostCurrent._set1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._set2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
 // writes the current inputs to the settings file, one value per line
public static String  _savesettings() throws Exception{
// Append is False, so each save replaces the whole file.
mostCurrent._writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._datafilename,anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._writer.WriteLine(BA.NumberToString(_fsx1));
mostCurrent._writer.WriteLine(BA.NumberToString(_fsy1));
mostCurrent._writer.WriteLine(BA.NumberToString(_basex));
mostCurrent._writer.WriteLine(BA.NumberToString(_basey));
mostCurrent._writer.WriteLine(BA.NumberToString(_azimuth));
mostCurrent._writer.WriteLine(BA.NumberToString(_angledeg));
mostCurrent._writer.WriteLine(BA.NumberToString(_distance));
mostCurrent._writer.WriteLine(BA.NumberToString(_fsx2));
mostCurrent._writer.WriteLine(BA.NumberToString(_fsy2));
// The mode is written as text, to be read back by ObjectToBoolean in _loadsettings.
mostCurrent._writer.WriteLine(BA.ObjectToString(_useset1));
mostCurrent._writer.Close();
return "";
}
/**
 * Direct-azimuth mode: enables and shows the azimuth degree, minute and second inputs and their
 * labels, and hides and disables the base point inputs. It does the same thing whatever _checked
 * is.
 */
public static String  _set1_checkedchange(boolean _checked) throws Exception{
mostCurrent._ind.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inm.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ins.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inxbs.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inybs.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inxbs.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inybs.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblx2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbly2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblm.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbls.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ind.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inm.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ins.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblss.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Base point mode, the mirror of _set1_checkedchange: the azimuth inputs are disabled and hidden,
 * the base point inputs are shown and enabled, and _checked is ignored here too.
 */
public static String  _set2_checkedchange(boolean _checked) throws Exception{
mostCurrent._ind.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ins.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inxbs.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inybs.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inxbs.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inybs.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblx2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbly2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbld.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblm.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbls.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ind.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inm.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ins.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblss.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Forward tool: reads the start point, the distance and the turned angle, and gets the azimuth
 * either from the direct inputs or from the base point. It adds the two angles and moves the given
 * distance along their sum to find the new point, then shows, draws and saves the result. All
 * parsing happens before any output, so bad input throws NumberFormatException with the displayed
 * results and drawing unchanged.
 */
public static String  _zscalc_click() throws Exception{
_fsx1 = (double)(Double.parseDouble(mostCurrent._inx1.getText()));
_fsy1 = (double)(Double.parseDouble(mostCurrent._iny1.getText()));
_distance = (double)(Double.parseDouble(mostCurrent._indist.getText()));
// _angledeg comes from the second group of degree, minute and second inputs and is added to the
// azimuth. An angle of zero means moving along the azimuth itself.
_angledeg = mostCurrent._fun._dmstodegrees(mostCurrent.activityBA,(float)(Double.parseDouble(mostCurrent._ind2.getText())),(float)(Double.parseDouble(mostCurrent._inm2.getText())),(float)(Double.parseDouble(mostCurrent._ins2.getText())));
 // set1: azimuth entered directly; set2: azimuth from the base point
if (mostCurrent._set1.getChecked()) { 
_useset1 = anywheresoftware.b4a.keywords.Common.True;
_azimuth = mostCurrent._fun._dmstodegrees(mostCurrent.activityBA,(float)(Double.parseDouble(mostCurrent._ind.getText())),(float)(Double.parseDouble(mostCurrent._inm.getText())),(float)(Double.parseDouble(mostCurrent._ins.getText())));
// Both parts go through _fun._degreestoradians before they are summed, because Cos and Sin below
// take radians.
_anglesum = mostCurrent._fun._degreestoradians(mostCurrent.activityBA,_azimuth)+mostCurrent._fun._degreestoradians(mostCurrent.activityBA,_angledeg);
// Example: start (100, 200), distance 10, summed angle π/2 gives x2 = 100 + 10 × cos(π/2) ≈ 100
// and y2 = 200 + 10 × 1 = 210. x pairs with Cos and y with Sin.
_fsx2 = _fsx1+_distance*anywheresoftware.b4a.keywords.Common.Cos(_anglesum);
_fsy2 = _fsy1+_distance*anywheresoftware.b4a.keywords.Common.Sin(_anglesum);
mostCurrent._outxp.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsx2,mostCurrent._main._decimalplaces)));
mostCurrent._outyp.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsy2,mostCurrent._main._decimalplaces)));
_linepoints[(int) (0)] = _fsx1;
_linepoints[(int) (1)] = _fsy1;
// The reference line runs 1.2 times the distance along the azimuth alone, using CosD and SinD,
// which take degrees. A distance of 10 gives a 12-unit line, which reaches beyond the new point
// when the angle is zero.
_linepoints[(int) (2)] = _fsx1+_distance*1.2*anywheresoftware.b4a.keywords.Common.CosD(_azimuth);
_linepoints[(int) (3)] = _fsy1+_distance*1.2*anywheresoftware.b4a.keywords.Common.SinD(_azimuth);
_linepoints[(int) (4)] = _fsx2;
_linepoints[(int) (5)] = _fsy2;
mostCurrent._drawer._setpanelviewportbycoords(_linepoints);
mostCurrent._drawer._cleardrawing((int) (0));
mostCurrent._drawer._cleardrawing((int) (1));
// _fromxy stays at P1 for every draw below, while _toxy holds first the reference end and then the
// new point.
_fromxy[(int) (1)] = _fsy1;
_fromxy[(int) (0)] = _fsx1;
_toxy[(int) (0)] = _linepoints[(int) (2)];
_toxy[(int) (1)] = _linepoints[(int) (3)];
mostCurrent._drawer._drawline2((int) (0),_fromxy,_toxy,anywheresoftware.b4a.keywords.Common.Colors.Green,mostCurrent._main._linewidth);
mostCurrent._drawer._drawmarker2((int) (0),_fromxy,mostCurrent._main._markersize,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (1));
_toxy[(int) (0)] = _fsx2;
_toxy[(int) (1)] = _fsy2;
// The computed leg is drawn in red at the bold line width, on top of the green reference line.
mostCurrent._drawer._drawline2((int) (0),_fromxy,_toxy,anywheresoftware.b4a.keywords.Common.Colors.Red,mostCurrent._main._linewidthbold);
mostCurrent._drawer._drawmarker2((int) (0),_toxy,mostCurrent._main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,(int) (0));
// In this mode the labels go to slot 0 along with the lines, and the new point gets its own label.
mostCurrent._drawer._drawtextcoords((int) (0),"P1",_fromxy,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._main._textalign,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer._drawtextcoords((int) (0),"待求点",_toxy,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._main._textalign,anywheresoftware.b4a.keywords.Common.False);
 }else {
// Base point mode: the azimuth runs from the start point toward the base point, and the angle is
// turned from that direction.
_basex = (double)(Double.parseDouble(mostCurrent._inxbs.getText()));
_basey = (double)(Double.parseDouble(mostCurrent._inybs.getText()));
_useset1 = anywheresoftware.b4a.keywords.Common.False;
_azimuth = mostCurrent._fun._azimuthfromdelta(mostCurrent.activityBA,_basex-_fsx1,_basey-_fsy1);
// Minutes and seconds come from the absolute value, so they are never negative. Only the degree
// field carries whatever _fun._sgn returns for the azimuth.
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_azimuth))*mostCurrent._fun._sgn(mostCurrent.activityBA,BA.NumberToString(_azimuth)));
// The computed azimuth is written into the disabled direct inputs, so switching to set1 afterwards
// shows it.
mostCurrent._ind.setText((Object)(_degrees));
_remaindertemp = (anywheresoftware.b4a.keywords.Common.Abs(_azimuth)-anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_azimuth)))*60;
_degrees = (int) (anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp));
mostCurrent._inm.setText((Object)(_degrees));
_remaindertemp = (_remaindertemp-anywheresoftware.b4a.keywords.Common.Floor(_remaindertemp))*60;
mostCurrent._ins.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_remaindertemp,(int) (2))));
_anglesum = mostCurrent._fun._degreestoradians(mostCurrent.activityBA,_azimuth)+mostCurrent._fun._degreestoradians(mostCurrent.activityBA,_angledeg);
_fsx2 = _fsx1+_distance*anywheresoftware.b4a.keywords.Common.Cos(_anglesum);
_fsy2 = _fsy1+_distance*anywheresoftware.b4a.keywords.Common.Sin(_anglesum);
mostCurrent._outxp.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsx2,mostCurrent._main._decimalplaces)));
mostCurrent._outyp.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(_fsy2,mostCurrent._main._decimalplaces)));
_linepoints[(int) (0)] = _fsx1;
_linepoints[(int) (1)] = _fsy1;
// The base point is the second viewport point, so the view covers the start point, the base point
// and the new point.
_linepoints[(int) (2)] = _basex;
_linepoints[(int) (3)] = _basey;
_linepoints[(int) (4)] = _fsx2;
_linepoints[(int) (5)] = _fsy2;
mostCurrent._drawer._setpanelviewportbycoords(_linepoints);
mostCurrent._drawer._cleardrawing((int) (0));
mostCurrent._drawer._cleardrawing((int) (1));
_fromxy[(int) (0)] = _fsx1;
_fromxy[(int) (1)] = _fsy1;
_toxy[(int) (0)] = _linepoints[(int) (2)];
_toxy[(int) (1)] = _linepoints[(int) (3)];
mostCurrent._drawer._drawline2((int) (0),_fromxy,_toxy,anywheresoftware.b4a.keywords.Common.Colors.Green,mostCurrent._main._linewidth);
mostCurrent._drawer._drawmarker2((int) (0),_fromxy,mostCurrent._main._markersize,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (1));
// Both the start point and the base point get red markers, and the reference line joins them.
mostCurrent._drawer._drawmarker2((int) (0),_toxy,mostCurrent._main._markersize,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (1));
mostCurrent._drawer._drawtextcoords((int) (1),"P1",_fromxy,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._main._textalign,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer._drawtextcoords((int) (1),"P2",_toxy,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._main._textalign,anywheresoftware.b4a.keywords.Common.False);
_toxy[(int) (0)] = _fsx2;
_toxy[(int) (1)] = _fsy2;
mostCurrent._drawer._drawline2((int) (0),_fromxy,_toxy,anywheresoftware.b4a.keywords.Common.Colors.Red,mostCurrent._main._linewidthbold);
mostCurrent._drawer._drawmarker2((int) (0),_toxy,mostCurrent._main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,(int) (0));
mostCurrent._drawer._drawtextcoords((int) (1),"待求点",_toxy,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._main._textalign,anywheresoftware.b4a.keywords.Common.False);
 };
// Both modes end here: the panel redraws, and the settings are saved with the _useset1 value each
// branch set.
mostCurrent._pnldraw.Invalidate();
_savesettings();
return "";
}
}
