/*
 * Response wrapper with an error string and a ProjectsInfo holding a single company_id string.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

public class ProjectsInfoBean {
    private String error;
    private ProjectsInfo data;

    public String getError() {
        return error;
    }

    public ProjectsInfo getData() {
        return data;
    }

    public static class ProjectsInfo {
        private String company_id;

        public String getCompany_id() {
            return company_id;
        }
    }
}
