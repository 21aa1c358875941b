/*
 * Shows search suggestions for the current keywords in a dropdown list and fetches them from the
 * server through a Filter. When filter() runs, performFiltering reads the keywords field, posts a
 * suggest-words request, parses the JSON with Gson, and puts matching suggestions ahead of the
 * rest. publishResults then copies that list into the shared data list, and getView draws each
 * row. In each row the top category or any brand gets a "search in" label, and every character of
 * the keywords is shown in red bold. setKeywords has to run before filter(), because the
 * constraint passed to the filter is never read.
 */
package com.daltafen.aolaigo.ui.category.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.bean.SearchLenvosBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.HttpRequest2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchLenvosAdapter extends BaseAdapter implements Filterable {
    private SearcheLenvosFilter searcheLenvosFilter;
    private Context mContext;
    /**
     * Read by both performFiltering (request parameter) and getView (highlighting), so the text
     * the user typed must be stored here first; starts as "" rather than null.
     */
    private String keywords = "";
    /**
     * The one list behind getCount, getItem and getView; publishResults clears and refills it in
     * place rather than swapping in a new list.
     */
    private List<SearchLenvosBean.DataEntity.SuggestVMsEntity> data;
    private String shoppeid = "";

    public SearchLenvosAdapter(Context mContext, List<SearchLenvosBean.DataEntity.SuggestVMsEntity> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Scans every entry flagged as a category (iscat 1, isbrd 0) and returns the largest numfd
     * among them, or 0 when there is none; e.g. category counts 30 and 50 plus a brand with 80
     * give 50.
     */
    public int getisCatList(List<SearchLenvosBean.DataEntity.SuggestVMsEntity> list) {
        int maxtotal = 0;
        for (int i = 0; i < list.size(); i++) {
            int iscat = list.get(i).getIscat();
            int isbrd = list.get(i).getIsbrd();
            if (iscat == 1 && isbrd == 0) {//判断是否为分类
                int num = list.get(i).getNumfd();
                if (num >= maxtotal) {
                    maxtotal = num;
                }
            }
        }
        return maxtotal;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShoppeid(String shoppeid) {
        this.shoppeid = shoppeid;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchLenvosBean.DataEntity.SuggestVMsEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view is inflated only when convertView is null, and its Entries
        // holder is stored as the tag so later calls skip the findViewById lookups.
        Entries entries = null;
        try {
            if (convertView != null) {
                entries = (Entries) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_search_lenvos_item_layout, null);
                entries = new Entries(convertView);
                convertView.setTag(entries);
            }
            int count = getCount();
            if (count > 0) {

                String chnw = getItem(position).getChnw();
                int iscat = getItem(position).getIscat();
                int isbrd = getItem(position).getIsbrd();
                String key = keywords;
                int num = getItem(position).getNumfd();
                String textnum = "约<font color=\"#666666\"><B>" + num
                        + "</B></font>个商品";
                // maxtotal decides which category row gets the "在->… 分类中搜索" wording; with counts
                // 30 and 50 only the 50 row is relabelled, and on a tie every row with the top
                // count is.
                int maxtotal = 0;
                //判断所有数据中是否为分类总数最多
                if (iscat == 1 && isbrd == 0) {//判断是否为分类
                    try {
                        maxtotal = getisCatList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (num == maxtotal) {
                        chnw = "在->" + chnw + " 分类中搜索";
                    }

                } else if (iscat == 0 && isbrd == 1) {//判断是否是品牌
                    // Brand rows are relabelled whatever their count; rows that are neither pure
                    // category nor pure brand keep their plain text.
                    chnw = "在->" + chnw + " 品牌中搜索";
                }
                SpannableString spanString = new SpannableString(chnw);
                // Splitting on the empty pattern yields one string per character, e.g. "手机" gives
                // "手" and "机", so each character is highlighted on its own wherever it occurs,
                // including inside the added label text.
                String[] split = key.split("");
                for (String s : split) {
                    String patternStr = s;
                    // 关键字按字面匹配，不作为正则表达式
                    Pattern pattern = Pattern.compile(Pattern.quote(patternStr));
                    Matcher matcher = pattern.matcher(spanString);
                    while (matcher.find()) {
                        String group = matcher.group();
                        int start = matcher.start();
                        int end = matcher.end();//不包括
                        //关键字是关键字原始数据的匹配指定的颜色和字体加粗
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#d61518")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                entries.tvSearchLenovs.setText(spanString);
                // The count is HTML so the number shows in bold grey between the surrounding
                // words.
                entries.tvSeacherLenvosNum.setText(Html.fromHtml(textnum));
            }
        } catch (Exception e) {

            // Any exception while binding is only logged, so the row keeps whatever the recycled
            // view last showed.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Linear scan that starts from num[0], so the array needs at least one element; e.g. {3, 9, 4}
     * returns 9.
     */
    public static int getMax(int[] num) {

        // 1. 假设第一个元素为最大值，
        int max = num[0];
        // 2.比较第一个数与后面的数字。
        for (int i = 1; i < num.length; i++) {
            if (num[i] > max) {
                max = num[i];
            }
        }
        return max;
    }

    /**
     * Returns true as soon as the character-class pattern finds one match, e.g. "手a" gives true
     * and "手机" gives false.
     */
    public boolean isChina(String what) {
        Pattern pattern = Pattern.compile("[a-zA-z]");
        Matcher match = pattern.matcher(what);
        if (match.find())
            return true;
        return false;
    }

    /**
     * Created once and reused, so every filter() call goes through the same SearcheLenvosFilter
     * instance.
     */
    @Override
    public Filter getFilter() {
        if (searcheLenvosFilter == null) {
            searcheLenvosFilter = new SearcheLenvosFilter();
        }
        return searcheLenvosFilter;
    }

    private class SearcheLenvosFilter extends Filter {

        @Override
        protected synchronized FilterResults performFiltering(final CharSequence constraint) {
            FilterResults results = new FilterResults();
            final String key = keywords;
            String json = null;
            String sendJSONObject = null;
            try {
                final String str = AppTools.search_lenvospath;

                // Fixed paging asks for the first page of up to 16 suggestions; only the keyword
                // is URL-encoded as UTF-8.
                sendJSONObject = "cmd=GetSuggestWords&keyword=" + URLEncoder.encode(key, "UTF-8") + "&order=1_1&page=1&psize=16&fp=1&iz=0";
                json = HttpRequest2.request(str, sendJSONObject);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If encoding failed, json stays null, Gson returns null and the results are left
            // empty, so publishResults only clears the list.
            SearchLenvosBean searchLenvosBean = new Gson().fromJson(json, SearchLenvosBean.class);

            if (searchLenvosBean != null) {
                // getData() is dereferenced without a check, so a response without a data object
                // throws here.
                List<SearchLenvosBean.DataEntity.SuggestVMsEntity> learnVs = searchLenvosBean.getData().getSuggestVMs();
                List<SearchLenvosBean.DataEntity.SuggestVMsEntity> shoplearnVs = new ArrayList<SearchLenvosBean.DataEntity.SuggestVMsEntity>();
                List<SearchLenvosBean.DataEntity.SuggestVMsEntity> learnlearnVs = new ArrayList<SearchLenvosBean.DataEntity.SuggestVMsEntity>();

                // Stable partition: a suggestion goes first if its chnw contains any single
                // character of the keywords, otherwise after; e.g. keywords "ab" and
                // "xa","yy","bz" become "xa","bz","yy".
                for (int j = 0; j < learnVs.size(); j++) {

                    SearchLenvosBean.DataEntity.SuggestVMsEntity suggestVMsEntity = learnVs.get(j);
                    // With empty keywords the inner loop never runs, so every suggestion lands in
                    // neither list and the result is empty.
                    char[] chars = key.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        String s = chars[i] + "";
                        if (suggestVMsEntity.getChnw().contains(s)) {
                            shoplearnVs.add(suggestVMsEntity);
                            break;
                        } else if (i == chars.length - 1) {
                            learnlearnVs.add(suggestVMsEntity);
                        }
                    }
                }

                // The parsed list is reused as the result container, so its order now reflects the
                // partition.
                learnVs.clear();
                learnVs.addAll(shoplearnVs);
                learnVs.addAll(learnlearnVs);
                results.values = learnVs;
                results.count = learnVs.size();
            }
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; the adapter is notified after clearing and again after every
            // added item, so the view refreshes once per suggestion.
            List<SearchLenvosBean.DataEntity.SuggestVMsEntity> list = (List<SearchLenvosBean.DataEntity.SuggestVMsEntity>) results.values;

            if (data == null) {
                data = new ArrayList<SearchLenvosBean.DataEntity.SuggestVMsEntity>();
            }
            if (data.size() > 0) {
                data.clear();
                notifyDataSetChanged();
            }
            if (list != null && list.size() > 0) {
                for (SearchLenvosBean.DataEntity.SuggestVMsEntity dataBean : list) {
                    data.add(dataBean);
                    notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * View holder stored as the row's tag so recycled rows reuse their two TextViews.
     */
    static class Entries {
        TextView tvSearchLenovs;
        TextView tvSeacherLenvosNum;

        Entries(View view) {
            tvSearchLenovs = (TextView) view.findViewById(R.id.tv_seacher_lenvos);
            tvSeacherLenvosNum = (TextView) view.findViewById(R.id.tv_seacher_lenvos_num);
        }
    }
}
