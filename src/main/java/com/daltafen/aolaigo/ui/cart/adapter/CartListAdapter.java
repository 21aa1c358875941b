/*
 * Binds a two-level shopping-cart list: each group is a map of seller or promotion text, and each
 * child is a CartBean row showing one cart line. Group rows show shipping, promotion and
 * swap-purchase banners; tapping the swap banner opens a bottom dialog listing the candidate goods
 * for that group. Child rows show stock, price, quantity and selection state, and handle
 * plus/minus, typed quantity, check, delete and taps that open the goods detail screen. Quantity
 * edits change only the shared in-memory beans and then call notifyDataSetChanged, which rebinds
 * every row. Check, delete and swap confirmation go to CartActivity.statusChange with a numeric
 * code, and the check path first fills the activity's listCode.
 */
package com.daltafen.aolaigo.ui.cart.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.cart.bean.CartBean;
import com.daltafen.aolaigo.ui.cart.bean.CartCode;
import com.daltafen.aolaigo.ui.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.Toolkit;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Map;

/**
 * group.get(i) and child.get(i) describe the same group, so child must hold at least as many lists
 * as group has maps; getChildrenCount and getChildView index child by group position.
 */
public class CartListAdapter extends BaseExpandableListAdapter {
	/**
	 * The host activity also owns listHuan (swap candidates per group), listCode and statusChange,
	 * all used by the click handlers below.
	 */
	private CartActivity context;
	/**
	 * One map per group. getGroupView reads the keys yunhui_title, huangou_title, info,
	 * cart_main_code and act_select_num, and calls equals or parseInt on their values, so each
	 * must be present and non-null, with act_select_num a decimal integer.
	 */
	private ArrayList<Map<String, String>> group;
	/**
	 * arrayList<CartBean>
	 */
	private ArrayList<ArrayList<CartBean>> child;
	private boolean isFlag = false;
	/**
	 * Holds the bottom dialog opened most recently from any group; its cancel and OK buttons act
	 * on whatever this field refers to when they are pressed.
	 */
	private Dialog dia;

	/**
	 * The lists are stored by reference, so the activity can change them and then call
	 * notifyDataSetChanged to refresh the rows.
	 */
	public CartListAdapter(CartActivity con,
			ArrayList<Map<String, String>> group,
			ArrayList<ArrayList<CartBean>> child) {
		this.context = con;
		this.group = group;
		this.child = child;
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if child has fewer lists than group has entries.
		return child.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are just positions, so they stay stable only while items are not inserted or removed
		// between binds.
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandableListView eLV = (ExpandableListView) parent;
		// Expanding on every bind keeps every group open, so the user cannot collapse a group.
		eLV.expandGroup(groupPosition);
		GroupHolder holder;

		if (convertView == null) {
			LayoutInflater inflate = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.cart_group, null);
			holder = new GroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// The listener is set again on each bind, so a recycled row captures the groupPosition it
		// is showing now and not the one it was created for.
		holder.rel_huan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new layout and dialog are built on each tap, and dia is overwritten with the
				// new dialog.
				View view = View.inflate(context, R.layout.choose_huan, null);
				dia = DialogUtils.createBottomDialog(context, view);
				TextView tvTitle = (TextView) dia.findViewById(R.id.dia_title);
				tvTitle.setText("请选择换购商品");

				Button bt_no = (Button) view.findViewById(R.id.bt_cancel);
				bt_no.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dia.isShowing()) {
							dia.dismiss();
						}
					}
				});

				Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
				bt_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CartCode code = new CartCode();
						// Only the group's cart_main_code goes into the CartCode; no detail code
						// is set on this path.
						code.setCart_main_code(group.get(groupPosition).get(
								"cart_main_code"));
						ArrayList<String> stringHuan = new ArrayList<String>();
						// Collects the goods_id of every candidate in this group's listHuan that
						// is checked; if none are checked an empty list is still sent.
						ArrayList<CartBean> listHuan = context.listHuan
								.get(groupPosition);
						for (CartBean b : listHuan) {
							if (b.isCheck()) {
								stringHuan.add(b.getGoods_id().toString());
							}
						}

						// Passes code 7, an empty string, the group code and the chosen ids; the
						// dialog closes right after the call, whatever the activity does with it.
						context.statusChange(7, "", code, stringHuan);
						dia.dismiss();
					}
				});

				ListView li = (ListView) dia.findViewById(R.id.listView_kuaidi);

				// The parsed act_select_num is passed to CartHuanAdapter as its third argument
				// together with this group's candidates.
				int num = Integer.parseInt(group.get(groupPosition).get(
						"act_select_num"));
				CartHuanAdapter ad = new CartHuanAdapter(context,
						context.listHuan.get(groupPosition), num);
				li.setAdapter(ad);
				dia.show();
			}
		});

		
		// An empty string hides a banner; any other value shows it.
		String yunhui_title = group.get(groupPosition).get("yunhui_title");
		String huangou_title = group.get(groupPosition).get("huangou_title");
		// The shipping text goes through covertString, so HTML in it is rendered, while the swap
		// title is set as plain text.
		if (!yunhui_title.equals("")) {
			holder.rel_yunfei_layout.setVisibility(View.VISIBLE);
			holder.yunfei_text.setVisibility(View.VISIBLE);
			holder.yunfei_text.setText(covertString(yunhui_title));			
		} else {
			holder.rel_yunfei_layout.setVisibility(View.GONE);
			holder.yunfei_text.setVisibility(View.GONE);
		}
		if (!huangou_title.equals("")) {
			holder.rel_huan.setVisibility(View.VISIBLE);
			holder.tvHuan.setText(huangou_title);
		} else {
			holder.rel_huan.setVisibility(View.GONE);
		}
		// The title row's visibility depends only on whether info is empty, but tvInfo is filled
		// either way.
		if (group.get(groupPosition).get("info").equals("")) {
			holder.rel_title.setVisibility(View.GONE);
		} else {
			holder.rel_title.setVisibility(View.VISIBLE);
		}
		String info = group.get(groupPosition).get("info");
		holder.tvInfo.setText(covertString(info));
		// huangouLine1 is shown only when yunhui_title is non-empty and at least one of info or
		// huangou_title is non-empty; huangouLine is shown only when info and huangou_title are
		// both non-empty. With info="x", yunhui="", huangou="y", for example, line1 is hidden and
		// line is shown.
		if (!info.equals("") && !yunhui_title.equals("")
				&& !huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.VISIBLE);
			holder.huangouLine.setVisibility(View.VISIBLE);
		} else if (!info.equals("") && !yunhui_title.equals("")
				&& huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.VISIBLE);
			holder.huangouLine.setVisibility(View.GONE);
		} else if (!info.equals("") && yunhui_title.equals("")
				&& !huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.GONE);
			holder.huangouLine.setVisibility(View.VISIBLE);
		} else if (info.equals("") && !yunhui_title.equals("")
				&& !huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.VISIBLE);
			holder.huangouLine.setVisibility(View.GONE);
		} else if (!info.equals("") && yunhui_title.equals("")
				&& huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.GONE);
			holder.huangouLine.setVisibility(View.GONE);
		} else if (info.equals("") && !yunhui_title.equals("")
				&& huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.GONE);
			holder.huangouLine.setVisibility(View.GONE);
		} else if (info.equals("") && yunhui_title.equals("")
				&& !huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.GONE);
			holder.huangouLine.setVisibility(View.GONE);
		} else if (info.equals("") && yunhui_title.equals("")
				&& huangou_title.equals("")) {
			holder.huangouLine1.setVisibility(View.GONE);
			holder.huangouLine.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Wraps the output of Toolkit.coverString in a span element and parses it as HTML, so tags in
	 * the source text become styling in the TextView.
	 */
	public Spanned covertString(String str) {
		Spanned myhtml = Html
				.fromHtml("<span>" + Toolkit.coverString(str) + "</span>");
		return myhtml;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A non-numeric store or promotion string is caught around the stock bindings, and the
		// remaining bindings still run. Any other exception during binding is caught here and the
		// rest of the bindings are skipped, so a recycled row keeps the values it showed for its
		// previous item.
		try {
			ChildHolder holder;
			if (convertView == null) {
				LayoutInflater inflate = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflate.inflate(R.layout.cart_item, parent, false);
				holder = new ChildHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			// bean is the same object as child.get(groupPosition).get(childPosition), so setting
			// the amount through either reference changes the one bean that the next bind reads.
			final CartBean bean = child.get(groupPosition).get(childPosition);
			// A swap item hides its checkbox, subtotal and promotion text, and skips the stock and
			// quantity-button logic entirely.
			if (bean.isHuanGouPic()) {
				holder.iv_huangou.setVisibility(View.VISIBLE);
				holder.goods_store.setVisibility(View.GONE);
				holder.linCart.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.goods_buy.setEnabled(true);
				holder.goods_buy.setButtonDrawable(R.drawable.cart_list_item_check_state);
				holder.goods_buy.setVisibility(View.INVISIBLE);
				holder.goodsSubCount.setVisibility(View.INVISIBLE);
				holder.tv_item_total_promotion.setVisibility(View.INVISIBLE);
				
			} else {
				holder.iv_huangou.setVisibility(View.INVISIBLE);
				holder.goods_buy.setVisibility(View.VISIBLE);
				holder.goodsSubCount.setVisibility(View.VISIBLE);
				try {
				// Promotion text is shown only for a parsed value above zero; for "2.5" the label
				// reads 已优惠2.5元.
				double item_total_promotion = Double.parseDouble(bean
						.getItem_total_promotion());
				if (item_total_promotion > 0) {
					holder.tv_item_total_promotion.setVisibility(View.VISIBLE);
					holder.tv_item_total_promotion.setText("已优惠"
							+ item_total_promotion + "元");
				} else {
					holder.tv_item_total_promotion.setVisibility(View.INVISIBLE);
				}
				// A store of "0" greys the row and disables the checkbox; otherwise the row gets a
				// white background and a pink subtotal.
				if ("0".equals(bean.getStore())) {
					holder.goods_buy.setEnabled(false);
					holder.goods_buy.setButtonDrawable(R.drawable.cart_btn_check_disable);
					holder.linCart.setBackgroundColor(Color.parseColor("#e6e6e6"));
					holder.goodsSubCount
							.setTextColor(Color.parseColor("#666666"));
				} else {
					holder.goods_buy.setEnabled(true);
					holder.goods_buy.setButtonDrawable(R.drawable.cart_list_item_check_state);
					holder.linCart.setBackgroundColor(Color.parseColor("#ffffff"));
					holder.goodsSubCount
							.setTextColor(Color.parseColor("#da3784"));
				}
				// Re-enables the checkbox before the stock checks so that only the checks below,
				// and the status block after them, decide whether it ends up disabled.
				holder.goods_buy.setEnabled(true);
				// Example: amount 6 with store "4" shows the red 商品不足6件 label and disables the
				// checkbox; amount 3 with store "4" hides the label.
				if ("0".equals(bean.getStore())) {
					holder.goods_store.setVisibility(View.VISIBLE);
					holder.goods_store.setTextColor(Color.parseColor("#666666"));
					holder.goods_store.setText("暂无库存");
					holder.goods_buy.setEnabled(false);
				} else if (bean.getGoods_amount() > Integer.parseInt(bean
						.getStore())) {
					holder.goods_store.setVisibility(View.VISIBLE);
					holder.goods_store.setTextColor(Color.parseColor("#ff3434"));
					holder.goods_store.setText("商品不足" + bean.getGoods_amount()
							+ "件");
					holder.goods_buy.setEnabled(false);

				} else {
					holder.goods_store.setVisibility(View.GONE);
				}

				// Worked cases: amount 3, store 5 enables both buttons; amount 1, store 5 falls to
				// the last branch (plus on, minus off); amount 5, store 5 or amount 6, store 4
				// gives plus off, minus on; amount 1 with store 0 or 1 turns both off.
				if (bean.getGoods_amount() < Integer.parseInt(bean.getStore())
						&& Integer.parseInt(bean.getStore()) > 1
						&& bean.getGoods_amount() > 1) {
					holder.add.setEnabled(true);
					holder.add.setBackgroundResource(R.drawable.goods_add_selector);
					holder.subtract.setEnabled(true);
					holder.subtract
							.setBackgroundResource(R.drawable.goods_subtract_selector);
				} else if ((bean.getGoods_amount() == 1 && Integer
						.parseInt(bean.getStore()) == 0)
						|| (bean.getGoods_amount() == 1 && Integer.parseInt(bean
								.getStore()) == 1)) {
					holder.add.setEnabled(false);
					holder.add.setBackgroundResource(R.drawable.cart_btn_plus_disable);
					holder.subtract.setEnabled(false);
					holder.subtract.setBackgroundResource(R.drawable.cart_btn_cut_disable);
				} else if (bean.getGoods_amount() == Integer.parseInt(bean
						.getStore()) && bean.getGoods_amount() > 1) {
					holder.add.setEnabled(false);
					holder.add.setBackgroundResource(R.drawable.cart_btn_plus_disable);
					holder.subtract.setEnabled(true);
					holder.subtract
							.setBackgroundResource(R.drawable.goods_subtract_selector);
				} else if (bean.getGoods_amount() > Integer.parseInt(bean
						.getStore())) {
					holder.add.setEnabled(false);
					holder.add.setBackgroundResource(R.drawable.cart_btn_plus_disable);
					holder.subtract.setEnabled(true);
					holder.subtract
							.setBackgroundResource(R.drawable.goods_subtract_selector);
				} else {
					holder.add.setEnabled(true);
					holder.add.setBackgroundResource(R.drawable.goods_add_selector);
					holder.subtract.setEnabled(false);
					holder.subtract.setBackgroundResource(R.drawable.cart_btn_cut_disable);
				}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Goods status "0" overrides the stock styling: the checkbox is disabled, the row is
			// greyed and the label changes, even for a swap item.
			if ("0".equals(bean.getGoods_status())) {
				holder.goods_buy.setEnabled(false);
				holder.goods_buy.setButtonDrawable(R.drawable.cart_btn_check_disable);
				holder.linCart.setBackgroundColor(Color.parseColor("#e6e6e6"));
				holder.goodsSubCount.setTextColor(Color.parseColor("#666666"));
				holder.goods_store.setVisibility(View.VISIBLE);
				holder.goods_store.setTextColor(Color.parseColor("#666666"));
				holder.goods_store.setText("已下架");
				holder.goods_buy.setEnabled(false);
				holder.linEdit.setVisibility(View.INVISIBLE);
			}

			// Runs after the status block, so isEdit alone sets linEdit's final visibility and
			// hides goods_attr while editing.
			if (bean.isEdit()) {
				holder.linEdit.setVisibility(View.VISIBLE);
				holder.goods_attr.setVisibility(View.GONE);
			} else {
				holder.linEdit.setVisibility(View.INVISIBLE);
				holder.goods_attr.setVisibility(View.VISIBLE);
			}
			if (bean.isGift()) {
				holder.goods_gift.setVisibility(View.VISIBLE);
			} else {
				holder.goods_gift.setVisibility(View.GONE);
			}
			// holder is reassigned in an if/else, so a final copy is needed for the anonymous
			// listeners to capture.
			final ChildHolder holder1 = holder;
			// 点击“+”
			holder.add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Increments only while count is below both store and 20; with store 50 and
					// count 20, plus disables itself and nothing changes.
					int count = bean.getGoods_amount ();
					int store = Integer.parseInt(bean.getStore());
					
					if(count < store && count < 20) {
						count += 1 ;
						child.get(groupPosition).get(childPosition).setGoods_amount(count);
						
						notifyDataSetChanged();
					}else {
						if (holder1.add.isEnabled()) {
							holder1.add.setEnabled(false);
							holder1.add.setBackgroundResource(R.drawable.cart_btn_plus_disable);
						}
						
						notifyDataSetChanged();
					}
				}
			});

			// 点击”-“
			holder.subtract.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					
					// Re-enables plus first, since lowering the amount leaves room below the stock
					// and the cap again.
					if (!holder1.add.isEnabled()) {
						holder1.add.setEnabled(true);
						holder1.add.setBackgroundResource(R.drawable.goods_add_selector);
					}
					int count = bean.getGoods_amount ();
					
					// The amount never drops below 1; at 1 the tap only rebinds. Neither button
					// sends anything to the activity; they change only the in-memory bean.
					if (count > 1) {
						count--;
						child.get(groupPosition).get(childPosition).setGoods_amount(count);
						
						notifyDataSetChanged();
					}else{
						notifyDataSetChanged();
					}
				}
			});

			holder.goods_buy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// listCode is cleared so that it holds exactly this one row's code when
					// statusChange runs.
					context.listCode.clear();
					CartCode code = new CartCode();
					code.setCart_main_code(child.get(groupPosition)
							.get(childPosition).getCart_main_code());
					code.setCart_detail_code(child.get(groupPosition)
							.get(childPosition).getCart_detail_code());
					// The code carries the new state: "0" when unchecking a checked row, "1" when
					// checking; the bean's check flag flips to match.
					if (bean.isCheck()) {
						code.setGoods_selected("0");
						context.listCode.add(code);
						child.get(groupPosition).get(childPosition)
								.setCheck(false);

					} else {
						code.setGoods_selected("1");
						context.listCode.add(code);
						child.get(groupPosition).get(childPosition)
								.setCheck(true);

					}
					// Code 4 with "0" and null code and list arguments; any data the activity
					// needs for this call can only come from listCode.
					context.statusChange(4, "0", null, null);
				}
			});

			holder.goods_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Image, title, gift row, attributes and price all open the same detail screen
					// with the url extra "product-detail" and the row's goods_id as skuid.
					Intent in = new Intent(context,
							GoodsDetailActivity.class);
					in.putExtra("url", "product-detail");
					in.putExtra("skuid", bean.getGoods_id());
					context.startActivity(in);
				}
			});
			holder.goods_title.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent in = new Intent(context,
							GoodsDetailActivity.class);
					in.putExtra("url", "product-detail");
					in.putExtra("skuid", bean.getGoods_id());
					context.startActivity(in);
				}
			});

			holder.relGift.setOnClickListener(new OnClickListener() {

				@Override

				public void onClick(View v) {
					Intent in = new Intent(context,
							GoodsDetailActivity.class);
					in.putExtra("url", "product-detail");
					in.putExtra("skuid", bean.getGoods_id());
					context.startActivity(in);
				}
			});
			holder.goods_attr.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(context,
							GoodsDetailActivity.class);
					in.putExtra("url", "product-detail");
					in.putExtra("skuid", bean.getGoods_id());
					context.startActivity(in);
				}
			});
			
			holder.goods_price.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent in = new Intent(context,
							GoodsDetailActivity.class);
					in.putExtra("url", "product-detail");
					in.putExtra("skuid", bean.getGoods_id());
					context.startActivity(in);
				}
			});

			// 点击手动输入商品数量
			final ChildHolder holder2 = holder;
			holder.goods_amount_text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The typed-quantity dialog opens only while the row is in edit mode; in other
					// modes tapping the amount does nothing.
					if (bean.isEdit()) {
						final EditText input = new EditText(context);
						// TYPE_CLASS_NUMBER allows digits only; a number beyond int range is
						// rejected with a message.
						input.setInputType(InputType.TYPE_CLASS_NUMBER);
						input.setBackgroundResource(R.drawable.personal_feedback_bg);
						new AlertDialog.Builder(context)
								.setTitle("请输入购买数目")
								.setView(input)
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Whitespace-only input counts as empty, but the
												// parse below uses the untrimmed text, so " 5" fails
												// to parse and shows the range message.
												if (!TextUtils.isEmpty(input
														.getText().toString()
														.trim())) {
													int count;
													try {
														count = Integer
																.valueOf(input
																		.getText()
																		.toString());
													} catch (NumberFormatException e) {
														Toast.makeText(
																context,
																"请输入库存范围内的数量",
																Toast.LENGTH_LONG)
																.show();
														return;
													}
													int store = Integer.valueOf(child
															.get(groupPosition)
															.get(childPosition)
															.getStore());
													// The 20-piece cap is checked before stock: with
													// store 30, typing 25 shows the cap message; with
													// store 15, typing 18 shows the range message.
													if (count > 20) {
														Toast.makeText(
																context,
																"商品购买数量不能超过20件",
																Toast.LENGTH_LONG)
																.show();
													} else if (count <= 0
															|| count > store) {
														Toast.makeText(
																context,
																"请输入库存范围内的数量",
																Toast.LENGTH_LONG)
																.show();
													} else {
														// The text is set directly for immediate feedback;
														// notifyDataSetChanged then rebinds the row from the
														// updated bean anyway.
														holder2.goods_amount_text
																.setText(input
																		.getText()
																		.toString());
														child.get(groupPosition)
																.get(childPosition)
																.setGoods_amount(
																		Integer.valueOf(input
																				.getText()
																				.toString()));
														notifyDataSetChanged();
													}

												} else {
													Toast.makeText(context,
															"输入不能为空",
															Toast.LENGTH_SHORT)
															.show();
												}
											}
										}).setNegativeButton("取消", null)
								.create().show();
					}
				}
			});

			holder.delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Swap items send code 11 with the goods_id and only the main cart code; other
					// rows send code 10 with both main and detail codes.
					if (bean.isHuanGouPic()) {
						CartCode code = new CartCode();
						code.setCart_main_code(child.get(groupPosition)
								.get(childPosition).getCart_main_code());
						String sku = bean.getGoods_id();
						context.statusChange(11, sku, code, null);
					} else {
						CartCode code = new CartCode();
						code.setCart_main_code(child.get(groupPosition)
								.get(childPosition).getCart_main_code());
						code.setCart_detail_code(child.get(groupPosition)
								.get(childPosition).getCart_detail_code());
						context.statusChange(10, null, code, null);
					}

				}
			});

			String sourceType;
			// Exclusive-price goods get a prefix that setDepartColor colours red in front of the
			// title.
			if ("1".equals(bean.getIs_exclusive_price())) {
				sourceType = "[APP专享价] ";
			} else {
				sourceType = "";
			}
			setDepartColor(sourceType, bean.getGoods_title(),
					holder.goods_title);

			holder.goods_attr.setText(bean.getGoods_attr());
			// Price line format: for price 12.5 and amount 3 it reads ￥12.5X3.
			holder.goods_price.setText("￥" + bean.getGoods_pice() + "X"
					+ bean.getGoods_amount());

			holder.goods_amount_text.setText("" + bean.getGoods_amount());
			holder.goods_gift.setText(bean.getGoods_gift());
			holder.goodsSubCount.setText("小计:￥" + bean.getItem_sub_total());
			holder.goods_buy.setChecked(bean.isCheck());
			holder.store.setText("库存：" + bean.getStore());

			// URLs containing "http" are used as they are; others are joined to
			// AppTools.icon_img_url. A null URL leaves the recycled image unchanged.
			if (bean.getImgUrl () != null) {
				if (bean.getImgUrl ().contains("http")) {
					holder.goods_img.setImageURI(Uri.parse(bean.getImgUrl ())  );					
				} else {
					holder.goods_img.setImageURI( Uri.parse(AppTools.icon_img_url + bean.getImgUrl ())  );
					
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Colours the whole of sourceText #ff3434, sets it, then appends appendText without colour; an
	 * empty sourceText gives a zero-length span and only the title shows.
	 */
	public void setDepartColor(String sourceText, String appendText,
			TextView tv) {
		Spannable word = new SpannableString(sourceText);
		word.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3434")), 0,
				word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(word);
		Spannable wordTwo = new SpannableString(appendText);

		tv.append(wordTwo);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Caches a group row's child views once per inflated layout, so recycled rows skip
	 * findViewById.
	 */
	public final class GroupHolder {
		private RelativeLayout rel_yunfei_layout,rel_title, rel_huan;
		private TextView yunfei_text, tvHuan, tvTitle, tvInfo;
		private View huangouLine1,huangouLine;
		
		GroupHolder(View v) {
			rel_yunfei_layout = (RelativeLayout) v.findViewById(R.id.rel_yunfei_layout);
			yunfei_text = (TextView) v.findViewById(R.id.yunfei_text);
			rel_title = (RelativeLayout) v.findViewById(R.id.huangou);
			tvHuan = (TextView) v.findViewById(R.id.text_huan);
			huangouLine1 = v.findViewById(R.id.huangou_line1);
			huangouLine = v.findViewById(R.id.huangou_line);
			rel_huan = (RelativeLayout) v.findViewById(R.id.huangou1);
			tvTitle = (TextView) v.findViewById(R.id.img2);
			tvInfo = (TextView) v.findViewById(R.id.youhui_text);
		}
	}
	
	/**
	 * Caches a cart item row's views; goods_buy is the only public field, so it can be reached
	 * from outside the adapter.
	 */
	public final class ChildHolder {
		private TextView goods_title;
		private Button subtract,add;
		private TextView goods_price, goodsSubCount, goods_gift, goods_amount_text, goods_store,store;
		private LinearLayout delete,linCart,linEdit;
		private TextView goods_attr;
		private SimpleDraweeView goods_img ;
		public CheckBox goods_buy ;
		private TextView tv_item_total_promotion;
		private ImageView iv_huangou;
		private RelativeLayout relGift;
		
		ChildHolder(View view) {
			delete = (LinearLayout) view.findViewById(R.id.delete);
			relGift = (RelativeLayout) view.findViewById(R.id.rel_gift);
			store = (TextView) view.findViewById(R.id.store);
			linCart = (LinearLayout) view.findViewById(R.id.lin_cart);
			linEdit = (LinearLayout) view.findViewById(R.id.amount_layout1);
			iv_huangou = (ImageView) view.findViewById(R.id.imageView_huangou);
			goods_title = (TextView) view.findViewById(R.id.goods_title);
			goods_price = (TextView) view.findViewById(R.id.goods_price);
			goods_gift = (TextView) view.findViewById(R.id.gift_view);
			goods_amount_text = (TextView) view.findViewById(R.id.goods_amount_text);
			goods_attr =(TextView) view.findViewById(R.id.goods_attr);
			goodsSubCount = (TextView) view.findViewById(R.id.goods_fee);
			goods_img = (SimpleDraweeView) view.findViewById(R.id.goods_img1);
			goods_buy = (CheckBox) view.findViewById(R.id.goods_buy);
			subtract = (Button) view.findViewById(R.id.subtract);
			add = (Button) view.findViewById(R.id.add);
			goods_store = (TextView) view.findViewById(R.id.goods_store);
			tv_item_total_promotion = (TextView) view.findViewById(R.id.tv_item_total_promotion);
		}
	}
}
