/*
 * Binds product review rows: avatar, name, reformatted post time, star grade, text, size, comment
 * and like counts, and a like icon. Clicking a row opens AssessCommentDetailActivity with that
 * review's code and size through a per-row CommentClickListener. Tapping the like icon sends the
 * opposite of the row's like state to GoodDetailApi.setCommentLike, or opens LoginActivity when no
 * user is logged in, and flips the icon at once without waiting for the reply. The fields
 * sizeText, commentCode, likeNum and commentNum are overwritten for each bound row, so they hold
 * only the last row's values.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.m.u.e;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentBean.DataEntity.PCommentVMListEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentBean.DataEntity.PCommentVMListEntity.PictureEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentLikeBean;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessCommentDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodsDetailCommentAdapter extends BaseAdapter implements
		OnClickListener {
	private Context context;
	private List<PCommentVMListEntity> comments;
	private LayoutInflater inflater;
	private String commentNum;
	private String likeNum;
	private String filterKey;
	private String sizeText;
	private String commentCode;

	public GoodsDetailCommentAdapter(Context context,
									 List<PCommentVMListEntity> comments) {
		this.context = context;
		this.comments = comments;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list by reference and redraws all rows from it.
	 */
	public void updateComments(List<PCommentVMListEntity> comments) {
		this.comments = comments;
		GoodsDetailCommentAdapter.super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_gooddetail_comment_item_layout, null);
			holder = new CommentViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		String head_img_url = comments.get(position).getImg_url();
		String user_name = comments.get(position).getUser_name();
		String createdTime = comments.get(position).getCreated_time();
		comments.get(position).getParent_id();
		String commentContent = comments.get(position).getP_comment();

		String grade = comments.get(position).getGrade();
		comments.get(position).getColor();
		// sizeText must be set before the listener is built below, because CommentClickListener
		// copies it when constructed.
		sizeText = comments.get(position).getSize();
		commentCode = comments.get(position).getComment_code();
		likeNum = comments.get(position).getP_like_num();
		commentNum = comments.get(position).getComment_num();
		final String isLike = comments.get(position).getIs_like();
		CommentClickListener myClickListener = new CommentClickListener(
				commentCode);

		// Any failure while binding, such as a grade that is not a number, is printed and skips
		// the rest of this row's binding, but the view is still returned.
		try {
			// The picture list is not taken over, so the picture row stays hidden
			List<PictureEntity> pictures = null;
			comments.get(position).getPicture();
			if (TextUtils.isEmpty(head_img_url)) {
				holder.avatar.setImageURI((Uri) null);
				holder.avatar
						.setBackgroundResource(R.drawable.icon_assessment_center_name);
			} else {
				// Relative paths are prefixed with AppTools.icon_img_url; anything containing
				// "http" is used as given.
				if (!head_img_url.contains("http")) {
					head_img_url = AppTools.icon_img_url + head_img_url;
				}
				holder.avatar.setImageURI(Uri.parse(head_img_url));
				holder.avatar.setOnClickListener(myClickListener);
			}
			holder.userName.setText(user_name);
			holder.userName.setOnClickListener(myClickListener);
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			// Parsing with a ParsePosition returns null instead of throwing, so text not in the
			// slash form is shown unchanged; otherwise the slashes become dots and the seconds are
			// dropped.
			Date date = sdf1.parse(createdTime, new ParsePosition(0));
			String submitTime = date == null ? createdTime : sdf2.format(date);
			holder.createdTime.setText(submitTime);
			holder.createdTime.setOnClickListener(myClickListener);

			// An empty or null grade gives zero stars.
			holder.ratingBar.setCountSelected(TextUtils.isEmpty(grade) ? 0 : Integer.parseInt(grade));
			holder.ratingBar.setOnClickListener(myClickListener);
			holder.content.setText(commentContent);

			if (sizeText != null && !("").equals(sizeText)) {
				// Semicolons between attributes become spaces, so "Red;XL" shows as "Red XL".
				holder.sizeView.setText(sizeText.replaceAll(";", " "));
				holder.sizeView.setOnClickListener(myClickListener);
			}

			holder.commentNumView.setText(commentNum);

			holder.likeNumView.setText(likeNum);
			// Only "0" means not liked; null or any other value shows the pressed icon.
			if (isLike != null && isLike.equals("0")) {
				holder.likeIcon
						.setImageResource(R.drawable.btn_evaluate_collection_normal);
			} else {
				holder.likeIcon
						.setImageResource(R.drawable.btn_evaluate_collection_pressede);
			}

			// Each picture would get a 66dp square ImageView with an 8dp left margin, with
			// relative names prefixed by the icon URL.
			if (pictures != null) {
				int size = pictures.size();
				if (size > 0) {
					holder.pictureLayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < size; i++) {
						ImageView imageView = new ImageView(context);
						imageView.setOnClickListener(myClickListener);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setAdjustViewBounds(true);
						int downRes = DensityUtils2.dpToPx(context, 66.0F);
						ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
								downRes,
								downRes);
						imageView.setLayoutParams(param);
						String picUrl = pictures.get(i).getPicture_name();
						if (picUrl != null) {
							if (picUrl.contains("http")) {
								ImageLoaderHelper.getInstance(context)
										.displayImage(picUrl, imageView);
							} else {
								ImageLoaderHelper.getInstance(context)
										.displayImage(
												AppTools.icon_img_url + picUrl,
												imageView);
							}
							LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(
									DensityUtils2.dpToPx(context, 66.0F),
									DensityUtils2.dpToPx(context, 66.0F));
							imageParam.setMargins(
									DensityUtils2.dpToPx(context,
											8.0F), 0, 0, 0);
							holder.pictureLayout.addView(imageView, imageParam);
						}
					}
				}else{
					holder.pictureLayout.setVisibility(View.GONE);
				}
			}else{
				holder.pictureLayout.setVisibility(View.GONE);
			}
			holder.commentLayout.setOnClickListener(myClickListener);

			// The like state travels on the icon's tag so the click handler and updateLikeIcon
			// read it from the view itself.
			holder.likeIcon.setTag(isLike);
			holder.likeIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String tag = (String) v.getTag();
					// Tag "0" (not liked) sends "1"; anything else sends "0". The comment code
					// comes from this row's listener, not from the shared commentCode field.
					if (tag != null && tag.equals("0")) {
						submitLike("1", myClickListener.commentCode);
					} else {
						submitLike("0", myClickListener.commentCode);
					}
                    updateLikeIcon(v);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Swaps the icon to the opposite of the tag's state, "0" becoming pressed and anything else
	 * normal, and then clears the tag.
	 */
	private void updateLikeIcon(View view) {
		ImageView likeIcon = ((ImageView) view);
        String tag = (String) likeIcon.getTag();
        e.a(tag);
        if (tag != null && tag.equals("0")) {
            likeIcon.setImageResource(R.drawable.btn_evaluate_collection_pressede);
            tag = "";
        } else {
            likeIcon.setImageResource(R.drawable.btn_evaluate_collection_normal);
            tag = "";
        }
        likeIcon.setTag(tag);
    }

    public String getFilterKey() {
		return filterKey;
	}

	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}

	/**
	 * Each instance holds one row's comment code and size, so clicks on that row's views open the
	 * detail for that row.
	 */
	class CommentClickListener implements OnClickListener {
		private String commentCode;
		/**
		 * Initialised when the listener is constructed, capturing the outer sizeText as it stood
		 * for the row being bound.
		 */
		private String sizeText = GoodsDetailCommentAdapter.this.sizeText;

		public CommentClickListener(String commentCode) {
			this.commentCode = commentCode;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			// Only a click on the whole comment layout reacts; the avatar, name, time, rating and
			// size views carry this listener but fall through to default.
			case R.id.rl_comment:
				Intent intent = new Intent(context,
						AssessCommentDetailActivity.class);
				intent.putExtra("code", commentCode);
				intent.putExtra("size", sizeText);
				context.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_comment:

			break;
		}
	}

	/**
	 * Looks up the row's views once at inflation and is kept as the row's tag for reuse.
	 */
	class CommentViewHolder {
		SimpleDraweeView avatar;
		TextView userName;
		TextView createdTime;
		XLHRatingBar ratingBar;
		TextView content;
		TextView sizeView;
		TextView colorView;
		LinearLayout pictureLayout;
		private final RelativeLayout commentLayout;
		TextView commentNumView;
		TextView likeNumView;
		ImageView commentIcon;
		ImageView likeIcon;

		public CommentViewHolder(View v) {
			avatar = (SimpleDraweeView) v
					.findViewById(R.id.simpledraweeView_head_img_url);
			userName = (TextView) v.findViewById(R.id.txt_comment_user_name);
			createdTime = (TextView) v.findViewById(R.id.txt_created_time);
			ratingBar = (XLHRatingBar) v
					.findViewById(R.id.gooddetail_ratingBar_view);
			content = (TextView) v.findViewById(R.id.txt_comment);
			sizeView = (TextView) v.findViewById(R.id.txt_size);
			colorView = (TextView) v.findViewById(R.id.txt_color);
			pictureLayout = (LinearLayout) v.findViewById(R.id.lv_you_tu_layout);
			commentLayout = (RelativeLayout) v.findViewById(R.id.rl_comment);
			commentNumView = (TextView) v.findViewById(R.id.tv_comment_num);
			likeNumView = (TextView) v.findViewById(R.id.tv_like_num);
			commentIcon = (ImageView) v.findViewById(R.id.iv_comment);
			likeIcon = (ImageView) v.findViewById(R.id.iv_like);
		
		}

	}
	private String userId;
	private String userName;
	/**
	 * Receives the API reply on the thread that created the adapter; a message with what equal to
	 * 1 carries a CommentLikeBean.
	 */
	private Handler likeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				CommentLikeBean bean = (CommentLikeBean) msg.obj;
			}
		}
	};

	/**
	 * Requires a logged-in user per PreferenceUtil; otherwise it only starts LoginActivity and
	 * nothing is sent. islike is the state being requested.
	 */
	private void submitLike(String islike, String commentCode) {
		if (!PreferenceUtil.getInstance(context).getLogin()) {
			context.startActivity(new Intent(context, LoginActivity.class));
		} else {
			// Refreshes userId and userName from AppTools right before each request.
			loadUserInfo();
			GoodDetailApi.setCommentLike(context, commentCode, userId,
					likeHandler, userName, islike);
		}
	}
	private void loadUserInfo() {
		userId = AppTools.UID;
		userName = AppTools.NAME;
	}
}
