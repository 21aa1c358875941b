/*
 * Holds a nested payload of one Main object, which carries a keyword string and a list of Node
 * records whose fields are all strings, including counts such as pcount and skucount. Values move
 * only through plain getters and setters with no checks, so any field stays null until it is set.
 */
package com.daltafen.aolaigo.ui.category.bean;

import java.util.List;

/**
 * SuppressWarnings with "ALL" hides every compiler and lint warning for this class and for both
 * nested classes.
 */
@SuppressWarnings("ALL")
public class CateInfo {

    /**
     * The field name is capitalized, so under a mapper's default field-name matching the JSON key
     * must be spelled MainVM with exactly this case.
     */
    private CateInfo.Main MainVM;

    public CateInfo.Main getMainVM() {
        return MainVM;
    }

    public void setMainVM(CateInfo.Main mainVM) {
        MainVM = mainVM;
    }

    /**
     * Main is a non-static inner class, so each instance keeps a reference to an enclosing
     * CateInfo, and plain Java code must create it from an existing CateInfo, as cateInfo.new
     * Main().
     */
    public class  Main{
        private String Keyword;
        private List<Node> Sbvms;


        public String getKeyword() {
            return Keyword;
        }

        public void setKeyword(String keyword) {
            Keyword = keyword;
        }

        public List<Node> getSbvms() {
            return Sbvms;
        }

        public void setSbvms(List<Node> sbvms) {
            Sbvms = sbvms;
        }



    }


    /**
     * Node is also a non-static inner class needing an enclosing CateInfo. Its ten fields are
     * package-private strings, so code in this package can read them without the getters, and
     * numeric-looking values such as pcount must be parsed before any arithmetic.
     */
    public class Node{

        String bid;
        String bname;
        String pyfirst;
        String pcount;
        String skucount;
        String hrefpx;
        String logo;
        String imgsize;
        String href;
        String IsCheck;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getPyfirst() {
            return pyfirst;
        }

        public void setPyfirst(String pyfirst) {
            this.pyfirst = pyfirst;
        }

        public String getPcount() {
            return pcount;
        }

        public void setPcount(String pcount) {
            this.pcount = pcount;
        }

        public String getSkucount() {
            return skucount;
        }

        public void setSkucount(String skucount) {
            this.skucount = skucount;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getHrefpx() {
            return hrefpx;
        }

        public void setHrefpx(String hrefpx) {
            this.hrefpx = hrefpx;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getImgsize() {
            return imgsize;
        }

        public void setImgsize(String imgsize) {
            this.imgsize = imgsize;
        }

        public String getIsCheck() {
            return IsCheck;
        }

        public void setIsCheck(String isCheck) {
            IsCheck = isCheck;
        }
    }


}
