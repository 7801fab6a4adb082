/*
 * Keeps a point table (name, code, X, Y, H) and a second, ordered calc table that lists some of
 * those points as polygon vertices, each with its row index in the point table. Adding, moving or
 * deleting calc rows recomputes area and perimeter with the shoelace formula and redraws the
 * outline on a panel that slides into view. Point rows are saved as a comma-separated file, and
 * the calc order is saved as a companion file holding one row of indexes; opening a data file
 * reads both back, and CASS, CSV and TXT point lists can also be imported. The Android lifecycle
 * callbacks raise named events such as activity_create, globals and activity_pause, which the B4A
 * runtime dispatches to the static underscore methods, and those methods share their state through
 * mostCurrent and static fields. The methods that rebuild the calc table end it with one empty
 * placeholder row.
 */
package DORNEVEX.survey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import nbt.survey.Point;

public class cogoarea extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause, and the static
	 * event methods read views and tables through it without a null check.
	 */
	public static cogoarea mostCurrent;
	/**
	 * Guards WaitForLayout so the one-time setup in afterFirstLayout runs once per onCreate, which
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It decides whether
	 * onCreate builds processBA, and it reaches _activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context built on the first onCreate and kept across instances; events are
	 * raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context tied to the layout, built in afterFirstLayout. It stays null until
	 * then, and onResume relies on that to skip its resume message the first time.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so a later onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

public static StringUtils _stringutils = null;
public static String _areafileprefix = "";
public static int _drawpaneltop = 0;
/**
 * Row of tableAll that update, delete and add-to-calc act on. A cell click or a new row sets it,
 * and _scrolltoselectedpoint clamps it into range.
 */
public static int _pointindex = 0;
/**
 * Row of tableCalc where the next vertex is inserted and that the move and delete buttons act on.
 * It is reset to 0 whenever the calc table is rebuilt.
 */
public static int _selectedrow = 0;
/**
 * Name and index of the point just removed from tableAll, kept as text so _renumbercalcrows can
 * compare them with calc cells.
 */
public static String _selectedpointname = "";
public static String _selectednumber = "";
/**
 * Signed shoelace sum from the last _computearea. It is kept so a unit change can redisplay it
 * without a new computation.
 */
public static double _area = 0.0;
public static double _perimeter = 0.0;
/**
 * 0 shows square metres, and any other value shows the mu conversion; the unit spinner sets it.
 */
public static int _areaunitindex = 0;
/**
 * Import layout picked in the type spinner. 0, 1 and 2 choose both the file filter in _btnloaddat
 * and the column order in _loadcsvrows.
 */
public static int _dattypeindex = 0;
/**
 * Save target. Until the new-file dialog or an open sets it, save first asks for a name.
 */
public static String _filename = "";
public static String _filepath = "";
/**
 * Turned false by edits. Save skips its work while it is true, and the key handler asks to save
 * while it is false.
 */
public static boolean _issaved = false;
public Common __c = null;
public PanelWrapper _contentpanel = null;
public ScrollViewWrapper _sview1 = null;
public SpinnerWrapper _sparea = null;
public ButtonWrapper _btnaddall2calc = null;
public ButtonWrapper _btnaddnewpt = null;
public ButtonWrapper _btnaddpt2calc = null;
public ButtonWrapper _btndelall4calc = null;
public ButtonWrapper _btndelpt = null;
public ButtonWrapper _btndelpt4calc = null;
public ButtonWrapper _btnnewdat = null;
public ButtonWrapper _btnopendat = null;
public ButtonWrapper _btnsavedat = null;
public ButtonWrapper _btnupdatept = null;
public EditTextWrapper _edoutarea = null;
public EditTextWrapper _edoutperimeter = null;
public EditTextWrapper _edptcode = null;
public EditTextWrapper _edptn = null;
public EditTextWrapper _edptx = null;
public EditTextWrapper _edpty = null;
public ButtonWrapper _btndelallpt = null;
public PanelWrapper _pnlallpt = null;
public PanelWrapper _pnlcalcpt = null;
/**
 * tableAll holds one row per point in the header order set in _activity_create. tableCalc holds a
 * name and a tableAll row index per vertex, plus the trailing empty row.
 */
public table tableAll = null;
public table tableCalc = null;
public ButtonWrapper _btnshow = null;
/**
 * Scratch point shared by the edit fields, add, update and the import loop; each use overwrites
 * its fields.
 */
public pointex editPoint = null;
/**
 * Parallel arrays rebuilt by _computearea and read by _drawpolygon: pointex supplies the names,
 * and Point supplies the coordinates for drawing.
 */
public pointex[] points = null;
public Point[] mapPoints = null;
public CanvasWrapper.RectWrapper drawRect = null;
public CanvasWrapper drawCanvas = null;
public SpinnerWrapper _spdattype = null;
public ButtonWrapper _btnloaddat = null;
public ButtonWrapper _btncalcmovedown = null;
public ButtonWrapper _btncalcmoveup = null;
public cdraw drawer = null;
public PanelWrapper _pnldraw = null;
public cfile _cfile = null;
public main _main = null;
public calcarea _calcarea = null;
public zbzfs _zbzfs = null;
public ngc _ngc = null;
public fundraw _fundraw = null;
public cogo _cogo = null;
public cogo2 _cogo2 = null;
public road1 _road1 = null;
public gc_bp _gc_bp = null;
public road1bp _road1bp = null;
public fun _fun = null;
public zbhs _zbhs = null;
public config _config = null;
public gc_jindi _gc_jindi = null;

/**
 * Finds the main class by package name and runs its process-global setup by reflection. Any
 * failure is rethrown unchecked, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
    /**
     * Passed to both tables in _activity_create together with the prefixes TableAll and TableCalc,
     * whose cell clicks arrive in _tableall_cellclick and _tablecalc_cellclick.
     */
    public static Class<?> getObject() {
		return cogoarea.class;
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "DORNEVEX.survey", "DORNEVEX.survey.cogoarea");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cogoarea).");
				p.finish();
			}
		}
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Drops the old weak activity context so nothing reaches a stale one before
        // afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Runs only once the root has a size, so activity_create can read real panel sizes, as it does
	 * when it sets the table column widths. The order is contexts, shell hooks, process globals,
	 * globals, activity_create, then resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have been created during the wait; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "DORNEVEX.survey", "DORNEVEX.survey.cogoarea");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.cogoarea", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        // The globals event runs _globals on every creation, so each instance starts with fresh
        // wrappers, no file name and _issaved false.
        initializeGlobals();
        
        BA.LogInfo("** Activity (cogoarea) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// If activity_create led to a pause, mostCurrent no longer points here and the resume
		// steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cogoarea) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection so that the items added by _addmenuitems
        // appear; it is skipped below API 11.
        if (Build.VERSION.SDK_INT >= 11) {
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hse = new HandleKeyDelayed();
				hse.kc = keyCode;
				BA.handler.post(hse);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
				    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		/**
		 * Set only on the posted path; runDirectly receives the code as an argument.
		 */
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (cogoarea) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that a new onCreate can finish
        // it.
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
        if (activityBA != null) { //will skip on the first time
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
	/**
	 * Drops the resume if another instance became current, or this one paused again, before the
	 * message ran.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cogoarea) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raising "globals" runs _globals, which resets the per-instance views and state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * The Area layout is loaded only when main's current page is "Area". Then the menus, background,
 * spinner entries, drawer and both tables are set up. Four sample points are listed, but none is
 * in the calc order yet; add-all would make them a 132.054 by 172.629 rectangle of about 22796.35
 * square metres and 609.366 in perimeter.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _w = 0;
mostCurrent._cfile._initialize(processBA);
switch (BA.switchObjectToInt(mostCurrent._main._currentpage, "Area")) {
case 0: {
mostCurrent._activity.setTitle("面积");
mostCurrent._activity.LoadLayout("Area",mostCurrent.activityBA);
break;
}
default:
break;
}
_addmenuitems();
mostCurrent._fundraw._setpanelbackgroundimage(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._main._wallimagename);
mostCurrent._sparea.AddAll(Common.ArrayToList(new String[]{"平方米","亩"}));
mostCurrent._spdattype.AddAll(Common.ArrayToList(new String[]{"CASS(DAT)","DPXYZ(CSV)","DXYZP(TXT)"}));
// the drawing panel starts hidden below the screen
mostCurrent._pnldraw.setTop((int) (mostCurrent._activity.getHeight()+Common.DipToCurrent((int) (50))));
mostCurrent.drawer._initialize(mostCurrent.activityBA,mostCurrent._pnldraw,(int) (2),true);
mostCurrent.tableAll._initialize(mostCurrent.activityBA,cogoarea.getObject(),(ScrollViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(), (ScrollView)(Common.Null))),mostCurrent._pnlallpt,"TableAll",(int) (5),(int) (1),false,false);
mostCurrent.tableAll.setHeaders(new String[]{"点号","特征码","X坐标","Y坐标","H高程"});
mostCurrent.tableCalc._initialize(mostCurrent.activityBA,cogoarea.getObject(),(ScrollViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(), (ScrollView)(Common.Null))),mostCurrent._pnlcalcpt,"TableCalc",(int) (2),(int) (1),false,false);
mostCurrent.tableCalc.setHeaders(new String[]{"点号","序号"});
_w = mostCurrent._pnlallpt.getWidth();
// Each width is a share of the panel width based on a 224 dip design, using parts of 50, 80, 90,
// 85 and 80. For example, a 448 px panel gives 100, 160, 180, 170 and 160 px.
mostCurrent.tableAll.setColumnWidths(new int[]{(int) (_w*(Common.DipToCurrent((int) (50))/(double)Common.DipToCurrent((int) (224)))),(int) (_w*(Common.DipToCurrent((int) (80))/(double)Common.DipToCurrent((int) (224)))),(int) (_w*(Common.DipToCurrent((int) (90))/(double)Common.DipToCurrent((int) (224)))),(int) (_w*(Common.DipToCurrent((int) (85))/(double)Common.DipToCurrent((int) (224)))),(int) (_w*(Common.DipToCurrent((int) (80))/(double)Common.DipToCurrent((int) (224))))});
_w = mostCurrent._pnlcalcpt.getWidth();
// Both calc columns get the full panel width, since each ratio is 50 over 50.
mostCurrent.tableCalc.setColumnWidths(new int[]{(int) (_w*(Common.DipToCurrent((int) (50))/(double)Common.DipToCurrent((int) (50)))),(int) (_w*(Common.DipToCurrent((int) (50))/(double)Common.DipToCurrent((int) (50))))});
mostCurrent.tableAll.setColumnsVisible((int) (1));
mostCurrent.tableAll.setColumnsVisible((int) (4));
mostCurrent.tableAll.Clear();
mostCurrent.tableAll.setAllowEditing(false);
mostCurrent.tableAll.selectedColor = Common.Colors.Black;
mostCurrent.tableAll.addRow(new String[]{"点1","","36.098","93.915","0.0"});
mostCurrent.tableAll.addRow(new String[]{"点2","","36.098","266.544","0.0"});
mostCurrent.tableAll.addRow(new String[]{"点3","","168.152","266.544","0.0"});
mostCurrent.tableAll.addRow(new String[]{"点4","","168.152","93.915","0.0"});
// The calc table starts with only its empty placeholder row.
mostCurrent.tableCalc.addRow(new String[]{"",""});
mostCurrent.editPoint._initialize(processBA);
// Remembers the hidden position so _btnshow_click can move the panel back there.
_drawpaneltop = mostCurrent._pnldraw.getTop();
_selectedrow = (int) (0);
_areaunitindex = (int) (0);
mostCurrent._fundraw._applytextcolorstopanel(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._main._captioncolors[mostCurrent._main._captioncolorindex],Common.Colors.White);
return "";
}
/**
 * The save prompt shows for back, home or power while data is unsaved. It always returns false, so
 * onKeyDown's handler then finishes on back and passes other keys on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// back, home or power with unsaved changes
if ((_keycode==KeyEvent.KEYCODE_BACK || _keycode==KeyEvent.KEYCODE_HOME || _keycode==KeyEvent.KEYCODE_POWER) && !_issaved) {
int _resp = Common.Msgbox2("文件未保存，需要保存吗？","星河提示：","是","","否",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_resp==Common.DialogResponse.POSITIVE) { 
// Saving may first open the new-file dialog when no file name is set yet.
_btnsavedat_click();
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a closing pause releases the drawer and the tables; a pause that does not finish keeps
// them.
if (_userclosed) { 
mostCurrent.drawer._dispose();
mostCurrent.drawer = (cdraw)(Common.Null);
mostCurrent.tableAll = (table)(Common.Null);
mostCurrent.tableCalc = (table)(Common.Null);
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Menu event names map to _mnunewdat_click, _mnuopendat_click, _mnusavedat_click and
 * _mnusaveasdat_click.
 */
public static String  _addmenuitems() throws Exception{
mostCurrent._activity.AddMenuItem("新建","MnuNewDAT");
mostCurrent._activity.AddMenuItem("打开","MnuOpenDAT");
mostCurrent._activity.AddMenuItem("保存","MnuSaveDAT");
mostCurrent._activity.AddMenuItem("另存","MnuSaveasDAT");
return "";
}
public static String  _addpointrow(pointex _point) throws Exception{
String[] _s = null;
// Argument 1 picks the same column layout that _setpointfields reads back with 1.
_s = _point._getpointstrings((int) (1));
// addRow returns the index of the new row
_pointindex = (int)(Double.parseDouble(mostCurrent.tableAll.addRow(_s)));
// Selects the new row through _pointindex, so the next update or delete targets it.
_scrolltoselectedpoint();
_issaved = false;
return "";
}
/**
 * Replaces the calc order with every tableAll row in table order, indexes 0 to n-1, then puts the
 * placeholder back. One pointex is reused because only its name is copied out.
 */
public static String  _btnaddall2calc_click() throws Exception{
pointex _pt = null;
long _i = 0L;
_pt = new pointex();
_pt._initialize(processBA);
mostCurrent.tableCalc.Clear();
{
final long limit16 = mostCurrent.tableAll.getRowCount()-1;
_i = 0L;
for (;_i <= limit16 ;_i = _i + 1 ) {
_pt._setpointfields(mostCurrent.tableAll.getRow((int) (_i)),(int) (1));
mostCurrent.tableCalc.addRow(new String[]{_pt._pointname,BA.NumberToString(_i)});
 }
};
_selectedrow = (int) (0);
mostCurrent.tableCalc.addRow(new String[]{"",""});
_computearea();
_issaved = false;
return "";
}
public static String  _btnaddnewpt_click() throws Exception{
// X or Y text that is not a number makes _readeditfields throw before any row is added.
_readeditfields();
// The edit fields have no height entry, so a new point always gets height 0.
mostCurrent.editPoint._elevation = 0.0;
_addpointrow(mostCurrent.editPoint);
_issaved = false;
return "";
}
/**
 * Inserts the selected tableAll point before calc row _selectedrow and moves the selection past
 * it, so repeated taps append in order. Starting with only the placeholder at 0, adding A then B
 * gives A at 0, B at 1 and the placeholder at 2.
 */
public static String  _btnaddpt2calc_click() throws Exception{
pointex _point = null;
_point = new pointex();
_point._initialize(processBA);
_point._setpointfields(mostCurrent.tableAll.getRow(_pointindex),(int) (1));
mostCurrent.tableCalc.insertRow(_selectedrow,new String[]{_point._pointname,BA.NumberToString(_pointindex)});
_selectedrow = (int) (_selectedrow+1);
mostCurrent.tableCalc.selectRow(_selectedrow,true);
_computearea();
_issaved = false;
return "";
}
public static String  _btncalcmovedown_click() throws Exception{
// the last calc row is the empty placeholder
if (_selectedrow>-1 && _selectedrow<mostCurrent.tableCalc.getRowCount()-2) { 
mostCurrent.tableCalc.swapRows(_selectedrow,(int) (_selectedrow+1));
_selectedrow = (int) (_selectedrow+1);
mostCurrent.tableCalc.selectRow(_selectedrow,true);
_computearea();
 };
return "";
}
public static String  _btncalcmoveup_click() throws Exception{
// Row 0 cannot move up and the placeholder row at count-1 is excluded, but the last real row can
// move.
if (_selectedrow>0 && _selectedrow<mostCurrent.tableCalc.getRowCount()-1) { 
mostCurrent.tableCalc.swapRows(_selectedrow,(int) (_selectedrow-1));
_selectedrow = (int) (_selectedrow-1);
mostCurrent.tableCalc.selectRow(_selectedrow,true);
_computearea();
 };
return "";
}
public static String  _btndelall4calc_click() throws Exception{
// Emptying also resets the selection to 0, which is the placeholder.
mostCurrent.tableCalc.Clear();
mostCurrent.tableCalc.addRow(new String[]{"",""});
_selectedrow = (int) (0);
_computearea();
_issaved = false;
return "";
}
public static String  _btndelallpt_click() throws Exception{
// Clearing the points leaves every calc index pointing nowhere, so the calc order is emptied as
// well.
mostCurrent.tableAll.Clear();
_btndelall4calc_click();
_issaved = false;
return "";
}
public static String  _btndelpt_click() throws Exception{
if (mostCurrent.tableAll.getRowCount()>0L) { 
// Column 0 holds the name. Name and index are kept before removal so _renumbercalcrows can drop
// matching calc rows and shift higher indexes down. _scrolltoselectedpoint then clamps the index:
// deleting row 3 of 4 moves _pointindex to 2.
_selectedpointname = mostCurrent.tableAll.getCell((int) (0),_pointindex);
_selectednumber = BA.NumberToString(_pointindex);
mostCurrent.tableAll.removeRow(_pointindex);
_scrolltoselectedpoint();
_renumbercalcrows();
_computearea();
_issaved = false;
 };
return "";
}
/**
 * Only real rows can be removed. When the last real row goes, the selection steps back one: with
 * three points and the placeholder at 3, deleting row 2 selects row 1. With a single point the
 * selection stays at 0, the placeholder.
 */
public static String  _btndelpt4calc_click() throws Exception{
long _lastrow = 0L;
_lastrow = mostCurrent.tableCalc.getRowCount()-1L;
if (_selectedrow<_lastrow) { 
mostCurrent.tableCalc.removeRow(_selectedrow);
if (_selectedrow==_lastrow-1L && _selectedrow>0) { 
_selectedrow = (int) (_selectedrow-1);
 };
 };
// The area is recomputed even when the placeholder was selected and nothing was removed.
_computearea();
_issaved = false;
return "";
}
/**
 * Imports points from a CASS, CSV or TXT file into emptied tables, with the calc order left empty.
 * _filename is not changed, so a later save still writes to the current data file, and
 * _addpointrow marks the data unsaved.
 */
public static String  _btnloaddat_click() throws Exception{
InputDialog.FileDialog _fd = null;
int _res = 0;
String _chosenname = "";
_fd = new InputDialog.FileDialog();
_fd.setFastScroll(true);
// Browsing starts at the root of external storage.
_fd.setFilePath(File.getDirRootExternal());
_fd.setChosenName("");
switch (_dattypeindex) {
case 0: {
_fd.setFileFilter(".dat");
_res = _fd.Show("导入CASS格式文件","确定","取消","",mostCurrent.activityBA,(Bitmap)(Common.Null));
// A cancel or an empty name ends the import with nothing changed.
if (_res==Common.DialogResponse.CANCEL || _fd.getChosenName().equals("")) return "";
_chosenname = mostCurrent._fun._appendextension(mostCurrent.activityBA,_fd.getChosenName(),"dat");
break;
}
case 1: {
_fd.setFileFilter(".csv");
_res = _fd.Show("导入Csv(D,P,X,Y,Z)格式文件","确定","取消","",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_res==Common.DialogResponse.CANCEL || _fd.getChosenName().equals("")) return "";
_chosenname = mostCurrent._fun._appendextension(mostCurrent.activityBA,_fd.getChosenName(),"csv");
break;
}
case 2: {
_fd.setFileFilter(".txt");
_res = _fd.Show("导入TXT(D,X,Y,Z,P)格式文件","确定","取消","",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_res==Common.DialogResponse.CANCEL || _fd.getChosenName().equals("")) return "";
_chosenname = mostCurrent._fun._appendextension(mostCurrent.activityBA,_fd.getChosenName(),"txt");
break;
}
default:
_res = 0;
break;
}
// ask again until an existing file is chosen or the dialog is cancelled
while (!File.Exists(_fd.getFilePath(),_chosenname)) {
_res = _fd.Show("文件不存在,请正确选择! ","","重新选择取消","取消",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_res==Common.DialogResponse.CANCEL) return "";
_chosenname = _fd.getChosenName();
switch (_dattypeindex) {
case 0:
_chosenname = mostCurrent._cfile._appendextension(_chosenname,"dat");
break;
case 1:
_chosenname = mostCurrent._cfile._appendextension(_chosenname,"csv");
break;
case 2:
_chosenname = mostCurrent._cfile._appendextension(_chosenname,"txt");
break;
default:
break;
}
}
// The tables are cleared only when the last answer is positive, and the calc table gets its placeholder
// back before the rows load.
if (_res==Common.DialogResponse.POSITIVE) { 
mostCurrent.tableAll.Clear();
mostCurrent.tableCalc.Clear();
mostCurrent.tableCalc.addRow(new String[]{"",""});
_selectedrow = (int) (0);
// The type index chosen in the spinner picks the column order used for every row.
_loadcsvrows(_fd.getFilePath(),_chosenname,_dattypeindex);
 };
return "";
}
public static String  _btnnewdat_click() throws Exception{
// Both tables are emptied only after the user names a file that does not exist yet. _issaved
// becomes true, so the empty new file triggers no save prompt.
if (_shownewdatdialog()) { 
mostCurrent.tableAll.Clear();
mostCurrent.tableCalc.Clear();
mostCurrent.tableCalc.addRow(new String[]{"",""});
_selectedrow = (int) (0);
_issaved = true;
 };
return "";
}
public static String  _btnopendat_click() throws Exception{
_opendatdialog();
return "";
}
/**
 * Does nothing when nothing changed, and it warns on an empty point table. With no file name yet,
 * the new-file dialog supplies one. Point rows go to _filename, and the calc index column,
 * placeholder included, is written as one CSV row to the order file.
 */
public static String  _btnsavedat_click() throws Exception{
List _csvlist = null;
List _orderlist = null;
String _fname = "";
String[] _s = null;
int _i = 0;
if (!_issaved) { 
if (mostCurrent.tableAll.getRowCount()<1L) { 
Common.ToastMessageShow("空表，无法保存。",false);
 }else if(!_filename.equals("") || _shownewdatdialog()) { 
_csvlist = new List();
_orderlist = new List();
// the calc order is saved next to the point file with extension "<prefix>2"
_fname = mostCurrent._cfile._getfilenamewithoutextension(_filename)+"."+_areafileprefix+"2";
_orderlist.Initialize();
_csvlist.Initialize();
// The last cell is the placeholder's empty index, so the saved row ends with an empty field, which
// _loaddatfile leaves out by stopping at length-2.
_s = new String[(int) (mostCurrent.tableCalc.getRowCount())];
Arrays.fill(_s,"");
{
final int limit25 = (int) (_s.length-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + 1 ) {
_s[_i] = mostCurrent.tableCalc.getCell((int) (1),_i);
 }
};
_orderlist.Add((Object)(_s));
{
final int limit29 = (int) (mostCurrent.tableAll.getRowCount()-1L);
_i = (int) (0) ;
for (;_i <= limit29 ;_i = _i + 1 ) {
_csvlist.Add((Object)(mostCurrent.tableAll.getRow(_i)));
 }
};
_stringutils.SaveCSV(_filepath,_filename,BA.ObjectToChar(","),_csvlist);
_stringutils.SaveCSV(_filepath,_fname,BA.ObjectToChar(","),_orderlist);
_issaved = true;
return "";
 };
 };
return "";
}
public static String  _btnshow_click() throws Exception{
// The button text doubles as the toggle state. Showing puts the draw panel at top 0, and hiding
// returns it to _drawpaneltop.
if (mostCurrent._btnshow.getText().equals("显示简图")) { 
mostCurrent._btnshow.setText("隐藏简图");
mostCurrent._pnldraw.setTop((int) (0));
 }else {
mostCurrent._btnshow.setText("显示简图");
mostCurrent._pnldraw.setTop(_drawpaneltop);
 };
return "";
}
/**
 * Overwrites the tableAll row at _pointindex with the edit fields. Calc rows keep the old name, so
 * after a rename they no longer match and _computearea skips them.
 */
public static String  _btnupdatept_click() throws Exception{
_readeditfields();
_updatepointrow(mostCurrent.editPoint);
_computearea();
_issaved = false;
return "";
}
/**
 * Rebuilds points and mapPoints from the calc table and shows the area and perimeter. The calc
 * table always ends with one empty placeholder row, so n rows hold n-1 points. Both arrays get n
 * slots, so the closing copy of the first point still fits at index _index; before drawing they are
 * cut to the points collected and that copy.
 */
public static String  _computearea() throws Exception{
long _n = 0L;
long _i = 0L;
pointex _pt = null;
long _index = 0L;
long _rowindex = 0L;
String _ptname = "";
long _last = 0L;
double _dx = 0;
double _dy = 0;
_n = mostCurrent.tableCalc.getRowCount();
_area = 0.0;
_perimeter = 0.0;
mostCurrent.points = new pointex[(int) (_n)];
{
int d0 = mostCurrent.points.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent.points[i0] = new pointex();
}
}
;
mostCurrent.mapPoints = new Point[(int) (_n)];
{
int d0 = mostCurrent.mapPoints.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent.mapPoints[i0] = new Point();
}
}
;
_index = 0L;
// Fewer than three rows means at most one vertex. The area then shows 0.0, and the perimeter box
// and the drawing keep their previous content.
if (_n>=3L) { 
// collect the calc points, skipping the trailing empty row
{
final long limit10 = _n-2L;
_i = 0L;
for (;_i <= limit10 ;_i = _i + 1 ) {
_pt = new pointex();
_pt._initialize(processBA);
// Column 1 holds the tableAll row index as text.
_rowindex = (long)(Double.parseDouble(mostCurrent.tableCalc.getCell((int) (1),(int) (_i))));
_ptname = mostCurrent.tableCalc.getCell((int) (0),(int) (_i));
_pt._setpointfields(mostCurrent.tableAll.getRow((int) (_rowindex)),(int) (1));
// A row whose name no longer matches does not advance _index, so the collected points stay
// contiguous from slot 0.
if (_ptname.equals(_pt._pointname)) { 
mostCurrent.points[(int) (_index)] = _pt;
mostCurrent.mapPoints[(int) (_index)].x = _pt._x;
mostCurrent.mapPoints[(int) (_index)].y = _pt._y;
_index = _index+1L;
 };
 }
};
// close the polygon
mostCurrent.points[(int) (_index)] = mostCurrent.points[(int) (0)];
mostCurrent.mapPoints[(int) (_index)].x = mostCurrent.points[(int) (0)]._x;
mostCurrent.mapPoints[(int) (_index)].y = mostCurrent.points[(int) (0)]._y;
// _last is the closing slot, and the sum runs over the _last edges between neighbouring slots.
_last = _index;
{
final long limit21 = _last-1L;
_i = 0L;
// The sign of the sum follows the point order, hence Abs on display. For example,
// (0,0),(0,10),(20,10),(20,0) as x,y sums to -400/2 = -200, giving area 200 and
// perimeter 60.
for (;_i <= limit21 ;_i = _i + 1 ) {
// shoelace formula
_area = _area+(mostCurrent.points[(int) (_i)]._x*mostCurrent.points[(int) (_i+1L)]._y-mostCurrent.points[(int) (_i)]._y*mostCurrent.points[(int) (_i+1L)]._x)/2.0;
_dx = mostCurrent.points[(int) (_i)]._x-mostCurrent.points[(int) (_i+1L)]._x;
_dy = mostCurrent.points[(int) (_i)]._y-mostCurrent.points[(int) (_i+1L)]._y;
_perimeter = Common.Sqrt(_dx*_dx+_dy*_dy)+_perimeter;
 }
};
// The mu factor is 3/2000, so 2000 square metres show as 3.
if (_areaunitindex==0) { 
mostCurrent._edoutarea.setText(Common.Round2(Common.Abs(_area),mostCurrent._main._decimalplaces));
 }else {
// square metres to mu
mostCurrent._edoutarea.setText(Common.Round2(Common.Abs(_area*3.0/2000.0),mostCurrent._main._decimalplaces));
 };
// Both outputs round to main's decimal-place setting.
mostCurrent._edoutperimeter.setText(Common.Round2(Common.Abs(_perimeter),mostCurrent._main._decimalplaces));
// only the collected points and the closing copy are drawn; the viewport needs two slots
mostCurrent.points = Arrays.copyOf(mostCurrent.points,(int) (Common.Max(_last+1L,2L)));
mostCurrent.mapPoints = Arrays.copyOf(mostCurrent.mapPoints,(int) (Common.Max(_last+1L,2L)));
// With three matched points _last is 3, so both arrays are cut to four slots. With none matched
// they are cut to two.
_drawpolygon();
return "";
 };
mostCurrent._edoutarea.setText("0.0");
return "";
}
/**
 * Draws from the arrays left by the last _computearea, which hold the collected points and the
 * closing point. The segments end at the closing point, and labels cover the collected points.
 * Lines go to layer 0 and names to layer 1.
 */
public static String  _drawpolygon() throws Exception{
long _npts = 0L;
long _i = 0L;
mostCurrent.drawer._cleardrawing((int) (0));
mostCurrent.drawer._cleardrawing((int) (1));
_npts = mostCurrent.mapPoints.length;
// The viewport is fitted to every slot, the closing copy included, before anything is drawn.
mostCurrent.drawer._setpanelviewportbypoints(mostCurrent.mapPoints);
{
// The loop runs to npts-2, one pass per edge. Four slots give three segments ending at the closing
// point and three labels.
final long limit5 = _npts-2L;
_i = 0L;
for (;_i <= limit5 ;_i = _i + 1 ) {
mostCurrent.drawer._drawline((int) (0),mostCurrent.mapPoints[(int) (_i)],mostCurrent.mapPoints[(int) (_i+1L)],Common.Colors.Red,Common.DipToCurrent((int) (2)));
mostCurrent.drawer._drawtext((int) (1),mostCurrent.points[(int) (_i)]._pointname,mostCurrent.mapPoints[(int) (_i)],mostCurrent._main._fontsize,Common.Colors.Green,(int) (1),false);
 }
};
return "";
}
/**
 * Text is selected whenever focus changes, gained or lost, so typing replaces the old value; the
 * three handlers below do the same.
 */
public static String  _edptcode_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edptcode.SelectAll();
return "";
}
public static String  _edptn_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edptn.SelectAll();
return "";
}
public static String  _edptx_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edptx.SelectAll();
return "";
}
public static String  _edpty_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._edpty.SelectAll();
return "";
}
/**
 * Name and code are copied as typed. X and Y must parse as numbers, otherwise the call throws
 * after the name is already overwritten, and no table changes.
 */
public static String  _readeditfields() throws Exception{
mostCurrent.editPoint._pointname = mostCurrent._edptn.getText();
mostCurrent.editPoint._x = Double.parseDouble(mostCurrent._edptx.getText());
mostCurrent.editPoint._y = Double.parseDouble(mostCurrent._edpty.getText());
mostCurrent.editPoint._pointcode = mostCurrent._edptcode.getText();
return "";
}
/**
 * Replaces every view wrapper, both tables, the drawer and the file helper with new objects, and
 * resets the static state. A new instance therefore starts with no file name and with _issaved
 * false.
 */
public static String  _globals() throws Exception{
mostCurrent._contentpanel = new PanelWrapper();
mostCurrent._sview1 = new ScrollViewWrapper();
_areafileprefix = "";
// Data files use the extension Area1 and order files use Area2, both built from this prefix.
_areafileprefix = "Area";
mostCurrent._sparea = new SpinnerWrapper();
mostCurrent._btnaddall2calc = new ButtonWrapper();
mostCurrent._btnaddnewpt = new ButtonWrapper();
mostCurrent._btnaddpt2calc = new ButtonWrapper();
mostCurrent._btndelall4calc = new ButtonWrapper();
mostCurrent._btndelpt = new ButtonWrapper();
mostCurrent._btndelpt4calc = new ButtonWrapper();
mostCurrent._btnnewdat = new ButtonWrapper();
mostCurrent._btnopendat = new ButtonWrapper();
mostCurrent._btnsavedat = new ButtonWrapper();
mostCurrent._btnupdatept = new ButtonWrapper();
mostCurrent._edoutarea = new EditTextWrapper();
mostCurrent._edoutperimeter = new EditTextWrapper();
mostCurrent._edptcode = new EditTextWrapper();
mostCurrent._edptn = new EditTextWrapper();
mostCurrent._edptx = new EditTextWrapper();
mostCurrent._edpty = new EditTextWrapper();
mostCurrent._btndelallpt = new ButtonWrapper();
mostCurrent._pnlallpt = new PanelWrapper();
mostCurrent._pnlcalcpt = new PanelWrapper();
mostCurrent.tableAll = new table();
mostCurrent.tableCalc = new table();
mostCurrent._btnshow = new ButtonWrapper();
_drawpaneltop = (int) (0);
_pointindex = (int) (0);
_selectedrow = (int) (0);
mostCurrent.editPoint = new pointex();
mostCurrent.points = new pointex[(int) (0)];
{
int d0 = mostCurrent.points.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent.points[i0] = new pointex();
}
}
;
mostCurrent.mapPoints = new Point[(int) (0)];
{
int d0 = mostCurrent.mapPoints.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent.mapPoints[i0] = new Point();
}
}
;
_selectedpointname = "";
_selectednumber = "";
_area = 0.0;
_perimeter = 0.0;
_areaunitindex = (int) (0);
mostCurrent.drawRect = new CanvasWrapper.RectWrapper();
mostCurrent.drawCanvas = new CanvasWrapper();
mostCurrent._spdattype = new SpinnerWrapper();
_dattypeindex = (int) (0);
_dattypeindex = (int) (0);
mostCurrent._btnloaddat = new ButtonWrapper();
_filename = "";
_filename = "";
_filepath = "";
_filepath = "";
_issaved = false;
_issaved = false;
mostCurrent._btncalcmovedown = new ButtonWrapper();
mostCurrent._btncalcmoveup = new ButtonWrapper();
mostCurrent.drawer = new cdraw();
mostCurrent._pnldraw = new PanelWrapper();
mostCurrent._cfile = new cfile();
return "";
}
/**
 * Appends every CSV row as a point through _addpointrow, which marks the data unsaved. Each
 * row needs five fields with numeric coordinates and height. A shorter or malformed row throws and
 * leaves the rows already added in place.
 */
public static String  _loadcsvrows(String _fpath,String _fname,int _ptorder) throws Exception{
List _csvlist = null;
int _i = 0;
String[] _row = null;
_csvlist = new List();
_csvlist = _stringutils.LoadCSV(_fpath,_fname,BA.ObjectToChar(","));
{
final int limit4 = (int) (_csvlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + 1 ) {
_row = (String[])(_csvlist.Get(_i));
// An order value other than 0, 1 or 2 skips every row without any message.
switch (_ptorder) {
case 0: {
// CASS: name, code, Y, X, H
mostCurrent.editPoint._pointname = _row[(int) (0)];
mostCurrent.editPoint._pointcode = _row[(int) (1)];
mostCurrent.editPoint._x = Double.parseDouble(_row[(int) (3)]);
mostCurrent.editPoint._y = Double.parseDouble(_row[(int) (2)]);
mostCurrent.editPoint._elevation = Double.parseDouble(_row[(int) (4)]);
_addpointrow(mostCurrent.editPoint);
break;
}
case 1: {
// name, code, X, Y, H
mostCurrent.editPoint._pointname = _row[(int) (0)];
mostCurrent.editPoint._pointcode = _row[(int) (1)];
mostCurrent.editPoint._x = Double.parseDouble(_row[(int) (2)]);
mostCurrent.editPoint._y = Double.parseDouble(_row[(int) (3)]);
mostCurrent.editPoint._elevation = Double.parseDouble(_row[(int) (4)]);
_addpointrow(mostCurrent.editPoint);
break;
}
case 2: {
// name, X, Y, H, code
mostCurrent.editPoint._pointname = _row[(int) (0)];
mostCurrent.editPoint._pointcode = _row[(int) (4)];
mostCurrent.editPoint._x = Double.parseDouble(_row[(int) (1)]);
mostCurrent.editPoint._y = Double.parseDouble(_row[(int) (2)]);
mostCurrent.editPoint._elevation = Double.parseDouble(_row[(int) (3)]);
_addpointrow(mostCurrent.editPoint);
break;
}
default:
break;
}
;
 }
};
return "";
}
/**
 * Both list item click handlers do nothing.
 */
public static String  _lvallpt_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _lvcalcpt_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _mnunewdat_click() throws Exception{
_btnnewdat_click();
return "";
}
/**
 * Opens a saved data file with the Area1 extension and makes it the save target. _filepath,
 * _filename and the title are set before _loaddatfile reads the points and the order.
 */
public static String  _opendatdialog() throws Exception{
InputDialog.FileDialog _fd = null;
int _res = 0;
String _chosenname = "";
_fd = new InputDialog.FileDialog();
_fd.setFastScroll(true);
_fd.setFilePath(File.getDirRootExternal());
_fd.setFileFilter("."+_areafileprefix+"1");
_fd.setChosenName("");
_res = _fd.Show("要打开的面积数据文件","确定","取消","",mostCurrent.activityBA,(Bitmap)(Common.Null));
// A cancel or an empty name returns before any state changes.
if (_res==Common.DialogResponse.CANCEL || _fd.getChosenName().equals("")) return "";
_chosenname = mostCurrent._fun._appendextension(mostCurrent.activityBA,_fd.getChosenName(),_areafileprefix+"1");
while (true) {
// The loop ends on an existing file or on any answer but a cancel. After a re-ask, a missing file
// counts as a cancel, so the prompt repeats until a file exists or the user cancels. Only a positive answer
// loads.
if (File.Exists(_fd.getFilePath(),_chosenname) || _res>=-2) { 
Common.Log(_chosenname);
Common.Log(_fd.getFilePath());
if (_res==Common.DialogResponse.POSITIVE) { 
_filepath = _fd.getFilePath();
_filename = _chosenname;
mostCurrent._activity.setTitle("面积计算:"+_filename);
_loaddatfile(_fd.getFilePath(),_chosenname);
 };
return "";
 };
_res = _fd.Show("文件不存在,请正确选择! ","","重新选择取消","取消",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_res==Common.DialogResponse.CANCEL) return "";
// The new name gets the Area1 extension and is checked again at the top of the loop.
_chosenname = mostCurrent._cfile._appendextension(_fd.getChosenName(),_areafileprefix+"1");
if (!File.Exists(_fd.getFilePath(),_chosenname)) { 
_res = Common.DialogResponse.CANCEL;
 };
}
}
public static String  _mnuopendat_click() throws Exception{
_opendatdialog();
return "";
}
/**
 * Save as always asks for a new name that does not exist yet, then writes both files as save does.
 * Unlike save, it also runs when nothing changed. The chosen name becomes the save target.
 */
public static String  _mnusaveasdat_click() throws Exception{
List _csvlist = null;
List _orderlist = null;
String[] _s = null;
int _i = 0;
if (mostCurrent.tableAll.getRowCount()<1L) { 
Common.ToastMessageShow("空表，无法保存。",false);
 }else if (_shownewdatdialog()) { 
_csvlist = new List();
_orderlist = new List();
_orderlist.Initialize();
_csvlist.Initialize();
_s = new String[(int) (mostCurrent.tableCalc.getRowCount())];
Arrays.fill(_s,"");
{
final int limit23 = (int) (_s.length-1);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + 1 ) {
_s[_i] = mostCurrent.tableCalc.getCell((int) (1),_i);
 }
};
_orderlist.Add((Object)(_s));
{
final int limit27 = (int) (mostCurrent.tableAll.getRowCount()-1L);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + 1 ) {
_csvlist.Add((Object)(mostCurrent.tableAll.getRow(_i)));
 }
};
_stringutils.SaveCSV(_filepath,_filename,BA.ObjectToChar(","),_csvlist);
// The order file name is _filename without its extension plus ".Area2", the same name save and
// open build.
_stringutils.SaveCSV(_filepath,mostCurrent._cfile._getfilenamewithoutextension(_filename)+"."+_areafileprefix+"2",BA.ObjectToChar(","),_orderlist);
_issaved = true;
return "";
 };
return "";
}
public static String  _mnusavedat_click() throws Exception{
_btnsavedat_click();
return "";
}
/**
 * Returns true only for a positive answer that names a file not yet present. In that case it sets
 * _filepath, _filename and the title, which the save methods then write to. A taken name asks
 * again; a cancel, or an empty first name, returns false with nothing changed.
 */
public static boolean  _shownewdatdialog() throws Exception{
InputDialog.FileDialog _fd = null;
int _res = 0;
String _chosenname = "";
_fd = new InputDialog.FileDialog();
_fd.setFastScroll(true);
_fd.setFilePath(File.getDirRootExternal());
_fd.setFileFilter("."+_areafileprefix+"1");
_fd.setChosenName("");
_res = _fd.Show("新建面积数据文件名","确定","取消","",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_res==Common.DialogResponse.CANCEL || _fd.getChosenName().equals("")) return false;
_chosenname = mostCurrent._cfile._appendextension(_fd.getChosenName(),_areafileprefix+"1");
// ask again while the name is already taken
while (true) {
if (!File.Exists(_fd.getFilePath(),_chosenname)) { 
Common.Log(_chosenname);
Common.Log(_fd.getFilePath());
if (_res==Common.DialogResponse.POSITIVE) { 
_filepath = _fd.getFilePath();
_filename = _chosenname;
mostCurrent._activity.setTitle("面积计算:"+_filename);
return true;
 };
return false;
 };
// Any answer to the re-ask except cancel loops back to test the new name.
_res = _fd.Show("文件存在,请正确输入文件名! ","","重新输入","取消",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_res==Common.DialogResponse.CANCEL) return false;
_chosenname = mostCurrent._cfile._appendextension(_fd.getChosenName(),_areafileprefix+"1");
}
}
/**
 * Replaces both tables from a data file and its order file. Each calc row takes its name from
 * column 0 of the stored index, so names match at load. Without an order file the calc table holds
 * only the placeholder. If the points file cannot be read, a toast reports it and the tables stay
 * as they were, since LoadCSV runs before they are cleared.
 */
public static String  _loaddatfile(String _fpath,String _fname) throws Exception{
List _csvlist = null;
String[] _row = null;
String _fname2 = "";
int _lastindex = 0;
int _i = 0;
int _rowindex = 0;
String _ptname = "";
_fname2 = mostCurrent._cfile._getfilenamewithoutextension(_fname)+"."+_areafileprefix+"2";
try {
_csvlist = _stringutils.LoadCSV(_fpath,_fname,BA.ObjectToChar(","));
mostCurrent.tableAll.Clear();
mostCurrent.tableCalc.Clear();
_selectedrow = (int) (0);
{
final int limit8 = (int) (_csvlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + 1 ) {
_row = (String[])(_csvlist.Get(_i));
mostCurrent.tableAll.addRow(_row);
 }
};
// the calc order file holds one row of point indexes
if (File.Exists(_fpath,_fname2)) { 
try {
_row = (String[])(_stringutils.LoadCSV(_fpath,_fname2,BA.ObjectToChar(",")).Get((int) (0)));
// length-2 leaves out the trailing empty field written for the placeholder row.
_lastindex = (int) (_row.length-2);
{
final int limit21 = _lastindex;
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + 1 ) {
_rowindex = (int)(Double.parseDouble(_row[_i]));
_ptname = mostCurrent.tableAll.getCell((int) (0),_rowindex);
mostCurrent.tableCalc.addRow(new String[]{_ptname,BA.NumberToString(_rowindex)});
 }
};
mostCurrent.tableCalc.addRow(new String[]{"",""});
_computearea();
return "";
 } 
       catch (Exception e17) {
			// The error is logged only; the point rows already loaded stay in place.
			processBA.setLastException(e17);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
return "";
 }
 };
mostCurrent.tableCalc.addRow(new String[]{"",""});
_computearea();
return "";
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
Common.ToastMessageShow(_fname+"文件打开失败!",false);
 };
return "";
}
/**
 * Creates the shared StringUtils used for every CSV read and write here.
 */
public static String  _process_globals() throws Exception{
_stringutils = new StringUtils();
return "";
}
/**
 * Writes only the point rows, with no order file.
 */
public static String  _writecsv(String _fpath,String _f) throws Exception{
long _rowscount = 0L;
long _i = 0L;
List _csvlist = null;
_rowscount = mostCurrent.tableAll.getRowCount();
_csvlist = new List();
_csvlist.Initialize();
{
final long limit6 = _rowscount-1L;
_i = 0L;
for (;_i <= limit6 ;_i = _i + 1 ) {
_csvlist.Add((Object)(mostCurrent.tableAll.getRow((int) (_i))));
 }
};
_stringutils.SaveCSV(_fpath,_f,BA.ObjectToChar(","),_csvlist);
return "";
}
public static String  _onfieldchanged(boolean _hasfocus) throws Exception{
return "";
}
/**
 * The reverse of _readeditfields, height excepted.
 */
public static String  _filleditfields() throws Exception{
mostCurrent._edptn.setText(mostCurrent.editPoint._pointname);
mostCurrent._edptx.setText(mostCurrent.editPoint._x);
mostCurrent._edpty.setText(mostCurrent.editPoint._y);
mostCurrent._edptcode.setText(mostCurrent.editPoint._pointcode);
return "";
}
/**
 * Redisplays the stored _area in the new unit without a new computation; _computearea uses the
 * same index on its next run.
 */
public static String  _sparea_itemclick(int _position,Object _value) throws Exception{
_areaunitindex = _position;
if (_areaunitindex==0) { 
mostCurrent._edoutarea.setText(Common.Round2(Common.Abs(_area),mostCurrent._main._decimalplaces));
 }else {
mostCurrent._edoutarea.setText(Common.Round2(Common.Abs(_area*3.0/2000.0),mostCurrent._main._decimalplaces));
 };
return "";
}
public static String  _spdattype_itemclick(int _position,Object _value) throws Exception{
_dattypeindex = _position;
return "";
}
/**
 * A click on any column selects the point. Its row becomes _pointindex, and its values fill
 * editPoint and the edit fields, so update and add-to-calc act on it.
 */
public static String  _tableall_cellclick(int _column,int _row) throws Exception{
String[] _s = null;
Common.Log("CellClick: "+BA.NumberToString(_column)+" , "+BA.NumberToString(_row));
_pointindex = _row;
_s = mostCurrent.tableAll.getRow(_row);
mostCurrent.editPoint._setpointfields(_s,(int) (1));
_filleditfields();
return "";
}
/**
 * Clamps _pointindex into 0 to rowcount-1 and selects that row, so index 5 in a three-row table
 * becomes 2.
 */
public static String  _scrolltoselectedpoint() throws Exception{
long _rowcount = 0L;
_rowcount = mostCurrent.tableAll.getRowCount();
if (_rowcount!=0L) { 
if (_pointindex<0) { 
_pointindex = (int) (0);};
if (_pointindex>_rowcount-1L) { 
_pointindex = (int) (_rowcount-1L);};
mostCurrent.tableAll.selectRow(_pointindex,true);
 };
return "";
}
/**
 * Any row can be picked, the placeholder included, which makes the next add insert just before it.
 */
public static String  _tablecalc_cellclick(int _column,int _row) throws Exception{
Common.Log("CellClick: "+BA.NumberToString(_column)+" , "+BA.NumberToString(_row));
_selectedrow = _row;
return "";
}
/**
 * Both passes cover only the real rows, since count-2 excludes the placeholder. The first removes
 * rows whose name and index both match the deleted point. The second lowers the indexes above it:
 * deleting tableAll row 1 turns calc indexes 0, 2, 3 into 0, 1, 2.
 */
public static String  _renumbercalcrows() throws Exception{
long _x = 0L;
String _curseq = "";
String _curpt = "";
long _k = 0L;
String _s = "";
// drop calc rows that refer to the deleted point
{
final long limit1 = mostCurrent.tableCalc.getRowCount()-1L-1L;
_x = 0L;
for (;_x <= limit1 ;_x = _x + 1 ) {
_curseq = mostCurrent.tableCalc.getCell((int) (1),(int) (_x));
_curpt = mostCurrent.tableCalc.getCell((int) (0),(int) (_x));
if (_curseq.equals(_selectednumber) && _curpt.equals(_selectedpointname)) { 
mostCurrent.tableCalc.removeRow((int) (_x));
 };
 }
};
// shift the indexes of the points after the deleted one
{
final long limit8 = mostCurrent.tableCalc.getRowCount()-1L-1L;
_k = 0L;
for (;_k <= limit8 ;_k = _k + 1 ) {
_s = mostCurrent.tableCalc.getCell((int) (1),(int) (_k));
if (Double.parseDouble(_s)>Double.parseDouble(_selectednumber)) { 
mostCurrent.tableCalc.setCell((int) (1),(int) (_k),BA.NumberToString(Double.parseDouble(_s)-1.0));
 };
 }
};
return "";
}
/**
 * Overwrites the row at _pointindex in place and keeps it selected; the calc table is not touched.
 */
public static String  _updatepointrow(pointex _point) throws Exception{
String[] _s = null;
_s = _point._getpointstrings((int) (1));
mostCurrent.tableAll.setRow(_pointindex,_s);
_scrolltoselectedpoint();
return "";
}
/**
 * Null until the first key event, then caches whether the matching sub exists.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

    /**
     * Polls every 5 ms until the root has a width, pins its layout params to the measured size and
     * runs afterFirstLayout once. It stops if setup already ran or no instance is current.
     */
    private static class WaitForLayout implements Runnable {
		@Override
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
}
