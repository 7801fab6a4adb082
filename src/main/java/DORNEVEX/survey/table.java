/*
 * Keeps the rows as String arrays in _rows and rebuilds every TextView from them in _refresh after
 * each change, so _cells mirrors _rows and the views hold no data of their own. The column count
 * is fixed by _initialize through the lengths of _headers and _hidden. setHeaders and
 * setColumnWidths must pass arrays at least that long, and every row needs one entry per column.
 * _initialize must run before any other call, because it creates the header panel, the ScrollView
 * and the content panel that _refresh fills.
 */
package DORNEVEX.survey;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A grid of text cells in a panel: a header row, then the rows in the table's own ScrollView. A tap
 * on a cell selects its row and raises <eventname>_CellClick(column, row) through the caller's BA.
 * getRow returns every cell of a row, hidden columns too. White text on dark cells, as the screens
 * colour their labels white; the selected row takes selectedColor.
 */
public class table  extends B4AClass.ImplB4AClass implements BA.SubDelegator, View.OnClickListener{
    /**
     * Shared by all instances: the first to initialize loads the method table, and later ones pass
     * it to their BA.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "DORNEVEX.survey.table");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raised on every _initialize, so a reused table starts again with no rows and no
        // selection.
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public Common __c = null;
public float textSize = 0f;
public int selectedColor = 0;
public BA _callerba = null;
public String _eventname = "";
public PanelWrapper _parent = null;
public PanelWrapper _header = null;
public PanelWrapper _content = null;
public ScrollView _sv = null;
public String[] _headers = null;
public int[] _widths = null;
public boolean[] _hidden = null;
public ArrayList<String[]> _rows = null;
public ArrayList<TextView[]> _cells = null;
public int _selectedrow = 0;
public int _rowheight = 0;
public String  _class_globals() throws Exception{
textSize = 14f;
// ARGB colour; unselected rows get 0xFF455A64 in selectRow.
selectedColor = 0xFF1E88E5;
_rows = new ArrayList<String[]>();
_cells = new ArrayList<TextView[]>();
// -1 means no row is selected: selectRow then matches no row and leaves every cell dark.
_selectedrow = (int) (-1);
// 30 dip converted to px for this device; rows sit at multiples of it.
_rowheight = Common.DipToCurrent((int) (30));
return "";
}
/**
 * The rows scroll in the table's own ScrollView, nested inside the caller's scroll view when there
 * is one (cogo2 passes its page's, cogoarea none). The callers pass 1, False, False for the last
 * three arguments, and nothing they do depends on them.
 */
public String  _initialize(BA _ba,Object _module,ScrollViewWrapper _callersv,PanelWrapper _panel,String _event,int _columns,int _mode,boolean _option1,boolean _option2) throws Exception{
// ba must exist before the panels below are initialized with it.
innerInitialize(_ba);
_callerba = _ba;
_eventname = _event;
_parent = _panel;
// _refresh walks _hidden to find the columns, so these lengths fix the column count.
_headers = new String[_columns];
java.util.Arrays.fill(_headers,"");
_hidden = new boolean[_columns];
_header = new PanelWrapper();
_header.Initialize(ba,"");
_parent.AddView((View)(_header.getObject()),(int) (0),(int) (0),_parent.getWidth(),_rowheight);
_content = new PanelWrapper();
_content.Initialize(ba,"");
_sv = new ScrollView(ba.context);
_sv.setNestedScrollingEnabled(true);
// The content starts 0 px high; _refresh sets its height from the row count.
_sv.addView((View)(_content.getObject()),new android.widget.FrameLayout.LayoutParams(_parent.getWidth(),(int) (0)));
// The ScrollView sits below the header and fills the rest of the panel, so the header stays put
// while rows scroll.
_parent.AddView(_sv,(int) (0),_rowheight,_parent.getWidth(),(int) (_parent.getHeight()-_rowheight));
_refresh();
return "";
}
public void setHeaders(String[] _h) throws Exception{
_headers = _h;
_refresh();
}
/** Widths in px, one per column; a hidden column takes none. */
public void setColumnWidths(int[] _w) throws Exception{
_widths = _w;
_refresh();
}
/** Hides the given column: cogoarea hides the code and H columns of its point table this way. */
public void setColumnsVisible(int _col) throws Exception{
// Only hides; no call makes a column visible again.
_hidden[_col] = true;
_refresh();
}
/** The cells are labels, so there is no editing to switch: the callers only switch it off. */
public void setAllowEditing(boolean _allow) {
}
/** Returns the new row's index as text. */
public String addRow(String[] _row) throws Exception{
_rows.add(_row);
_refresh();
// After the third row is added this returns "2".
return BA.NumberToString(_rows.size()-1);
}
public void insertRow(int _index,String[] _row) throws Exception{
_rows.add(_index,_row);
_refresh();
}
public void removeRow(int _index) throws Exception{
_rows.remove(_index);
_refresh();
}
public void setRow(int _index,String[] _row) throws Exception{
_rows.set(_index,_row);
_refresh();
}
public void swapRows(int _a,int _b) throws Exception{
// set returns the value it replaced, so with a=0 and b=2 the old row 0 goes into 2 and the old row
// 2 comes back into 0.
_rows.set(_a,_rows.set(_b,_rows.get(_a)));
_refresh();
}
public String[] getRow(int _index) {
return _rows.get(_index);
}
public String getCell(int _col,int _row) {
// Column first, then row, as in the CellClick event.
return _rows.get(_row)[_col];
}
public void setCell(int _col,int _row,String _text) throws Exception{
_rows.get(_row)[_col] = _text;
_refresh();
}
public int getRowCount() {
return _rows.size();
}
public void Clear() throws Exception{
_rows.clear();
_selectedrow = (int) (-1);
_refresh();
}
/**
 * Highlights the row; with _scroll, the table's ScrollView moves just enough to show it.
 */
public void selectRow(int _row,boolean _scroll) {
_selectedrow = _row;
// Colours the views in _cells, so it relies on _refresh having built them.
for (int _i = 0; _i < _cells.size(); _i++) {
for (TextView _c : _cells.get(_i)) {
_c.setBackgroundColor(_i==_row ? selectedColor : 0xFF455A64);
}
}
if (_scroll) { 
// With 90 px rows, row 5 spans 450 to 540; at scroll 0 in a 300 px view, 540 > 300, so it scrolls
// to 540 - 300 = 240.
if (_row*_rowheight<_sv.getScrollY()) { 
_sv.scrollTo((int) (0),_row*_rowheight);
 }else if((_row+1)*_rowheight>_sv.getScrollY()+_sv.getHeight()) { 
_sv.scrollTo((int) (0),(_row+1)*_rowheight-_sv.getHeight());
 };
 };
}
/** A tap on a cell: its tag holds the column and the row. */
@Override
public void onClick(View _v) {
int[] _cr = (int[])(_v.getTag());
selectRow(_cr[1],false);
_callerba.raiseEvent(this,_eventname+"_cellclick",_cr[0],_cr[1]);
}
/**
 * Rebuilds the header and every row from the data. Without column widths the visible columns share
 * the panel's width.
 */
public String  _refresh() throws Exception{
int _visible = 0;
for (boolean _h : _hidden) { 
if (!_h) _visible++;}
_header.RemoveAllViews();
_content.RemoveAllViews();
_cells.clear();
// Pass -1 builds the header, and passes from 0 up build one line per row.
for (int _r = -1; _r < _rows.size(); _r++) {
TextView[] _line = new TextView[_visible];
int _x = 0;
int _k = 0;
for (int _c = 0; _c < _hidden.length; _c++) {
if (_hidden[_c]) continue;
// Without widths, a 600 px panel and 3 visible columns give 200 px each; with every column hidden
// no cell is built and this division never runs.
int _w = _widths==null ? _parent.getWidth()/_visible : _widths[_c];
TextView _t = new TextView(ba.context);
_t.setText(_r<0 ? _headers[_c] : _rows.get(_r)[_c]);
_t.setTextSize(textSize);
_t.setTextColor(Common.Colors.White);
_t.setSingleLine(true);
_t.setGravity(android.view.Gravity.CENTER_VERTICAL);
_t.setPadding(Common.DipToCurrent((int) (2)),0,0,0);
if (_r<0) { 
_t.setBackgroundColor(0xFF102027);
_header.AddView(_t,_x,(int) (0),_w,_rowheight);
 }else {
// The tag holds _c, the data column counting hidden ones, while _line is filled at _k, the visible
// position.
_t.setTag(new int[]{_c,_r});
_t.setOnClickListener(this);
_content.AddView(_t,_x,_r*_rowheight,_w,_rowheight);
_line[_k] = _t;
 };
_x = _x+_w;
_k = _k+1;
}
if (_r>=0) { 
_cells.add(_line);};
}
// Lets the ScrollView cover all rows: 10 rows of 90 px make the content 900 px high.
_content.setHeight(_rows.size()*_rowheight);
// The new cells start without highlight, so the kept selection is painted back.
selectRow(_selectedrow,false);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub of this class is found through this call; only the sender is recorded.
return BA.SubDelegator.SubNotFound;
}
}
