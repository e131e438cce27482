/*
 * Splits each packed int into four 8-bit channels, moves each one linearly by fraction, and packs
 * the results again. getInstance shares one stateless instance.
 */
package com.alrabex.smart.utils;

import android.animation.TypeEvaluator;

/**
 * Blends two packed ARGB colours channel by channel, so an int colour animation passes through
 * the right colours.
 */
public class ArgbEvaluator implements TypeEvaluator {

	private static final ArgbEvaluator sInstance = new ArgbEvaluator();

	public static ArgbEvaluator getInstance() {
		return sInstance;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		// Both values must be Integer, or the cast throws ClassCastException.
		int startInt = (Integer) startValue;
		int startA = (startInt >> 24) & 0xff;
		int startR = (startInt >> 16) & 0xff;
		int startG = (startInt >> 8) & 0xff;
		int startB = startInt & 0xff;

		int endInt = (Integer) endValue;
		int endA = (endInt >> 24) & 0xff;
		int endR = (endInt >> 16) & 0xff;
		int endG = (endInt >> 8) & 0xff;
		int endB = endInt & 0xff;

		// The cast truncates toward zero. For example, halfway from 0xFFFF0000 to 0xFF0000FF, red
		// is 255 + (int)(-127.5) = 128 and blue is (int)127.5 = 127, which gives 0xFF80007F.
		return ((startA + (int) (fraction * (endA - startA))) << 24)
				| ((startR + (int) (fraction * (endR - startR))) << 16)
				| ((startG + (int) (fraction * (endG - startG))) << 8)
				| (startB + (int) (fraction * (endB - startB)));
	}
}
