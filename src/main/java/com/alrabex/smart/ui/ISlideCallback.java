/*
 * Callbacks for opening and closing a details view, each taking one flag.
 */
package com.alrabex.smart.ui;

public interface ISlideCallback {
    public void openDetails(boolean thirdFragment);
    public void closeDetails(boolean showScrollToTop);
}
