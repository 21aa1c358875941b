/*
 * Collects limit, page, bid, cid, three is_ flags, pid, skuid and source_type through one
 * constructor, in that parameter order. There are no getters, so outside code can read the values
 * only by reflection.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

/**
 * 单品推荐 post 值
 */
public class SingleProductPostValue {
    private String limit;
    private String page;
    private String bid;
    private String cid;
    private String is_woolfiber;
    private String is_import;
    private String is_shechi;
    private String pid;
    private String skuid;
    private String source_type;
    /**
     * Left out of the constructor, so it stays null unless setIs_overseas_send is called after
     * construction.
     */
    private String is_overseas_send;

    public SingleProductPostValue(String limit, String page, String bid, String cid, String is_woolfiber,
                                  String is_import, String is_shechi, String pid, String skuid, String source_type) {
        this.limit = limit;
        this.page = page;
        this.bid = bid;
        this.cid = cid;
        this.is_woolfiber = is_woolfiber;
        this.is_import = is_import;
        this.is_shechi = is_shechi;
        this.pid = pid;
        this.skuid = skuid;
        this.source_type = source_type;
    }

    public void setIs_overseas_send(String is_overseas_send) {
        this.is_overseas_send = is_overseas_send;
    }
}
