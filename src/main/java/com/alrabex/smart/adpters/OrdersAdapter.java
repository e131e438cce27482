/*
 * Feeds an expandable list of orders. Each TreeNode pairs one OrderEntity group with its
 * ShoppingOrderDetailEntity product rows. getGroupView shows the order's status text. getChildView
 * fills the product details, and under a group's last product it adds a footer with the total and
 * two status-dependent buttons. Taps on the row and on both buttons go through three small
 * listener classes to the OrderClickListener set through setOrderClickListener. The data comes
 * from UpdateTreeNode and is read back by index through getGroup and getChild.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 订单列表适配器
 */
public class OrdersAdapter extends BaseExpandableListAdapter {
    /**
     * These lists are static, so every OrdersAdapter shares them. configCheckMap empties both each
     * time an adapter is constructed.
     */
    public static List<String> groupList = new ArrayList<String>();
    public static List<String> childList = new ArrayList<String>();
    /**
     * Holds one node per group: the list index is the group position, and the index into childs is
     * the child position. getGroup and getChild results are cast to OrderEntity and
     * ShoppingOrderDetailEntity, so the nodes must hold those types.
     */
    List<TreeNode> treeNodes = new ArrayList<TreeNode>();
    /**
     * OrderItemClickListener, OrderCancelClickListener and OrderPayClickListener read this field
     * directly, so it must be set before the user taps any row.
     */
    OrderClickListener orderClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each getChildView call overwrites this field, so it refers only to the footer of the most
     * recently built child row.
     */
    private View footerView;
    /**
     * This is the order last bound by getGroupView and is replaced on each call.
     */
    private OrderEntity currentGroup;
    /**
     * This is the product last bound by getChildView and is replaced on each call.
     */
    private ShoppingOrderDetailEntity currentChild;

    public OrdersAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        // Constructing an adapter also resets the shared static lists.
        configCheckMap();
    }

    public static void configCheckMap() {
        groupList.clear();
        childList.clear();
    }

    public List<TreeNode> GetTreeNode() {
        return treeNodes;
    }

    /**
     * Keeps the caller's list object instead of copying it, so later edits to that list, and
     * removeAll, affect the same list. This method does not refresh the list view.
     */
    public void UpdateTreeNode(List<TreeNode> nodes) {
        treeNodes = nodes;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return treeNodes.get(groupPosition).childs.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the child position, so it is unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused. Each child row
        // therefore starts from the layout's defaults, and any visibility set below never carries
        // over to another row.
        View view = inflater.inflate(R.layout.item_order_child, null);
        footerView = view.findViewById(R.id.list_footer);

        TextView productName = (TextView) view.findViewById(R.id.product_name);
        TextView productNum = (TextView) view.findViewById(R.id.product_num);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView colorInfo = (TextView) view.findViewById(R.id.color_info);
        ImageView product_img = (ImageView) view.findViewById(R.id.product_img);
        TextView leftButton = (TextView) view.findViewById(R.id.left_button);
        TextView rightButton = (TextView) view.findViewById(R.id.right_button);
        TextView totalPrice = (TextView) view.findViewById(R.id.total_price);
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_ll);
        currentChild = (ShoppingOrderDetailEntity) getChild(groupPosition, childPosition);
        productName.setText(currentChild.getGoodsItemName());
        productNum.setText("x" + currentChild.getGoodsItemNum());
        // Price, colour and image come from the nested item DTO. When the DTO is null, those views
        // keep their layout values.
        if (null != currentChild.getGoodsItemDto()) {
            price.setText("¥ " + FormatUtil.getFormateMoney(currentChild.getGoodsItemDto().getSalePrice()));
            colorInfo.setText(HelpUtils.getKeyValue(currentChild.getGoodsItemDto().getItemColorValue()));
            // Only the first entry of the converted image-url array is loaded. An empty array
            // leaves the image untouched.
            if (HelpUtils.convertStrToArray(currentChild.getGoodsItemDto().getImgUrls()).length > 0) {
                GlideUtil.setImageWithUrlSmall(context, product_img, HelpUtils.convertStrToArray(currentChild.getGoodsItemDto().getImgUrls())[0]);
            }
        }
        // The footer appears only under a group's last child. For example, with 3 children,
        // childPosition 2 gives 3 == 2 + 1.
        if (getChildrenCount(groupPosition) == childPosition + 1) {
            footerView.setVisibility(View.VISIBLE);
            totalPrice.setText("¥ " + FormatUtil.getFormateMoney(((OrderEntity) getGroup(groupPosition)).getPaymentAmount()));
            // The status string is parsed to an int, and a non-numeric value throws
            // NumberFormatException. Status 1 shows cancel and pay, 3 shows track and confirm, 4
            // and 5 show only remove, and 2 and 6 hide both buttons. Any other value keeps the
            // layout's labels.
            switch (Integer.parseInt(((OrderEntity) getGroup(groupPosition)).getOrderStatus())) {
                case 1:
                    leftButton.setText(context.getString(R.string.cancel_order));
                    rightButton.setText(context.getString(R.string.go_pay));
                    break;
                case 2:
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                    break;
                case 3:
                    leftButton.setText(context.getString(R.string.track_logistics));
                    rightButton.setText(context.getString(R.string.confirm_receipt));
                    break;
                case 4:
                    leftButton.setText(context.getString(R.string.remove_order));
                    rightButton.setVisibility(View.GONE);
                    break;
                case 5:
                    leftButton.setText(context.getString(R.string.remove_order));
                    rightButton.setVisibility(View.GONE);
                    break;
                case 6:
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                    break;
                default:

                    break;
            }
        } else {
            footerView.setVisibility(View.GONE);
        }
        // Listeners are attached even when the footer is hidden. The left button always reports
        // cancelOrder and the right button payOrDeleteOrder, whatever their text.
        itemLayout.setOnClickListener(new OrderItemClickListener(this, groupPosition, childPosition));
        leftButton.setOnClickListener(new OrderCancelClickListener(this, groupPosition, childPosition));
        rightButton.setOnClickListener(new OrderPayClickListener(this, groupPosition, childPosition));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return treeNodes.get(groupPosition).childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return treeNodes.get(groupPosition).parent;
    }

    @Override
    public int getGroupCount() {
        return treeNodes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows use the holder pattern: the TextView is found once per inflated view, and the
        // holder travels with the view in its tag.
        OrderGroupViewHolder groupHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_group, null);
            groupHolder = new OrderGroupViewHolder();
            groupHolder.statusText = (TextView) convertView.findViewById(R.id.order_status_text);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (OrderGroupViewHolder) convertView.getTag();
        }
        currentGroup = (OrderEntity) getGroup(groupPosition);
        // Statuses 5 and 6 share the same text. Other values leave the status text unchanged.
        switch (Integer.parseInt(
                currentGroup.getOrderStatus())) {
            case 1:
                groupHolder.statusText.setText(context.getString(R.string.wait_pay));
                break;
            case 2:
                groupHolder.statusText.setText(context.getString(R.string.order_status_2));
                break;
            case 3:
                groupHolder.statusText.setText(context.getString(R.string.order_status_3));
                break;
            case 4:

                groupHolder.statusText.setText(context.getString(R.string.order_status_4));
                break;
            case 5:
                groupHolder.statusText.setText(context.getString(R.string.order_status_5));
                break;
            case 6:
                groupHolder.statusText.setText(context.getString(R.string.order_status_5));
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //清空所有节点
    public void removeAll() {
        // Empties the list object currently held, which after UpdateTreeNode is the caller's own
        // list.
        treeNodes.clear();

    }

    public void setOrderClickListener(OrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    /**
     * Implemented by the screen that owns the list. Each method gets the tapped view plus the
     * group and child positions of the row.
     */
    public interface OrderClickListener {
        public void itemClick(View v, int groupPostion, int childPosition);

        //取消订单
        public void cancelOrder(View v, int groupPostion, int childPosition);

        //支付或删除订单
        public void payOrDeleteOrder(View v, int groupPostion, int childPosition);
    }

    /**
     * @desc 树型节点类
     */
    public static class TreeNode {
        /**
         * The group object, cast to OrderEntity by this adapter.
         */
        public Object parent;
        /**
         * The group's product rows, in display order.
         */
        public List<Object> childs = new ArrayList<Object>();
    }

}
