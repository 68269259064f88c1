package fenneren.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import fenneren.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects touch and key events on the UI thread and hands them to the GL thread once per frame.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {
    private final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    private final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    private final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();
    private final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

    public Input(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        // Without focus the view receives no key events, so onKey would never run.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The UI thread fills the buffers while the GL thread drains them, so both sides lock
        // this.
        synchronized (this) {
            // The action index names the pointer only for down and up actions; MOVE reports every
            // pointer instead.
            int pointerIndex = event.getActionIndex();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    addTouchEvent(TouchEvent.TOUCH_DOWN, event, pointerIndex);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                // A cancelled gesture counts as a lift, so no pointer is left held down.
                case MotionEvent.ACTION_CANCEL:
                    addTouchEvent(TouchEvent.TOUCH_UP, event, pointerIndex);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // One MOVE event carries all active pointers, so each gets its own dragged
                    // event.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        addTouchEvent(TouchEvent.TOUCH_DRAGGED, event, i);
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning true consumes the touch, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        synchronized (this) {
            // The framework may recycle the event after dispatch, so keep a copy.
            keyEventsBuffer.add(new KeyEvent(event));
        }
        // Returning false lets the view and activity still handle the key, such as Back.
        return false;
    }

    /**
     * Returns the touch events collected since the last call. The list is reused by the next call.
     */
    public List<TouchEvent> getTouchEvents() {
        synchronized (this) {
            touchEvents.clear();
            // The buffer's contents move to the returned list under the lock, leaving the UI
            // thread an empty buffer.
            touchEvents.addAll(touchEventsBuffer);
            touchEventsBuffer.clear();
            return touchEvents;
        }
    }

    /**
     * Returns the key events collected since the last call. The list is reused by the next call.
     */
    public List<KeyEvent> getKeyEvents() {
        synchronized (this) {
            keyEvents.clear();
            keyEvents.addAll(keyEventsBuffer);
            keyEventsBuffer.clear();
            return keyEvents;
        }
    }

    private void addTouchEvent(int type, MotionEvent event, int pointerIndex) {
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        // The pointer id, unlike the index, stays with one finger across events.
        touchEvent.pointer = event.getPointerId(pointerIndex);
        // Coordinates are truncated to whole view pixels.
        touchEvent.x = (int) event.getX(pointerIndex);
        touchEvent.y = (int) event.getY(pointerIndex);
        touchEventsBuffer.add(touchEvent);
    }
}
