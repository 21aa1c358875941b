/*
 * Backs a list of selectable categories. setItems stores the list and seeds checkedStates with
 * each category's elected flag, keyed by category id. getView draws the icon, name and a checkbox
 * from that map, and a tap on the row or the icon flips the box and writes 1 or 0 back into the
 * map. Callers read the user's choices through getCheckedStates. Each tap also sets the text of
 * txt_attention in the hosting MyAccountActivity to "保存".
 */
package com.daltafen.aolaigo.ui.me.account.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.MyAccountActivity;
import com.daltafen.aolaigo.ui.me.account.bean.MyCategoryBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品类逻辑封装的Adapter类
 */
public class MyCategoryAdapter extends BaseAdapter
{ 
	/**
	 * 使用一个Map集合，用于存储checkbox的选中状态
	 */
	private Map<Integer, Integer> checkedStates = new HashMap<Integer, Integer>();
	@Override
	public Object getItem(int position)
	{
		return getEntity(position);
	}

	private Context context;
	/** LayoutInflater实例 */
	private LayoutInflater inflater;
	private List<MyCategoryBean.DataEntity> items;

	/**
	 * The context must be a MyAccountActivity, because both click handlers in getView cast it to
	 * reach txt_attention.
	 */
	public MyCategoryAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}


	public Map<Integer, Integer> getCheckedStates() {
		return checkedStates;
	}

	/**
	 * 封装品类数据集
	 * @param entity 品类数据集
	 */
	public void setItems(List<MyCategoryBean.DataEntity> entity) {
		// entity must not be null, since its size is read below; the list is held by reference, so
		// later edits to it show after notifyDataSetChanged.
		items = entity;
		// 将checkbox的初始状态设置为品类的选中状态
		for (int i = 0; i < entity.size(); i++) {
			// A later setItems overwrites the saved state of every id it contains with that bean's
			// isElect value, discarding toggles the user made for those ids.
			checkedStates.put(entity.get(i).getCategory_id(),entity.get(i).getIsElect());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// Reports zero rows until setItems has run, so getView is never asked for a row before
		// items is set.
		return (items == null) ? 0 : items.size();
	}

	/**
	 * 根据位置获取品类实体类内容
	 * @param id 位置
	 * @return 品类实体
	 */
	public MyCategoryBean.DataEntity getEntity(int id)
	{
		return items.get(id);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		View view = convertView;
		try
		{
			// A recycled row already carries its ViewHolder in its tag; a new row is inflated and
			// gets a holder stored in its tag for later reuse.
			if (convertView != null)
			{
				holder = (ViewHolder) view.getTag();
			} else
			{
				view = inflater.inflate(R.layout.mycategory_item_layout, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			if (!items.isEmpty() && items.size() > 0)
			{
				String icon = items.get(position).getCategory_icon();
				if (TextUtils.isEmpty(icon))
				{
					holder.image.setImageURI(Uri.parse("res://2130837976"));
				} else if (icon.contains("http"))
				{
					holder.image.setImageURI(Uri.parse(icon));
				} else
				{
					String imgUrl = AppTools.icon_img_url + icon;
					holder.image.setImageURI(Uri.parse(imgUrl));
				}
			}
			holder.name.setText(items.get(position).getName());
			// The map entry wins over the bean; isElect is read only when the id has no entry.
			// Only 1 counts as checked, and any other value leaves the box unchecked.
			Integer savedState = checkedStates.get(items.get(position).getCategory_id());
			int isLiked = (savedState != null) ? savedState : items.get(position).getIsElect();
			if (isLiked == 1)
			{
				holder.checkBox.setChecked(true);
			} else
			{
				holder.checkBox.setChecked(false);
			}

			// The box ignores its own taps, so it changes only through the two listeners below,
			// which keep checkedStates in step with it.
			holder.checkBox.setClickable(false);
			// 给品类设置监听
			holder.container.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					holder.checkBox.setChecked(!holder.checkBox.isChecked());
					// The box is flipped first and then read, so the stored value matches its new
					// state: a box going from unchecked to checked stores 1.
					int isLiked = (!holder.checkBox.isChecked()) ? 0 : 1;
					checkedStates.put(items.get(position).getCategory_id(),isLiked);
					((TextView) ((MyAccountActivity)context).findViewById(R.id.txt_attention)).setText("保存");
				}
			});
			// 给品类图片设置监听
			holder.image.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					holder.checkBox.setChecked(!holder.checkBox.isChecked());
					int isLiked = (!holder.checkBox.isChecked()) ? 0 : 1;
					checkedStates.put(items.get(position).getCategory_id(), isLiked);
					((TextView) ((MyAccountActivity)context).findViewById(R.id.txt_attention)).setText("保存");
				}
			});
		} catch (Exception ex)
		{
			// Any exception while binding is only printed, and the view is returned in whatever
			// state binding reached.
			ex.printStackTrace();
		}
		return view;
	}

	/**
	 * Toast 显示
	 * @param msg
	 */
	public void showToast(String msg)
	{
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	class ViewHolder
	{
		SimpleDraweeView image;
		CheckBox checkBox;
		TextView name;
		RelativeLayout container;

		public ViewHolder(View view)
		{
			image = (SimpleDraweeView) view.findViewById(R.id.img_category_product_image);
			checkBox = (CheckBox) view.findViewById(R.id.checkbox_category);
			name = (TextView) view.findViewById(R.id.tv_category_product_name);
			container = (RelativeLayout) view.findViewById(R.id.rl_mycatefgory_layout);
		}
	}
}
