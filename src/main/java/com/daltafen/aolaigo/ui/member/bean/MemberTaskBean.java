/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.daltafen.aolaigo.ui.member.bean;

public class MemberTaskBean {
}
