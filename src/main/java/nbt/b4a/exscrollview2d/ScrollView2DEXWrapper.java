/*
 * Wraps a two-dimensional scroll view for B4A, built as the nested MyScrollView, whose one panel
 * child holds the scrolled content and is reached through getPanel. Initialize stores an optional
 * parent ScrollView, then innerInitialize hands that parent to the view and, if a _scrollchanged
 * sub exists, arms the view to raise it. With a parent set, the touch handlers let vertical drags
 * pass outward once the content sits at its top or bottom edge.
 */
package nbt.b4a.exscrollview2d;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

@BA.ActivityObject
@BA.Version(1.03f)
@BA.Author("Alex Sample")
@BA.ShortName("ScrollView2DEX")
public class ScrollView2DEXWrapper extends ViewWrapper<TwoDScrollView> {
    private PanelWrapper pw = new PanelWrapper();
    private Object mParentSV = null;

    public void Initialize(final BA ba, int Width, int Height, String EventName, Object ParentSV) {
    	// Assigned before super.Initialize because innerInitialize, run during that call, passes
    	// mParentSV to the view; set later, the view would keep no parent.
    	mParentSV = ParentSV;
        super.Initialize(ba, EventName);
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(ba, "");
        getObject().addView(panel.getObject(), Width, Height);
    }
    
    @BA.Hide
    static public class MyScrollView extends TwoDScrollView
	{
		public MyScrollView(Context context) {
			super(context);
		}
		
		private ScrollView parentScrollView = null;
		
		/**
		 * Null keeps the current parent; an object that is not a ScrollView fails the cast with
		 * ClassCastException.
		 */
		public void SetparentScrollView(Object parentsv)
		{
			BA.Log("SetparentScrollView");
			if(parentsv != null){
				BA.Log(parentsv.toString());
				parentScrollView = (ScrollView)parentsv;
			}
		}
		
		public BA ba;
		public String eventName;
	    int mTop =10;
	    private int lastScrollDelta = 0;
	    /**
	     * Undoes the last scrollTo(View) by passing the negated delta, then zeroes it so a second
	     * call passes 0.
	     */
	    public void resume() { 
	        overScrollBy(0, -lastScrollDelta, 0, getScrollY(), 0, getScrollRange(), 0, 0, true); 
	        lastScrollDelta = 0;
	    }
	    
	    /**
	     * Aims to leave mTop pixels above the view; for example scrollY 50 and v.getTop() 300 give
	     * target 290 and delta 240, which resume reverses.
	     */
	    public void scrollTo(View v) { 
	    	int scrollY = getScrollY(); 
	    	int targetY = (v.getTop() - mTop); 
	    	int scrollDelta = targetY - scrollY;
	    	lastScrollDelta = scrollDelta;
	        overScrollBy(0, scrollDelta, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);
	    } 
	    /**
	     * Child height minus own height, never below 0: child 800 in a 500 view gives 300, a 400
	     * child or no child gives 0.
	     */
	    private int getScrollRange() {
	        int scrollRange = 0;
	        if (getChildCount() > 0) {
	            View child = getChildAt(0);
	            scrollRange = Math.max(0, child.getHeight() - getHeight());
	        }
	        return scrollRange;
	    }
	    /**
	     * Y of the last touch this view kept, set on ACTION_DOWN and after each move it handles;
	     * its comparison with the new Y gives the drag direction.
	     */
	    private int currentY;
		//判断滑动方向
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			
			if (parentScrollView == null)
				return super.onInterceptTouchEvent(ev);
				
			BA.Log("onInterceptTouchEvent");
			
			// Down bars the parent from intercepting, up lifts the bar; super's result is returned
			// either way.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				currentY = (int) ev.getY();
				setParentScrollAble(false);
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				setParentScrollAble(true);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			}
			return super.onInterceptTouchEvent(ev);
		}
	
		/**
		 * 是否把滚动事件交给父scrollview
		 * @param flag
		 */
		private void setParentScrollAble(boolean flag) {
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
		}
	
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			
			View myview = getChildAt(0);			
	
			BA.Log("onTouchEvent");
			
			if (parentScrollView == null)
				return super.onTouchEvent(ev);
					
			// top becomes the largest vertical offset; child 1000 in a 600 view gives 400. At
			// scrollY 400, a finger moving from Y 300 to 280 hands the gesture to the parent and
			// returns false without updating currentY.
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int top = myview.getMeasuredHeight();		//得到总高
				int selfh = getMeasuredHeight();			//显示屏高
				top = top - selfh;							//需要滚动的有多高
	
				int t = getScrollY();		//得到滚动条的位置
				int temp = (int) ev.getY();
				if (currentY < temp) {		//手指向下滑
					if (t <= 0) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				} else if (currentY > temp) {
					if (t >= top) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				}
				currentY = temp;
			}
	
			return super.onTouchEvent(ev);
		}
		
		@Override
		protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
			super.onScrollChanged(left, top, oldLeft, oldTop);
			// ba stays null unless innerInitialize found the _scrollchanged sub, so the event
			// fires only when a handler exists.
			if (ba != null)
				ba.raiseEventFromUI(this, eventName + "_scrollchanged", left, top);
		}
	}

    @Override
    @BA.Hide
    public void innerInitialize(final BA ba, String EventName, boolean KeepOldObject) {
        // Passing true to super afterwards keeps the view set here.
        if (!KeepOldObject)
            setObject(new MyScrollView(ba.context));
        super.innerInitialize(ba, EventName, true);
        if (getObject() instanceof MyScrollView)
            ((MyScrollView) getObject()).SetparentScrollView(mParentSV);
        if (ba.subExists(EventName + "_scrollchanged") && getObject() instanceof MyScrollView) {
            MyScrollView obj = (MyScrollView) getObject();
            obj.ba = ba;
            obj.eventName = EventName;
        }
    }

    public PanelWrapper getPanel() {
        // Rewraps child 0 into the one shared pw each call, so every returned wrapper is the same
        // object.
        pw.setObject((ViewGroup) getObject().getChildAt(0));
        return pw;
    }

    // FullScroll() the length of the view
    // Direction = 0 = FS_DIR_HORZ => only horizontal scrolling
    // Direction = 1 = FS_DIR_VERT => only vertical scrolling
    // Direction = 2 = FS_DIR_HORZandVERT => both vertical and horizontal scrolling
    public final int FS_DIR_HORZ = 0;
    public final int FS_DIR_VERT = 1;
    public final int FS_DIR_HORZandVERT = 2;

    public final boolean FS_ToTheEND = true;

    public void FullScroll(int Direction, boolean ToTheEnd, boolean Smoothly) {
        int NewX = getHorizontalScrollPosition();
        int NewY = getVerticalScrollPosition();

        // Direction above 0 adds vertical, anything but 1 adds horizontal; Direction 1 with
        // ToTheEnd true moves NewY to the panel height and leaves NewX where it is.
        if (ToTheEnd == FS_ToTheEND) {
            if (Direction > FS_DIR_HORZ)
                NewY = getPanel().getHeight();    // sets NewY to its bottom position;
            if (Direction != FS_DIR_VERT)
                NewX = getPanel().getWidth();    // sets NewX to its rightmost position
        } else {
            if (Direction > FS_DIR_HORZ)
                NewY = 0;
            if (Direction != FS_DIR_VERT)
                NewX = 0;
        }

        if (Smoothly == true)
            SmoothScrollTo(NewX, NewY);
        else
            getObject().scrollTo(NewX, NewY);
    }

    public void ScrollbarsVisibility(boolean HorizontalVisible, boolean VerticalVisible) {
        getObject().setHorizontalScrollBarEnabled(HorizontalVisible);
        getObject().setVerticalScrollBarEnabled(VerticalVisible);
    }

    // This Enable/Disable the fading at the edges (top, right, bottom, and left) of the view.
    public void FadingEdges(boolean Enabled) {
        getObject().setHorizontalFadingEdgeEnabled(Enabled);
        getObject().setVerticalFadingEdgeEnabled(Enabled);
    }

    public int getVerticalScrollPosition() {
        return getObject().getScrollY();
    }

    public void setVerticalScrollPosition(int Scroll) {
        getObject().scrollTo(getHorizontalScrollPosition(), Scroll);
    }

    public int getHorizontalScrollPosition() {
        return getObject().getScrollX();
    }

    public void setHorizontalScrollPosition(int Scroll) {
        getObject().scrollTo(Scroll, getVerticalScrollPosition());
    }

    public void SmoothScrollTo(int PosX, int PosY) {
        getObject().smoothScrollTo(PosX, PosY);
    }

    public void GiveFocusToFirstVisible() {
        getObject().FindNewFocusedView(FS_DIR_VERT, 1);
    }


	public static void LIBRARY_DOC() {
/*BA.doc
 *@title:	2D Scrollview: Overview 
 *@Desc:
2D scrollview is an equivalent to scrollview, the only exception is that it can scroll in horizontal and vertical direction making it possible to display 'spacious' pictures
 *@  */

}
}
