/*
 * Screen where the user picks a courier and types a waybill number for a return or exchange, then
 * sends both to the order-return endpoint. The courier list and the service code come in as intent
 * extras. A click on the company label opens a picker popup, and setSelectedExpress stores the
 * chosen courier and shows its name. On submit the activity checks both inputs and posts them, and
 * the handler reads the reply. On success it sets a result on the activity's own intent and
 * finishes.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.returnchangegoods.view.CompanyPickerPopup;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.ExpresscomsEntity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.LogisticsDetailBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExchageLogisticsPostValue;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class LogisticsDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView backButton;
    private TextView companyTv;
    private EditText orderIdEt;
    private InputMethodManager inputMethodManager;
    private Button submitBtn;
    /**
     * Comes from the "expresscoms" extra; when it is null or empty, clicking the company label
     * does nothing.
     */
    private List<ExpresscomsEntity> expresscoms;
    private CompanyPickerPopup pickerPopup;
    /**
     * Its id is what the submit request sends, while the emptiness check reads companyTv;
     * setSelectedExpress keeps the two in step.
     */
    private ExpresscomsEntity selectedExpress;
    private String  reCode;

    public ExpresscomsEntity getSelectedExpress() {
        return selectedExpress;
    }

    public void setSelectedExpress(ExpresscomsEntity selectedExpress) {
        this.selectedExpress = selectedExpress;
        companyTv.setText(this.selectedExpress.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnexchange_logisticsdetail_layout);
        // findViewById must run before initView, because initView attaches listeners to the views
        // found here.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        backButton = (TextView) findViewById(R.id.tv_logtis_page_pre);
        companyTv = (TextView) findViewById(R.id.edt_logisticsdetail_company);
        orderIdEt = (EditText) findViewById(R.id.edt_logisticsdetail_orderid);
        submitBtn = (Button) findViewById(R.id.btn_submit_returnapply);
        // Created once here and reused, re-initialised with the list on each click.
        pickerPopup = new CompanyPickerPopup(LogisticsDetailActivity.this);


    }

    @Override
    protected void initView() {
        reCode = getIntent().getStringExtra("re_code");
        // Unchecked cast; the caller must put a List of ExpresscomsEntity under this key.
        expresscoms=(List<ExpresscomsEntity>)getIntent().getSerializableExtra("expresscoms");
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        backButton.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        companyTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logtis_page_pre:
                LogisticsDetailActivity.this.finish();
                break;
            case R.id.edt_logisticsdetail_company:
                if (expresscoms != null && expresscoms.size() != 0) {
                    // The keyboard is hidden for both fields first so it does not cover the popup.
                    inputMethodManager.hideSoftInputFromWindow(companyTv.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(orderIdEt.getWindowToken(), 0);
                    pickerPopup.init(expresscoms, "");
                    pickerPopup.showAt(view);

                }
                break;
            case R.id.btn_submit_returnapply:

                String comString = companyTv.getText().toString();
                String orderIdString = orderIdEt.getText().toString();

                // The company is checked before the waybill number; each failed check shows its
                // toast and leaves the switch without sending anything.
                if (comString == null || comString.equals("")) {
                    DisplayToast("请选择物流公司");
                    break;
                }
                if (orderIdString == null || orderIdString.equals("")) {

                    DisplayToast("请输入物流单号");
                    break;
                }

                // The two leading codes are passed as they stand; the courier id is turned into a
                // String by concatenation.
                ReturnExchageLogisticsPostValue infoPostValue = new ReturnExchageLogisticsPostValue("33", "6", reCode, selectedExpress.getId() + "", orderIdString);
                String url = AppTools.new_order_url + "orderreturnapi.ashx";
                // The 1 passed here matches the message code that the handler below acts on.
                new HttpRequest<LogisticsDetailBean>().requestData(this, url, infoPostValue, LogisticsDetailBean.class, 1, true, handler);
                break;
            default:
                break;
        }

    }

    /**
     * Created on the main thread, so replies are handled there and may touch views. Error "0"
     * means success; any other non-empty error shows a failure toast. A null or empty error shows
     * nothing, and a missing bean shows a failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogisticsDetailBean detailBean = (LogisticsDetailBean) msg.obj;
                    if (detailBean != null) {
                        String err = detailBean.getError();
                        if (err != null && !err.equals("")) {

                            Intent intent = LogisticsDetailActivity.this.getIntent();
                            if ("0".equals(err)) {
                                Toast.makeText(LogisticsDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                // The caller has to read this exact key, "resut".
                                intent.putExtra("resut", "1");
                                // The result code is 0, the value of Activity.RESULT_CANCELED, so
                                // the caller tells success by the extra rather than by the code.
                                LogisticsDetailActivity.this.setResult(0, intent);
                                LogisticsDetailActivity.this.finish();

                            } else {
                                Toast.makeText(LogisticsDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();

                            }

                        }


                    } else {
                        Toast.makeText(LogisticsDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();

                    }

                    break;

                default:
                    break;
            }
        }
    };
}
