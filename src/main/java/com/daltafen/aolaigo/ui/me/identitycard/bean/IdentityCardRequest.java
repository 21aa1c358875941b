/*
 * Request body that Gson serializes under the @SerializedName keys. Both constructors call
 * initCommonParams, which fills the app key, OS, timestamp, version, IMEI, uid and login type. It
 * then computes crc with ChecksumUtils from the timestamp, IMEI and uid. The second constructor
 * also sets cmd, opt, the Z and F image data and paths, the card number and the name. The setters
 * change fields after construction and never recompute crc.
 */
package com.daltafen.aolaigo.ui.me.identitycard.bean;

import com.google.gson.annotations.SerializedName;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

/**
 * 我的 请求
 */
public class IdentityCardRequest {
    @SerializedName("cmd")
    private String cmd;
    @SerializedName("opt")
    private String opt;
    /**
     * Neither constructor sets phone, so it stays null until setPhone is called. A default Gson
     * instance leaves null fields out of the JSON.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("os")
    private String os;
    @SerializedName("time_stamp")
    private String timeStamp;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("imei")
    private String imei;
    @SerializedName("uid")
    private String uid;
    /**
     * loginType is an int, so Gson writes it as a JSON number while the other fields are strings.
     */
    @SerializedName("loginType")
    private int loginType;
    @SerializedName("crc")
    private String crc;
    @SerializedName("imgData_Z")
    private String imgDataZ;
    @SerializedName("card_path_Z")
    private String cardPathZ;
    @SerializedName("imgData_F")
    private String imgDataF;
    @SerializedName("card_path_F")
    private String cardPathF;
    @SerializedName("id_card")
    private String idCard;
    @SerializedName("id_card_name")
    private String idCardName;

    private void initCommonParams() {
        appKey = "001";
        os = "Android";
        // The timestamp is taken once, when the object is built, so a request built early carries
        // that earlier time.
        timeStamp = RspBodyBaseBean.getTime();
        appVersion = AppTools.VERSION;
        imei = AppTools.IMEI;
        uid = AppTools.UID;
        loginType = AppTools.LOGINTYPE;
        // crc covers the timestamp, IMEI and uid as they are at this moment. Calling setTimeStamp,
        // setImei or setUid later leaves crc unchanged unless setCrc is also called.
        crc = ChecksumUtils.checksum(timeStamp + imei + uid + "");
    }

    public IdentityCardRequest() {
        initCommonParams();
    }

    public IdentityCardRequest(String cmd,
                               String opt,
                               String imgDataZ,
                               String cardPathZ,
                               String imgDataF,
                               String cardPathF,
                               String idCard,
                               String idCardName) {
        this.cmd = cmd;
        this.opt = opt;
        // The common fields copy the static AppTools values as they are at construction, so later
        // changes to those values are not reflected.
        initCommonParams();
        this.imgDataZ = imgDataZ;
        this.cardPathZ = cardPathZ;
        this.imgDataF = imgDataF;
        this.cardPathF = cardPathF;
        this.idCard = idCard;
        this.idCardName = idCardName;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Replaces the checksum computed at construction.
     */
    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setImgDataZ(String imgDataZ) {
        this.imgDataZ = imgDataZ;
    }

    public void setCardPathZ(String cardPathZ) {
        this.cardPathZ = cardPathZ;
    }

    public void setImgDataF(String imgDataF) {
        this.imgDataF = imgDataF;
    }

    public void setCardPathF(String cardPathF) {
        this.cardPathF = cardPathF;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getCmd() {
        return cmd;
    }

    public String getOpt() {
        return opt;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOs() {
        return os;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getUid() {
        return uid;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getCrc() {
        return crc;
    }

    public String getImgDataZ() {
        return imgDataZ;
    }

    public String getCardPathZ() {
        return cardPathZ;
    }

    public String getImgDataF() {
        return imgDataF;
    }

    public String getCardPathF() {
        return cardPathF;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
