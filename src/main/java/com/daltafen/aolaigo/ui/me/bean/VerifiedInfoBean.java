/*
 * Response wrapper for identity details: error and msg strings plus a VUserData with a real-name
 * flag, sex, birthday, identity name and identity number.
 */
package com.daltafen.aolaigo.ui.me.bean;

public class VerifiedInfoBean {
    private String error;
    private VUserData data;
    private String msg;

    public String getError() {
        return error;
    }

    public VUserData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class VUserData {
        /**
         * A primitive int unlike the string fields beside it, so it reads 0 until assigned.
         */
        private int isRealName;
        private String sex;
        private String birthday;
        private String identityName;
        private String identityNO;

        public int getIsRealName() {
            return isRealName;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdentityName() {
            return identityName;
        }

        public String getIdentityNO() {
            return identityNO;
        }
    }
}
