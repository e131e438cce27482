/*
 * Declares the single news call, which fetches a paged list of news-home entries or throws
 * EcommerceException.
 */
package com.alrabex.smart.api.news;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.NewsHomeEntity;

public interface NewsMethod {

    QueryResult<NewsHomeEntity> getNewsHome(NewsParam.getNewsHomeListParam param) throws EcommerceException;
}
