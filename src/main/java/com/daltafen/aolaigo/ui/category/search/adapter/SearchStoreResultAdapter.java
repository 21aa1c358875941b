/*
 * Feeds an AdapterView one row per OutputStoreInfoBean, showing the store logo, store name and
 * company name plus two action buttons. getView reuses recycled rows through a ViewHolder kept as
 * the view tag, binds the bean at that position, and attaches new click listeners that capture
 * that row's phone and store page path. The phone button opens a StoreInfoFragment dialog. The
 * other button starts ChannelActivity with a JSON params string holding the page path and title.
 * changeData swaps the whole backing list and asks the view to redraw.
 */
package com.daltafen.aolaigo.ui.category.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.bean.OutputStoreInfoBean;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.view.dialog.StoreInfoFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchStoreResultAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows and start activities; the phone button casts it to Activity, so the
	 * adapter must be built with an Activity context.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so changes callers make to this same list appear once
	 * notifyDataSetChanged runs.
	 */
	public List<OutputStoreInfoBean> storeList;
	private int column;
	private Handler mHandler;
	private Animation mAnimation = null;

	// 折扣
	private String discount;
	/**
	 * Shared by all rows: each getView call overwrites it, and the go-see click reads it when
	 * tapped, not when the row was bound.
	 */
	private String stoname;

	public SearchStoreResultAdapter(Context context,
			List<OutputStoreInfoBean> storeList, int column, Handler mHandler) {
		inflater = LayoutInflater.from(context);
		this.storeList = storeList;
		this.column = column;
		this.mHandler = mHandler;
		this.context = context;
		mAnimation = AnimationUtils.loadAnimation(context, R.anim.search_collect_anim);
	}
	// 修改绑定数据
	public void changeData(List<OutputStoreInfoBean> storeList){
		this.storeList = storeList;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return storeList == null ? 0 : storeList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids move with the data whenever changeData reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		String url = "";
		String stotel = "";
		// Inflates only when there is no recycled row to reuse; with a null parent, the root's
		// layout_* attributes are not applied during inflation.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.search_one_store_list_item,
					null);
			holder.brand_icon = (SimpleDraweeView) convertView.findViewById(R.id.brand_icon);
			holder.tv_store_title_small = (TextView) convertView.findViewById(R.id.tv_store_title_small); 
			holder.tv_store_content_small = (TextView) convertView.findViewById(R.id.tv_store_content_small); 
			holder.tv_store_kefu = (TextView) convertView.findViewById(R.id.tv_store_kefu);
			holder.tv_store_go_see = (TextView) convertView.findViewById(R.id.tv_store_go_see);
			// Storing the holder as the tag lets later binds skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OutputStoreInfoBean bean = storeList.get(position);
		// 店铺图标
		if (bean != null) {
			// Logos containing "http" go through ImageUrlUtils.getFullUrl; any other value is
			// appended to AppTools.icon_img_url, so a logo "a.png" becomes icon_img_url + "a.png".
			if(bean.getStologo().contains("http")){
				holder.brand_icon.setImageURI(Uri.parse(ImageUrlUtils.getFullUrl(bean.getStologo())));
			}else{
				holder.brand_icon.setImageURI(Uri.parse(AppTools.icon_img_url + bean.getStologo()));
			}
			stoname = bean.getStoname();
			holder.tv_store_title_small.setText(!TextUtils.isEmpty(stoname)? stoname : "");
			String cmpname = bean.getCmpname();
			holder.tv_store_content_small.setText(TextUtils.isEmpty(cmpname)? "" : cmpname);
			stotel = bean.getStotel();
			// Java string concatenation turns a null store id into the text "null" at the end of
			// the path.
			url = "app/activity/html/other/store/storePage.html?stoid=" + bean.getStoid();
			
		} else {
			// With no bean, the path ends in an empty stoid and the phone stays empty, but both
			// buttons are still wired.
			url = "app/activity/html/other/store/storePage.html?stoid=";
		}
		
		// Copied into a final local so the listener captures this row's value; on a reused row the
		// new listener replaces the old one.
		final String finalStotel = stotel;
		holder.tv_store_kefu.setOnClickListener(new View.OnClickListener() {
            //客服电话的处理
			@Override
			public void onClick(View view) {
				// The cast needs an Activity to reach its fragment manager, and the tag lets the
				// dialog be found later by that name.
				StoreInfoFragment.newInstance(finalStotel).show(((Activity)context).getFragmentManager(), "StoreInfoFragment");
			}
		});

		final String finalUri = url;
		holder.tv_store_go_see.setOnClickListener(new View.OnClickListener() {
			// 进入店铺详情
			@Override
			public void onClick(View view) {
				try {
					// The target activity gets the page path and title as one JSON string under
					// "params", next to the "where" and "typeName" extras.
					JSONObject body = new JSONObject();
					Intent intent = new Intent(context,
							ChannelActivity.class);
					body.put("url", finalUri);
					body.put("title", stoname);
					intent.putExtra("where", "native_home");
					intent.putExtra("typeName", "noShowTitle");
					intent.putExtra("params", body.toString());
					context.startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showShortToast(context, "数据异常");
				}
			}
		});


		return convertView;
	}

	/**
	 * Caches the five child views of one row so that rebinding only sets data.
	 */
	class ViewHolder {
		private SimpleDraweeView brand_icon;
		private TextView tv_store_title_small;
		private TextView tv_store_content_small;
		private TextView tv_store_kefu;
		private TextView tv_store_go_see;
	}


}
