/*
 * Holds the values sent with the two collection-list requests: paging handed to QueryParam, plus
 * the user id and the collection type.
 */
package com.alrabex.smart.api.collections;

import com.alrabex.smart.api.interner.Paramset;

/**
 * Request parameter holders for the collection lists. type is "ARTICLE" or "GOODS".
 */
public interface ICollectionsParam {

    /**
     * 收藏的文章列表
     */
    class getCollectionsArticleListParam extends Paramset.QueryParam {

        private static final long serialVersionUID = -2717950317722305316L;

        private String userId;
        private String type;

        /**
         * The order is userId, current, pageSize, type; current and pageSize are stored by
         * QueryParam, not here.
         */
        public getCollectionsArticleListParam(String userId, String current, String pageSize, String type) {
            super(current, pageSize);
            this.userId = userId;
            this.type = type;
        }
    }

    /**
     * 收藏的商品列表
     */
    class getCollectionsCommodityListParam extends Paramset.QueryParam {

        private static final long serialVersionUID = 5466400731896410624L;

        private String userId;
        private String type;

        /**
         * Same argument order as the article version; only the class, and so the call it is passed
         * to, differs.
         */
        public getCollectionsCommodityListParam(String userId, String current, String pageSize, String type) {
            super(current, pageSize);
            this.userId = userId;
            this.type = type;
        }
    }
}
