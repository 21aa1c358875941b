/*
 * Top-level holder that maps the JSON keys Brand and Category to one CategoryBrandBean and a list
 * of CategoryFirstBean trees, using SerializedName so the Java field names need not match the
 * keys.
 */
package com.daltafen.aolaigo.ui.category.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryData {
    @SerializedName("Brand")
    private CategoryBrandBean brand;
    @SerializedName("Category")
    private List<CategoryFirstBean> Category;

    public CategoryData() {
    }

    public CategoryData(CategoryBrandBean brand, List<CategoryFirstBean> category) {
        this.brand = brand;
        Category = category;
    }

    public CategoryBrandBean getBrand() {
        return brand;
    }

    public void setBrand(CategoryBrandBean brand) {
        this.brand = brand;
    }

    public List<CategoryFirstBean> getCategory() {
        return Category;
    }

    public void setCategory(List<CategoryFirstBean> category) {
        Category = category;
    }

    /**
     * Concatenation prints null for an unset brand or Category, but it still calls toString on a
     * non-null brand and on each list element, and those call toString on their own sub lists,
     * which throws when a sub is null.
     */
    @Override
    public String toString() {
        return "CategoryData{" +
                "brand=" + brand +
                ", Category=" + Category +
                '}';
    }
}
