package com.daltafen.aolaigo.ui.gooddetail.bean;

public class GoodsDetailDesc {
}
