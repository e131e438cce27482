/*
 * Holds the String values sent with each goods, article and app request, one nested class per
 * call. Classes with paging extend Paramset.QueryParam and pass current and pageSize to it; the
 * rest extend Paramset.Param. Each class only stores its constructor arguments in private fields,
 * with no checks. Argument order differs between classes, so callers must match each constructor's
 * order.
 */
package com.alrabex.smart.api.ecommerce;

import com.alrabex.smart.api.interner.Paramset;

/**
 * Request parameter holders for the goods, article and app calls. Every value is a String.
 */
public interface IEcommerceParam {

    /**
     * No values; the banner and home recommendation lists.
     */
    class enptyParam extends Paramset.Param {

        private static final long serialVersionUID = 6907216458716331815L;
    }

    /**
     * Paging only; the brand list.
     */
    class emptyQuaryParam extends Paramset.QueryParam {

        private static final long serialVersionUID = -2213935108632245010L;

        /**
         * Both values are stored by QueryParam.
         */
        public emptyQuaryParam(String current, String pageSize) {
            super(current, pageSize);
        }
    }

    /**
     * 商品列表: by brand, category or search text; an empty value does not filter. The search
     * screen also sends searchType "99".
     */
    class getCommodityListParam extends Paramset.QueryParam {

        private static final long serialVersionUID = -6003426546512826366L;

        /**
         * Stays null when the six-argument constructor is used.
         */
        private String searchType;
        private String userId;
        private String brandId;
        private String categoryId;
        private String searchText;

        /**
         * The order is userId, then paging, then brandId, categoryId and searchText; current and
         * pageSize go to QueryParam.
         */
        public getCommodityListParam(String userId, String current, String pageSize,
                                     String brandId, String categoryId, String searchText) {
            super(current, pageSize);
            this.userId = userId;
            this.brandId = brandId;
            this.categoryId = categoryId;
            this.searchText = searchText;
        }

        public getCommodityListParam(String searchType, String userId, String current, String pageSize,
                                     String brandId, String categoryId, String searchText) {
            // Delegates so the shared fields are set in one place, then adds searchType, which
            // comes first in this overload.
            this(userId, current, pageSize, brandId, categoryId, searchText);
            this.searchType = searchType;
        }
    }

    /**
     * 场景文章列表. articleCategory: "0" home, "1" house, "2" gift, "99" search. The smart-house
     * lists also send articleType "1" (life) or "2" (management).
     */
    class getArticleAndProductParam extends Paramset.QueryParam {

        private static final long serialVersionUID = 3519871630372806457L;

        private String userId;
        private String articleCategory;
        private String searchText;
        private String showType;
        private String articleType;

        /**
         * showType and articleType stay null with this constructor.
         */
        public getArticleAndProductParam(String userId, String current, String pageSize,
                                         String articleCategory, String searchText) {
            super(current, pageSize);
            this.userId = userId;
            this.articleCategory = articleCategory;
            this.searchText = searchText;
        }

        public getArticleAndProductParam(String userId, String current, String pageSize,
                                         String articleCategory, String searchText,
                                         String showType, String articleType) {
            // Delegates for the shared fields, then sets the two extra values, which this overload
            // takes last.
            this(userId, current, pageSize, articleCategory, searchText);
            this.showType = showType;
            this.articleType = articleType;
        }
    }

    /**
     * 商品详情
     */
    class CommodityDetailParam extends Paramset.Param {

        private static final long serialVersionUID = -8562452307618862938L;

        private String userId;
        private String goodsId;

        /**
         * Sends no paging; goodsId selects the item and userId goes along with it.
         */
        public CommodityDetailParam(String userId, String goodsId) {
            this.userId = userId;
            this.goodsId = goodsId;
        }
    }

    /**
     * 收藏. type "GOODS" or "ARTICLE"; action "1" collect, "2" remove. The id that does not
     * apply is "".
     */
    class collectParam extends Paramset.Param {

        private static final long serialVersionUID = -4679905478011331393L;

        private String userId;
        private String type;
        private String action;
        private String goodsId;
        private String articleId;

        /**
         * For example, collecting goods "g1" is collectParam(userId, "GOODS", "1", "g1", "").
         */
        public collectParam(String userId, String type, String action, String goodsId, String articleId) {
            this.userId = userId;
            this.type = type;
            this.action = action;
            this.goodsId = goodsId;
            this.articleId = articleId;
        }
    }

    /**
     * 版本信息
     */
    class AppVersionInfoParam extends Paramset.Param {

        private static final long serialVersionUID = 8865215620994834315L;

        private String versionCode;

        /**
         * The version code is sent as a String, not a number.
         */
        public AppVersionInfoParam(String versionCode) {
            this.versionCode = versionCode;
        }
    }

    /**
     * 分类商品列表: by categoryId, or the hot-sell list when hotSell is "1".
     */
    class getCategoryCommodityListParam extends Paramset.QueryParam {

        private static final long serialVersionUID = 1048396004795384512L;

        private String userId;
        private String brandId;
        private String searchText;
        private String categoryId;
        private String hotSell;

        /**
         * Here current and pageSize come first and userId third, unlike getCommodityListParam, so
         * the two constructors are easy to mix up.
         */
        public getCategoryCommodityListParam(String current, String pageSize, String userId, String brandId,
                                             String searchText, String categoryId, String hotSell) {
            super(current, pageSize);
            this.userId = userId;
            this.brandId = brandId;
            this.searchText = searchText;
            this.categoryId = categoryId;
            this.hotSell = hotSell;
        }
    }

    /**
     * 支付方式列表
     */
    class getPaymentProductsParam extends Paramset.Param {

        private static final long serialVersionUID = -3322446021718519349L;

        private String channel;

        /**
         * channel is the only value sent for the payment list.
         */
        public getPaymentProductsParam(String channel) {
            this.channel = channel;
        }
    }
}
