/*
 * Holds red-envelope timing as raw strings: a start time, an end time and a system time, plus a
 * list of entries that each carry only a begin time. The class offers getters alone, so nothing in
 * it assigns these fields.
 */
package com.daltafen.aolaigo.ui.home.bean;

import java.util.List;

public class RedEnvelopeData {
    private String start_time;
    private String end_time;
    private String sys_time;
    private List<TimeInfo> times;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getSys_time() {
        return sys_time;
    }

    public List<TimeInfo> getTimes() {
        return times;
    }

    public static class TimeInfo {
        private String beginTime;

        public String getBeginTime() {
            return beginTime;
        }
    }
}
