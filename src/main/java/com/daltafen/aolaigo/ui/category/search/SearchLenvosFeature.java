/*
 * Wires a search text field to a suggestion drop-down and turns a picked suggestion into a result
 * screen. After construction, `setEditText` must run before `init`, because `init` casts that
 * field to `AutoCompleteTextView`. `init` must also run before any typing, since the text watcher
 * pushes every change into `mAdapter`, which `init` creates. A suggestion that is only a category
 * or only a brand is recorded in history on the hosting `SearchActivity` and opens a result screen
 * filtered by that id. Any other suggestion falls back to that activity's plain goods search, so
 * the context must be a `SearchActivity`.
 */
package com.daltafen.aolaigo.ui.category.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.adapter.SearchLenvosAdapter;
import com.daltafen.aolaigo.ui.category.search.bean.SearchLenvosBean;
import com.daltafen.aolaigo.ui.zone.activity.ZoneSearchResultActivity;
import com.daltafen.aolaigo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchLenvosFeature {

    private Context mContext;
    private EditText seachText;
    private SearchLenvosAdapter mAdapter;
    /**
     * Created empty in init and shared with the adapter as its backing list.
     */
    private List<SearchLenvosBean.DataEntity.SuggestVMsEntity> data;
    private String shoppeid;
    /**
     * Only the value "haowuhaoyu" changes behaviour: category and brand picks then open
     * ZoneSearchResultActivity instead of SearchResultActivity2. It stays null when the
     * one-argument constructor is used.
     */
    private String searchType;

    public SearchLenvosFeature(Context mContext) {
        this.mContext = mContext;
    }

    public SearchLenvosFeature(Context mContext, String searchType) {
        this.mContext = mContext;
        this.searchType = searchType;
    }

    /**
     * set EditText
     *
     * @param EditText
     */
    public void setEditText(EditText EditText) {
        // Each call adds another watcher, so calling this twice on one field pushes every
        // keystroke to the adapter twice.
        this.seachText = EditText;
        this.seachText.addTextChangedListener(textWatcher);
    }

    private TextWatcher
            textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            Logger.getInstance().error("afterTextChanged--------------->");
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Logger.getInstance().error("beforeTextChanged--------------->");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads the whole current field text rather than the changed slice, so the adapter
            // always receives the full keyword.
            String keyWord = seachText.getText().toString();
            mAdapter.setKeywords(keyWord);
        }
    };


    public void init() {
        data = new ArrayList<>();
        // The field must be an AutoCompleteTextView: the next lines cast it to attach the
        // drop-down anchor, the adapter and the click handler.
        mAdapter = new SearchLenvosAdapter(mContext, data);
        ((AutoCompleteTextView) seachText).setDropDownAnchor(R.id.line);
        ((AutoCompleteTextView) seachText).setAdapter(mAdapter);
        ((AutoCompleteTextView) seachText).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setKeywords(seachText.getText().toString());
                // Replacing the field text with the suggestion title happens after the keyword is
                // pushed, so the adapter keeps the typed keyword.
                String title = mAdapter.getItem(position).getChnw();
                String bid = mAdapter.getItem(position).getBid() + "";
                String pcid = mAdapter.getItem(position).getCid() + "";
                int iscat = mAdapter.getItem(position).getIscat();
                int isbrd = mAdapter.getItem(position).getIsbrd();
                ((AutoCompleteTextView) seachText).setText(title);
                // A history entry is built as "1&iscat&isbrd&title&id". For example, category
                // "Shoes" with pcid 12 gives "1&1&0&Shoes&12". When both flags are set, or neither
                // is, no history is written here and searchGoods runs instead.
                if (iscat == 1 && isbrd == 0) {
                    ((SearchActivity) mContext).searchContent("1&" + iscat + "&" + isbrd + "&" + title + "&" + pcid);
                    // The history entry is written first, then the result screen for the chosen id
                    // is started.
                    if ("haowuhaoyu".equals(searchType)) {
                        searchPcid(title, pcid, searchType);
                    } else {
                        searchPcid(title, pcid);
                    }
                } else if (iscat == 0 && isbrd == 1) {
                    ((SearchActivity) mContext).searchContent("1&" + iscat + "&" + isbrd + "&" + title + "&" + bid);
                    if ("haowuhaoyu".equals(searchType)) {
                        searchBid(title, bid, searchType);
                    } else {
                        searchBid(title, bid);
                    }
                } else {
                    ((SearchActivity) mContext).searchGoods();
                }
            }
        });
    }

    /**
     * 搜索pcid
     */
    public void searchPcid(String title, String pcid) {
        // Builds a flat JSON object from the query string. "order=4_2&...&pcid=12" becomes
        // {"order":"4_2",...,"pcid":"12","title":"Shoes"}.
        String param = "order=4_2&sc=2&stk=1&ws=0&act=2&ov=2&pcid=" + pcid;
        // The "=" and "&" replacements run before the title is appended, so those characters
        // inside a title are left unchanged.
        param = param.replace("=", "\":\"");
        param = param.replace("&", "\",\"");
        param = "{\"" + param + "\",\"title\":\"" + title + "\"}";
        Intent mIntent = new Intent(mContext, SearchResultActivity2.class);
        mIntent.putExtra("params", param);
        mContext.startActivity(mIntent);
    }

    /**
     * 搜索bid
     */
    public void searchBid(String title, String bid) {
        String param = "order=4_2&sc=2&stk=1&ws=0&act=2&ov=2&bid=" + bid;
        param = param.replace("=", "\":\"");
        param = param.replace("&", "\",\"");
        param = "{\"" + param + "\",\"title\":\"" + title + "\"}";
        Intent mIntent = new Intent(mContext, SearchResultActivity2.class);
        mIntent.putExtra("params", param);
        mContext.startActivity(mIntent);
    }

    /**
     * The three-argument overloads build the same parameters as the two-argument ones and differ
     * only in starting ZoneSearchResultActivity.
     */
    public void searchPcid(String title, String pcid, String searchType) {
        String param = "order=4_2&sc=2&stk=1&ws=0&act=2&ov=2&pcid=" + pcid;
        param = param.replace("=", "\":\"");
        param = param.replace("&", "\",\"");
        param = "{\"" + param + "\",\"title\":\"" + title + "\"}";
        Intent mIntent = new Intent(mContext, ZoneSearchResultActivity.class);
        mIntent.putExtra("params", param);
        mContext.startActivity(mIntent);
    }

    public void searchBid(String title, String bid, String searchType) {
        String param = "order=4_2&sc=2&stk=1&ws=0&act=2&ov=2&bid=" + bid;
        param = param.replace("=", "\":\"");
        param = param.replace("&", "\",\"");
        param = "{\"" + param + "\",\"title\":\"" + title + "\"}";
        Intent mIntent = new Intent(mContext, ZoneSearchResultActivity.class);
        mIntent.putExtra("params", param);
        mContext.startActivity(mIntent);
    }

}
