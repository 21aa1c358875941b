/*
 * Read-only response mixing the int fields order_type, group_status and is_create_group with
 * String fields and a list of FenQiObject entries, each a num and rate_money pair.
 */
package com.daltafen.aolaigo.ui.me.order.bean.abcbank;

import java.util.List;

public class AbcBean {
    private String error;
    /**
     * Int fields default to 0 when unset, so a 0 cannot be told apart from a missing value.
     */
    private int order_type;
    private int group_status;
    private int is_create_group;
    private String group_id;
    private List<FenQiObject> fenqi;
    private String data;
    private String hour;
    private String msg;

    public String getError() {
        return error;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getGroup_status() {
        return group_status;
    }

    public int getIs_create_group() {
        return is_create_group;
    }

    public String getGroup_id() {
        return group_id;
    }

    public List<FenQiObject> getFenqi() {
        return fenqi;
    }

    public String getData() {
        return data;
    }

    public String getHour() {
        return hour;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Both fields are Strings, so rate_money must be parsed before entries are summed or compared.
     */
    public static class FenQiObject {
        private String num;
        private String rate_money;

        public String getNum() {
            return num;
        }

        public String getRate_money() {
            return rate_money;
        }
    }
}
