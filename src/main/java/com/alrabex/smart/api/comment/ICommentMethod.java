/*
 * Declares the comment operations for goods and for article and information items: posting
 * comments and replies, deleting them, and fetching paged lists of comments and of replies. Each
 * method takes its own parameter class from ICommentParam. Writes return a Result and lists return
 * a QueryResult, and any failure is thrown as EcommerceException.
 */
package com.alrabex.smart.api.comment;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.entity.ArticleAndInfoSubCommentEntity;
import com.alrabex.smart.entity.GoodsEvaluateOwnerDtoListEntity;

public interface ICommentMethod {

    Result insertGoodsEvaluate(ICommentParam.insertGoodsEvaluateParam param) throws EcommerceException;

    Result deleteArticleInfoEvaluate(ICommentParam.deleteArticleInfoEvaluateParam param) throws EcommerceException;

    Result saveArticleInfoEvaluate(ICommentParam.saveArticleInfoEvaluateParam param) throws EcommerceException;

    QueryResult<ArticleAndInfoSubCommentEntity> getArticleInfoEvaluateOwner(ICommentParam.getArticleInfoEvaluateOwnerParam param) throws EcommerceException;

    Result addArticleInfoEvaluateOwner(ICommentParam.addArticleInfoEvaluateOwnerParam param) throws EcommerceException;

    Result insertGoodsEvaluateOwner(ICommentParam.insertGoodsEvaluateOwnerParam param) throws EcommerceException;

    Result removeGoodsEvaluate(ICommentParam.removeGoodsEvaluateParam param) throws EcommerceException;

    QueryResult<GoodsEvaluateOwnerDtoListEntity> getGoodsInfoOwnerEvaluate(ICommentParam.getGoodsInfoOwnerEvaluateParam param) throws EcommerceException;

    /**
     * This method and getGoodCommendList return a raw QueryResult, so callers must cast the items
     * themselves, unlike the typed reply-list methods above.
     */
    QueryResult getArticleAndInfoCommendList(ICommentParam.getArticleAndInfoCommentListParam param) throws EcommerceException;

    QueryResult getGoodCommendList(ICommentParam.getGoodsCommentListParam param) throws EcommerceException;
}
