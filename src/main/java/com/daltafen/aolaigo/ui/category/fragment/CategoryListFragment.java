/*
 * Shows an alphabetically indexed list of brands fetched from the server and opens a search for
 * the brand that is tapped. onCreateView binds the list, installs the adapter and fast-scroll
 * index, then requests the brands. The response arrives on the handler as message 1, and
 * populateBrands builds the sorted names array, the name-to-id map and the per-row section
 * headers. IndexAdapter reads names and sectionLetters, which stay null, leaving the list empty,
 * until the first successful response.
 */
package com.daltafen.aolaigo.ui.category.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.EventFragment;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.category.bean.CateInfo;
import com.daltafen.aolaigo.ui.category.bean.CateListBean;
import com.daltafen.aolaigo.ui.category.index.IndexableListView;
import com.daltafen.aolaigo.ui.category.index.KoreanInitialMatcher;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.utils.AppTools;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CategoryListFragment extends EventFragment {
    @BindView(R.id.listView_category)
    IndexableListView indexableListView;
    private IndexAdapter adapter;
    /**
     * Sorted entries of the form initial + "&" + brand name, such as "a&Apple"; null until the
     * first response.
     */
    private String[] names;
    /**
     * Runs parallel to names: the first row of each group holds a header letter, or "#" for the
     * first digit entry, and every other row holds null.
     */
    private String[] sectionLetters;
    /**
     * Maps each composed entry to its brand id; entries with the same text overwrite each other.
     */
    private final Map<String, String> ids = new HashMap<>();
    private Unbinder unbinder;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CateListBean cateListBean = (CateListBean) msg.obj;
                    if (cateListBean != null) {
                        String code = cateListBean.getCode();
                        if (!TextUtils.isEmpty(code) && "0".equals(code)) {
                            List<CateInfo.Node> brands = cateListBean.getData().getMainVM().getSbvms();
                            populateBrands(brands);
                        }
                    }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupList();
        requestBrands();
        return view;
    }

    private void setupList() {
        adapter = new IndexAdapter();
        indexableListView.setAdapter(adapter);
        indexableListView.setFastScrollEnabled(true, adapter);
        indexableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the id by the full composed entry, then strips the one-character
                // initial and "&" for the display name, so "a&Apple" gives "Apple".
                String categoryId = ids.get(names[position]);
                String name = names[position].contains("&") && names[position].indexOf("&") == 1
                        ? names[position].substring(2) : names[position];
                Intent intent = new Intent(getContext(),SearchResultActivity2.class);
                intent.putExtra("data",name);
                intent.putExtra("id",categoryId);
                intent.putExtra("titleName","类目搜索");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * 品牌条目
     */
    private void populateBrands(List<CateInfo.Node> brands) {
        if (brands != null) {
            // The initial is assumed to be one character, because the prefix is stripped only when
            // "&" sits at index 1.
            names = new String[brands.size()];
            for (int i = 0; i < brands.size(); i++) {
                CateInfo.Node node = brands.get(i);
                String bname = node.getBname();
                String pyfirst = node.getPyfirst();
                if (TextUtils.isEmpty(bname)) {
                    // An empty brand name becomes a placeholder entry that moveDigitsLast removes,
                    // while its id stays in the map.
                    names[i] = "3" + "&" + "无";
                } else {
                    names[i] = pyfirst + "&" + bname;
                }
                ids.put(names[i], node.getBid());
            }
            //用Collator 进行中文的自然排序 , 先排英文
            Collator instance = Collator.getInstance(Locale.CHINA);
            // Sorting the composed strings orders entries by initial first and then by brand name,
            // under Chinese-locale collation.
            Arrays.sort(names, instance);
            names = moveDigitsLast(names);
            sectionLetters = new String[names.length];
            // Marks headers by comparing each entry's first character with the next one's. The
            // first row gets a header when it starts with a letter; a letter followed by a digit
            // marks the digit row "#"; a change to a new letter marks that row with the letter.
            // Example: a&Apple, a&Avon, b&Bose, 1&3M gives A, null, B, #. With a single entry the
            // loop never runs, so that row gets no header.
            for (int i = 0; i < names.length - 1; i++) {
                if (i == 0) {
                    String firstWord = names[i].substring(0, 1).toUpperCase();
                    if (firstWord.matches("[a-zA-Z]+")) {
                        sectionLetters[i] = firstWord;
                    }
                }
                String next = names[i + 1].substring(0, 1).toUpperCase();
                String current = names[i].substring(0, 1).toUpperCase();
                if (current.matches("[a-zA-Z]+") && next.matches("[0-9]")) {
                    sectionLetters[i + 1] = "#";
                }
                if (!current.equalsIgnoreCase(next) && next.matches("[a-zA-Z]+")) {
                    sectionLetters[i + 1] = next;
                }
            }
            // Refreshes only after both arrays are replaced, since getView indexes sectionLetters
            // with the same position as names.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 字母开头的排前面，数字开头的排后面，去掉名称为"无"的条目
     */
    private String[] moveDigitsLast(String[] names) {
        List<String> digits = new ArrayList();
        List<String> alphas = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String firstLetter = name.substring(0, 1).toUpperCase();
            String substring = name.substring(2, name.length());
            if (!"无".equals(substring)) {
                if (firstLetter.matches("[0-9]")) {
                    digits.add(name);
                } else if (firstLetter.matches("[a-zA-Z]+")) {
                    alphas.add(name);
                }
            }
        }
        alphas.addAll(digits);
        String[] arr = new String[alphas.size()];
        alphas.toArray(arr);
        return arr;
    }


    /**
     * Feeds the list from names and sectionLetters and gives the fast-scroll index 27 sections: A
     * to Z, then "#".
     */
    private class IndexAdapter extends BaseAdapter implements SectionIndexer {

        private String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

        @Override
        public int getCount() {
            // Reports zero rows until populateBrands has run, so getView never touches the null
            // arrays.
            return names != null && names.length > 0 ? names.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are reused, and both branches below set all three decorations, so a
            // recycled row keeps no state from its last position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.index_coupons_brand_layout, parent, false);
            }

            TextView nameView = (TextView) convertView.findViewById(R.id.tv_index);
            TextView bottomLine = (TextView) convertView.findViewById(R.id.bottom_line);
            TextView topLine = (TextView) convertView.findViewById(R.id.top_line);
            if (names[position].contains("&") && names[position].indexOf("&") == 1) {
                nameView.setText(names[position].substring(2));
            } else {
                nameView.setText(names[position]);
            }

            TextView letterView = (TextView) convertView.findViewById(R.id.view_line);
            // A header row shows its letter with the top line; other rows show only the bottom
            // line.
            if (!TextUtils.isEmpty(sectionLetters[position])) {
                letterView.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
                letterView.setText(sectionLetters[position]);
            } else {
                letterView.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public Object[] getSections() {
            String[] sections = new String[letters.length()];
            for (int i = 0; i < letters.length(); i++) {
                sections[i] = String.valueOf(letters.charAt(i));
            }
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) { // 根据分组的首字母的Char
            for (int i = sectionIndex; i >= 0; i--) {
                for (int j = 0; j < getCount(); j++) {
                    if (letters.charAt(i) == '#') {
                        for (int k = 0; k <= 9; k++) {
                            if (KoreanInitialMatcher.matchesInitials(String.valueOf(getItem(j)
                                    .toString().charAt(0)), String.valueOf(k)))
                                return j;
                        }
                    } else {
                        if (KoreanInitialMatcher.matchesInitials(String.valueOf(getItem(j)
                                .toString().charAt(0)), String.valueOf(letters
                                .charAt(i))))
                            return j;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }
    }

    private void requestBrands() {
        // Asks for all brands with the keyword "*"; the result is posted to handler with what code
        // 1, the one case handleMessage processes.
        OkHttpRequest okHttpRequest = new OkHttpRequest<>();
        RequestParams requestParams = new RequestParams();
        requestParams.put("cmd", "GetBrands");
        requestParams.put("keyword", "*");
        okHttpRequest.requestGetData(getActivity(), AppTools.search_categorypath, requestParams, CateListBean.class, 1, handler, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list reference ButterKnife set in onCreateView; the binding throws if
        // unbind runs twice.
        unbinder.unbind();
    }

}
