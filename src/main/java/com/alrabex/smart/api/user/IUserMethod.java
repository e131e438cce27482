/*
 * Declares the account, address, coupon, message and catalogue calls. Each takes one IUserParamSet
 * holder and throws EcommerceException carrying the failing Result. Returns come in three kinds: a
 * bare Result for actions that only report success, a DetailResult or dedicated entity for one
 * object, and a QueryResult, with its totalNum, for listed data.
 */
package com.alrabex.smart.api.user;

import com.alrabex.smart.api.interner.DetailResult;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.Avatar;
import com.alrabex.smart.entity.BrandEntity;
import com.alrabex.smart.entity.CheckUserNewEntity;
import com.alrabex.smart.entity.CouponListByStateEntity;
import com.alrabex.smart.entity.CoupontypesListByUserEntityResult;
import com.alrabex.smart.entity.GuessYouLikeEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.MyMessageEntity;
import com.alrabex.smart.entity.ParentCategoryEntity;
import com.alrabex.smart.entity.PointEntity;
import com.alrabex.smart.entity.ProvinceCityAreaEntity;
import com.alrabex.smart.entity.UserInfoEntity;

import java.io.File;

public interface IUserMethod {

    /**
     * ForgetPassword and ResetPassword take holders with identical fields (mobile, code,
     * newPassword), so only the method called tells the two requests apart.
     */
    Result ForgetPassword(IUserParamSet.ForgetPasswordParam param) throws EcommerceException;

    LoginUserEntity RegisterUser(IUserParamSet.RegistParam param) throws EcommerceException;

    Result ResetPassword(IUserParamSet.ResetPasswordParam param) throws EcommerceException;

    Result SendVerifyCode(IUserParamSet.getVerifyCodeParam param) throws EcommerceException;

    LoginUserEntity UserLogin(IUserParamSet.LoginParam param) throws EcommerceException;

    /**
     * Takes the image as a separate File argument; the holder itself carries only userId, fileName
     * and pictureType.
     */
    Avatar upLoadAvatar(IUserParamSet.ModifySculptureParam param, File file) throws EcommerceException;

    QueryResult<AddressEntity> getAddressList(IUserParamSet.getAddressParam param) throws EcommerceException;

    Result addAddress(IUserParamSet.addAdressParam param) throws EcommerceException;

    Result modifyAddress(IUserParamSet.modifyAddressParam param) throws EcommerceException;

    DetailResult<BrandEntity> getBrandDetail(IUserParamSet.getBrandDetailParam param) throws EcommerceException;

    CheckUserNewEntity findUserByMobile(IUserParamSet.findUserByMobileParam param) throws EcommerceException;

    ProvinceCityAreaEntity getProvinceList(IUserParamSet.getProvinceListParam param) throws EcommerceException;

    UserInfoEntity getUserInfo(IUserParamSet.getUserParam param) throws EcommerceException;

    Result saveUserInfo(IUserParamSet.saveUserInfoParam param) throws EcommerceException;

    Result deleteAddress(IUserParamSet.deleteAddress params) throws EcommerceException;

    /**
     * Takes setDefaultddress, which repeats the whole address plus zipCode rather than only the
     * address id.
     */
    Result setDefaultAddress(IUserParamSet.setDefaultddress params) throws EcommerceException;

    QueryResult<CouponListByStateEntity> getCouponListByState(IUserParamSet.getCouponListByStateParam param) throws EcommerceException;

    /**
     * Not paged: the holder is a plain Param carrying the goods as "itemId:quantity" text, e.g.
     * "123:2".
     */
    CoupontypesListByUserEntityResult getCoupontypesListByUser(IUserParamSet.getCoupontypesListByUserParam param) throws EcommerceException;

    /**
     * Takes emptyParam, whose JSON has no keys at all.
     */
    QueryResult<ParentCategoryEntity> getGoodsCategoryList(IUserParamSet.emptyParam param) throws EcommerceException;

    QueryResult<PointEntity> getPoint(IUserParamSet.getPointParam param) throws EcommerceException;

    QueryResult<MyMessageEntity> getPushMessages(IUserParamSet.getPushMessagesParam param) throws EcommerceException;

    /**
     * Returns a QueryResult even though its param carries no current or pageSize.
     */
    QueryResult<GuessYouLikeEntity> guessYouLike(IUserParamSet.GuessYouLikeParam param) throws EcommerceException;

    Result submitApplyServer(IUserParamSet.submitApplyServer param) throws EcommerceException;
}
