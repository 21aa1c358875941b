/*
 * Shows a birthday greeting screen filled from user data held in static AppTools fields. onCreate
 * binds the views with ButterKnife. showUserInfo then loads the avatar and greets the user by
 * nickname. When a birthday is stored, showBirthdayNote moves it to this year and shows the
 * double-points note for that day. The only action is the home button, which starts MainActivity.
 */
package com.daltafen.aolaigo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Date;

public class BornNoteActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class; these fields are
     * null before that call.
     */
    @BindView(R.id.user_logo)
    SimpleDraweeView mUserLogo;
    @BindView(R.id.born_user_name)
    TextView mUserName;
    @BindView(R.id.born_date)
    TextView mBornDate;
    @BindView(R.id.go_home_btn)
    TextView mGoHome;

    private PreferenceUtil preferenceUtil;


    /**
     * Starts MainActivity without calling finish() on this screen.
     */
    @OnClick(R.id.go_home_btn)
    public void Onclick(View v) {
        Intent intent = new Intent(BornNoteActivity.this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Left empty, like initView below: the views are found by the ButterKnife binding instead.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }

    /**
     * setContentView must come before ButterKnife.bind, because the binding searches the window's
     * view tree and throws when a required view is missing; showUserInfo runs last because it
     * writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_born_tip);
        ButterKnife.bind(this);
        preferenceUtil = PreferenceUtil.getInstance(BornNoteActivity.this);
        showUserInfo();
    }

    private void showUserInfo() {
        // A null or empty icon leaves the image view as laid out. A value containing "http" is
        // used as a full URL; anything else, e.g. a bare path "a.png", is appended to
        // AppTools.icon_img_url.
        if (AppTools.ICONIMG != null && !AppTools.ICONIMG.equals("")) {
            if (AppTools.ICONIMG.contains("http")) {
                mUserLogo.setImageURI(Uri.parse(AppTools.ICONIMG));
            } else {
                mUserLogo.setImageURI(Uri.parse(AppTools.icon_img_url + AppTools.ICONIMG));
            }
        }

        if (AppTools.NICK_NAME != null && !AppTools.NICK_NAME.equals("")) {
            mUserName.setText("亲爱的" + AppTools.NICK_NAME + "\n生日快乐！");
        }

        // Without a stored birthday the date line keeps its layout text.
        if (AppTools.birthday != null && !AppTools.birthday.equals("")) {
            showBirthdayNote();
        }

    }

    private void showBirthdayNote() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Every occurrence of the text before the first slash, taken as the year, is replaced by
        // the current year, so the note refers to this year's birthday; the stored value must be
        // slash-separated with the year first.
        String birthday = AppTools.birthday.replace(AppTools.birthday.split("/")[0],String.valueOf(year));
        String minusD = DateUtils.minusDays(birthday, "7");
        Date bTime = DateUtils.parseSlashDate(birthday);
        // Going back seven days and then forward one gives a date six days before the birthday.
        Date StartTime = DateUtils.plusDays(DateUtils.parseSlashDate(minusD), 1);
        String StartString = DateUtils.formatChineseDate(StartTime);
        String StartToEnd = StartString.substring(StartString.indexOf("年") + 1, StartString.length());
        // Only the text after the first 年 of the formatted date is kept, so the year part is
        // dropped from the note.
        String bToString = DateUtils.formatChineseDate(bTime);
        String bToEnd = bToString.substring(bToString.indexOf("年") + 1, bToString.length());
        String noteStr = "在生日当天" + "(" + bToEnd + ")" + "消费即可获得双倍积分噢";
        mBornDate.setText(noteStr);
    }
}
