/*
 * Response wrapper pairing an error string with one Member record. Member holds a level name,
 * growth value and time, credits, a credits link and an image, all kept as strings and exposed
 * through getters only.
 */
package com.daltafen.aolaigo.ui.me.bean;

import java.io.Serializable;

public class MemberDataBean {
    private String error;
    private Member data;

    public String getError() {
        return error;
    }

    public Member getData() {
        return data;
    }

    /**
     * Only this nested class is Serializable, so a Member can be put in an Intent or Bundle while
     * the outer wrapper cannot.
     */
    public static class Member implements Serializable {
        private String mem_levelname;
        private String creditsUrl;
        private String growth_time;
        private String growth;
        private String credits;
        private String image;

        public String getMem_levelname() {
            return mem_levelname;
        }

        public String getCreditsUrl() {
            return creditsUrl;
        }

        public String getGrowth_time() {
            return growth_time;
        }

        public String getGrowth() {
            return growth;
        }

        public String getCredits() {
            return credits;
        }

        public String getImage() {
            return image;
        }
    }
}
