/*
 * Maps level codes to member tier names.
 */
package com.daltafen.aolaigo;

/**
 * 会员等级名称
 */
public class VipLevels {

	/** 等级 1-4 对应的名称, 其他为空串 */
	public static String getLevelName(String level) {
		// Calling equals on the literal makes a null level return the empty string.
		if ("1".equals(level)) {
			return "普通会员";
		} else if ("2".equals(level)) {
			return "白银会员";
		} else if ("3".equals(level)) {
			return "黄金会员";
		} else if ("4".equals(level)) {
			return "钻石会员";
		}
		return "";
	}
}
