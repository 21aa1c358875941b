/*
 * Shows recommended products in a list: getView reuses or inflates a row and binds its image,
 * tagged title, prices and collect checkbox to the product at that position. Taps on the image,
 * the price or the whole row open the goods detail screen with that row's sku id. Toggling the
 * collect box records the sku in collectedSkus and passes a small JSON string to updateCollect.
 * updateCollect checks the network and login state, picks request codes from the flag and sends
 * the collect request, then toasts the server's message. The product list is a private copy made
 * by the constructors and is replaced by setData.
 */
package com.daltafen.aolaigo.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.PersonalActivitys;
import com.daltafen.aolaigo.ui.me.bean.RecommendBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MeRecommandProductAdapter extends BaseAdapter{


	/**
	 * Holds a copy of the constructor's list, so later changes to the caller's list show up only
	 * after setData.
	 */
	private List<RecommendBean.DataEntity.Data> products;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * 0 shows every part of a row; 1 hides the collect box and the divider. Any other value
	 * behaves like 0.
	 */
	private  int displayType=0;
	// Sku ids whose collect box is checked, so recycled rows show each product's own state.
	private Set<String> collectedSkus = new HashSet<String>();


	/**
	 * Copies the items into a new list; addAll throws if products is null.
	 */
	public MeRecommandProductAdapter(Context context,List<RecommendBean.DataEntity.Data> products) {
		this.context=context;
		this.products=new ArrayList<RecommendBean.DataEntity.Data>();
		this.products.addAll(products);
		inflater=LayoutInflater.from(context);
		
	}

	/**
	 *
	 * @param context
	 * @param products
	 * @param displaytype 1 hides the collect checkbox and the divider line
     */
	public MeRecommandProductAdapter(Context context,List<RecommendBean.DataEntity.Data> products,int displaytype) {
		this.context=context;
		this.products=new ArrayList<RecommendBean.DataEntity.Data>();
		this.products.addAll(products);
		inflater=LayoutInflater.from(context);
		this.displayType=displaytype;
	}
	
	@Override
	public int getCount() {
		// products can only be null after setData(null), and then the list shows no rows.
		return products==null?0:products.size();
	}

	public RecommendBean.DataEntity.Data getProduct(int position){
		return products.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions, not products, across setData.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;

		try{
			// A recycled row carries its holder in its tag, so findViewById runs once per inflated
			// row.
			if (convertView != null) {
			holder = (ProductViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.me_recommand_product_item_layout, null);
			holder = new ProductViewHolder(convertView);
			convertView.setTag(holder);
		}
			try {
				// Both checks test the same condition; an empty list skips only the image binding.
				if (!products.isEmpty()&&products.size()>0) {
					String imgUrl = products.get(position).getProduct_image();
					if (imgUrl == null) {
						holder.productImage.setImageURI(Uri.parse("res://2130837976"));
					} else {
						// Urls that contain http are used after resizing; any other value is
						// treated as a path and prefixed with AppTools.icon_img_url. Both go
						// through resizeImageUrl with the AppTools.dpToPxSearch size.
						if (imgUrl.contains("http")) {
							holder.productImage.setImageURI(Uri.parse(ImageUrlUtils.resizeImageUrl(imgUrl, AppTools.dpToPxSearch)));
						} else {
							holder.productImage.setImageURI(Uri.parse(AppTools.icon_img_url
									+ ImageUrlUtils.resizeImageUrl(imgUrl, AppTools.dpToPxSearch)));
						}
					}
				}
			} catch (Exception e) {
				// This inner catch lets the prices and listeners still bind when image loading
				// fails.
				e.printStackTrace();
			}

			// The image, the price and the row each start GoodsDetailActivity with the extras
			// skuid and type 2, and do nothing for a null sku id. The listeners are set again on
			// every bind, so a recycled row opens the product now at its position.
			holder.productImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String skuId = getProduct(position).getSku_id();
					if (skuId != null) {
						Intent intent=new Intent(context,GoodsDetailActivity.class);
						intent.putExtra("skuid", skuId );
						intent.putExtra("type",2);
						context.startActivity(intent);
					}
				}
			});
			holder.currentPrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String skuId = getProduct(position).getSku_id();
					if (skuId != null) {
						Intent intent=new Intent(context,GoodsDetailActivity.class);
						intent.putExtra("skuid", skuId );
						intent.putExtra("type",2);
						context.startActivity(intent);
					}
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String skuId = getProduct(position).getSku_id();
					if (skuId != null) {
						Intent intent=new Intent(context,GoodsDetailActivity.class);
						intent.putExtra("skuid", skuId );
						intent.putExtra("type",2);
						context.startActivity(intent);
					}
				}
			});
			// The title text is built from the hwg flag, source type, tag and name, then drawn
			// with its tag styling by bindTagView.
			bindTagView(products.get(position), buildStatTag(products.get(position)), holder.productName);
			holder.currentPrice.setText("¥" + ImageUrlUtils.formatPrice(products.get(position).getP_price()));
			holder.originalPrice.setText("¥" + ImageUrlUtils.formatPrice(products.get(position).getM_price()));
			// setFlags replaces all of the paint's flags with strike-through, so the original
			// price is crossed out.
			holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			// The views are only hidden, never shown again; this works because displayType is
			// fixed for each adapter.
			if (displayType==1) {
				holder.collectBox.setVisibility(View.INVISIBLE);
				holder.lineView.setVisibility(View.INVISIBLE);
			}
			// The old listener is removed before setChecked, so restoring a recycled row's state
			// doesn't send a collect request for another product.
			holder.collectBox.setOnCheckedChangeListener(null);
			// A null sku id is never added to the set, so rows without one always show unchecked.
			holder.collectBox.setChecked(collectedSkus.contains(products.get(position).getSku_id()));
			holder.collectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					// Example: checking sku 1001 builds {"skuId":1001,"flag":"true"}, with the id
					// inserted unquoted.
					if (products.get(position).getSku_id() != null) {
						if (isChecked) {
							collectedSkus.add(products.get(position).getSku_id());
							String jsonParam_add = "{\"skuId\":" + products.get(position).getSku_id() + ",\"flag\":\"true\"}";
							updateCollect(jsonParam_add, "method",(CheckBox)compoundButton);
						} else {
							collectedSkus.remove(products.get(position).getSku_id());
							String jsonParam_del = "{\"skuId\":" + products.get(position).getSku_id() + ",\"flag\":\"false\"}";
							updateCollect(jsonParam_del, "method",(CheckBox)compoundButton);
						}
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}

		return convertView;
	}
	
	public String buildStatTag(RecommendBean.DataEntity.Data product) {
        String tag = product.getTag();	    
	    String is_hwg=product.getIs_hwg();
        String source_type=product.getSource_type();

		// is_hwg + "" turns a null value into the text "null" before it is passed on.
		return ImageUrlUtils.buildProductTitle(is_hwg + "", source_type, tag,product.getProduct_name() );
	}

	public void bindTagView(RecommendBean.DataEntity.Data product, String tag, TextView view) {
		String i=product.getIs_hwg();
		// An is_overseas value of "1" maps to "true"; any other value, null included, maps to
		// "false".
		String is_ai_quan = "1".equals(product.getIs_overseas()) ? "true" : "false";
		ImageUrlUtils.setProductTitle(context, is_ai_quan, i, product.getSource_type(), tag, view);
	}


	/**
	 * Caches a row's child views so rebinding skips findViewById.
	 */
	class ProductViewHolder {
		//存放具体的商品信息布局，View对象，子视图
		SimpleDraweeView productImage;
		TextView productName,currentPrice,originalPrice;
		CheckBox collectBox;
		View lineView;
		public ProductViewHolder(View item) {
			lineView = item.findViewById(R.id.txt_line);
			productImage=(SimpleDraweeView) item.findViewById(R.id.img_product_image);
			productName=(TextView) item.findViewById(R.id.product_name);
			currentPrice=(TextView) item.findViewById(R.id.tv_p_price);
			originalPrice=(TextView) item.findViewById(R.id.tv_old_price);
			collectBox = (CheckBox) item.findViewById(R.id.checkbox_collected);
		}
	}
	/**
	 * With no network it only shows a toast, and the box and collectedSkus keep the new state.
	 * When the user is logged out, unchecking the box runs the row's listener again, which removes
	 * the sku; the login screen then opens. The method argument is only logged.
	 */
	public void updateCollect(String jsonParam, String method, final CheckBox checkBox) {
		if(!NetworkUtils.isNetworkAvailable(context)){
			showToast("网络未连接！");
		}else {
			Log.v("abcd", jsonParam+"  "+method);
			PreferenceUtil prefs = PreferenceUtil.getInstance(context);
			boolean login = prefs.getLogin();
			if (login) {
				JSONObject rootJson;
				try {
					rootJson = new JSONObject(jsonParam);
					String skuid = rootJson.getString("skuId");
					// getBoolean accepts the "true" and "false" strings that getView writes.
					boolean flag = rootJson.getBoolean("flag");
					if (NetworkUtils.isNetworkAvailable(context)) {
						final int update_favourite = 13;
						int delete_favourite = 2;
						int usertype = 3;
						int usersubtype = 5;
						int type;
						// Flag false sends type 13 with usertype 3 and subtype 5; flag true sends
						// type 2 with usertype 5 and subtype 3.
						if (!flag) {
							type = update_favourite;
						} else {
							type = delete_favourite;
							usertype = 5;
							usersubtype = 3;
						}
						// isBase chooses the activity for the response handler: 0 when the context
						// is PersonalActivitys, 1 for BaseFragmentActivity, and 2 otherwise, which
						// is then cast to GoodsDetailActivity.
						int isBase =0;
						if (!(context instanceof PersonalActivitys)) {
							if (context instanceof BaseFragmentActivity) {
								isBase = 1;
							} else {
								isBase = 2;
							}
						}
						RequstClient.doDelCollect(usertype, type, skuid, usersubtype, new CustomResponseHandler(isBase == 0 ? (PersonalActivitys) context : isBase == 2 ? (GoodsDetailActivity) context : (BaseFragmentActivity) context, false) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, String content) {
								super.onSuccess(statusCode, headers, content);
								// error "0" shows msg and logs an analytics event chosen by the
								// box's current state. error "-1" shows msg. Any other code stays
								// silent, and the box is not reverted.
								if (content != null&&!content.equals("")) {
									try {
										JSONObject obj = new JSONObject(content);
										String error = obj.optString("error");
										if (error.equals("0")) {
											String msg = obj.optString("msg");
											showToast(msg);
											if (checkBox.isChecked()) {
												AnalyticsFacade.persistExit("个人中心_为您推荐","点击收藏");
											} else {
												AnalyticsFacade.persistExit("个人中心_为您推荐","取消收藏");
											}


										} else if (error.equals("-1")) {
											showToast(obj.optString("msg"));
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			} else {
				checkBox.setChecked(false);
				checkBox.setText("收藏");
				Intent intent_search = new Intent(context, LoginActivity.class);
				context.startActivity(intent_search);
			}
		}
	}

	public void setData(List<RecommendBean.DataEntity.Data> data) {
		// Keeps the new list by reference, unlike the constructors' copy. collectedSkus is kept,
		// so skus checked earlier show checked when they appear again.
		products = data;
		notifyDataSetChanged();
	}

	public void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
