/*
 * List adapter for collected items that keeps two boolean arrays in step with the item list:
 * selectedFlags marks rows picked for deletion and checkedFlags drives each row's collect
 * checkbox. The constructor builds both arrays from the list, and deleteSelected removes picked
 * items and their flags together and updates CollectActivity's static bottom bars and select-all
 * box. getView binds each reused row through a CollectHolder and shows the selection boxes only
 * while CollectActivity.selectAllCheck is checked.
 */
package com.daltafen.aolaigo.ui.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.personal.CollectActivity;
import com.daltafen.aolaigo.ui.personal.CollectItem;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public List<CollectItem> collectItems;
    Context context;
    /**
     * Both flag arrays must have exactly one entry per item in collectItems; only the constructor
     * and deleteSelected keep that so, and selectAll, deselectAll and getView index them by item
     * position.
     */
    public boolean[] selectedFlags;
    public boolean[] checkedFlags;

    private boolean editMode = false;


    /**
     * Static, so every instance shares one value.
     */
    public static double totalPrice = 0;
    Animation animation = null;

    public CollectAdapter(Context context, List<CollectItem> collectItems) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.collectItems = collectItems;
        animation = AnimationUtils.loadAnimation(context,R.anim.imgcart_anim);
        initFlags();
    }

    private void initFlags() {
        int itemSize = collectItems.size();
        System.out.println();
        selectedFlags = new boolean[itemSize];
        checkedFlags = new boolean[itemSize];

        for (int i = 0; i < itemSize; i++) {
            selectedFlags[i] = false;
            // Every item starts unselected for deletion but with its collect box checked.
            checkedFlags[i] = true;
        }
    }

    public void deleteSelected() {
        // After a removal i is stepped back so the item that shifted into slot i is tested too:
        // with items A, B, C and selections false, true, true, B is removed at i=1, then C moves
        // to index 1 and is removed, leaving only A.
        for (int i = 0; i < collectItems.size(); i++) {
            if (selectedFlags[i]) {
                // The removed item's id goes into CollectActivity's static selectedIds list before
                // the item leaves the adapter.
                CollectActivity.selectedIds.add(collectItems.get(i).id);
                collectItems.remove(i);
                selectedFlags = removeAt(selectedFlags, i);
                checkedFlags = removeAt(checkedFlags, i);
                i--;
            }
        }
        // Once no items remain, the edit bar is shown again and the delete bar and select-all box
        // are hidden.
        if(selectedFlags.length == 0){
        	CollectActivity.editBottomLayout.setVisibility(View.VISIBLE);
        	CollectActivity.deleteBottomLayout.setVisibility(View.GONE);
        	CollectActivity.selectAllCheck.setVisibility(View.GONE);
        }
        // Unchecking select-all also hides every row's selection box on the next bind, since
        // getView reads this box.
        CollectActivity.selectAllCheck.setChecked(false);
        notifyDataSetChanged();
    }

    public void selectAll(){
    	for(int i=0, length=collectItems.size(); i < length; i++)
    	{
    		selectedFlags[i] = true;
    	}
    	notifyDataSetChanged();
    }
    public void deselectAll(){
    	for(int i=0, length=collectItems.size(); i < length; i++)
    	{
    		selectedFlags[i] = false;
    	}
    	notifyDataSetChanged();
    }
    // Returns a copy of the array without the element at removeIndex.
    public static boolean[] removeAt(boolean[] src, int removeIndex) {
        boolean[] dest;
        int srcLength = src.length;
        // An empty array throws NegativeArraySizeException here; with removeIndex outside the
        // array, every element is copied and the last write overruns dest.
        dest = new boolean[srcLength - 1];

        // For src true, false, true and removeIndex 1 the loop copies indexes 0 and 2, giving
        // true, true.
        for (int srcIndex = 0, destIndex = 0; srcIndex < srcLength && destIndex < srcLength; srcIndex++) {
            if (srcIndex != removeIndex) {
                dest[destIndex] = src[srcIndex];
                destIndex++;
            }
        }

        return dest;
    }

    @Override
    public int getCount() {
        return collectItems.size();
    }

    @Override
    public Object getItem(int position) {
        return collectItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	CollectHolder holderInstance;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.activity_collect_item, null);
            holderInstance = new CollectHolder(this, convertView);

            convertView.setTag(holderInstance);
           
        } else {
        	holderInstance = (CollectHolder) convertView.getTag();
        }


        
       if(collectItems.get(position).imageUrl.contains("http")){
        	holderInstance.image.setImageURI(Uri.parse(CommonUtils
					.resizeImageUrl(collectItems.get(position).imageUrl, AppTools.dpToPxSearch)));
       }else{
       	  holderInstance.image.setImageURI(Uri.parse(AppTools.icon_img_url
          		+ collectItems.get(position).imageUrl.replace(".", AppTools.dpToPxSearch)));
            }
        holderInstance.nameText.setText(collectItems.get(position).name);
        holderInstance.priceText.setText("￥" + collectItems.get(position).price);
        holderInstance.marketPriceText.setText("￥" + collectItems.get(position).marketPrice);
        holderInstance.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The listeners are attached before setChecked, so a change that setChecked fires reaches
        // the listener for this position and not one left from the row's earlier position.
        holderInstance.collectCheck.setOnCheckedChangeListener(new CollectCheckListener(this, position));
        holderInstance.collectCheck.setOnClickListener(new CollectSelectClickListener(this));
        holderInstance.collectCheck.setChecked(checkedFlags[position]);

        // Selection boxes are visible only while CollectActivity's select-all box is checked.
        if(CollectActivity.selectAllCheck.isChecked()){
        	holderInstance.selectCheck.setVisibility(View.VISIBLE);
        }else{
        	holderInstance.selectCheck.setVisibility(View.GONE);
        }

        holderInstance.selectCheck.setOnCheckedChangeListener(new CollectFlagListener(this, position));
        holderInstance.image.setOnClickListener(new CollectImageClickListener(this, position));
        holderInstance.selectCheck.setChecked(selectedFlags[position]);
        return convertView;
    }
}
