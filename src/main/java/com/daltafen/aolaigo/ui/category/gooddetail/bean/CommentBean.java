/*
 * Models a comment list response. data holds a list of comment entries and a total count, and each
 * entry carries its text, author, grade, like state and counts, color, size, parent id and a list
 * of picture names. Only an entry's backstage name, like flag and like count can be changed after
 * it is built.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import java.util.List;

public class CommentBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<DataEntity.PCommentVMListEntity> PCommentVMList;
        /**
         * The total arrives as a string and must be parsed before it is used as a number.
         */
        private String totalCount;

        public List<DataEntity.PCommentVMListEntity> getPCommentVMList() {
            return PCommentVMList;
        }

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * Every scalar field is a String, grade and the counts included, so a field that is never
         * filled reads as null rather than zero.
         */
        public static class PCommentVMListEntity {
            private String grade;
            private String created_time;
            private String p_comment;
            private String user_name;
            private String backstageName;
            private String is_like;
            private String img_url;
            private String comment_num;
            private String p_like_num;
            private String color;
            private String size;
            /**
             * Each picture is a nested object that holds only a picture name.
             */
            private List<DataEntity.PCommentVMListEntity.PictureEntity> picture;
            private String comment_code;
            private String parent_id;

            public String getGrade() {
                return grade;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getP_comment() {
                return p_comment;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getBackstageName() {
                return backstageName;
            }

            public String getIs_like() {
                return is_like;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getP_like_num() {
                return p_like_num;
            }

            public String getColor() {
                return color;
            }

            public String getSize() {
                return size;
            }

            public List<DataEntity.PCommentVMListEntity.PictureEntity> getPicture() {
                return picture;
            }

            public String getComment_code() {
                return comment_code;
            }

            public String getParent_id() {
                return parent_id;
            }

            /**
             * backstageName, is_like and p_like_num are the only fields with setters. The like
             * count stays a string, so changing it by one means parsing it and formatting it back.
             */
            public void setBackstageName(String backstageName) {
                this.backstageName = backstageName;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public void setP_like_num(String p_like_num) {
                this.p_like_num = p_like_num;
            }

            public static class PictureEntity {
                private String picture_name;

                public String getPicture_name() {
                    return picture_name;
                }
            }
        }
    }
}
