/*
 * Read-only shape of one community entry: an image URL, a DcommunityEntity with the author name,
 * text, creation time and code, and a list of PictureEntity items that each hold a picture name.
 * There are no setters, so a new instance returns null from every getter.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class DynamicCommVMEntity {
    private String imgUrl;
    private DcommunityEntity dcommunity;
    private List<PictureEntity> picture;

    public String getImgUrl() {
        return imgUrl;
    }

    public DcommunityEntity getDcommunity() {
        return dcommunity;
    }

    public List<PictureEntity> getPicture() {
        return picture;
    }

    public static class DcommunityEntity {
        private String user_name;
        private String treads_content;
        /**
         * The time is a plain string, so the caller shows or parses it as needed.
         */
        private String created_time;
        private String treads_code;

        public String getUser_name() {
            return user_name;
        }

        public String getTreads_content() {
            return treads_content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getTreads_code() {
            return treads_code;
        }
    }

    public static class PictureEntity {
        private String picture_name;

        public String getPicture_name() {
            return picture_name;
        }
    }
}
