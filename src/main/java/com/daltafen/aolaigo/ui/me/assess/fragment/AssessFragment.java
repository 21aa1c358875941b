/*
 * Shows a list of AssessItemBean rows in a vertical RecyclerView, or an empty-state layout when
 * there are none. The first list comes from the fragment's arguments, and later lists are swapped
 * in through updateList. A button broadcasts a tab change, sets result 3 when hosted by
 * AssessSuccessActivity, and finishes the host.
 */
package com.daltafen.aolaigo.ui.me.assess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.assess.adapter.AssessListAdapter;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessSuccessActivity;
import com.daltafen.aolaigo.ui.me.assess.bean.AssessItemBean;

import java.util.List;

public class AssessFragment extends Fragment {

    private RecyclerView recyclerView;
    private AssessListAdapter adapter;
    private LinearLayout noContentLayout;
    private ImageView noContactImg;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.assess_fragment_layout,null,false);
        recyclerView=view.findViewById(R.id.assess_list);
        noContentLayout=view.findViewById(R.id.no_content_layout);
        noContactImg=view.findViewById(R.id.no_content_img);
        // Only when hosted by AssessSuccessActivity is the empty-state image replaced; other hosts
        // keep the layout's image.
        if(getActivity() instanceof AssessSuccessActivity){
            noContactImg.setImageResource(R.drawable.icon_me_page_assess_empty);
        }
        Button button=view.findViewById(R.id.to_home);
        // Requires arguments with a serializable List under "dataList". The cast is unchecked, so
        // wrong element types fail only when the adapter reads an element.
        List<AssessItemBean> dataList= (List<AssessItemBean>) getArguments().getSerializable("dataList");
        // Both null and an empty list take the else branch and show the empty layout, and no
        // adapter is created for them.
        if(dataList!=null&&dataList.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            adapter=new AssessListAdapter(getActivity(),dataList);
            recyclerView.setAdapter(adapter);
        }else {
            noContentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null){
                    // flag 0 switches the main screen to the home tab
                    getActivity().sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                    if(getActivity() instanceof AssessSuccessActivity){
                        // Result code 3 is set before finish() so the activity that started
                        // AssessSuccessActivity receives it.
                        getActivity().setResult(3);
                    }
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    /**
     * Relies on onCreateView having run, since recyclerView and noContentLayout are assigned
     * there.
     */
    public void updateList(List<AssessItemBean> dataList){
        if(dataList!=null&&dataList.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
            // The adapter exists only if a non-empty list was shown before; otherwise it is built
            // on the first non-empty data.
            if(adapter==null){
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
                adapter=new AssessListAdapter(getActivity(),dataList);
                recyclerView.setAdapter(adapter);
            }else {
                adapter.setItems(dataList);
            }
        }else {
            // A null or empty update hides the list but leaves any existing adapter and its old
            // items in place.
            recyclerView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
       }
    }
}
