/*
 * Turns a touch sequence on a view into horizontal swipe callbacks. The x position is stored at
 * press, and on release a horizontal travel greater than threshold calls onSwipeRight if the
 * finger moved right and onSwipeLeft otherwise. Vertical travel is never measured, so this class
 * never calls onSwipeUp or onSwipeDown.
 */
package com.lorlevia.companion.photo;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    private int threshold;
    private float downX;
    private OnSwipeListener listener;

    public interface OnSwipeListener {
        void onSwipeLeft();
        void onSwipeRight();
        // Vertical swipes; PlayerActivity detects them in its own fling handler.
        void onSwipeUp();
        void onSwipeDown();
    }

    public SwipeTouchListener(int threshold, OnSwipeListener listener) {
        this.threshold = threshold;
        this.listener = listener;
    }

    void notifySwipeLeft() {
        Log.e("gesture", "onSwipeLeft");
        // The listener may be null, in which case a swipe is only logged.
        if(listener != null) {
            listener.onSwipeLeft();
        }
    }

    void notifySwipeRight() {
        Log.e("gesture", "onSwipeRight");
        if(listener != null) {
            listener.onSwipeRight();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("gesture", "firstX " + downX);
                downX = event.getX();
                // Consuming the down event is what makes the view deliver the later move and up
                // events to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                float secondX = event.getX();
                Log.e("gesture", "secondX " + secondX);
                Log.e("gesture", "Math.abs(secondX - firstX) " + Math.abs(secondX - downX));
                // The comparison is strict. Example with threshold 100 and a press at x 50: a
                // release at 160 travels 110 and calls onSwipeRight, while a release at 150
                // travels exactly 100 and calls nothing.
                if (Math.abs(secondX - downX) > this.threshold) {
                    if (secondX > downX) {
                        notifySwipeRight();
                    } else {
                        notifySwipeLeft();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        // Any other action, such as a cancel, falls through to performClick, and its result is
        // returned as whether the event was handled.
        return v.performClick();
    }
}
