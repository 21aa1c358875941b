package com.daltafen.aolaigo.ui.category.gooddetail.fragment;

/**
 * Posted on the event bus when a comment fragment is destroyed.
 */
public class CommentEvent {
}
