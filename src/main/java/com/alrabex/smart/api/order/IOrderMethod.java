/*
 * Declares the order and payment calls. Each takes one IOrderParamSet holder, returns a parsed
 * entity or a paged QueryResult, and throws EcommerceException, whose Result holds the failing
 * code and message.
 */
package com.alrabex.smart.api.order;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.AliPayEntity;
import com.alrabex.smart.entity.ConfirmShoppingOrderEntityResult;
import com.alrabex.smart.entity.GivingWelfareEntity;
import com.alrabex.smart.entity.LianLianPayEntity;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.QueryExpressInfoEntityResult;
import com.alrabex.smart.entity.RemoveShoppingOrderEntity;
import com.alrabex.smart.entity.StorageEntityResult;
import com.alrabex.smart.entity.UndoOrderByIdEntity;
import com.alrabex.smart.entity.ValidateOrderPayResult;
import com.alrabex.smart.entity.WeChatPayEntity;

public interface IOrderMethod {

    /**
     * This is the only paged call here. The caller advances the same param with setCurrentAddSelf
     * and calls again, stopping when the rows fetched reach getTotalNum.
     */
    QueryResult<OrderEntity> getOrderList(IOrderParamSet.getOrderListParam param) throws EcommerceException;

    OrderDetailEntity getOrderDetails(IOrderParamSet.getOrderDetailsParam param) throws EcommerceException;

    ConfirmShoppingOrderEntityResult confirmShoppingOrder(IOrderParamSet.confirmShoppingOrderParams param) throws EcommerceException;

    RemoveShoppingOrderEntity removeShoppingOrderById(IOrderParamSet.removeShoppingOrderByIdParams param) throws EcommerceException;

    /**
     * Accepts either constructor form of submitOrderParam; the fields the short form leaves null
     * are left out of the request JSON.
     */
    OrderCreateEntity submitOrder(IOrderParamSet.submitOrderParam param) throws EcommerceException;

    /**
     * Takes a startPayParams or a startWeChatPayParams.
     */
    WeChatPayEntity startWeChatPay(IOrderParamSet.startPayParams param) throws EcommerceException;

    /**
     * Like startWeChatPay and startLianLianPay, this takes a startPayParams, whose productType
     * names the channel, e.g. "2000" for Alipay.
     */
    AliPayEntity startALiPay(IOrderParamSet.startPayParams param) throws EcommerceException;

    LianLianPayEntity startLianLianPay(IOrderParamSet.startPayParams param) throws EcommerceException;

    UndoOrderByIdEntity undoOrderById(IOrderParamSet.undoShoppingOrderByIdParams param) throws EcommerceException;

    QueryExpressInfoEntityResult queryExpressInfo(IOrderParamSet.queryExpressInfoParams param) throws EcommerceException;

    GivingWelfareEntity getGivingWelfare(IOrderParamSet.getGivingWelfareParam param) throws EcommerceException;

    StorageEntityResult getStorageByGoodsItemId(IOrderParamSet.getStorageByGoodsItemIdParam param) throws EcommerceException;

    /**
     * Needs only userId and orderId, so it can be called before any startPayParams is built.
     */
    ValidateOrderPayResult validateOrderPay(IOrderParamSet.validateOrderPayParam param) throws EcommerceException;
}
