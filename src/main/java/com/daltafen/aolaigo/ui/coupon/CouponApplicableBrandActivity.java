/*
 * Shows the brands a coupon applies to, in an indexed list sorted by pinyin. findViewById reads
 * the "brandName" extra (brands separated by "、") and the "opid" extra (a bracketed, quoted,
 * comma-separated list) and pairs the two by index. It sorts the pairs, then records in section
 * where each initial letter starts. The brandString, opidArray and section fields hold the result
 * for the list. If either extra is empty, the screen finishes without building the list.
 */
package com.daltafen.aolaigo.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.index.IndexableListView;
import com.daltafen.aolaigo.utils.LogUtil;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

public class CouponApplicableBrandActivity extends BaseActivity {
    String brandString[];
    String opidArray[];
    String section[];
    private String sourceType = "4_2";
    private String selectMode = "1";
    private TextView cancelView;
    private IndexableListView brandList;

    // 取首字拼音的首字母
    public String getIndexLetter(String brandName) {
        // Gets the lowercase, toneless readings of only the first character and takes the first
        // letter of the first reading, so a character with several readings uses the first one
        // listed.
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        String pinyins[] = null;
        try {
            pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(brandName.charAt(0), format);
        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        String pinyinString = pinyins[0].substring(0, 1);
        return pinyinString;
    }

    protected void findViewById() {
        String brandName = getIntent().getStringExtra("brandName");
        String opid = getIntent().getStringExtra("opid");
        // Both extras are required; if either is missing, the screen closes and no views are
        // wired.
        if (TextUtils.isEmpty(brandName) || TextUtils.isEmpty(opid)) {
            finish();
        } else {
            brandString = brandName.split("、");
            // Strips brackets and quotes, so ["12","34"] becomes 12 and 34. The i-th opid must
            // belong to the i-th brand, and fewer opids than brands throws in the loop below.
            opidArray = opid.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "").split(",");
            // Sized by the character count of the whole brandName string, which is never less than
            // the number of brands, so every section index is in range.
            section = new String[brandName.length()];
            LogUtil.getInstance().log("brand:" + brandString.length);
            LogUtil.getInstance().log("opid:" + opidArray.length);
            // 对中文按拼音排序
            for (int i = 0; i < brandString.length; i++) {
                // Joins brand and opid with "|" so they stay paired through sorting. A name that
                // starts with a Chinese character gets its uppercase pinyin initial and "&" in
                // front, giving for example "A&name|opid".
                String brandNameTemp = brandString[i] + "|" + opidArray[i];
                String startChar = brandNameTemp.substring(0, 1);
                if (startChar.matches("[\\u4e00-\\u9fa5]+")) {
                    startChar = getIndexLetter(brandNameTemp);
                    brandNameTemp = startChar.toUpperCase() + "&" + brandNameTemp;
                }
                brandString[i] = brandNameTemp;

            }
            // Sorting with the China-locale collator places the prefixed names among the Latin
            // names according to their initial letter.
            Arrays.sort(brandString, Collator.getInstance(Locale.CHINA));
            for (int i = 0; i < brandString.length; i++) {
                // Splits each pair back into its two arrays. Brand strings keep their "X&" prefix,
                // and a "|" inside a brand name would shift the split.
                opidArray[i] = brandString[i].split("\\|")[1];
                brandString[i] = brandString[i].split("\\|")[0];
            }
            // 区分首字母是否相同
            for (int i = -1; i < brandString.length - 1; i++) {
                if (i < 0 || !brandString[i].substring(0, 1).equalsIgnoreCase(brandString[i + 1].substring(0, 1))) {
                    String key = brandString[i + 1].substring(0, 1).toUpperCase();
                    if (key.matches("[a-zA-Z]+")) {
                        section[i + 1] = key;
                    }
                }
            }

            cancelView = (TextView) findViewById(R.id.actionbar_back);
            cancelView.setOnClickListener(new CancelClickListener(this));

            brandList = (IndexableListView) findViewById(R.id.brand_list);
            BrandListAdapter brandAdapter = new BrandListAdapter(this);
            brandList.setAdapter(brandAdapter);
            brandList.setFastScrollEnabled(true);
            brandList.setOnItemClickListener(new BrandItemClickListener(this));
        }
    }

    /**
     * When request code 1 returns RESULT_OK, this list closes as well.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    protected void initView() {
    }

    /**
     * findViewById does all of the setup; initView does nothing.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        findViewById();
        initView();
    }
}
