/*
 * Binds a list of Recommend entries to list rows inflated from activity_recommand_listitem,
 * reusing row views through a ViewHolder kept in each row's tag. Each row shows the entry's icon,
 * app name and description. The icon URL is used as is when it contains "http"; otherwise it is
 * appended to AppTools.icon_img_url. The download button opens the entry's download URL, or shows
 * a toast when that URL is null or empty. Every bind sets the download button visible and the
 * installed label gone, so a recycled row never keeps an earlier row's visibility.
 */
package com.daltafen.aolaigo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.RecommandProductBean;
import com.daltafen.aolaigo.bean.Recommend;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.List;

/**
 * 推广应用列表适配器
 */
public class RecommandProductsAdapter extends BaseAdapter {

	/**
	 * Used for image loading, opening URLs and showing toasts from the rows.
	 */
	private Context context;
	private LayoutInflater inflater;

	/**
	 * getCount and getView both index into this list, so it must be non-null, and any change to it
	 * only shows after the adapter is told the data changed.
	 */
	private List<Recommend> recommends;

	public RecommandProductsAdapter(Context context, List<Recommend> recommends) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.recommends = recommends;
	}

	@Override
	public int getCount() {

		return recommends.size();
	}

	/*
	 * 返回每个对象
	 */
	public List<RecommandProductBean> getItemList(int pos) {
		return (List) recommends.get(pos);
	}

	@Override
	public Object getItem(int position) {
		return getItemList(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflation and the findViewById lookups happen only for new rows; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			// Inflating with a null root means the row's own root layout params are not applied.
			convertView = inflater.inflate(R.layout.activity_recommand_listitem, null);
			// 格式参照ViewHolder 里面格式定义变量
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 根据每个对象 获得 里面的值 posotion 代表当前第几个对象 根据第几个对象获得对象里面的值
		final Recommend recommend = recommends.get(position);
		// 图标
		String url = recommend.getImageUrl();
		// A null URL skips loading, so a recycled row's icon keeps whatever image the view showed
		// before.
		if (null != url) {
			if (url.contains("http")) {
				CommonUtils.getImageLoader(context).displayImage(url, holder.icon,
						CommonUtils.getDefaultImageOptions(context));
			} else {
				CommonUtils.getImageLoader(context).displayImage(AppTools.icon_img_url + url, holder.icon,
						CommonUtils.getDefaultImageOptions(context));
			}
		}
		// 标题

		holder.title.setText(recommend.getAppName());
		// 内容
		holder.content.setText(recommend.getAppDes());

		// 下载地址
		holder.downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The URL is read at click time from the final recommend captured for this
				// position, and the listener is replaced on every bind, so a recycled button acts
				// on the entry it currently shows.
				String downUrl = recommend.getDownUrl();
				if (null != downUrl && !downUrl.equals(""))
					ImageUrlUtils.openUrl(context, downUrl);
				else
					Toast.makeText(context, "下载地址是空", Toast.LENGTH_SHORT).show();

			}
		});

		// Both visibilities are reset on every bind because rows are reused.
		holder.downloadButton.setVisibility(View.VISIBLE);
		holder.installedLabel.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Caches the five child views of one row; each id must exist in the row layout, or the field
	 * is null and setting it in getView throws.
	 */
	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
		ImageView downloadButton;
		TextView installedLabel;

		public ViewHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.img_recommand_icon);
			title = (TextView) view.findViewById(R.id.txt_recommand_title);
			content = (TextView) view.findViewById(R.id.txt_recommand_content);
			downloadButton = (ImageView) view.findViewById(R.id.img_recommand_download);
			installedLabel = (TextView) view.findViewById(R.id.txt_recommand_installed);
		}
	}

}
