// Stand-in for the in-house social library com.product.library (can't be had here): the user a platform sign-in handed back.
package com.product.library.social;

public class AuthorizeUser {
    private final String username;
    private final String plat_form;
    private final String nickname;
    private final String headimgurl;

    public AuthorizeUser(String username, String plat_form, String nickname, String headimgurl) {
        this.username = username;
        this.plat_form = plat_form;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    /**
     * The platform's user id (WeChat: the openId).
     */
    public String getUsername() {
        return username;
    }

    /**
     * "TENCENT_WEI_XIN", "TENCENT_QQ" or "XINLAN_WEIBO".
     */
    public String getPlat_form() {
        return plat_form;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
