/*
 * List adapter that shows browse-history records, one row each, with image, name, price and
 * struck-through market price. Rows are inflated once and then reused, with a BrowseRecordHolder
 * kept in each row's tag to avoid repeated view lookups. The image URL is built from the record,
 * and each bind attaches a fresh BrowseRecordClickListener for the row's current position.
 */
package com.daltafen.aolaigo.ui.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.personal.BrowseRecordItem;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;

import java.util.List;

public class BrowseRecordAdapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's list is kept by reference, so changes made to it show after
	 * notifyDataSetChanged.
	 */
	public List<BrowseRecordItem> records;
    private LayoutInflater inflater;

    public BrowseRecordAdapter(Context context, List<BrowseRecordItem> records) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when records shift.
        return position;
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	BrowseRecordHolder holderInstance;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.activity_browse_record_item, null);
            holderInstance = new BrowseRecordHolder(this, convertView);
            convertView.setTag(holderInstance);
        } else {
        	// A recycled row already carries its holder in the tag, so no lookups are repeated.
        	holderInstance = (BrowseRecordHolder) convertView.getTag();
        }
        // A null record leaves the row as inflated or as it was last bound.
        if (records.get(position) != null && holderInstance!=null) {
        	
        	 // Full URLs are resized through CommonUtils; any other value is treated as a path on
        	 // AppTools.icon_img_url, with every "." replaced by AppTools.dpToPxSearch, so
        	 // "a/b.jpg" becomes the base URL plus "a/b", that value and "jpg".
        	 if(records.get(position).imageUrl.contains("http")){
        		holderInstance.image.setImageURI(Uri.parse(CommonUtils
    					.resizeImageUrl(records.get(position).imageUrl, AppTools.dpToPxSearch)));
             }else{
            	 holderInstance.image.setImageURI(Uri.parse(AppTools.icon_img_url
            			 + records.get(position).imageUrl.replace(".",
            					 AppTools.dpToPxSearch)));
             }
            holderInstance.nameText.setText(records.get(position).name);
            holderInstance.priceText.setText("￥" + records.get(position).price);
            holderInstance.marketPriceText.setText("￥" + records.get(position).marketPrice);
            // setFlags replaces the paint's whole flag set with just the strike-through flag.
            holderInstance.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The listener is replaced on each bind because a recycled row can show a different
            // position.
            holderInstance.image.setOnClickListener(new BrowseRecordClickListener(this, position));
        }
        return convertView;
    }
}
