package com.daltafen.aolaigo.ui.me.identitycard.bean;

import com.a.a.a.b_2;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

/**
 * 我的 请求
 */
public class IdentityCardRequest {
    @b_2(a = "cmd")
    private String cmd;
    @b_2(a = "opt")
    private String opt;
    @b_2(a = "phone")
    private String phone;
    @b_2(a = "app_key")
    private String appKey;
    @b_2(a = "os")
    private String os;
    @b_2(a = "time_stamp")
    private String timeStamp;
    @b_2(a = "app_version")
    private String appVersion;
    @b_2(a = "imei")
    private String imei;
    @b_2(a = "uid")
    private String uid;
    @b_2(a = "loginType")
    private int loginType;
    @b_2(a = "crc")
    private String crc;
    @b_2(a = "imgData_Z")
    private String imgDataZ;
    @b_2(a = "card_path_Z")
    private String cardPathZ;
    @b_2(a = "imgData_F")
    private String imgDataF;
    @b_2(a = "card_path_F")
    private String cardPathF;
    @b_2(a = "id_card")
    private String idCard;
    @b_2(a = "id_card_name")
    private String idCardName;

    private void initCommonParams() {
        appKey = "001";
        os = "Android";
        timeStamp = RspBodyBaseBean.getTime();
        appVersion = AppTools.VERSION;
        imei = AppTools.IMEI;
        uid = AppTools.UID;
        loginType = AppTools.LOGINTYPE;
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
