/*
 * Extends BaseResponse with one ShipBean; toString prints only ship, showing ship=null when none
 * was set, and leaves out the inherited fields.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import com.daltafen.aolaigo.ui.order.bean.ShipBean;
import com.daltafen.aolaigo.common.bean.BaseResponse;

public class LogisticsResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private ShipBean ship;

	public ShipBean getShip() {
		return ship;
	}

	public void setShip(ShipBean ship) {
		this.ship = ship;
	}

	@Override
	public String toString() {
		return "LogisticsResponse{" +
				"ship=" + ship +
				'}';
	}
}
