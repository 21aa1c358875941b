/*
 * Read-only response model for location entries: an error code, a message and a list of
 * DataEntity. Each entry describes one city or project location with its address, opening time,
 * phone, map coordinates and codes.
 */
package com.daltafen.aolaigo.ui.home.bean;

import java.util.List;

public class HomeLocationBean {
    private String error;
    private List<DataEntity> data;
    private String msg;

    public String getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested class, so it can be created without an outer HomeLocationBean instance.
     */
    public static class DataEntity {
        private String img_background;
        private String cityName;
        private String projectAddress;
        private String openTime;
        private String phone;
        /**
         * Longitude and latitude are kept as strings and must be parsed before use as numbers.
         */
        private String map_longitude;
        private String map_latitudes;
        private String cityCode;
        private String project_code;

        public String getImg_background() {
            return img_background;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getMap_longitude() {
            return map_longitude;
        }

        public String getMap_latitudes() {
            return map_latitudes;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getProject_code() {
            return project_code;
        }
    }
}
