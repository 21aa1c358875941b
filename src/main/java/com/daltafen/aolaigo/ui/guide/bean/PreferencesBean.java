/*
 * Holds the user's guide answers: sex, birth year text and the chosen category ids. getResultStr
 * joins the ids into one string. selectIdStr has no accessors here.
 */
package com.daltafen.aolaigo.ui.guide.bean;

import java.util.List;

/**
 *
 * 引导页->用户偏好BEAN
 */

public class PreferencesBean {

    private String sex;
    private List<String> selectIds;
    private String years;
    private String selectIdStr;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<String> getSelectIds() {
        return selectIds;
    }

    public void setSelectIds(List<String> selectIds) {
        this.selectIds = selectIds;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    /**
     * Adds each id followed by a comma, so ["3", "7"] gives "3,7,". A null or empty list gives "".
     */
    public String getResultStr() {
        String resultStr = "";
        if (null != selectIds) {
            if (selectIds.size() > 0) {
                for (int i = 0; i < selectIds.size(); i++) {
                    resultStr += selectIds.get(i) + ",";
                    if (i == selectIds.size()) {
                        resultStr += selectIds.get(i);
                    }
                }
            }
        }

        return resultStr;
    }
}
