/*
 * Clears Fresco's in-memory image caches and does nothing if Fresco has not been initialized; disk
 * caches are left alone.
 */
package com.daltafen.aolaigo.utils;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 离开图片较多的页面时清空Fresco内存缓存
 */
public class CacheCleaner {

	public static void clear() {
		if (Fresco.hasBeenInitialized()) {
			Fresco.getImagePipeline().clearMemoryCaches();
		}
	}
}
