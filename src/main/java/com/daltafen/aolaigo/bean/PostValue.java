/*
 * Builds the parameter object for server requests. Every constructor except the empty one first
 * calls initConstant, which fills the shared fields from AppTools statics: app key, OS, time
 * stamp, device and user ids, login type, channel and the crc derived from them. The constructor
 * then writes the call-specific fields it was given. Several constructors reuse the same string
 * arguments for different fields, chosen by a parent_id switch. The constructors that take a
 * Context either pull push registration ids, or read saved codes from QrCodeStore, drop those
 * older than three days, save the rest back and derive fromid and fromval from them.
 */
package com.daltafen.aolaigo.bean;

import android.content.Context;
import android.text.TextUtils;

import com.daltafen.aolaigo.jpush.JpushAliasManager;
import com.daltafen.aolaigo.lkt.Sample;
import com.daltafen.aolaigo.ui.cart.bean.CartCode;
import com.daltafen.aolaigo.ui.homenative.QrCodeStore;
import com.daltafen.aolaigo.ui.me.address.Address;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;
import com.daltafen.aolaigo.utils.PushHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 封装请求服务器的一些通用的必备的参数
 *
 */
public class PostValue {
    private String appchannel;
    private int cmd;
    private int loginType;
    private String app_key;
    private String imei;
    private String OS;
    /**
     * Digest of time_stamp + imei + uid + a fixed key, computed once in initConstant; changing
     * time_stamp, imei or uid later through the setters leaves this value as it was.
     */
    private String crc;
    /**
     * Local time text from RspBodyBaseBean.getTime, in the pattern yyyy-MM-dd  HH:mm:ss with two
     * spaces, not milliseconds.
     */
    private String time_stamp;
    private String uid;
    private String app_version;
    /**
     * Integer paging values filled by the four-int constructor; page_size and page_index below are
     * separate string fields filled by the string paging constructor, and neither pair is derived
     * from the other.
     */
    private int pagesize;
    private int pageindex;
    private String page_size;
    private String page_index;
    private String name;
    private String password;
    private int opt;
    private ArrayList<HashMap<String,Object>> goods;
    private String identifying_code;
    private String fpsw;
    private Address address;
    private String orderID;
    private String order_id;
    private String address_parent_code;
    private String collect_goods_id;
    private String goodsId;
    private String old_psw;
    private String new_psw;
    private String coupon_code;
    private String address_id;
    private String is_overseas;
    private String imgData;
    private String imgName;
    private String goods_amount;
    private String is_change_checked;
    private String cart_main_code;
    private String cart_detail_code;
    private String change_type;
    /**
     * Cart code list from the cart selection constructor, kept apart from the goods map list
     * above.
     */
    private ArrayList<CartCode> goods_code;
    private ArrayList<String> list_id;
    private String uname;
    private String level;
    private String couponCode;
    private String point;
    private String msg;
    private String invoiceHead;
    /**
     * The "" initializer only lasts under the empty constructor; initConstant replaces it with
     * AppTools.CHANNEL, and some constructors then replace that again.
     */
    private String channel = "";
    private String deviceToken = "";
    private String sku;
    private String is_checked_all;
    private String order_code;
    private String cardname;
    private String idcard;
    private String is_login;
    /**
     * Both sign fields are filled only by the Context constructor with parent_id: sign_youmemg
     * gets the same PushHelper token as deviceToken, sign_jiguang the JPush registration id.
     */
    private String sign_jiguang;
    private String sign_youmemg;
    /**
     * fromid is "0", "2" or "3" as set by the two QR code constructors, and fromval holds the
     * matching code text; every other constructor leaves both null.
     */
    private String fromid;
    private String fromval;
    private double saleprice;
    /**
     * Set in initConstant to the same AppTools.IMEI value as imei.
     */
    private String uuid;
    //自提店
    private String ziti_skus;
    private String ziti_area;
    /**
     * Does not call initConstant, so time_stamp, crc, ids and OS stay null until set through
     * setters.
     */
    public PostValue() {
    }

    public PostValue(int opt, int cmd, int pagesize, int pageindex) {
        // initConstant has to run before the specific assignments; constructors that assign
        // channel or deviceToken depend on this order so their values are not overwritten by the
        // AppTools defaults.
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.pagesize = pagesize;
        this.pageindex = pageindex;
    }
    public PostValue(int opt, int cmd) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
    }
    public PostValue(int opt, int cmd, Address address) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.address = address;
    }

    public PostValue(int opt, int cmd, String name) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.name = name;
    }

    /**
     * 根据 parent_id 把 parent 写入对应的字段
     *
     * @param opt       操作
     * @param cmd       命令
     * @param parent    要写入的值
     * @param parent_id 指标
     */
    public PostValue(int opt, int cmd, String parent, int parent_id) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        // parent_id picks the single field that receives parent: 1 address_parent_code, 2
        // coupon_code, 3 and 5 both collect_goods_id, 4 address_id, 6 orderID, 8 sku, 9
        // order_code, 10 cardname; 7 or any other value stores nothing, e.g. (opt, cmd, "X", 9)
        // sets only order_code.
        if (parent_id == 1) {
            this.address_parent_code = parent;
        } else if (parent_id == 2) {
            this.coupon_code = parent;
        } else if (parent_id == 3) {
            this.collect_goods_id = parent;
        } else if (parent_id == 4) {
            this.address_id = parent;
        } else if (parent_id == 5) {
            this.collect_goods_id = parent;
        } else if (parent_id == 6) {
            this.orderID = parent;
        } else if (parent_id == 7) {
            // 不写入任何字段
        } else if (parent_id == 8) {
            this.sku = parent;
        } else if (parent_id == 9) {
            this.order_code = parent;
        } else if (parent_id == 10) {
            this.cardname = parent;
        }
    }


    /**
     * 每个参数代表的意思会根据 parent_id 而变更
     *
     * @param parent_id 指标  根据参数每个代表的含义会变化
     */
    public PostValue(int opt, int cmd, String old_psw, String new_psw, int parent_id) {
        /*
         * parent_id 1 name, password
         * parent_id 2 name, fpsw
         * parent_id 3 old_psw, new_psw
         * parent_id 4 goods_amount, goodsId
         * parent_id 5 imgData, imgName
         */
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        // Both strings go into the pair of fields listed in the block above for that parent_id;
        // for any value outside 1 to 5 neither is stored and only the common fields remain.
        if (parent_id == 1) {
            this.name = old_psw;
            this.password = new_psw;
        } else if (parent_id == 2) {
            this.name = old_psw;
            this.fpsw = new_psw;
        } else if (parent_id == 3) {
            this.old_psw = old_psw;
            this.new_psw = new_psw;
        } else if (parent_id == 4) {
            this.goods_amount = old_psw;
            this.goodsId = new_psw;
        } else if (parent_id == 5) {
            this.imgData = old_psw;
            this.imgName = new_psw;
        }
    }
    public PostValue(int opt,int cmd,String address_id,String amount,String password){
        this.initConstant();
        this.opt=opt;
        this.cmd=cmd;
        // Sets address_id, goods_amount and password directly, with no parent_id switch.
        this.address_id=address_id;
        this.goods_amount=amount;
        this.password=password;
    }

    public PostValue(int opt, int cmd, String name, String password,
                     String identifying_code, String fpsw) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.name = name;
        this.password = password;
        this.identifying_code = identifying_code;
        this.fpsw = fpsw;
    }

    public PostValue(int opt, int cmd, String name,
                     String identifying_code, boolean isChecked) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.name = name;
        this.identifying_code = identifying_code;
    }

    //修改购物车商品选中
    public PostValue(int opt, int cmd, String is_change_checked,
                     ArrayList<CartCode> goods) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.is_change_checked = is_change_checked;
        // The caller's list is stored as goods_code itself, not a copy, so later changes to it
        // show up here.
        this.goods_code = goods;
    }

    public PostValue(int opt, int cmd, ArrayList<HashMap<String, Object>> goods) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.goods = goods;
    }

    public PostValue(int opt, int cmd, ArrayList<String> list_id,
                     String cart_main_code) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.cart_main_code = cart_main_code;
        this.list_id = list_id;
    }

    public PostValue(int opt, String parent, int cmd, String name,
                     String identifying_code, String password) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.name = name;
        this.identifying_code = identifying_code;
        this.password = password;
        // parent replaces the AppTools channel that initConstant wrote, in both channel and
        // appchannel.
        this.channel = parent;
        this.appchannel = parent;
    }

    /**
     * 分页参数
     *
     * @param page_index 页码
     * @param page_size 每页显示条目
     * @param cmd
     */
    public PostValue(int opt, String page_index, String page_size, int cmd) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        // Only the string fields are filled, so the int pagesize and pageindex stay 0.
        this.page_index = page_index;
        this.page_size = page_size;
    }

    /**
     * 购物车商品参数
     *
     * @param opt
     * @param cart_main_code 购物车主编码
     * @param cart_detail_code 购物车明细编码
     * @param goods_amount 商品的数量
     * @param change_type
     * @param cmd
     */
    public PostValue(int opt,String cart_main_code,String cart_detail_code,String goods_amount,String change_type,int cmd){
        this.initConstant();
        this.opt=opt;
        this.cmd=cmd;
        // Stores the four cart values under their own names, with goods_amount as the quantity
        // text.
        this.cart_main_code=cart_main_code;
        this.cart_detail_code=cart_detail_code;
        this.change_type=change_type;
        this.goods_amount=goods_amount;
    }

    /**
     * 推送要用的参数，其余参数同 parent_id 构造
     */
    public PostValue(Context context, int opt, int cmd, String old_psw,
                     String new_psw, int parent_id) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        // Same parent_id mapping as the five-string constructor without Context.
        if (parent_id == 1) {
            this.name = old_psw;
            this.password = new_psw;
        } else if (parent_id == 2) {
            this.name = old_psw;
            this.fpsw = new_psw;
        } else if (parent_id == 3) {
            this.old_psw = old_psw;
            this.new_psw = new_psw;
        } else if (parent_id == 4) {
            this.goods_amount = old_psw;
            this.goodsId = new_psw;
        } else if (parent_id == 5) {
            this.imgData = old_psw;
            this.imgName = new_psw;
        }
        // The push token is fetched twice, once for deviceToken and once for sign_youmemg, so both
        // hold the value returned at construction.
        this.deviceToken = PushHelper.fetchDeviceToken(context);
        this.sign_youmemg = PushHelper.fetchDeviceToken(context);

        this.sign_jiguang = JpushAliasManager.getRegistrationId(context);
    }

    public PostValue(Context context, int opt, int cmd, String uname,
                     String level, String couponCode, String point, String msg,
                     String invoiceHead, String channel, String deviceToken, String idcard) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.uname = uname;
        this.level = level;
        this.couponCode = couponCode;
        this.point = point;
        this.msg = msg;
        this.invoiceHead = invoiceHead;
        this.channel = channel;
        // The channel and deviceToken passed in replace the values initConstant set.
        this.deviceToken = deviceToken;
        this.idcard = idcard;

        QrCodeStore qrCodeStore = QrCodeStore.getInstance(context.getApplicationContext());
        List<String> files = new ArrayList<>();
        HashMap<String, String> maps = new HashMap<>();
        // The stored text holds entries separated by ';', and each entry splits on ',' into a
        // code, a second value and, at index 2, a save time in milliseconds.
        String st = qrCodeStore.readSavedFile();
        String[] saveFile = null;
        StringBuilder builder = new StringBuilder();
        long cuttentTime = 0;
        // Null or empty text leaves saveFile null, so the loop is skipped and fromid ends up "0".
        if (!TextUtils.isEmpty(st)) {
            if (st.contains(";")) {
                saveFile = st.split(";");
            } else {
                saveFile = new String[1];
                saveFile[0] = st;
            }
        }
        if (saveFile != null) {
            for (int i = 0; i < saveFile.length; i++) {
                String valueAndTime = saveFile[i];
                // Entries without a comma are skipped; an entry with a comma but fewer than three
                // parts, or a non-numeric third part, throws out of the constructor at vt[2] or
                // Long.valueOf.
                if (valueAndTime.contains(",")) {
                    String[] vt = valueAndTime.split(",");
                    long saveTime = Long.valueOf(vt[2]);
                    cuttentTime = System.currentTimeMillis();
                    //保存有效期 3天
                    if (saveTime + 24 * 60 * 60 * 1000 * 3 >= cuttentTime) {
                        // files keeps the code and second value for sending, while maps also keeps
                        // the time so it can be saved back; a repeated code appears twice in files
                        // but only once in maps, with the last entry winning.
                        files.add(vt[0] + "," + vt[1]);
                        //保留有效码和生成时间
                        maps.put(vt[0], vt[1] + "," + vt[2]);
                    }
                }
            }
        }
        // Joins the kept entries with ';', and the next step cuts the trailing one, e.g. ["A,1",
        // "B,2"] becomes "A,1;B,2".
        for (int i = 0; i < files.size(); i++) {
            builder.append(files.get(i) + ";");
        }
        String needString = String.valueOf(builder);
        if (needString.contains(";")) {
            int index = needString.lastIndexOf(";");
            needString = needString.substring(0, index);
        }
        //fromid：来源标志 0.无有效码 2.有保存的有效码，fromval：有效码
        boolean isEmpty = TextUtils.isEmpty(needString);
        fromid = isEmpty ? "0" : "2";
        fromval = isEmpty ? "" : needString;
        // Only unexpired entries are passed to saveMap; expired ones are left out of what is
        // saved.
        qrCodeStore.saveMap(maps);
    }

    /**
     * 在上一个构造的参数上加入 fromVal 和自提参数
     */
    public PostValue(Context context, int opt, int cmd, String uname,
                     String level, String couponCode, String point, String msg,
                     String invoiceHead, String channel, String deviceToken, String idcard, String fromVal, String ziti_code, String ziti_sites) {
        this.initConstant();
        this.opt = opt;
        this.cmd = cmd;
        this.uname = uname;
        this.level = level;
        this.couponCode = couponCode;
        this.point = point;
        this.msg = msg;
        this.invoiceHead = invoiceHead;
        this.channel = channel;
        this.deviceToken = deviceToken;
        this.idcard = idcard;
        // ziti_code and ziti_sites are stored as ziti_skus and ziti_area.
        this.ziti_skus = ziti_code;
        this.ziti_area = ziti_sites;

        // Same read, three-day filter and join of saved codes as the previous constructor.
        QrCodeStore qrCodeStore = QrCodeStore.getInstance(context.getApplicationContext());
        List<String> files = new ArrayList<>();
        HashMap<String, String> maps = new HashMap<>();
        String st = qrCodeStore.readSavedFile();
        String[] saveFile = null;
        StringBuilder builder = new StringBuilder();
        long cuttentTime = 0;
        if (!TextUtils.isEmpty(st)) {
            if (st.contains(";")) {
                saveFile = st.split(";");
            } else {
                saveFile = new String[1];
                saveFile[0] = st;
            }
        }
        if (saveFile != null) {
            for (int i = 0; i < saveFile.length; i++) {
                String valueAndTime = saveFile[i];
                if (valueAndTime.contains(",")) {
                    String[] vt = valueAndTime.split(",");
                    long saveTime = Long.valueOf(vt[2]);
                    cuttentTime = System.currentTimeMillis();
                    //保存有效期 3天
                    if (saveTime + 24 * 60 * 60 * 1000 * 3 >= cuttentTime) {
                        files.add(vt[0] + "," + vt[1]);
                        //保留有效码和生成时间
                        maps.put(vt[0], vt[1] + "," + vt[2]);
                    }
                }
            }
        }
        for (int i = 0; i < files.size(); i++) {
            builder.append(files.get(i) + ";");
        }
        String needString = String.valueOf(builder);
        if (needString.contains(";")) {
            int index = needString.lastIndexOf(";");
            needString = needString.substring(0, index);
        }
        //fromid：来源标志 0.无 2.有保存的有效码 3.只有传入的 fromVal
        if(!(fromVal==null)&&!fromVal.equals("")&&TextUtils.isEmpty(needString)){
            fromid = "3";
            this.fromval = fromVal;
        }else if(!(fromVal==null)&&!fromVal.equals("")&&!TextUtils.isEmpty(needString)){
            fromid="2";
            this.fromval = needString;
        }else if(!TextUtils.isEmpty(needString)&&(fromVal==null||fromVal.equals(""))){
            fromid = "2";
            this.fromval = needString;
        }else {
            fromid = "0";
            this.fromval = "";
        }
        // Also copies fromid into the static Sample.fromid, so the most recent object built by
        // this constructor sets that shared value; the previous constructor leaves it alone.
        Sample.fromid = fromid;
        qrCodeStore.saveMap(maps);
    }


    /**
     * 初始化一些参数
     */
    private void initConstant() {
        // Copies the AppTools statics at the moment of the call, so later changes in AppTools do
        // not reach objects already built.
        app_key = "001";
        OS = "Android";
        // Each PostValue takes a fresh time_stamp, as each RspBodyBaseBean builder does.
        time_stamp = RspBodyBaseBean.getTime();
        app_version = AppTools.VERSION;
        imei = AppTools.IMEI;
        uid = AppTools.UID;
        loginType = AppTools.LOGINTYPE;
        // Must come after time_stamp, imei and uid are assigned; the order time_stamp, imei, uid,
        // key matches RspBodyBaseBean.getCrc.
        crc = ChecksumUtils.digest(time_stamp + imei + uid
                + "CRC_SECRET_PLACEHOLDER");
        uuid = AppTools.IMEI;
        // channel and appchannel both start as AppTools.CHANNEL; only the constructor with the
        // extra channel string makes them differ again.
        channel = AppTools.CHANNEL;
        appchannel = AppTools.CHANNEL;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    /**
     * Reads and writes goods_amount; the accessor name differs from the field name.
     */
    public String getAmount() {
        return goods_amount;
    }

    public void setAmount(String amount) {
        this.goods_amount = amount;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }
    public String getOld_psw() {
        return old_psw;
    }

    public String getIs_checked_all() {
        return is_checked_all;
    }

    public void setIs_checked_all(String is_checked_all) {
        this.is_checked_all = is_checked_all;
    }


    public void setOld_psw(String old_psw) {
        this.old_psw = old_psw;
    }

    public String getNew_psw() {
        return new_psw;
    }

    public void setNew_psw(String new_psw) {
        this.new_psw = new_psw;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getIdentifying_code() {
        return identifying_code;
    }

    public void setIdentifying_code(String identifying_code) {
        this.identifying_code = identifying_code;
    }
    public ArrayList<HashMap<String, Object>> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<HashMap<String, Object>> goods) {
        this.goods = goods;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFpsw() {
        return fpsw;
    }

    public void setFpsw(String fpsw) {
        this.fpsw = fpsw;
    }

    public int getOpt() {
        return opt;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Backed by the upper-case OS field, which initConstant sets to "Android".
     */
    public String getOs() {
        return OS;
    }

    public void setOs(String os) {
        this.OS = os;
    }

    public String getCrc() {
        return crc;
    }

    /**
     * Replaces the computed checksum; nothing here recomputes it from the other fields.
     */
    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    /**
     * crc still reflects the time stamp that initConstant generated, not the one set here.
     */
    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getAddress_parent_code() {
        return address_parent_code;
    }

    public void setAddress_parent_code(String address_parent_code) {
        this.address_parent_code = address_parent_code;
    }

    public String getCollect_goods_id() {
        return collect_goods_id;
    }

    public void setCollect_goods_id(String collect_goods_id) {
        this.collect_goods_id = collect_goods_id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getPage_index() {
        return page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUname() {
        return uname;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }
    public String getAppchannel() {
        return appchannel;
    }

    public void setAppchannel(String appchannel) {
        this.appchannel = appchannel;
    }

    /**
     * No constructor sets saleprice, so it stays 0.0 unless this setter is called.
     */
    public double getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(double saleprice) {
        this.saleprice = saleprice;
    }

    @Override
    public String toString() {
        // Covers most fields, but sign_jiguang, sign_youmemg, saleprice, ziti_skus and ziti_area
        // are not included.
        return "PostValue{" +
                "appchannel='" + appchannel + '\'' +
                ", opt=" + opt +
                ", cmd=" + cmd +
                ", loginType=" + loginType +
                ", app_key='" + app_key + '\'' +
                ", imei='" + imei + '\'' +
                ", OS='" + OS + '\'' +
                ", crc='" + crc + '\'' +
                ", time_stamp='" + time_stamp + '\'' +
                ", uid='" + uid + '\'' +
                ", app_version='" + app_version + '\'' +
                ", pagesize=" + pagesize +
                ", pageindex=" + pageindex +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", goods=" + goods +
                ", identifying_code='" + identifying_code + '\'' +
                ", fpsw='" + fpsw + '\'' +
                ", address=" + address +
                ", orderID='" + orderID + '\'' +
                ", order_id='" + order_id + '\'' +
                ", address_parent_code='" + address_parent_code + '\'' +
                ", collect_goods_id='" + collect_goods_id + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", old_psw='" + old_psw + '\'' +
                ", new_psw='" + new_psw + '\'' +
                ", coupon_code='" + coupon_code + '\'' +
                ", address_id='" + address_id + '\'' +
                ", imgData='" + imgData + '\'' +
                ", imgName='" + imgName + '\'' +
                ", goods_amount='" + goods_amount + '\'' +
                ", is_change_checked='" + is_change_checked + '\'' +
                ", cart_main_code='" + cart_main_code + '\'' +
                ", cart_detail_code='" + cart_detail_code + '\'' +
                ", change_type='" + change_type + '\'' +
                ", goods_code=" + goods_code +
                ", list_id=" + list_id +
                ", uname='" + uname + '\'' +
                ", level='" + level + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", point='" + point + '\'' +
                ", msg='" + msg + '\'' +
                ", invoiceHead='" + invoiceHead + '\'' +
                ", channel='" + channel + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", sku='" + sku + '\'' +
                ", page_size='" + page_size + '\'' +
                ", page_index='" + page_index + '\'' +
                ", is_checked_all='" + is_checked_all + '\'' +
                ", order_code='" + order_code + '\'' +
                ", cardname='" + cardname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", is_login='" + is_login + '\'' +
                ", fromid='" + fromid + '\'' +
                ", fromval='" + fromval + '\'' +
                ", is_overseas='" + is_overseas + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
