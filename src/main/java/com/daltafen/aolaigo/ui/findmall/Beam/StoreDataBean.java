/*
 * Models a response whose Data is a single StoreDataEntity carrying two string lists, storetype
 * and floor, wrapped in the Code, Message, Level, Description and ProjectName envelope. All
 * members are plain accessors, so the lists are stored and returned by reference and stay null
 * until set.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class StoreDataBean {

    private String Code;
    private String Message;
    private String Level;
    private String Description;
    private Object ProjectName;
    /**
     * A single object, not a list as in PopShopBean and ShopActBean.
     */
    private StoreDataEntity Data;

    public StoreDataEntity getData() {
        return Data;
    }

    public void setData(StoreDataEntity Data) {
        this.Data = Data;
    }

    public Object getProjectName() {
        return ProjectName;
    }

    public void setProjectName(Object ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public static class StoreDataEntity {
        /**
         * The two lists are independent: nothing requires them to have the same length or matching
         * positions.
         */
        private List<String> storetype;
        private List<String> floor;

        public List<String> getStoretype() {
            return storetype;
        }

        public void setStoretype(List<String> storetype) {
            this.storetype = storetype;
        }

        public List<String> getFloor() {
            return floor;
        }

        public void setFloor(List<String> floor) {
            this.floor = floor;
        }


    }
}
