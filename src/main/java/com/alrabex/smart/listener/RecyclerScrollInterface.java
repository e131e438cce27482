/*
 * Single callback that receives the scroll direction as an int state.
 */
package com.alrabex.smart.listener;

/**
 * 滚动方向 监听
 *
 */
public interface RecyclerScrollInterface {

    public void setScrollUpOrDwon(int ScrollState);

}
