/*
 * Eager singleton that reads the build type from AppConfig on every call, without caching it.
 */
package com.daltafen.aolaigo;

import com.daltafen.aolaigo.utils.AppConfig;

/**
 * 构建类型, 同 AppConfig.getEnv
 */
public class EnvironmentConfig {

	private static final EnvironmentConfig INSTANCE = new EnvironmentConfig();

	public static EnvironmentConfig getInstance() {
		return INSTANCE;
	}

	public String getBuildType() {
		return AppConfig.getInstance().getEnv();
	}
}
