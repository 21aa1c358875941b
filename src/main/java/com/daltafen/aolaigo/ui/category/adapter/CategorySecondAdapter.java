/*
 * Renders one row per second-level category, showing its name and a non-scrolling grid of its
 * third-level categories. Tapping a grid cell logs an analytics event tagged with the first-level
 * category id and the cell's name. It then opens SearchResultActivity2 with a JSON params string
 * built from the cell's hash and name.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.ui.category.bean.CategorySecondBean;
import com.daltafen.aolaigo.ui.category.bean.CategoryThridBaseBean;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.zone.widget.NoScrollGridView;

import java.util.List;

/**
 * 一级分类下的列表：每行一个二级分类名和它的三级分类宫格，点三级分类按其 hash 搜索商品。
 */
public class CategorySecondAdapter extends BaseAdapter {
    private Activity activity;
    private List<CategorySecondBean> beans;
    private String categoryId;

    public CategorySecondAdapter(Activity activity, List<CategorySecondBean> beans, String categoryId) {
        this.activity = activity;
        this.beans = beans;
        this.categoryId = categoryId;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.category_second_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_category_second)).setText(beans.get(position).getName());
        NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.gv_category_third);
        final List<CategoryThridBaseBean> sub = beans.get(position).getSub();
        // A new grid adapter and click listener are set on every bind, so a recycled row never
        // keeps the previous row's cells or targets.
        gridView.setAdapter(new CategoryThridAdapter(activity, sub));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // hash 形如 k=v&x=y，转成 JSON 成员，与品牌页相同
                String title = sub.get(index).getName();
                // Each "=" becomes a closing quote, a colon and an opening quote, and each "&"
                // becomes a closing quote, a comma and an opening quote. So hash a=1&b=2 with name
                // T turns into {"a":"1","b":"2","title":"T"} once wrapped below.
                String keys = sub.get(index).getHash().replace("=", "\":\"").replace("&", "\",\"");
                // The event name is a fixed prefix followed by the category id and the cell name,
                // joined with underscores.
                AnalyticsFacade.eventAnalysis(activity.getClass().getName(), "\u5206\u7c7b_" + categoryId + "_" + title);
                Intent intent = new Intent(activity, SearchResultActivity2.class);
                intent.putExtra("params", "{\"" + keys + "\",\"title\":\"" + title + "\"}");
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
