/*
 * Reads device, app and network facts for the analytics layer. Several getters pull values from
 * the app's manifest meta-data through PackageManager. They return 0, null or a given default when
 * a key is absent, and print the stack trace when the package lookup fails. updateReturnCount
 * keeps its own returnCountData preferences file, which records the first launch and counts
 * returns separated by more than twelve hours. getNetworkType, getNetworkClass and getNetworkName
 * chain together to turn the active connection into a code and then a label.
 */
package symeto.appdataanalysis.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;

public class DeviceInfo {

    /**
     * Bundle.getInt yields 0 when the website key is missing, so a result of 0 means either a
     * missing key or a failed lookup.
     */
    public int getWebsiteId(Context mContext){
        int websiteid = 0;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            websiteid = bundle.getInt("website");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return websiteid;
    }

    /**
     * Returns the appurl meta-data string, or null when the key is absent or the lookup fails.
     */
    public String getAppUrl(Context mContext){
        String appUrl = null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            appUrl = bundle.getString("appurl");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appUrl;
    }

    /**
     * Same lookup as getAppUrl, for the linkurl key.
     */
    public String getLinkUrl(Context mContext){
        String linkUrl = null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            linkUrl = bundle.getString("linkurl");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return linkUrl;
    }

    /**
     * Falls back to 5 when the periodtime key is missing, but to 0 when the package lookup throws.
     */
    public int getPeriodTime(Context mContext){
        int periodTime = 0;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            periodTime = bundle.getInt("periodtime",5);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return periodTime;
    }

    /**
     * Defaults to true both when logflag is absent and when the lookup fails.
     */
    public boolean getLogFlag(Context mContext){
        boolean log_flag = true;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            log_flag = bundle.getBoolean("logflag",true);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return log_flag;
    }


    /**
     * 获取安卓设备ID
     */
    public String getDeviceId(Context mContext){
        // Fetches a fresh TelephonyManager from the given context instead of using the field set
        // in the constructor.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Records launch timing in the returnCountData file and returns how many returns have been
     * counted so far. The first call ever returns 0 and writes appFirstTime.
     */
    public int updateReturnCount(Context mContext){

        SharedPreferences preferences = mContext.getSharedPreferences("returnCountData",mContext.MODE_PRIVATE);
        Editor editor =  preferences.edit();
        // Read before LastTime is overwritten below, so the gap is measured from the previous
        // call, not from the previous counted return.
        long lastTime = preferences.getLong("LastTime", 0);

        int firstReturnFlag = preferences.getInt("firstCount",0);
        int returnCount = preferences.getInt("returnCount", 0);
        editor.putLong("LastTime", getTime());//更新时间
        // firstCount stays 0 only until the first commit, because every call writes 1 to it.
        if (firstReturnFlag==0){
            returnCount=0;
            editor.putInt("returnCount", returnCount);
            editor.putLong("appFirstTime",getTime());//原始第一次启动时间
        }else{
            // 距上次启动超过12小时才算一次回访
            if (getTime()-lastTime>12*60*60*1000L){
                returnCount=returnCount+1;
                Logger.error("","count = "+returnCount);
                editor.putInt("returnCount",returnCount );
            }else{
                Logger.error("","count = "+returnCount);
                editor.putInt("returnCount",returnCount );
            }
        }
        editor.putInt("firstCount",1);//标志开始为一次
        // commit writes synchronously on the calling thread, before the count is returned.
        editor.commit();
        return returnCount;
    }


    /**
     * 获取当前时间(ms)
     */
    public long getTime(){
        // Wall-clock milliseconds, so a change to the device clock also changes the gaps measured
        // in updateReturnCount.
        return System.currentTimeMillis();
    }



    /**
     * 获取当天的日期
     */
    public String getCurrentDay(){
        // The dd pattern gives the two-digit day of the month in the default time zone, for
        // example 05 on the fifth.
        SimpleDateFormat formatter=new SimpleDateFormat("dd");
        return formatter.format(System.currentTimeMillis());
    }

    /**
     * Set once by the constructor and used only by getOperatorName.
     */
    private TelephonyManager telephonyManager;

    /**
     * Codes produced by getNetworkType and getNetworkClass; getNetworkName turns each one into a
     * label such as 3G.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_TYPE_2G = 2;
    public static final int NETWORK_TYPE_3G = 3;
    public static final int NETWORK_TYPE_4G = 4;
    public static final int NETWORK_WIFI = 5;

    public DeviceInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Any exception, not just a missing package, is printed and makes the result null.
     */
    public String getVersionName(Context mContext){
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pkgInfo = null;
        String versionName = null;
        try {
            pkgInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pkgInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Reads the channel meta-data string, or null when the key is absent or the lookup fails.
     */
    public String getChannel(Context mContext){
        String channel = null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            channel = bundle.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }


    /**
     * Joins brand and model with an exclamation mark, so brand Acme and model X1 give Acme!X1.
     */
    public String getDeviceModel() {
       return new StringBuilder().append(android.os.Build.BRAND).append("!").append(android.os.Build.MODEL).toString();
    }

    public String getSystemVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    //屏幕
    public String getScreenSize(Context mContext){
        // The context must be an Activity, or the cast below throws ClassCastException. Width
        // comes first, so a 1080 by 1920 portrait display gives 1080*1920.
        DisplayMetrics registerDisplayMetrics = new DisplayMetrics();;
        //获得窗口属性
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(registerDisplayMetrics);
        int height = registerDisplayMetrics.heightPixels;
        int width = registerDisplayMetrics.widthPixels;
        return new StringBuilder().append(width).append("*").append(height).toString();
    }

    /**
     * Maps the subscriber ID prefix to one of three fixed carrier labels. A null ID or any other
     * prefix gives null.
     */
    public String getOperatorName(){
        String oper = null;
        String operName = telephonyManager.getSubscriberId();
        if (operName!=null){
            if ((operName.startsWith("46000"))||(operName.startsWith("46002"))){
                oper="中国移动";
            }else if(operName.startsWith("46001")){
                oper = "中国联通";
            }else if(operName.startsWith("46003")){
                oper = "中国电信";
            }
        }
        return oper;
    }

    /**
     * Returns NETWORK_NONE when there is no active network, or when the active one is neither
     * Wi-Fi nor mobile, for example ethernet.
     */
    public int getNetworkType(Context mContext) {

        int netType = NETWORK_NONE;
        int mnetWorkType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo==null){
            return netType;
        } else {
            mnetWorkType = networkInfo.getType();
        }

        if (mnetWorkType == ConnectivityManager.TYPE_WIFI) {
            netType = NETWORK_WIFI;
        } else if (mnetWorkType == ConnectivityManager.TYPE_MOBILE) {
            // getNetworkClass returns only 0, 2, 3 or 4, so one of these branches always returns.
            int networkClass = getNetworkClass(networkInfo);
            if(networkClass==NETWORK_NONE){
                return NETWORK_NONE;
            }else if(networkClass==NETWORK_TYPE_2G){
                return NETWORK_TYPE_2G;
            }else if(networkClass==NETWORK_TYPE_3G){
                return NETWORK_TYPE_3G;
            }else if(networkClass==NETWORK_TYPE_4G){
                return NETWORK_TYPE_4G;
            }
        }
        return netType;
    }

    /**
     * Maps the subtype of a mobile network to one of the NETWORK_TYPE_* constants
     * of this class, or NETWORK_NONE if the subtype is unknown.
     */
    public int getNetworkClass(NetworkInfo newInfo) {
        // This starting 2G value is replaced in every branch, including the default.
        int networkClass = NETWORK_TYPE_2G;
        switch (newInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkClass = NETWORK_TYPE_2G;
                Logger.error("","NETWORK_CLASS_2_G");
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkClass = NETWORK_TYPE_3G;
                Logger.error("","NETWORK_CLASS_3_G");
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                networkClass = NETWORK_TYPE_4G;
                Logger.error("","NETWORK_CLASS_4_G");
                break;

            // Any subtype not listed lands here, so getNetworkType reports such a mobile
            // connection as NETWORK_NONE.
            default:
                networkClass = NETWORK_NONE;
                Logger.error("","NETWORK_CLASS_UNKNOWN");
        }
        return networkClass;
    }

    public String getNetworkName(Context mContext){
        String netName;
        // Calls getNetworkType, so each call queries ConnectivityManager afresh.
        switch (getNetworkType(mContext)){
            case NETWORK_NONE:
                netName = "NO NET";
                break;
            case NETWORK_WIFI:
                netName = "WIFI";
                break;
            case NETWORK_TYPE_2G:
                netName = "2G";
                break;
            case NETWORK_TYPE_3G:
                netName = "3G";
                break;
            case NETWORK_TYPE_4G:
                netName = "4G";
                break;
            default:
                netName = "UNKNOWN";
                Logger.error("","default...................");
        }
        return netName;
    }
}
