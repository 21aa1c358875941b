/*
 * Shows a bottom dialog for choosing red packets at settlement. The SettlementResponse passed
 * through newInstance becomes a list of red packet groups with a "不使用" group, shown as a header
 * list of groups above a grid of the selected group's packets. Picking a group checks it alone and
 * swaps the grid. Tapping a packet is checked against the group's count and amount limits and
 * updates its current_use_money. Confirm joins the checked packet ids and sends them to the host
 * activity, which onAttach requires to implement RedPocketChosenListener.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.adapter.SettlementRedPocketAdapter;
import com.daltafen.aolaigo.ui.me.order.adapter.SettlementRedPocketGroupAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.RedpacketBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.RedpacketDataBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SettlementBean;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SettlementResponse;
import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RedPocketSelectFragment extends DialogFragment
        implements SettlementRedPocketAdapter.OnRedPocketCheckListener ,
        SettlementRedPocketGroupAdapter.OnRedPocketCheckListener{

    /**
     * Set in onAttach; receives the id string when the confirm button is pressed.
     */
    private RedPocketChosenListener callback;
    SettlementResponse response;
    List<RedpacketBean> groups;
    /**
     * Packets of the group shown in the grid. It is reassigned on group choice, on packet taps and
     * on confirm.
     */
    private List<RedpacketDataBean> redPockets = new ArrayList<>();
    TextView rightContent;
    private SettlementRedPocketGroupAdapter groupAdapter;
    private SettlementRedPocketAdapter redPocketAdapter;
    private int selectedGroup=0;//被选中的组位置
    private int checkedState=0;//改组是否被选中  0 未被选中 1被选中

    public interface RedPocketChosenListener {
        void onRedPocketsChosen(String chosenRedPockets);
    }

    /**
     * The response is stored as a Serializable argument so onCreate can read it back, including
     * when the framework recreates the fragment.
     */
    public static RedPocketSelectFragment newInstance(SettlementResponse response) {
        RedPocketSelectFragment redPocketSelectFragment = new RedPocketSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("settlementResponse", response);
        redPocketSelectFragment.setArguments(bundle);
        return redPocketSelectFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response = (SettlementResponse) getArguments().getSerializable("settlementResponse");
        // Must run before onCreateDialog, which reads groups and selectedGroup.
        prepareGroups();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.settlement_red_pocket_layout, null);
        final Dialog dialog =new Dialog(getActivity(), R.style.overduestyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        /**
         * 取消
         */
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        /**
         * 确认
         */
        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the packet list of the checked group, the last one if several are checked,
                // then joins the checked packet ids; ids 12 and 15 give "12,15". A null list sends
                // "0", and a list with nothing checked sends an empty string. If no group is
                // checked, redPockets keeps the list it last held.
                dialog.dismiss();

                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < groups.size(); i++) {

                    if(1==groups.get(i).getIs_checked()){
                        redPockets=groups.get(i).getRedpacket_data();
                    }
                }
                String ids ="";
                if(redPockets!=null){
                    for (int i = 0; i < redPockets.size(); i++) {
                        if(1==redPockets.get(i).getIs_checked()){
                            // An empty buffer means the first id, so no comma is put before it.
                            if(TextUtils.isEmpty(stringBuffer.toString())){
                                stringBuffer.append(redPockets.get(i).getRedpacket_id());
                            }else{
                                stringBuffer.append("," + redPockets.get(i).getRedpacket_id());
                            }

                        }
                    }
                    ids=stringBuffer.toString();
                }else{
                    ids="0";
                }


                callback.onRedPocketsChosen(ids);
            }
        });

        GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView_red_pocket);

        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.settlement_red_pocket_top_layout, null);
        // The group list sits in the grid's header view, above the packets of the selected group.
        gridView.addHeaderView(topView);
        RecyclerView redPocketGroup = (RecyclerView) topView.findViewById(R.id.red_pocket_group_list);
        rightContent = (TextView) topView.findViewById(R.id.tv_red_pocket_right_content);
        redPocketGroup.setLayoutManager(new LinearLayoutManager(getActivity()));

        groupAdapter  = new SettlementRedPocketGroupAdapter(getActivity(), groups);
        groupAdapter.setOnRedPocketCheckListener(this);
        redPocketGroup.setAdapter(groupAdapter);

        // After prepareGroups, groups always contains a "不使用" entry and selectedGroup points into
        // it, so this read has an element.
        redPockets = groups.get(selectedGroup).getRedpacket_data();
        redPocketAdapter = new SettlementRedPocketAdapter(getActivity(), redPockets);
        redPocketAdapter.setCheckListener(this);
        gridView.setAdapter(redPocketAdapter);

        // Transparent, bottom-anchored, full-width and content-height, with the AnimBottom
        // animation.
        Window window = dialog.getWindow();
        //去掉dialog的边框
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wlp = window.getAttributes();


        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        window.setAttributes(wlp);


        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement RedPocketChosenListener; otherwise attaching throws
            // ClassCastException.
            callback = (RedPocketChosenListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement ResultCallback");
        }
    }

    /**
     * Ensures a "不使用" group exists and sets selectedGroup. For example, server groups [A
     * unchecked, B checked] give checkedState 1, so the inserted entry is unchecked and the list
     * becomes [不使用, A, B]. The first loop set selectedGroup to 1, but the insert shifts B, so the
     * final loop corrects it to 2. With nothing checked, "不使用" is checked and selectedGroup stays
     * 0.
     */
    private void prepareGroups() {
        // groups takes the server list only when error is "0" and data is present; otherwise it starts empty.
        if ("0".equals(response.getError())) {
            SettlementBean bean = response.getData();
            if (bean != null) {
                groups = bean.getRedpacket();
            }
        }
        if (groups == null) {
            groups = new ArrayList<>();
        }
        //如果list没有不使用后台没有返回"不使用"，则添加，并判断是否其他红包被选中
        boolean hasNoUse=false;
        for (RedpacketBean bean:groups
             ) {
          if( "不使用".equals(bean.getGroup_name())){
             hasNoUse=true;
          }

        }
        if(!hasNoUse){
            RedpacketBean noUse=new RedpacketBean();
            noUse.setGroup_name("不使用");
            if(groups!=null){
                for (int i = 0; i < groups.size(); i++) {
                    if(1==groups.get(i).getIs_checked()){
                        //其他组被选中，则不使用，状态为0，否则1为选中
                        checkedState=groups.get(i).getIs_checked();
                        selectedGroup=i;
                    }
                }
                noUse.setIs_checked(1==checkedState?0:1);
                noUse.setCurrent_use_money(0);//不使用抵扣金额为0

                groups.add(0,noUse);
            }

        }
        // Runs after any insertion so that selectedGroup matches the final order; if several
        // groups are checked, the last one wins.
        if(groups!=null){
            for (int i = 0; i < groups.size(); i++) {
                if(1==groups.get(i).getIs_checked()){
                    selectedGroup=i;
                }
            }
        }


    }

    @Override
    public void onRedPocketChecked(int selectedPosition) {

        redPockets = groups.get(selectedPosition).getRedpacket_data();

        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setIs_checked(i == selectedPosition ? 1 : 0);
        }
        selectedGroup=selectedPosition;
        groupAdapter.setRedPockets(groups);
        redPocketAdapter.setRedPockets(redPockets);
        if(redPockets==null){
            rightContent.setVisibility(View.INVISIBLE);
        }else{
            rightContent.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onChecked(int selectedPosition, boolean isChecked) {

        redPockets=this.groups.get(selectedGroup).getRedpacket_data();
        double max_use_money=this.groups.get(selectedGroup).getMax_use_money();//每单最大抵扣金额
        double max_use_num=this.groups.get(selectedGroup).getMax_use_num();//每单最多使用数量

            //计算红包金额
        if(redPockets!=null){
            double redpocketsMoney=0d;

            int num=0;
            for (int i = 0; i < redPockets.size(); i++) {
                if(1==redPockets.get(i).getIs_checked()){
                    redpocketsMoney+=redPockets.get(i).getRedpacket_money();
                    num++;
                }
            }
            if(isChecked){//点击则选中
                if(num<max_use_num){//可选择多个，数量达到上限则无法继续选中
                    if(redpocketsMoney<max_use_money){
                        redpocketsMoney+=redPockets.get(selectedPosition).getRedpacket_money();//累计计算当前已选中总金额
                        redPockets.get(selectedPosition).setIs_checked(isChecked?1:0);//改红包item状态
                        //当前总金额大于最大抵扣金额，即使选中提示不返还
                        if(redpocketsMoney>max_use_money){
                            Toast.makeText(getActivity(),"红包超出最大抵扣金额，超出红包金额不予返还",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Refused tap: isChecked is true here, so the expression sets the packet
                        // to 0 (unchecked).
                        redPockets.get(selectedPosition).setIs_checked(isChecked?0:1);//改红包item状态
                        Toast.makeText(getActivity(),"红包超出最大抵扣金额，超出红包金额不予返还",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    redPockets.get(selectedPosition).setIs_checked(isChecked?0:1);//改红包item状态
                    Toast.makeText(getActivity(),"每个订单最多可使用"+(int)max_use_num+"个红包",Toast.LENGTH_SHORT).show();
                }

            }else{//点击取消选中即减小
                // Unchecking subtracts the packet's money from a total that still included it.
                redPockets.get(selectedPosition).setIs_checked(isChecked?1:0);//改红包item状态
                redpocketsMoney-=redPockets.get(selectedPosition).getRedpacket_money();
            }
            // Rounds half-up to two decimals to drop double error, so 0.1 plus 0.2 becomes 0.30.
            // The result is then capped at max_use_money.
            BigDecimal currentSelectedMoney=new BigDecimal(redpocketsMoney);
            BigDecimal newCheckBigDecimal=currentSelectedMoney.setScale(2,BigDecimal.ROUND_HALF_UP);//保留小数点后两位

            double newSelectedMoney=Double.valueOf(newCheckBigDecimal.toString());
            if(newSelectedMoney>max_use_money){
                newSelectedMoney=max_use_money;
            }
            // Writing back and refreshing both adapters keeps the grid checks and the group's
            // shown amount in step.
            this.groups.get(selectedGroup).setRedpacket_data(redPockets);
            this.groups.get(selectedGroup).setCurrent_use_money(newSelectedMoney);
            redPocketAdapter.setRedPockets(redPockets);
            groupAdapter.setRedPockets(groups);

        }



    }
}
