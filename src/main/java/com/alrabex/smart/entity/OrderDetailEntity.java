/*
 * Wraps one order's full details inside a Result, so a response code and message travel with them.
 * The details live in the inner class OrderDetailResult, which repeats every field of OrderEntity
 * and adds formatted time strings, a shipped time and a payment wait timer. Those added fields are
 * the only ones with setters, so code can fill in display values after the object exists while the
 * raw order fields stay read-only. Because OrderDetailResult is an inner class, each instance is
 * tied to an enclosing OrderDetailEntity.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.io.Serializable;
import java.util.List;

/**
 * The order itself is held in data.
 */
public class OrderDetailEntity extends Result implements Serializable {
    private static final long serialVersionUID = -4976489982927926569L;

    /**
     * This field has no setter and the constructor leaves it untouched, so getData returns null
     * until something outside the class fills it.
     */
    private OrderDetailResult data;

    public OrderDetailEntity(String rescode, String message) {
        super(rescode, message);
    }

    public OrderDetailResult getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * OrderDetailEntity. Serializing an OrderDetailResult on its own therefore also writes that
     * outer object, which works only because the outer class is Serializable too.
     */
    public class OrderDetailResult implements Serializable {
        /**
         * The inner class has its own serialVersionUID, so its serialized form is versioned
         * separately from the outer class.
         */
        private static final long serialVersionUID = -1900861773400519126L;

        /**
         * From buyerIp through userId, these fields match OrderEntity one for one, and all are
         * text except the line-item list. Amounts such as goodsTotalAmount and paymentAmount must
         * be parsed before any arithmetic.
         */
        private String buyerIp;
        private String cancelDesc;
        private String cancelTime;
        private String cancelType;
        private String couponAmount;
        private String couponId;
        private String couponStatus;
        private String couponUsedTime;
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
        private String orderStatus;
        private String orderUserDesc;
        private String paymentAmount;
        private String paymentOrderId;
        private String paymentTime;
        private String receiptGoodsTime;
        private String refundAmount;
        private String refundTime;
        /**
         * getShoppingOrderDetailDto returns this list itself, so a caller that edits it changes
         * this order's line items.
         */
        private List<ShoppingOrderDetailEntity> shoppingOrderDetailDto;
        private String storeId;
        private String storeName;
        private String tranTotalAmount;
        private String updateTime;
        private String userId;
        /**
         * The fields from here down extend the shared set. The ...Str values are separate display
         * strings for the raw times above, and nothing here keeps a pair such as createTime and
         * createTimeStr in step.
         */
        private String updateTimeStr;
        private String shippedTime;
        private String createTimeStr;
        private String paymentTimeStr;
        private String receiptGoodsTimeStr;
        private String deliverGoodsTimeStr;
        private String waitingPayTimer;


        /**
         * Although it is written without parameters, an inner-class constructor still needs an
         * enclosing instance. New objects are therefore made as entity.new OrderDetailResult(),
         * not by a bare new OrderDetailResult().
         */
        public OrderDetailResult() {
        }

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

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getDeliverGoodsTime() {
            return deliverGoodsTime;
        }

        public String getDeliverGoodsTimeStr() {
            return deliverGoodsTimeStr;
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

        public String getPaymentTimeStr() {
            return paymentTimeStr;
        }

        public String getReceiptGoodsTime() {
            return receiptGoodsTime;
        }

        public String getReceiptGoodsTimeStr() {
            return receiptGoodsTimeStr;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getShippedTime() {
            return shippedTime;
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

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public String getUserId() {
            return userId;
        }

        public String getWaitingPayTimer() {
            return waitingPayTimer;
        }

        /**
         * This setter and the ones below cover exactly the seven fields added beyond OrderEntity.
         * Each one simply replaces the stored string, null included, without checking its format.
         */
        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setDeliverGoodsTimeStr(String deliverGoodsTimeStr) {
            this.deliverGoodsTimeStr = deliverGoodsTimeStr;
        }

        public void setPaymentTimeStr(String paymentTimeStr) {
            this.paymentTimeStr = paymentTimeStr;
        }

        public void setReceiptGoodsTimeStr(String receiptGoodsTimeStr) {
            this.receiptGoodsTimeStr = receiptGoodsTimeStr;
        }

        /**
         * shippedTime is the one added time field whose name lacks the Str suffix. Like the
         * others, it can only be set here and is not derived from another field.
         */
        public void setShippedTime(String shippedTime) {
            this.shippedTime = shippedTime;
        }

        public void setUpdateTimeStr(String updateTimeStr) {
            this.updateTimeStr = updateTimeStr;
        }

        /**
         * waitingPayTimer also appears on OrderCreateEntity. This copy is independent, and setting
         * it here does not touch any other object.
         */
        public void setWaitingPayTimer(String waitingPayTimer) {
            this.waitingPayTimer = waitingPayTimer;
        }
    }
}
