/*
 * Client-side gateway to the shop's HTTP API. Every method sends one parameter object's encrypted
 * form to one server path through RequestUtils.post, decrypts the reply with SecretUtil and parses
 * the JSON into a typed result using one shared Gson. SecretUtil reads a 3DES key and IV from
 * static fields. The private constructor fills those fields through checkKEY before any request
 * can run, and getInstance hands out a single cached instance. Each call ends in one of two ways:
 * it returns the parsed object when its rescode is "00000", or it throws EcommerceException. That
 * exception carries either the server's rescode and resmsg_cn, or a local code: "-1000" for a null
 * parse, "-1" for an I/O failure and "-2" for JSON that cannot be parsed.
 */
package com.alrabex.smart.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.alrabex.smart.api.collections.ICollectionsMethod;
import com.alrabex.smart.api.collections.ICollectionsParam;
import com.alrabex.smart.api.comment.ICommentMethod;
import com.alrabex.smart.api.comment.ICommentParam;
import com.alrabex.smart.api.ecommerce.IEcommerceMethod;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.DetailResult;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.RequestUtils;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.news.NewsMethod;
import com.alrabex.smart.api.news.NewsParam;
import com.alrabex.smart.api.order.IOrderMethod;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.shopcart.IShopCartMethod;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.api.test.ITestMethod;
import com.alrabex.smart.api.user.IUserMethod;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressDefalutEntity;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.AliPayEntity;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.entity.ArticleAndInfoCommentEntity;
import com.alrabex.smart.entity.ArticleAndInfoSubCommentEntity;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.entity.Avatar;
import com.alrabex.smart.entity.BannerEntity;
import com.alrabex.smart.entity.BrandEntity;
import com.alrabex.smart.entity.CheckUserNewEntity;
import com.alrabex.smart.entity.CommodityDetailEntityResult;
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.entity.ConfirmShoppingOrderEntityResult;
import com.alrabex.smart.entity.CouponListByStateEntity;
import com.alrabex.smart.entity.CoupontypesListByUserEntityResult;
import com.alrabex.smart.entity.GivingWelfareEntity;
import com.alrabex.smart.entity.GoodsCommentEntity;
import com.alrabex.smart.entity.GoodsEvaluateOwnerDtoListEntity;
import com.alrabex.smart.entity.GuessYouLikeEntity;
import com.alrabex.smart.entity.HomeRecommendEntity;
import com.alrabex.smart.entity.LianLianPayEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.MyCollectionsEntity;
import com.alrabex.smart.entity.MyMessageEntity;
import com.alrabex.smart.entity.NewsHomeEntity;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ParentCategoryEntity;
import com.alrabex.smart.entity.PaymentProductsEntityResult;
import com.alrabex.smart.entity.PointEntity;
import com.alrabex.smart.entity.ProvinceCityAreaEntity;
import com.alrabex.smart.entity.QueryExpressInfoEntityResult;
import com.alrabex.smart.entity.RemoveShoppingOrderEntity;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.entity.ShopCartNumEntity;
import com.alrabex.smart.entity.StorageEntityResult;
import com.alrabex.smart.entity.UndoOrderByIdEntity;
import com.alrabex.smart.entity.UserInfoEntity;
import com.alrabex.smart.entity.ValidateOrderPayResult;
import com.alrabex.smart.entity.WeChatPayEntity;
import com.alrabex.smart.utils.JNIUtils;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.secret.SecretUtil;

import java.io.File;
import java.io.IOException;

/**
 * One object implements all eight API interfaces, so user, goods, cart, order, pay, collection,
 * comment and news calls share the same Gson and key setup. Each method waits for
 * RequestUtils.post to return a String before it decrypts and parses. The calling thread is
 * therefore blocked for the whole network round trip, and no method here starts a thread of its
 * own.
 */
public class Ecommerce implements ICollectionsMethod, IEcommerceMethod,
		IOrderMethod, IShopCartMethod, ITestMethod, IUserMethod, ICommentMethod, NewsMethod {
	/**
	 * Public host constant. Every path that the methods below pass to RequestUtils.post starts
	 * with a slash and names no host, so these request paths are relative strings.
	 */
	public static final String BASE_URL = "http://www.shop.example";
	/**
	 * Created once in the constructor and reused for every parse in this class. The per-call type
	 * information comes from each TypeToken, not from this object.
	 */
	private Gson mGson;
	/**
	 * The Activity passed to the first getInstance call. The constructor hands it to checkKEY so
	 * the native key lookup has a Context to work with. Because the instance lives in a static
	 * field, this reference stays reachable for as long as the class is loaded.
	 */
	private Activity mContext;
	private String mUuid;
	/**
	 * Log tag for most Log.d and LogUtils calls. upLoadAvatar writes the literal "Ecommerce",
	 * which has the same value, and getArticleAndProduc logs under "1".
	 */
	private static final String TAG = "Ecommerce";

	/**
	 * Private, so instances come only from getInstance. The order of steps matters. checkKEY has
	 * to run here, before any method can be called, because every method decrypts its reply with
	 * the static key and IV that checkKEY fills.
	 */
	private Ecommerce(Activity c) {
		mGson = new Gson();
		mContext = c;
		checkKEY(mContext);
	}

	// Loads the 3DES key and IV from native code when they are not set yet.
	public static void checkKEY(Context c) {
		// The key and the IV are checked separately, so a field that already holds a value is kept
		// and only an empty one is fetched. TextUtils.isEmpty treats null and "" alike, so either
		// state triggers a native lookup.
		if (TextUtils.isEmpty(SecretUtil.SECRET_KEY)) {
			SecretUtil.SECRET_KEY = JNIUtils.get3DESKey(c);
		}
		// Same guard for the IV. Once both fields are set, further calls do no native work unless
		// something clears one of them.
		if (TextUtils.isEmpty(SecretUtil.IV)) {
			SecretUtil.IV = JNIUtils.get3DESVi(c);
		}
	}

	/**
	 * Builds the instance on the first call and returns the cached one after that, so the Activity
	 * argument matters only on that first call. Example: getInstance(a) followed by getInstance(b)
	 * returns the same object twice, and its mContext stays a.
	 */
	public static Ecommerce getInstance(Activity c) {
		return mEcommerce == null ? (mEcommerce = new Ecommerce(c)) : mEcommerce;
	}

	/**
	 * Posts to users/findPasswordByMobile and returns the bare Result envelope. Every method in
	 * the class follows the same request, decrypt, parse and check steps shown here, so the step
	 * notes below also explain the other methods.
	 */
	@Override
	public Result ForgetPassword(IUserParamSet.ForgetPasswordParam param)
			throws EcommerceException {
		try {
			// toEncryptString produces the request body already in its encrypted form.
			// RequestUtils.post sends it to the relative path and returns the raw reply body. An
			// IOException from this call skips the remaining steps and lands in the first catch.
			String result = RequestUtils.post("/shop-user-web/users/findPasswordByMobile",
					param.toEncryptString());
			// Decryption needs the SecretUtil.SECRET_KEY and IV that the constructor's checkKEY
			// call filled. The decrypted text is what Gson parses on the next lines.
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			// The anonymous TypeToken subclass records the target type for Gson. For plain Result
			// it has the same effect as Result.class. The generic methods below use the same form
			// so that QueryResult<T> keeps its element type.
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			// Gson returns null instead of throwing when its input is null or empty. An empty
			// decrypted reply therefore reaches this check and becomes local code "-1000", not
			// "-2".
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			// Only the exact string "00000" counts as success. Any other rescode is rethrown as
			// EcommerceException with that code and its resmsg_cn. For example, a reply with
			// rescode "10001" never returns a Result; the caller sees it only through the
			// exception.
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			// A transport failure keeps the IOException as the cause and is reported with local
			// code "-1".
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			// JsonParseException, which includes Gson's JsonSyntaxException subtype for malformed
			// text, maps to local code "-2". A reply that decrypts to non-JSON is therefore
			// reported differently from a network failure ("-1") or an empty body ("-1000").
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts RegistParam to users/register and parses the reply as LoginUserEntity, the same type
	 * UserLogin returns. A successful registration and a login therefore hand the caller the same
	 * shape. Error codes arise as described in ForgetPassword.
	 */
	@Override
	public LoginUserEntity RegisterUser(IUserParamSet.RegistParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/register",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			LoginUserEntity rs = mGson.fromJson(json,
					new TypeToken<LoginUserEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts ResetPasswordParam to users/resetPassword. On success only the rescode and message
	 * envelope comes back. On failure the same envelope fields are carried by the thrown
	 * exception.
	 */
	@Override
	public Result ResetPassword(IUserParamSet.ResetPasswordParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/resetPassword",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getVerifyCodeParam to sendMsg/getCaptcha. The server's rejection of a send request,
	 * whatever its reason, reaches the caller as an EcommerceException with the server's code,
	 * never as a Result.
	 */
	@Override
	public Result SendVerifyCode(IUserParamSet.getVerifyCodeParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/sendMsg/getCaptcha",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts LoginParam to users/login and returns LoginUserEntity. Nothing in this class stores
	 * the returned entity, so whatever the app keeps from a login is held by the caller.
	 */
	@Override
	public LoginUserEntity UserLogin(IUserParamSet.LoginParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/login", param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			LoginUserEntity rs = mGson.fromJson(json,
					new TypeToken<LoginUserEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}

	}

	/**
	 * The only method that uses the RequestUtils.post overload taking a File. It sends the
	 * encrypted parameters together with the file to users/modifyUserSculpture and parses the
	 * reply as Avatar.
	 */
	@Override
	public Avatar upLoadAvatar(IUserParamSet.ModifySculptureParam param,
							   File file) throws EcommerceException {
		try {
			String data = RequestUtils.post("/shop-user-web/users/modifyUserSculpture",
					param.toEncryptString(),
					file);
			// Logs the reply once before decryption and again after it. When a reply fails to
			// parse, the log shows both the encrypted and the decrypted text.
			Log.d("Ecommerce", "data:" + data);
			String data2 = SecretUtil.decryption(data);
			Log.d("Ecommerce", "json:" + data2);
			Avatar avatar = (Avatar) mGson.fromJson(data2,
					new TypeToken<Avatar>() {
			}.getType());
			if (avatar == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!avatar.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(avatar.getRescode(),
						avatar.getResmsg_cn()));
			}
			return avatar;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result(
					"-2"));
		}
	}

	/**
	 * Returns QueryResult<AddressEntity>. The generic TypeToken makes Gson build AddressEntity
	 * elements. With a raw QueryResult.class, Gson would fill the list with its own map objects,
	 * and callers casting elements to AddressEntity would fail at run time.
	 */
	@Override
	public QueryResult<AddressEntity> getAddressList(
			IUserParamSet.getAddressParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/getAddressList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json address:" + json);
			QueryResult<AddressEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<AddressEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts addAdressParam to users/addAddress. The result type is the bare envelope, so the saved
	 * address does not come back in this call.
	 */
	@Override
	public Result addAddress(IUserParamSet.addAdressParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/addAddress",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json addAddress:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}

	}

	/**
	 * Posts modifyAddressParam to users/modifyAddress. setDefaultAddress posts to the same path,
	 * so the two requests differ only in what their parameter types put into toEncryptString.
	 */
	@Override
	public Result modifyAddress(IUserParamSet.modifyAddressParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/modifyAddress",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json modifyAddress:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}

	}

	/**
	 * Fetches one brand from brand/findBrandById on the goods service and wraps it in
	 * DetailResult<BrandEntity>. The parameter type comes from IUserParamSet even though the path
	 * is under shop-goods-web.
	 */
	@Override
	public DetailResult<BrandEntity> getBrandDetail(IUserParamSet.getBrandDetailParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/brand/findBrandById",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			DetailResult<BrandEntity> rs = mGson.fromJson(json,
					new TypeToken<DetailResult<BrandEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts an IEcommerceParam.enptyParam to homeRecommond/getHomeRecommonds. The reply is read as
	 * QueryResult<HomeRecommendEntity>. The path string is sent exactly as written.
	 */
	@Override
	public QueryResult<HomeRecommendEntity> getHomeRecommendList(IEcommerceParam.enptyParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/homeRecommond/getHomeRecommonds",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json getHomeRecommonds:" + json);
			QueryResult<HomeRecommendEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<HomeRecommendEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Reads banner/getBannerList into QueryResult<BannerEntity>. It takes the same enptyParam type
	 * as getHomeRecommendList, so one parameter object fits both calls.
	 */
	@Override
	public QueryResult<BannerEntity> getHomeBannerList(IEcommerceParam.enptyParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/banner/getBannerList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json banner:" + json);
			QueryResult<BannerEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<BannerEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Takes emptyQuaryParam, which is a different type from enptyParam. It posts to
	 * brand/getBrandList and parses BrandEntity elements, the same element type that
	 * getBrandDetail wraps one at a time.
	 */
	@Override
	public QueryResult<BrandEntity> getBrandList(IEcommerceParam.emptyQuaryParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils
					.post("/shop-goods-web/brand/getBrandList", param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			QueryResult<BrandEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<BrandEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getCommodityListParam to goods/getGoodsList. The results use CommodityEntity, the same
	 * element type that getCategoryCommodityList parses from goods/getCategoryGoodsList, so both
	 * lists share one item model.
	 */
	@Override
	public QueryResult<CommodityEntity> getSearChCommodityList(
			IEcommerceParam.getCommodityListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goods/getGoodsList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "getSearChCommodityList" + json);
			QueryResult<CommodityEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<CommodityEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Sends the same request as getArticleAndProduc: a getArticleAndProductParam to
	 * sceneArticle/getSceneArticles. Only the element type differs, ArticleEntity here and
	 * ArticleAndProductEntity there, so the same reply JSON is read into two models. Fields
	 * missing from either model are ignored by Gson.
	 */
	@Override
	public QueryResult<ArticleEntity> getSearchArticleList(
			IEcommerceParam.getArticleAndProductParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/sceneArticle/getSceneArticles",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getSearchArticleList:" + json);
			QueryResult<ArticleEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<ArticleEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts findUserByMobileParam to users/registerCheck and returns CheckUserNewEntity. Any
	 * rescode other than "00000" from this check is thrown, so the caller never receives the
	 * entity of a failing check.
	 */
	@Override
	public CheckUserNewEntity findUserByMobile(
			IUserParamSet.findUserByMobileParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/registerCheck",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json roll take:" + json);
			CheckUserNewEntity rs = mGson.fromJson(json,
					new TypeToken<CheckUserNewEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Reads province/getProvinceList into one ProvinceCityAreaEntity rather than a QueryResult.
	 * Any list of provinces is therefore held inside that entity's own fields.
	 */
	@Override
	public ProvinceCityAreaEntity getProvinceList(
			IUserParamSet.getProvinceListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/province/getProvinceList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json getProvinceList:" + json);
			ProvinceCityAreaEntity rs = mGson.fromJson(json,
					new TypeToken<ProvinceCityAreaEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getOrderListParam to order/queryShoppingOrderList and returns
	 * QueryResult<OrderEntity>. The TypeToken below fixes the element type.
	 */
	@Override
	public QueryResult<OrderEntity> getOrderList(
			IOrderParamSet.getOrderListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-order-web/order/queryShoppingOrderList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getOrderList:" + json);
			QueryResult<OrderEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<OrderEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Fetches order/queryShoppingOrderById into OrderDetailEntity.
	 */
	@Override
	public OrderDetailEntity getOrderDetails(
			IOrderParamSet.getOrderDetailsParam param) throws EcommerceException {
		// Runs before the try block, so the parameters are logged even when the request later
		// fails.
		LogUtils.logE(TAG, "json getOrderDetails:" + param.toString());
		try {
			String result = RequestUtils.post("/shop-order-web/order/queryShoppingOrderById",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getOrderDetails:" + json);
			OrderDetailEntity rs = mGson.fromJson(json,
					new TypeToken<OrderDetailEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts confirmShoppingOrderParams to order/conFirmShoppingOrder and returns
	 * ConfirmShoppingOrderEntityResult. The path string, capital F included, is sent exactly as
	 * written. The parameters are logged before the try, so they appear in the log even when the
	 * call fails.
	 */
	@Override
	public ConfirmShoppingOrderEntityResult confirmShoppingOrder(
			IOrderParamSet.confirmShoppingOrderParams param)
			throws EcommerceException {
		LogUtils.logE(TAG, "json confirmShoppingOrder:" + param.toString());
		try {
			String result = RequestUtils.post("/shop-order-web/order/conFirmShoppingOrder",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json confirmShoppingOrder:" + json);
			ConfirmShoppingOrderEntityResult rs = mGson.fromJson(json,
					new TypeToken<ConfirmShoppingOrderEntityResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts addShopCartParam to cart/addCart and returns only the envelope. The new cart count is
	 * not part of this reply; getShopGoodsNum reads it from its own path.
	 */
	@Override
	public Result addShopCart(IShopCartParam.addShopCartParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/cart/addCart",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json addShopCart:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}

	}

	/**
	 * Reads cart/getCartCount into ShopCartNumEntity. It takes getShopCartListParam, the same
	 * parameter type as getShopCartList and getDefalutAddress.
	 */
	@Override
	public ShopCartNumEntity getShopGoodsNum(
			IShopCartParam.getShopCartListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/cart/getCartCount",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getShopGoodsNum:" + json);
			ShopCartNumEntity rs = mGson.fromJson(json,
					new TypeToken<ShopCartNumEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Reads cart/getCartList into QueryResult<ShopCartEntity>, with the element type fixed by the
	 * TypeToken.
	 */
	@Override
	public QueryResult<ShopCartEntity> getShopCartList(
			IShopCartParam.getShopCartListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/cart/getCartList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json shopcart:" + json);
			QueryResult<ShopCartEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<ShopCartEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts updateGoodParam to cart/updateCart. The return is the bare envelope, so the updated
	 * cart contents are not included; getShopCartList reads them.
	 */
	@Override
	public Result updateGood(IShopCartParam.updateGoodParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/cart/updateCart",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json updateCart:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts deleteShopParam to cart/removeCart. It logs through Log.d, while the neighbouring cart
	 * methods use LogUtils.logE.
	 */
	@Override
	public Result deleteShop(IShopCartParam.deleteShopParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/cart/removeCart",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json delete shop:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Takes the cart parameter type getShopCartListParam but posts to users/getDefaultAddress on
	 * the user service. The reply is parsed as AddressDefalutEntity.
	 */
	@Override
	public AddressDefalutEntity getDefalutAddress(
			IShopCartParam.getShopCartListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/getDefaultAddress",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getDefaultAddress:" + json);
			AddressDefalutEntity rs = mGson.fromJson(json,
					new TypeToken<AddressDefalutEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getUserParam to users/getUserInfoById and returns UserInfoEntity.
	 */
	@Override
	public UserInfoEntity getUserInfo(IUserParamSet.getUserParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/getUserInfoById",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getUserInfoById:" + json);
			UserInfoEntity rs = mGson.fromJson(json,
					new TypeToken<UserInfoEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts saveUserInfoParam to users/updateUserData and returns only the envelope. The explicit
	 * (Result) cast gives the same type that the other methods get by inference.
	 */
	@Override
	public Result saveUserInfo(IUserParamSet.saveUserInfoParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/updateUserData",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json findGoodsById:" + json);
			Result rs = (Result) mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Sends the same path and parameter type as getSearchArticleList but parses
	 * ArticleAndProductEntity elements. Both the parameters and the reply are logged under tag
	 * "1", not TAG.
	 */
	@Override
	public QueryResult<ArticleAndProductEntity> getArticleAndProduc(
			IEcommerceParam.getArticleAndProductParam param) throws EcommerceException {
		try {
			LogUtils.logE("1", "param.toString():" + param.toString());
			String result = RequestUtils.post("/shop-goods-web/sceneArticle/getSceneArticles",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE("1", "json home list:" + json);
			QueryResult<ArticleAndProductEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<ArticleAndProductEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts CommodityDetailParam to goods/findGoodsById and returns a single
	 * CommodityDetailEntityResult. The parameters are logged with LogUtils.i inside the try before
	 * the request is sent.
	 */
	@Override
	public CommodityDetailEntityResult getCommodityDetail(
			IEcommerceParam.CommodityDetailParam param) throws EcommerceException {
		try {
			LogUtils.i(TAG, "param.toString()=" + param.toString());
			String result = RequestUtils.post("/shop-goods-web/goods/findGoodsById",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json findGoodsById:" + json);
			CommodityDetailEntityResult rs = mGson.fromJson(json,
					new TypeToken<CommodityDetailEntityResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts removeShoppingOrderByIdParams to order/removeShoppingOrderById and returns
	 * RemoveShoppingOrderEntity. undoOrderById uses another path, another parameter type and
	 * another result type. The parameters are logged before the try.
	 */
	@Override
	public RemoveShoppingOrderEntity removeShoppingOrderById(
			IOrderParamSet.removeShoppingOrderByIdParams param)
			throws EcommerceException {
		LogUtils.logE(TAG, "json removeShoppingOrderById:" + param.toString());
		try {
			String result = RequestUtils.post("/shop-order-web/order/removeShoppingOrderById",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json removeShoppingOrderById:" + json);
			RemoveShoppingOrderEntity rs = mGson.fromJson(json,
					new TypeToken<RemoveShoppingOrderEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * The only method whose argument is named params. It posts IUserParamSet.deleteAddress to
	 * users/removeAddress and returns only the envelope.
	 */
	@Override
	public Result deleteAddress(IUserParamSet.deleteAddress params)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/removeAddress",
					params.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json delete address:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts setDefaultddress to users/modifyAddress, the same path modifyAddress uses. What sets
	 * this request apart from a plain modify lies only in this parameter type's encrypted form.
	 */
	@Override
	public Result setDefaultAddress(IUserParamSet.setDefaultddress params)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/users/modifyAddress",
					params.toEncryptString());
			String json = SecretUtil.decryption(result);
			Log.d(TAG, "json update address:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Both collection getters post to collection/getCollections and parse the reply into
	 * QueryResult<MyCollectionsEntity>. This one sends getCollectionsArticleListParam, so whatever
	 * separates articles from goods is carried by the parameter objects.
	 */
	@Override
	public QueryResult<MyCollectionsEntity> getCollectionsArticle(
			ICollectionsParam.getCollectionsArticleListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/collection/getCollections",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "getCollectionsArticle" + json);
			QueryResult<MyCollectionsEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<MyCollectionsEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Same path and result type as getCollectionsArticle, with getCollectionsCommodityListParam as
	 * the body.
	 */
	@Override
	public QueryResult<MyCollectionsEntity> getCollectionsCommodity(
			ICollectionsParam.getCollectionsCommodityListParam param)
			throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/collection/getCollections",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "getCollectionsCommodity" + json);
			QueryResult<MyCollectionsEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<MyCollectionsEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts IEcommerceParam.collectParam to collection/collect on the user service and returns
	 * only the envelope.
	 */
	@Override
	public Result collect(IEcommerceParam.collectParam param)
			throws EcommerceException {

		try {
			String result = RequestUtils.post("/shop-user-web/collection/collect",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json collect:" + json);
			Result rs = mGson.fromJson(json, new TypeToken<Result>() {
			}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Creates an order through order/addShoppingOrder and returns OrderCreateEntity. Its
	 * parameters are logged with Log.d before the try, so they are logged even when the request
	 * fails.
	 */
	@Override
	public OrderCreateEntity submitOrder(IOrderParamSet.submitOrderParam param)
			throws EcommerceException {
		Log.d(TAG, "data roll take:" + param.toString());
		try {
			String result = RequestUtils.post("/shop-order-web/order/addShoppingOrder",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json submitOrder:" + json);
			OrderCreateEntity rs = mGson.fromJson(json,
					new TypeToken<OrderCreateEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * cashier/toPay is the path for startWeChatPay, startALiPay and startLianLianPay, and all
	 * three take startPayParams. Each reads the reply into its own entity type: WeChatPayEntity
	 * here, AliPayEntity and LianLianPayEntity there. The caller therefore picks the method whose
	 * entity fits the reply that its parameters produce.
	 */
	@Override
	public WeChatPayEntity startWeChatPay(
			IOrderParamSet.startPayParams param) throws EcommerceException {
		LogUtils.logE(TAG, "json startWeChatPay:" + param.toString());
		try {
			String result = RequestUtils.post("/shop-pay-web/cashier/toPay",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json startWeChatPay:" + json);
			WeChatPayEntity rs = mGson.fromJson(json,
					new TypeToken<WeChatPayEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts undoShoppingOrderByIdParams to order/undoShoppingOrderById and returns
	 * UndoOrderByIdEntity. The parameters are logged before the try.
	 */
	@Override
	public UndoOrderByIdEntity undoOrderById(
			IOrderParamSet.undoShoppingOrderByIdParams param)
			throws EcommerceException {
		LogUtils.logE(TAG, "json undoOrderById:" + param.toString());
		try {
			String result = RequestUtils.post("/shop-order-web/order/undoShoppingOrderById",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json undoOrderById:" + json);
			UndoOrderByIdEntity rs = mGson.fromJson(json,
					new TypeToken<UndoOrderByIdEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts queryExpressInfoParams to order/queryExpressInfo and returns
	 * QueryExpressInfoEntityResult. Both the parameters and the decrypted reply go to
	 * LogUtils.logE.
	 */
	@Override
	public QueryExpressInfoEntityResult queryExpressInfo(
			IOrderParamSet.queryExpressInfoParams param)
			throws EcommerceException {
		LogUtils.logE(TAG, "json queryExpressInfo:" + param.toString());
		try {
			String result = RequestUtils.post("/shop-order-web/order/queryExpressInfo",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json queryExpressInfo:" + json);
			QueryExpressInfoEntityResult rs = mGson.fromJson(json,
					new TypeToken<QueryExpressInfoEntityResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts AppVersionInfoParam to about/getAppVersionInfo and returns AppVersionInfoEntityResult.
	 * Like every method here, it relies on the key that checkKEY loads when getInstance first
	 * builds the object.
	 */
	@Override
	public AppVersionInfoEntityResult getAppVersionInfo(
			IEcommerceParam.AppVersionInfoParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/about/getAppVersionInfo",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getAppVersionInfo:" + json);
			AppVersionInfoEntityResult rs = mGson.fromJson(json,
					new TypeToken<AppVersionInfoEntityResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getCouponListByStateParam to coupon/getCouponListByState and returns
	 * QueryResult<CouponListByStateEntity>.
	 */
	@Override
	public QueryResult<CouponListByStateEntity> getCouponListByState(
			IUserParamSet.getCouponListByStateParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/coupon/getCouponListByState",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getCouponListByState:" + json);
			QueryResult<CouponListByStateEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<CouponListByStateEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getCoupontypesListByUserParam to coupon/getCoupontypesListByUser. The reply is one
	 * CoupontypesListByUserEntityResult rather than a QueryResult, so any list is inside that
	 * entity.
	 */
	@Override
	public CoupontypesListByUserEntityResult getCoupontypesListByUser(
			IUserParamSet.getCoupontypesListByUserParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/coupon/getCoupontypesListByUser",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getCoupontypesListByUser:" + json);
			CoupontypesListByUserEntityResult rs = mGson.fromJson(json,
					new TypeToken<CoupontypesListByUserEntityResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Takes IUserParamSet.emptyParam, a third parameter type besides enptyParam and
	 * emptyQuaryParam. It posts to category/getGoodsCategoryList and returns
	 * QueryResult<ParentCategoryEntity>.
	 */
	@Override
	public QueryResult<ParentCategoryEntity> getGoodsCategoryList(
			IUserParamSet.emptyParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/category/getGoodsCategoryList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getGoodsCategoryList:" + json);
			QueryResult<ParentCategoryEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<ParentCategoryEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getPointParam to point/getPointList and returns QueryResult<PointEntity>.
	 */
	@Override
	public QueryResult<PointEntity> getPoint(
			IUserParamSet.getPointParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/point/getPointList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getPoint:" + json);
			QueryResult<PointEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<PointEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getPushMessagesParam to message/getPushMessages and returns
	 * QueryResult<MyMessageEntity>.
	 */
	@Override
	public QueryResult<MyMessageEntity> getPushMessages(
			IUserParamSet.getPushMessagesParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-user-web/message/getPushMessages",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getPushMessages:" + json);
			QueryResult<MyMessageEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<MyMessageEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts GuessYouLikeParam to guessYouLike/getGuessYouLike on the goods service and returns
	 * QueryResult<GuessYouLikeEntity>.
	 */
	@Override
	public QueryResult<GuessYouLikeEntity> guessYouLike(
			IUserParamSet.GuessYouLikeParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/guessYouLike/getGuessYouLike",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json guessYouLike:" + json);
			QueryResult<GuessYouLikeEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<GuessYouLikeEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts to order/submitApplyServer on the order service, although its parameter type comes
	 * from IUserParamSet. Only the envelope is returned.
	 */
	@Override
	public Result submitApplyServer(
			IUserParamSet.submitApplyServer param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-order-web/order/submitApplyServer",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json submitApplyServer:" + json);
			Result rs = mGson.fromJson(json,
					new TypeToken<Result>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getCategoryCommodityListParam to goods/getCategoryGoodsList. It shares the
	 * CommodityEntity element type with getSearChCommodityList.
	 */
	@Override
	public QueryResult<CommodityEntity> getCategoryCommodityList(
			IEcommerceParam.getCategoryCommodityListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goods/getCategoryGoodsList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getCategoryCommodityList:" + json);
			QueryResult<CommodityEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<CommodityEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getPaymentProductsParam to cashier/getPaymentProducts on the pay service and returns
	 * PaymentProductsEntityResult.
	 */
	@Override
	public PaymentProductsEntityResult getPaymentProducts(
			IEcommerceParam.getPaymentProductsParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-pay-web/cashier/getPaymentProducts",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getPaymentProducts:" + json);
			PaymentProductsEntityResult rs = mGson.fromJson(json,
					new TypeToken<PaymentProductsEntityResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getGivingWelfareParam to order/getGivingWelfare and returns GivingWelfareEntity.
	 */
	@Override
	public GivingWelfareEntity getGivingWelfare(
			IOrderParamSet.getGivingWelfareParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-order-web/order/getGivingWelfare",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getGivingWelfare:" + json);
			GivingWelfareEntity rs = mGson.fromJson(json,
					new TypeToken<GivingWelfareEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getStorageByGoodsItemIdParam to goods/getStorageByGoodsItemId. Its parameter type
	 * comes from IOrderParamSet even though the path is on the goods service.
	 */
	@Override
	public StorageEntityResult getStorageByGoodsItemId(
			IOrderParamSet.getStorageByGoodsItemIdParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goods/getStorageByGoodsItemId",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getStorageByGoodsItemId:" + json);
			StorageEntityResult rs = mGson.fromJson(json,
					new TypeToken<StorageEntityResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Same path and parameter type as startWeChatPay, but the reply is read as AliPayEntity.
	 * Unlike startWeChatPay, it does not log the parameters before the request.
	 */
	@Override
	public AliPayEntity startALiPay(
			IOrderParamSet.startPayParams param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-pay-web/cashier/toPay",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json startALiPay:" + json);
			AliPayEntity rs = mGson.fromJson(json,
					new TypeToken<AliPayEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Third method using cashier/toPay with startPayParams. The reply is parsed as
	 * LianLianPayEntity, and the parameters are not logged beforehand.
	 */
	@Override
	public LianLianPayEntity startLianLianPay(
			IOrderParamSet.startPayParams param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-pay-web/cashier/toPay",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json startLianLianPay:" + json);
			LianLianPayEntity rs = mGson.fromJson(json,
					new TypeToken<LianLianPayEntity>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts validateOrderPayParam to order/validateOrderPay and returns ValidateOrderPayResult.
	 * Only a "00000" reply is returned; any other code is thrown.
	 */
	@Override
	public ValidateOrderPayResult validateOrderPay(
			IOrderParamSet.validateOrderPayParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-order-web/order/validateOrderPay",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json validateOrderPay:" + json);
			ValidateOrderPayResult rs = mGson.fromJson(json,
					new TypeToken<ValidateOrderPayResult>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts insertGoodsEvaluateParam to goodsEvaluate/insertGoodsEvaluate and returns only the
	 * envelope.
	 */
	@Override
	public Result insertGoodsEvaluate(
			ICommentParam.insertGoodsEvaluateParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goodsEvaluate/insertGoodsEvaluate",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json insertGoodsEvaluate:" + json);
			Result rs = mGson.fromJson(json,
					new TypeToken<Result>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts removeGoodsEvaluateParam to goodsEvaluate/removeGoodsEvaluate and returns only the
	 * envelope.
	 */
	@Override
	public Result removeGoodsEvaluate(
			ICommentParam.removeGoodsEvaluateParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goodsEvaluate/removeGoodsEvaluate",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json removeGoodsEvaluate:" + json);
			Result rs = mGson.fromJson(json,
					new TypeToken<Result>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts insertGoodsEvaluateOwnerParam to goodsEvaluate/insertGoodsEvaluateOwner and returns
	 * only the envelope.
	 */
	@Override
	public Result insertGoodsEvaluateOwner(
			ICommentParam.insertGoodsEvaluateOwnerParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goodsEvaluate/insertGoodsEvaluateOwner",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json insertGoodsEvaluateOwner:" + json);
			Result rs = mGson.fromJson(json,
					new TypeToken<Result>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getGoodsInfoOwnerEvaluateParam to goodsEvaluate/getGoodsInfoOwnerEvaluate and returns
	 * QueryResult<GoodsEvaluateOwnerDtoListEntity>.
	 */
	@Override
	public QueryResult<GoodsEvaluateOwnerDtoListEntity> getGoodsInfoOwnerEvaluate(
			ICommentParam.getGoodsInfoOwnerEvaluateParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goodsEvaluate/getGoodsInfoOwnerEvaluate",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getGoodsInfoOwnerEvaluate:" + json);
			QueryResult<GoodsEvaluateOwnerDtoListEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<GoodsEvaluateOwnerDtoListEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Declared to return a raw QueryResult, although the body parses into
	 * QueryResult<GoodsCommentEntity>. The elements are GoodsCommentEntity at run time, but
	 * callers get no compile-time element type and must cast unchecked to use them as such.
	 */
	@Override
	public QueryResult getGoodCommendList(
			ICommentParam.getGoodsCommentListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/goodsEvaluate/getGoodsEvaluateList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getGoodCommendList:" + json);
			QueryResult<GoodsCommentEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<GoodsCommentEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts saveArticleInfoEvaluateParam to articleInfoEvaluate/saveArticleInfoEvaluate and
	 * returns only the envelope.
	 */
	@Override
	public Result saveArticleInfoEvaluate(
			ICommentParam.saveArticleInfoEvaluateParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/articleInfoEvaluate/saveArticleInfoEvaluate",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json saveArticleInfoEvaluate:" + json);
			Result rs = mGson.fromJson(json,
					new TypeToken<Result>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts deleteArticleInfoEvaluateParam to articleInfoEvaluate/deleteArticleInfoEvaluate and
	 * returns only the envelope.
	 */
	@Override
	public Result deleteArticleInfoEvaluate(
			ICommentParam.deleteArticleInfoEvaluateParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/articleInfoEvaluate/deleteArticleInfoEvaluate",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json deleteArticleInfoEvaluate:" + json);
			Result rs = mGson.fromJson(json,
					new TypeToken<Result>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts addArticleInfoEvaluateOwnerParam to articleInfoEvaluate/addArticleInfoEvaluateOwner
	 * and returns only the envelope.
	 */
	@Override
	public Result addArticleInfoEvaluateOwner(
			ICommentParam.addArticleInfoEvaluateOwnerParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/articleInfoEvaluate/addArticleInfoEvaluateOwner",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json addArticleInfoEvaluateOwner:" + json);
			Result rs = mGson.fromJson(json,
					new TypeToken<Result>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Posts getArticleInfoEvaluateOwnerParam to articleInfoEvaluate/getArticleInfoEvaluateOwner
	 * and returns QueryResult<ArticleAndInfoSubCommentEntity>.
	 */
	@Override
	public QueryResult<ArticleAndInfoSubCommentEntity> getArticleInfoEvaluateOwner(
			ICommentParam.getArticleInfoEvaluateOwnerParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/articleInfoEvaluate/getArticleInfoEvaluateOwner",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getArticleInfoEvaluateOwner:" + json);
			QueryResult<ArticleAndInfoSubCommentEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<ArticleAndInfoSubCommentEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Returns a raw QueryResult, like getGoodCommendList, while the elements are parsed as
	 * ArticleAndInfoCommentEntity from articleInfoEvaluate/getArticleInfoEvaluateList. Callers
	 * have to cast the elements unchecked.
	 */
	@Override
	public QueryResult getArticleAndInfoCommendList(
			ICommentParam.getArticleAndInfoCommentListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/articleInfoEvaluate/getArticleInfoEvaluateList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getArticleAndInfoCommendList:" + json);
			QueryResult<ArticleAndInfoCommentEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<ArticleAndInfoCommentEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * The only method here that takes a NewsParam type. It posts getNewsHomeListParam to
	 * information/getNewsHomeList and returns QueryResult<NewsHomeEntity>.
	 */
	@Override
	public QueryResult<NewsHomeEntity> getNewsHome(
			NewsParam.getNewsHomeListParam param) throws EcommerceException {
		try {
			String result = RequestUtils.post("/shop-goods-web/information/getNewsHomeList",
					param.toEncryptString());
			String json = SecretUtil.decryption(result);
			LogUtils.logE(TAG, "json getNewsHome:" + json);
			QueryResult<NewsHomeEntity> rs = mGson.fromJson(json,
					new TypeToken<QueryResult<NewsHomeEntity>>() {
					}.getType());
			if (rs == null) {
				throw new EcommerceException(new Result("-1000"));
			}
			if (!rs.getRescode().equals("00000")) {
				throw new EcommerceException(new Result(rs.getRescode(),
						rs.getResmsg_cn()));
			}
			return rs;
		} catch (IOException e) {
			throw new EcommerceException(e, new Result("-1"));
		} catch (JsonParseException e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * Holds the instance that getInstance creates. It is declared at the end of the class, but as
	 * a static field it starts as null before any call, so the first getInstance call builds a new
	 * instance.
	 */
	private static Ecommerce mEcommerce;

}
