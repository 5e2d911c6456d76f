package valvatra.mirandakotlin.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class CustomOnGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Called when a fling event is received.
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second
     *                  along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     *                  along the y axis.
     * @return true if the event is consumed, false if the event should continue propagation.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // SimpleOnGestureListener.onFling returns false, so flings keep propagating. Return true
        // here to consume them.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
