/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class PageBean {
}
