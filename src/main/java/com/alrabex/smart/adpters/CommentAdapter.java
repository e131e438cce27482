/*
 * Base for two-level comment lists in an ExpandableListView, where each element of data is a group
 * row and subclasses supply the child rows. Subclasses give counts and child objects through
 * getAbsChildrenCount and getAbsChild, fill the group and child views through setGroupData and
 * setChildData, and mark placeholder children through isChildEmpty. A placeholder child shows only
 * its look-more view; otherwise the content area is shown and filled. setNewData and clearData
 * change the list without notifying, so callers call notifyDataSetChanged afterwards.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;

import java.util.List;

public abstract class CommentAdapter<T, K> extends BaseExpandableListAdapter {

    private Context context;
    private List<T> data;

    public CommentAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the reference only; the new list appears after the caller notifies the adapter.
     */
    public void setNewData(List<T> data) {
        this.data = data;
    }

    /**
     * Clears in place the same list object the constructor or setNewData received.
     */
    public void clearData() {
        this.data.clear();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getAbsChildrenCount(groupPosition);
    }

    @Override
    public T getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public K getChild(int groupPosition, int childPosition) {
       // Unchecked cast of the subclass's getAbsChild result; nothing is checked at runtime here,
       // so getAbsChild must return K objects.
       return (K) getAbsChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs group and child into one id; for example, group 2, child 5 gives 2 * 1024 + 5 =
        // 2053. Ids stay distinct only while each group has fewer than 1024 children.
        return (groupPosition * 1024 + childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent and reused through convertView for later groups, so the
            // views are looked up again on each call.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_comment_group, null);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        TextView tvGroupTime = (TextView) convertView.findViewById(R.id.tv_group_time);
        TextView tvGroupContent = (TextView) convertView.findViewById(R.id.tv_group_content);
        ImageView ivAvatarGroup = (ImageView) convertView.findViewById(R.id.iv_avatar_group);

        T data = getGroup(groupPosition);

        setGroupData(data, tvGroupName, tvGroupTime,
                tvGroupContent, ivAvatarGroup);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        K data = getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_comment_child, null);
        }
        // Placeholder child: look-more is shown, the loading area is made INVISIBLE so it still
        // takes space, and the content is removed from the layout.
        if (isChildEmpty(data)) {
            convertView.findViewById(R.id.tv_look_more).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.rl_loading).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.rl_content).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_look_more).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_loading).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_content).setVisibility(View.VISIBLE);
            TextView tvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
            TextView tvChildTime = (TextView) convertView.findViewById(R.id.tv_child_time);
            TextView tvChildContent = (TextView) convertView.findViewById(R.id.tv_child_content);
            ImageView ivAvatarChild = (ImageView) convertView.findViewById(R.id.iv_avatar_child);
            setChildData(data, tvChildName, tvChildTime,
                    tvChildContent, ivAvatarChild);
        }
        return convertView;
    }

    protected abstract int getAbsChildrenCount(int groupPosition);

    protected abstract Object getAbsChild(int groupPosition, int childPosition);

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    protected abstract void setGroupData(Object t, final TextView tvGroupName, TextView tvGroupTime,
            TextView tvGrouContent, ImageView ivGroupAvatar);

    protected abstract void setChildData(Object k, final TextView tvChildName, TextView tvChildTime,
            TextView tvChildContent, ImageView ivChildAvatar);

    /**
     * True marks a child as a placeholder, which getChildView renders as the look-more row instead
     * of a comment.
     */
    protected abstract boolean isChildEmpty(Object k);
}
