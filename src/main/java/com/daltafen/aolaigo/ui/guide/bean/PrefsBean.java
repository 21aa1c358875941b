/*
 * Holds a start year, a default year and a list of CategoryList items, each with a show name, an
 * icon and an id. CategoryList is Parcelable, so a list of it can travel in an Intent extra.
 * writeToParcel and CREATOR must stay in step, writing and reading the same three strings in the
 * same order.
 */
package com.daltafen.aolaigo.ui.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrefsBean {
    private String start_year;
    private String default_year;
    private List<CategoryList> categorylist;

    public String getStart_year() {
        return start_year;
    }

    public String getDefault_year() {
        return default_year;
    }

    public List<CategoryList> getCategorylist() {
        return categorylist;
    }

    /** 启动页经Intent把分类列表交给偏好设置页 */
    public static class CategoryList implements Parcelable {
        private String show_name;
        private String category_icon;
        private String category_id;

        public static final Creator<CategoryList> CREATOR = new Creator<CategoryList>() {
            @Override
            public CategoryList createFromParcel(Parcel in) {
                // Fields are set directly because the class has no setters or other constructor;
                // the read order matches writeToParcel: name, then icon, then id.
                CategoryList item = new CategoryList();
                item.show_name = in.readString();
                item.category_icon = in.readString();
                item.category_id = in.readString();
                return item;
            }

            @Override
            public CategoryList[] newArray(int size) {
                return new CategoryList[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must be added here and in createFromParcel at the same position, or
            // every later field would be read from the wrong slot.
            dest.writeString(show_name);
            dest.writeString(category_icon);
            dest.writeString(category_id);
        }

        public String getShow_name() {
            return show_name;
        }

        public String getCategory_icon() {
            return category_icon;
        }

        public String getCategory_id() {
            return category_id;
        }
    }
}
