/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class NotificationBean {
}
