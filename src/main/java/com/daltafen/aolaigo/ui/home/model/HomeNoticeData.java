/*
 * Declares an empty class with no fields or methods.
 */
package com.daltafen.aolaigo.ui.home.model;

public class HomeNoticeData {
}
