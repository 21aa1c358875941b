/*
 * Reply for a user's page: error code, message and a DataEntity holding that user's posts, profile
 * info, user code, the is_attention flag and several counters.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class PersonalHomePageBean {
    private DataEntity data;
    private String error;
    private String msg;

    public DataEntity getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {
        /**
         * The only field with a setter, so is_attention can be changed locally without fetching
         * the page again.
         */
        private int is_attention;
        private List<GetcommunityEntity> getcommunity;
        /**
         * likeCount and communityCount arrive as strings while attentionCount and fansCount are
         * ints, so the first two need parsing before any arithmetic.
         */
        private String likeCount;
        private String communityCount;
        private UserInfoEntity userInfo;
        private int attentionCount;
        private int fansCount;
        private String userCode;

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public List<GetcommunityEntity> getGetcommunity() {
            return getcommunity;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getCommunityCount() {
            return communityCount;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public String getUserCode() {
            return userCode;
        }
    }
}
