/*
 * Holds one task record as mutable fields, each with a getter and setter: identifiers, name, memo,
 * logo, link, action and parameter strings, credit amounts, status and ordering numbers, a link to
 * another task, and date or timestamp strings. No method does more than read or write its field,
 * so nothing is validated or converted. int fields default to 0 and String fields to null when
 * never set. Dates and times stay as text, so any parsing or comparison happens in the caller.
 */
package com.daltafen.aolaigo.ui.member.bean;

public class TaskData {
    /**
     * id and task_code are separate ints; nothing here ties one to the other.
     */
    private int id;

    private int task_code;

    private String task_name;

    private String task_memo;

    private String task_logo;

    private String end_date;

    /**
     * get_credit and lost_credit are independent ints with no sign or range enforced, so a caller
     * computing a net change does its own arithmetic.
     */
    private int get_credit;

    private int lost_credit;

    /**
     * Refers to another task only by number; 0 is also the default when never set, so this holder
     * cannot tell a real id 0 from an unset one.
     */
    private int related_task_id;

    private String task_link;

    private int task_statu;

    /**
     * seq is a plain int; nothing here sorts by it.
     */
    private int seq;

    private int task_type;

    private String start_date;

    /**
     * Stored as an int rather than a boolean, so it reads 0 when unset.
     */
    private int related_task_completed_required;

    /**
     * is_deleted is an int flag kept alongside deleted_time; the two are set independently, and
     * nothing keeps them in agreement.
     */
    private int is_deleted;

    private String created_time;

    private String updated_time;

    private String deleted_time;

    private String task_action;

    public String getTask_action() {
        return task_action;
    }

    public void setTask_action(String task_action) {
        this.task_action = task_action;
    }

    public String getTask_param() {
        return task_param;
    }

    public void setTask_param(String task_param) {
        this.task_param = task_param;
    }

    /**
     * task_param is declared after its accessors; field order has no effect on behaviour.
     */
    private String task_param;


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setTask_code(int task_code) {
        this.task_code = task_code;
    }

    public int getTask_code() {
        return this.task_code;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_name() {
        return this.task_name;
    }

    public void setTask_memo(String task_memo) {
        this.task_memo = task_memo;
    }

    public String getTask_memo() {
        return this.task_memo;
    }

    public void setTask_logo(String task_logo) {
        this.task_logo = task_logo;
    }

    public String getTask_logo() {
        return this.task_logo;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public void setGet_credit(int get_credit) {
        this.get_credit = get_credit;
    }

    public int getGet_credit() {
        return this.get_credit;
    }

    public void setLost_credit(int lost_credit) {
        this.lost_credit = lost_credit;
    }

    public int getLost_credit() {
        return this.lost_credit;
    }

    public void setRelated_task_id(int related_task_id) {
        this.related_task_id = related_task_id;
    }

    public int getRelated_task_id() {
        return this.related_task_id;
    }

    public void setTask_link(String task_link) {
        this.task_link = task_link;
    }

    public String getTask_link() {
        return this.task_link;
    }

    public void setTask_statu(int task_statu) {
        this.task_statu = task_statu;
    }

    public int getTask_statu() {
        return this.task_statu;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return this.seq;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public int getTask_type() {
        return this.task_type;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_date() {
        return this.start_date;
    }

    public void setRelated_task_completed_required(int related_task_completed_required) {
        this.related_task_completed_required = related_task_completed_required;
    }

    public int getRelated_task_completed_required() {
        return this.related_task_completed_required;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getIs_deleted() {
        return this.is_deleted;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCreated_time() {
        return this.created_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getUpdated_time() {
        return this.updated_time;
    }

    public void setDeleted_time(String deleted_time) {
        this.deleted_time = deleted_time;
    }

    public String getDeleted_time() {
        return this.deleted_time;
    }

}
