/*
 * Each helper starts a Glide request from the given context, loads url and puts the result into
 * imageView. The list loaders center-crop and cross-fade. The big loader keeps the view's scale
 * type and disk-caches every form of the image. The circle and rounded loaders pass the decoded
 * bitmap through the private BitmapTransformation classes below, which draw into a bitmap taken
 * from Glide's pool. Each getId string keys the transformed result in Glide's cache.
 */
package com.alrabex.smart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载 (Glide). Call on the main thread; the image is loaded in the background and shown in
 * imageView.
 */
public class GlideUtil {

	/** Corner radius of setImageUrlRoundTransform, in dp. */
	private static final int ROUND_RADIUS_DP = 4;

	/**
	 * 列表小图: cropped to fill the view.
	 */
	public static void setImageWithUrlSmall(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
	}

	/**
	 * 大图 (banners, cover pictures): laid out by the view's own scale type; the full-size source is
	 * cached too.
	 */
	public static void setImageWithUrlBig(Context context, ImageView imageView, String url) {
		// DiskCacheStrategy.ALL stores both the downloaded source and the resized result, so a
		// later load at another size skips the network.
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
	}

	/**
	 * 商品小图
	 */
	public static void setGoodsSmallImageWithUrl(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
	}

	/**
	 * 文章图片
	 */
	public static void setArticleImageWithUrl(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
	}

	/**
	 * 圆形头像
	 */
	public static void setImgeViewCircleUrl(Context context, ImageView imageView, String url) {
		// No crossFade here, so the circle appears without a fade.
		Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
	}

	/**
	 * 圆形品牌 logo
	 */
	public static void setImgeViewCircleUrlBrand(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
	}

	/**
	 * 圆角图片
	 */
	public static void setImageUrlRoundTransform(Context context, ImageView imageView, String url) {
		// CenterCrop runs first, so the corners are rounded on the already cropped, target-sized
		// bitmap.
		Glide.with(context).load(url)
				.transform(new CenterCrop(context), new RoundTransform(context)).into(imageView);
	}

	/**
	 * Crops the middle square of the picture and cuts it to a circle.
	 */
	private static class CircleTransform extends BitmapTransformation {

		CircleTransform(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// Takes the centered square of the shorter side. For example, 400x300 gives size 300,
			// x 50 and y 0.
			int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
			int x = (toTransform.getWidth() - size) / 2;
			int y = (toTransform.getHeight() - size) / 2;
			Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

			// Reuses a pooled bitmap of that size when one is free; otherwise it allocates a new
			// one.
			Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
			if (result == null) {
				result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			// The shader paints the square's pixels, and drawCircle keeps only those inside the
			// circle.
			paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);
			return result;
		}

		@Override
		public String getId() {
			// Glide uses this string to tell cached circle results apart from other
			// transformations of the same url.
			return "com.alrabex.smart.utils.GlideUtil.CircleTransform";
		}
	}

	/**
	 * Rounds the corners of the picture.
	 */
	private static class RoundTransform extends BitmapTransformation {

		private final float radius;

		RoundTransform(Context context) {
			super(context);
			// Converts the dp radius to pixels. For example, a density of 3 gives 12 px.
			this.radius = context.getResources().getDisplayMetrics().density * ROUND_RADIUS_DP;
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// The output keeps the input's size; only the corners change.
			Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
			if (result == null) {
				result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
			canvas.drawRoundRect(rectF, radius, radius, paint);
			return result;
		}

		@Override
		public String getId() {
			// The radius is part of the id, so changing ROUND_RADIUS_DP does not reuse cached
			// results drawn with the old radius.
			return "com.alrabex.smart.utils.GlideUtil.RoundTransform" + ROUND_RADIUS_DP;
		}
	}
}
