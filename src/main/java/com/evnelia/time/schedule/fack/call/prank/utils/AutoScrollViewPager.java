/*
 * Turns a ViewPager into a timed carousel: one self-reposting Runnable on a main-looper Handler
 * moves the pager one page per interval. startAutoScroll and setInterval arm it, a touch pauses
 * and re-arms it, and detaching cancels it. Every path removes scrollTask before posting it, and
 * each run posts only itself again, so at most one copy stays queued. The cycle and
 * stopScrollWhenTouch flags are read as each tick or touch arrives, so they can change at any
 * time.
 */
package com.evnelia.time.schedule.fack.call.prank.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval once started. With cycle on, the last page
 * is followed by the first; with stopScrollWhenTouch on, scrolling pauses while a finger is down.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * The main looper runs every tick on the UI thread, which is where setCurrentItem has to be
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    private boolean isAutoScroll;
    private boolean stoppedByTouch;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposting after the scroll keeps the ticks going until removeCallbacks cancels them.
            // A tick that can't move, because there is no adapter or it is on the last page
            // without cycle, still reposts.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first stops repeated calls from stacking copies, which would page faster than
        // the interval. The first move comes one full interval after the call.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    // Takes effect at once when already scrolling, so it may be called before or after start.
    public void setInterval(long interval) {
        this.interval = interval;
        if (isAutoScroll) {
            startAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int next = getCurrentItem() + 1;
        // With 3 pages and page 2 showing, next is 3, which is not below 3. With cycle on the
        // pager goes to page 0; otherwise it stays put.
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (cycle) {
            setCurrentItem(0, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Only a running scroll is paused, and stoppedByTouch records that, so lifting a
            // finger never starts a scroll that wasn't already running.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                stoppedByTouch = true;
                handler.removeCallbacks(scrollTask);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                // A full interval passes after the finger lifts before the next page.
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        // The pager still gets every event, so swiping works whether or not scrolling is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone, so the handler stops posting to it.
        handler.removeCallbacks(scrollTask);
        // isAutoScroll stays set after detaching. A later setInterval call, or a touch pause and
        // release, posts the task again.
        super.onDetachedFromWindow();
    }
}
