/*
 * Holds the request objects passed to ICommentMethod, one nested class per call. Classes for paged
 * lists extend Paramset.QueryParam and hand current and pageSize to its constructor, while the
 * rest extend Paramset.Param. Every field is private, has no accessor here and is set only in its
 * constructor, so each object keeps its creation values. All values are Strings, ids and counts
 * included. The null annotations are the only constraint, since no constructor checks its
 * arguments.
 */
package com.alrabex.smart.api.comment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alrabex.smart.api.interner.Paramset;

public interface ICommentParam {

    /**
     * Paged list of comments on an article or information item; the item is named by the fromId
     * and fromType pair, and userId may be null.
     */
    class getArticleAndInfoCommentListParam extends Paramset.QueryParam {

        private static final long serialVersionUID = 1717736728013560895L;

        private String fromId;
        private String fromType;
        private String userId;

        public getArticleAndInfoCommentListParam(
                @NonNull String current,
                @NonNull String pageSize,
                @NonNull String fromId,
                @NonNull String fromType,
                @Nullable String userId) {
            // Paging values come first in this constructor and go straight to QueryParam; only the
            // target fields are stored in this class.
            super(current, pageSize);
            this.fromId = fromId;
            this.fromType = fromType;
            this.userId = userId;
        }
    }

    /**
     * Paged comment list for one goods item; userId may be left null.
     */
    class getGoodsCommentListParam extends Paramset.QueryParam {

        private static final long serialVersionUID = -3061394253436465464L;

        private String goodsId;
        private String userId;

        public getGoodsCommentListParam(@NonNull String current, @NonNull String pageSize, @NonNull String goodsId, @Nullable String userId) {
            super(current, pageSize);
            this.goodsId = goodsId;
            this.userId = userId;
        }
    }

    /**
     * New goods evaluation; userId, goodsId, goodsItemId and content are marked required, and the
     * other fields may be null.
     */
    class insertGoodsEvaluateParam extends Paramset.Param {

        private static final long serialVersionUID = -4158968157203630947L;

        private String userId;
        private String goodsId;
        private String goodsItemId;
        private String shoppingOrderId;
        private String goodsMark;
        private String content;
        private String uploadImgUrl;
        private String praiseNum;

        /**
         * @param userId          用户id
         * @param goodsId         商品id
         * @param goodsItemId     商品属性列表id
         * @param shoppingOrderId 订单id
         * @param goodsMark       评价标记
         * @param content         评论内容
         * @param uploadImgUrl    上传图片路径
         * @param praiseNum       点赞数
         */
        public insertGoodsEvaluateParam(
                @NonNull String userId,
                @NonNull String goodsId,
                @NonNull String goodsItemId,
                @Nullable String shoppingOrderId,
                @Nullable String goodsMark,
                @NonNull String content,
                @Nullable String uploadImgUrl,
                @Nullable String praiseNum) {
            // Arguments are stored exactly as passed, so an omitted optional value stays null in
            // the object.
            this.userId = userId;
            this.goodsId = goodsId;
            this.goodsItemId = goodsItemId;
            this.shoppingOrderId = shoppingOrderId;
            this.goodsMark = goodsMark;
            this.content = content;
            this.uploadImgUrl = uploadImgUrl;
            this.praiseNum = praiseNum;
        }
    }

    /**
     * New comment on an article or information item, addressed by the same fromId and fromType
     * pair as the list query.
     */
    class saveArticleInfoEvaluateParam extends Paramset.Param {

        private static final long serialVersionUID = -1540900825942573429L;

        private String userId;
        private String fromType;
        private String content;
        private String fromId;
        private String praiseNum;

        public saveArticleInfoEvaluateParam(
                @NonNull String userId,
                @NonNull String fromType,
                @NonNull String content,
                @NonNull String fromId,
                @Nullable String praiseNum) {
            // The constructor takes content before fromId, and all five arguments are Strings, so
            // swapped positions still compile and silently target the wrong item.
            this.userId = userId;
            this.fromType = fromType;
            this.content = content;
            this.fromId = fromId;
            this.praiseNum = praiseNum;
        }
    }

    /**
     * Identifies one article or information comment by its id for deletion.
     */
    class deleteArticleInfoEvaluateParam extends Paramset.Param {

        private static final long serialVersionUID = 1762759655876187316L;

        private String id;

        /**
         * 删除文章资讯评论
         *
         * @param id 评论id
         */
        public deleteArticleInfoEvaluateParam(@NonNull String id) {
            this.id = id;
        }
    }

    /**
     * 商品评论的回复
     */
    class insertGoodsEvaluateOwnerParam extends Paramset.Param {

        private static final long serialVersionUID = -4220959755966469689L;

        private String ownerUserId;
        private String evaluateId;
        private String content;
        private String targetUserId;
        private String targetOwnerId;

        /**
         * @param ownerUserId   回复人id
         * @param evaluateId    评论id(当前评论)
         * @param content       回复内容
         * @param targetUserId  被回复评论人id
         * @param targetOwnerId 被回复人id
         */
        public insertGoodsEvaluateOwnerParam(
                @NonNull String ownerUserId,
                @NonNull String evaluateId,
                @NonNull String content,
                @NonNull String targetUserId,
                @NonNull String targetOwnerId) {
            // All five reply fields are marked required, and ownerUserId is the first argument in
            // this constructor.
            this.ownerUserId = ownerUserId;
            this.evaluateId = evaluateId;
            this.content = content;
            this.targetUserId = targetUserId;
            this.targetOwnerId = targetOwnerId;
        }
    }

    /**
     * 删除商品评论
     */
    class removeGoodsEvaluateParam extends Paramset.Param {

        private static final long serialVersionUID = -5450253835724287565L;

        private String id;

        public removeGoodsEvaluateParam(@NonNull String id) {
            this.id = id;
        }
    }

    /**
     * Paged replies under one goods evaluation; here the paging values are the last two arguments,
     * unlike the list classes above that take them first.
     */
    class getGoodsInfoOwnerEvaluateParam extends Paramset.QueryParam {

        private static final long serialVersionUID = -7790937099321052668L;

        private String userId;
        private String evaluateId;

        public getGoodsInfoOwnerEvaluateParam(
                @Nullable String userId,
                @NonNull String evaluateId,
                @NonNull String current,
                @NonNull String pageSize) {
            super(current, pageSize);
            this.userId = userId;
            this.evaluateId = evaluateId;
        }
    }

    /**
     * 文章资讯评论的回复列表
     */
    class getArticleInfoEvaluateOwnerParam extends Paramset.QueryParam {

        private static final long serialVersionUID = -1689180344248529015L;

        private String evaluateId;

        /**
         * This constructor has no null annotations; evaluateId selects the article or information
         * comment whose replies are paged.
         */
        public getArticleInfoEvaluateOwnerParam(String current, String pageSize, String evaluateId) {
            super(current, pageSize);
            this.evaluateId = evaluateId;
        }
    }

    /**
     * 资讯的评论的回复(评论id，回复人id，回复内容，被回复评论人id，被回复人id)
     */
    class addArticleInfoEvaluateOwnerParam extends Paramset.Param {

        private static final long serialVersionUID = -6228097221489217818L;

        private String evaluateId;
        private String ownerUserId;
        private String content;
        private String targetUserId;
        private String targetOwnerId;

        /**
         * Same five fields as the goods reply, but evaluateId comes before ownerUserId, so the
         * argument order differs between the two reply classes.
         */
        public addArticleInfoEvaluateOwnerParam(
                String evaluateId,
                String ownerUserId,
                String content,
                String targetUserId,
                String targetOwnerId) {
            this.evaluateId = evaluateId;
            this.ownerUserId = ownerUserId;
            this.content = content;
            this.targetUserId = targetUserId;
            this.targetOwnerId = targetOwnerId;
        }
    }
}
