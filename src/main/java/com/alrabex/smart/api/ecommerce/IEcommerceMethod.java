/*
 * Declares the goods, article, collect, version and payment calls. Each takes one holder from
 * IEcommerceParam and returns a paged QueryResult, a plain Result or a call-specific result type.
 * Every call can fail with EcommerceException.
 */
package com.alrabex.smart.api.ecommerce;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.entity.BannerEntity;
import com.alrabex.smart.entity.BrandEntity;
import com.alrabex.smart.entity.CommodityDetailEntityResult;
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.entity.HomeRecommendEntity;
import com.alrabex.smart.entity.PaymentProductsEntityResult;

public interface IEcommerceMethod {

    /**
     * Both home lists take enptyParam, which carries no values.
     */
    QueryResult<HomeRecommendEntity> getHomeRecommendList(IEcommerceParam.enptyParam param) throws EcommerceException;

    QueryResult<BannerEntity> getHomeBannerList(IEcommerceParam.enptyParam param) throws EcommerceException;

    /**
     * The brand list sends only paging.
     */
    QueryResult<BrandEntity> getBrandList(IEcommerceParam.emptyQuaryParam param) throws EcommerceException;

    QueryResult<CommodityEntity> getSearChCommodityList(IEcommerceParam.getCommodityListParam param) throws EcommerceException;

    /**
     * Uses the same parameter type as getArticleAndProduc and differs only in the entity type of
     * the results.
     */
    QueryResult<ArticleEntity> getSearchArticleList(IEcommerceParam.getArticleAndProductParam param) throws EcommerceException;

    QueryResult<ArticleAndProductEntity> getArticleAndProduc(IEcommerceParam.getArticleAndProductParam param) throws EcommerceException;

    CommodityDetailEntityResult getCommodityDetail(IEcommerceParam.CommodityDetailParam param) throws EcommerceException;

    /**
     * Returns only a plain Result; whether the item is collected or removed depends on the action
     * in collectParam.
     */
    Result collect(IEcommerceParam.collectParam param) throws EcommerceException;

    AppVersionInfoEntityResult getAppVersionInfo(IEcommerceParam.AppVersionInfoParam param) throws EcommerceException;

    /**
     * Takes its own parameter type, which adds hotSell and puts the paging values first in its
     * constructor.
     */
    QueryResult<CommodityEntity> getCategoryCommodityList(IEcommerceParam.getCategoryCommodityListParam param) throws EcommerceException;

    PaymentProductsEntityResult getPaymentProducts(IEcommerceParam.getPaymentProductsParam param) throws EcommerceException;
}
