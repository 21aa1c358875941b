/*
 * Reports the current connection: getNetType gives the ConnectivityManager type, and
 * getNetworkType asks DeviceInfo for the network generation only once a connection exists; either
 * gives -1 without one.
 */
package symeto.appdataanalysis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：没有连上网络时返回-1
 */
public class NetworkType {

	/** 当前连接的类型（ConnectivityManager.TYPE_*），无网络为-1 */
	public static int getNetType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Gives -1 both when there is no active network and when the active one is not connected,
		// so a network that is still connecting counts as none.
		return info == null || !info.isConnected() ? -1 : info.getType();
	}

	/** 网络代数（DeviceInfo.NETWORK_*），无网络为-1 */
	public static int getNetworkType(Context context) {
		// The connection check comes first, so DeviceInfo is built only when a network is
		// connected.
		return getNetType(context) == -1 ? -1 : new DeviceInfo(context).getNetworkType(context);
	}
}
