/*
 * Computes a pipe-bottom point from two surveyed points, each with a ground height and a pole
 * reading, then shows its plan position and elevation in text fields and draws it in two panels.
 * The lifecycle half builds a process-wide BA on the first creation and waits for the layout to
 * get a size. It then raises activity_create and activity_resume by name, and these reach the
 * static underscore methods further down. Those methods share state through mostCurrent and static
 * fields: _btncalc_click reads the eight input fields, computes, saves to an internal file and
 * redraws, while _btnreload_click reads the file back into the fields. The "globals" event is
 * raised before activity_create, so the wrappers and points exist before any handler writes into
 * them.
 */
package DORNEVEX.survey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nbt.survey.Point;

/**
 * Static fields are shared by every instance of this activity, so a recreated instance sees
 * isFirst as false and can reach the earlier instance through previousOne.
 */
public class gc_jindi extends Activity implements B4AActivity{
	/**
	 * The live instance, set in onCreate and onResume and cleared in onPause; every static event
	 * method below reaches its views and points through it.
	 */
	public static gc_jindi mostCurrent;
	/**
	 * Set once WaitForLayout sees a nonzero width; onCreate resets it so each new instance runs
	 * afterFirstLayout once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes; onCreate uses it to build processBA once per
	 * process, and activity_create receives it as its first-time flag.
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
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists result for activity_keypress; null means not yet looked up, so the lookup
     * happens on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation builds the shared BA on the application context, loads this class's
        // subs and stores the display density; later creations instead finish any earlier instance
        // that onPause left in previousOne, so only one instance stays alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "DORNEVEX.survey", "DORNEVEX.survey.gc_jindi");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gc_jindi).");
				p.finish();
			}
		}
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared until afterFirstLayout builds this instance's BA, so nothing reaches the
        // previous instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no size right after setContentView, so creation continues in
		// WaitForLayout, which is first run 5 ms later.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is 0, then pins the layout params to the
	 * measured height and width and hands over to afterFirstLayout. It stops without rescheduling
	 * if a run has already finished or no instance is current, for example after a pause.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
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
	 * Finishes creation in a fixed order: activity BA and wrapper, view id reset, optional shell
	 * events, process and activity globals, activity_create, clearing isFirst, then
	 * activity_resume. The resume is raised here because onResume skips it while activityBA is
	 * still null. The checks against mostCurrent drop the work if another instance has taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "DORNEVEX.survey", "DORNEVEX.survey.gc_jindi");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event carries the BA objects and the wrapper, and the wrapper
        // is reinitialized for the shell afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.gc_jindi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gc_jindi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because onPause can clear it while activity_create runs.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gc_jindi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection; a failure
        // is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
    return true;
	}   
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each listener keeps its own event name; the clicked item's title is passed as the event's
	 * sender, and the click is always reported as handled.
	 */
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
		return gc_jindi.class;
	}
	/**
	 * kc carries the key code when the work is posted rather than run at once. runDirectly treats
	 * a null or true event result as consumed. A false result on Back finishes the activity itself
	 * and still counts as consumed, while other keys return false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gc_jindi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
    /**
     * Holds the resumed activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the post runs, so a resume followed by a pause or a newer instance is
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
            BA.LogInfo("** Activity (gc_jindi) Resume **");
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
    /**
     * Runs the process globals of the module found by reflection as <package name>.main; any
     * lookup or call failure is rethrown unchecked, which aborts afterFirstLayout before
     * activity_create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edoutpth = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edoutptx = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edoutpty = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt1h = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt1polel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt1x = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt1y = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt2h = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt2polel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt2x = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edpt2y = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpim = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpom = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldraw1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldraw2 = null;
/**
 * File in the internal directory that _savedata overwrites and _loaddata reads; its name is set in
 * _globals.
 */
public static String _datafilename = "";
public DORNEVEX.survey.cdraw _drawer1 = null;
public DORNEVEX.survey.cdraw _drawer2 = null;
/**
 * Results of the last calculation; _drawall reads _height1, _height2, _sloplen and _distance from
 * here, so it must run after _btncalc_click has set them.
 */
public static double _pole1 = 0;
public static double _pole2 = 0;
public static double _height1 = 0;
public static double _height2 = 0;
public static double _dheight = 0;
public static double _poledif = 0;
public static double _poleratio = 0;
public static double _bottomheight = 0;
public static double _sloplen = 0;
public static double _distance = 0;
public static double _bearing = 0;
public static double _tmpdistance = 0;
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
public Point _point1 = null;
public Point _point2 = null;
public Point _outputpoint = null;
public Point _point3 = null;
public Point _point4 = null;
public Point _point5 = null;
/**
 * Shared by both panels to fit the viewport; its contents depend on which drawing step last filled
 * it.
 */
public Point[] _pointarray = null;
public Point _point6 = null;
public Point _point7 = null;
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

public static String  _activity_create(boolean _firsttime) throws Exception{
// The scroll view is sized to the activity, and the calculator layout is loaded into its inner
// panel. The second layout must be loaded before the height line, because that line reads
// pnldraw2's position.
mostCurrent._activity.LoadLayout("Sview",mostCurrent.activityBA);
mostCurrent._sview1.setHeight(mostCurrent._activity.getHeight());
mostCurrent._sview1.setWidth(mostCurrent._activity.getWidth());
mostCurrent._contentpanel = mostCurrent._sview1.getPanel();
mostCurrent._activity.setTitle("市政雨污井管底高程测量");
mostCurrent._contentpanel.LoadLayout("gc_JinDi",mostCurrent.activityBA);
// Content height is the bottom of pnldraw2 plus 5% of the activity width, for example top 800 +
// height 400 + 720 × 0.05 = 1236 px.
mostCurrent._contentpanel.setHeight((int) (mostCurrent._pnldraw2.getTop()+mostCurrent._pnldraw2.getHeight()+mostCurrent._activity.getWidth()*0.05));
mostCurrent._fundraw._setpanelbackgroundimage(mostCurrent.activityBA,mostCurrent._contentpanel,mostCurrent._main._wallimagename);
mostCurrent._fundraw._applytextcolorstopanel(mostCurrent.activityBA,mostCurrent._contentpanel,mostCurrent._main._captioncolors[mostCurrent._main._captioncolorindex],anywheresoftware.b4a.keywords.Common.Colors.White);
// drawer1 draws on pnldraw1 and drawer2 on pnldraw2; _drawall relies on this pairing for the
// profile and plan views.
mostCurrent._drawer1._initialize(mostCurrent.activityBA,mostCurrent._pnldraw1,2,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer2._initialize(mostCurrent.activityBA,mostCurrent._pnldraw2,2,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblpim.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblpom.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Pause and resume need no work here; the lifecycle code raises these events whether or not they
 * do anything.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btncalc_click() throws Exception{
// If any field is not a number, _readinputs throws before any result is shown, saved or drawn.
_readinputs();
// Each pole's top height is the ground height plus its pole reading.
_height1 = mostCurrent._point1.z+_pole1;
_height2 = mostCurrent._point2.z+_pole2;
_dheight = anywheresoftware.b4a.keywords.Common.Abs(_height1-_height2);
_distance = mostCurrent._fun._distancebetweenpoints(mostCurrent.activityBA,mostCurrent._point1,mostCurrent._point2);
_poledif = anywheresoftware.b4a.keywords.Common.Abs(_pole1-_pole2);
// Example: z1 10.0, pole1 2.0, z2 10.2, pole2 1.5 give height1 12.0, height2 11.7, dheight 0.3,
// poledif 0.5 and poleratio 0.5/2.0 = 0.25. The bottom is then 12.0 − 0.3/0.25 = 10.8, and a
// distance of 3.0 gives sloplen 3.0/0.25 = 12.0. Equal pole readings make poleratio 0, and the
// double divisions then yield Infinity or NaN instead of throwing.
_poleratio = _poledif/(double)anywheresoftware.b4a.keywords.Common.Max(_pole1,_pole2);
_bottomheight = anywheresoftware.b4a.keywords.Common.Max(_height1,_height2)-_dheight/(double)_poleratio;
// This z goes to the point object held before the offset; the assignment below replaces
// _outputpoint with what _polaroffsetpoint returns, so z is written again afterwards.
mostCurrent._outputpoint.z = _bottomheight;
_sloplen = _distance/(double)_poleratio;
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_sloplen));
// offset from the higher pole reading towards the other one
if (_height1>_height2) { 
// In the example height1 12.0 > 11.7, so the point lies 12.0 units from point1 along the bearing
// toward point2, which is past point2 because 12.0 exceeds the 3.0 distance. Equal heights take
// the else branch, which starts from point2.
_bearing = mostCurrent._fun._bearingbetweenpoints(mostCurrent.activityBA,mostCurrent._point1,mostCurrent._point2);
mostCurrent._outputpoint = mostCurrent._fun._polaroffsetpoint(mostCurrent.activityBA,mostCurrent._point1,_bearing,_sloplen);
 }else {
_bearing = mostCurrent._fun._bearingbetweenpoints(mostCurrent.activityBA,mostCurrent._point2,mostCurrent._point1);
mostCurrent._outputpoint = mostCurrent._fun._polaroffsetpoint(mostCurrent.activityBA,mostCurrent._point2,_bearing,_sloplen);
 };
mostCurrent._outputpoint.z = _bottomheight;
// Coordinates are rounded to the number of decimals held in _main._decimalplaces.
mostCurrent._edoutptx.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._outputpoint.x,mostCurrent._main._decimalplaces)));
mostCurrent._edoutpty.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._outputpoint.y,mostCurrent._main._decimalplaces)));
mostCurrent._edoutpth.setText((Object)(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._outputpoint.z,mostCurrent._main._decimalplaces)));
// Saved only after the inputs parsed, so the file holds the last inputs that parsed; drawing comes
// last because it reads the values just computed.
_savedata();
_drawall();
return "";
}
public static String  _btnreload_click() throws Exception{
// The fields are refilled even when the file is missing, in which case they show the values
// already in memory (zeros after _globals unless a calculation has run).
_loaddata();
_fillinputs();
return "";
}
public static String  _drawall() throws Exception{
// Slots 0, 3 and 4 all hold the output point, so the plan viewport is fitted to just the output
// point and the two pole points.
mostCurrent._pointarray[(int) (0)] = mostCurrent._outputpoint;
mostCurrent._pointarray[(int) (1)] = mostCurrent._point1;
mostCurrent._pointarray[(int) (2)] = mostCurrent._point2;
mostCurrent._pointarray[(int) (3)] = mostCurrent._outputpoint;
mostCurrent._pointarray[(int) (4)] = mostCurrent._outputpoint;
mostCurrent._drawer2._cleardrawing(-1);
mostCurrent._drawer2._setpanelviewportbypoints(mostCurrent._pointarray);
// Green baseline between the poles and a bold red line from point1 to the output point, followed
// by markers and the labels pole one, pole two and pipe bottom.
mostCurrent._drawer2._drawline(0,mostCurrent._point1,mostCurrent._point2,anywheresoftware.b4a.keywords.Common.Colors.Green,mostCurrent._main._linewidth);
mostCurrent._drawer2._drawline(0,mostCurrent._point1,mostCurrent._outputpoint,anywheresoftware.b4a.keywords.Common.Colors.Red,mostCurrent._main._linewidthbold);
mostCurrent._drawer2._drawmarker(0,mostCurrent._point1,mostCurrent._main._padding,anywheresoftware.b4a.keywords.Common.Colors.Cyan,1);
mostCurrent._drawer2._drawmarker(0,mostCurrent._point2,mostCurrent._main._padding,anywheresoftware.b4a.keywords.Common.Colors.Cyan,1);
mostCurrent._drawer2._drawmarker(0,mostCurrent._outputpoint,mostCurrent._main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,0);
mostCurrent._drawer2._drawtext(1,"一杆",mostCurrent._point1,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,0,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer2._drawtext(1,"二杆",mostCurrent._point2,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,0,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer2._drawtext(1,"管底",mostCurrent._outputpoint,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,0,anywheresoftware.b4a.keywords.Common.False);
// profile in the first panel: x holds heights, y holds slope distances
mostCurrent._point3.x = anywheresoftware.b4a.keywords.Common.Max(_height1,_height2);
mostCurrent._point3.y = _sloplen;
mostCurrent._point4.x = anywheresoftware.b4a.keywords.Common.Min(_height1,_height2);
mostCurrent._point4.y = _sloplen-_distance;
mostCurrent._point5.x = mostCurrent._outputpoint.z;
mostCurrent._point5.y = 0;
mostCurrent._point6.x = mostCurrent._outputpoint.z;
mostCurrent._point6.y = -_sloplen;
mostCurrent._point7.x = mostCurrent._point3.x;
mostCurrent._point7.y = 0;
mostCurrent._pointarray[(int) (0)] = mostCurrent._point3;
mostCurrent._pointarray[(int) (1)] = mostCurrent._point4;
mostCurrent._pointarray[(int) (2)] = mostCurrent._point5;
mostCurrent._pointarray[(int) (3)] = mostCurrent._point6;
mostCurrent._pointarray[(int) (4)] = mostCurrent._point7;
mostCurrent._drawer1._cleardrawing(-1);
mostCurrent._drawer1._setpanelviewportbypoints(mostCurrent._pointarray);
mostCurrent._drawer1._drawline(0,mostCurrent._point3,mostCurrent._point4,anywheresoftware.b4a.keywords.Common.Colors.Green,mostCurrent._main._linewidth);
mostCurrent._drawer1._drawline(0,mostCurrent._point4,mostCurrent._point5,anywheresoftware.b4a.keywords.Common.Colors.Red,mostCurrent._main._linewidthbold);
// Thin gray reference lines run from the bottom point to point6 and point7.
mostCurrent._drawer1._drawline(0,mostCurrent._point5,mostCurrent._point6,anywheresoftware.b4a.keywords.Common.Colors.LightGray,mostCurrent._main._linewidththin);
mostCurrent._drawer1._drawline(0,mostCurrent._point5,mostCurrent._point7,anywheresoftware.b4a.keywords.Common.Colors.LightGray,mostCurrent._main._linewidththin);
mostCurrent._drawer1._drawmarker(0,mostCurrent._point3,mostCurrent._main._padding,anywheresoftware.b4a.keywords.Common.Colors.Cyan,1);
mostCurrent._drawer1._drawmarker(0,mostCurrent._point4,mostCurrent._main._padding,anywheresoftware.b4a.keywords.Common.Colors.Cyan,1);
mostCurrent._drawer1._drawmarker(0,mostCurrent._point5,mostCurrent._main._pointmarkersize,anywheresoftware.b4a.keywords.Common.Colors.Cyan,0);
mostCurrent._drawer1._drawtext(1,"一杆",mostCurrent._point3,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,2,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer1._drawtext(1,"二杆",mostCurrent._point4,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,2,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer1._drawtext(1,"管底",mostCurrent._point5,mostCurrent._main._fontsize,anywheresoftware.b4a.keywords.Common.Colors.White,2,anywheresoftware.b4a.keywords.Common.False);
// Both panels are invalidated so they redraw with the new content.
mostCurrent._pnldraw1.Invalidate();
mostCurrent._pnldraw2.Invalidate();
return "";
}
/**
 * Selects all text on both gaining and losing focus, since _hasfocus is not checked, so typing
 * replaces the old value; the other seven handlers do the same for their fields.
 */
public static String  _edpt1h_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt1h.SelectAll();
return "";
}
public static String  _edpt1polel_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt1polel.SelectAll();
return "";
}
public static String  _edpt1x_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt1x.SelectAll();
return "";
}
public static String  _edpt1y_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt1y.SelectAll();
return "";
}
public static String  _edpt2h_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt2h.SelectAll();
return "";
}
public static String  _edpt2polel_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt2polel.SelectAll();
return "";
}
public static String  _edpt2x_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt2x.SelectAll();
return "";
}
public static String  _edpt2y_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpt2y.SelectAll();
return "";
}
public static String  _readinputs() throws Exception{
// Parsing runs in field order with Double.parseDouble, so an empty or non-numeric field throws
// NumberFormatException after the earlier fields have already been stored in point1, point2 and
// the pole statics.
mostCurrent._point1.x = (double)(Double.parseDouble(mostCurrent._edpt1x.getText()));
mostCurrent._point1.y = (double)(Double.parseDouble(mostCurrent._edpt1y.getText()));
mostCurrent._point1.z = (double)(Double.parseDouble(mostCurrent._edpt1h.getText()));
_pole1 = (double)(Double.parseDouble(mostCurrent._edpt1polel.getText()));
mostCurrent._point2.x = (double)(Double.parseDouble(mostCurrent._edpt2x.getText()));
mostCurrent._point2.y = (double)(Double.parseDouble(mostCurrent._edpt2y.getText()));
mostCurrent._point2.z = (double)(Double.parseDouble(mostCurrent._edpt2h.getText()));
_pole2 = (double)(Double.parseDouble(mostCurrent._edpt2polel.getText()));
return "";
}
public static String  _globals() throws Exception{
// The "globals" event is raised from afterFirstLayout for every new instance, so each instance
// gets fresh views, drawers and points, and the static numbers go back to 0. The view wrappers are
// filled in when the layouts are loaded in _activity_create.
mostCurrent._sview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edoutpth = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edoutptx = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edoutpty = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt1h = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt1polel = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt1x = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt1y = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt2h = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt2polel = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt2x = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edpt2y = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblpim = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpom = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnldraw1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldraw2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._drawer1 = new DORNEVEX.survey.cdraw();
mostCurrent._drawer2 = new DORNEVEX.survey.cdraw();
_datafilename = "";
_datafilename = "GC_JinDi.dat";
mostCurrent._reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
mostCurrent._point1 = new Point();
mostCurrent._point2 = new Point();
_pole1 = 0;
_height1 = 0;
_pole2 = 0;
_height2 = 0;
_bearing = 0;
mostCurrent._outputpoint = new Point();
mostCurrent._point3 = new Point();
mostCurrent._point4 = new Point();
mostCurrent._point5 = new Point();
_dheight = 0;
_bottomheight = 0;
_distance = 0;
_sloplen = 0;
_poledif = 0;
_tmpdistance = 0;
_poleratio = 0;
// Five slots; _drawall fills all of them before each fit.
mostCurrent._pointarray = new Point[(int) (5)];
{
int d0 = mostCurrent._pointarray.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pointarray[i0] = new Point();
}
}
;
mostCurrent._point6 = new Point();
mostCurrent._point7 = new Point();
return "";
}
public static String  _loaddata() throws Exception{
// Reads up to eight lines in the order _savedata writes them. A missing file changes nothing, and
// a line missing at the end of the file leaves that value as it was. A non-numeric line throws
// NumberFormatException.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datafilename)) { 
mostCurrent._reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datafilename).getObject()));
String str;
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
mostCurrent._point1.x = (double)(Double.parseDouble(str));};
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
mostCurrent._point1.y = (double)(Double.parseDouble(str));};
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
mostCurrent._point1.z = (double)(Double.parseDouble(str));};
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
_pole1 = (double)(Double.parseDouble(str));};
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
mostCurrent._point2.x = (double)(Double.parseDouble(str));};
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
mostCurrent._point2.y = (double)(Double.parseDouble(str));};
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
mostCurrent._point2.z = (double)(Double.parseDouble(str));};
str = mostCurrent._reader.ReadLine();
if (str!= null) { 
_pole2 = (double)(Double.parseDouble(str));};
mostCurrent._reader.Close();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _savedata() throws Exception{
// Overwrites the file (append is False) with eight lines, one number each: point1 x, y, z and
// pole1, then the same for point2. _loaddata depends on this order.
mostCurrent._writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datafilename,anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._writer.WriteLine(BA.NumberToString(mostCurrent._point1.x));
mostCurrent._writer.WriteLine(BA.NumberToString(mostCurrent._point1.y));
mostCurrent._writer.WriteLine(BA.NumberToString(mostCurrent._point1.z));
mostCurrent._writer.WriteLine(BA.NumberToString(_pole1));
mostCurrent._writer.WriteLine(BA.NumberToString(mostCurrent._point2.x));
mostCurrent._writer.WriteLine(BA.NumberToString(mostCurrent._point2.y));
mostCurrent._writer.WriteLine(BA.NumberToString(mostCurrent._point2.z));
mostCurrent._writer.WriteLine(BA.NumberToString(_pole2));
mostCurrent._writer.Close();
return "";
}
public static String  _fillinputs() throws Exception{
// Writes the values back into the same eight fields that _readinputs parses, so pressing reload
// and then calculate reuses the saved inputs.
mostCurrent._edpt1x.setText((Object)(mostCurrent._point1.x));
mostCurrent._edpt1y.setText((Object)(mostCurrent._point1.y));
mostCurrent._edpt1h.setText((Object)(mostCurrent._point1.z));
mostCurrent._edpt1polel.setText((Object)(_pole1));
mostCurrent._edpt2x.setText((Object)(mostCurrent._point2.x));
mostCurrent._edpt2y.setText((Object)(mostCurrent._point2.y));
mostCurrent._edpt2h.setText((Object)(mostCurrent._point2.z));
mostCurrent._edpt2polel.setText((Object)(_pole2));
return "";
}
}
