/*
 * Top-level goods comment, parsed from the server, with its replies attached. Every field except
 * param comes from the response. param is set on the client for paging through further replies and
 * stays null until setParam is called.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.comment.ICommentParam;

import java.util.List;

/**
 * 商品的一级评论，goodsEvaluateOwnerDtoList 是它的回复
 */
public class GoodsCommentEntity {

	/** 评论id */
	private String id;
	/** 评论用户昵称 */
	private String userNickName;
	/** 评论用户头像 */
	private String imageIconDispose;
	/** 评论内容 */
	private String content;
	/** 评论时间 */
	private String grTime;
	/**
	 * These replies are held as received. The list is null if the response omits it, since no
	 * default is assigned.
	 */
	private List<GoodsEvaluateOwnerDtoListEntity> goodsEvaluateOwnerDtoList;
	/** 加载更多回复用的分页参数，本地设置 */
	private ICommentParam.getGoodsInfoOwnerEvaluateParam param;

	public String getId() {
		return id;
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

	public List<GoodsEvaluateOwnerDtoListEntity> getGoodsEvaluateOwnerDtoList() {
		return goodsEvaluateOwnerDtoList;
	}

	public ICommentParam.getGoodsInfoOwnerEvaluateParam getParam() {
		return param;
	}

	public void setParam(ICommentParam.getGoodsInfoOwnerEvaluateParam param) {
		this.param = param;
	}
}
