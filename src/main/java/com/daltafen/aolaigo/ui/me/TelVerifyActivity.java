/*
 * Screen opened with a user name and an fpsw value in its intent extras, showing the name
 * alongside a phone-number field, a show-password checkbox and a next-step button. onCreate sets
 * the layout and then calls the findViewById and initView hooks in that order: the first reads the
 * extras, looks up the views and creates the countdown timer, and the second attaches listeners
 * that are each given this activity.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.AutoClearEditText;

public class TelVerifyActivity extends BaseActivity {
    AutoClearEditText phoneInput;
    private Button nextButton;
    /**
     * Built in findViewById with 60000 ms total and 1000 ms steps, which is 60 one-second ticks.
     */
    VerifyCountDownTimer countDownTimer;
    /**
     * Starts as "-1"; the field is package-private, so classes in this package holding the
     * activity can read or set it.
     */
    String pendingCode = "-1";
    
    CheckBox showPasswordBox;
    
    private TextView nameText;
    String userName;
    String findPassword;
    Context context;

    @Override
    protected void findViewById() {
        // Both extras are read from the intent's Bundle, so the intent must carry extras or
        // getExtras() returns null and the lookups throw.
        new TitleBar(this, getString(R.string.forget_password), false);

        Bundle bundle = this.getIntent().getExtras();
        userName = bundle.getString("name");
        findPassword = bundle.getString("fpsw");
        nameText = (TextView) this.findViewById(R.id.tv_username);
        nameText.setText(userName);

        countDownTimer = new VerifyCountDownTimer(this, 60000L, 1000L);

        phoneInput = (AutoClearEditText) this.findViewById(R.id.verify_phone_input);
        showPasswordBox = (CheckBox)this.findViewById(R.id.show_password_checkbox);
        
        // TYPE_CLASS_PHONE brings up the phone-number keypad for this field.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        showPasswordBox.setBackgroundResource(R.drawable.show_password_selector);
        
        nextButton = (Button) this.findViewById(R.id.get_password_button);
    }

    @Override
    protected void initView() {
        nextButton.setOnClickListener(new NextStepClickListener(this));
        showPasswordBox.setOnCheckedChangeListener(new ShowPasswordListener(this));
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_success);
        // context is set before the hooks run, so code they start can use it.
        context = TelVerifyActivity.this;

        findViewById();
        initView();
    }
}
