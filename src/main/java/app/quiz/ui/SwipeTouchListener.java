/*
 * Turns touches on a view into swipe callbacks: onTouch feeds each event to a GestureDetector,
 * whose inner listener classifies each fling by its dominant axis and calls one of four
 * overridable swipe methods. A fling counts only when both its distance and its velocity on that
 * axis exceed 100.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public class SwipeTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public SwipeTouchListener(Context c) {
        if (c == null) {
            Intrinsics.checkNotNullParameter(c, "c");
            throw null;
        }
        gestureDetector = new GestureDetector(c, new SwipeListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (motionEvent == null) {
            Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
            throw null;
        }
        // The detector's result is returned, so the view consumes an event only when the listener
        // reports it handled.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private final class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (e != null) {
                return true;
            }
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY;
                float diffX;
                if (e2 != null) {
                    if (e1 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    diffY = e2.getY() - e1.getY();
                    diffX = e2.getX() - e1.getX();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The larger displacement picks the axis; a tie goes to the vertical branch.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > swipeDistanceLimit && Math.abs(velocityX) > swipeVelocityLimit) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > swipeDistanceLimit && Math.abs(velocityY) > swipeVelocityLimit) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
            } catch (Exception e) {
                // Any exception, including the one thrown when either event is null, is printed
                // and swallowed; the method returns false in every case.
                e.printStackTrace();
            }
            return false;
        }
    }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeLeft() {
        throw null;
    }

    /**
     * onSwipeUp and onSwipeDown are empty, so vertical flings do nothing unless a subclass
     * overrides them.
     */
    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    /**
     * Both limits are strict: a distance of exactly 100 pixels, or a velocity of exactly 100
     * pixels per second, does not count.
     */
    public static final int swipeDistanceLimit = 100;
    public static final int swipeVelocityLimit = 100;

    public static final int getSwipeDistanceLimit() {
        return swipeDistanceLimit;
    }

    public static final int getSwipeVelocityLimit() {
        return swipeVelocityLimit;
    }

}
