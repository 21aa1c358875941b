/*
 * Models a user's profile: avatar, birthday and sex, a nested identity-verification record, and
 * account fields such as name, score, phone, email, VIP level and security level. Values can
 * arrive through Gson using the @SerializedName keys, through either positional constructor, or
 * through the org.json constructor that reads keys one by one. getAccoutName then derives a
 * display name from whichever account field is filled first. Its result therefore depends on which
 * construction path populated name, tel_no, email and nick_name.
 */
package com.daltafen.aolaigo.ui.me.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class Personal {
    @SerializedName("icon_img")
    private String icon_img;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("sex")
    private String sex;
    @SerializedName("identityAuthentication")
    private IdAuthInfo identityAuthentication;

    public String getIcon_img() {
        return icon_img;
    }

    public void setIcon_img(String icon_img) {
        this.icon_img = icon_img;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public IdAuthInfo getIdentityAuthentication() {
        return identityAuthentication;
    }

    public void setIdentityAuthentication(IdAuthInfo identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    /**
     * Nested identity block. isRealName is an int flag whose values this class does not interpret,
     * and toString prints the identity number and name in full.
     */
    public static class IdAuthInfo {
        @SerializedName("identityNO")
        private String identityNO;
        @SerializedName("identityName")
        private String identityName;
        @SerializedName("isRealName")
        private int isRealName;

        public String getIdentityNO() {
            return identityNO;
        }

        public void setIdentityNO(String identityNO) {
            this.identityNO = identityNO;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public int getIsRealName() {
            return isRealName;
        }

        public void setIsRealName(int isRealName) {
            this.isRealName = isRealName;
        }

        @Override
        public String toString() {
            return "IdAuthInfo{" +
                    "identityNO='" + identityNO + '\'' +
                    ", identityName='" + identityName + '\'' +
                    ", isRealName=" + isRealName +
                    '}';
        }
    }

    @SerializedName("nick_name")
    private String nick_name;
    @SerializedName("name")
    private String name;
    @SerializedName("score")
    private String score;
    @SerializedName("tel_no")
    private String tel_no;
    @SerializedName("email")
    private String email;
    @SerializedName("viply")
    private String viply;
    @SerializedName("security_lv")
    private String security_lv;


    /**
     * Leaves nick_name, birthday, sex and identityAuthentication null. The avatar is the first
     * argument here, while the other constructor takes it third.
     */
    public Personal(String icon_img, String name, String score, String tel_no, String email, String viply, String security_lv) {
        this.icon_img = icon_img;
        this.name = name;
        this.score = score;
        this.tel_no = tel_no;
        this.email = email;
        this.viply = viply;
        this.security_lv = security_lv;
    }

    /**
     * Same fields as the constructor above plus nick_name, but in a different order: nick_name,
     * name, icon_img, then score onward. Positional callers must match this order, because every
     * argument is a String and a mix-up would still compile.
     */
    public Personal(String nick_name, String name, String icon_img,String score, String tel_no, String email, String viply, String security_lv) {
        this.nick_name = nick_name;
        this.name = name;
        this.icon_img = icon_img;
        this.score = score;
        this.tel_no = tel_no;
        this.email = email;
        this.viply = viply;
        this.security_lv = security_lv;

    }



    /**
     * Each getString throws JSONException when its key is absent or null, so a response missing
     * any key read here fails the whole construction instead of yielding partial data. Birthday,
     * sex and the identity block are not read by this path.
     */
    public Personal(JSONObject jb) throws JSONException {
        icon_img = jb.getString("icon_img");
        name = jb.getString("name");
        score = jb.getString("score");
        tel_no = jb.getString("");
        email = jb.getString("email");
        viply = jb.getString("viply");
        security_lv = jb.getString("security_lv");
        nick_name = jb.getString("nick_name");
    }

    /**
     * The no-argument form leaves every field null, for callers that fill the object through
     * setters or reflection.
     */
    public Personal() {

    }

    //获取账号名称（依次取用户名/手机号/邮箱/昵称中第一个不为空的）
    public String getAccoutName(){
        // Checks name, tel_no, email and nick_name in that order and takes the first that is
        // neither null nor empty. For example, with name null, tel_no empty and email set, the
        // first two checks fail and email is returned. If all four are null or empty, the initial
        // empty string comes back, never null.
        String accoutName = "";
        if(name != null && !name.equals("")){
            accoutName = name;
        }else if(tel_no != null && !tel_no.equals("")){
            accoutName = tel_no;
        }else if(email != null && !email.equals("")){
            accoutName = email;
        }else if(nick_name != null && !nick_name.equals("")){
            accoutName = nick_name;
        }

        return accoutName;
    }

    /**
     * This pair reads and writes the same icon_img field as getIcon_img and setIcon_img, so both
     * pairs see one value.
     */
    public String getIco_img() {
        return icon_img;
    }

    public void setIco_img(String icon_img) {
        this.icon_img = icon_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTel_no() {
        return tel_no;
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getViply() {
        return viply;
    }

    public void setViply(String viply) {
        this.viply = viply;
    }

    public String getSecurity_lv() {
        return security_lv;
    }

    public void setSecurity_lv(String security_lv) {
        this.security_lv = security_lv;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String toString() {
        return "Personal{" +
                "nick_name='" + nick_name + '\'' +
                ", name='" + name + '\'' +
                ", icon_img='" + icon_img + '\'' +
                ", score='" + score+
                tel_no + '\'' +
                ", email='" + email + '\'' +
                ", viply='" + viply + '\'' +
                ", security_lv='" + security_lv + '\'' +
                '}';
    }
}
