/*
 * Parses the address-list reply and rebuilds AddressListActivity's shared addressData in place. It
 * then refreshes the adapter and shows either the list or the empty panel. A reply is processed
 * only when it is non-empty, not "-500" and contains "error". An "error" of "0" means success, and
 * the "data" array then holds one object per address.
 */
package com.daltafen.aolaigo.ui.address;

import com.daltafen.aolaigo.ui.me.address.Address;

import android.app.Activity;
import android.view.View;

import com.daltafen.aolaigo.request.CustomResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         地址列表的回调
 */
class AddressListResponseHandler extends CustomResponseHandler {
	/**
	 * Used to reach the activity's addressData, adapter and both panels, which are package-visible
	 * fields.
	 */
	final AddressListActivity owner;
	
	AddressListResponseHandler(AddressListActivity addressListActivity, Activity activity) {
		super(activity);
		this.owner = addressListActivity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		super.onSuccess(statusCode, headers, response);
		
		if (response!= null && (!response.equals("")) 
				&&(!response.equals("-500"))&&response.contains("error")) {//接口正常返回
			try {
				JSONObject json = new JSONObject(response);
				if (json.optString("error").equals("0")) {

					// Clearing instead of allocating a new list keeps the adapter bound to the
					// same object.
					if (!owner.addressData.isEmpty()) {
						owner.addressData.clear();
					}
					String data = json.optString("data");

					JSONArray jsonArray = new JSONArray(data);					
					for (int i = 0; i < jsonArray.length(); i++) {						
						JSONObject jsonObj = jsonArray.getJSONObject(i);
												
						Address addressInfo = new Address();
						
						addressInfo.setName(jsonObj.getString("name"));
						addressInfo.setPhone(jsonObj.getString("phone"));
						addressInfo.setProvince(jsonObj.getString("province"));
						addressInfo.setDistrict(jsonObj.getString("district"));
						addressInfo.setCity(jsonObj.getString("city"));
						addressInfo.setDetailAddress(jsonObj.getString("detailAddress"));
						addressInfo.setPostCode(jsonObj.getString("postCode"));					
						addressInfo.setStreet(jsonObj.getString("street"));
						
						addressInfo.setpCode(jsonObj.getString("pCode"));
						addressInfo.setcCode(jsonObj.getString("cCode"));
						addressInfo.setdCode(jsonObj.getString("dCode"));
						addressInfo.setsCode(jsonObj.getString("sCode"));
						addressInfo.setIsDefault(jsonObj.getString("isDefault"));
						addressInfo.setAddressId(jsonObj.getString("address_id"));
						
						// The default address is inserted at index 0 and the others follow in
						// server order; for example, flags 0, 1, 0 for A, B, C give B, A, C.
						if (jsonObj.getString("isDefault").equals("1")) {
							owner.addressData.add(0, addressInfo);
						} else {
							owner.addressData.add(addressInfo);
						}
					}

					owner.adapter.notifyDataSetChanged();
					
				} else {
					owner.DisplayToast(json.optString("msg"));
				}
			} catch (JSONException e) {
				// A missing key makes getString throw, which leaves any items added before it in
				// the list; the adapter is still notified so the rows match what was parsed.
				e.printStackTrace();
				owner.adapter.notifyDataSetChanged();
				owner.DisplayToast("网络异常，查询失败");
			}
		}else{
			owner.DisplayToast("网络异常，查询失败");
		}
		// Runs for every outcome, including failures, so an empty list always shows the empty
		// panel.
		if (owner.addressData.size() == 0) {
			owner.linearEmpty.setVisibility(View.VISIBLE);
			owner.linear_address.setVisibility(View.GONE);
		} else {
			owner.linearEmpty.setVisibility(View.GONE);
			owner.linear_address.setVisibility(View.VISIBLE);
		}
	}
	
}
