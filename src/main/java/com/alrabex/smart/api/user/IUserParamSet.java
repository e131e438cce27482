/*
 * Holds the request values for the user calls, one class per call. Each is a Paramset.Param whose
 * non-static fields Gson writes to JSON before encryption, and QueryParam subclasses add current
 * and pageSize. No holder validates or normalizes input, and any field left null is dropped from
 * the JSON by Gson's default null skipping. The nested enums yield the allowed text only when the
 * caller converts them with String.valueOf, because the fields themselves stay plain Strings.
 */
package com.alrabex.smart.api.user;

import com.alrabex.smart.api.interner.Paramset;

/**
 * Request parameter holders for the account, address, coupon and message calls. Every value is
 * a String.
 */
public interface IUserParamSet {

    /**
     * 登录
     */
    class LoginParam extends Paramset.Param {

        private static final long serialVersionUID = -4861383315296581546L;

        /**
         * The password goes into the JSON unchanged; the only transformation is toEncryptString's
         * encryption of the whole body.
         */
        private String mobile;
        private String password;

        public LoginParam(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }
    }

    /**
     * 注册
     */
    class RegistParam extends Paramset.Param {

        private static final long serialVersionUID = 2360618811370447493L;

        /**
         * code is the verification code; getVerifyCodeParam with type "REGISTER" is the matching
         * request kind.
         */
        private String code;
        private String mobile;
        private String password;
        /**
         * inviteCode may be passed as null, in which case Gson omits the key.
         */
        private String inviteCode;

        public RegistParam(String code, String mobile, String password, String inviteCode) {
            this.code = code;
            this.mobile = mobile;
            this.password = password;
            this.inviteCode = inviteCode;
        }
    }

    /**
     * 找回密码
     */
    class ForgetPasswordParam extends Paramset.Param {

        private static final long serialVersionUID = 5916207440930512166L;

        /**
         * These are the same three fields as in ResetPasswordParam, so equal values give identical
         * JSON bodies.
         */
        private String mobile;
        private String code;
        private String newPassword;

        public ForgetPasswordParam(String mobile, String code, String newPassword) {
            this.mobile = mobile;
            this.code = code;
            this.newPassword = newPassword;
        }
    }

    /**
     * 修改密码
     */
    class ResetPasswordParam extends Paramset.Param {

        private static final long serialVersionUID = -5985004468287853316L;

        private String mobile;
        private String code;
        private String newPassword;

        public ResetPasswordParam(String mobile, String code, String newPassword) {
            this.mobile = mobile;
            this.code = code;
            this.newPassword = newPassword;
        }
    }

    /**
     * 获取验证码. type "REGISTER" or "FORGET_PASSWORD".
     */
    class getVerifyCodeParam extends Paramset.Param {

        private static final long serialVersionUID = 1880383410431961137L;

        private String mobile;
        /**
         * type is free text: only "REGISTER" and "FORGET_PASSWORD" are named for it, and a
         * misspelled value is sent as it is.
         */
        private String type;

        public getVerifyCodeParam(String mobile, String type) {
            this.mobile = mobile;
            this.type = type;
        }
    }

    /**
     * 手机号是否已注册
     */
    class findUserByMobileParam extends Paramset.Param {

        private static final long serialVersionUID = 4270914372218713640L;

        private String mobile;

        public findUserByMobileParam(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * 上传头像
     */
    class ModifySculptureParam extends Paramset.Param {

        private static final long serialVersionUID = 7037807418925519829L;

        /**
         * There is one constant, so String.valueOf(Picture_Type.png) gives "png", the text for
         * pictureType.
         */
        public enum Picture_Type {
            png
        }

        private String userId;
        private String fileName;
        private String pictureType;

        public ModifySculptureParam(String userId, String fileName, String pictureType) {
            this.userId = userId;
            this.fileName = fileName;
            this.pictureType = pictureType;
        }
    }

    /**
     * The profile lookup holder carries only the user id.
     */
    class getUserParam extends Paramset.Param {

        private static final long serialVersionUID = -1568101766934542406L;

        private String userId;

        public getUserParam(String userId) {
            this.userId = userId;
        }
    }

    /**
     * 修改个人资料. gender is String.valueOf(GenderEnum.X).
     */
    class saveUserInfoParam extends Paramset.Param {

        private static final long serialVersionUID = 3268047004542955016L;

        /**
         * String.valueOf(GenderEnum.MALE) gives "MALE", the text the gender field carries.
         */
        public enum GenderEnum {
            MALE, FEMALE
        }

        private String userId;
        private String nickName;
        private String gender;
        private String signature;
        /**
         * birthday is text in whatever format the caller builds; nothing here parses or checks it.
         */
        private String birthday;

        public saveUserInfoParam(String userId, String nickName, String gender, String signature, String birthday) {
            this.userId = userId;
            this.nickName = nickName;
            this.gender = gender;
            this.signature = signature;
            this.birthday = birthday;
        }
    }

    /**
     * 收货地址列表
     */
    class getAddressParam extends Paramset.QueryParam {

        private static final long serialVersionUID = 6400393637466306593L;

        /**
         * Paged through the inherited current and pageSize, e.g. ("1", "20") for the first twenty
         * addresses.
         */
        private String userId;

        public getAddressParam(String current, String pageSize, String userId) {
            super(current, pageSize);
            this.userId = userId;
        }
    }

    /**
     * 新增收货地址. isDefault "1" or "0".
     */
    class addAdressParam extends Paramset.Param {

        private static final long serialVersionUID = -3393526913414658385L;

        private String userId;
        private String realName;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String detailAddress;
        /**
         * Text flag: "1" makes this the default address, "0" leaves it ordinary.
         */
        private String isDefault;

        public addAdressParam(String userId, String realName, String mobile, String province, String city,
                              String area, String detailAddress, String isDefault) {
            this.userId = userId;
            this.realName = realName;
            this.mobile = mobile;
            this.province = province;
            this.city = city;
            this.area = area;
            this.detailAddress = detailAddress;
            this.isDefault = isDefault;
        }
    }

    /**
     * 修改收货地址
     */
    class modifyAddressParam extends Paramset.Param {

        private static final long serialVersionUID = 2419604655446418893L;

        private String userId;
        /**
         * addressId picks the address to change. The remaining fields repeat addAdressParam's, and
         * any left null drop out of the JSON.
         */
        private String addressId;
        private String realName;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String detailAddress;
        private String isDefault;

        public modifyAddressParam(String userId, String addressId, String realName, String mobile, String province,
                                  String city, String area, String detailAddress, String isDefault) {
            this.userId = userId;
            this.addressId = addressId;
            this.realName = realName;
            this.mobile = mobile;
            this.province = province;
            this.city = city;
            this.area = area;
            this.detailAddress = detailAddress;
            this.isDefault = isDefault;
        }
    }

    /**
     * 设为默认地址: the whole address is sent again through modifyAddress, with zipCode.
     */
    class setDefaultddress extends Paramset.Param {

        private static final long serialVersionUID = -8803431393564745567L;

        private String userId;
        private String addressId;
        private String realName;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String detailAddress;
        private String isDefault;
        /**
         * zipCode is the only field here that modifyAddressParam lacks.
         */
        private String zipCode;

        public setDefaultddress(String userId, String addressId, String realName, String mobile, String province,
                                String city, String area, String detailAddress, String isDefault, String zipCode) {
            this.userId = userId;
            this.addressId = addressId;
            this.realName = realName;
            this.mobile = mobile;
            this.province = province;
            this.city = city;
            this.area = area;
            this.detailAddress = detailAddress;
            this.isDefault = isDefault;
            this.zipCode = zipCode;
        }
    }

    /**
     * 删除收货地址
     */
    class deleteAddress extends Paramset.Param {

        private static final long serialVersionUID = 5036590216848722419L;

        private String userId;
        private String addressId;

        public deleteAddress(String userId, String addressId) {
            this.userId = userId;
            this.addressId = addressId;
        }
    }

    /**
     * 省市区
     */
    class getProvinceListParam extends Paramset.Param {

        /**
         * Has no instance fields, so Gson writes it as the empty object "{}".
         */
        private static final long serialVersionUID = -2981958120470839839L;
    }

    /**
     * 品牌详情
     */
    class getBrandDetailParam extends Paramset.Param {

        private static final long serialVersionUID = 1323003693563398085L;

        private String brandId;

        public getBrandDetailParam(String brandId) {
            this.brandId = brandId;
        }
    }

    /**
     * No values; the goods category list.
     */
    class emptyParam extends Paramset.Param {

        /**
         * Also has no instance fields and serializes to "{}".
         */
        private static final long serialVersionUID = -7467290599626651337L;
    }

    /**
     * 我的优惠券, by state.
     */
    class getCouponListByStateParam extends Paramset.QueryParam {

        private static final long serialVersionUID = 6745090018813606542L;

        /**
         * state and userId are sent together with current and pageSize inherited from QueryParam.
         */
        private String state;
        private String userId;

        public getCouponListByStateParam(String current, String pageSize, String state, String userId) {
            super(current, pageSize);
            this.state = state;
            this.userId = userId;
        }
    }

    /**
     * 下单可用优惠券. goodsItemIds is "itemId:quantity"; merchantId is the goods' merchant.
     */
    class getCoupontypesListByUserParam extends Paramset.Param {

        private static final long serialVersionUID = -6160893326006512203L;

        private String userId;
        /**
         * For example, "88:3" asks for coupons usable on three of item 88.
         */
        private String goodsItemIds;
        private String merchantId;

        public getCoupontypesListByUserParam(String userId, String goodsItemIds, String merchantId) {
            this.userId = userId;
            this.goodsItemIds = goodsItemIds;
            this.merchantId = merchantId;
        }
    }

    /**
     * 智豆明细
     */
    class getPointParam extends Paramset.QueryParam {

        private static final long serialVersionUID = -269702454733998096L;

        private String userId;

        public getPointParam(String current, String pageSize, String userId) {
            super(current, pageSize);
            this.userId = userId;
        }
    }

    /**
     * 我的消息; type "" is every kind.
     */
    class getPushMessagesParam extends Paramset.QueryParam {

        private static final long serialVersionUID = 8716085919549340361L;

        /**
         * "" selects every kind of message, while null would omit the key, so pass "" to get all
         * kinds.
         */
        private String type;
        private String userId;

        public getPushMessagesParam(String current, String pageSize, String type, String userId) {
            super(current, pageSize);
            this.type = type;
            this.userId = userId;
        }
    }

    /**
     * 猜你喜欢. type "GOODS" or "ARTICLE".
     */
    class GuessYouLikeParam extends Paramset.Param {

        private static final long serialVersionUID = -4200617604963937925L;

        /**
         * type says whether "GOODS" or "ARTICLE" suggestions are wanted; any other text is sent
         * unchanged.
         */
        private String type;
        private String userId;
        private String relatedId;

        public GuessYouLikeParam(String type, String userId, String relatedId) {
            this.type = type;
            this.userId = userId;
            this.relatedId = relatedId;
        }
    }

    /**
     * 申请售后
     */
    class submitApplyServer extends Paramset.Param {

        private static final long serialVersionUID = 2214690866590718722L;

        private String shoppingOrderId;
        private String goodsItemId;
        /**
         * quantity is the count of goods for after-sale service, sent as text.
         */
        private String quantity;
        /**
         * uploadImgUrl is a URL string, not a file; this holder carries no image data.
         */
        private String uploadImgUrl;
        private String description;
        private String userId;

        public submitApplyServer(String shoppingOrderId, String goodsItemId, String quantity, String uploadImgUrl,
                                 String description, String userId) {
            this.shoppingOrderId = shoppingOrderId;
            this.goodsItemId = goodsItemId;
            this.quantity = quantity;
            this.uploadImgUrl = uploadImgUrl;
            this.description = description;
            this.userId = userId;
        }
    }
}
