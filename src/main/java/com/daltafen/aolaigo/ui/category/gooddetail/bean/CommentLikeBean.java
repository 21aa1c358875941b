/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class CommentLikeBean {
}
