/*
 * Shows second-level category beans in a ListView through CategorySecondAdapter. The caller
 * supplies the beans with setBeans and the category id with setCategoryId, and onCreateView passes
 * both to a new adapter.
 */
package com.daltafen.aolaigo.ui.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.EventFragment;
import com.daltafen.aolaigo.ui.category.adapter.CategorySecondAdapter;
import com.daltafen.aolaigo.ui.category.bean.CategorySecondBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends EventFragment {
    private String categoryId;
    private ListView listView;
    /**
     * One list instance lasts for the fragment's life: setBeans clears and refills it instead of
     * replacing it, so the reference handed to the adapter stays the same list.
     */
    private List<CategorySecondBean> beans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cate_listview, container, false);
        listView = (ListView) view.findViewById(R.id.listView_cate);
        // categoryId is read only here, so setCategoryId must be called before the view is created
        // for the adapter to receive it.
        CategorySecondAdapter adapter = new CategorySecondAdapter(getActivity(), beans, categoryId);
        listView.setAdapter(adapter);
        return view;
    }

    public void setBeans(List<CategorySecondBean> data) {
        beans.clear();
        beans.addAll(data);
    }

    public void setCategoryId(String path) {
        this.categoryId = path;
    }
}
