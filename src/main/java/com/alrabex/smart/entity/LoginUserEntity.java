/*
 * Extends Result with the signed-in user's profile fields (user id, names, mobile, gender, score
 * and avatar text), which can only be read through getters.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

public class LoginUserEntity extends Result {

    private static final long serialVersionUID = -658806473118700459L;

    private String gender;
    private String imageIconDispose;
    private String mobile;
    private String nickName;
    private String realName;
    private String score;
    private String userId;

    /**
     * The only constructor requires a response code and a message and hands both to Result. The
     * profile fields are not set here and start as null.
     */
    public LoginUserEntity(String rescode, String message) {
        super(rescode, message);
    }

    public String getGender() {
        return gender;
    }

    public String getImageIconDispose() {
        return imageIconDispose;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }
}
