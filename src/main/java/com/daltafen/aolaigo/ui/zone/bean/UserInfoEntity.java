/*
 * Read-only user profile with nickname, phone number and icon image, all strings that stay null
 * unless filled.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class UserInfoEntity {
    private String nick_name;
    private String tel_no;
    private String icon_img;

    public String getNick_name() {
        return nick_name;
    }

    public String getTel_no() {
        return tel_no;
    }

    public String getIcon_img() {
        return icon_img;
    }
}
