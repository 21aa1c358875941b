/*
 * Flat, mutable record that holds one analytics entry. It has an int type and id, plus string
 * fields grouped by name prefix: app start and close, page entry and leave, touch, sustain, user
 * name, goods view, cart, order, payment, deletion and error. Every value except type and id is a
 * String, times, prices and counts included, so this class does no parsing, formatting or
 * validation. Accessors only read and write fields, and fields never set stay null, or 0 for the
 * two ints.
 */
package symeto.appdataanalysis.entity;

/**
 * One class carries the columns for every kind of entry, so on any instance most fields may be
 * null.
 */
public class AllData {
    /**
     * Set through setType; this class gives the numbers no meaning and checks no range.
     */
    private int type;
    private String startAppIPAddress;
    /**
     * Has a getter but no setter here, so on an instance built by this class alone it stays 0.
     */
    private int id;
    /**
     * Time values are kept as text in whatever format the writer chose; nothing here compares or
     * converts them.
     */
    private String startAppTime;
    private String startAppNetType;
    private String closeAppTime;
    /**
     * Page entry and page leave each keep an activity name, a page name and a time, in parallel
     * field sets.
     */
    private String pageEntryActivityname;
    private String pageEntryName;
    private String pageStartTime;
    private String pageLeaveActivityName;
    private String pageLeaveName;
    private String pageEndTime;
    /**
     * A touch is recorded as the activity name, page name and time of the touch.
     */
    private String touchActivityName;
    private String touchPageName;
    private String touchTime;
    /**
     * The sustain fields mirror the page entry and leave fields, with their own start and end
     * times.
     */
    private String sustainEntryActiityName;
    private String sustainEntryPageName;
    private String sustainStartTime;
    private String sustainLeaveActivtiyName;
    private String sustainLeavePageName;
    private String sustainEndTime;
    private String userName;
    /**
     * Goods are described by id, name, code, three category levels, brand, a user flag, a referrer
     * and a time.
     */
    private String viewGoodsId;
    private String viewGoodsName;
    private String viewGoodsCode;
    private String viewGoodsCate;
    private String viewGoodsSubcate;
    private String viewGoodsThreecate;
    private String viewGoodsBrand;
    private String viewUserFlag;
    private String viewReferfer;
    private String viewTime;
    /**
     * Price and count arrive as strings, so any arithmetic on them needs parsing by the caller.
     */
    private String addGoodsId;
    private String addGoodsPrice;
    private String addGoodsNum;
    private String addUserName;
    private String addTime;
    private String checkoutCarTime;
    /**
     * Order totals, tax, offer and count are also strings; a malformed number is stored as it is.
     */
    private String addorderOrderId;
    private String addorderOrderATotal;
    private String addorderOrderTax;
    private String addorderOrderOffer;
    private String addorderOrderNum;
    private String addorderUserName;
    private String addorderPayMethod;
    private String addorderTime;
    /**
     * Each order item names its order id and goods id, so one order can have several such records.
     */
    private String orderItemOrderId;
    private String orderItemGoodsId;
    private String orderItemGoodsPrice;
    private String orderItemGoodsOffer;
    private String orderItemGoodsNum;
    private String orderItemTime;
    private String orderPayOrderId;
    private String orderPayMethod;
    private String orderPayTime;
    private String orderComplateOrderId;
    private String orderComplateTime;
    /**
     * The deletion groups each keep the ids of what was removed and a time, while emptyCartTime
     * keeps only a time.
     */
    private String delcarGoodsId;
    private String delcarTime;
    private String emptyCartTime;
    private String delcarItemOrderId;
    private String delcarItemGoodsId;
    private String delcarItemTime;
    private String delorDerpayOrderId;
    private String delorDerpayTime;
    private String delOrderId;
    private String delOrderTime;
    /**
     * The error text and its time are the only fields with setters listed first, next to setType.
     */
    private String error;
    private String errorStartTime;

    /**
     * Returns 0 when setType was never called.
     */
    public int getType() {
        return type;
    }

    /**
     * Like every String getter here, it returns the stored reference, or null if the field was
     * never set.
     */
    public String getStartAppIPAddress() {
        return startAppIPAddress;
    }

    /**
     * Always returns 0 unless the field is assigned by some means other than this class's own
     * methods.
     */
    public int getId() {
        return id;
    }

    public String getStartAppTime() {
        return startAppTime;
    }

    public String getStartAppNetType() {
        return startAppNetType;
    }

    public String getCloseAppTime() {
        return closeAppTime;
    }

    public String getPageEntryActivityname() {
        return pageEntryActivityname;
    }

    public String getPageEntryName() {
        return pageEntryName;
    }

    public String getPageStartTime() {
        return pageStartTime;
    }

    public String getPageLeaveActivityName() {
        return pageLeaveActivityName;
    }

    public String getPageLeaveName() {
        return pageLeaveName;
    }

    public String getPageEndTime() {
        return pageEndTime;
    }

    public String getTouchActivityName() {
        return touchActivityName;
    }

    public String getTouchPageName() {
        return touchPageName;
    }

    public String getTouchTime() {
        return touchTime;
    }

    public String getSustainEntryActiityName() {
        return sustainEntryActiityName;
    }

    public String getSustainEntryPageName() {
        return sustainEntryPageName;
    }

    public String getSustainStartTime() {
        return sustainStartTime;
    }

    public String getSustainLeaveActivtiyName() {
        return sustainLeaveActivtiyName;
    }

    public String getSustainLeavePageName() {
        return sustainLeavePageName;
    }

    public String getSustainEndTime() {
        return sustainEndTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getViewGoodsId() {
        return viewGoodsId;
    }

    public String getViewGoodsName() {
        return viewGoodsName;
    }

    public String getViewGoodsCode() {
        return viewGoodsCode;
    }

    public String getViewGoodsCate() {
        return viewGoodsCate;
    }

    public String getViewGoodsSubcate() {
        return viewGoodsSubcate;
    }

    public String getViewGoodsThreecate() {
        return viewGoodsThreecate;
    }

    public String getViewGoodsBrand() {
        return viewGoodsBrand;
    }

    public String getViewUserFlag() {
        return viewUserFlag;
    }

    public String getViewReferfer() {
        return viewReferfer;
    }

    public String getViewTime() {
        return viewTime;
    }

    public String getAddGoodsId() {
        return addGoodsId;
    }

    public String getAddGoodsPrice() {
        return addGoodsPrice;
    }

    public String getAddGoodsNum() {
        return addGoodsNum;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCheckoutCarTime() {
        return checkoutCarTime;
    }

    public String getAddorderOrderId() {
        return addorderOrderId;
    }

    public String getAddorderOrderATotal() {
        return addorderOrderATotal;
    }

    public String getAddorderOrderTax() {
        return addorderOrderTax;
    }

    public String getAddorderOrderOffer() {
        return addorderOrderOffer;
    }

    public String getAddorderOrderNum() {
        return addorderOrderNum;
    }

    public String getAddorderUserName() {
        return addorderUserName;
    }

    public String getAddorderPayMethod() {
        return addorderPayMethod;
    }

    public String getAddorderTime() {
        return addorderTime;
    }

    public String getOrderItemOrderId() {
        return orderItemOrderId;
    }

    public String getOrderItemGoodsId() {
        return orderItemGoodsId;
    }

    public String getOrderItemGoodsPrice() {
        return orderItemGoodsPrice;
    }

    public String getOrderItemGoodsOffer() {
        return orderItemGoodsOffer;
    }

    public String getOrderItemGoodsNum() {
        return orderItemGoodsNum;
    }

    public String getOrderItemTime() {
        return orderItemTime;
    }

    public String getOrderPayOrderId() {
        return orderPayOrderId;
    }

    public String getOrderPayMethod() {
        return orderPayMethod;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public String getOrderComplateOrderId() {
        return orderComplateOrderId;
    }

    public String getOrderComplateTime() {
        return orderComplateTime;
    }

    public String getDelcarGoodsId() {
        return delcarGoodsId;
    }

    public String getDelcarTime() {
        return delcarTime;
    }

    public String getEmptyCartTime() {
        return emptyCartTime;
    }

    public String getDelcarItemOrderId() {
        return delcarItemOrderId;
    }

    public String getDelcarItemGoodsId() {
        return delcarItemGoodsId;
    }

    public String getDelcarItemTime() {
        return delcarItemTime;
    }

    public String getDelorDerpayOrderId() {
        return delorDerpayOrderId;
    }

    public String getDelorDerpayTime() {
        return delorDerpayTime;
    }

    public String getDelOrderId() {
        return delOrderId;
    }

    public String getDelOrderTime() {
        return delOrderTime;
    }

    public String getError() {
        return error;
    }

    public String getErrorStartTime() {
        return errorStartTime;
    }

    /**
     * Accepts any value, null included, with no length limit.
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * Any int is accepted; no check ties it to the fields that are filled.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setErrorStartTime(String errorStartTime) {
        this.errorStartTime = errorStartTime;
    }

    /**
     * Like every String setter here, it overwrites the previous value without a check.
     */
    public void setStartAppIPAddress(String startAppIPAddress) {
        this.startAppIPAddress = startAppIPAddress;
    }

    public void setStartAppTime(String startAppTime) {
        this.startAppTime = startAppTime;
    }

    public void setStartAppNetType(String startAppNetType) {
        this.startAppNetType = startAppNetType;
    }

    public void setCloseAppTime(String closeAppTime) {
        this.closeAppTime = closeAppTime;
    }

    public void setPageEntryActivityname(String pageEntryActivityname) {
        this.pageEntryActivityname = pageEntryActivityname;
    }

    public void setPageEntryName(String pageEntryName) {
        this.pageEntryName = pageEntryName;
    }

    public void setPageStartTime(String pageStartTime) {
        this.pageStartTime = pageStartTime;
    }

    public void setPageLeaveActivityName(String pageLeaveActivityName) {
        this.pageLeaveActivityName = pageLeaveActivityName;
    }

    public void setPageLeaveName(String pageLeaveName) {
        this.pageLeaveName = pageLeaveName;
    }

    public void setPageEndTime(String pageEndTime) {
        this.pageEndTime = pageEndTime;
    }

    public void setTouchActivityName(String touchActivityName) {
        this.touchActivityName = touchActivityName;
    }

    public void setTouchPageName(String touchPageName) {
        this.touchPageName = touchPageName;
    }

    public void setTouchTime(String touchTime) {
        this.touchTime = touchTime;
    }

    public void setSustainEntryActiityName(String sustainEntryActiityName) {
        this.sustainEntryActiityName = sustainEntryActiityName;
    }

    public void setSustainEntryPageName(String sustainEntryPageName) {
        this.sustainEntryPageName = sustainEntryPageName;
    }

    public void setSustainStartTime(String sustainStartTime) {
        this.sustainStartTime = sustainStartTime;
    }

    public void setSustainLeaveActivtiyName(String sustainLeaveActivtiyName) {
        this.sustainLeaveActivtiyName = sustainLeaveActivtiyName;
    }

    public void setSustainLeavePageName(String sustainLeavePageName) {
        this.sustainLeavePageName = sustainLeavePageName;
    }

    public void setSustainEndTime(String sustainEndTime) {
        this.sustainEndTime = sustainEndTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewGoodsId(String viewGoodsId) {
        this.viewGoodsId = viewGoodsId;
    }

    public void setViewGoodsName(String viewGoodsName) {
        this.viewGoodsName = viewGoodsName;
    }

    public void setViewGoodsCode(String viewGoodsCode) {
        this.viewGoodsCode = viewGoodsCode;
    }

    public void setViewGoodsCate(String viewGoodsCate) {
        this.viewGoodsCate = viewGoodsCate;
    }

    public void setViewGoodsSubcate(String viewGoodsSubcate) {
        this.viewGoodsSubcate = viewGoodsSubcate;
    }

    public void setViewGoodsThreecate(String viewGoodsThreecate) {
        this.viewGoodsThreecate = viewGoodsThreecate;
    }

    public void setViewGoodsBrand(String viewGoodsBrand) {
        this.viewGoodsBrand = viewGoodsBrand;
    }

    public void setViewUserFlag(String viewUserFlag) {
        this.viewUserFlag = viewUserFlag;
    }

    public void setViewReferfer(String viewReferfer) {
        this.viewReferfer = viewReferfer;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public void setAddGoodsId(String addGoodsId) {
        this.addGoodsId = addGoodsId;
    }

    public void setAddGoodsPrice(String addGoodsPrice) {
        this.addGoodsPrice = addGoodsPrice;
    }

    public void setAddGoodsNum(String addGoodsNum) {
        this.addGoodsNum = addGoodsNum;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCheckoutCarTime(String checkoutCarTime) {
        this.checkoutCarTime = checkoutCarTime;
    }

    public void setAddorderOrderId(String addorderOrderId) {
        this.addorderOrderId = addorderOrderId;
    }

    public void setAddorderOrderATotal(String addorderOrderATotal) {
        this.addorderOrderATotal = addorderOrderATotal;
    }

    public void setAddorderOrderTax(String addorderOrderTax) {
        this.addorderOrderTax = addorderOrderTax;
    }

    public void setAddorderOrderOffer(String addorderOrderOffer) {
        this.addorderOrderOffer = addorderOrderOffer;
    }

    public void setAddorderOrderNum(String addorderOrderNum) {
        this.addorderOrderNum = addorderOrderNum;
    }

    public void setAddorderUserName(String addorderUserName) {
        this.addorderUserName = addorderUserName;
    }

    public void setAddorderPayMethod(String addorderPayMethod) {
        this.addorderPayMethod = addorderPayMethod;
    }

    public void setAddorderTime(String addorderTime) {
        this.addorderTime = addorderTime;
    }

    public void setOrderItemOrderId(String orderItemOrderId) {
        this.orderItemOrderId = orderItemOrderId;
    }

    public void setOrderItemGoodsId(String orderItemGoodsId) {
        this.orderItemGoodsId = orderItemGoodsId;
    }

    public void setOrderItemGoodsPrice(String orderItemGoodsPrice) {
        this.orderItemGoodsPrice = orderItemGoodsPrice;
    }

    public void setOrderItemGoodsOffer(String orderItemGoodsOffer) {
        this.orderItemGoodsOffer = orderItemGoodsOffer;
    }

    public void setOrderItemGoodsNum(String orderItemGoodsNum) {
        this.orderItemGoodsNum = orderItemGoodsNum;
    }

    public void setOrderItemTime(String orderItemTime) {
        this.orderItemTime = orderItemTime;
    }

    public void setOrderPayOrderId(String orderPayOrderId) {
        this.orderPayOrderId = orderPayOrderId;
    }

    public void setOrderPayMethod(String orderPayMethod) {
        this.orderPayMethod = orderPayMethod;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public void setOrderComplateOrderId(String orderComplateOrderId) {
        this.orderComplateOrderId = orderComplateOrderId;
    }

    public void setOrderComplateTime(String orderComplateTime) {
        this.orderComplateTime = orderComplateTime;
    }

    public void setDelcarGoodsId(String delcarGoodsId) {
        this.delcarGoodsId = delcarGoodsId;
    }

    public void setDelcarTime(String delcarTime) {
        this.delcarTime = delcarTime;
    }

    public void setEmptyCartTime(String emptyCartTime) {
        this.emptyCartTime = emptyCartTime;
    }

    public void setDelcarItemOrderId(String delcarItemOrderId) {
        this.delcarItemOrderId = delcarItemOrderId;
    }

    public void setDelcarItemGoodsId(String delcarItemGoodsId) {
        this.delcarItemGoodsId = delcarItemGoodsId;
    }

    public void setDelcarItemTime(String delcarItemTime) {
        this.delcarItemTime = delcarItemTime;
    }

    public void setDelorDerpayOrderId(String delorDerpayOrderId) {
        this.delorDerpayOrderId = delorDerpayOrderId;
    }

    public void setDelorDerpayTime(String delorDerpayTime) {
        this.delorDerpayTime = delorDerpayTime;
    }

    public void setDelOrderId(String delOrderId) {
        this.delOrderId = delOrderId;
    }

    public void setDelOrderTime(String delOrderTime) {
        this.delOrderTime = delOrderTime;
    }
}
