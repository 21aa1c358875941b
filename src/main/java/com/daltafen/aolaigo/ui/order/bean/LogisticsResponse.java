/*
 * Response wrapper that adds one ShipBean to the fields of BaseResponse; toString prints the ship
 * through its own toString.
 */
package com.daltafen.aolaigo.ui.order.bean;

import com.daltafen.aolaigo.common.bean.BaseResponse;

/**
 * 查看物流对象
 * 
 */
public class LogisticsResponse extends BaseResponse {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 物流信息 */
	private ShipBean ship;

	public ShipBean getShip() {
		return ship;
	}

	public void setShip(ShipBean ship) {
		this.ship = ship;
	}

	@Override
	public String toString() {
		return "LogisticsResponse{ship=" + ship + "}";
	}

}
