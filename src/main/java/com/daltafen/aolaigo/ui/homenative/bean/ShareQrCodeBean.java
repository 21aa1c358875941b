/*
 * Declares an empty class with no fields or methods.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class ShareQrCodeBean {
}
