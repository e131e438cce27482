/*
 * Brands grouped under initial letters. The outer class only namespaces ListBean, and each
 * ListBean holds one letter and the brands under it.
 */
package com.alrabex.smart.entity;

import java.util.List;

/**
 * 按首字母分组的品牌
 */
public class BrandSortEntity {

	public static class ListBean {

		/** 首字母 */
		private String alpha;
		private List<BrandListBean> brandList;

		public String getAlpha() {
			return alpha;
		}

		public List<BrandListBean> getBrandList() {
			return brandList;
		}

		public static class BrandListBean {

			private String brandName;

			public String getBrandName() {
				return brandName;
			}
		}
	}
}
