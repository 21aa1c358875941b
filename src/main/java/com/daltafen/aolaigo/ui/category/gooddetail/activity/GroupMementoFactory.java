/*
 * Holds one process-wide copy of a product's detail data and, when the static isFlag is true,
 * zeroes the stock of every SKU whose id is not in a given list. saveGoodDetaildata must run
 * before dealwithGroup, which reads the stored data. finish drops the shared instance, so the next
 * getInstance starts with no data, while isFlag keeps its value.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;

import java.util.ArrayList;
import java.util.List;

public class GroupMementoFactory {

	public static GroupMementoFactory instace;
	
	private  GoodDetailData groupData;
	
	
	public static boolean isFlag = false;
	public static GroupMementoFactory getInstance(){
		if(instace == null){
			instace =new GroupMementoFactory();
		}
		return instace;
		
	}
	
	private GoodDetailData data;
	
	public void finish(){
		if(instace!= null){
			instace = null;
		}
		
	}
	public void saveGoodDetaildata(GoodDetailData goodDetaildata) throws CloneNotSupportedException{
		// Only the first call stores a clone; later calls keep the earlier data.
		if(data == null){
		data = (GoodDetailData) goodDetaildata.clone();
		}
		
	}

	public void  dealwithGroup(List<String > listData){
		if(isFlag){
       // Stocks are recorded before every SKU is zeroed and are then written back by index: SKUs
       // A, B and C with stocks 5, 3 and 2 and listData [B] end as 0, 3 and 0.
       List<GroupData> list = new ArrayList<GroupMementoFactory.GroupData>();           
		List<GoodsDetailSku> sku = data.getSku();
		for (int i = 0; i < sku.size(); i++) {
			for (int j = 0; j < listData.size(); j++) {
				if(sku.get(i).getSKUID().equals(listData.get(j))){
				list.add(new GroupData(i, sku.get(i).getStock()));
				}
			}
		}
		for (int j = 0; j < sku.size(); j++) {
			sku.get(j).setStock("0");
		}
		for (int i = 0; i < list.size(); i++) {
			int index = list.get(i).getIndex();
			 String stock = list.get(i).getStock();
	           sku.get(index).setStock(stock);
			
		}
		data.setSku(sku);
	 }
	}
	
	public GoodDetailData getGoodDetailData(){
		return data ;
	}

	
	
	class GroupData{
		private int index ;
		private String stock;
		
		public GroupData(){}
		public GroupData(int index,String stock){
			this.index = index;
			this.stock = stock;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public String getStock() {
			return stock;
		}
		public void setStock(String stock) {
			this.stock = stock;
		}
	}
	
}
