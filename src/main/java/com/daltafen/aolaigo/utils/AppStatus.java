/*
 * Holds one static flag that starts false and that callers set and read directly.
 */
package com.daltafen.aolaigo.utils;

/** 首页是否在运行 */
public class AppStatus {
	public static boolean isRunning = false;
}
