/*
 * Serializable holder for a shipment's name, its no and a list of LogisticsBean entries, so it can
 * be written as one object with Java serialization; toString nests the list, which prints each
 * entry's own toString.
 */
package com.daltafen.aolaigo.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class ShipBean implements Serializable {

	private String name;
	
	private String no;

	private List<LogisticsBean> datas;
	
	private static final long serialVersionUID = 1L;

	public List<LogisticsBean> getDatas()
	{
		return datas;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getNo()
	{
		return no;
	}
	
	public void setDatas(List<LogisticsBean> datas)
	{
		this.datas = datas;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setNo(String no)
	{
		this.no = no;
	}
	
	@Override
	public String toString()
	{
		return "ShipBean{name='" + name + "', no='" + no + "', datas=" + datas + "}";
	}

}
