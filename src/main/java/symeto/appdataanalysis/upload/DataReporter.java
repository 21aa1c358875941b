/*
 * Gathers device and app facts through a DeviceInfo and writes them as strings into the default
 * PrefsHelper file, whose name falls back to data. Each report goes through PrefsHelper's single
 * static editor, so one open, put and commit sequence must end before another starts.
 */
package symeto.appdataanalysis.upload;

import android.content.Context;

import symeto.appdataanalysis.util.DeviceInfo;

/**
 * 采集设备信息并保存到本地
 */

public class DataReporter {
    /**
     * Static, so each new DataReporter replaces the instance that every reporter uses.
     */
    private static DeviceInfo deviceInfo;
    //基本信息
    public String version;
    public String channel;
    public String deviceId; //唯一标识
    public String systems;
    public String models;
    public String operators;
    public String type;
    public String screenSize;
    public String returnCount;
    public String ipAddress;

    public DataReporter(Context context) {
        deviceInfo = new DeviceInfo(context);
    }

    /**
     * 本地保存
     */
    public void reportAppData(Context context) {
        // The context must be an Activity, because getScreenSize casts it. Each call also updates
        // the launch bookkeeping in updateReturnCount.
        PrefsHelper.openEditor(context, null);
        PrefsHelper.putValue("uniqueCode", deviceInfo.getDeviceId(context));
        PrefsHelper.putValue("returnCount", String.valueOf(deviceInfo.updateReturnCount(context)));
        PrefsHelper.putValue("version", deviceInfo.getVersionName(context));
        PrefsHelper.putValue("channel", deviceInfo.getChannel(context));
        PrefsHelper.putValue("models", deviceInfo.getDeviceModel());
        PrefsHelper.putValue("systems", deviceInfo.getSystemVersion());
        PrefsHelper.putValue("screenSize", deviceInfo.getScreenSize(context));
        PrefsHelper.putValue("operators", deviceInfo.getOperatorName());
        PrefsHelper.putValue("type", "android");
        PrefsHelper.commitAndClose();
    }


    /**
     * 本地保存
     */
    public void reportIpAddress(Context context, String ipAddress) {
        PrefsHelper.openEditor(context, null);
        PrefsHelper.putValue("ipAddress", ipAddress);
        PrefsHelper.commitAndClose();
    }

}
