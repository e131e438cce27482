/*
 * Tracks vertical scrolling to decide when a header should hide or reappear, and reports each
 * change once through onHide or onShow. The visible flag and the accumulated distance persist
 * across onScrolled calls.
 */
package com.alrabex.smart.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class HeadRecyclerScrollListener extends RecyclerView.OnScrollListener {

    private int scrollDistance = 0 ;//上下滑动的距离
    private boolean visible = true ;//是否正在显示

    public abstract void onHide();//隐藏
    public abstract void onShow();//显示

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager =(LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition=linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition == 0){
            if (visible == false){
                onShow();//如果列表停止在第一项的时候，要显示首页Header View
                visible = true;
            }
        }else {
            // The threshold is checked before this call's dy is added, so with visible true, dy 15
            // then 10 gives 25, and onHide fires on the next call away from the top.
            if (scrollDistance > 20 && visible ){
                onHide();//如果手指上下滑动的距离大于20，就隐藏首页Header View
                visible = false;
                scrollDistance = 0;
            }else if (scrollDistance< -20 && visible == false){
                onShow();//否则就显示首页Header View
                visible = true;
                scrollDistance = 0;
            }
        }
        // Only movement in the direction that would change the state is added, so small scrolls
        // back and forth do not cancel each other.
        if((visible && dy > 0) || (visible == false && dy < 0)){
            scrollDistance += dy;
        }
    }
}
