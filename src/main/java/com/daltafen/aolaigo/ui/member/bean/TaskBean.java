/*
 * Holds one task entry (a drawable resource id, a title and an award text) with a getter and
 * setter each. The @SerializedName annotations tell Gson which JSON keys map to the fields, and
 * each key matches its field name.
 */
package com.daltafen.aolaigo.ui.member.bean;

import com.google.gson.annotations.SerializedName;

public class TaskBean {
    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getAwardContent() {
        return awardContent;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }
    /**
     * If the key is absent, drawableId stays 0, which is not a valid resource id.
     */
    @SerializedName("drawableId")
    int drawableId;
    @SerializedName("titleContent")
    String titleContent;
    @SerializedName("awardContent")
    String awardContent;
}
