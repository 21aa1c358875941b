package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.daltafen.aolaigo.ui.HuaShengMall.bean.DescEntity;

/** 商品详情的一段描述(type "img" 时 value 为图片地址)，与积分商城的 DescEntity 同形 */
public class GoodsDetailDesc extends DescEntity {
}
