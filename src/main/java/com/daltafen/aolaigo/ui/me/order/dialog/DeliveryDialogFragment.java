/*
 * Shows a bottom-anchored dialog that lists a fixed first row followed by one row per
 * DeliveryAddress, and reports the user's choice to the host activity. newInstance puts the
 * address list, the initially checked position and a source code into the arguments, and onCreate
 * reads them back. onCreateDialog inflates the layout, binds the RecyclerView and installs
 * DeliveryAdapter, which reads the fragment's addresses and selectedPosition fields directly. A
 * click on a row stores its adapter position in selectedPosition, rebinds every row so that only
 * the row at selectedPosition shows checked, and calls OnAddressSelectListener on the attached
 * activity.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.DeliveryAddress;
import com.daltafen.aolaigo.utils.ScreenUtil;

import java.io.Serializable;
import java.util.List;

public class DeliveryDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.address_list)
    RecyclerView mDeliveryAddressList;

    /**
     * Read from the arguments in onCreate; when it is null or empty, the adapter shows only the
     * first row.
     */
    private List<DeliveryAddress> addresses ;
    /**
     * Compared with adapter row indexes, so 0 means the fixed first row and -1 matches no row.
     */
    private int selectedPosition = -1;// 默认选中返回时选中的位置
    private int pageSource;

    private DeliveryAdapter adapter;

    /**
     * Assigned in onAttach from the host activity; every row click calls it.
     */
    public OnAddressSelectListener listener;


    /**
     * position is the adapter row index; payType is a fixed label string for row 0, or the
     * address's area for any other row.
     */
    public interface OnAddressSelectListener {
        void onAddressSelected(int position, String payType);
    }

    /**
     * Packs the values into a Bundle so they come back when the system recreates the fragment; the
     * List must be Serializable at runtime, or the cast throws ClassCastException.
     */
    public static DeliveryDialogFragment newInstance(List<DeliveryAddress> addresses, int selectedPosition, int iswhere) {
        DeliveryDialogFragment fragment = new DeliveryDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) addresses);
        args.putInt("select_position", selectedPosition);
        args.putInt("iswhere", iswhere);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the list stored by newInstance; this assumes the arguments were set,
        // as newInstance does.
        addresses = (List<DeliveryAddress>) getArguments().getSerializable("list");
        // For example, newInstance(list, 0, x) opens with the first row checked, while -1 leaves
        // every row unchecked.
        selectedPosition = getArguments().getInt("select_position");
        pageSource = getArguments().getInt("iswhere");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog supplies the container once
        // setContentView runs.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delivery, null);
        Dialog dialog = new Dialog(getActivity(), R.style.overduestyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Binding has to come before the RecyclerView setup below, which uses
        // mDeliveryAddressList.
        unbinder = ButterKnife.bind(this,view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // lp is the window's attribute object; its width is set to the full screen width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getActivity());
        window.setGravity(Gravity.BOTTOM); // 设置显示位置在底部
        window.setWindowAnimations(R.style.AnimBottom); // 设置底部出现动画
        adapter = new DeliveryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Gives each row a bottom gap.
        ListSpacingDecoration spacingDecoration = new ListSpacingDecoration(getActivity());
        mDeliveryAddressList.addItemDecoration(spacingDecoration);
        mDeliveryAddressList.setLayoutManager(layoutManager);
        mDeliveryAddressList.setAdapter(adapter);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnAddressSelectListener; if it does not, attaching
            // throws with a message that names the activity.
            listener = (OnAddressSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement SelectSiteListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreateDialog.
        unbinder.unbind();
    }


    /**
     * Row 0 uses DeliveryHolder; row i (i >= 1) uses ZiTiHolder and shows addresses.get(i - 1).
     * Both kinds share the fragment's selectedPosition.
     */
    public class DeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_DELIVERY = 1;
        private static final int TYPE_ZITI = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            // Any view type other than TYPE_DELIVERY gets a ZiTiHolder.
            if (viewType == TYPE_DELIVERY) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_delivery, parent, false);
                holder = new DeliveryHolder(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.receipt_way_list_item, parent, false);
                holder = new ZiTiHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final int itemType = getItemViewType(position);
            switch (itemType) {
                case TYPE_DELIVERY:
                    final DeliveryHolder delivery_holder = (DeliveryHolder) holder;
                    // The row and its checkbox share one handler, so a tap on either selects row
                    // 0.
                    delivery_holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleItemClick(delivery_holder, position);
                        }
                    });
                    delivery_holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleItemClick(delivery_holder, position);
                        }
                    });

                    // Recomputed on every bind because holders are recycled and
                    // notifyDataSetChanged rebinds all rows.
                    delivery_holder.mCheckBox.setChecked(selectedPosition == position);
                    break;

                case TYPE_ZITI:
                    final ZiTiHolder ziTiHolder = (ZiTiHolder) holder;
                    // the first row is the delivery option, so pickup addresses start at index 1
                    final DeliveryAddress address = addresses.get(ziTiHolder.getAdapterPosition() - 1);

                    ziTiHolder.mSinceName.setText(!TextUtils.isEmpty(address.getName()) ? address.getName() : "");
                    // Empty fields show as blank text rather than as the prefix alone.
                    ziTiHolder.mSinceAddress.setText(!TextUtils.isEmpty(address.getAddress()) ? "自提地址：" + address.getAddress() : "");
                    ziTiHolder.mSincePhone.setText(!TextUtils.isEmpty(address.getTel()) ? "联系电话：" + address.getTel() : "");

                    ziTiHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = ziTiHolder.getAdapterPosition();
                            selectPosition(adapterPosition);
                            // Reports the bound position with the address's area; for example, a
                            // tap on the third row (position 2) reports 2 with the area of
                            // addresses.get(1).
                            listener.onAddressSelected(position,address.getArea());

                        }
                    });
                    ziTiHolder.mSinceSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = ziTiHolder.getAdapterPosition();
                            selectPosition(adapterPosition);
                            listener.onAddressSelected(position,address.getArea());

                        }
                    });
                    // Checked only when this row's index equals selectedPosition.
                    ziTiHolder.mSinceSelect.setChecked(selectedPosition == position);
                    break;
                default:
                    break;
            }
        }

        /**
         * Selects the holder's adapter position, then reports the row with a fixed label string as
         * payType.
         */
        private void handleItemClick(DeliveryHolder delivery_holder, int position) {
            final int adapterPosition = delivery_holder.getAdapterPosition();
            selectPosition(adapterPosition);
            listener.onAddressSelected(position,"快递配送");
        }

        /**
         * Redraws every row even when the position is unchanged, so the old and new checkboxes
         * both refresh; for example, moving from row 2 to row 0 unchecks row 2 and checks row 0.
         */
        private void selectPosition(int position) {

            if (position != selectedPosition) {
                selectedPosition = position;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Adds one row for the fixed first row: 3 addresses give 4 rows, and a null or empty
            // list gives 1.
            return addresses!=null && addresses.size() > 0 ?   addresses.size() + 1 :1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only index 0 is TYPE_DELIVERY.
            return position == 0 ? TYPE_DELIVERY : TYPE_ZITI;
        }

        /**
         * Holds the text views and checkbox of an address row; ButterKnife fills its fields in the
         * constructor.
         */
        class ZiTiHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.since_name)
            TextView mSinceName;
            @BindView(R.id.since_address)
            TextView mSinceAddress;
            @BindView(R.id.since_phone)
            TextView mSincePhone;
            @BindView(R.id.since_select)
            CheckBox mSinceSelect;

            public ZiTiHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        /**
         * Holds the checkbox of the fixed first row.
         */
        class DeliveryHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.select_ziti_btn)
            CheckBox mCheckBox;
            public DeliveryHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
