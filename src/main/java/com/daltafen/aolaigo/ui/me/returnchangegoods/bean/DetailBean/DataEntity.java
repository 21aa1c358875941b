/*
 * Holds one after-sale record: identifying codes, the apply time, current and previous status as
 * ints plus display strings, the return type, count and reasons, and three lists of express
 * entries, returned goods and replacement goods. It is a plain mutable holder with no logic. Each
 * of its sixteen fields has one setter that assigns it and one getter that returns it, so nothing
 * checks or derives values and no call order is required.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean;

import java.util.List;

public class DataEntity {
    private String re_code;
    private String child_code;
    private String apply_time;
    /**
     * status_val and prev_status are plain ints, and nothing in this class maps them to status_str
     * or status_desc. Any meaning of the numbers is decided by the code that reads them.
     */
    private int status_val;
    private int prev_status;
    private String status_str;
    private String status_desc;
    private String status_time;
    private String status_log;
    /**
     * The int fields default to 0 when never set, so a 0 from getReturn_type or getReturn_num
     * cannot be told apart from an absent value.
     */
    private int return_type;
    private int return_num;
    private String return_reason;
    private String deny_reason;
    /**
     * The three lists stay null until set, so callers must null-check them before iterating. Both
     * goods lists use GoodsEntity rather than the deprecated ReturngoodsEntity and
     * ReplacegoodsEntity.
     */
    private List<ExpresscomsEntity> expresscoms;
    private List<GoodsEntity> returngoods;
    private List<GoodsEntity> replacegoods;

    public void setRe_code(String re_code) {
        this.re_code = re_code;
    }

    public void setChild_code(String child_code) {
        this.child_code = child_code;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setStatus_val(int status_val) {
        this.status_val = status_val;
    }

    public void setPrev_status(int prev_status) {
        this.prev_status = prev_status;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setStatus_time(String status_time) {
        this.status_time = status_time;
    }

    public void setStatus_log(String status_log) {
        this.status_log = status_log;
    }

    public void setReturn_type(int return_type) {
        this.return_type = return_type;
    }

    public void setReturn_num(int return_num) {
        this.return_num = return_num;
    }

    public void setReturn_reason(String return_reason) {
        this.return_reason = return_reason;
    }

    public void setDeny_reason(String deny_reason) {
        this.deny_reason = deny_reason;
    }

    public void setExpresscoms(List<ExpresscomsEntity> expresscoms) {
        this.expresscoms = expresscoms;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getReturngoods.
     */
    public void setReturngoods(List<GoodsEntity> returngoods) {
        this.returngoods = returngoods;
    }

    public void setReplacegoods(List<GoodsEntity> replacegoods) {
        this.replacegoods = replacegoods;
    }

    public String getRe_code() {
        return re_code;
    }

    public String getChild_code() {
        return child_code;
    }

    public String getApply_time() {
        return apply_time;
    }

    public int getStatus_val() {
        return status_val;
    }

    public int getPrev_status() {
        return prev_status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getStatus_time() {
        return status_time;
    }

    public String getStatus_log() {
        return status_log;
    }

    public int getReturn_type() {
        return return_type;
    }

    public int getReturn_num() {
        return return_num;
    }

    public String getReturn_reason() {
        return return_reason;
    }

    public String getDeny_reason() {
        return deny_reason;
    }

    public List<ExpresscomsEntity> getExpresscoms() {
        return expresscoms;
    }

    public List<GoodsEntity> getReturngoods() {
        return returngoods;
    }

    public List<GoodsEntity> getReplacegoods() {
        return replacegoods;
    }


}
