/*
 * Holds one order as a flat set of text fields (buyer and merchant, address, coupon, invoice,
 * amounts, status and timestamps) plus its list of ShoppingOrderDetailEntity line items, all
 * readable only through getters. It carries the same fields, in the same order, as
 * OrderDetailEntity.OrderDetailResult. Because it is a top-level class, it can be created without
 * an enclosing object, and it has no formatted-time fields or setters. Since nothing in the class
 * writes the fields, a plain new instance returns null from every getter.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;
import java.util.List;

public class OrderEntity implements Serializable {
    /**
     * Fixed so that serialized orders stay readable across compatible changes to this class.
     */
    private static final long serialVersionUID = -7994835149913064481L;

    private String buyerIp;
    private String cancelDesc;
    private String cancelTime;
    private String cancelType;
    /**
     * couponAmount, goodsTotalAmount, paymentAmount, refundAmount and tranTotalAmount are all
     * strings. Nothing here relates them, so a total such as paymentAmount is not computed from
     * the others, and callers must parse it.
     */
    private String couponAmount;
    private String couponId;
    private String couponStatus;
    private String couponUsedTime;
    /**
     * Every timestamp, such as createTime, paymentTime or cancelTime, is raw text with no parsing
     * or format rule applied here.
     */
    private String createTime;
    private String deliverGoodsTime;
    private String goodsTotalAmount;
    private String id;
    private String invoiceHeader;
    private String invoiceType;
    private String merchantId;
    private String merchantName;
    private String mobile;
    private String orderAddress;
    private String orderAddressByname;
    private String orderAddressId;
    private String orderAddressUsrMobile;
    private String orderAddressUsrName;
    private String orderAddressUsrTelephone;
    private String orderMerchantDesc;
    /**
     * orderStatus and cancelType are codes kept as text, and their valid values are not defined in
     * this class.
     */
    private String orderStatus;
    private String orderUserDesc;
    private String paymentAmount;
    private String paymentOrderId;
    private String paymentTime;
    private String receiptGoodsTime;
    private String refundAmount;
    private String refundTime;
    /**
     * This is the only collection. getShoppingOrderDetailDto returns this same reference, so
     * changes made through it alter the order.
     */
    private List<ShoppingOrderDetailEntity> shoppingOrderDetailDto;
    private String storeId;
    private String storeName;
    private String tranTotalAmount;
    private String updateTime;
    private String userId;

    public String getBuyerIp() {
        return buyerIp;
    }

    public String getCancelDesc() {
        return cancelDesc;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCouponUsedTime() {
        return couponUsedTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliverGoodsTime() {
        return deliverGoodsTime;
    }

    public String getGoodsTotalAmount() {
        return goodsTotalAmount;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public String getOrderAddressByname() {
        return orderAddressByname;
    }

    public String getOrderAddressId() {
        return orderAddressId;
    }

    public String getOrderAddressUsrMobile() {
        return orderAddressUsrMobile;
    }

    public String getOrderAddressUsrName() {
        return orderAddressUsrName;
    }

    public String getOrderAddressUsrTelephone() {
        return orderAddressUsrTelephone;
    }

    public String getOrderMerchantDesc() {
        return orderMerchantDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderUserDesc() {
        return orderUserDesc;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getReceiptGoodsTime() {
        return receiptGoodsTime;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public List<ShoppingOrderDetailEntity> getShoppingOrderDetailDto() {
        return shoppingOrderDetailDto;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTranTotalAmount() {
        return tranTotalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }
}
