package com.daltafen.aolaigo.ui.order.bean;

import java.io.Serializable;

/**
 * One logistics entry: a time and its txt. Each stays null until set, and toString prints null as
 * "null".
 */
public class LogisticsBean implements Serializable{
    /**时间
     */
    private String time;

    private String txt;

    /**
     * Kept fixed at 1 so serialized entries still read back while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 获取时间.
     *
     * @return the time
     */
    public String getTime()
    {
        return time;
    }

    public String getTxt()
    {
        return txt;
    }

    /**
     * 设置时间.
     *
     * @param time the new time
     */
    public void setTime(String time)
    {
        this.time = time;
    }


    /**
     * @param txt the new txt
     */
    public void setTxt(String txt)
    {
        this.txt = txt;
    }

    @Override
    public String toString()
    {
        return "LogisticsBean{" + "txt='" + this.txt + '\'' + ", time='" + this.time + '\'' + '}';
    }

}
