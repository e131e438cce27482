/*
 * A RelativeLayout that inflates a ViewPager and an ECBannerDot row and fills the pager with one
 * page per banner. Each refresh call clears the shared page list, rebuilds the pages and dots,
 * notifies the adapter and returns to the first page. The adapter holds the same list object that
 * the refresh methods mutate, so notifyDataSetChanged is what makes the pager see the new pages.
 * Page changes and image clicks go to listener objects that are each given this view.
 */
package com.alrabex.smart.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.BannerAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.BannerEntity;
import com.alrabex.smart.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

public class ECBannerView extends RelativeLayout {
	private Context context;
	private List<View> bannerViewList;
	private ViewPager viewPager;
	/**
	 * Built over bannerViewList itself, so edits to that list become the adapter's data.
	 */
	private BannerAdapter adapter;
	ECBannerDot dot;
	OnItemUrlListener onItemUrlListener;

	private ViewPager.OnPageChangeListener pageChangeListener = new BannerPageChangeListener(
			this);

	public ECBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * 生成Banner View
	 */
	private View createBannerView(String imgUrl, String title, String url) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.banner_view_layout, null);
		HBBannerImageView bannerView = (HBBannerImageView) view
				.findViewById(R.id.banner_simpledraweeview);
		imgUrl = formatUrl(imgUrl);

		bannerView.setUrl(imgUrl);
		bannerView.setEnabled(true);
		bannerView.setOnClickListener(new BannerClickListener(this, url, title));
		return view;
	}



	private String formatUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			url = "";
			return url;
		}
		if (url.contains("war/")) {
			url = url.replace("war/", "");
		}
		if (!url.contains("http://") && !url.contains("https://")) {
			url = "http://" + url;
		}
		return url;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.main_top_cycle, this);

		// The pager and dot row come from main_top_cycle, attached directly to this view.
		viewPager = (ViewPager) view.findViewById(R.id.personalBanner);
		dot = (ECBannerDot) view.findViewById(R.id.viewGroup);
		bannerViewList = new ArrayList<View>();
		adapter = new BannerAdapter(bannerViewList);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	public List<View> getmBannerViewList() {
		return bannerViewList;
	}

	public ViewPager getmBannerViewPager() {
		return viewPager;
	}

	/**
	 * True when no banner pages are loaded.
	 */
	public boolean isNull() {
		if (bannerViewList == null || bannerViewList.size() <= 0)
			return true;
		return false;
	}

	/**
	 * Page order follows the result's data list, which must be non-null when a result is given. A
	 * null result leaves the pager empty with no dots.
	 */
	public void refreshBannerView(QueryResult<BannerEntity> result) {
		bannerViewList.clear();
		dot.resetDot();
		if (result != null) {
			List<BannerEntity> mBannerList = result.getData();
			int bannerCount = mBannerList.size();
			for (int i = 0; i < bannerCount; i++) {
				bannerViewList.add(createBannerView(mBannerList.get(i)
						.getBannerImgUrl(), mBannerList.get(i).getBannerName(),
						mBannerList.get(i).getActUrl()));
			}
			dot.setDot(bannerCount);
		} else
			dot.setDot(bannerViewList.size());
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(0);
	}

	/**
	 * Each string is both the image address and the click address, with an empty title.
	 */
	public void refreshBannerViewGood(List<String> result) {
		bannerViewList.clear();
		dot.resetDot();
		if (result != null) {
			List<String> mBannerList = result;
			int bannerCount = mBannerList.size();
			for (int i = 0; i < bannerCount; i++) {
				bannerViewList.add(createBannerView(mBannerList.get(i),
						"", mBannerList.get(i)));
			}
			dot.setDot(bannerCount);
		} else
			dot.setDot(bannerViewList.size());
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(0);

	}

	/**
	 * ViewPager的高度设为屏幕宽度
	 */
	public void setGoodsInitHeight() {
		// The context must be an Activity because of this cast.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The pager height becomes the value HelpUtils.screenWidth returns, so pages come out
		// square.
		int screenHeight = HelpUtils.screenWidth(context);
		RelativeLayout.LayoutParams lp = (LayoutParams) viewPager
				.getLayoutParams();
		lp.height = screenHeight;
		viewPager.setLayoutParams(lp);
	}


	/**
	 * ViewPager的高度设为屏幕宽度的11/25
	 */
	public void setInitHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;

		// Integer arithmetic truncates, so a width of 1080 gives 11880 / 25 = 475.
		int screenHeight = HelpUtils.screenWidth(context) * 11 / 25;
		
		// The cast requires the pager to sit directly in a RelativeLayout.
		RelativeLayout.LayoutParams lp = (LayoutParams) viewPager
				.getLayoutParams();
		lp.height = screenHeight;
		viewPager.setLayoutParams(lp);
	}

	public void setOnItemUrlListener(OnItemUrlListener onItemUrlListener) {
		this.onItemUrlListener = onItemUrlListener;
	}

	public interface OnItemUrlListener {
		void itemUrlListener(String url, String itemTitle);
	}
}
