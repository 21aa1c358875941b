/*
 * Base class giving filter option beans a boolean check flag, set by a constructor or setIsCheck
 * and read by isCheck.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

public class BaseBean {
    private boolean IsCheck;

    public BaseBean(){

    }
    public BaseBean(boolean isCheck){
        this.IsCheck = isCheck;
    }

    public boolean isCheck() {
        return IsCheck;
    }

    public void setIsCheck(boolean isCheck) {
        IsCheck = isCheck;
    }
}
