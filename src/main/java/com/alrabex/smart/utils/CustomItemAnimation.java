package com.alrabex.smart.utils;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator for the brand list; the list sets its own add, remove, move and change
 * durations on it.
 */
public class CustomItemAnimation extends DefaultItemAnimator {
}
