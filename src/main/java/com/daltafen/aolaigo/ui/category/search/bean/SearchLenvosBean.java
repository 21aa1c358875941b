/*
 * Maps a JSON reply through Gson into three nested levels. The top object holds Code, Message,
 * Level, Description and Data; Data holds a __type string, a TotalCount and a SuggestVMs list; and
 * each list element becomes a SuggestVMsEntity. Every level only stores and returns what was
 * decoded, so no field is checked, defaulted or derived from another. Unlike SearchBaseResponse,
 * Code is a String here, so tests on it compare text with equals.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Not Serializable. Fields start with capitals, and each @SerializedName value matches that exact casing.
 */
public class SearchLenvosBean {

    @SerializedName("Data")
    private DataEntity Data;
    /**
     * Gson stores a JSON number here as its text, so a reply with Code 200 gives the String "200",
     * and comparing it with the int 200 needs parsing or equals against "200".
     */
    @SerializedName("Code")
    private String Code;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Level")
    private String Level;
    @SerializedName("Description")
    private String Description;

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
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

    /**
     * DataEntity and SuggestVMsEntity are static nested classes, so Gson can build them without an
     * instance of the enclosing class.
     */
    public static class DataEntity {

        /**
         * The key begins with two underscores, and the annotation keeps it exactly; Java accepts
         * the same spelling as a field name.
         */
        @SerializedName("__type")
        private String __type;
        /**
         * TotalCount is text, so a count such as "25" must pass through Integer.parseInt before
         * arithmetic, which throws NumberFormatException on empty or non-numeric text.
         */
        @SerializedName("TotalCount")
        private String TotalCount;
        /**
         * A reply without SuggestVMs leaves this null, not an empty list, so iteration checks for
         * null first.
         */
        @SerializedName("SuggestVMs")
        private List<SuggestVMsEntity> SuggestVMs;

        public String get__type() {
            return __type;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public List<SuggestVMsEntity> getSuggestVMs() {
            return SuggestVMs;
        }

        public void setSuggestVMs(List<SuggestVMsEntity> SuggestVMs) {
            this.SuggestVMs = SuggestVMs;
        }

        /**
         * Each int field here holds 0 when its key is missing or null, so a decoded 0 cannot be
         * told apart from an absent value. A number with a fraction, such as 1.5, in any int field
         * makes Gson reject the whole reply with JsonSyntaxException.
         */
        public static class SuggestVMsEntity {

            @SerializedName("id")
            private int id;
            @SerializedName("seq")
            private int seq;
            @SerializedName("chnw")
            private String chnw;
            @SerializedName("pyw")
            private String pyw;
            @SerializedName("pyf")
            private String pyf;
            @SerializedName("pywf")
            private String pywf;
            @SerializedName("numfd")
            private int numfd;
            @SerializedName("iscat")
            private int iscat;
            @SerializedName("cid")
            private int cid;
            @SerializedName("clev")
            private int clev;
            /**
             * cname and bname stay null when absent, while the int fields cid and bid default to
             * 0.
             */
            @SerializedName("cname")
            private String cname;
            @SerializedName("cpair")
            private String cpair;
            @SerializedName("isbrd")
            private int isbrd;
            @SerializedName("bid")
            private int bid;
            @SerializedName("bname")
            private String bname;
            @SerializedName("issch")
            private int issch;

            /**
             * Every accessor in this class only reads or writes its field, with no range checks.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public String getChnw() {
                return chnw;
            }

            public void setChnw(String chnw) {
                this.chnw = chnw;
            }

            public String getPyw() {
                return pyw;
            }

            public void setPyw(String pyw) {
                this.pyw = pyw;
            }

            public String getPyf() {
                return pyf;
            }

            public void setPyf(String pyf) {
                this.pyf = pyf;
            }

            public String getPywf() {
                return pywf;
            }

            public void setPywf(String pywf) {
                this.pywf = pywf;
            }

            public int getNumfd() {
                return numfd;
            }

            public void setNumfd(int numfd) {
                this.numfd = numfd;
            }

            public int getIscat() {
                return iscat;
            }

            public void setIscat(int iscat) {
                this.iscat = iscat;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public int getClev() {
                return clev;
            }

            public void setClev(int clev) {
                this.clev = clev;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getCpair() {
                return cpair;
            }

            public void setCpair(String cpair) {
                this.cpair = cpair;
            }

            public int getIsbrd() {
                return isbrd;
            }

            public void setIsbrd(int isbrd) {
                this.isbrd = isbrd;
            }

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public String getBname() {
                return bname;
            }

            public void setBname(String bname) {
                this.bname = bname;
            }

            public int getIssch() {
                return issch;
            }

            public void setIssch(int issch) {
                this.issch = issch;
            }
        }
    }
}
