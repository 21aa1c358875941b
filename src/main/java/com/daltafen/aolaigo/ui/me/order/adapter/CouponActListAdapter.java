/*
 * Shows a short list of activity rows, each with a selection mark, and tracks the choice in two
 * 0/1 flags, couponChecked and giftChecked. bindHolder fills each row from its ActContentBean and
 * sets its mark from the flags according to the row's adapter position: row 0 means neither is
 * chosen, row 1 is the coupon and row 2 is the gift. A row click rewrites the flags, redraws every
 * row through refresh(), and then reports both flags to the OnSelectionListener. The mode given at
 * construction picks which set of click rules applies.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.ActContentBean;

import java.util.List;

public class CouponActListAdapter extends RecyclerView.Adapter<CouponActListAdapter.CouponActHolder> {

    private static final int NOT_SET = -1;
    private OnSelectionListener listener;
    private Context context;
    private List<ActContentBean> actContents;
    /**
     * 1 while the coupon row (position 1) is chosen, else 0; giftChecked works the same way for
     * the gift row (position 2).
     */
    private int couponChecked = 0;
    private int giftChecked = 0;
    /**
     * 0 selects the first set of binding and click rules in bindHolder; any other value selects
     * the second.
     */
    private int mode = 0;
    private boolean toastShown = true;

    public CouponActListAdapter(Context context, List<ActContentBean> actContents, int couponChecked, int giftChecked, int mode) {
        this.context = context;
        // Keeps the caller's list object itself, so changes made to it show up after the next
        // refresh().
        this.actContents = actContents;
        this.couponChecked = couponChecked;
        this.giftChecked = giftChecked;
        this.mode = mode;
    }

    @Override
    public CouponActHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CouponActHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because RecyclerView attaches the holder's view
        // itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_coupon_act_list, parent, false);
        return new CouponActHolder(view);
    }

    @Override
    public void onBindViewHolder(final CouponActHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final CouponActHolder holder, final int position) {
        final ActContentBean bean = actContents.get(position);

        if (mode == 0) {
            // The mark comes from the row's adapter position, not from the bean, so only rows 0 to
            // 2 ever get a mark set here.
            if (holder.getAdapterPosition() == 0) {
                // Row 0 is marked only when both flags are 0.
                holder.mCheckBox.setSelected(0 == couponChecked && 0 == giftChecked ? true : false);
                // Binding row 0 while the coupon is chosen also clears giftChecked, so a later
                // bind of row 2 shows it unmarked.
                if (1 == couponChecked) {
                    giftChecked = 0;
                }
            } else if (holder.getAdapterPosition() == 1) {
                holder.mCheckBox.setSelected(1 == couponChecked ? true : false);
            } else if (holder.getAdapterPosition() == 2) {
                holder.mCheckBox.setSelected(1 == giftChecked ? true : false);
            }
            holder.bindBean(bean);
            // The handler reads getAdapterPosition() when the click happens, so it acts on the
            // row's current position rather than the one it was bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == 0) {
                        // Clicking an unmarked row 0 clears both flags; clicking it when it is
                        // already marked changes nothing.
                        if (!holder.mCheckBox.isSelected()) {
                            couponChecked = 0;
                            giftChecked = 0;
                        }
                    } else if (holder.getAdapterPosition() == 1) {
                        // Toggles from the current mark: an unmarked row sets the flag to 1, a
                        // marked one sets it to 0.
                        couponChecked = !holder.mCheckBox.isSelected() ? 1 : 0;
                        // With more than two rows, coupon and gift exclude each other. Choosing
                        // the coupon clears the gift and shows a toast; dropping it chooses the
                        // gift instead. Example: 3 rows, coupon 0 and gift 1, click row 1 gives
                        // coupon 1 and gift 0. With two rows or fewer, the gift flag simply
                        // follows the coupon flag.
                        if (actContents.size() > 2) {
                            if (1 == couponChecked) {
                                giftChecked = 0;
                                if (toastShown = true) {
                                    Toast.makeText(context, "活动不能同时参与", Toast.LENGTH_SHORT).show();
                                    toastShown = false;
                                }
                            } else {
                                giftChecked = 1;
                            }
                        } else {
                            if (1 == couponChecked) {
                                giftChecked = 1;
                            } else {
                                giftChecked = 0;
                            }

                        }


                    } else if (holder.getAdapterPosition() == 2) {
                        // Row 2 exists only when there are more than two rows, and it follows the
                        // same exclusive rule: choosing the gift clears the coupon, dropping it
                        // chooses the coupon.
                        giftChecked = !holder.mCheckBox.isSelected() ? 1 : 0;
                        if (actContents.size() > 2) {
                            if (1 == giftChecked) {
                                couponChecked = 0;
                                if (toastShown = true) {
                                    Toast.makeText(context, "活动不能同时参与", Toast.LENGTH_SHORT).show();
                                    toastShown = false;
                                }
                            } else {
                                couponChecked = 1;
                            }
                        }
                    }
                    // Redraws all rows so every mark follows the new flags before the listener
                    // hears about them.
                    refresh();
                    // setListener must have been called before the first click, because listener
                    // is used here without a null check.
                    listener.onSelectionChanged(couponChecked, giftChecked);
                }
            });

        } else {

            // In this mode binding only sets the marks and never changes the flags.
            if (holder.getAdapterPosition() == 0) {
                holder.mCheckBox.setSelected(0 == couponChecked && 0 == giftChecked ? true : false);
            } else if (holder.getAdapterPosition() == 1) {
                holder.mCheckBox.setSelected(1 == couponChecked ? true : false);
            } else if (holder.getAdapterPosition() == 2) {
                holder.mCheckBox.setSelected(1 == giftChecked ? true : false);
            }
            holder.bindBean(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == 0) {
                        if (!holder.mCheckBox.isSelected()) {
                            couponChecked = 0;
                            giftChecked = 0;
                        }
                    } else if (holder.getAdapterPosition() == 1) {
                        // With more than two rows the coupon toggles on its own. With fewer, both
                        // flags toggle together from the row's mark; for example, an unmarked row
                        // 1 sets both to 1.
                        if (actContents.size() > 2) {
                            couponChecked = !holder.mCheckBox.isSelected() ? 1 : 0;
                        } else {
                            couponChecked = !holder.mCheckBox.isSelected() ? 1 : 0;
                            giftChecked = !holder.mCheckBox.isSelected() ? 1 : 0;
                        }
                    } else if (holder.getAdapterPosition() == 2) {
                        // The gift toggles independently here, so both flags can be 1 at the same
                        // time in this mode.
                        giftChecked = !holder.mCheckBox.isSelected() ? 1 : 0;
                    }
                    refresh();
                    listener.onSelectionChanged(couponChecked, giftChecked);


                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return actContents != null && actContents.size() > 0 ? actContents.size() : 0;
    }

    public class CouponActHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.act_content)
        TextView mActContent;
        @BindView(R.id.act_coupon_content)
        TextView mActCouponContent;
        @BindView(R.id.act_checkbox)
        CheckBox mCheckBox;

        public CouponActHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null bean leaves the row as it was.
         */
        public void bindBean(ActContentBean bean) {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getAct_name())) {
                    mActCouponContent.setVisibility(View.VISIBLE);
                    mActCouponContent.setText(bean.getAct_name());

                    String actTitle = bean.getAct_title();
                    // Example: title "10" gives a string of length 9. The first four characters
                    // are grey, the character at index 4 keeps the default colour, and indices 5
                    // to 8 ("-10元") are red.
                    String srcStr = "参加活动：-" + actTitle + "元";

                    SpannableString spannableString = new SpannableString(srcStr);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dimgrey)), 0, 4, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_red)), 5, srcStr.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

                    mActContent.setText(spannableString);
                } else {
                    // Without an act name the second text is hidden, and the first shows the title
                    // or an empty string.
                    mActCouponContent.setVisibility(View.GONE);
                    mActContent.setText(!TextUtils.isEmpty(bean.getAct_title()) ? bean.getAct_title() : "");
                }
            }
        }
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives both 0/1 flags after every row click.
     */
    public interface OnSelectionListener {
        void onSelectionChanged(int couponFlag, int giftFlag);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

}
