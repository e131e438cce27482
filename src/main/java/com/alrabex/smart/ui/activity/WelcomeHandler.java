/*
 * Moves FirstWelcomActivity on to its main screen: every message handled here calls enterMain,
 * whatever its what or content.
 */
package com.alrabex.smart.ui.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler
{

    final FirstWelcomActivity activity;

    WelcomeHandler(FirstWelcomActivity firstwelcomactivity)
    {
        activity = firstwelcomactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        activity.enterMain();
    }
}
