package com.daltafen.aolaigo.ui.gooddetail.model;

public class GoodsDetailCxRateContent {
}
