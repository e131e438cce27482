/*
 * Lets the user pinch-zoom and drag an image held in a single matrix. Whenever the drawable or the
 * view size changes, fitImage resets the matrix so the whole image fits, centred, and sets scale
 * to 1. The scale and gesture detectors then post scale and translate steps onto that same matrix.
 * applyMatrix corrects the position after each step, before it is shown. scale tracks zoom
 * relative to the fitted size and stays between 1 and MAX_SCALE.
 */
package com.alrabex.smart.chat.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的图片控件。图片先居中完整显示，最多放大到 MAX_SCALE 倍；单击仍交给 OnClickListener。
 */
public class TouchImageView extends ImageView {

	/**
	 * This is the largest zoom relative to the fitted size; 1 is the fitted size itself.
	 */
	private static final float MAX_SCALE = 3f;

	/**
	 * Fitting, pinching and dragging all work on this one matrix, and each step builds on the
	 * last.
	 */
	private final Matrix imageMatrix = new Matrix();
	/**
	 * This scratch rectangle is reused for the image's mapped bounds, so a gesture step allocates
	 * no new rectangle.
	 */
	private final RectF imageRect = new RectF();
	/** 相对于居中完整显示时的缩放倍数 */
	private float scale = 1f;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// setImageMatrix only takes effect with the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// 缩放后的倍数限制在 1 到 MAX_SCALE 之间
				if (scale * factor < 1f) {
					// Example: at scale 1.5, a factor of 0.5 would give 0.75. The factor becomes
					// 1/1.5 ≈ 0.667 instead, and scale lands exactly on 1.
					factor = 1f / scale;
				} else if (scale * factor > MAX_SCALE) {
					factor = MAX_SCALE / scale;
				}
				scale *= factor;
				// Scaling about the focus point keeps the spot between the fingers still on
				// screen.
				imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The distances are the previous position minus the new one. They are negated so
				// the image moves with the finger.
				imageMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// onTouchEvent consumes every event, so a single tap is passed on here as a click.
				performClick();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event. Returning true keeps the rest of the gesture coming to
		// this view.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * 图片居中完整显示，缩放倍数回到 1
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// 构造期间 super 就会调用 setImageDrawable，此时手势还没有初始化
		if (scaleDetector == null || drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// CENTER keeps the aspect ratio and centres the image, leaving space along at most one
		// axis.
		imageMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(imageMatrix);
	}

	/**
	 * 修正平移：比控件小的方向居中，比控件大的方向不露出空白，再应用矩阵
	 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		imageMatrix.mapRect(imageRect);
		imageMatrix.postTranslate(correction(imageRect.left, imageRect.right, getWidth()),
				correction(imageRect.top, imageRect.bottom, getHeight()));
		setImageMatrix(imageMatrix);
	}

	/**
	 * Returns the shift for one axis. Example with viewSize 100: an image spanning 10..70 (size
	 * 60) shifts by (100-60)/2-10 = 10, to 20..80. An image spanning 20..220 shifts by -20 so its
	 * start meets the view's edge. An image spanning -150..50 shifts by 50 so its end meets the
	 * view's edge.
	 */
	private static float correction(float start, float end, int viewSize) {
		float size = end - start;
		if (size <= viewSize) {
			return (viewSize - size) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}
}
