package com.daltafen.aolaigo.ui.me.rankingedition.model;

/**
 * Common marker type for the ranking response models.
 */
public interface RankingBean {
}
