package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * Holds two image references for a user icon, named original and dispose, along with the response
 * status passed to Result; unlike the other entities here, it has setters, so callers can fill or
 * replace both values after construction.
 */
public class Avatar extends Result{
	private static final long serialVersionUID = 479032397960459721L;

	private String imageIconOriginal;

	private String imageIconDispose;

	public Avatar(String rescode, String resmsg) {
		super(rescode,resmsg);
	}

	public String getImageIconDispose() {
		return imageIconDispose;
	}

	public String getImageIconOriginal() {
		return imageIconOriginal;
	}

	public void setImageIconDispose(String imageIconDispose) {
		this.imageIconDispose = imageIconDispose;
	}

	public void setImageIconOriginal(String imageIconOriginal) {
		this.imageIconOriginal = imageIconOriginal;
	}
}
