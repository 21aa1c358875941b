/*
 * Reply with an error code and a flat list of GetcommunityEntity posts, the same shape as
 * PersonalLikeBean.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class ZoneHomeLabelBean {
    private List<GetcommunityEntity> data;
    private String error;

    public List<GetcommunityEntity> getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
