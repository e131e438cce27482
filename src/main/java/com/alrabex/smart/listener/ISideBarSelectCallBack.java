/*
 * Callback that reports a side-bar selection as its index and selected text.
 */
package com.alrabex.smart.listener;

public interface ISideBarSelectCallBack {
    void onSelectStr(int index, String selectStr);
}
