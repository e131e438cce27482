/*
 * Routes a tap on a recommended item in HomeFragment. The item's requestUrl picks the path:
 * without the substring "type" it opens as a web page. With it, Gson reads it as a RecommendEntity
 * whose numeric type opens a web page, goods detail, brand detail or search.
 */
package com.alrabex.smart.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alrabex.smart.entity.HomeRecommendEntity;
import com.alrabex.smart.entity.RecommendEntity;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.BrandDetailActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.utils.LogUtils;

class HomeRecommendItemClickListener implements
		OnRecyclerViewItemClickListener {

	final HomeFragment fragment;

	HomeRecommendItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// position is used as a direct index into recommendList, so it must be in range for that
		// list.
		if (fragment.recommendList != null && fragment.recommendList.size() > 0) {
			// This is a plain substring test, so any URL merely containing "type" also tries the
			// JSON path and, if it does not parse, reaches the catch below.
			if (!fragment.recommendList.get(position).getRequestUrl()
					.contains("type")) {
				((MainActivity) fragment.getActivity()).showWebPage(
						fragment.recommendList.get(position).getTitle(),
						fragment.recommendList.get(position).getRequestUrl());
			} else {
				// 进行轮播跳转（0、2 跳转h5页面；1 商品详情页；3 品牌详情页；4 搜索页）
				RecommendEntity recommendEntity;
				try {
					recommendEntity = new Gson().fromJson(
							fragment.recommendList.get(position).getRequestUrl(),
							RecommendEntity.class);
				} catch (JsonParseException e) {
					// Not JSON: open it as a plain web address.
					((MainActivity) fragment.getActivity()).showWebPage(
							fragment.recommendList.get(position).getTitle(),
							fragment.recommendList.get(position).getRequestUrl());
					return;
				}
				if (recommendEntity != null) {
					// getType() must hold a decimal integer; null or other text makes parseInt
					// throw. Values other than 0 to 4 hit default and nothing opens.
					switch (Integer.parseInt(recommendEntity.getType())) {
					// Types 0 and 2 open the entity's own url, not requestUrl, under the item's
					// title; type 2 also logs that url.
					case 0:

						((MainActivity) fragment.getActivity()).showWebPage(
								fragment.recommendList.get(position).getTitle(),
								recommendEntity.getUrl());
						break;
					case 1:
						fragment.startActivity(new Intent(fragment.getActivity(),
								CommodityDetailActivity.class).putExtra(
								"com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID",
								recommendEntity.getGoodsId()));

						break;
					case 2:
						LogUtils.i("2", "url=" + recommendEntity.getUrl());
						((MainActivity) fragment.getActivity()).showWebPage(
								fragment.recommendList.get(position).getTitle(),
								recommendEntity.getUrl());
						break;
					case 3:
						// The brand id comes from the parsed entity, but the logo URL comes from
						// the recommend item's own image.
						Intent intent = new Intent(fragment.getActivity(),
								BrandDetailActivity.class);

						intent.putExtra("com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_ID",
								recommendEntity.getBrandId());
						intent.putExtra(
								"com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_LOGO_URL",
								fragment.recommendList.get(position).getImgUrl());
						fragment.startActivity(intent);
						break;
					// Type 4 hands the entity's search text to SearchActivity as an extra.
					case 4:
						fragment.startActivity(new Intent(fragment.getActivity(),
								SearchActivity.class).putExtra(
								"com.alrabex.ecommerce.ui.activity.SearchActivity.EXTRA_TEXT",
								recommendEntity.getSearchText()));
						break;
					default:
						break;
					}
				}
			}
		}
	}
}
