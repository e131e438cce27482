/*
 * Logs each gesture callback for OtherActivity at error level under the OtherActivity tag and
 * changes no state.
 */
package com.alrabex.smart.ui.activity.account;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听
 */
class GestureLogListener implements GestureDetector.OnGestureListener {
    final OtherActivity activity;

	GestureLogListener(OtherActivity otherActivity) {
        this.activity = otherActivity;
    }

	@Override
	public boolean onDown(MotionEvent e) {
		Log.e("OtherActivity", "onDown");// 触摸屏幕时刻
		// Every boolean callback here returns false, reporting the gesture as not consumed, so the
		// detector's onTouchEvent returns false for it as well.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.e("OtherActivity", "onFling:");// 用户按下触摸屏、快速移动后松开即
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Log.e("OtherActivity", "onLongPress:");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Logs both distances the finger moved since the previous scroll callback.
		Log.e("OtherActivity", "onScroll:" + distanceX + " distanceY:"
				+ distanceY);// 拖动
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Log.e("OtherActivity", "onShowPress");// 手指按下一段时间，没有松开
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Log.e("OtherActivity", "onSingleTapUp");// 用户（轻触触摸屏后）松开，由一个1个MotionEvent
												// ACTION_DOWN触发
		return false;
	}
}
