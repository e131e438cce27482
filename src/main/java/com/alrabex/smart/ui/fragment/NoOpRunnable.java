/*
 * Runnable whose run does nothing; it only holds a reference to the fragment.
 */
package com.alrabex.smart.ui.fragment;

class NoOpRunnable implements Runnable {
  final HomeFragment fragment;

  NoOpRunnable(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
  }
}
