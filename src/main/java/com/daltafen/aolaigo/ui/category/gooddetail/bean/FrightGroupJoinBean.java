/*
 * Holds a response with an error string and a list of DataEntity records. Each record describes
 * one group through an id, an activity code, a person's image and name, a lacking-person count,
 * start, end and current times, and a user name. Every value, counts and times included, is a
 * String, so callers must parse them before any arithmetic or comparison.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import java.util.List;

public class FrightGroupJoinBean {
    private String error;
    private List<DataEntity> data;

    public String getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested so it can be built without an outer instance; with private fields and no
     * setters, its values change only from inside this class or by reflection.
     */
    public static class DataEntity {
        private String group_id;
        private String act_code;
        private String person_img;
        private String person_name;
        private String lack_person_count;
        private String end_time;
        private String start_time;
        private String current_time;
        private String uname;

        public String getGroup_id() {
            return group_id;
        }

        public String getAct_code() {
            return act_code;
        }

        public String getPerson_img() {
            return person_img;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getLack_person_count() {
            return lack_person_count;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public String getUname() {
            return uname;
        }
    }
}
