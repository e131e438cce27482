package com.alrabex.smart.entity;

/**
 * Pairs a shopping-cart product id with a store name in a small mutable holder. Unlike the
 * neighbouring entities, it does not implement Serializable.
 */
public class Items {
    public String ShopCartProductID;
    public String StoreName;

    /**
     * The fields are public, so the setters are only one of two ways to change the same state.
     */
    public Items(String ShopCartProductID, String StoreName) {
        this.ShopCartProductID = ShopCartProductID;
        this.StoreName = StoreName;
    }

    public String getShopCartProductID() {
        return ShopCartProductID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setShopCartProductID(String shopCartProductID) {
        ShopCartProductID = shopCartProductID;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
}
