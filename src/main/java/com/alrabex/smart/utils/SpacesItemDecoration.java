/*
 * Sets RecyclerView item gaps in pixels according to layoutType. Type 0 pads all four sides. Types
 * 1 to 3 set only the top, with zero or half spacing for the leading positions. Any other type
 * adds no offset.
 */
package com.alrabex.smart.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    //0：四周都留间距
    //1：前两项顶部不留间距
    //2：前两项顶部不留间距，第3、4项顶部留一半间距
    //3：第一项顶部不留间距
    private int spacing,layoutType;


    public SpacesItemDecoration(int spacing, int layoutType) {
        this.spacing = spacing;
        this.layoutType = layoutType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutType){
            case 0:
                outRect.top = spacing;
                outRect.bottom = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
                break;
            case 1:
                // Positions come from getChildPosition: positions 0 and 1 get no top gap, and
                // every later item gets spacing.
                if(parent.getChildPosition(view) == 0) {
                    outRect.top = 0;
                }else if(parent.getChildPosition(view) == 1){
                    outRect.top = 0;
                }else{
                    outRect.top = spacing;
                }
                break;
            case 2:
                if(parent.getChildPosition(view) == 0) {
                    outRect.top = 0;
                }else if(parent.getChildPosition(view) == 1){
                    outRect.top = 0;
                }else if(parent.getChildPosition(view) == 2){
                    // Integer division applies here: spacing 20 gives 10, and spacing 15 gives 7.
                    outRect.top = spacing/2;
                }else if(parent.getChildPosition(view) == 3){
                    outRect.top = spacing/2;
                }else{
                    outRect.top = spacing;
                }
                break;
            case 3:
                if(parent.getChildPosition(view)== 0) {
                    outRect.top = 0;
                }else{
                    outRect.top = spacing;
                }
                break;
        }
    }
}
