/*
 * Fragment that lists brands alphabetically with a letter fast-scroll index, under a grid header
 * of hot brands. The caller fills the three parallel arrays indexTitles, indexNotes and
 * indexParams before the list is drawn, and passes hot brands in through setBrands, which needs
 * onCreateView to have run first because it uses the header's layout and adapter. A tap on either
 * list turns a query string of the form key=value&key=value into a JSON object string, adds the
 * title, and opens SearchResultActivity2 with it as the "params" extra.
 */
package com.daltafen.aolaigo.ui.category;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.category.bean.HotBrandBean;
import com.daltafen.aolaigo.ui.category.index.IndexableListView;
import com.daltafen.aolaigo.ui.category.index.KoreanInitialMatcher;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BrandIndex extends BaseFragment {

    /**
     * Display titles, one per list row; a title whose '&' sits at index 1 (for example "A&Apple")
     * is shown and searched without its first two characters.
     */
    public String[] indexTitles = new String[]{};

    /**
     * Optional note under each row, read at the same index as indexTitles, so it must be at least
     * as long.
     */
    public String[] indexNotes = new String[]{};
    /**
     * Query strings such as "bid=12&cid=3", read at the same index as indexTitles and turned into
     * search parameters on click.
     */
    public String[] indexParams = new String[]{};

    private IndexableListView listView;
    private List<HotBrandBean.DataBean.ConsBean> brandList;
    private LinearLayout hotBrandLayout;
    private HotBrandAdapter hotBrandAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.cate_listview, container, false);
        listView = (IndexableListView) root.findViewById(R.id.listView_cate);
        LetterIndexAdapter adapter = new LetterIndexAdapter();
        //热门品牌
        View hotBrandView = createHotBrandHeader(inflater, listView);
        // The header goes in before setAdapter because older ListView versions reject headers
        // added afterwards; passing false makes the header unselectable, so taps on it never reach
        // the row listener below.
        listView.addHeaderView(hotBrandView, null, false);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true, adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hot-brand header, so row n maps to array index n-1;
                // "bid=12&cid=3" becomes bid":"12","cid":"3, which the line further down wraps
                // into {"bid":"12","cid":"3","title":"..."}.
                String params = indexParams[position - 1].replace("=", "\":\"").replace("&", "\",\"");
                String title;
                // Same prefix rule as in getView, so the title sent to search matches the text
                // shown on the row.
                if (indexTitles[position - 1].contains("&") && indexTitles[position - 1].indexOf("&") == 1) {
                    title = indexTitles[position - 1].substring(2);
                } else {
                    title = indexTitles[position - 1];
                }
                analyseParameter("\u5206\u7c7b_\u54c1\u724c_" + title);
                params = "{\"" + params + "\",\"title\":\"" + title + "\"}";
                Logger.getInstance().debug("params=" + params);
                Intent intent = new Intent(getActivity(), SearchResultActivity2.class);
                intent.putExtra("params", params);
                startActivity(intent);
            }
        });

        return root;
    }

    public View createHotBrandHeader(LayoutInflater inflater, ListView listView) {
        View view = inflater.inflate(R.layout.category_hot_brand_grid, listView, false);
        hotBrandLayout = (LinearLayout) view.findViewById(R.id.hot_brand_ll);
        GridView gridView = (GridView) view.findViewById(R.id.category_grid_view);
        hotBrandAdapter = new HotBrandAdapter(inflater);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so its position indexes brandList directly; skuid
                // carries the key=value&key=value string and bname supplies the title.
                HotBrandBean.DataBean.ConsBean brand = brandList.get(position);
                String params = "{\"" + brand.getSkuid().replace("=", "\":\"").replace("&", "\",\"") + "\",\"title\":\"" + brand.getBname() + "\"}";
                Intent intent = new Intent(getActivity(), SearchResultActivity2.class);
                intent.putExtra("params", params);
                startActivity(intent);
            }
        });
        gridView.setAdapter(hotBrandAdapter);
        return view;
    }

    /**
     * For a null or empty list the header keeps its current visibility and the grid is not
     * refreshed.
     */
    public void setBrands(List<HotBrandBean.DataBean.ConsBean> brands) {
        this.brandList = brands;
        if (brandList != null && brandList.size() > 0) {
            hotBrandLayout.setVisibility(View.VISIBLE);
            hotBrandAdapter.notifyDataSetChanged();
        }
    }

    public class HotBrandAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public HotBrandAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }
        // 以下是必须的

        @Override
        public int getCount() {
            // Returns 0 while setBrands has not been called, so the grid can be attached before
            // its data arrives.
            return brandList != null ? brandList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return brandList != null ? brandList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A row view is reused, and its holder kept in the view's tag, so findViewById runs
            // once per inflated row.
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.category_hot_brand_item, null);
                viewHolder.brandImage = (SimpleDraweeView) view.findViewById(R.id.hot_brand_image);
                viewHolder.brandName = (TextView) view.findViewById(R.id.hot_brand_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            HotBrandBean.DataBean.ConsBean brand = brandList.get(position);
            // A src containing "http" is treated as a full URL and sized through ImageUrlUtils;
            // otherwise it is a path on AppTools.icon_img_url, with every "." replaced, so
            // "logo.jpg" becomes "logo=147x80.jpg".
            if (brand.getSrc().contains("http")) {
                viewHolder.brandImage.setImageURI(Uri.parse(ImageUrlUtils.buildSizedUrl(brand.getSrc(), "=147x80.")));
            } else {
                viewHolder.brandImage.setImageURI(Uri.parse(AppTools.icon_img_url + brand.getSrc().replace(".", "=147x80.")));
            }
            viewHolder.brandName.setText(brand.getBname());
            return view;
        }
    }

    public class ViewHolder {

        public SimpleDraweeView brandImage;

        public TextView brandName;
    }

    /**
     * Section indexer over indexTitles; template holds 27 sections, '#' for digits and then A to
     * Z.
     */
    private class LetterIndexAdapter extends BaseAdapter implements SectionIndexer {
        private String template = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // 以下是必须的

        @Override
        public int getCount() {
            return indexTitles.length;
        }

        @Override
        public Object getItem(int position) {
            return indexTitles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.index_layout, parent, false);
            }

            // 获取标题
            TextView titleTextView = (TextView) convertView.findViewById(R.id.tv_index);
            if (indexTitles[position].contains("&") && indexTitles[position].indexOf("&") == 1) {
                titleTextView.setText(indexTitles[position].substring(2));
            } else {
                titleTextView.setText(indexTitles[position]);
            }

            // 获取标题下方的说明
            TextView note = (TextView) convertView.findViewById(R.id.view_line);
            View lineSpace = convertView.findViewById(R.id.line_space);
            // Visibility is set in both branches because a recycled row may still show the note
            // from its earlier position.
            if (!TextUtils.isEmpty(indexNotes[position])) {
                lineSpace.setVisibility(View.VISIBLE);
                note.setVisibility(View.VISIBLE);
                note.setText(indexNotes[position]);
            } else {
                lineSpace.setVisibility(View.GONE);
                note.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * 此范例仅实现要索引的项目
         */

        @Override
        public int getPositionForSection(int section) {
            // Scans from the requested section back toward '#' and returns the first row whose
            // first character matches that section's letter under KoreanInitialMatcher; with no
            // 'C' title, section 3 falls back to the first 'B' row, and with no match at all it
            // returns 0. Each title must be non-empty, since charAt(0) is read.
            for (int i = section; i >= 0; i--) {
                for (int j = 0; j < getCount(); j++) {
                    // Section 0 is '#', so its rows are found by trying the digits 0 to 9 against
                    // the first character.
                    if (i == 0) {
                        // 对于数字部分，检查itemdigits
                        for (int k = 0; k <= 9; k++) {
                            if (KoreanInitialMatcher.matchesInitials(
                                    String.valueOf(getItem(j).toString().charAt(0)), String
                                            .valueOf(k))) {
                                return j;
                            }
                        }
                    } else {
                        if (KoreanInitialMatcher.matchesInitials(
                                String.valueOf(getItem(j).toString().charAt(0)), String
                                        .valueOf(template.charAt(i)))) {
                            return j;
                        }
                    }

                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Always 0, so the fast-scroll overlay does not follow the row being scrolled past.
            return 0;
        }

        @Override
        public Object[] getSections() {
            // One single-character string per template character, in the same order
            // getPositionForSection uses.
            String[] sections = new String[template.length()];
            for (int i = 0; i < template.length(); i++)
                sections[i] = String.valueOf(template.charAt(i));
            return sections;
        }
    }
}
