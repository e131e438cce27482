/*
 * Top-level comment on an article or information page, parsed from the server, with its replies
 * attached. Every field except param comes from the response. param is set on the client for
 * paging through further replies and stays null until setParam is called.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.comment.ICommentParam;

import java.util.List;

/**
 * 文章/资讯的一级评论，ownerDtoList 是它的回复（二级评论）
 */
public class ArticleAndInfoCommentEntity {

	/** 评论id */
	private String id;
	/** 评论用户id */
	private String userId;
	/** 评论用户昵称 */
	private String userNickName;
	/** 评论用户头像 */
	private String imageIconDispose;
	/** 评论内容 */
	private String content;
	/** 评论时间 */
	private String grTime;
	/**
	 * This is the reply list as received. It is null if the response omits it, since no default is
	 * assigned.
	 */
	private List<ArticleAndInfoSubCommentEntity> ownerDtoList;
	/** 加载更多回复用的分页参数，本地设置 */
	private ICommentParam.getArticleInfoEvaluateOwnerParam param;

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public String getImageIconDispose() {
		return imageIconDispose;
	}

	public String getContent() {
		return content;
	}

	public String getGrTime() {
		return grTime;
	}

	public List<ArticleAndInfoSubCommentEntity> getOwnerDtoList() {
		return ownerDtoList;
	}

	public ICommentParam.getArticleInfoEvaluateOwnerParam getParam() {
		return param;
	}

	public void setParam(ICommentParam.getArticleInfoEvaluateOwnerParam param) {
		this.param = param;
	}
}
