/*
 * Moves its single child by changing its own scroll offset. A drag scrolls by the finger's
 * movement, a release above the minimum speed starts a fling on the OverScroller, and
 * computeScroll steps that scroller each frame. Every offset goes through the overridden scrollTo,
 * which clamps it to 0..rangeX and 0..rangeY, so drags, flings and smooth scrolls all stop at the
 * child's edges.
 */
package nbt.b4a.exscrollview2d;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A container of one child that scrolls both ways: drag and fling, and scrollTo/smoothScrollTo
 * clamped to the child's size.
 */
public class TwoDScrollView extends FrameLayout {
    private final OverScroller scroller;
    /**
     * Device-scaled values read once: the drag threshold in px and the fling speed limits in px
     * per second.
     */
    private final int touchSlop, minFling, maxFling;
    private VelocityTracker velocity;
    private float lastX, lastY;
    private boolean dragging;

    public TwoDScrollView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    private int rangeX() {
        // A 1000 px wide child in a 400 px view gives 600; a child narrower than the view, or no
        // child, gives 0.
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private int rangeY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy ends here as well, so a drag past an edge is clamped: x = -20 becomes 0, and x
        // = 700 with a range of 600 becomes 600.
        super.scrollTo(Math.max(0, Math.min(x, rangeX())), Math.max(0, Math.min(y, rangeY())));
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        scrollTo(scrollX, scrollY);
    }

    public void smoothScrollTo(int x, int y) {
        // The scroller is given a distance; the target is clamped frame by frame in scrollTo.
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; a new frame is requested until the scroller is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * Gives the focus to the n-th focusable view (from 1) that is inside the visible area on the
     * chosen axes (0 horizontal, 1 vertical, 2 both), and returns it, or null.
     */
    public View FindNewFocusedView(int direction, int n) {
        for (View v : getFocusables(View.FOCUS_FORWARD)) {
            Rect r = new Rect();
            v.getDrawingRect(r);
            offsetDescendantRectToMyCoords(v, r);
            boolean inX = r.right > getScrollX() && r.left < getScrollX() + getWidth();
            boolean inY = r.bottom > getScrollY() && r.top < getScrollY() + getHeight();
            // n counts down only on views inside the area, so n = 2 gives the second such view,
            // and n of 0 or 1 gives the first.
            if ((direction == 1 || inX) && (direction == 0 || inY) && --n <= 0) {
                v.requestFocus();
                return v;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            // A touch during a fling is taken at once, so it reaches onTouchEvent and stops the
            // fling.
            dragging = !scroller.isFinished();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocity == null)
            velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The content moves opposite to the finger: a finger moving 10 px left scrolls 10
                // px right.
                scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second, capped at maxFling.
                velocity.computeCurrentVelocity(1000, maxFling);
                int vx = (int) velocity.getXVelocity(), vy = (int) velocity.getYVelocity();
                if (Math.abs(vx) > minFling || Math.abs(vy) > minFling) {
                    // Negated like the drag offset; the bounds keep the fling inside the child.
                    scroller.fling(getScrollX(), getScrollY(), -vx, -vy, 0, rangeX(), 0, rangeY());
                    postInvalidateOnAnimation();
                }
                velocity.recycle();
                velocity = null;
                dragging = false;
                break;
        }
        // Always consumes the event, so every later move of the gesture comes here.
        return true;
    }
}
