/*
 * Binds the shopping cart's two-level list. Each group is a map of string fields describing one
 * promotion header, and each child is a GoodsListTypeEntity row drawn in one of several layouts
 * chosen by its act type. getGroupView draws the promotion title with a tag image. It wires the
 * tag either to the exchange dialog built by showChooseDialog or to openActionUrl, and it drives
 * one adapter-wide CountDownTimer for type "17" groups. getChildView sends changes to the server
 * through requestHelper when cartMode is "0"; in any other mode it edits childList in place and
 * calls notifyDataSetChanged. setCartMode, and for group rows setSelectListener, must be called
 * before rows are bound.
 */
package com.daltafen.aolaigo.ui.cart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.cart.request.CartRequest;
import com.daltafen.aolaigo.ui.cart.bean.CartCode;
import com.daltafen.aolaigo.ui.cart.bean.GoodsCode;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.GoodsListTypeEntity;
import com.daltafen.aolaigo.ui.cart.popup.WheelPopup;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.SwipeLayout;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The four GOODS_ACT constants are the values of a child's goods act type that getChildView
 * switches on. The value "5" is matched as a plain literal there, and any other value leaves the
 * recycled row exactly as it was last drawn.
 */
public class CartGoodsAdapter extends BaseExpandableListAdapter {

    // 1充分使用系统的convertView
    // 2合理使用ViewHolder
    public static final String GOODS_ACT_NORMAL = "1";
    public static final String GOODS_ACT_GROUP = "2";
    public static final String GOODS_ACT_GIFT = "3";
    public static final String GOODS_ACT_PROMO = "4";

    /**
     * Holds one map per group, read by key (cart_main_code, full_act_type, manjian_title,
     * full_add_amount and others). Its index must line up with childList, because both lists are
     * indexed by the same groupPosition.
     */
    private ArrayList<Map<String, String>> groupList;
    /**
     * Holds the rows of each group. getChildrenCount and getChild read it directly, and the
     * edit-mode quantity handlers write new amounts into these entities before redrawing.
     */
    private ArrayList<ArrayList<GoodsListTypeEntity>> childList;

    /**
     * Holds the per-group candidate lists for the exchange dialog. Both the "selected/needed"
     * counter and the confirm button read the selectOrCancal flags of
     * selectableGoods.get(groupPosition), so this list must have an entry for every group that can
     * open the dialog.
     */
    private ArrayList<ArrayList<GoodsListTypeEntity>> selectableGoods;
    /**
     * Serves as the inflation context and as the source of handler, pendingCodes, exchangeGroups
     * and the navigation calls. Every click handler in this adapter goes through it.
     */
    private CartActivity cartActivity;
    /**
     * This flag is reset and then recomputed by scanning all groups each time any group header is
     * drawn. It is true when at least one group has full_act_type "17".
     */
    private boolean hasCountdownAct;
    /**
     * Holds the last dialog built by showChooseDialog. The cancel and OK handlers read this field
     * rather than a local copy, so they act on whichever dialog was created most recently.
     */
    private Dialog chooseDialog;
    private SelectListener selectListener;
    /**
     * Set through setCartMode. "0" selects the cart branches (server requests). Any other value,
     * including the initial null, selects the edit branches, which change only local data.
     */
    private String cartMode;
    /**
     * Created once in the constructor. Every server call in this adapter (quantity, selection,
     * delete, exchange) goes through it, passing cartActivity.handler and the code 110.
     */
    private CartRequest requestHelper;

    /**
     * The constructor keeps the caller's list references as they are, so later changes the
     * activity makes to those lists appear after notifyDataSetChanged. The fourth argument becomes
     * selectableGoods.
     */
    public CartGoodsAdapter(CartActivity activity, ArrayList<Map<String, String>> group, ArrayList<ArrayList<GoodsListTypeEntity>> child, ArrayList<ArrayList<GoodsListTypeEntity>> childTest) {
        super();
        cartActivity = activity;
        groupList = group;
        childList = child;
        selectableGoods = childTest;
        requestHelper = new CartRequest();
    }

    /**
     * Adds nothing to the base method. The local edit handlers call it after changing childList so
     * that every visible row is rebound with the new amounts.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * childList must hold an entry, possibly empty, for every group index; a shorter list throws
     * IndexOutOfBoundsException here.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions. A group's id is its index, and a child's id is its index within its
     * group, so children in different groups report the same id.
     */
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
        return true;
    }

    //分组
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ((ExpandableListView) parent).expandGroup(groupPosition);
        // Expanding the group on every draw keeps all groups open, so the user cannot collapse
        // one. The holder is created only for a freshly inflated view and is then reused through
        // the view tag, so every field below must be set on each pass, or values from another
        // group remain.
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = ((LayoutInflater) cartActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.cart_goods_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //设置分割线
        groupViewHolder.groupLine.setVisibility((groupPosition == 0) ? View.GONE : View.VISIBLE);
        // Checking every group, not just this one, tells the header whether any countdown is still
        // needed. When none is, the shared timer is cancelled further down even though this group
        // is not type "17".
        hasCountdownAct = false;
        for (int i = 0; i < groupList.size(); i++) {
            if ("17".equals(groupList.get(i).get("full_act_type"))) {
                hasCountdownAct = true;
            }
        }
        // 组信息
        final Map<String, String> groupMap = groupList.get(groupPosition);
        String is_full_act = groupMap.get("is_full_act"); //是否满减活动
        String full_add_amount = groupMap.get("full_add_amount");
        String full_is_trade_gift = groupMap.get("full_is_trade_gift");//是否换货活动
        String full_consume_money = groupMap.get("full_consume_money");
        String full_reduce_money = groupMap.get("full_reduce_money");
        final String act_select_num = groupMap.get("act_select_num");
        String selected_goods_size = groupMap.get("selected_goods_size");//换货——已选择商品
        // The group map must carry a numeric selected_goods_size, because it is parsed
        // unconditionally here. A missing or non-numeric value throws before anything is drawn.
        Boolean hava_act_dinger = "yes".equals(groupMap.get("hava_act_dinger"));//是否使用钉子标签yes/no
        Integer selectedCount = Integer.valueOf(selected_goods_size);//换货——已选择商品

        String full_act_type = groupMap.get("full_act_type");// 活动类型
        final String act_url = groupMap.get("act_url");
        final String url_type = groupMap.get("url_type");
        final String search_type = groupMap.get("search_type");
        final String brand_id = groupMap.get("brand_id");
        final String act_end_time = groupMap.get("act_end_time");
        final String nowtime = groupMap.get("nowtime");
        Logger.getInstance().error("full_act_type:" + full_act_type);
        // Only these seven activity types get a visible title bar. Any other type, or a null one,
        // takes the last branch of this method, which hides the whole title layout.
        boolean jude = "1".equals(full_act_type) || "2".equals(full_act_type)
                || "3".equals(full_act_type) || "4".equals(full_act_type) || "5".equals(full_act_type)
                || "12".equals(full_act_type) || "17".equals(full_act_type);
        if (jude) {
            groupViewHolder.titleLayout.setVisibility(View.VISIBLE);
            // 满减赠送
            int tactName = 0;
            // The tag image depends on the type and on the "hava_act_dinger" flag. Type "17"
            // forces the flag to true. Besides choosing the image, the flag later sets the title's
            // left margin to 11dp instead of 41dp.
            if ("1".equals(full_act_type)) {
                tactName = hava_act_dinger ? R.drawable.shoppingcart_img_preferential_label_mj_02
                        : R.drawable.shoppingcart_img_preferential_label_mj_01;
            } else if ("3".equals(full_act_type) || "4".equals(full_act_type)) {
                tactName = hava_act_dinger ? R.drawable.shoppingcart_img_preferential_label_hj_02
                        : R.drawable.shoppingcart_img_preferential_label_hj;
            } else if ("2".equals(full_act_type) || "5".equals(full_act_type)) {
                tactName=hava_act_dinger?R.drawable.shoppingcart_img_preferential_label_mz_02:R.drawable.shoppingcart_img_preferential_label_mz;
            } else if ("12".equals(full_act_type)) {
                tactName = hava_act_dinger ? R.drawable.shoppingcart_img_preferential_label_dm : R.drawable.shoppingcart_img_preferential_label_dm;
            } else if ("17".equals(full_act_type)) {
                hava_act_dinger = true;//使用钉子标签
                tactName = R.drawable.img_preferential_label_xrzx;
            } else {
                tactName = R.drawable.shoppingcart_img_preferential_label_mj_02;//钉子标签
            }
            // Stops the single shared timer once no group in the whole list is a countdown type,
            // so it does not keep ticking into a header that now shows another group.
            if (!hasCountdownAct && countDownTimer != null) {
                countDownTimer.cancel();
            }
            groupViewHolder.tagIcon.setTextColor(Color.parseColor(""));
            // 是否换货
            if ("1".equals(full_is_trade_gift)) {
                Double full_add_amountd = -1d;
                if (full_add_amount != null)
                    full_add_amountd = Double.valueOf(full_add_amount);
                if (full_add_amountd == 0) {
                    groupViewHolder.tagIcon.setVisibility("0".equals(cartMode) ? View.VISIBLE
                            : View.GONE);
                    groupViewHolder.titleLayout.setEnabled("0".equals(cartMode));
                    groupViewHolder.tagIcon.setText((selectedCount > 0) ? "" : "");
                    final Double amount = full_add_amountd;
                    // The listener captures the final copies of the amount, the position,
                    // act_select_num and the group map. A recycled header therefore opens the
                    // dialog for the group it was last bound to.
                    groupViewHolder.tagIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChooseDialog(amount, groupPosition, act_select_num, groupMap);
                        }
                    });//弹出选择框
                } else if (full_add_amountd > 0) {
                    groupViewHolder.tagIcon.setVisibility("0".equals(cartMode) ? View.VISIBLE
                            : View.GONE);
                    groupViewHolder.titleLayout.setEnabled("0".equals(cartMode));
                    groupViewHolder.tagIcon.setText((selectedCount > 0) ? "" : "");
                    final Double amount = full_add_amountd;
                    groupViewHolder.tagIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChooseDialog(amount, groupPosition, act_select_num, groupMap);
                        }
                    });//弹出选择框
                } else {
                    // 点击活动跳转
                    groupViewHolder.tagIcon.setVisibility(View.VISIBLE);
                    // For an exchange group without an amount, the tag is always visible. The
                    // title layout is disabled, and its click handler is set to open the activity
                    // link.
                    groupViewHolder.tagIcon.setText("");
                    groupViewHolder.titleLayout.setEnabled(false);
                    groupViewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActionUrl(url_type, act_url, groupMap, brand_id, search_type);
                        }
                    });
                }
            } else {

                // The same rule as the exchange branch applies to the other groups: the tag shows
                // and the title is enabled only in cart mode.
                groupViewHolder.tagIcon.setVisibility("0".equals(cartMode) ? View.VISIBLE
                        : View.GONE);
                groupViewHolder.titleLayout.setEnabled("0".equals(cartMode));
                //获取选中商品
                final List<String> selectedGoods = new ArrayList<String>();
                // Gathers the "1" goods_selected markers of this group's rows. A null or empty row
                // list leaves the result empty.
                ArrayList<GoodsListTypeEntity> selectedCarts = childList.get(groupPosition);
                if (selectedCarts != null && selectedCarts.size() > 0) {
                    for (int i = 0; i < selectedCarts.size(); i++) {
                        String selectedGoodsNow = selectedCarts.get(i).getGoods_selected();
                        if (selectedGoodsNow != null && "1".equals(selectedGoodsNow)) {
                            selectedGoods.add(selectedGoodsNow);
                        }
                    }
                }
                if (selectedGoods != null && selectedGoods.size() >= 0) {
                    if ("17".equals(full_act_type)) {//限时特惠类型
                        if (TextUtils.isEmpty(act_end_time)) {
                            groupViewHolder.tagIcon.setText("");
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                        } else {
                            // Only one timer exists for the whole adapter. Each draw of a
                            // countdown header cancels the previous timer before starting its own,
                            // so when several groups are of this type, the header drawn last owns
                            // the timer.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            groupViewHolder.tagIcon.setTextColor(Color.parseColor(""));
                            // The baseline is taken on the first draw, or whenever the server's
                            // nowtime changes. While nowtime stays the same, later redraws reuse
                            // the old baseline, so the remaining time keeps shrinking instead of
                            // jumping back.
                            if (countDownReceived == 0 || !TextUtils.equals(nowtime, countDownNowtime)) {
                                countDownNowtime = nowtime;
                                countDownReceived = SystemClock.elapsedRealtime();
                            }
                            // Remaining time is the parsed end time, minus the parsed server time,
                            // minus the device time elapsed since the baseline. For example, with
                            // an end one hour after nowtime and a redraw 5 seconds after the
                            // baseline, e is 3,600,000 - 5,000 = 3,595,000 ms. The parse results
                            // must be in milliseconds to match elapsedRealtime. If e is zero or
                            // negative, CountDownTimer.start calls onFinish at once.
                            final long e = DateUtils.parseSlashDateTimeFromDash(act_end_time) - DateUtils.parseSlashDateTimeFromDash(nowtime)
                                    - (SystemClock.elapsedRealtime() - countDownReceived);
                            // The timer writes into the holder captured here. It updates whatever
                            // header this holder belongs to at tick time.
                            final GroupViewHolder holderRef = groupViewHolder;
                            countDownTimer = new CountDownTimer(e, 1000) {
                                @Override
                                public void onTick(final long millisUntilFinished) {
                                    // Ticks come every 1000 ms, and each tick posts its text
                                    // update to the activity's UI thread.
                                    cartActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The formatted time is split on ":" and must yield
                                            // three parts. Under 24 hours it is shown as hours,
                                            // minutes and seconds. From 24 hours up, the hours are
                                            // split into days and the rest: 50 hours gives 50 / 24
                                            // = 2 days and 50 % 24 = 2 hours, followed by minutes
                                            // and seconds.
                                            String time = DateUtils.formatHoursMinutesSeconds(millisUntilFinished);
                                            String[] ts = time.split(":");
                                            StringBuffer sb = new StringBuffer();
                                            if (Integer.valueOf(ts[0]) < 24) {
                                                sb.append("" + ts[0] + ":" + ts[1] + ":" + ts[2]);
                                            } else {
                                                sb.append((Integer.valueOf(ts[0]) / 24) + "" + (Integer.valueOf(ts[0]) % 24) + "" + ts[1] + "" + ts[2] + "");
                                            }
                                            holderRef.tagIcon.setText(sb);
                                        }
                                    });
                                }

                                @Override
                                public void onFinish() {
                                    // When the count reaches zero, the tag text is replaced and
                                    // whatever timer the field holds at that moment is cancelled.
                                    cartActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holderRef.tagIcon.setText("");
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }
                                        }
                                    });
                                }
                            };
                            countDownTimer.start();
                        }
                    } else if ("1".equals(full_act_type)) {
                        // For type "1", the text depends on is_full_act. When is_full_act is
                        // empty, neither branch runs and the tag keeps the text it had from its
                        // previous binding.
                        if (!TextUtils.isEmpty(is_full_act)) {

                            if ("1".equals(is_full_act)) {
                                groupViewHolder.tagIcon.setText("");
                            } else {
                                groupViewHolder.tagIcon.setText("");
                            }
                        }

                    } else {
                        groupViewHolder.tagIcon.setText("");
                    }
                } else {
                    groupViewHolder.tagIcon.setText("");
                }
                // For every group outside the exchange branch, the tag opens the activity link.
                // openActionUrl ignores URL types other than the two it handles.
                groupViewHolder.tagIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActionUrl(url_type, act_url, groupMap, brand_id, search_type);
                    }
                });
            }
            // 设置活动标题
            SpannableString ss = new SpannableString("  " + groupMap.get("manjian_title"));
            ss.setSpan(new TagImageSpan(cartActivity, tactName), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            groupViewHolder.titleText.setText(ss);
            // The cast requires the title's parent to be a RelativeLayout. The margin is changed
            // on the existing params object: 11dp when the dinger tag is used, otherwise 41dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) groupViewHolder.titleText.getLayoutParams();
            layoutParams.setMargins(hava_act_dinger ? ImageUrlUtils.dipToPx(cartActivity, 11.0F) : ImageUrlUtils.dipToPx(cartActivity, 41.0F), 0, 0, 0);
        } else {
            groupViewHolder.titleLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * This timer is shared by all headers and is package-visible. It is replaced on every draw of
     * a countdown header and cancelled when no group needs it.
     */
    CountDownTimer countDownTimer;
    // The server time the countdown counts from and when (elapsedRealtime) it was first drawn, so a
    // redraw goes on from the time already counted down instead of starting over.
    private String countDownNowtime;
    /**
     * A value of 0 means no baseline has been recorded yet. The first countdown draw then stores
     * elapsedRealtime here.
     */
    private long countDownReceived;

    /**
     * 打开选择换货商品对话框
     *
     * @param d             金额
     * @param groupPosition 组别位置
     * @param act_num       数量
     * @param g_map         组数据map
     */
    private void showChooseDialog(Double d, final int groupPosition, String act_num, final Map<String, String> g_map) {
        // The bottom dialog is built before the data checks. If selectableGoods is null or empty,
        // the method returns without showing it. The title is visible for any amount of zero or
        // more and hidden for a negative one. Callers only pass zero or a positive value.
        View v_choose_data = View.inflate(cartActivity, R.layout.cart_choose_huan, null);
        chooseDialog = DialogUtils.createBottomDialog(cartActivity, v_choose_data);
        TextView dia_title = (TextView) chooseDialog.findViewById(R.id.dia_title);
        final TextView dia_goods_choose_count = (TextView) chooseDialog.findViewById(R.id.dia_goods_choose_count);
        if (d > 0) {
            dia_title.setText("");
            dia_title.setVisibility(View.VISIBLE);
        } else if (d == 0) {
            dia_title.setText("");
            dia_title.setVisibility(View.VISIBLE);
        } else dia_title.setVisibility(View.GONE);

        if (selectableGoods == null) {
            return;
        }
        if (selectableGoods.size() == 0) {
            return;
        }

        // The counter shows the summed quantities of the checked candidates against
        // act_select_num. For example, two checked items with amounts 1 and 2 and act_num "3" read
        // as 3/3.
        dia_goods_choose_count.setText("" + countSelectedAmount(selectableGoods.get(groupPosition)) + "/" + act_num + "");

        ListView lv_kuaidi = (ListView) chooseDialog.findViewById(R.id.listView_kuaidi);
        // An empty act_num leaves the limit at 0. A non-numeric one throws NumberFormatException.
        // The limit is handed to CartHuanAdapter.
        int full_consume_num = 0;
        if (!TextUtils.isEmpty(act_num)) {
            full_consume_num = Integer.parseInt(act_num);
        }
        // The dialog's list displays cartActivity.exchangeGroups for this group, while the counter
        // and the confirm button read selectableGoods for the same index. Both lists must describe
        // the same candidates.
        final CartHuanAdapter adapter = new CartHuanAdapter(chooseDialog, cartActivity, cartActivity.exchangeGroups.get(groupPosition), full_consume_num);
        lv_kuaidi.setAdapter(adapter);
        // Each change reported by the list adapter recounts the quantities it passes in and
        // refreshes the counter text.
        adapter.setChangeListener(new CartHuanAdapter.OnGoodsChangedListener() {
            @Override
            public void onGoodsChanged(ArrayList<GoodsListTypeEntity> stru) {
                int selectAmount = countSelectedAmount(stru);
                dia_goods_choose_count.setText("" + selectAmount + "/" + act_num + "");
            }
        });
        // Cancel dismisses only when the dialog is showing, so a second tap has no effect.
        v_choose_data.findViewById(R.id.bt_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chooseDialog.isShowing())
                            chooseDialog.dismiss();
                    }
                });

        // Confirm turns every checked candidate into a GoodsCode (its goods_amount as qty, plus
        // its goods_id). It sends them with the group's cart_main_code through exchangeGifts and
        // dismisses the dialog without waiting for the reply. With nothing checked, an empty list
        // is still sent.
        v_choose_data.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<GoodsCode> codes = new ArrayList<GoodsCode>();
                ArrayList<GoodsListTypeEntity> data = selectableGoods.get(groupPosition);
                for (GoodsListTypeEntity entity : data) {
                    if (entity.getSelectOrCancal()) {
                        GoodsCode code = new GoodsCode();
                        code.setQty(entity.getGoods_amount());
                        code.setGoods_id(entity.getGoods_id());
                        codes.add(code);
                    }
                }
                String cart_mian_code = g_map.get("cart_main_code");
                requestHelper.exchangeGifts(cartActivity,codes,cart_mian_code, cartActivity.handler,110,true);
                chooseDialog.dismiss();
            }
        });
        chooseDialog.show();
    }


    /**
     * Adds up goods_amount over the entries whose selectOrCancal is true. For example, checked
     * amounts "2" and "1" plus an unchecked "5" give 3. A checked entry with a null or non-numeric
     * amount throws NumberFormatException.
     */
    private int countSelectedAmount(ArrayList<GoodsListTypeEntity> stru) {
        int selectAmount = 0;
        for (GoodsListTypeEntity entity : stru) {
            if (entity.getSelectOrCancal()) {
                selectAmount += Integer.valueOf(entity.getGoods_amount());
            }
        }
        return selectAmount;
    }

    /**
     * 打开action_url
     */
    private void openActionUrl(String url_type, String act_url, Map<String, String> g_map, String brand_id, String search_type) {
        // Only two URL types lead anywhere. "activityChannel" with a non-empty act_url opens
        // ChannelActivity with a JSON text holding the title and url. The title and url are pasted
        // in without escaping, so a double quote inside either would break that text.
        if ("activityChannel".equals(url_type)) {
            if (!TextUtils.isEmpty(act_url)) {
                String title = g_map.get("manjian_title");
                String params = "{\"title\":\"" + title + "\"," + "\"url\":\"" + act_url + "\"}\n";
                Intent intent = new Intent(cartActivity, ChannelActivity.class);
                intent.putExtra("params", params);
                intent.putExtra("where", "detail_time_selected");
                cartActivity.startActivity(intent);
            }
        } else if ("search".equals(url_type)) {
            // The search parameters are assembled as JSON text. With brand_id "12" and an empty
            // search_type, params becomes {"order":"4_2","bid":"12","title":""}. Without a brand
            // it becomes {"order":"4_2","title":""}. search_type is appended directly after the
            // last value.
            String order = "order\":\"4_2";
            if (!TextUtils.isEmpty(brand_id)) {
                order = order + "\",\"bid\":\"" + brand_id;
            }
            String str = "";
            if (!TextUtils.isEmpty(brand_id)) {
                str = order + "" + search_type;
            } else {
                str = order + "" + search_type;
            }
            String params = "{\"" + str + "\",\"title\":\"" + "" + "\"}";
            Logger.getInstance().debug("params=" + params);
            Intent intent = new Intent(cartActivity, SearchResultActivity2.class);
            intent.putExtra("params", params);
            cartActivity.startActivity(intent);
        }
    }


    /**
     * Wraps the HTML produced by ImageUrlUtils.buildImageHtml in a span element and parses it with
     * Html.fromHtml into styled text.
     */
    public Spanned buildSpannedText(String imgUrl, String name) {
        final String tag = "<span>"
                + ImageUrlUtils.buildImageHtml(imgUrl, name)
                + "</span>";

        return Html.fromHtml(tag);
    }


    /**
     * 购物车模式
     *
     * @param cartMode 0=购物车，其他=编辑
     */
    public void setCartMode(String cartMode) {
        // The new mode takes effect on the next bind, because this setter does not redraw by
        // itself; callers must follow it with notifyDataSetChanged.
        this.cartMode = cartMode;
    }

    /**
     * 商品子项
     */
    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition, boolean isLastChild, View view,
                             ViewGroup parent) {
        // Builds each row from one entity. The holder is created only for a newly inflated view
        // and reused through its tag afterwards. Because of this, each case below must reset every
        // view it shows or hides, or state from another row stays visible. Server calls are made
        // in cart mode ("0"). In the other modes the handlers change the entity and redraw.
        final GoodsListTypeEntity child = childList.get(groupPosition).get(
                childPosition);
        GoodsViewHolder childViewHolder;
        if (view == null) {
            view = View.inflate(cartActivity, R.layout.cart_goods_item, null);
            childViewHolder = new GoodsViewHolder(view);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (GoodsViewHolder) view.getTag();
        }
        boolean group_acts = child.getGoods_Acts();
        final String group_acts_type = child.getGoods_Acts_Type();
        String is_haiwaigo = child.getGoods_index();
        String goods_title = child.getGoods_title();
        String goods_attr = child.getGoods_attr();
        String goods_pice = child.getGoods_pice();
        final String goods_amount = child.getGoods_amount();
        String new_sub_promotion = child.getNew_sub_promotion();
        final String single_promotion_pirce = child.getSingle_promotion_pirce();//促销价
        String new_sub_total = child.getNew_sub_total();
        final String select_act_info = child.getSelect_act_info();
        String select_consume_total = child.getSelect_consume_total();
        int select_need_num = child.getSelect_need_num();
        String bymore_info = child.getBymore_info();
        String groupact_Info = child.getGroupact_Info();
        String goods_status = child.getGoods_status();
        final String is_out_of_stock = child.getIs_out_of_stock();
        final String store = child.getStore();//库存
        final String start_count = child.getStart_count();
        final String max_buy_count = child.getMax_buy_count();//正常商品，上限数量
        final boolean selectOrCancal = child.getSelectOrCancal();
        String groupact_num = child.getGroupact_num();
        final String select_act_url2 = child.getSelect_act_url2();
        // A new picker is created on every bind of the row, and its listener captures this row's
        // positions.
        final WheelPopup popupWindow = new WheelPopup(cartActivity);

        //弹出选择框
        final ArrayList<Integer> nums = new ArrayList<Integer>();
        // Amount and stock default to 0 when missing or equal to "null". Otherwise they must be
        // numeric, or these lines throw NumberFormatException.
        final int amount = Integer.valueOf((goods_amount == null || "null".equals(goods_amount)) ? "0" : goods_amount);
        final int storeInt = Integer.valueOf((TextUtils.isEmpty(store) || "null".equals(store)) ? "0" : store);
        // A missing limit becomes 0, which the range code below treats as no limit. A missing
        // start count becomes 1. Here only null is replaced, so an empty or "null" text throws.
        final int max = Integer.valueOf((max_buy_count != null) ? max_buy_count : "0");
        final int start = Integer.valueOf((start_count != null) ? start_count : "1");
        String goods_type = child.getGoods_type();
        //满减
        String full_act_type = child.getFull_act_type();
        String act_end_time = child.getAct_end_time();//结束时间
        String saleareaname = child.getSaleareaname();
        // A switch on a null String throws NullPointerException, so every entity must carry a
        // non-null act type. An unmatched value falls to default and draws nothing new.
        switch (group_acts_type) {


            case GOODS_ACT_NORMAL:
                childViewHolder.huangouLayout.setVisibility(View.GONE);
                childViewHolder.giftsLayout.setVisibility(View.GONE);
                childViewHolder.goodsGiftsLayout.setVisibility(View.GONE);
                childViewHolder.zuheYouhuiLayout.setVisibility(View.GONE);
                childViewHolder.duomaiYouhuiLayout.setVisibility(View.GONE);
                childViewHolder.goodsLayout.setVisibility(View.VISIBLE);
                childViewHolder.swipeLayout.setVisibility(View.VISIBLE);

                childViewHolder.dingerTitleLayout.setVisibility(View.GONE);

                childViewHolder.dingerCountLayout.setVisibility(View.GONE);

                // When the entity is marked as part of group acts, the separator is hidden.
                // Otherwise it is shown only for the two is_haiwaigo values tested below.
                if (group_acts) {
                    childViewHolder.groupGoodsLine.setVisibility(View.GONE);
                } else {
                    boolean judge = "4".equals(is_haiwaigo) || "1"
                            .equals(is_haiwaigo);
                    childViewHolder.groupGoodsLine.setVisibility(judge ? View.VISIBLE
                            : View.GONE);

                }
                // 商品图片
                if (child.getGoods_img() != null) {
                    // Image values that already contain "http" are loaded as they are. Any other
                    // value is treated as a path and prefixed with AppTools.icon_img_url.
                    String img = child.getGoods_img();
                    String urlImg = img.contains("http") ? img
                            : AppTools.icon_img_url + img;
                    childViewHolder.goodsImg.setImageURI(Uri.parse(urlImg));
                } else {
                    childViewHolder.goodsImg
                            .setImageResource(R.drawable.detail_empt);
                }
                //点击进入商品详情
                setDetailAction(child, childViewHolder.goodsImg);
                setDetailAction(child, childViewHolder.goodsTitleNormal);
                setDetailAction(child, childViewHolder.goodsTitleEdit);

                boolean hko = "4".equals(is_haiwaigo) || "1".equals(is_haiwaigo);
                childViewHolder.goodsLine.setVisibility(hko ? View.GONE : View.VISIBLE);

                // 可选数量从起购数量到库存（受限购数量及100限制）
                int sz = (start > 1) ? start : 1;
                // The picker's range runs from max(start, 1) up to the stock, capped by a non-zero
                // limit and then by 100. For example, start 2, stock 50 and limit 5 give 2..5,
                // while stock 500 with no limit gives 1..100. A stock of 0 leaves the list empty.
                int upper = storeInt;
                if (max != 0) {
                    if (upper > max)
                        upper = max;
                }
                if (upper > 100)
                    upper = 100;
                for (int i = sz; i <= upper; i++) {
                    nums.add(i);
                }
                //商品数量选择
                popupWindow.setListener(new WheelPopup.OnItemPickedListener<Integer>() {
                    @Override
                    public void onItemPicked(Integer item) {
                        // In cart mode, the picked quantity goes to the server as a single
                        // GoodsCode, and the redraw waits for the reply. A null pick is sent as
                        // "1".
                        if ("0".equals(cartMode)) {
                            //购物车数量选择，请求服务器改变结果
                            ArrayList<GoodsCode> codes = new ArrayList<GoodsCode>();
                            GoodsCode goodsCode = new GoodsCode();
                            goodsCode.setCart_main_code(groupList.get(groupPosition)
                                    .get("cart_main_code"));
                            goodsCode.setCart_detail_code(childList.get(groupPosition)
                                    .get(childPosition).getCart_detail_code());
                            goodsCode.setBuy_qty((item != null) ? "" + item : "1");
                            codes.add(goodsCode);
                            requestHelper.updateGoodsQuantity(cartActivity, codes, cartActivity.handler, 110, true);
                        } else {
                            //不请求，只更新本地数据
                            if (childList == null)
                                return;
                            // In the other modes, the position checks stop a pick that arrives
                            // after the lists have shrunk from writing out of range. The pick is
                            // stored as text, and the whole list is redrawn.
                            if (groupPosition >= childList.size())
                                return;
                            if (childList.get(groupPosition) == null)
                                return;
                            if (childPosition >= childList.get(groupPosition).size())
                                return;
                            childList.get(groupPosition).get(childPosition).setGoods_amount((item != null) ? "" + item : "1");
                            notifyDataSetChanged();
                        }
                    }
                });

                // Cart mode: the checkbox reflects goods_selected from the server. The normal
                // content replaces the edit content, and the title is rebuilt with its tag images
                // through bindGoodsTitle.
                if ("0".equals(cartMode)) {
                    childViewHolder.goodsNormalCheckBox.setChecked("1".equals(child.getGoods_selected()));
                    childViewHolder.normalContentLayout.setVisibility(View.VISIBLE);
                    childViewHolder.editContentLayout.setVisibility(View.GONE);
                    childViewHolder.goodsNormalCheckBox.setVisibility(View.VISIBLE);
                    childViewHolder.goodsEditCheckBox.setVisibility(View.GONE);
                    bindGoodsTitle(childViewHolder.goodsTitleNormal, child);
                    childViewHolder.goodsAttrNormal.setText(goods_attr);
                    childViewHolder.goodsPriceNormal.setText("" + goods_pice);//初始价格
                    childViewHolder.storeCountNormal.setText(goods_amount);//当前购买数量
                    childViewHolder.storeCountNormal.setBackgroundResource(R.drawable.shoppingcart_bg_page_number_normal);
                    childViewHolder.storeCountNormal.setClickable(true);
                    childViewHolder.storeCountNormal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the picker with the precomputed range, positioned at the
                            // amount parsed at bind time.
                            popupWindow.show(nums, Integer.valueOf(amount), v);
                        }
                    });
                    // The discount price is hidden (INVISIBLE, so its space is kept) when it is
                    // empty or parses to zero. A value such as "null" is not empty and throws
                    // NumberFormatException in that check.
                    childViewHolder.goodsYouhuiPriceNormal
                            .setText("" + single_promotion_pirce);//优惠价格
                    //是否显示优惠信息
                    boolean isShowYouHui = (TextUtils.isEmpty(single_promotion_pirce) || (Double
                            .valueOf(single_promotion_pirce) == 0)) ? true
                            : false;

                    childViewHolder.goodsYouhuiPriceNormal.setVisibility(isShowYouHui ? View.INVISIBLE : View.VISIBLE);

                    // 是否小于 10 显示商品数量
                    boolean isGone = (TextUtils.isEmpty(store) || "null".equals(store) || Integer.valueOf(store) > 10) ? true
                            : false;
                    //初始 是否显示数量
                    childViewHolder.goodsStoreStatus.setVisibility(isGone ? View.INVISIBLE : View.VISIBLE);
                    // The stock figure above is shown only when store is present and parses to 10
                    // or less. setStoreStatus, called next, may then replace this label's text,
                    // size and visibility.
                    childViewHolder.goodsStoreStatus.setText("" + store + "");
                    childViewHolder.goodsStoreStatus.setTextSize(10);
                    //判断商品是否在售
                    setStoreStatus(childViewHolder, goods_status, is_out_of_stock, store, group_acts_type);
                    final GoodsViewHolder finalChildViewHolder = childViewHolder;
                    // Each tap sends exactly one CartCode. The shared pendingCodes list is cleared
                    // first, and the checkbox is flipped right away, before the server answers.
                    // The new state is the opposite of the entity's goods_selected, not of the
                    // checkbox.
                    childViewHolder.goodsNormalCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cartActivity.pendingCodes != null) {
                                cartActivity.pendingCodes.clear();
                            }

                            if (groupList != null && childList != null) {
                                CartCode g_code = new CartCode();
                                g_code.setCart_main_code(groupList.get(groupPosition)
                                        .get("cart_main_code"));
                                g_code.setCart_detail_code(childList.get(groupPosition)
                                        .get(childPosition).getCart_detail_code());
                                // Deselecting sends "0". Selecting sends "1" and also warns with a
                                // toast when the row is flagged out of stock; the selection is
                                // still sent.
                                if ("1".equals(child.getGoods_selected())) {
                                    g_code.setGoods_selected("0");
                                    finalChildViewHolder.goodsNormalCheckBox.setChecked(false);
                                } else {
                                    g_code.setGoods_selected("1");
                                    finalChildViewHolder.goodsNormalCheckBox.setChecked(true);
                                    if ("1".equals(childList.get(groupPosition)
                                            .get(childPosition).getIs_out_of_stock())) {
                                        Toast.makeText(cartActivity, "商品库存不足",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                cartActivity.pendingCodes.add(g_code);
                            }
                            //请求服务器，更新购物车详情
                            requestHelper.selectGoods(cartActivity, cartActivity.pendingCodes, cartActivity.handler, 110, true);

                        }
                    });

                    // goods_type "4" strikes through the original price and locks the quantity
                    // picker. Paint.setFlags replaces the whole flag set. The else branch resets
                    // it to 0 so a recycled row loses the strike-through.
                    boolean isMiaosha = "4".equals(goods_type);
                    if (isMiaosha) {
                        childViewHolder.goodsPriceNormal.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG);
                        childViewHolder.storeCountNormal.setBackgroundResource(R.drawable.shoppingcart_bg_page_number_disable);
                        childViewHolder.storeCountNormal.setClickable(false);
                        childViewHolder.goodsPriceNormal.setTextColor(Color.parseColor(""));
                    } else {
                        childViewHolder.goodsPriceNormal.getPaint().setFlags(0);
                        childViewHolder.storeCountNormal.setBackgroundResource(R.drawable.shoppingcart_bg_page_number_normal);
                        childViewHolder.storeCountNormal.setClickable(true);
                        childViewHolder.goodsPriceNormal.setTextColor(Color.parseColor(""));
                    }
                } else {
                    // Edit mode swaps in the edit content and checkbox. The checkbox shows the
                    // local selectOrCancal flag, not the server's goods_selected.
                    childViewHolder.normalContentLayout.setVisibility(View.GONE);
                    childViewHolder.editContentLayout.setVisibility(View.VISIBLE);
                    childViewHolder.goodsNormalCheckBox.setVisibility(View.GONE);
                    childViewHolder.goodsEditCheckBox.setVisibility(View.VISIBLE);
                    childViewHolder.goodsEditCheckBox.setChecked(selectOrCancal);
                    bindGoodsTitle(childViewHolder.goodsTitleEdit, child);
                    childViewHolder.goodsAttrEdit.setText(goods_attr);
                    childViewHolder.goodsAmountEditText.setText(goods_amount);
                    // In the next values, an empty, "null" or "0" purchase limit becomes
                    // Integer.MAX_VALUE, meaning unlimited. A missing start count becomes 0 here,
                    // unlike the default of 1 used for the picker range.
                    childViewHolder.goodsAmountEditLayout.setVisibility(View.VISIBLE);
                    // 判断商品是否在售
                    final Integer max_buy_count_i = (TextUtils.isEmpty(max_buy_count)
                            || "null".equals(max_buy_count) || "0"
                            .equals(max_buy_count)) ? Integer.MAX_VALUE
                            : Integer.valueOf(max_buy_count);
                    final Integer start_count_i = (TextUtils.isEmpty(start_count) || "null"
                            .equals(start_count)) ? 0 : Integer
                            .valueOf(start_count);
                    final Integer store_i = Integer.valueOf((TextUtils.isEmpty(store) || "null"
                            .equals(store)) ? "0" : store);
                    final Integer goods_amount_i = Integer
                            .valueOf(((goods_amount == null) || "null"
                                    .equals(goods_amount)) ? "0" : goods_amount);

                    //判断商品是否显示库存不足
                    setAmountState(childViewHolder, goods_status,
                            is_out_of_stock, store, store_i,
                            goods_amount_i);

                    // The final copy lets the plus and minus handlers change this row's buttons
                    // after the bind has returned.
                    final GoodsViewHolder finalChildViewHolder1 = childViewHolder;
                    childViewHolder.addEditButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The handler parses again the goods_amount captured when this row was
                            // bound. Because each click ends in a redraw, the next click runs
                            // through a freshly bound handler with the new amount.
                            final Integer goods_amount_i = Integer.valueOf(((goods_amount == null) || "null".equals(goods_amount)) ? "0" : goods_amount);
                            final Integer store_i = Integer.valueOf((TextUtils.isEmpty(store) || "null".equals(store)) ? "0" : store);
                            // The amount grows by one only while it is below both the stock and
                            // the limit. For example, amount 3, stock 5 and limit 4 become 4, and
                            // the next click changes nothing.
                            if (goods_amount_i < store_i) {
                                if (max_buy_count_i == 0
                                        || goods_amount_i < max_buy_count_i) {
                                    Integer new_amount = goods_amount_i + 1;
                                    childList.get(groupPosition).get(childPosition).setGoods_amount(new_amount.toString());
                                    notifyDataSetChanged();
                                }
                            } else {
                                // At or above stock, the plus button is disabled before the
                                // redraw. The redraw then runs setAmountButtons again, which
                                // decides its final state.
                                if (finalChildViewHolder1.addEditButton.isEnabled()) {
                                    finalChildViewHolder1.addEditButton.setEnabled(false);
                                    finalChildViewHolder1.addEditButton.setBackgroundResource(R.drawable.cart_btn_plus_pressed);
                                }
                                notifyDataSetChanged();
                            }

                        }
                    });

                    childViewHolder.subtractEditButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any tap on minus re-enables plus first, since lowering the amount
                            // moves it back under the stock.
                            if (!finalChildViewHolder1.addEditButton.isEnabled()) {
                                finalChildViewHolder1.addEditButton.setEnabled(true);
                                finalChildViewHolder1.addEditButton.setBackgroundResource(R.drawable.goods_add_selector);
                            }
                            final Integer goods_amount_i = Integer.valueOf(((goods_amount == null) || "null".equals(goods_amount)) ? "0" : goods_amount);
                            // The amount drops only while it stays above both 1 and the start
                            // count. For example, amount 3 with start count 2 becomes 2, and the
                            // next tap leaves it at 2.
                            if (goods_amount_i > 1 && goods_amount_i > start_count_i) {
                                Integer new_amount = goods_amount_i - 1;
                                childList.get(groupPosition).get(childPosition).setGoods_amount(new_amount.toString());
                                notifyDataSetChanged();
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    });


                    // Tapping the amount opens the same picker. Its listener takes the non-"0"
                    // branch here, so the pick changes only the local entity.
                    childViewHolder.goodsAmountEditText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.show(nums, Integer.valueOf(amount), v);
                        }
                    });

                    // In edit mode, checking a row only stores the choice in the entity for a
                    // later batch action. The activity then updates its select-all box.
                    childViewHolder.goodsEditCheckBox
                            .setOnClickListener(new OnClickListener() {

                                void updateSelected(boolean checked) {
                                    //暂存数据
                                    child.setSelectOrCancal(checked);
                                    if (GOODS_ACT_GROUP.equals(group_acts_type)) {
                                        selectListener.onSelectChanged(groupPosition, childPosition, checked);
                                    }
                                }

                                @Override
                                public void onClick(View view) {
                                    CheckBox cb = ((CheckBox) view);
                                    updateSelected(cb.isChecked());
                                    cartActivity.updateSelectAllState();
                                }
                            });

                    // For goods_type "4", passing the amount as all four bounds makes
                    // setAmountButtons disable both buttons. With amount 2, for example, 2 <= 2
                    // and 2 >= 2 hits its "both grey" case.
                    if ("4".equals(goods_type)) {
                        setAmountButtons(childViewHolder, goods_amount_i, goods_amount_i, goods_amount_i, goods_amount_i);
                        childViewHolder.goodsAmountEditText.setClickable(false);
                    } else {
                        setAmountButtons(childViewHolder, max_buy_count_i, start_count_i, store_i, goods_amount_i);
                        childViewHolder.goodsAmountEditText.setClickable(true);
                    }
                }

                //处理限时特惠，取消编辑事件
                if ("17".equals(full_act_type)) {
                    // Rows of activity type "17" lose every quantity control in both modes,
                    // overriding the button states set above. goodsImg2 is shown only when such a
                    // row has no end time.
                    childViewHolder.storeCountNormal.setClickable(false);
                    childViewHolder.goodsAmountEditText.setClickable(false);

                    childViewHolder.subtractEditButton.setClickable(false);
                    childViewHolder.addEditButton.setClickable(false);
                    childViewHolder.addEditButton.setEnabled(false);
                    childViewHolder.addEditButton.setBackgroundResource(R.drawable.cart_btn_plus_disable);
                    childViewHolder.subtractEditButton.setEnabled(false);
                    childViewHolder.subtractEditButton.setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    if (TextUtils.isEmpty(act_end_time)) {
                        childViewHolder.goodsImg2.setVisibility(View.VISIBLE);
                        childViewHolder.goodsPriceNormal.setTextColor(Color.parseColor(""));
                    } else {
                        childViewHolder.goodsPriceNormal.setTextColor(Color.parseColor(""));
                        childViewHolder.goodsImg2.setVisibility(View.GONE);
                    }
                } else {
                    // Hiding goodsImg2 on every other row clears it from a recycled view that was
                    // used by a type "17" row before.
                    childViewHolder.goodsImg2.setVisibility(View.GONE);
                }

                break;
            // Group-activity rows reuse the main goods layout but use the normalBuyCheckBox and
            // editBuyCheckBox pair. The two goods checkboxes of the normal case are made invisible
            // below.
            case GOODS_ACT_GROUP:
                childViewHolder.huangouLayout.setVisibility(View.GONE);
                childViewHolder.giftsLayout.setVisibility(View.GONE);
                childViewHolder.goodsGiftsLayout.setVisibility(View.GONE);
                childViewHolder.zuheYouhuiLayout.setVisibility(View.GONE);
                childViewHolder.duomaiYouhuiLayout.setVisibility(View.GONE);
                childViewHolder.goodsLayout.setVisibility(View.VISIBLE);
                childViewHolder.swipeLayout.setVisibility(View.VISIBLE);

                // Clears any strike-through left from a recycled goods_type "4" row.
                childViewHolder.goodsPriceNormal.getPaint().setFlags(0);

                if (group_acts) {
                    childViewHolder.groupGoodsLine.setVisibility(View.GONE);
                } else {
                    boolean judge = "4".equals(is_haiwaigo) || "1"
                            .equals(is_haiwaigo);
                    childViewHolder.groupGoodsLine.setVisibility(judge ? View.VISIBLE
                            : View.GONE);

                }
                // 商品图片
                if (child.getGoods_img() != null) {
                    String img = child.getGoods_img();
                    String urlImg = img.contains("http") ? img
                            : AppTools.icon_img_url + img;
                    childViewHolder.goodsImg.setImageURI(Uri.parse(urlImg));
                } else {
                    childViewHolder.goodsImg
                            .setImageResource(R.drawable.detail_empt);
                }
                //点击进入商品详情
                setDetailAction(child, childViewHolder.goodsImg);
                setDetailAction(child, childViewHolder.goodsTitleNormal);
                setDetailAction(child, childViewHolder.goodsTitleEdit);

                childViewHolder.goodsLine.setVisibility(View.GONE);

                // The dinger title shows select_act_info. Its layout is visible only for the two
                // is_haiwaigo values checked below.
                childViewHolder.dingerTitle.setText(select_act_info);

                childViewHolder.goodsNormalCheckBox.setVisibility(View.INVISIBLE);
                childViewHolder.goodsEditCheckBox.setVisibility(View.INVISIBLE);
                boolean hko2 = "4".equals(is_haiwaigo) || "1"
                        .equals(is_haiwaigo);
                childViewHolder.dingerTitleLayout.setVisibility(hko2 ? View.VISIBLE : View.GONE);

                // 循环添加可选数量为1-某值
                int maxNum = childList.get(groupPosition).get(childPosition).getMinGroupAmount();// 下拉
                // The picker offers 1 up to getMinGroupAmount. A value of 0 or less leaves the
                // list empty.
                for (int i = 1; i <= maxNum; i++) {
                    nums.add(i);
                }
                // Unlike the normal case, this listener makes no position checks before writing. A
                // null pick is sent or stored as the text "null".
                popupWindow.setListener(new WheelPopup.OnItemPickedListener<Integer>() {
                    @Override
                    public void onItemPicked(Integer item) {
                        if ("0".equals(cartMode)) {
                            //购物车数量选择
                            ArrayList<GoodsCode> goodsCodesList = new ArrayList<GoodsCode>();
                            GoodsCode goodsCode = new GoodsCode();
                            goodsCode.setCart_main_code(groupList.get(groupPosition).get("cart_main_code"));
                            goodsCode.setCart_detail_code(childList.get(groupPosition).get(childPosition).getCart_detail_code());
                            goodsCode.setBuy_qty(item + "");
                            goodsCodesList.add(goodsCode);
                            requestHelper.updateGoodsQuantity(cartActivity, goodsCodesList, cartActivity.handler, 110, true);
                        } else {
                            childList.get(groupPosition).get(childPosition).setGoods_amount("" + item);
                            notifyDataSetChanged();
                        }
                    }
                });

                // The arrow, and a clickable title, appear only in cart mode when there is a
                // second activity URL to open.
                childViewHolder.dingerArrowImg.setVisibility((!TextUtils.isEmpty(select_act_url2) && "0".equals(cartMode)) ? View.VISIBLE : View.INVISIBLE);

                childViewHolder.dingerTitleLayout.setEnabled("0".equals(cartMode));

                if ("0".equals(cartMode)) {
                    childViewHolder.normalContentLayout.setVisibility(View.VISIBLE);
                    childViewHolder.editContentLayout.setVisibility(View.GONE);
                    childViewHolder.dingerCountLayout.setVisibility(View.GONE);
                    childViewHolder.normalBuyCheckBox.setVisibility(View.VISIBLE);
                    childViewHolder.editBuyCheckBox.setVisibility(View.GONE);
                    bindGoodsTitle(childViewHolder.goodsTitleNormal, child);
                    childViewHolder.goodsAttrNormal.setText(goods_attr);
                    childViewHolder.storeCountNormal.setText(goods_amount);
                    // In cart mode the quantity of a group row cannot be tapped. It is changed
                    // only through the dinger plus and minus buttons in edit mode.
                    childViewHolder.storeCountNormal.setBackgroundResource(R.drawable.shoppingcart_bg_page_number_disable);
                    childViewHolder.storeCountNormal.setClickable(false);
                    childViewHolder.goodsPriceNormal.setText("" + goods_pice);//初始的购买价
                    childViewHolder.goodsPriceNormal.setTextColor(Color.parseColor(""));
                    childViewHolder.goodsYouhuiPriceNormal.setText("" + single_promotion_pirce);//优惠价格
                    childViewHolder.goodsYouhuiPriceNormal.setVisibility(View.INVISIBLE);

                    // 是否小于 10 显示商品数量
                    boolean isGone = (TextUtils.isEmpty(store) || "null".equals(store) || Integer.valueOf(store) > 10) ? true
                            : false;
                    //初始 是否显示数量
                    childViewHolder.goodsStoreStatus.setVisibility(isGone ? View.INVISIBLE : View.VISIBLE);
                    childViewHolder.goodsStoreStatus.setText("" + store + "");
                    childViewHolder.goodsStoreStatus.setTextSize(10);
                    //判断商品是否在售
                    setStoreStatus(childViewHolder, goods_status,
                            is_out_of_stock, store, group_acts_type);

                    // A row already selected stays checkable so it can be cleared. An unselected
                    // row can be checked only when getIsClick allows it, and otherwise shows the
                    // disabled drawable.
                    if ("1".equals(child.getGoods_selected())) {
                        childViewHolder.normalBuyCheckBox.setChecked(true);
                        childViewHolder.normalBuyCheckBox.setEnabled(true);
                        childViewHolder.normalBuyCheckBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
                    } else {
                        childViewHolder.normalBuyCheckBox.setChecked(false);
                        boolean getIsClick = child.getIsClick();
                        childViewHolder.normalBuyCheckBox.setEnabled(getIsClick);
                        childViewHolder.normalBuyCheckBox.setButtonDrawable(getIsClick ? R.drawable.cart_list_item_check_state : R.drawable.btn_the_shopping_car_page_check_disable);
                    }

                    // Like the normal checkbox, each tap sends one toggled CartCode. The
                    // out-of-stock toast here uses getOutOfStore rather than the is_out_of_stock
                    // text.
                    childViewHolder.normalBuyCheckBox.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            cartActivity.pendingCodes.clear();
                            CartCode g_code = new CartCode();
                            g_code.setCart_main_code(groupList.get(
                                    groupPosition).get("cart_main_code"));
                            g_code.setCart_detail_code(childList.get(
                                    groupPosition).get(childPosition)
                                    .getCart_detail_code());
                            if ("1".equals(child.getGoods_selected())) {
                                g_code.setGoods_selected("0");
                                childViewHolder.normalBuyCheckBox
                                        .setChecked(false);
                            } else {
                                g_code.setGoods_selected("1");
                                childViewHolder.normalBuyCheckBox
                                        .setChecked(true);
                                if (childList.get(groupPosition).get(
                                        childPosition).getOutOfStore()) {
                                    Toast.makeText(cartActivity, "商品库存不足",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            cartActivity.pendingCodes.add(g_code);
                            requestHelper.selectGoods(cartActivity, cartActivity.pendingCodes, cartActivity.handler, 110, true);
                        }
                    });
                    if (!TextUtils.isEmpty(select_act_url2)) {

                        // Opens ChannelActivity with a params text made by concatenating
                        // select_act_info, select_act_url2 and fixed JSON punctuation. When the
                        // URL is empty, no listener is set in this bind.
                        childViewHolder.dingerTitleLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String temp = "" + select_act_info + "\",\"url\":\""
                                        + select_act_url2 + "\"}\n";
                                Intent intent = new Intent(cartActivity,
                                        ChannelActivity.class);
                                intent.putExtra("params", temp);
                                intent.putExtra("where", "detail_time_selected");
                                cartActivity.startActivity(intent);
                            }
                        });
                    }

                } else {
                    childViewHolder.normalContentLayout.setVisibility(View.GONE);
                    childViewHolder.editContentLayout.setVisibility(View.VISIBLE);
                    // The dinger count controls appear only for is_haiwaigo "3" or "4", and only
                    // when getIsClick is true.
                    boolean isShops = ("3".equals(is_haiwaigo)) || ("4"
                            .equals(is_haiwaigo));
                    boolean isClick = child.getIsClick();
                    childViewHolder.dingerCountLayout
                            .setVisibility(isShops ? (isClick ? View.VISIBLE
                                    : View.GONE) : View.GONE);
                    childViewHolder.normalBuyCheckBox.setVisibility(View.GONE);
                    childViewHolder.editBuyCheckBox.setVisibility(View.VISIBLE);
                    bindGoodsTitle(childViewHolder.goodsTitleEdit, child);
                    childViewHolder.goodsAttrEdit.setText(goods_attr);
                    childViewHolder.editBuyCheckBox.setChecked(selectOrCancal);
                    Integer store_i = Integer.valueOf((TextUtils.isEmpty(store) || "null".equals(store)) ? "0" : store);
                    Integer goods_amount_i = Integer.valueOf(((goods_amount == null) || "null".equals(goods_amount)) ? "0" : goods_amount);
                    // 判断商品是否在售
                    setAmountState(childViewHolder, goods_status,
                            is_out_of_stock, store, store_i, goods_amount_i);

                    // Done after setAmountState, this replaces its visibility choice. The status
                    // line shows only for status "0" or an empty stock, and the amount editor is
                    // hidden for group rows.
                    childViewHolder.goodsCountTwoEdit
                            .setVisibility(("0".equals(goods_status)
                                    || store_i == 0) ? View.VISIBLE
                                    : View.INVISIBLE);
                    childViewHolder.goodsAmountEditLayout
                            .setVisibility(View.INVISIBLE);

                    // getSelect_act_group_num must hold a number here, or Integer.valueOf throws.
                    // The same text is shown unchanged in the amount box.
                    Integer dingerNum = Integer.valueOf(child
                            .getSelect_act_group_num());
                    childViewHolder.dingerAmountText.setText(child.getSelect_act_group_num());
                    int maxBuyCount = child.getMinGroupAmount();

                    // The buttons follow the dinger count and the group maximum. 1 of 3 allows
                    // plus only, 1 of 1 disables both, 2 of 5 enables both, and 5 of 5 allows
                    // minus only. Cases that fit no rule, such as 0 of 0, fall to the last branch:
                    // plus on, minus off.
                    if (dingerNum <= 1 && dingerNum < maxBuyCount) {
                        childViewHolder.dingerAddButton.setEnabled(true);
                        childViewHolder.dingerAddButton
                                .setBackgroundResource(R.drawable.goods_add_selector);
                        childViewHolder.dingerSubtractButton.setEnabled(false);
                        childViewHolder.dingerSubtractButton
                                .setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    } else if (dingerNum == 1 && maxBuyCount == 1
                            && dingerNum == maxBuyCount) {
                        childViewHolder.dingerAddButton.setEnabled(false);
                        childViewHolder.dingerAddButton
                                .setBackgroundResource(R.drawable.cart_btn_plus_disable);
                        childViewHolder.dingerSubtractButton.setEnabled(false);
                        childViewHolder.dingerSubtractButton
                                .setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    } else if (dingerNum > 1 && dingerNum < maxBuyCount) {
                        childViewHolder.dingerAddButton.setEnabled(true);
                        childViewHolder.dingerAddButton
                                .setBackgroundResource(R.drawable.goods_add_selector);
                        childViewHolder.dingerSubtractButton.setEnabled(true);
                        childViewHolder.dingerSubtractButton
                                .setBackgroundResource(R.drawable.goods_subtract_selector);
                    } else if (dingerNum > 1 && maxBuyCount <= dingerNum) {
                        childViewHolder.dingerAddButton.setEnabled(false);
                        childViewHolder.dingerAddButton
                                .setBackgroundResource(R.drawable.cart_btn_plus_disable);
                        childViewHolder.dingerSubtractButton.setEnabled(true);
                        childViewHolder.dingerSubtractButton
                                .setBackgroundResource(R.drawable.goods_subtract_selector);
                    } else {
                        childViewHolder.dingerAddButton.setEnabled(true);
                        childViewHolder.dingerAddButton
                                .setBackgroundResource(R.drawable.goods_add_selector);
                        childViewHolder.dingerSubtractButton.setEnabled(false);
                        childViewHolder.dingerSubtractButton
                                .setBackgroundResource(R.drawable.cart_btn_cut_disable);
                    }

                }
                // These handlers are attached in both modes. Minus never goes below 1, and the
                // value is written back and redrawn even when it did not change.
                childViewHolder.dingerSubtractButton
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Integer dingerNum = Integer
                                        .valueOf(child.getSelect_act_group_num());
                                if (dingerNum > 1) {
                                    dingerNum = dingerNum - 1;
                                }
                                child.setSelect_act_group_num("" + dingerNum);
                                Logger.getInstance().error("" + child.getSelect_act_group_num());
                                notifyDataSetChanged();
                            }
                        });

                childViewHolder.dingerAddButton
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Integer dingerNum = Integer
                                        .valueOf(child.getSelect_act_group_num());
                                // Plus has no upper check of its own. It relies on the enabled
                                // state set above, which is set only in edit mode.
                                dingerNum = dingerNum + 1;
                                child.setSelect_act_group_num("" + dingerNum);
                                Logger.getInstance().error("" + child.getSelect_act_group_num());
                                notifyDataSetChanged();
                            }
                        });

                // This row is always GOODS_ACT_GROUP, so each tap reaches selectListener.
                // setSelectListener must therefore have been called before edit mode is shown.
                childViewHolder.editBuyCheckBox
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CheckBox checkBox = ((CheckBox) v);
                                updateSelected(checkBox.isChecked());
                                cartActivity.updateSelectAllState();
                            }

                            void updateSelected(boolean newIsSelect) {
                                child.setSelectOrCancal(newIsSelect);
                                if (GOODS_ACT_GROUP.equals(group_acts_type)) {
                                    selectListener.onSelectChanged(groupPosition,
                                            childPosition, newIsSelect);
                                }
                            }
                        });

                // The dinger amount opens the picker seeded with the goods amount parsed at bind
                // time. In edit mode, the picked value is stored as goods_amount, not as the
                // dinger count.
                childViewHolder.dingerAmountText
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new EditText(cartActivity);
                                popupWindow.show(nums, Integer.valueOf(amount),
                                        v);
                            }
                        });
                break;
            case GOODS_ACT_GIFT:
                // Exchange rows show their own price area only for is_haiwaigo "4" or "3". The tag
                // beside them uses the "4"/"1" rule of setTagVisibility.
                boolean judge_normal = "4".equals(is_haiwaigo)
                        || "3".equals(is_haiwaigo);
                childViewHolder.huangouPriceLayout.setVisibility(judge_normal ? View.VISIBLE
                        : View.GONE);
                childViewHolder.huangouLayout.setVisibility(View.VISIBLE);
                childViewHolder.giftsLayout.setVisibility(View.GONE);
                childViewHolder.goodsGiftsLayout.setVisibility(View.GONE);

                childViewHolder.dingerCountLayout.setVisibility(View.GONE);

                setTagVisibility(childViewHolder.huangouGoods, is_haiwaigo);

                // Hides the main goods views that a recycled normal or group row may have left
                // visible. The two offer sections are re-decided after the switch.
                hideAllSections(childViewHolder);

                childViewHolder.huangouGoodsDes.setText(goods_title);
                // The price shown on an exchange row is the group's full_add_amount, not a price
                // from the entity.
                String full_add_amount = groupList.get(groupPosition).get("full_add_amount");
                childViewHolder.huangouGoodsPrice.setText(full_add_amount);
                childViewHolder.huangouGoodsCount.setText("" + goods_amount);//数量

                setDetailAction(child, childViewHolder.huangouGoodsDes);
                break;
            case GOODS_ACT_PROMO:
                childViewHolder.giftsLayout.setVisibility(View.VISIBLE);
                childViewHolder.huangouLayout.setVisibility(View.GONE);
                childViewHolder.goodsGiftsLayout.setVisibility(View.GONE);

                childViewHolder.dingerCountLayout.setVisibility(View.GONE);

                // Promo-gift rows use the gifts section with the same tag rule. Their description
                // opens the product detail page like a normal row.
                setTagVisibility(childViewHolder.giftsTitle, is_haiwaigo);

                childViewHolder.giftsDes.setTextColor(Color.parseColor(""));

                hideAllSections(childViewHolder);
                childViewHolder.giftsDes.setText(goods_title);
                childViewHolder.giftsCount.setText("" + goods_amount);//数量

                //点击进入商品详情
                setDetailAction(child, childViewHolder.giftsDes);
                break;
            case "5":
                childViewHolder.dingerTitleLayout.setVisibility(View.GONE);
                childViewHolder.dingerCountLayout.setVisibility(View.GONE);
                childViewHolder.goodsGiftsLayout.setVisibility(View.VISIBLE);
                childViewHolder.huangouLayout.setVisibility(View.GONE);
                childViewHolder.giftsLayout.setVisibility(View.GONE);

                setTagVisibility(childViewHolder.goodsGiftsTitle, is_haiwaigo);

                childViewHolder.goodsGiftsDes.setTextColor(Color.parseColor(""));

                // Rows of type "5" reuse the gift markup in a separate section, and the main goods
                // views are hidden the same way.
                hideAllSections(childViewHolder);
                childViewHolder.goodsGiftsTitle.setText("");
                childViewHolder.goodsGiftsDes.setText(goods_title);
                childViewHolder.goodsGiftsCount.setText("" + goods_amount);//数量

                //点击进入商品详情
                setDetailAction(child, childViewHolder.goodsGiftsDes);
                break;
            default:
                break;
        }

        // Done after the switch, this rule wins over every case: the first row of a group never
        // shows the separator between groups.
        if (childPosition == 0) {
            childViewHolder.groupGoodsLine.setVisibility(View.GONE);
        }


        // 多买更多 活动
        childViewHolder.duomaiYouhuiLayout.setVisibility((TextUtils
                .isEmpty(bymore_info)) ? View.GONE : View.VISIBLE);
        // 组合优惠
        childViewHolder.zuheYouhuiLayout.setVisibility((TextUtils
                .isEmpty(groupact_Info)) ? View.GONE : View.VISIBLE);

        // The two offer sections above are decided from the entity's text for every row type. This
        // happens after hideAllSections, so a gift row that carries bymore or groupact text shows
        // those sections again.
        childViewHolder.duomaiYouhuiTitle.setText("");// 优惠标签(多买更多)
        childViewHolder.duomaiYouhuiDes.setText(bymore_info);// 优惠信息(多买更多)

        // A null groupact_num is shown as the text "null" because of the concatenation.
        childViewHolder.zuheYouhuiTitle.setText(groupact_num + "");// 优惠标签(组合优惠)
        childViewHolder.zuheYouhuiDes.setText(groupact_Info);// 优惠信息(组合优惠)

        // Deleting is wired in every mode and for every row type. It sends this row's main and
        // detail codes through deleteGoods, and the list changes when the activity handles the
        // reply.
        childViewHolder.deleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupList != null || childList != null && childList.size() != 0) {
                    CartCode g_code = new CartCode();
                    g_code.setCart_main_code(groupList.get(groupPosition)
                            .get("cart_main_code"));
                    g_code.setCart_detail_code(childList.get(groupPosition)
                            .get(childPosition).getCart_detail_code());
                    //删除商品
                    requestHelper.deleteGoods(cartActivity, g_code,cartActivity.handler, 110, true);

                }
            }
        });

        return view;
    }

    /**
     * 商品点击详情
     */
    private void setDetailAction(final GoodsListTypeEntity bean,
                                 View goodsViewTarget) {
        // Each call replaces the target view's click listener. The detail page gets
        // "product-detail", type 2 and the goods_id as skuid.
        goodsViewTarget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics calls are wrapped so that any exception they throw is printed and
                // the detail page still opens.
                try {
                    AnalyticsFacade.appAddCartItem(bean.getGoods_id(), bean
                            .getGoods_pice(), bean.getGoods_amount(),
                            AppTools.NAME);
                    cartActivity.trackEventWithGoodsAmount(
                            "cart_see_detail", bean.getGoods_id(), bean.getGoods_amount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(cartActivity,
                        GoodsDetailActivity.class);
                intent.putExtra("url", "product-detail");
                intent.putExtra("type", 2);
                intent.putExtra("skuid", bean.getGoods_id());
                cartActivity.startActivity(intent);

            }
        });
    }

    /**
     * 隐藏商品主体、分割线及各活动区域
     */
    private void hideAllSections(GoodsViewHolder childViewHolder) {
        // Used by the exchange, promo and type "5" cases, which show only their own section.
        // swipeLayout is hidden along with the goods body.
        childViewHolder.swipeLayout.setVisibility(View.GONE);
        childViewHolder.dingerTitleLayout.setVisibility(View.GONE);
        childViewHolder.zuheYouhuiLayout.setVisibility(View.GONE);
        childViewHolder.duomaiYouhuiLayout.setVisibility(View.GONE);
        childViewHolder.goodsLayout.setVisibility(View.GONE);
        childViewHolder.groupGoodsLine.setVisibility(View.GONE);
        childViewHolder.goodsLine.setVisibility(View.GONE);

    }

    //隐藏和显示
    private void setTagVisibility(TextView tagShow, String in) {

        // The tag stays visible only for "4" or "1". Any other value, including null, makes it
        // INVISIBLE, which keeps the space it takes in the layout.
        boolean hideTag = !"4".equals(in) && !"1".equals(in);

        tagShow.setVisibility(hideTag ? View.INVISIBLE : View.VISIBLE);
    }

    // 判断商品是否在售
    private void setStoreStatus(GoodsViewHolder holder, String goods_status,
                                String is_out_of_stock, String store, String group_acts_type) {

        // Checks run in order: status "0" first, then a stock that parses to zero (as a Double, so
        // "0.0" also counts), then the limited-stock flag. Both remaining branches re-enable the
        // checkbox, so a recycled row does not stay disabled.
        if ("0".equals(goods_status)) {
            setOutOfStockState(holder, "", group_acts_type);
        } else if (!TextUtils.isEmpty(store) && !"null".equals(store)
                && Double.valueOf(store) == 0) {
            // A stock that is present but not numeric throws NumberFormatException in this test.
            setOutOfStockState(holder, "", group_acts_type);
        } else {
            if ("1".equals(is_out_of_stock)) {
                holder.goodsNormalCheckBox.setEnabled(true);
                holder.goodsNormalCheckBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
                holder.goodsStoreStatus.setText("");
                holder.goodsStoreStatus.setTextSize(10);
                holder.goodsStoreStatus.setTextColor(Color.parseColor(""));
                holder.goodsStoreStatus.setVisibility(View.VISIBLE);
                holder.storeCountNormal.setVisibility(View.VISIBLE);
            } else {
                // Regular stock keeps the label's text and visibility from getChildView and only
                // resets its colour and size.
                holder.goodsNormalCheckBox.setEnabled(true);
                holder.goodsNormalCheckBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
                holder.goodsStoreStatus.setTextColor(Color.parseColor(""));
                holder.goodsStoreStatus.setTextSize(10);
                holder.storeCountNormal.setVisibility(View.VISIBLE);

            }
        }

    }

    // 判断商品是否缺货
    private void setOutOfStockState(GoodsViewHolder holder, String stateStr,
                                    String group_acts_type) {
        // Sold-out and empty-stock states use a larger label and hide the quantity while keeping
        // its space.
        holder.goodsStoreStatus.setText(stateStr);
        holder.goodsStoreStatus.setTextSize(13);
        holder.goodsStoreStatus.setTextColor(Color.parseColor(""));
        holder.goodsStoreStatus.setVisibility(View.VISIBLE);
        holder.storeCountNormal.setVisibility(View.INVISIBLE);
        // Only rows of act type "1" have their checkbox disabled when sold out. setStoreStatus
        // re-enables it in its other branches.
        if ("1".equals(group_acts_type)) {
            holder.goodsNormalCheckBox.setEnabled(false);
            holder.goodsNormalCheckBox
                    .setButtonDrawable(R.drawable.btn_the_shopping_car_page_check_disable);
        }
    }

    /**
     * @param holder
     * @param goods_status  商品状态
     * @param is_in         库存数量有限
     * @param cartUStore    现有库存
     * @param dbCurrAmout   库存数量
     * @param structCartNum 当前购买数量
     */
    private void setAmountState(GoodsViewHolder holder, String goods_status,
                                String is_in, String cartUStore, Integer dbCurrAmout,
                                final Integer structCartNum) {
        // The edit-mode counterpart of setStoreStatus. It decides the stock hint and whether the
        // amount editor shows, checking status "0", then a stock of zero, then the limited flag,
        // then the regular case.
        String stateStr;
        if ("0".equals(goods_status)) {
            stateStr = "";
            holder.goodsCountTwoEdit.setText(stateStr);
            holder.goodsCountTwoEdit.setTextSize(13);
            holder.goodsCountTwoEdit.setTextColor(Color.parseColor(""));
            holder.goodsCountTwoEdit.setVisibility(View.VISIBLE);
            holder.goodsAmountEditLayout.setVisibility(View.INVISIBLE);

        } else if (dbCurrAmout == 0) {
            stateStr = "";
            holder.goodsCountTwoEdit.setText(stateStr);
            holder.goodsCountTwoEdit.setTextSize(13);
            holder.goodsCountTwoEdit.setTextColor(Color.parseColor(""));
            holder.goodsCountTwoEdit.setVisibility(View.VISIBLE);
            holder.goodsAmountEditLayout.setVisibility(View.INVISIBLE);

        } else if ("1".equals(is_in)) {// 在线库存数量有限
            stateStr = "";
            holder.goodsCountTwoEdit.setText(stateStr);
            holder.goodsCountTwoEdit.setTextSize(10);
            holder.goodsCountTwoEdit.setTextColor(Color.parseColor(""));
            holder.goodsCountTwoEdit.setVisibility(View.VISIBLE);
            holder.goodsAmountEditLayout.setVisibility(View.VISIBLE);
            // With limited stock, the raw stock text is shown only when the amount fits in a stock
            // of 10 or less. For example, stock 8 with amount 3 shows "8", while stock 12 keeps
            // the limited message.
            if (structCartNum <= dbCurrAmout && dbCurrAmout <= 10) {
                holder.goodsCountTwoEdit.setText("" + cartUStore + "");
                holder.goodsCountTwoEdit.setTextColor(Color.parseColor(""));
            }
        } else {
            holder.goodsAmountEditLayout.setVisibility(View.VISIBLE);
            holder.goodsCountTwoEdit.setTextSize(10);
            // Regular stock hides the figure when the amount exceeds the stock or the stock is
            // above 10. For example, stock 6 with amount 2 shows it, and stock 20 hides it.
            boolean not = structCartNum > dbCurrAmout || dbCurrAmout > 10;
            holder.goodsCountTwoEdit.setVisibility(not ? View.INVISIBLE
                    : View.VISIBLE);
            holder.goodsCountTwoEdit.setText("" + cartUStore + "");
            holder.goodsCountTwoEdit.setTextColor(Color.parseColor(""));
        }
    }

    // 根据购买数量、起购数量、库存及限购数量设置加减按钮状态
    private void setAmountButtons(GoodsViewHolder holder, Integer mak_buy_count,
                                  Integer min_start_count, Integer cartUStore, final Integer structCartNum) {
        // The cases are tried in order, and the first match sets both buttons. For example, amount
        // 3, stock 10, start 1 and unlimited enable both. Amount 10 of stock 10 allows minus only.
        // Amount 1 with stock 10 and start 0 matches nothing specific and ends in the last branch:
        // plus on, minus off.
        if (structCartNum < cartUStore
                && cartUStore > 1
                && structCartNum > 1
                && structCartNum > min_start_count
                && structCartNum < mak_buy_count) {
            holder.addEditButton.setEnabled(true);
            holder.addEditButton
                    .setBackgroundResource(R.drawable.goods_add_selector);
            holder.subtractEditButton.setEnabled(true);
            holder.subtractEditButton
                    .setBackgroundResource(R.drawable.goods_subtract_selector);
        } else if (structCartNum == 1 && cartUStore == 0
                || structCartNum == 1 && cartUStore == 1
                || structCartNum <= min_start_count && structCartNum >= mak_buy_count
                || structCartNum >= cartUStore && structCartNum <= min_start_count) { // 双灰
            // Both buttons are grey at one unit with a stock of 0 or 1, when the amount sits at
            // both the start count and the limit, or when it has reached the stock without being
            // above the start count.
            holder.addEditButton.setEnabled(false);
            holder.addEditButton
                    .setBackgroundResource(R.drawable.cart_btn_plus_disable);
            holder.subtractEditButton.setEnabled(false);
            holder.subtractEditButton
                    .setBackgroundResource(R.drawable.cart_btn_cut_disable);
        } else if (structCartNum.intValue() == cartUStore.intValue() && structCartNum > 1
                || structCartNum > cartUStore
                || structCartNum > min_start_count && structCartNum >= mak_buy_count) {
            // The equality test compares intValue because == between two Integer objects compares
            // references. The other comparisons here unbox automatically.
            holder.addEditButton.setEnabled(false);
            holder.addEditButton
                    .setBackgroundResource(R.drawable.cart_btn_plus_disable);
            holder.subtractEditButton.setEnabled(true);
            holder.subtractEditButton
                    .setBackgroundResource(R.drawable.goods_subtract_selector);
        } else if (structCartNum <= min_start_count
                && structCartNum < mak_buy_count) {
            // At or below the start count but under the limit, only increasing is allowed. The
            // final else gives the same result to every case not matched above.
            holder.addEditButton.setEnabled(true);
            holder.addEditButton
                    .setBackgroundResource(R.drawable.goods_add_selector);
            holder.subtractEditButton.setEnabled(false);
            holder.subtractEditButton
                    .setBackgroundResource(R.drawable.cart_btn_cut_disable);
        } else {
            holder.addEditButton.setEnabled(true);
            holder.addEditButton
                    .setBackgroundResource(R.drawable.goods_add_selector);
            holder.subtractEditButton.setEnabled(false);
            holder.subtractEditButton
                    .setBackgroundResource(R.drawable.cart_btn_cut_disable);
        }
    }

    /**
     * Caches the four header views once per inflated group view, so getGroupView does not search
     * the layout again on reuse.
     */
    public final class GroupViewHolder {
        //设置分组样式
        private RelativeLayout titleLayout;//活动标题部分
        private TextView tagIcon;//标签部分
        private TextView titleText;//标题
        private View groupLine;//分割线

        /**
         * The ids are looked up in the inflated cart_goods_group view; a missing id would leave a
         * field null and fail when the header is bound.
         */
        GroupViewHolder(View v) {
            titleLayout = (RelativeLayout) v.findViewById(R.id.rl_activity_title_layout);
            tagIcon = (TextView) v.findViewById(R.id.iv_youhui_choose);//标签部分
            titleText = (TextView) v.findViewById(R.id.tv_youhui_title);
            groupLine = v.findViewById(R.id.view_group_line);
        }
    }

    /**
     * 购物车商品项
     * swipeLayout 滑动菜单
     * deleteLayout 删除菜单
     * cartLayout 购物车菜单
     * goodsLine 行分割线
     * groupGoodsLine 分组分割线
     * dingerTitleLayout 钉子标题区域
     * dingerCountLayout 钉子数量区域
     * dingerAmountLayout 钉子购买数量
     * dingerSubtractButton 钉子数量减
     * dingerAmountText 钉子数量
     * dingerAddButton 钉子数量加
     * dingerTitle 钉子活动标题
     * dingerImgText 钉子标签
     * normalBuyCheckBox 【点击购买】
     * editBuyCheckBox 【点击编辑】
     * dingerArrowImg 钉子右箭头
     * huangouLayout 换购区域
     * huangouGoods 换购标签
     * huangouGoodsCount 换货数量
     * huangouGoodsDes 换货商品描述
     * huangouGoodsPrice 换货商品价格
     * huangouPriceLayout 换货商品价格区域
     * huangouGoodsBottom 换货底部
     * giftsLayout 赠品区域
     * giftsTitle 赠品标题
     * giftsDes 赠品描述
     * giftsCount 赠品数量
     * goodsGiftsLayout 商品赠品区域
     * goodsGiftsDes 商品赠品描述
     * goodsGiftsCount 商品赠品数量
     * goodsGiftsTitle 商品赠品标题
     * duomaiYouhuiLayout 多买多优惠
     * duomaiYouhuiTitle 多买多标题
     * duomaiYouhuiDes 多买多描述
     * zuheYouhuiLayout 组合优惠
     * zuheYouhuiTitle 组合优惠标题
     * zuheYouhuiDes 组合优惠描述
     * goodsLayout 商品
     * goodsImg 商品图片
     * goodsImg2 商品附加图片
     * normalContentLayout 普通模式内容
     * goodsNormalCheckBox 普通模式选择框
     * goodsTitleNormal 商品标题
     * goodsAttrNormal 商品属性
     * goodsPriceNormal 商品价格
     * storeCountNormal 购买商品数量
     * goodsStoreStatus 商品库存状态
     * goodsYouhuiPriceNormal 商品优惠价格
     * editContentLayout 编辑模式内容
     * goodsEditCheckBox 编辑模式选择框
     * goodsTitleEdit 标题描述
     * goodsAttrEdit 商品属性
     * goodsAmountEditLayout 商品数量区域
     * subtractEditButton -标记
     * goodsAmountEditText 商品数量
     * addEditButton +标记
     * goodsCountOneEdit 库存提示
     * goodsCountTwoEdit 库存状态提示
     */
    public final class GoodsViewHolder {
        //设置商品分组样式
        private SwipeLayout swipeLayout;
        private LinearLayout cartLayout, deleteLayout;
        private View goodsLine, groupGoodsLine;
        private RelativeLayout dingerTitleLayout, dingerCountLayout;
        private LinearLayout dingerAmountLayout;
        private Button dingerSubtractButton;
        private TextView dingerAmountText;
        private Button dingerAddButton;
        private TextView dingerTitle;
        private TextView dingerImgText;
        private CheckBox normalBuyCheckBox;
        private CheckBox editBuyCheckBox;
        private ImageView dingerArrowImg;

        private LinearLayout huangouLayout;
        private TextView huangouGoods, huangouGoodsCount, huangouGoodsDes, huangouGoodsPrice;
        private RelativeLayout huangouPriceLayout;
        private TextView huangouGoodsBottom;

        private RelativeLayout giftsLayout;
        private TextView giftsTitle, giftsDes, giftsCount;

        private RelativeLayout goodsGiftsLayout;
        private TextView goodsGiftsDes, goodsGiftsCount, goodsGiftsTitle;

        private RelativeLayout duomaiYouhuiLayout;
        private TextView duomaiYouhuiTitle, duomaiYouhuiDes;

        private RelativeLayout zuheYouhuiLayout;
        private TextView zuheYouhuiTitle, zuheYouhuiDes;

        private RelativeLayout goodsLayout;
        private SimpleDraweeView goodsImg;
        private SimpleDraweeView goodsImg2;
        /**
         * 普通模式商品
         */
        private LinearLayout normalContentLayout;//普通模式内容
        private CheckBox goodsNormalCheckBox;
        private TextView goodsTitleNormal, goodsAttrNormal, goodsPriceNormal, storeCountNormal, goodsStoreStatus, goodsYouhuiPriceNormal;
        /**
         * 编辑模式商品
         */
        private LinearLayout editContentLayout;//编辑模式内容
        private CheckBox goodsEditCheckBox;
        private TextView goodsTitleEdit, goodsAttrEdit;
        private LinearLayout goodsAmountEditLayout;//编辑数量
        private Button subtractEditButton;
        private TextView goodsAmountEditText;
        private Button addEditButton;
        private TextView goodsCountOneEdit, goodsCountTwoEdit;
        private RelativeLayout storeStateEditLayout;//编辑库存

        /**
         * Many lookups are scoped to a section layout instead of the whole row. This lets sections
         * that reuse the same ids, such as tv_youhui_title or tv_gifts_des, resolve to their own
         * distinct views.
         */
        GoodsViewHolder(View v) {
            swipeLayout = (SwipeLayout) v.findViewById(R.id.sl_swipelayout);
            deleteLayout = (LinearLayout) v.findViewById(R.id.ll_delete_layout);
            cartLayout = (LinearLayout) v.findViewById(R.id.lin_cart);
            goodsLine = v.findViewById(R.id.view_goods_line);
            groupGoodsLine = v.findViewById(R.id.view_group_goods_line);

            dingerTitleLayout = (RelativeLayout) v.findViewById(R.id.rl_dinger_item_title_layout);
            dingerCountLayout = (RelativeLayout) v.findViewById(R.id.rl_dinger_count_layout);
            // The dinger amount controls are searched only inside dingerCountLayout, which must
            // therefore be present in the row layout.
            dingerAmountLayout = (LinearLayout) dingerCountLayout.findViewById(R.id.ll_dinger_amount);
            dingerSubtractButton = (Button) dingerCountLayout.findViewById(R.id.bt_dinger_subtract);
            dingerAmountText = (TextView) dingerCountLayout.findViewById(R.id.tv_dinger_goods_amount);
            dingerAddButton = (Button) dingerCountLayout.findViewById(R.id.bt_dinger_add);
            dingerTitle = (TextView) v.findViewById(R.id.tv_dinger_title);
            dingerImgText = (TextView) v.findViewById(R.id.tv_dinger_img);
            normalBuyCheckBox = (CheckBox) v.findViewById(R.id.cb_goods_buy_normal);
            editBuyCheckBox = (CheckBox) v.findViewById(R.id.cb_goods_buy_edit);
            dingerArrowImg = (ImageView) v.findViewById(R.id.tv_dinger_arrow_img);

            huangouLayout = (LinearLayout) v.findViewById(R.id.rl_huangou_layout);
            huangouGoods = (TextView) huangouLayout.findViewById(R.id.tv_huango_goods);
            huangouGoodsCount = (TextView) huangouLayout.findViewById(R.id.tv_huango_goods_count);
            huangouGoodsDes = (TextView) huangouLayout.findViewById(R.id.tv_huango_goods_des);
            huangouGoodsPrice = (TextView) huangouLayout.findViewById(R.id.tv_huango_goods_price);
            huangouPriceLayout = (RelativeLayout) huangouLayout.findViewById(R.id.rl_huango_price_layout);
            huangouGoodsBottom = (TextView) huangouLayout.findViewById(R.id.tv_huango_goods_bottom);

            giftsLayout = (RelativeLayout) v.findViewById(R.id.rl_activity_gitfs_layout);
            giftsTitle = (TextView) giftsLayout.findViewById(R.id.tv_gifts_title);
            giftsDes = (TextView) giftsLayout.findViewById(R.id.tv_gifts_des);
            giftsCount = (TextView) giftsLayout.findViewById(R.id.tv_gifts_count);

            goodsGiftsLayout = (RelativeLayout) v.findViewById(R.id.rl_goods_gitfs_layout);
            // The gifts and goods-gifts sections share ids, so each section's fields are searched
            // under their own parent.
            goodsGiftsDes = (TextView) goodsGiftsLayout.findViewById(R.id.tv_gifts_des);
            goodsGiftsCount = (TextView) goodsGiftsLayout.findViewById(R.id.tv_gifts_count);
            goodsGiftsTitle = (TextView) goodsGiftsLayout.findViewById(R.id.tv_gifts_title);

            duomaiYouhuiLayout = (RelativeLayout) v.findViewById(R.id.rl_duomaiduoyouhui_layout);
            duomaiYouhuiTitle = (TextView) duomaiYouhuiLayout.findViewById(R.id.tv_youhui_title);
            duomaiYouhuiDes = (TextView) duomaiYouhuiLayout.findViewById(R.id.tv_youhui_des);

            zuheYouhuiLayout = (RelativeLayout) v.findViewById(R.id.rl_zuheyouhui_layout);
            zuheYouhuiTitle = (TextView) zuheYouhuiLayout.findViewById(R.id.tv_youhui_title);
            zuheYouhuiDes = (TextView) zuheYouhuiLayout.findViewById(R.id.tv_youhui_des);

            goodsLayout = (RelativeLayout) v.findViewById(R.id.rl_goods_layout);
            //商品图片
            goodsImg = (SimpleDraweeView) goodsLayout.findViewById(R.id.sdv_goods_img);
            goodsImg2 = (SimpleDraweeView) goodsLayout.findViewById(R.id.sdv_goods_img2);
            /*
             * 普通
             */
            normalContentLayout = (LinearLayout) goodsLayout.findViewById(R.id.ll_all_content_layout_normal);
            // The normal-mode goods views are searched inside goodsLayout, while normalBuyCheckBox
            // above is searched by the same id across the whole row.
            goodsNormalCheckBox = (CheckBox) goodsLayout.findViewById(R.id.cb_goods_buy_normal);//购买
            goodsTitleNormal = (TextView) goodsLayout.findViewById(R.id.goods_title_normal);
            goodsAttrNormal = (TextView) goodsLayout.findViewById(R.id.goods_attr_normal);
            goodsPriceNormal = (TextView) goodsLayout.findViewById(R.id.goods_price_normal);//价格
            storeCountNormal = (TextView) goodsLayout.findViewById(R.id.store_count_normal);//购买数量
            goodsStoreStatus = (TextView) goodsLayout.findViewById(R.id.goods_store_status_normal);//库存
            goodsYouhuiPriceNormal = (TextView) goodsLayout.findViewById(R.id.goods_store_youhui_price_normal);//优惠价格
            /*
             * 编辑
             */
            editContentLayout = (LinearLayout) goodsLayout.findViewById(R.id.ll_all_content_layout_edlt);
            goodsEditCheckBox = (CheckBox) goodsLayout.findViewById(R.id.cb_goods_buy_edit);
            goodsTitleEdit = (TextView) goodsLayout.findViewById(R.id.goods_title_edit);
            goodsAttrEdit = (TextView) goodsLayout.findViewById(R.id.goods_attr_edit);//商品显示属性
            goodsAmountEditLayout = (LinearLayout) goodsLayout.findViewById(R.id.ll_goods_amount_edit);//商品数量
            subtractEditButton = (Button) goodsLayout.findViewById(R.id.subtract_edit);
            goodsAmountEditText = (TextView) goodsLayout.findViewById(R.id.goods_amount_text_edit);//商品数量
            addEditButton = (Button) goodsLayout.findViewById(R.id.add_edit);
            goodsCountOneEdit = (TextView) goodsLayout.findViewById(R.id.goods_count_one_edit);
            goodsCountTwoEdit = (TextView) goodsLayout.findViewById(R.id.goods_count_two_edit);
            storeStateEditLayout = (RelativeLayout) goodsLayout.findViewById(R.id.rl_store_state_edit);
        }
    }

    /**
     * Every row reports itself as selectable; taps are handled by the listeners set in
     * getChildView.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Called from edit-mode checkboxes of GOODS_ACT_GROUP rows with the row's positions and its
     * new checked state.
     */
    public interface SelectListener {
        void onSelectChanged(int groupPosition, int childPosition, boolean isSelected);
    }

    /**
     * Must be set before group rows are checked in edit mode, since that handler calls the
     * listener directly.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTitleWithTags(TextView titleView, String tag,
                                 String is_haiwaigo, String source_type, String unitTitle,
                                 String is_overseassend) {

        // The HTML from buildTitleHtml is parsed first. The origin image then covers the first
        // character of the rendered text, so that text must not be empty whenever an image
        // applies, or setSpan throws.
        String titleStr=buildTitleHtml(tag,is_haiwaigo,source_type,unitTitle);

        Spanned spanned = Html.fromHtml(titleStr);
        Spannable msp = new SpannableString(spanned);
        // The overseas flag wins over the source type. Source "1", "3" or "5" gets its own image,
        // and source "2", or any other value, leaves the text without one.
        if ("1".equals(is_haiwaigo)) {
            if("1".equals(is_overseassend)) {
                msp.setSpan(new TagImageSpan(cartActivity, R.drawable.img_product_tag_hwzy), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                msp.setSpan(new TagImageSpan(cartActivity, R.drawable.icon_goodlist_outbound), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ("1".equals(source_type)) {
            msp.setSpan(new TagImageSpan(cartActivity, R.drawable.icon_goodlist_selfsupport), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(source_type)) {
        } else if ("3".equals(source_type)||"5".equals(source_type)) {
            msp.setSpan(new TagImageSpan(cartActivity, R.drawable.icon_goodlist_counter), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Vertical centring keeps the inline tag image aligned with the text.
        titleView.setText(msp);
        titleView.setGravity(Gravity.CENTER_VERTICAL);

    }

    /**
     * Collects the title fields from the entity and passes them to setTitleWithTags. The overseas
     * direct-mail flag picks between the two overseas images.
     */
    public void bindGoodsTitle(TextView titleView, GoodsListTypeEntity data) {
        String tag = data.getTag();//标签
        String is_haiwaigo = data.getIs_haiwaigo();//是否是海外购
        String source_type = data.getSource_type();//3专柜，1自营
        String goods_title = data.getGoods_title();//商品描述
        String is_overseassend = data.getIs_overseassend();//是否海外直邮
        String saleareaname = data.getSaleareaname();//销售区域

        setTitleWithTags(titleView, tag, is_haiwaigo, source_type, goods_title,
                is_overseassend);

    }

    /**
     * Builds HTML text: a non-empty tag that is not "null" is wrapped in a font element with a
     * fixed colour and placed before the title. Both branches keep the order tag, then title. A
     * null or empty title adds nothing after the tag.
     */
    private String buildTitleHtml(String tag, String is_haiwaigo, String source_type, String goods_title) {
        String titleStr =goods_title;

        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
            tag = "<font color='#d61518'>" + tag + "</font>";
        }else {
            tag="";
        }
        if ("1".equals(is_haiwaigo) || "1".equals(source_type)||"3".equals(source_type)||"5".equals(source_type)) {
            if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
                sb.append("").append(tag);
            }
            if (!TextUtils.isEmpty(titleStr)) {
                sb.append("").append(titleStr);
            }
        } else {
            if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
                sb.append(tag).append("");
            }
            if (!TextUtils.isEmpty(titleStr)) {
                sb.append(titleStr).append("");
            }
        }
        return sb.toString();
    }

    /**
     * Colours are parsed with Color.parseColor and must be valid colour strings such as "#FF0000",
     * or it throws IllegalArgumentException. The first text replaces the view's content and the
     * second is appended, each coloured over its full length.
     */
    public void setTwoColorText(String text1, String text1color, String text2, String text2color, TextView view) {
        Spannable WordtoSpan = new SpannableString(text1);
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor(text1color)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(WordtoSpan);
        Spannable WordtoSpan2 = new SpannableString(text2);
        WordtoSpan2.setSpan(new ForegroundColorSpan(Color.parseColor(text2color)), 0, WordtoSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(WordtoSpan2);
    }

    /**
     * The same as setTwoColorText with a third piece appended. Each segment keeps its own colour
     * because each span covers only its own text.
     */
    public void setThreeColorText(String text1, String text1color, String text2, String text2color, String text3, String text3color, TextView view) {
        Spannable WordtoSpan = new SpannableString(text1);
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor(text1color)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(WordtoSpan);
        Spannable WordtoSpan2 = new SpannableString(text2);
        WordtoSpan2.setSpan(new ForegroundColorSpan(Color.parseColor(text2color)), 0, WordtoSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(WordtoSpan2);
        Spannable WordtoSpan3 = new SpannableString(text3);
        WordtoSpan3.setSpan(new ForegroundColorSpan(Color.parseColor(text3color)), 0, WordtoSpan3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(WordtoSpan3);
    }
}
