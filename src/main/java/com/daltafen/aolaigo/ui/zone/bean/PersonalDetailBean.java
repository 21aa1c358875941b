/*
 * Reply envelope with an error code, a message and a DataEntity holding a list of community posts,
 * a product list and three title strings.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class PersonalDetailBean {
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

    /**
     * Posts reuse GetcommunityEntity, the same item type used by PersonalHomePageBean,
     * PersonalLikeBean and both zone home replies, so code that reads one list reads the others
     * too.
     */
    public static class DataEntity {
        private List<GetcommunityEntity> getcommunity;
        private List<ProductListEntity> productList;
        private String activity_title;
        private String title;
        private String invite_title;

        public List<GetcommunityEntity> getGetcommunity() {
            return getcommunity;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getTitle() {
            return title;
        }

        public String getInvite_title() {
            return invite_title;
        }
    }
}
