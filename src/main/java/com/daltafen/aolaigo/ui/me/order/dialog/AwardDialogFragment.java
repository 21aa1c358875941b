/*
 * Shows a dialog that lists awards and lets the user close it or shop again. newInstance stores
 * the award list and an optional url in the arguments, and onCreate reads them back.
 * onCreateDialog inflates the layout, binds the views, sizes the list and attaches AwardAdapter,
 * which reads the same awards field for every row. Each row is filled according to its prize type,
 * and coupon amounts are drawn by setAmountText. Both buttons go through OnClick, which dismisses
 * the dialog after any navigation.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.coupon.bean.DataEntity;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreDetailInfo;
import com.daltafen.aolaigo.ui.me.order.bean.AwardInfo;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:下单立返
 */

public class AwardDialogFragment extends DialogFragment {
    //下单立返
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.btn_again)
    TextView mAgainBuy;
    @BindView(R.id.award_coupon_list)
    RecyclerView mAwardList;
    /**
     * Filled from the arguments in onCreate. It may be null, and the adapter and the sizing code
     * both treat null as an empty list.
     */
    private ArrayList<AwardInfo> awards;
    private AwardAdapter awardAdapter;
    /**
     * When this is null or empty, the again button opens MainActivity instead of ChannelActivity.
     */
    private String url;
    /**
     * Set in onCreateDialog and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Both buttons reach this handler. Only btn_again navigates, but the dismiss after the switch
     * runs for either button.
     */
    @OnClick({R.id.btn_close, R.id.btn_again})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_again:
                if (!TextUtils.isEmpty(url)) {
                    // ChannelActivity gets its target as a JSON string in the params extra, such
                    // as {"url":"...","title":"示例商城"}, with where set to native_home.
                    JSONObject object = new JSONObject();
                    Intent intent = new Intent(getActivity(), ChannelActivity.class);
                    try {
                        object.put("url", url);
                        object.put("title", "示例商城");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("where", "native_home");
                    intent.putExtra("params", object.toString());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
        getDialog().dismiss();
    }

    /**
     * The list and url go into the arguments because the framework keeps arguments when it
     * recreates the fragment. The list is stored as Serializable.
     */
    public static AwardDialogFragment newInstance(ArrayList<AwardInfo> awards, String url) {
        AwardDialogFragment fragment = new AwardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", awards);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an unchecked cast. It returns whatever newInstance stored under the key list.
        awards = (ArrayList<AwardInfo>) getArguments().getSerializable("list");
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated and bound here, so unbinder is only set once this method has run.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_success_award, null);
        Dialog dialog = new Dialog(getActivity(), R.style.overduestyle);
        dialog.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        dialog.setContentView(v);
        unbinder = ButterKnife.bind(this, v);
        // Touching outside the dialog does not close it. The buttons call dismiss themselves.
        dialog.setCanceledOnTouchOutside(false);
        awardAdapter = new AwardAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mAwardList.setLayoutManager(layoutManager);
        mAwardList.addItemDecoration(itemDecoration);
        mAwardList.setAdapter(awardAdapter);
        // The list height depends on the award count. A null list, an empty list or one award uses
        // y160, and two or more use y400, so three awards also get a list of height y400.
        int height;
        if (awards != null && awards.size() > 0) {
            if (awards.size() == 1) {
                height = (int) getResources().getDimension(R.dimen.y160);
            } else {
                height = (int) getResources().getDimension(R.dimen.y400);
            }
        } else {
            height = (int) getResources().getDimension(R.dimen.y160);
        }

        // The width and height are written back into the list's existing params, so this fixed
        // height overrides the height given in the layout.
        ViewGroup.LayoutParams params = mAwardList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        mAwardList.setLayoutParams(params);
        return dialog;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the views bound in onCreateDialog. The binding throws if it is unbound twice.
        unbinder.unbind();
    }

    /**
     * Reads the fragment's awards field directly, so a later change to that list is shown only
     * after a RecyclerView notify call.
     */
    class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.AwardHolder> {

        @Override
        public void onBindViewHolder(AwardHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public AwardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Routes to onAttachHolder, which only calls the default implementation.
         */
        @Override
        public void onViewAttachedToWindow(AwardHolder holder) {
            onAttachHolder(holder);
        }

        public void onAttachHolder(AwardHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        public AwardHolder createHolder(ViewGroup parent, int viewType) {
            View awardView = LayoutInflater.from(getActivity()).inflate(R.layout.item_award, parent, false);
            return new AwardHolder(awardView);
        }

        public void bindHolder(AwardHolder holder, int position) {
            bindAward(holder, position);
        }

        @Override
        public int getItemCount() {
            // Gives zero rows when awards is null.
            return (awards != null && awards.size() > 0 ? awards.size() : 0);
        }

        /**
         * The ButterKnife bind in the constructor fills one field for each view in item_award.
         */
        class AwardHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.award_logo)
            ImageView mAwardImage;
            @BindView(R.id.award_name)
            TextView mAwardName;
            @BindView(R.id.award_use_confidition)
            AlwaysMarqueeScrollView mAwardUseCondition;
            @BindView(R.id.award_amount)
            TextView mAwardAmount;
            @BindView(R.id.award_coupon)
            RelativeLayout awardCoupon;

            public AwardHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        private void bindAward(AwardHolder holder, int position) {
            AwardInfo awardInfo = awards.get(holder.getAdapterPosition());
            String prize_type = awardInfo.getPrize_type();
            String name = "";
            String argument = "";
            // Types 1 and 3 set the name, the condition text, the amount and a click target. Types
            // 2 and 4 return at once without setting any view. Any other value shows the name
            // 下单立返券 with an empty condition.
            switch (prize_type) {
                case "1":
                    //优惠券
                    DataEntity couponInfo = awardInfo.getCouponBM();
                    String coupon_type = couponInfo.getCoupon_type();
                    name = coupon_type;
                    // The coupon subtype is both the row name and the switch key. A subtype other
                    // than the four below leaves the condition empty and the amount view
                    // unchanged.
                    switch (coupon_type) {
                        case "优惠券":
                            argument = couponInfo.getCoupon_text();
                            // The denomination must parse as a number, or NumberFormatException is
                            // thrown. Its value is shown by setAmountText.
                            setAmountText(holder, Double.parseDouble(couponInfo.getDenomination()));
                            break;
                        case "满免券":
                            // Example: a use condition of 100 gives the text 满100元可用.
                            argument = "满" + couponInfo.getUse_condition() + "元可用";
                            holder.mAwardAmount.setText("抵用券");
                            break;
                        case "现金券":
                            argument = "无门槛使用";
                            setAmountText(holder, Double.parseDouble(couponInfo.getDenomination()));
                            break;
                        case "折扣券":
                            // The conditions are joined by printing them as a JSON array and
                            // removing its syntax. Example: ["满100，打9折","满200，打8折"] loses its
                            // quotes and brackets, the ASCII comma between items becomes ";   "
                            // and the full-width commas become ", ", giving 满100, 打9折;   满200,
                            // 打8折. An ASCII comma inside an item is replaced as well.
                            List<String> list = couponInfo.getConditions();
                            JSONArray jsonArray = new JSONArray(list);
                            StringBuilder builder = new StringBuilder();
                            // With a null list the builder stays empty, so the condition text is
                            // empty.
                            if (list != null) {
                                builder.append(jsonArray.toString()
                                        .replaceAll("\"", "")
                                        .replace("[", "")
                                        .replace("]", "")
                                        .replace(",", ";   ")
                                        .replace("，", ", ")
                                );
                            }
                            argument = builder.toString();
                            holder.mAwardAmount.setText("折扣券");
                            break;
                    }
                    // Tapping a type 1 row opens CouponActivity with no extras.
                    holder.awardCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), CouponActivity.class));
                        }
                    });
                    break;
                case "2":
                    return;
                case "3":
                    //返劵
                    StoreDetailInfo offCouponInfo = awardInfo.getOffCouponBM();
                    name = offCouponInfo.getCouponName();
                    // The amount is already a double here, so unlike the type 1 denominations it
                    // is not parsed.
                    double price = offCouponInfo.getAmount();
                    argument = offCouponInfo.getDetaileRules();
                    setAmountText(holder, price);
                    holder.awardCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Type 3 rows open CouponActivity with the extra type set to 3.
                            startActivity(new Intent(getActivity(), CouponActivity.class).putExtra("type", 3));
                        }
                    });
                    break;
                case "4":
                    return;
                default:
                    name = "下单立返券";
                    break;
            }
            holder.mAwardName.setText(name);
            holder.mAwardUseCondition.setText(argument);
        }

        private void setAmountText(AwardHolder holder, double money) {

            // Example: 20.0 becomes "￥20"; the sign gets size y28 and the digits y36. A fractional
            // amount such as 9.5 keeps its fraction and becomes "￥9.5".
            String amountStr = "\uffe5" + BigDecimal.valueOf(money).stripTrailingZeros().toPlainString();
            SpannableString spannableString = new SpannableString(amountStr);
            // getDimension returns pixels and the cast drops any fraction. AbsoluteSizeSpan with
            // an int size reads the value as pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) getActivity().getResources().getDimension(R.dimen.y28));
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan((int) getActivity().getResources().getDimension(R.dimen.y36));
            // The currency sign is a single char, so the span from 0 to 1 covers it and the span
            // from 1 to the end covers the digits.
            spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(sizeSpan2, 1, amountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mAwardAmount.setText(spannableString);
        }
    }
}
