/*
 * Leaf of the category tree, adding an image string and a link string, read from the JSON keys img
 * and url, to the inherited id, name and hash.
 */
package com.daltafen.aolaigo.ui.category.bean;

import com.google.gson.annotations.SerializedName;

public class CategoryThridBaseBean extends CategorySecondBaseBean {
    @SerializedName("img")
    private String img;
    @SerializedName("url")
    private String url;

    public CategoryThridBaseBean() {
    }

    /**
     * Leaves hash null, as the no-argument constructor does; only the five-argument form also
     * passes id and name up the chain.
     */
    public CategoryThridBaseBean(String img, String url) {
        this.img = img;
        this.url = url;
    }

    public CategoryThridBaseBean(String hash, String img, String url) {
        super(hash);
        this.img = img;
        this.url = url;
    }

    public CategoryThridBaseBean(String id, String name, String hash, String img, String url) {
        super(id, name, hash);
        this.img = img;
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * With id 3, name Tea, hash h2, img a.png and url u this prints CategoryThridBaseBean{id=3
     * name=Tea hash=h2img='a.png', url='u'}, because no space comes before img.
     */
    @Override
    public String toString() {
        return "CategoryThridBaseBean{" +
                "id=" + getId() +
                " name=" + getName() +
                " hash=" + getHash() +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
