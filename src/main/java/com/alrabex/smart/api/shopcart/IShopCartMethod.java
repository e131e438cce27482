/*
 * Declares the cart calls; each throws EcommerceException on failure. The one-field
 * getShopCartListParam serves the list, the item count and the default address lookup. A single
 * instance built from the user id can therefore be reused for all three.
 */
package com.alrabex.smart.api.shopcart;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.entity.AddressDefalutEntity;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.entity.ShopCartNumEntity;

public interface IShopCartMethod {

    Result addShopCart(IShopCartParam.addShopCartParam param) throws EcommerceException;

    ShopCartNumEntity getShopGoodsNum(IShopCartParam.getShopCartListParam param) throws EcommerceException;

    QueryResult<ShopCartEntity> getShopCartList(IShopCartParam.getShopCartListParam param) throws EcommerceException;

    Result updateGood(IShopCartParam.updateGoodParam param) throws EcommerceException;

    Result deleteShop(IShopCartParam.deleteShopParam param) throws EcommerceException;

    AddressDefalutEntity getDefalutAddress(IShopCartParam.getShopCartListParam param) throws EcommerceException;
}
