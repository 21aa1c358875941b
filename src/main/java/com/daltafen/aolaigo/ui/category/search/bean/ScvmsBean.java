/*
 * Holds eleven values: most as Strings, skucount, href and hrefpx as Object, and a boolean
 * IsCheck. It only stores and returns them and renders all eleven in toString.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;

public class ScvmsBean implements Serializable{

    private static final long serialVersionUID = -4986773926656086683L;
    private String cid;
    private String cname;
    /**
     * pcount, depth and seq are Strings, so ordering or comparing them as numbers requires
     * parsing, since as text "10" sorts before "9".
     */
    private String pcount;
    private Object skucount;
    private String depth;
    private Object href;
    private Object hrefpx;
    private String pcid;
    private String seq;
    private String path;
    /**
     * Starts false in every new instance and, as a non-transient field, is saved and restored by
     * Java serialization with the rest.
     */
    private boolean IsCheck;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public Object getSkucount() {
        return skucount;
    }

    public void setSkucount(Object skucount) {
        this.skucount = skucount;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public Object getHref() {
        return href;
    }

    public void setHref(Object href) {
        this.href = href;
    }

    public Object getHrefpx() {
        return hrefpx;
    }

    public void setHrefpx(Object hrefpx) {
        this.hrefpx = hrefpx;
    }

    public String getPcid() {
        return pcid;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(boolean isCheck) {
        IsCheck = isCheck;
    }

    @Override
    public String toString() {
        // Values print without quotes, so a null String and the text "null" look the same here.
        return "ScvmsBean [cid=" + cid + ", cname=" + cname + ", pcount=" + pcount + ", skucount=" + skucount + ", depth="
                + depth + ", href=" + href + ", hrefpx=" + hrefpx + ", pcid=" + pcid + ", seq=" + seq + ", path=" + path
                + ", IsCheck=" + IsCheck + "]";
    }


}
