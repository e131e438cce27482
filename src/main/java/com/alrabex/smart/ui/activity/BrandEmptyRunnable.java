/*
 * A Runnable that keeps a BrandDetailActivity; its run does nothing and never touches it.
 */
package com.alrabex.smart.ui.activity;

class BrandEmptyRunnable implements Runnable
{

    final BrandDetailActivity activity;

    BrandEmptyRunnable(BrandDetailActivity brandDetailActivity)
    {
        activity = brandDetailActivity;
    }

    @Override
    public void run()
    {
    }
}
