/*
 * A node in a tree of SubsBean objects: each instance holds a list of children of the same type, a
 * set of string fields and a hasleaf flag. The success flag goes up to BaseBean through the two
 * constructors that take it. Nodes are Serializable, and toString prints a node together with all
 * of its descendants.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;
import java.util.List;

public class SubsBean extends BaseBean implements Serializable {

    /**
     * Child nodes of the same type, which is what makes the tree. This stays null after the no-arg
     * or single-arg constructor until setSubs is called.
     */
    private List<SubsBean> subs;
    private String path;
    private String seq;
    private String pcid;
    private String hrefpx;
    /**
     * depth and the counts are kept as strings, so callers must parse them before doing any
     * arithmetic or numeric comparison.
     */
    private String depth;
    private String href;
    private String skucount;
    private String pcount;
    private String cname;
    private String cid;
    /**
     * Defaults to false unless the full constructor or setHasleaf sets it.
     */
    private boolean hasleaf;


    public SubsBean() {

    }

    /**
     * The parameter order differs from the order the fields are declared in: subs, hasleaf, cid,
     * cname, pcount, skucount, depth, href, hrefpx, pcid, seq, path. Nearly all of these are
     * Strings, so swapping two arguments still compiles and silently stores values in the wrong
     * fields.
     */
    public SubsBean(boolean isSuccess, List<SubsBean> subs,  boolean hasleaf, String cid, String cname, String pcount, String skucount, String depth, String href, String hrefpx, String pcid, String seq, String path) {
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

    public SubsBean(boolean isSuccess) {
        super(isSuccess);
    }

    public List<SubsBean> getSubs() {
        return subs;
    }

    public void setSubs(List<SubsBean> subs) {
        this.subs = subs;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getPcid() {
        return pcid;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public String getHrefpx() {
        return hrefpx;
    }

    public void setHrefpx(String hrefpx) {
        this.hrefpx = hrefpx;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getSkucount() {
        return skucount;
    }

    public void setSkucount(String skucount) {
        this.skucount = skucount;
    }

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }



    public boolean isHasleaf() {
        return hasleaf;
    }

    public void setHasleaf(boolean hasleaf) {
        this.hasleaf = hasleaf;
    }

    @Override
    public String toString() {
        // Concatenating subs calls List.toString, which calls toString on each child, so printing
        // one node prints its whole subtree and a deep tree gives a very long string.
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
