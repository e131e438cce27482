/*
 * The shop backend stand-in's endpoints and in-memory state (see ShopServer).
 */
package com.alrabex.smart.server;

import static com.alrabex.smart.server.ShopServer.n;
import static com.alrabex.smart.server.ShopServer.ok;
import static com.alrabex.smart.server.ShopServer.page;
import static com.alrabex.smart.server.ShopServer.refuse;
import static com.alrabex.smart.server.ShopServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class ShopState {
	private final ShopServer server;
	private final JsonObject cat;
	final Map<String, String> captchas = new HashMap<String, String>();
	/** Uploaded images by path, served back under /img/; the file of the multipart request being handled. */
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	byte[] upload;
	/** Users by mobile. */
	private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
	private final Map<String, JsonArray> addresses = new HashMap<String, JsonArray>();
	private final Map<String, JsonArray> carts = new HashMap<String, JsonArray>();
	private final Map<String, JsonArray> orders = new HashMap<String, JsonArray>();
	private final Map<String, JsonArray> collections = new HashMap<String, JsonArray>();
	private final JsonArray goodsComments = new JsonArray();
	private final JsonArray articleComments = new JsonArray();
	private final Map<String, JsonArray> messages = new HashMap<String, JsonArray>();
	private final Map<String, JsonArray> coupons = new HashMap<String, JsonArray>();
	/** Each user's smart-bean history, newest first. */
	private final Map<String, JsonArray> points = new HashMap<String, JsonArray>();
	private final Random random = new Random();
	private int ids = 1000;
	/** Time to pay an order, and from sending to automatic receipt. */
	private static final long PAY_LIMIT = 30 * 60 * 1000L;
	private static final long RECEIPT_LIMIT = 10 * 24 * 60 * 60 * 1000L;

	ShopState(ShopServer server) {
		this.server = server;
		this.cat = server.catalogue;
	}

	void register(Map<String, ShopServer.Handler> r) {
		// start, feeds, search, goods, brands
		r.put("/shop-user-web/about/getAppVersionInfo", this::versionInfo);
		r.put("/shop-goods-web/banner/getBannerList", p -> list(cat.getAsJsonArray("banners")));
		r.put("/shop-goods-web/homeRecommond/getHomeRecommonds", p -> list(cat.getAsJsonArray("recommends")));
		r.put("/shop-goods-web/sceneArticle/getSceneArticles", this::sceneArticles);
		r.put("/shop-goods-web/brand/getBrandList", p -> page(cat.getAsJsonArray("brands"), p));
		r.put("/shop-goods-web/brand/findBrandById", this::brandDetail);
		r.put("/shop-goods-web/goods/getGoodsList", this::goodsList);
		r.put("/shop-goods-web/goods/getCategoryGoodsList", this::goodsList);
		r.put("/shop-goods-web/goods/findGoodsById", this::goodsDetail);
		r.put("/shop-goods-web/goods/getStorageByGoodsItemId", this::storage);
		r.put("/shop-goods-web/category/getGoodsCategoryList", p -> categories());
		r.put("/shop-goods-web/guessYouLike/getGuessYouLike", this::guessYouLike);
		// account
		r.put("/shop-user-web/sendMsg/getCaptcha", this::captcha);
		r.put("/shop-user-web/users/register", this::registerUser);
		r.put("/shop-user-web/users/login", this::login);
		r.put("/shop-user-web/users/registerCheck", this::registerCheck);
		r.put("/shop-user-web/users/findPasswordByMobile", this::resetPassword);
		r.put("/shop-user-web/users/resetPassword", this::changePassword);
		r.put("/shop-user-web/users/getUserInfoById", this::userInfo);
		r.put("/shop-user-web/users/updateUserData", this::saveUserInfo);
		r.put("/shop-user-web/users/modifyUserSculpture", this::avatar);
		r.put("/shop-user-web/collection/collect", this::collect);
		r.put("/shop-user-web/collection/getCollections", this::collections);
		// addresses
		r.put("/shop-user-web/province/getProvinceList", p -> {
			JsonObject o = ok();
			o.add("list", cat.getAsJsonArray("provinces"));
			return o;
		});
		r.put("/shop-user-web/users/getAddressList", p -> page(addressesOf(s(p, "userId")), p));
		r.put("/shop-user-web/users/addAddress", this::saveAddress);
		r.put("/shop-user-web/users/modifyAddress", this::saveAddress);
		r.put("/shop-user-web/users/removeAddress", this::removeAddress);
		r.put("/shop-user-web/users/getDefaultAddress", this::defaultAddress);
		// cart
		r.put("/shop-goods-web/cart/addCart", this::addCart);
		r.put("/shop-goods-web/cart/getCartCount", this::cartCount);
		r.put("/shop-goods-web/cart/getCartList", this::cartList);
		r.put("/shop-goods-web/cart/updateCart", this::updateCart);
		r.put("/shop-goods-web/cart/removeCart", this::removeCart);
		// orders and pay
		r.put("/shop-order-web/order/addShoppingOrder", this::submitOrder);
		r.put("/shop-order-web/order/queryShoppingOrderList", this::orderList);
		r.put("/shop-order-web/order/queryShoppingOrderById", this::orderDetail);
		r.put("/shop-order-web/order/conFirmShoppingOrder", p -> changeOrder(p, "3", "4", "订单不是待收货状态"));
		r.put("/shop-order-web/order/undoShoppingOrderById", p -> changeOrder(p, "1", "5", "订单不是待付款状态"));
		r.put("/shop-order-web/order/removeShoppingOrderById", this::removeOrder);
		r.put("/shop-order-web/order/queryExpressInfo", this::express);
		r.put("/shop-order-web/order/validateOrderPay", this::validatePay);
		r.put("/shop-order-web/order/getGivingWelfare", this::givingWelfare);
		r.put("/shop-order-web/order/submitApplyServer", this::applyService);
		r.put("/shop-pay-web/cashier/getPaymentProducts", p -> {
			JsonObject o = ok();
			o.add("list", cat.getAsJsonArray("paymentProducts"));
			return o;
		});
		r.put("/shop-pay-web/cashier/toPay", this::toPay);
		// coupons, points, messages, news, comments
		r.put("/shop-user-web/coupon/getCouponListByState", this::couponsByState);
		r.put("/shop-user-web/coupon/getCoupontypesListByUser", this::usableCoupons);
		r.put("/shop-user-web/point/getPointList", this::points);
		r.put("/shop-user-web/message/getPushMessages", p -> userOf(p) == null ? notLoggedIn() : page(messagesOf(s(p, "userId")), p));
		r.put("/shop-goods-web/information/getNewsHomeList", p -> page(cat.getAsJsonArray("news"), p));
		r.put("/shop-goods-web/goodsEvaluate/getGoodsEvaluateList", p -> commentPage(filter(goodsComments, "goodsId", s(p, "goodsId")), p, "goodsEvaluateOwnerDtoList"));
		r.put("/shop-goods-web/goodsEvaluate/insertGoodsEvaluate", p -> comment(goodsComments, p, "goodsId", s(p, "goodsId")));
		r.put("/shop-goods-web/goodsEvaluate/getGoodsInfoOwnerEvaluate", p -> page(replies(goodsComments, s(p, "evaluateId"), "goodsEvaluateOwnerDtoList"), p));
		r.put("/shop-goods-web/goodsEvaluate/insertGoodsEvaluateOwner", p -> reply(goodsComments, p, "goodsEvaluateOwnerDtoList"));
		r.put("/shop-goods-web/articleInfoEvaluate/getArticleInfoEvaluateList", p -> commentPage(filter(articleComments, "fromId", s(p, "fromId")), p, "ownerDtoList"));
		r.put("/shop-goods-web/articleInfoEvaluate/saveArticleInfoEvaluate", p -> comment(articleComments, p, "fromId", s(p, "fromId")));
		r.put("/shop-goods-web/articleInfoEvaluate/getArticleInfoEvaluateOwner", p -> page(replies(articleComments, s(p, "evaluateId"), "ownerDtoList"), p));
		r.put("/shop-goods-web/articleInfoEvaluate/addArticleInfoEvaluateOwner", p -> reply(articleComments, p, "ownerDtoList"));
	}

	// ---- start, feeds, goods ----

	/** Older than minCode: forced; older than latestCode: optional; else none. */
	private JsonObject versionInfo(JsonObject p) {
		JsonObject v = cat.getAsJsonObject("version");
		int code = n(p, "versionCode", 0);
		JsonObject o = ok();
		o.addProperty("updateType", code < v.get("minCode").getAsInt() ? "3"
				: code < v.get("latestCode").getAsInt() ? "2" : "1");
		o.addProperty("updateDesc", v.get("updateDesc").getAsString());
		o.addProperty("downloadUrl", v.get("downloadUrl").getAsString());
		return o;
	}

	private JsonObject sceneArticles(JsonObject p) {
		String category = s(p, "articleCategory");
		String keyword = s(p, "searchText");
		String userId = s(p, "userId");
		boolean search = "99".equals(category);
		JsonArray rows = new JsonArray();
		for (JsonElement e : cat.getAsJsonArray("articles")) {
			JsonObject a = e.getAsJsonObject();
			if (search ? !a.get("articleName").getAsString().contains(keyword)
					: !category.equals(a.get("articleCategory").getAsString())) {
				continue;
			}
			JsonObject article = withCollection(a.deepCopy(), userId, "articleId");
			article.remove("goodsIds");
			if (search) {
				rows.add(article);
				continue;
			}
			JsonObject row = new JsonObject();
			row.add("sceneArticleDto", article);
			JsonArray goods = new JsonArray();
			for (JsonElement id : a.getAsJsonArray("goodsIds")) {
				goods.add(withCollection(goodsById(id.getAsString()).deepCopy(), userId, "goodsId"));
			}
			row.add("goodsDtos", goods);
			rows.add(row);
		}
		JsonObject o = page(rows, p);
		if (search) {
			o.addProperty("otherNum", searchGoods(keyword, "").size());
		}
		return o;
	}

	private JsonObject goodsList(JsonObject p) {
		String keyword = s(p, "searchText");
		JsonArray rows = searchGoods(keyword, s(p, "brandId"));
		String category = s(p, "categoryId");
		JsonArray result = new JsonArray();
		for (JsonElement e : rows) {
			if (category.isEmpty() || category.equals(s(e.getAsJsonObject(), "categoryId"))) {
				result.add(withCollection(e.getAsJsonObject().deepCopy(), s(p, "userId"), "goodsId"));
			}
		}
		JsonObject o = page(result, p);
		o.addProperty("otherNum", count(keyword));
		return o;
	}

	private int count(String keyword) {
		int c = 0;
		for (JsonElement e : cat.getAsJsonArray("articles")) {
			if (e.getAsJsonObject().get("articleName").getAsString().contains(keyword)) {
				c++;
			}
		}
		return c;
	}

	private JsonArray searchGoods(String keyword, String brandId) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : cat.getAsJsonArray("goods")) {
			JsonObject g = e.getAsJsonObject();
			if (g.get("goodsName").getAsString().contains(keyword)
					&& (brandId.isEmpty() || brandId.equals(s(g, "brandId")))) {
				rows.add(g);
			}
		}
		return rows;
	}

	private JsonObject goodsDetail(JsonObject p) {
		JsonObject g = goodsById(s(p, "goodsId"));
		if (g == null) {
			return refuse("20001", "商品不存在");
		}
		JsonObject d = withCollection(g.deepCopy(), s(p, "userId"), "goodsId");
		JsonArray images = new JsonArray();
		images.add(s(g, "showImgUrl2"));
		images.add(s(g, "showImgUrl1"));
		d.add("showImgUrl2Arr", images);
		JsonObject o = ok();
		o.add("data", d);
		return o;
	}

	private JsonObject storage(JsonObject p) {
		JsonObject item = itemById(s(p, "goodsItemId"));
		if (item == null) {
			return refuse("20001", "商品不存在");
		}
		JsonObject o = ok();
		o.addProperty("onlineStorage", s(item, "storage"));
		o.addProperty("offlineStorage", String.valueOf(n(item, "storage", 0) / 2));
		return o;
	}

	private JsonObject brandDetail(JsonObject p) {
		for (JsonElement e : cat.getAsJsonArray("brands")) {
			if (s(e.getAsJsonObject(), "brandId").equals(s(p, "brandId"))) {
				JsonObject o = ok();
				o.add("data", e);
				return o;
			}
		}
		return refuse("20002", "品牌不存在");
	}

	private JsonObject categories() {
		JsonArray rows = new JsonArray();
		for (JsonElement e : cat.getAsJsonArray("categories")) {
			JsonObject c = new JsonObject();
			c.addProperty("id", s(e.getAsJsonObject(), "categoryId"));
			c.addProperty("name", s(e.getAsJsonObject(), "categoryName"));
			JsonArray sons = new JsonArray();
			for (JsonElement son : e.getAsJsonObject().getAsJsonArray("sonList")) {
				JsonObject child = new JsonObject();
				child.addProperty("id", s(son.getAsJsonObject(), "categoryId"));
				child.addProperty("name", s(son.getAsJsonObject(), "categoryName"));
				child.addProperty("parentId", s(e.getAsJsonObject(), "categoryId"));
				child.addProperty("categoryImgUrl", s(son.getAsJsonObject(), "categoryImgUrl"));
				sons.add(child);
			}
			c.add("sonList", sons);
			rows.add(c);
		}
		return list(rows);
	}

	private JsonObject guessYouLike(JsonObject p) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : cat.getAsJsonArray("goods")) {
			JsonObject g = e.getAsJsonObject();
			JsonObject row = new JsonObject();
			row.addProperty("id", s(g, "goodsId"));
			row.addProperty("title", s(g, "goodsName"));
			row.addProperty("imgUrl", s(g, "showImgUrl1"));
			rows.add(row);
		}
		return list(rows);
	}

	// ---- account ----

	/** The app shows the number as "138 1234 5678" and sends the field as typed. */
	private static String mobile(JsonObject p) {
		return s(p, "mobile").replace(" ", "");
	}

	private JsonObject captcha(JsonObject p) {
		String mobile = mobile(p);
		boolean known = users.containsKey(mobile);
		if ("REGISTER".equals(s(p, "type")) && known) {
			return refuse("10002", "该手机号已注册");
		}
		if ("FORGET_PASSWORD".equals(s(p, "type")) && !known) {
			return refuse("10003", "该手机号未注册");
		}
		captchas.put(mobile, String.format(Locale.US, "%06d", random.nextInt(1000000)));
		return ok();
	}

	private boolean codeMatches(JsonObject p) {
		String code = captchas.get(mobile(p));
		return code != null && code.equals(s(p, "code"));
	}

	private JsonObject registerUser(JsonObject p) {
		String mobile = mobile(p);
		if (users.containsKey(mobile)) {
			return refuse("10002", "该手机号已注册");
		}
		if (!codeMatches(p)) {
			return refuse("10004", "验证码错误");
		}
		captchas.remove(mobile);
		JsonObject u = new JsonObject();
		u.addProperty("userId", "u" + (++ids));
		u.addProperty("mobile", mobile);
		u.addProperty("password", s(p, "password"));
		u.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
		u.addProperty("realName", "");
		u.addProperty("gender", "0");
		u.addProperty("birthday", "");
		u.addProperty("imageIconDispose", "");
		u.addProperty("score", "0");
		users.put(mobile, u);
		return publicUser(u);
	}

	private JsonObject login(JsonObject p) {
		JsonObject u = users.get(mobile(p));
		if (u == null || !s(u, "password").equals(s(p, "password"))) {
			return refuse("10001", "手机号或密码错误");
		}
		return publicUser(u);
	}

	private JsonObject registerCheck(JsonObject p) {
		JsonObject o = ok();
		o.addProperty("resultFlag", users.containsKey(mobile(p)) ? "1" : "0");
		return o;
	}

	private JsonObject resetPassword(JsonObject p) {
		JsonObject u = users.get(mobile(p));
		if (u == null) {
			return refuse("10003", "该手机号未注册");
		}
		if (!codeMatches(p)) {
			return refuse("10004", "验证码错误");
		}
		captchas.remove(mobile(p));
		u.addProperty("password", s(p, "newPassword"));
		return ok();
	}

	/** The logged-in user's change: its code is the current password. */
	private JsonObject changePassword(JsonObject p) {
		JsonObject u = users.get(mobile(p));
		if (u == null) {
			return refuse("10003", "该手机号未注册");
		}
		if (!s(u, "password").equals(s(p, "code"))) {
			return refuse("10007", "原密码错误");
		}
		u.addProperty("password", s(p, "newPassword"));
		return ok();
	}

	private JsonObject userInfo(JsonObject p) {
		JsonObject u = userOf(p);
		if (u == null) {
			return notLoggedIn();
		}
		JsonObject o = publicUser(u);
		String userId = s(u, "userId");
		o.addProperty("collectionCount", String.valueOf(collectionsOf(userId).size()));
		o.addProperty("waitingPayOrderCount", String.valueOf(ordersIn(userId, "1")));
		o.addProperty("havePayedOrderCount", String.valueOf(ordersIn(userId, "2")));
		o.addProperty("shippenOrderCount", String.valueOf(ordersIn(userId, "3")));
		o.addProperty("shoppingCartCount", String.valueOf(cartOf(userId).size()));
		o.addProperty("customerTelephone", cat.get("customerTelephone").getAsString());
		return o;
	}

	private JsonObject saveUserInfo(JsonObject p) {
		JsonObject u = userOf(p);
		if (u == null) {
			return notLoggedIn();
		}
		for (String field : new String[] {"nickName", "gender", "signature", "birthday", "realName"}) {
			if (p.has(field)) {
				u.addProperty(field, s(p, field));
			}
		}
		return ok();
	}

	private JsonObject avatar(JsonObject p) {
		JsonObject u = userOf(p);
		if (u == null) {
			return notLoggedIn();
		}
		if (upload == null || upload.length == 0) {
			return refuse("10006", "请选择头像图片");
		}
		String path = "/img/avatar-" + s(u, "userId") + "-" + (++ids) + ".png";
		images.put(path, upload);
		String url = "{base}" + path;
		u.addProperty("imageIconDispose", url);
		u.addProperty("imageIconOriginal", url);
		JsonObject o = ok();
		o.addProperty("imageIconDispose", url);
		o.addProperty("imageIconOriginal", url);
		return o;
	}

	private JsonObject publicUser(JsonObject u) {
		JsonObject o = u.deepCopy();
		o.remove("password");
		return o;
	}

	private JsonObject userOf(JsonObject p) {
		String userId = s(p, "userId");
		for (JsonObject u : users.values()) {
			if (s(u, "userId").equals(userId)) {
				return u;
			}
		}
		return null;
	}

	private static JsonObject notLoggedIn() {
		return refuse("10005", "请先登录");
	}

	/** A success that carries its own message. */
	private static JsonObject okWith(String message) {
		JsonObject o = ok();
		o.addProperty("rescode", ShopServer.OK);
		o.addProperty("resmsg_cn", message);
		return o;
	}

	// ---- collections ----

	private JsonObject collect(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		JsonArray mine = collectionsOf(s(p, "userId"));
		boolean goods = "GOODS".equals(s(p, "type"));
		String id = goods ? s(p, "goodsId") : s(p, "articleId");
		JsonObject source = goods ? goodsById(id) : articleById(id);
		if (source == null) {
			return refuse("20001", goods ? "商品不存在" : "文章不存在");
		}
		JsonObject existing = findCollection(mine, goods ? "goodsId" : "articleId", id);
		if ("2".equals(s(p, "action"))) {
			if (existing != null) {
				mine.remove(existing);
			}
			return okWith("取消收藏成功");
		}
		if (existing == null) {
			JsonObject c = new JsonObject();
			c.addProperty("type", goods ? "GOODS" : "ARTICLE");
			c.addProperty(goods ? "goodsId" : "articleId", id);
			c.addProperty("title", s(source, goods ? "goodsName" : "articleName"));
			c.addProperty("imgUrl", s(source, goods ? "showImgUrl1" : "articleImgUrl"));
			c.addProperty("url", goods ? s(source, "goodsDetailUrl") : s(source, "articleHtmlUrl"));
			c.addProperty("price", goods ? s(source, "goodsPrice") : "");
			c.addProperty("source", goods ? s(source, "merchantName") : s(source, "articleSource"));
			c.addProperty("collectTimeStr", now());
			mine.add(c);
		}
		return okWith("收藏成功");
	}

	private JsonObject collections(JsonObject p) {
		return page(filter(collectionsOf(s(p, "userId")), "type", s(p, "type")), p);
	}

	private JsonArray collectionsOf(String userId) {
		return collections.computeIfAbsent(userId, k -> new JsonArray());
	}

	private static JsonObject findCollection(JsonArray mine, String field, String id) {
		for (JsonElement e : mine) {
			if (id.equals(s(e.getAsJsonObject(), field))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Marks an article or goods as collected by the user, with its collection count. */
	private JsonObject withCollection(JsonObject o, String userId, String field) {
		String id = s(o, field);
		int count = 0;
		for (JsonArray mine : collections.values()) {
			if (findCollection(mine, field, id) != null) {
				count++;
			}
		}
		o.addProperty("collectionCount", String.valueOf(count));
		o.addProperty("isCollection", findCollection(collectionsOf(userId), field, id) != null ? "Y" : "N");
		return o;
	}

	// ---- addresses ----

	private JsonArray addressesOf(String userId) {
		return addresses.computeIfAbsent(userId, k -> new JsonArray());
	}

	private JsonObject saveAddress(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		JsonArray mine = addressesOf(s(p, "userId"));
		JsonObject a = p.has("addressId") ? findCollection(mine, "addressId", s(p, "addressId")) : new JsonObject();
		if (a == null) {
			return refuse("30001", "地址不存在");
		}
		if (!p.has("addressId")) {
			a.addProperty("addressId", "ad" + (++ids));
			mine.add(a);
		}
		for (String field : new String[] {"userId", "realName", "mobile", "province", "city", "area", "detailAddress", "isDefault", "zipCode"}) {
			if (p.has(field)) {
				a.addProperty(field, s(p, field));
			}
		}
		if ("1".equals(s(a, "isDefault")) || mine.size() == 1) {
			for (JsonElement e : mine) {
				e.getAsJsonObject().addProperty("isDefault", e == a ? "1" : "0");
			}
		}
		return ok();
	}

	private JsonObject removeAddress(JsonObject p) {
		JsonArray mine = addressesOf(s(p, "userId"));
		JsonObject a = findCollection(mine, "addressId", s(p, "addressId"));
		if (a == null) {
			return refuse("30001", "地址不存在");
		}
		mine.remove(a);
		return ok();
	}

	private JsonObject defaultAddress(JsonObject p) {
		JsonObject a = findCollection(addressesOf(s(p, "userId")), "isDefault", "1");
		if (a == null) {
			// answered, not refused: the app takes an address only when the message is "成功"
			return refuse(ShopServer.OK, "没有默认地址");
		}
		JsonObject o = a.deepCopy();
		o.addProperty("rescode", ShopServer.OK);
		o.addProperty("resmsg_cn", "成功");
		return o;
	}

	// ---- cart ----

	private JsonArray cartOf(String userId) {
		return carts.computeIfAbsent(userId, k -> new JsonArray());
	}

	private JsonObject addCart(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		JsonObject item = itemById(s(p, "goodsItemId"));
		if (item == null) {
			return refuse("20001", "商品不存在");
		}
		int num = n(p, "goodsItemNum", 1);
		JsonArray mine = cartOf(s(p, "userId"));
		JsonObject row = findCollection(mine, "goodsItemId", s(item, "itemId"));
		int total = num + (row == null ? 0 : n(row, "goodsItemNum", 0));
		if (total > n(item, "storage", 0)) {
			return refuse("20003", "库存不足");
		}
		if (row == null) {
			row = new JsonObject();
			row.addProperty("id", "c" + (++ids));
			row.addProperty("goodsItemId", s(item, "itemId"));
			mine.add(row);
		}
		row.addProperty("goodsItemNum", String.valueOf(total));
		return ok();
	}

	private JsonObject cartCount(JsonObject p) {
		JsonObject o = ok();
		o.addProperty("list", String.valueOf(cartOf(s(p, "userId")).size()));
		return o;
	}

	private JsonObject cartList(JsonObject p) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : cartOf(s(p, "userId"))) {
			JsonObject row = e.getAsJsonObject();
			JsonObject item = itemById(s(row, "goodsItemId"));
			JsonObject goods = goodsById(s(item, "goodsId"));
			JsonObject r = new JsonObject();
			r.addProperty("id", s(row, "id"));
			r.addProperty("userId", s(p, "userId"));
			r.addProperty("goodsId", s(goods, "goodsId"));
			r.addProperty("goodsItemId", s(item, "itemId"));
			r.addProperty("goodsItemName", s(item, "goodsItemName"));
			r.addProperty("goodsItemPrice", s(item, "salePrice"));
			r.addProperty("goodsItemNum", s(row, "goodsItemNum"));
			r.addProperty("goodsItemAmount", money(Double.parseDouble(s(item, "salePrice")) * n(row, "goodsItemNum", 1)));
			r.addProperty("goodsImgUrl", s(item, "imgUrls"));
			r.addProperty("goodsFreight", s(goods, "goodsFreight"));
			r.addProperty("itemColorValue", s(item, "itemColorValue"));
			r.addProperty("merchantId", s(goods, "merchantId"));
			r.addProperty("merchantName", s(goods, "merchantName"));
			r.add("list", goods.getAsJsonArray("goodsItemDto"));
			rows.add(r);
		}
		return list(rows);
	}

	private JsonObject updateCart(JsonObject p) {
		JsonArray mine = cartOf(s(p, "userId"));
		JsonObject row = findCollection(mine, "goodsItemId", s(p, "goodsItemId"));
		if (row == null) {
			return refuse("40001", "购物车中没有该商品");
		}
		String newItem = s(p, "newGoodsItemId");
		JsonObject item = itemById(newItem.isEmpty() ? s(row, "goodsItemId") : newItem);
		if (item == null) {
			return refuse("20001", "商品不存在");
		}
		int num = n(p, "goodsItemNum", n(row, "goodsItemNum", 1));
		if (num < 1 || num > n(item, "storage", 0)) {
			return refuse("20003", "库存不足");
		}
		row.addProperty("goodsItemId", s(item, "itemId"));
		row.addProperty("goodsItemNum", String.valueOf(num));
		return ok();
	}

	private JsonObject removeCart(JsonObject p) {
		JsonArray mine = cartOf(s(p, "userId"));
		boolean removed = false;
		for (String id : s(p, "goodsItemId").split(",")) {
			JsonObject row = findCollection(mine, "goodsItemId", id.trim());
			if (row != null) {
				removed = mine.remove(row);
			}
		}
		return removed ? ok() : refuse("40001", "购物车中没有该商品");
	}

	// ---- orders ----

	private JsonArray ordersOf(String userId) {
		return orders.computeIfAbsent(userId, k -> new JsonArray());
	}

	private int ordersIn(String userId, String status) {
		return filter(ordersOf(userId), "orderStatus", status).size();
	}

	private JsonObject submitOrder(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		String userId = s(p, "userId");
		JsonObject address = findCollection(addressesOf(userId), "addressId", s(p, "addressId"));
		if (address == null && !"1".equals(s(p, "pickUpFlag"))) {
			return refuse("30001", "请选择收货地址");
		}
		List<JsonObject> lines = new ArrayList<JsonObject>();
		if ("CART".equals(s(p, "buyType"))) {
			JsonArray mine = cartOf(userId);
			for (String id : s(p, "cartIds").split(",")) {
				JsonObject row = findCollection(mine, "id", id.trim());
				if (row != null) {
					lines.add(row);
				}
			}
		} else {
			JsonObject row = new JsonObject();
			row.addProperty("goodsItemId", s(p, "goodsItemId"));
			row.addProperty("goodsItemNum", s(p, "goodsNum"));
			lines.add(row);
		}
		if (lines.isEmpty()) {
			return refuse("40002", "请选择商品");
		}
		String orderId = "o" + (++ids);
		JsonArray details = new JsonArray();
		double goodsTotal = 0;
		double freight = 0;
		for (JsonObject line : lines) {
			JsonObject item = itemById(s(line, "goodsItemId"));
			int num = n(line, "goodsItemNum", 1);
			if (item == null || num < 1 || num > n(item, "storage", 0)) {
				return refuse("20003", "库存不足");
			}
			JsonObject goods = goodsById(s(item, "goodsId"));
			double amount = Double.parseDouble(s(item, "salePrice")) * num;
			goodsTotal += amount;
			freight = Math.max(freight, Double.parseDouble(s(goods, "goodsFreight")));
			JsonObject d = new JsonObject();
			d.addProperty("id", "d" + (++ids));
			d.addProperty("shoppingOrderId", orderId);
			d.addProperty("goodsId", s(goods, "goodsId"));
			d.addProperty("goodsItemId", s(item, "itemId"));
			d.addProperty("goodsItemName", s(item, "goodsItemName"));
			d.addProperty("goodsItemNum", String.valueOf(num));
			d.addProperty("goodsItemPrice", s(item, "salePrice"));
			d.addProperty("goodsItemAmount", money(amount));
			d.add("goodsItemDto", item.deepCopy());
			details.add(d);
		}
		JsonObject coupon = findCollection(filter(couponsOf(userId), "state", "0"), "couponId", s(p, "couponId"));
		if (!s(p, "couponId").isEmpty() && (coupon == null || goodsTotal < Double.parseDouble(s(couponType(coupon), "orderAmountLower")))) {
			return refuse("60002", "优惠券不可用");
		}
		double discount = coupon == null ? 0 : Double.parseDouble(s(couponType(coupon), "money"));
		restock(details, -1);
		if ("CART".equals(s(p, "buyType"))) {
			for (JsonObject line : lines) {
				cartOf(userId).remove(line);
			}
		}
		JsonObject order = new JsonObject();
		order.addProperty("id", orderId);
		order.addProperty("userId", userId);
		order.addProperty("orderStatus", "1");
		order.addProperty("goodsTotalAmount", money(goodsTotal));
		order.addProperty("tranTotalAmount", money(freight));
		order.addProperty("paymentAmount", money(goodsTotal + freight - discount));
		if (coupon != null) {
			coupon.addProperty("state", "-1");
			order.addProperty("couponId", s(coupon, "couponId"));
			order.addProperty("couponAmount", money(discount));
		}
		order.addProperty("channelNo", s(p, "channelNo"));
		order.addProperty("storeId", s(p, "storeNo"));
		order.addProperty("createTimeStr", now());
		order.addProperty("updateTimeStr", now());
		order.addProperty("payDeadline", System.currentTimeMillis() + PAY_LIMIT);
		if (address != null) {
			order.addProperty("orderAddressUsrName", s(address, "realName"));
			order.addProperty("orderAddressUsrMobile", s(address, "mobile"));
			order.addProperty("orderAddress", s(address, "province") + s(address, "city") + s(address, "area") + s(address, "detailAddress"));
		}
		order.add("shoppingOrderDetailDto", details);
		ordersOf(userId).add(order);
		JsonObject o = ok();
		o.addProperty("shoppingOrderId", orderId);
		o.addProperty("paymentTotalAmount", s(order, "paymentAmount"));
		o.addProperty("waitingPayTimer", s(view(order), "waitingPayTimer"));
		return o;
	}

	/**
	 * Order states: "1" unpaid, "2" paid and not yet sent, "3" sent, "4" received, "5" closed
	 * (cancelled). The list's orderStatus "0" is all, else one state; newest first.
	 */
	private JsonObject orderList(JsonObject p) {
		String wanted = s(p, "orderStatus");
		JsonArray all = ordersOf(s(p, "userId"));
		JsonArray rows = new JsonArray();
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject order = all.get(i).getAsJsonObject();
			if ("0".equals(wanted) || wanted.equals(s(order, "orderStatus"))) {
				rows.add(view(order));
			}
		}
		return page(rows, p);
	}

	/** The order as the app sees it: the time left to pay and to automatic receipt, in ms. */
	private JsonObject view(JsonObject order) {
		JsonObject o = order.deepCopy();
		long now = System.currentTimeMillis();
		o.remove("payDeadline");
		o.remove("receiptDeadline");
		o.addProperty("waitingPayTimer", "1".equals(s(order, "orderStatus"))
				? String.valueOf(Math.max(0, order.get("payDeadline").getAsLong() - now)) : "0");
		if ("3".equals(s(order, "orderStatus"))) {
			o.addProperty("shippedTime", String.valueOf(Math.max(0, order.get("receiptDeadline").getAsLong() - now)));
		}
		return o;
	}

	/** Puts the lines' goods back in stock (sign 1) or takes them out (sign -1). */
	private void restock(JsonArray details, int sign) {
		for (JsonElement e : details) {
			JsonObject item = itemById(s(e.getAsJsonObject(), "goodsItemId"));
			item.addProperty("storage", String.valueOf(n(item, "storage", 0) + sign * n(e.getAsJsonObject(), "goodsItemNum", 0)));
		}
	}

	/**
	 * The shop's side of an order: paid ("2"), sent with a waybill of the first carrier in the
	 * catalogue ("3"), received ("4"). The app itself can only cancel and confirm receipt.
	 */
	boolean advanceOrder(String orderId, String status) {
		for (JsonArray mine : orders.values()) {
			JsonObject order = findCollection(mine, "id", orderId);
			if (order != null) {
				move(order, status);
				return true;
			}
		}
		return false;
	}

	private void move(JsonObject order, String status) {
		order.addProperty("orderStatus", status);
		order.addProperty("updateTimeStr", now());
		switch (status) {
			case "2":
				order.addProperty("paymentTimeStr", now());
				welfare(order);
				break;
			case "3":
				JsonObject company = cat.getAsJsonArray("expressCompanies").get(0).getAsJsonObject();
				for (JsonElement e : order.getAsJsonArray("shoppingOrderDetailDto")) {
					e.getAsJsonObject().addProperty("expressCompanyCode", s(company, "companyCode"));
					e.getAsJsonObject().addProperty("expressCompanyName", s(company, "companyName"));
					e.getAsJsonObject().addProperty("expressOrderId", s(company, "companyCode") + (++ids));
				}
				order.addProperty("deliverGoodsTimeStr", now());
				order.addProperty("receiptDeadline", System.currentTimeMillis() + RECEIPT_LIMIT);
				break;
			case "4":
				order.addProperty("receiptGoodsTimeStr", now());
				break;
			case "5":
				restock(order.getAsJsonArray("shoppingOrderDetailDto"), 1);
				break;
			default:
				break;
		}
	}

	private JsonObject orderById(JsonObject p, String field) {
		return findCollection(ordersOf(s(p, "userId")), "id", s(p, field));
	}

	private JsonObject orderDetail(JsonObject p) {
		JsonObject order = orderById(p, "orderId");
		if (order == null) {
			return refuse("50001", "订单不存在");
		}
		JsonObject o = ok();
		o.add("data", view(order));
		return o;
	}

	private JsonObject changeOrder(JsonObject p, String from, String to, String refusal) {
		JsonObject order = orderById(p, "shoppingOrderId");
		if (order == null) {
			return refuse("50001", "订单不存在");
		}
		if (!from.equals(s(order, "orderStatus"))) {
			return refuse("50002", refusal);
		}
		move(order, to);
		return ok();
	}

	private JsonObject removeOrder(JsonObject p) {
		JsonObject order = orderById(p, "shoppingOrderId");
		if (order == null) {
			return refuse("50001", "订单不存在");
		}
		if (!"4".equals(s(order, "orderStatus")) && !"5".equals(s(order, "orderStatus"))) {
			return refuse("50003", "订单进行中，不能删除");
		}
		ordersOf(s(p, "userId")).remove(order);
		return ok();
	}

	/** The parcel's trace from the catalogue's carrier, newest step first. */
	private JsonObject express(JsonObject p) {
		JsonObject line = null;
		for (JsonElement e : ordersOf(s(p, "userId"))) {
			JsonObject found = findCollection(e.getAsJsonObject().getAsJsonArray("shoppingOrderDetailDto"), "expressOrderId", s(p, "expressOrderId"));
			if (found != null && s(found, "expressCompanyCode").equals(s(p, "companyCode"))) {
				line = found;
			}
		}
		if (s(p, "expressOrderId").isEmpty() || line == null) {
			return refuse("50004", "暂无物流信息");
		}
		List<JsonObject> steps = new ArrayList<JsonObject>();
		for (JsonElement e : findCollection(cat.getAsJsonArray("expressCompanies"), "companyCode", s(line, "expressCompanyCode")).getAsJsonArray("trace")) {
			steps.add(e.getAsJsonObject());
		}
		steps.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
		JsonArray rows = new JsonArray();
		for (JsonObject step : steps) {
			rows.add(step);
		}
		JsonObject o = ok();
		o.add("data", rows);
		return o;
	}

	private JsonObject validatePay(JsonObject p) {
		JsonObject order = orderById(p, "orderId");
		if (order == null) {
			return refuse("50001", "订单不存在");
		}
		JsonObject o = ok();
		o.addProperty("type", "1".equals(s(order, "orderStatus")) ? "2" : "1");
		return o;
	}

	/** Hands out a pay request for the chosen product; nothing is ever paid here. */
	private JsonObject toPay(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		String orderId = s(p, "orderId");
		JsonObject order = orderById(p, "orderId");
		if (!orderId.isEmpty() && order == null) {
			return refuse("50001", "订单不存在");
		}
		if (order != null && !"1".equals(s(order, "orderStatus")) && !"5".equals(s(order, "orderStatus"))) {
			return refuse("00002", "订单已支付");
		}
		if (order != null && !"1".equals(s(order, "orderStatus"))) {
			return refuse("50002", "订单不是待付款状态");
		}
		if (order != null && "0".equals(s(view(order), "waitingPayTimer"))) {
			return refuse("50005", "订单已超过付款时间");
		}
		String no = "pay" + (++ids);
		JsonObject o = ok();
		switch (s(p, "productType")) {
			case "2000":
				o.addProperty("orderInfo", "out_trade_no=" + no + "&total_fee=" + s(p, "payAmount"));
				break;
			case "3000":
				o.addProperty("no_order", no);
				o.addProperty("money_order", s(p, "payAmount"));
				o.addProperty("user_id", s(p, "userId"));
				o.addProperty("dt_order", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
				break;
			default:
				o.addProperty("appid", "wx-stand-in");
				o.addProperty("partnerid", "stand-in");
				o.addProperty("prepayid", no);
				o.addProperty("package", "Sign=WXPay");
				o.addProperty("noncestr", Long.toHexString(random.nextLong()));
				o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				o.addProperty("sign", "unsigned");
		}
		return o;
	}

	/** An after-sales request for one line of the user's order, at most its bought quantity. */
	private JsonObject applyService(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		JsonObject order = orderById(p, "shoppingOrderId");
		if (order == null) {
			return refuse("50001", "订单不存在");
		}
		JsonObject line = findCollection(order.getAsJsonArray("shoppingOrderDetailDto"), "goodsItemId", s(p, "goodsItemId"));
		if (line == null) {
			return refuse("20001", "商品不存在");
		}
		int quantity = n(p, "quantity", 0);
		if (quantity < 1 || quantity > n(line, "goodsItemNum", 0)) {
			return refuse("50005", "退货数量有误");
		}
		line.addProperty("serviceQuantity", String.valueOf(quantity));
		line.addProperty("serviceDescription", s(p, "description"));
		return ok();
	}

	// ---- coupons, messages ----

	/** Every user holds the catalogue's coupons; state "0" is usable, "-1" used or expired. */
	private JsonObject couponsByState(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		return page(filter(couponsOf(s(p, "userId")), "state", s(p, "state")), p);
	}

	private JsonArray couponsOf(String userId) {
		return coupons.computeIfAbsent(userId, k -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : cat.getAsJsonArray("coupons")) {
				rows.add(coupon(e.getAsJsonObject()));
			}
			return rows;
		});
	}

	/** A coupon held by a user, made from a catalogue coupon. */
	private JsonObject coupon(JsonObject c) {
		JsonObject type = new JsonObject();
		type.addProperty("money", s(c, "money"));
		type.addProperty("name", s(c, "name"));
		type.addProperty("orderAmountLower", s(c, "orderAmountLower"));
		JsonArray types = new JsonArray();
		types.add(type);
		JsonObject row = new JsonObject();
		row.addProperty("couponId", "cp" + (++ids));
		row.addProperty("state", s(c, "state"));
		row.addProperty("tag", s(c, "tag"));
		row.addProperty("endTime", String.valueOf(System.currentTimeMillis() + n(c, "days", 0) * 86400000L));
		row.add("shopCoupontypesDto", types);
		return row;
	}

	private static JsonObject couponType(JsonObject coupon) {
		return coupon.getAsJsonArray("shopCoupontypesDto").get(0).getAsJsonObject();
	}

	/**
	 * The user's usable coupons for the items ("itemId:num,..."): "N" when the items come to the
	 * coupon's lower bound, else "Y" with the reason.
	 */
	private JsonObject usableCoupons(JsonObject p) {
		if (userOf(p) == null) {
			return notLoggedIn();
		}
		double amount = 0;
		for (String line : s(p, "goodsItemIds").split(",")) {
			String[] idNum = line.split(":");
			JsonObject item = itemById(idNum[0]);
			if (item != null && idNum.length > 1) {
				amount += Double.parseDouble(s(item, "salePrice")) * Integer.parseInt(idNum[1]);
			}
		}
		JsonArray rows = new JsonArray();
		for (JsonElement e : filter(couponsOf(s(p, "userId")), "state", "0")) {
			JsonObject type = couponType(e.getAsJsonObject());
			JsonObject row = new JsonObject();
			row.addProperty("couponId", s(e.getAsJsonObject(), "couponId"));
			row.addProperty("money", s(type, "money"));
			row.addProperty("name", s(type, "name"));
			row.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(s(e.getAsJsonObject(), "endTime")))));
			boolean usable = amount >= Double.parseDouble(s(type, "orderAmountLower"));
			row.addProperty("isContainsBlackList", usable ? "N" : "Y");
			row.addProperty("containsBlackInfo", usable ? "" : "订单满" + s(type, "orderAmountLower") + "元可用");
			rows.add(row);
		}
		JsonObject o = ok();
		o.add("list", rows);
		return o;
	}

	/** The beans and gift coupon a paid order gave (see welfare), or nothing. */
	private JsonObject givingWelfare(JsonObject p) {
		JsonObject o = ok();
		for (JsonArray mine : orders.values()) {
			JsonObject order = findCollection(mine, "id", s(p, "orderId"));
			if (order != null && order.has("giveScore")) {
				o.addProperty("giveScore", s(order, "giveScore"));
				o.addProperty("giveCoupons", s(order, "giveCoupons"));
			}
		}
		return o;
	}

	/**
	 * Paying gives one bean per whole yuan paid, and from the catalogue's minimum payment up its
	 * gift coupon.
	 */
	private void welfare(JsonObject order) {
		String userId = s(order, "userId");
		JsonObject w = cat.getAsJsonObject("welfare");
		double paid = Double.parseDouble(s(order, "paymentAmount"));
		int score = (int) paid;
		order.addProperty("giveScore", String.valueOf(score));
		for (JsonObject u : users.values()) {
			if (s(u, "userId").equals(userId)) {
				u.addProperty("score", String.valueOf(n(u, "score", 0) + score));
			}
		}
		JsonObject point = new JsonObject();
		point.addProperty("inOutType", "2");
		point.addProperty("inScore", String.valueOf(score));
		point.addProperty("outScore", "");
		point.addProperty("description", "订单" + s(order, "id") + "赠送");
		point.addProperty("createTimeStr", now());
		points.computeIfAbsent(userId, k -> new JsonArray()).add(point);
		if (paid >= Double.parseDouble(s(w, "minPayment"))) {
			order.addProperty("giveCoupons", s(w.getAsJsonObject("coupon"), "money"));
			couponsOf(userId).add(coupon(w.getAsJsonObject("coupon")));
		}
	}

	/** The user's bean history, newest first; otherNum is the bean total. */
	private JsonObject points(JsonObject p) {
		JsonObject u = userOf(p);
		if (u == null) {
			return notLoggedIn();
		}
		JsonArray mine = points.computeIfAbsent(s(p, "userId"), k -> new JsonArray());
		JsonArray rows = new JsonArray();
		for (int i = mine.size() - 1; i >= 0; i--) {
			rows.add(mine.get(i));
		}
		JsonObject o = page(rows, p);
		o.addProperty("otherNum", n(u, "score", 0));
		return o;
	}

	private JsonArray messagesOf(String userId) {
		return messages.computeIfAbsent(userId, k -> new JsonArray());
	}

	/** Keeps a pushed message in the user's message centre, newest first; skip is its target. */
	void message(String userId, String title, String content, String skip) {
		JsonObject m = new JsonObject();
		m.addProperty("title", title);
		m.addProperty("content", content);
		m.addProperty("sendTime", now());
		m.addProperty("imgUrl", "");
		m.addProperty("skip", skip);
		JsonArray mine = messagesOf(userId);
		JsonArray rows = new JsonArray();
		rows.add(m);
		rows.addAll(mine);
		messages.put(userId, rows);
	}

	// ---- comments ----

	private JsonObject comment(JsonArray all, JsonObject p, String field, String id) {
		JsonObject u = userOf(p);
		if (u == null) {
			return notLoggedIn();
		}
		JsonObject c = new JsonObject();
		c.addProperty("id", "e" + (++ids));
		c.addProperty(field, id);
		c.addProperty("userId", s(u, "userId"));
		c.addProperty("userNickName", s(u, "nickName"));
		c.addProperty("imageIconDispose", s(u, "imageIconDispose"));
		c.addProperty("content", s(p, "content"));
		c.addProperty("grTime", now());
		c.add(all == goodsComments ? "goodsEvaluateOwnerDtoList" : "ownerDtoList", new JsonArray());
		all.add(c);
		return ok();
	}

	/** A page of comments, each with its first ten replies (the app pages the rest). */
	private JsonObject commentPage(JsonArray comments, JsonObject p, String field) {
		JsonObject o = page(comments, p);
		JsonArray data = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("data")) {
			JsonObject c = e.getAsJsonObject().deepCopy();
			JsonArray all = c.getAsJsonArray(field);
			JsonArray first = new JsonArray();
			for (int i = 0; i < Math.min(10, all.size()); i++) {
				first.add(all.get(i));
			}
			c.add(field, first);
			data.add(c);
		}
		o.add("data", data);
		return o;
	}

	private JsonArray replies(JsonArray all, String evaluateId, String field) {
		JsonObject c = findCollection(all, "id", evaluateId);
		return c == null || !c.has(field) ? new JsonArray() : c.getAsJsonArray(field);
	}

	private JsonObject reply(JsonArray all, JsonObject p, String field) {
		JsonObject c = findCollection(all, "id", s(p, "evaluateId"));
		JsonObject owner = null;
		JsonObject target = null;
		for (JsonObject u : users.values()) {
			if (s(u, "userId").equals(s(p, "ownerUserId"))) {
				owner = u;
			}
			if (s(u, "userId").equals(s(p, "targetUserId"))) {
				target = u;
			}
		}
		if (owner == null) {
			return notLoggedIn();
		}
		if (c == null) {
			return refuse("60001", "评论不存在");
		}
		if (!c.has(field)) {
			c.add(field, new JsonArray());
		}
		JsonObject r = new JsonObject();
		r.addProperty("id", "r" + (++ids));
		r.addProperty("evaluateId", s(c, "id"));
		r.addProperty("ownerUserId", s(owner, "userId"));
		// goods replies and article replies name the same things differently
		boolean goods = "goodsEvaluateOwnerDtoList".equals(field);
		r.addProperty(goods ? "ownerName" : "ownerUserNickName", s(owner, "nickName"));
		r.addProperty(goods ? "ownerImage" : "ownerUserIcon", s(owner, "imageIconDispose"));
		r.addProperty("targetUserId", s(p, "targetUserId"));
		r.addProperty(goods ? "targetUserName" : "targetUserNickName", target == null ? "" : s(target, "nickName"));
		r.addProperty("targetOwnerId", s(p, "targetOwnerId"));
		r.addProperty("content", s(p, "content"));
		r.addProperty("grTime", now());
		c.getAsJsonArray(field).add(r);
		return ok();
	}

	// ---- helpers ----

	private JsonObject goodsById(String id) {
		return findCollection(cat.getAsJsonArray("goods"), "goodsId", id);
	}

	private JsonObject articleById(String id) {
		return findCollection(cat.getAsJsonArray("articles"), "articleId", id);
	}

	private JsonObject itemById(String itemId) {
		for (JsonElement g : cat.getAsJsonArray("goods")) {
			JsonObject item = findCollection(g.getAsJsonObject().getAsJsonArray("goodsItemDto"), "itemId", itemId);
			if (item != null) {
				return item;
			}
		}
		return null;
	}

	private static JsonArray filter(JsonArray rows, String field, String value) {
		JsonArray out = new JsonArray();
		for (JsonElement e : rows) {
			if (value.equals(s(e.getAsJsonObject(), field))) {
				out.add(e);
			}
		}
		return out;
	}

	private static JsonObject list(JsonArray rows) {
		JsonObject o = ok();
		o.add("data", rows);
		o.addProperty("totalNum", rows.size());
		return o;
	}

	private static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
