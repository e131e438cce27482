package com.alrabex.smart.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.collections.ICollectionsParam;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.MyCollectionsEntity;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.server.ShopServer;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the goods tests share: a user signed up through the app's own calls, and view lookups. */
final class Goods {
	private Goods() {
	}

	private static Ecommerce shop() {
		return Ecommerce.getInstance(Robolectric.buildActivity(Activity.class).get());
	}

	/** Registers with the SMS code from the stand-in's outbox and saves the user as logged in. */
	static String signUp(ShopServer server, String mobile) throws EcommerceException {
		Ecommerce shop = shop();
		shop.SendVerifyCode(new IUserParamSet.getVerifyCodeParam(mobile, "REGISTER"));
		LoginUserEntity user = shop.RegisterUser(new IUserParamSet.RegistParam(server.lastCaptcha(mobile), mobile, "secret123", ""));
		SharedPreferencesUtil.SaveUser(RuntimeEnvironment.getApplication(), user);
		return user.getUserId();
	}

	/** Titles of the user's collections of one type ("GOODS" or "ARTICLE"). */
	static List<String> collected(String userId, String type) {
		List<MyCollectionsEntity> rows;
		try {
			rows = "GOODS".equals(type)
					? shop().getCollectionsCommodity(new ICollectionsParam.getCollectionsCommodityListParam(userId, "1", "50", type)).getData()
					: shop().getCollectionsArticle(new ICollectionsParam.getCollectionsArticleListParam(userId, "1", "50", type)).getData();
		} catch (EcommerceException e) {
			throw new AssertionError(e);
		}
		List<String> titles = new ArrayList<String>();
		if (rows != null) {
			for (MyCollectionsEntity row : rows) {
				titles.add(row.getTitle());
			}
		}
		return titles;
	}

	/** Collects goods ("GOODS") or an article ("ARTICLE") as this user. */
	static void collect(String userId, String type, String id) throws EcommerceException {
		boolean goods = "GOODS".equals(type);
		shop().collect(new IEcommerceParam.collectParam(userId, type, "1", goods ? id : "", goods ? "" : id));
	}

	static void addToCart(String userId, String itemId, int count) throws EcommerceException {
		shop().addShopCart(new IShopCartParam.addShopCartParam(userId, itemId, String.valueOf(count)));
	}

	static List<ShopCartEntity> cart(String userId) throws EcommerceException {
		return shop().getShopCartList(new IShopCartParam.getShopCartListParam(userId)).getData();
	}

	/** The text of the app's last EToast (its own view, so ShadowToast's text is empty). */
	static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.e_toast_text)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The first view under root showing exactly this text, or null. */
	static TextView findText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view with this id that shows exactly this text, or null. */
	static TextView findText(View root, int id, String text) {
		if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the nearest clickable view around this one. */
	static void tap(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Taps the row or tile that shows this text: the nearest clickable view around it. */
	static void tap(View root, String text) {
		View view = findText(root, text);
		if (view == null) {
			throw new AssertionError("nothing shows \"" + text + "\"");
		}
		tap(view);
	}

	/** The card that shows this text: the direct child of the list that holds it. */
	static View cardOf(View root, String text) {
		return cardOf(findText(root, text));
	}

	static View cardOf(View view) {
		if (view == null) {
			throw new AssertionError("no such card");
		}
		while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
