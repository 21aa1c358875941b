/*
 * Holds one commission summary response: an error string, a message, a single DataBean record and
 * an integer total count. Each value is exposed through a plain getter and setter, with no
 * validation or conversion between them.
 */
package com.daltafen.aolaigo.ui.me.bean;

public class CommissionBean {
    private String error;
    private String msg;
    private DataBean data;
    /**
     * TotalCount keeps its capitalised spelling, and the setter's parameter shadows it, so the
     * assignment needs this. to reach the field. The fields carry no annotations, so any
     * name-based mapping would see this key exactly as spelled here.
     */
    private int TotalCount;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }


    /**
     * Carries one referred user's commission figures: money amounts are doubles, while the order
     * count and status are plain ints whose codes are not interpreted anywhere in this class.
     */
    public static class DataBean {
        /**
         * refere_user_code : 用户编码
         * refere_user_name : 用户名称
         * original_money : 累计消费
         * real_money : 预计计佣金额
         * ordNum : 计佣订单数
         * commission_money : 已提现
         * status : 提现状态
         */
        private String refere_user_code;
        private String refere_user_name;
        /**
         * Money fields default to 0.0 and the ints to 0 when never set, so an absent value cannot
         * be told apart from a real zero.
         */
        private double original_money;
        private double real_money;
        private int ordNum;
        private double commission_money;
        private int status;

        public String getRefere_user_code() {
            return refere_user_code;
        }

        public void setRefere_user_code(String refere_user_code) {
            this.refere_user_code = refere_user_code;
        }

        public String getRefere_user_name() {
            return refere_user_name;
        }

        public void setRefere_user_name(String refere_user_name) {
            this.refere_user_name = refere_user_name;
        }

        public double getOriginal_money() {
            return original_money;
        }

        public void setOriginal_money(double original_money) {
            this.original_money = original_money;
        }

        public double getReal_money() {
            return real_money;
        }

        public void setReal_money(double real_money) {
            this.real_money = real_money;
        }

        public int getOrdNum() {
            return ordNum;
        }

        public void setOrdNum(int ordNum) {
            this.ordNum = ordNum;
        }

        public double getCommission_money() {
            return commission_money;
        }

        public void setCommission_money(double commission_money) {
            this.commission_money = commission_money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
