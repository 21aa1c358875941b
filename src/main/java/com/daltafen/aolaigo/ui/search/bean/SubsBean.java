/*
 * Holds one node of a recursive tree: each SubsBean carries string fields plus a list of child
 * SubsBean objects, so a whole hierarchy hangs from one root. The success flag goes to BaseBean
 * through the constructors, and everything else is plain get and set state with no validation or
 * derived values.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;
import java.util.List;

public class SubsBean extends BaseBean implements Serializable {
    /**
     * Children of this node; this may be null because the no-argument and single-flag constructors
     * never set it, so code walking the tree should check before iterating.
     */
    private List<SubsBean> subs;
    /**
     * Set separately from subs; nothing here keeps it consistent with whether subs is empty or
     * null.
     */
    private boolean hasleaf;
    private String cid;
    private String cname;
    private String pcount;
    private String skucount;
    /**
     * Kept as text like the other count and order fields; no parsing happens here, so any numeric
     * use must convert it first.
     */
    private String depth;
    private String href;
    private String hrefpx;
    private String pcid;
    private String seq;
    private String path;

    /**
     * Leaves every reference field null and hasleaf false, for callers that fill the node through
     * setters.
     */
    public SubsBean(){

    }
    public SubsBean(boolean isSuccess) {
        super(isSuccess);
    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes to that list
     * show through getSubs.
     */
    public SubsBean(boolean isSuccess, List<SubsBean> subs, boolean hasleaf, String cid, String cname, String pcount, String skucount, String depth, String href, String hrefpx, String pcid, String seq, String path) {
        super(isSuccess);

        this.subs = subs;
        this.hasleaf = hasleaf;
        this.cid = cid;
        this.cname = cname;
        this.pcount = pcount;
        this.skucount = skucount;
        this.depth = depth;
        this.href = href;
        this.hrefpx = hrefpx;
        this.pcid = pcid;
        this.seq = seq;
        this.path = path;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getDepth() {
        return depth;
    }

    public String getHref() {
        return href;
    }

    public String getHrefpx() {
        return hrefpx;
    }

    public String getPath() {
        return path;
    }

    public String getPcid() {
        return pcid;
    }

    public String getPcount() {
        return pcount;
    }

    public String getSeq() {
        return seq;
    }

    public String getSkucount() {
        return skucount;
    }

    public List<SubsBean> getSubs() {
        return subs;
    }

    public boolean isHasleaf() {
        return hasleaf;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setHasleaf(boolean hasleaf) {
        this.hasleaf = hasleaf;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setHrefpx(String hrefpx) {
        this.hrefpx = hrefpx;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSkucount(String skucount) {
        this.skucount = skucount;
    }

    public void setSubs(List<SubsBean> subs) {
        this.subs = subs;
    }

    @Override
    public String toString() {
        // Appends subs through the list's own toString, which calls toString on each child in
        // turn, so the output covers the whole subtree; a node reachable from its own subs would
        // recurse without end.
        return "SubsBean{" +
                "subs=" + subs +
                ", hasleaf=" + hasleaf +
                ", cid='" + cid + '\'' +
                ", cname='" + cname + '\'' +
                ", pcount='" + pcount + '\'' +
                ", skucount='" + skucount + '\'' +
                ", depth='" + depth + '\'' +
                ", href='" + href + '\'' +
                ", hrefpx='" + hrefpx + '\'' +
                ", pcid='" + pcid + '\'' +
                ", seq='" + seq + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
