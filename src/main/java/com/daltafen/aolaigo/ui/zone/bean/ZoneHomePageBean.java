/*
 * Reply with an error code and a DataEntity bundling three lists: labels, community posts and
 * GetComponentEntity items.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class ZoneHomePageBean {
    private DataEntity data;
    private String error;

    public DataEntity getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * None of the three lists is initialized here, so each getter returns null until a value is
     * assigned.
     */
    public static class DataEntity {
        private List<GetLableEntity> getLable;
        private List<GetcommunityEntity> getcommunity;
        private List<GetComponentEntity> getComponent;

        public List<GetLableEntity> getGetLable() {
            return getLable;
        }

        public List<GetcommunityEntity> getGetcommunity() {
            return getcommunity;
        }

        public List<GetComponentEntity> getGetComponent() {
            return getComponent;
        }
    }
}
