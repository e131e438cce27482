/*
 * Holds the request values for each order and payment call as private String fields.
 * Paramset.Param.toEncryptString turns an instance into Gson JSON of those fields, including any
 * inherited from QueryParam, and encrypts the result. No holder validates its input. Any field
 * left null is omitted from the JSON, because Gson skips nulls by default. Each holder is filled
 * once through its constructor and has no setters, apart from the paging fields of QueryParam
 * subclasses.
 */
package com.alrabex.smart.api.order;

import com.alrabex.smart.api.interner.Paramset;

/**
 * Request parameter holders for the order and pay calls. Amounts are in fen (分).
 */
public interface IOrderParamSet {

    /**
     * 订单列表. orderStatus "0" all, "1" unpaid, "2" unsent, "3" unreceived.
     */
    class getOrderListParam extends Paramset.QueryParam {

        /**
         * Static, so Gson excludes it from the request JSON; it only versions Java serialization,
         * as in every holder below.
         */
        private static final long serialVersionUID = -7785802617395525427L;

        private String userId;
        private String orderStatus;
        private String orderType;

        public getOrderListParam(String current, String pageSize, String userId, String orderStatus, String orderType) {
            // current and pageSize are stored in QueryParam and serialized along with these
            // fields. One instance can therefore be resent for the next page after
            // setCurrentAddSelf turns, say, "1" into "2".
            super(current, pageSize);
            this.userId = userId;
            this.orderStatus = orderStatus;
            this.orderType = orderType;
        }
    }

    /**
     * 订单详情
     */
    class getOrderDetailsParam extends Paramset.Param {

        private static final long serialVersionUID = 4441208497318566318L;

        /**
         * Unlike the list param, this is a plain Param, so no current or pageSize keys are sent.
         */
        private String userId;
        private String orderId;

        public getOrderDetailsParam(String userId, String orderId) {
            this.userId = userId;
            this.orderId = orderId;
        }
    }

    /**
     * 确认收货
     */
    class confirmShoppingOrderParams extends Paramset.Param {

        private static final long serialVersionUID = 1594738520734312140L;

        /**
         * These are the same two fields as in removeShoppingOrderByIdParams and
         * undoShoppingOrderByIdParams, so equal values give identical JSON bodies; only the method
         * the holder is passed to decides the action.
         */
        private String shoppingOrderId;
        private String userId;

        public confirmShoppingOrderParams(String shoppingOrderId, String userId) {
            this.shoppingOrderId = shoppingOrderId;
            this.userId = userId;
        }
    }

    /**
     * 删除订单
     */
    class removeShoppingOrderByIdParams extends Paramset.Param {

        private static final long serialVersionUID = -2599003436398227296L;

        private String shoppingOrderId;
        private String userId;

        public removeShoppingOrderByIdParams(String shoppingOrderId, String userId) {
            this.shoppingOrderId = shoppingOrderId;
            this.userId = userId;
        }
    }

    /**
     * 取消订单
     */
    class undoShoppingOrderByIdParams extends Paramset.Param {

        private static final long serialVersionUID = 2785520093946962183L;

        private String shoppingOrderId;
        private String userId;

        public undoShoppingOrderByIdParams(String shoppingOrderId, String userId) {
            this.shoppingOrderId = shoppingOrderId;
            this.userId = userId;
        }
    }

    /**
     * 提交订单. buyType "NOW" buys goodsItemId x goodsNum, "CART" buys the cart rows in cartIds.
     * The conference form adds couponId, channelNo, storeNo and pickUpFlag ("1" = pick up on
     * site, no address).
     */
    class submitOrderParam extends Paramset.Param {

        private static final long serialVersionUID = 8237119409591432380L;

        private String userId;
        private String buyType;
        /**
         * goodsItemId and goodsNum serve buyType "NOW" and cartIds serves "CART". A null passed
         * for the unused ones is omitted from the JSON rather than sent as null.
         */
        private String goodsItemId;
        private String goodsNum;
        private String cartIds;
        private String addressId;
        private String platform;
        private String remark;
        private String couponId;
        private String channelNo;
        private String storeNo;
        private String pickUpFlag;

        /**
         * The short form leaves couponId, channelNo, storeNo and pickUpFlag null, so those keys
         * are absent from the request.
         */
        public submitOrderParam(String userId, String buyType, String goodsItemId, String goodsNum,
                                String cartIds, String addressId, String platform, String remark) {
            this.userId = userId;
            this.buyType = buyType;
            this.goodsItemId = goodsItemId;
            this.goodsNum = goodsNum;
            this.cartIds = cartIds;
            this.addressId = addressId;
            this.platform = platform;
            this.remark = remark;
        }

        public submitOrderParam(String userId, String buyType, String goodsItemId, String goodsNum,
                                String cartIds, String addressId, String platform, String remark,
                                String couponId, String channelNo, String storeNo, String pickUpFlag) {
            // Delegates the first eight values to the short constructor so both forms assign them
            // identically, then adds the conference fields.
            this(userId, buyType, goodsItemId, goodsNum, cartIds, addressId, platform, remark);
            this.couponId = couponId;
            this.channelNo = channelNo;
            this.storeNo = storeNo;
            this.pickUpFlag = pickUpFlag;
        }
    }

    /**
     * 发起支付. productType is the pay channel from the payment products ("1000" WeChat, "2000"
     * Alipay, "3000" LianLian); businessType "1" pays an order, "3" a recharge (orderId null).
     */
    class startPayParams extends Paramset.Param {

        private static final long serialVersionUID = -1093339506526232744L;

        private String userId;
        /**
         * payAmount is in fen as text, so 12.50 yuan is sent as "1250".
         */
        private String payAmount;
        /**
         * For businessType "3", a recharge, orderId is null, and Gson's null skipping then leaves
         * it out of the JSON.
         */
        private String orderId;
        private String productType;
        private String businessType;

        public startPayParams(String userId, String payAmount, String orderId, String productType, String businessType) {
            this.userId = userId;
            this.payAmount = payAmount;
            this.orderId = orderId;
            this.productType = productType;
            this.businessType = businessType;
        }
    }

    /**
     * 微信支付 of an order; a startPayParams without businessType.
     */
    class startWeChatPayParams extends startPayParams {

        private static final long serialVersionUID = 6376497216618305297L;

        public startWeChatPayParams(String userId, String payAmount, String orderId, String productType) {
            // Passing null as businessType means the request carries no businessType key at all,
            // rather than an empty value.
            super(userId, payAmount, orderId, productType, null);
        }
    }

    /**
     * 物流信息
     */
    class queryExpressInfoParams extends Paramset.Param {

        private static final long serialVersionUID = -6048236286380286215L;

        private String companyCode;
        private String expressOrderId;
        private String userId;

        public queryExpressInfoParams(String companyCode, String expressOrderId, String userId) {
            this.companyCode = companyCode;
            this.expressOrderId = expressOrderId;
            this.userId = userId;
        }
    }

    /**
     * 支付后赠送的积分和优惠券
     */
    class getGivingWelfareParam extends Paramset.Param {

        private static final long serialVersionUID = 3022953787795046683L;

        private String orderId;

        public getGivingWelfareParam(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * 线下库存
     */
    class getStorageByGoodsItemIdParam extends Paramset.Param {

        private static final long serialVersionUID = -5216813733904640318L;

        private String goodsItemId;

        public getStorageByGoodsItemIdParam(String goodsItemId) {
            this.goodsItemId = goodsItemId;
        }
    }

    /**
     * 校验订单是否可支付
     */
    class validateOrderPayParam extends Paramset.Param {

        private static final long serialVersionUID = 7731520286035658153L;

        private String userId;
        private String orderId;

        public validateOrderPayParam(String userId, String orderId) {
            this.userId = userId;
            this.orderId = orderId;
        }
    }
}
