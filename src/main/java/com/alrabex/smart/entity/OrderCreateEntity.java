/*
 * Extends Result with three text values for a newly created order: its shopping order id, the
 * total to pay and the payment wait timer.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.io.Serializable;

public class OrderCreateEntity extends Result implements Serializable {

    private static final long serialVersionUID = 3753221328635076671L;

    private String paymentTotalAmount;
    private String shoppingOrderId;
    private String waitingPayTimer;

    /**
     * Only the code and message are set here. The order fields start as null.
     */
    public OrderCreateEntity(String rescode, String message) {
        super(rescode, message);
    }

    public String getPaymentTotalAmount() {
        return paymentTotalAmount;
    }

    public String getShoppingOrderId() {
        return shoppingOrderId;
    }

    public String getWaitingPayTimer() {
        return waitingPayTimer;
    }
}
