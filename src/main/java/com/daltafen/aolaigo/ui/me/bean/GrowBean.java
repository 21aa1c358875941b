/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.daltafen.aolaigo.ui.me.bean;

public class GrowBean {
}
