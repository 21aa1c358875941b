/*
 * Shows the brands a coupon applies to as an alphabetically indexed list. findViewById parses the
 * brand names and ids passed in the intent and pairs each name with its id, so both survive a
 * Chinese-collation sort. It then splits them back into the parallel brandNames and opIds arrays
 * and computes the section header labels. BrandIndexAdapter renders those arrays and answers
 * fast-scroll section lookups. Unless the type extra is 3, tapping a brand opens
 * SearchResultActivity2, and an OK result from it closes this screen too.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.index.IndexableListView;
import com.daltafen.aolaigo.ui.category.index.KoreanInitialMatcher;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.utils.Logger;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CouponApplicableBrandActivity extends BaseActivity {
    private String categoryKey = "4_2";
    private TextView backView;
    private IndexableListView listView;
    /**
     * brandNames, opIds and sectionLabels are parallel arrays indexed by list position, and every
     * later step assumes they stay aligned.
     */
    String[] brandNames;
    String[] opIds;
    String[] sectionLabels;
    private String searchKey = "";
    private TextView titleView;
    String couponType;
    private String titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_cate_listview);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {

        String brandStr = getIntent().getStringExtra("brandName");
        String opidStr = getIntent().getStringExtra("opid");
        titleText = getIntent().getStringExtra("title");
        couponType = getIntent().getStringExtra("type");
        // If either extra is missing, the screen finishes at once. The return keeps the rest of
        // this method from running on null strings, though onCreate still calls initView
        // afterwards.
        if (TextUtils.isEmpty(brandStr) || TextUtils.isEmpty(opidStr)) {
            finish();
            return;
        }
        brandNames = brandStr.split("#@#");// 品牌名称
        // Ids arrive wrapped in brackets and quotes, for example ["11"#&#"22"], which strips to
        // 11#&#22 and splits into two ids. opIds must have at least as many entries as brandNames,
        // or the pairing loop throws.
        opIds = opidStr.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "").split("#&#");// 品牌id
        sectionLabels = new String[brandNames.length];
        Logger.getInstance().error("brand:"+brandNames.length);
        Logger.getInstance().error("opid:"+opIds.length);
        // 将品牌名首字母获取并把品牌名和id整合到数组中
        for (int i = 0; i < brandNames.length; i++) {
            // Joining each name and id with | lets the sort carry the id along with its name. A
            // brand name that contains | would split wrongly below.
            String temp = brandNames[i] + "|" + opIds[i];
            if (temp.substring(0, 1).matches("")) {
                // When this branch runs, it prefixes the uppercase pinyin initial and &. That is
                // the form getView and the click handler later strip by dropping the first two
                // characters.
                temp = getInitial(temp).toUpperCase() + "&" + temp;
            }
            brandNames[i] = temp;
        }
        // 按中文排序规则排序
        Arrays.sort(brandNames, Collator.getInstance(Locale.CHINA));
        // 从排序好的字符串中抽离出opid和品牌名
        for (int i = 0; i < brandNames.length; i++) {
            opIds[i] = brandNames[i].split("\\|")[1];
            brandNames[i] = brandNames[i].split("\\|")[0];
        }
        // The loop stops one short of the end because each step compares an item with the next
        // one, and the i == 0 case handles the first item's own label. With a single brand the
        // body never runs. Labels stay null wherever none is recorded, and getView treats that as
        // no header.
        for (int i = 0; i < brandNames.length - 1; i++) {
            // 截取首字母与之前最后一个相比较,不同即为新字母
            if (i == 0) {
                String first = brandNames[i].substring(0, 1).toUpperCase();
                if (first.matches("")) {
                    sectionLabels[i] = first;
                }
            }
            // equalsIgnoreCase puts a and A in the same section, so only a real change of letter
            // starts a new header.
            if (!brandNames[i].substring(0, 1).equalsIgnoreCase(brandNames[i + 1].substring(0, 1))) {
                String last = brandNames[i + 1].substring(0, 1).toUpperCase();
                if (last.matches("")) {
                    sectionLabels[i + 1] = brandNames[i + 1].substring(0, 1).toUpperCase();
                }
            }
        }
        // 返回
        backView = (TextView) findViewById(R.id.s_back);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // 标题
        titleView = (TextView) findViewById(R.id.textView_content);
        titleView.setText(titleText);
        // 品牌分类列表
        listView = (IndexableListView) findViewById(R.id.listView_cate);
        BrandIndexAdapter adapter = new BrandIndexAdapter();
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true, adapter);
        //区分品牌优惠券与特定商品与优惠券
        if(!"3".equals(couponType)) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String opid = opIds[position];

                    String brandName;
                    // Strips the two-character initial prefix added during parsing, so the search
                    // receives the bare brand name.
                    if (brandNames[position].contains("&") && brandNames[position].indexOf("&") == 1) {
                        brandName = brandNames[position].substring(2);
                    } else {
                        brandName = brandNames[position];
                    }

                    Intent intent = new Intent();
                    intent.setClass(CouponApplicableBrandActivity.this, SearchResultActivity2.class);
                    intent.putExtra("data", brandName);
                    intent.putExtra("", opid);
                    intent.putExtra("titleName", titleText);

                    // Request code 1 is the one onActivityResult checks before closing this screen
                    // on RESULT_OK.
                    startActivityForResult(intent, 1);

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }
    private class BrandIndexAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * The index strip is # followed by A to Z, 27 sections in all. Section 0 stands for brands
         * that start with a digit.
         */
        private String indexChars = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        @Override
        public int getCount() {
            return brandNames.length;
        }

        @Override
        public Object getItem(int position) {
            return brandNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so both branches below set every visibility.
            // This keeps a reused row from keeping the header state of a previous row.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.index_coupons_brand_layout, parent, false);
            }
            TextView brandName = (TextView) convertView.findViewById(R.id.tv_index);
            TextView bottomLine = (TextView) convertView.findViewById(R.id.bottom_line);
            TextView topLine = (TextView) convertView.findViewById(R.id.top_line);

            if (brandNames[position].contains("&") && brandNames[position].indexOf("&") == 1) {
                brandName.setText(brandNames[position].substring(2));
            } else {
                brandName.setText(brandNames[position]);
            }

            TextView view_line = (TextView) convertView.findViewById(R.id.view_line);

            // A non-empty label marks the first row of a letter group: it shows the header text
            // and top line and hides the bottom line. Every other row does the reverse.
            if(!TextUtils.isEmpty(sectionLabels[position])) {
                view_line.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
                view_line.setText(sectionLabels[position]);
            } else {
                view_line.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public Object[] getSections() {
            String[] sections = new String[indexChars.length()];
            for (int i = 0; i < indexChars.length(); i++) {
                sections[i] = String.valueOf(indexChars.charAt(i));
            }
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Walks back from the requested section toward earlier ones and returns the first row
            // whose first character KoreanInitialMatcher pairs with that section's letter. Section
            // 0 is tested against the digits 0 to 9. For example, if no brand matches C, a request
            // for C falls back to the first B row, then A. If nothing matches at all, row 0 is
            // returned.
            for (int i = sectionIndex; i >= 0; i--) {
                for (int j = 0; j < getCount(); j++) {
                    if (i == 0) {
                        for (int k = 0; k <= 9; k++) {
                            if (KoreanInitialMatcher.matchesInitials(String.valueOf(getItem(j).toString().charAt(0)), String.valueOf(k)))
                                return j;
                        }
                    } else {
                        if (KoreanInitialMatcher.matchesInitials(String.valueOf(getItem(j).toString().charAt(0)),
                                String.valueOf(indexChars.charAt(i))))
                            return j;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int arg0) {
            // Always reports section 0, so the indexer does not track the current letter while
            // scrolling.
            return 0;
        }
    }

    //获取汉字首字母
    public String getInitial(String name) {
        // Takes the first pinyin reading of the first character, lowercase and without tone, and
        // returns its first letter. For a character with several readings, the one the library
        // lists first wins.
        String pinyin = null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0), format)[0]; // 取第一个字的第一个拼音
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pinyin.substring(0, 1);
    }

    @Override
    protected void initView() {

    }
}
