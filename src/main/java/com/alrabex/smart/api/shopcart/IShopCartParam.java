/*
 * Holds the cart request values as String fields, which Paramset.Param encrypts as JSON with null
 * fields left out. Adding, updating and deleting all identify the cart row by userId plus
 * goodsItemId.
 */
package com.alrabex.smart.api.shopcart;

import com.alrabex.smart.api.interner.Paramset;

/**
 * Request parameter holders for the shopping cart calls.
 */
public interface IShopCartParam {

    /**
     * 加入购物车
     */
    class addShopCartParam extends Paramset.Param {

        private static final long serialVersionUID = 4107420166618462375L;

        private String userId;
        private String goodsItemId;
        /**
         * goodsItemNum is a count as text, e.g. "2"; nothing here checks that it parses as a
         * number.
         */
        private String goodsItemNum;

        public addShopCartParam(String userId, String goodsItemId, String goodsItemNum) {
            this.userId = userId;
            this.goodsItemId = goodsItemId;
            this.goodsItemNum = goodsItemNum;
        }
    }

    /**
     * 删除购物车商品
     */
    class deleteShopParam extends Paramset.Param {

        private static final long serialVersionUID = -7339960180869542012L;

        private String userId;
        private String goodsItemId;

        public deleteShopParam(String userId, String goodsItemId) {
            this.userId = userId;
            this.goodsItemId = goodsItemId;
        }
    }

    /**
     * Only the user id; also used for the cart count and the default address.
     */
    class getShopCartListParam extends Paramset.Param {

        private static final long serialVersionUID = 2906367391735669473L;

        /**
         * This is the only field, so the holder's JSON is just the user id.
         */
        private String userId;

        public getShopCartListParam(String userId) {
            this.userId = userId;
        }
    }

    /**
     * 修改购物车商品: newGoodsItemId is the newly chosen spec, or "" to keep the old one.
     */
    class updateGoodParam extends Paramset.Param {

        private static final long serialVersionUID = -1841785377693263530L;

        private String userId;
        private String goodsItemId;
        /**
         * "" keeps the current spec. Passing null instead drops the key from the JSON entirely,
         * which is a different request body.
         */
        private String newGoodsItemId;
        private String goodsItemNum;

        public updateGoodParam(String userId, String goodsItemId, String newGoodsItemId, String goodsItemNum) {
            this.userId = userId;
            this.goodsItemId = goodsItemId;
            this.newGoodsItemId = newGoodsItemId;
            this.goodsItemNum = goodsItemNum;
        }
    }
}
