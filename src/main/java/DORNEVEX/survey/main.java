/*
 * Runs the app's start screen on the B4A runtime. onCreate builds a process-wide BA once and a
 * full-screen BALayout, then WaitForLayout polls until the layout has a size and calls
 * afterFirstLayout. That method builds the activity BA and raises globals, activity_create and
 * activity_resume, which reach the underscore methods at the end of the class by name. The static
 * fields mostCurrent, afterFirstLayout, isFirst and previousOne are shared by every instance, and
 * queued runnables check mostCurrent so an older instance does nothing. On each button click the
 * menu sets a static tool selector and starts the matching activity.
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


public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it so work queued for an older instance is dropped, and the
	 * script methods reach activityBA and _activity through it.
	 */
	public static main mostCurrent;
	/**
	 * Static so the posted WaitForLayout can read it. Every onCreate resets it to false, and it is
	 * set once the layout is measured, after which further polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has returned. It picks the one-time
	 * setup in onCreate and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Keeps initializeProcessGlobals to one run per process, although afterFirstLayout calls it on
     * every create.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak so a remembered paused instance can still be collected; onPause sets it and onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key event looks the handler up, then holds that answer for this
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The process-wide BA and the device scale are set up only once per process. Later
        // instances reuse them and finish a still-alive earlier instance.
        if (isFirst) {
			// Built on the application context rather than the activity, so it can outlive this
			// instance; loadHtSubs collects this class's methods so the events raised later can
			// reach them.
			processBA = new BA(this.getApplicationContext(), null, null, "DORNEVEX.survey", "DORNEVEX.survey.main");
			processBA.loadHtSubs(this.getClass());
	        // The density is handed to BALayout before any layout is built, so dip values scale to
	        // this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Matches the fullScreen constant and is set before setContentView.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared until afterFirstLayout builds the new activity BA, so nothing reaches a BA from
        // an older instance in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Creation of the BA and the create event waits until the layout has a real size.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to
	 * the measured size and runs afterFirstLayout once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not measured yet, so the runnable queues itself
			// again instead of building views on a zero-size activity.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout params as fixed numbers before
			// afterFirstLayout runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so a poll already in the queue returns at its first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Skipped when a newer instance has become current since the wait started.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this instance and its layout, with processBA as parent; the
		// process BA reaches it only through the weak reference set next, so a finished activity
		// is not held.
		activityBA = new BA(this, layout, processBA, "DORNEVEX.survey", "DORNEVEX.survey.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset for each new activity before any of its views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL and CREATE raised and the wrapper reinitialized; in a
        // normal run these calls are skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before globals and activity_create, because _activity_create reads
        // the file names they set: _btnwallfn_e is "btn_e.png" only after _process_globals has
        // run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is still true during the first activity_create of the process. It is cleared
        // only after the handler returns.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent may have changed while activity_create ran.
		if (this != mostCurrent)
			return;
        // The first resume follows create directly, because onResume skipped this instance while
        // activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the class still loads on API levels
        // below 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				// A failure is only printed; the activity keeps running.
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items can arrive before the menu is built; the list is created on the first one.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false shows no menu when no item was added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items marked addToBar ask for a place in the action bar, again through
                    // reflection.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul before "_click" is appended in the listener.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
    return true;
	}   
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the script defines a handler for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is the sender, and the event is the lowercased name plus "_click",
			// so eventName "Save" raises save_click.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * A null or true result from activity_keypress consumes the key. False on the back key
	 * finishes the activity. False on any other key returns false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The cast expects the handler to return a Boolean or nothing; nothing counts as
			// consumed.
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
        // Whether the handler exists is looked up once and cached for the instance's lifetime.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above the back key is consumed at once, and the keypress event runs
            // later from the handler queue.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				// The key code is stored on the runnable because run takes no arguments.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				// True is returned before the script has answered, so Android never handles this
				// back press itself; a false answer later finishes the activity in runDirectly.
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		// Keys with no handler or a false result get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Cached the same way as onKeySubExist.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null or true result from activity_keyup consumes the key.
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so getIntent returns the newest intent rather than the one that first started the
		// activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing was set up yet if the activity is paused before its first layout completed.
        if (_activity == null)
            return;
		// Open message boxes are closed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing: true when the activity is closing, false when it is only
        // going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With no current instance, a queued ResumeMessage or WaitForLayout returns without
        // acting.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The remembered instance is dropped once an activity is destroyed.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted, not raised here, so it runs after onResume returns; the message
        	// holds the instance weakly.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume later from the handler queue, but only if the same instance is still
     * current when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips when the activity was paused again or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results of activities started through the runtime are passed to processBA to deliver.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raised on every create, unlike the process globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Runs the process globals of main and of every module that has them, once per process.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        // The flag is set before the calls, so a module that throws is not run again on a later
        // create; the exception is wrapped and rethrown.
        processGlobalsRun = true;
        try {
            // main's own values come first, then each listed module sets its own, in this order.
            main._process_globals();
            cogoarea._process_globals();
            cogo2._process_globals();
            gc_jindi._process_globals();
            road1._process_globals();
            zbzfs._process_globals();
            fun._process_globals();
            fundraw._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _imageview1 = null;
// The tool selectors: each menu button sets the one its activity reads.
public static String _cogotool = "";
public static String _currentpage = "";
public static String _currentroad = "";
public static String _zbzfstool = "";
public static int _layoutset = 0;
// Screen art: images in the assets.
public static String _wallimagename = "";
public static String _btnwallfn_e = "";
public static String _btnwallfn_p = "";
public static String _btnwallfn_d = "";
/**
 * One empty suffix, so _btnstyleindex 0 is the only valid index.
 */
public static String[] _btnstylesuffixes = null;
public static int _btnstyleindex = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btnbackbmp_enabled = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btnbackbmp_pressed = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btnbackbmp_disabled = null;
// Text colours of the screens: _captioncolors[_captioncolorindex].
public static int[] _captioncolors = null;
public static int _captioncolorindex = 0;
public static int _decimalplaces = 0;
// Drawing: text size (dip), text alignment (0 left, 1 centre, 2 right), line widths and marker sizes (px).
public static float _fontsize = 0f;
public static int _textalign = 0;
public static float _linewidththin = 0f;
public static float _linewidth = 0f;
public static float _markersize = 0f;
public static float _linewidthbold = 0f;
public static float _padding = 0f;
public static float _pointmarkersize = 0f;

/**
 * Runs once per process from initializeProcessGlobals; until then the fields above hold only Java
 * defaults.
 */
public static String  _process_globals() throws Exception{
_wallimagename = "wall.png";
_btnwallfn_e = "btn_e.png";
_btnwallfn_p = "btn_p.png";
_btnwallfn_d = "btn_d.png";
_btnstylesuffixes = new String[]{""};
_btnbackbmp_enabled = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btnbackbmp_pressed = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btnbackbmp_disabled = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A single colour, so _captioncolorindex must stay 0.
_captioncolors = new int[]{anywheresoftware.b4a.keywords.Common.Colors.White};
_decimalplaces = 3;
_fontsize = 14f;
_linewidththin = 1f;
_linewidth = 2f;
_markersize = 8f;
_linewidthbold = 3f;
_padding = 6f;
_pointmarkersize = 5f;
return "";
}
/**
 * The menu: the "Main" layout holds one button per tool; every button gets the three state images.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
// The bitmaps are static, so they are loaded only on the first create of the process and reused
// when the activity is recreated.
if (_firsttime) { 
_btnbackbmp_enabled = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_btnwallfn_e);
_btnbackbmp_pressed = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_btnwallfn_p);
_btnbackbmp_disabled = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_btnwallfn_d);
 };
// The layout must be loaded first, since the next lines draw on the activity panel and on
// _imageview1.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// The activity's root view is wrapped as a panel so the wall image can be set as its background.
fundraw._setpanelbackgroundimage(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),_wallimagename);
((android.widget.ImageView)(mostCurrent._imageview1.getObject())).setImageBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Only the activity's direct children are visited, so a button inside a panel of the layout is not
// reached here.
for (int _i = 0; _i < mostCurrent._activity.getNumberOfViews(); _i++) {
_v.setObject((android.view.View)(mostCurrent._activity.GetView(_i).getObject()));
// Only Button views are handed to fundraw; labels, images and panels are skipped.
if (_v.getObject() instanceof android.widget.Button) { 
fundraw._setdefaultbuttonstates(mostCurrent.activityBA,_v,anywheresoftware.b4a.keywords.Common.True);
 };
}
return "";
}
/**
 * Nothing is saved on pause or redone on resume; the static selectors keep their values.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Each handler sets the selector its activity reads and then starts that activity; the jindi
 * button sets none.
 */
public static String  _btnpldf_click() throws Exception{
_cogotool = "PLDF";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(cogo2.getObject()));
return "";
}
public static String  _btnarea_click() throws Exception{
_currentpage = "Area";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(cogoarea.getObject()));
return "";
}
public static String  _btnjindi_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(gc_jindi.getObject()));
return "";
}
public static String  _btnroad1_click() throws Exception{
_currentroad = "Road1";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(road1.getObject()));
return "";
}
public static String  _btnzbzs_click() throws Exception{
_zbzfstool = "ZBZS";
// Both zbzfs buttons reset _layoutset to 0 and differ only in the _zbzfstool value.
_layoutset = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(zbzfs.getObject()));
return "";
}
public static String  _btnzbfs_click() throws Exception{
_zbzfstool = "ZBFS";
_layoutset = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(zbzfs.getObject()));
return "";
}
}
