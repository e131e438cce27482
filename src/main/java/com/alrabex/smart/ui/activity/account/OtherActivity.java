/*
 * Sends every touch on this screen to a GestureDetector whose callbacks come from a
 * GestureLogListener bound to this activity.
 */
package com.alrabex.smart.ui.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import com.alrabex.smart.R;

public class OtherActivity extends Activity {

    GestureDetector gestureDetector;

    /**
     * The field initializer runs before onCreate, so the listener already exists when the detector
     * is built.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureLogListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        gestureDetector = new GestureDetector(this.getApplicationContext(),gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns whatever the detector reports, so touches it does not consume are reported as
        // unhandled.
        return gestureDetector.onTouchEvent(event);
    }
}
