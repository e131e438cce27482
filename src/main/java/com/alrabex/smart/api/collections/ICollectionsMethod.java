/*
 * Declares the two paged calls that fetch the user's collected articles and collected goods; each
 * can fail with EcommerceException.
 */
package com.alrabex.smart.api.collections;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.MyCollectionsEntity;

public interface ICollectionsMethod {

    QueryResult<MyCollectionsEntity> getCollectionsArticle(ICollectionsParam.getCollectionsArticleListParam param) throws EcommerceException;

    QueryResult<MyCollectionsEntity> getCollectionsCommodity(ICollectionsParam.getCollectionsCommodityListParam param) throws EcommerceException;
}
