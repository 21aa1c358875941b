/*
 * Full-screen pager for browsing picture URLs, opened with a JSON string extra "params" that holds
 * the starting index "imgindex" and the URL array "pics"; JSON that fails to parse closes the
 * activity at once. Each page's image is loaded through ImageLoaderHelper, a counter shows
 * position over total, and the save button stores the image at currentId. On back, the index being
 * viewed goes to the caller as "picId".
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.view.CallbackImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookPicturesActivity extends BaseActivity {

    String[] url;

    private ViewPager mViewPager;
    private ImageView ivSave;
    /**
     * Index of the page shown; the page listener keeps it current, and the save button and
     * onBackPressed read it.
     */
    private int currentId = 0;
    private TextView tv;
   
    private ImageLoaderHelper myImageLoader;
    private String params ="";
    private List<ImageView> list = new ArrayList<ImageView>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_picture);
        myImageLoader = ImageLoaderHelper.getInstance(this);
        params =  getIntent().getStringExtra("params");
        try {
			JSONObject object = new JSONObject(params);
			currentId = object.getInt("imgindex");
			JSONArray jsonArray = object.getJSONArray("pics");
			url = new String[jsonArray.length()];
			for (int i = 0; i < url.length; i++) {
				url[i] = jsonArray.getString(i);
			}
		} catch (JSONException e) {
			finish();
			return;
		}
        tv = (TextView) findViewById(R.id.textView1);
        tv.setText("1/" + url.length);

        ivSave = (ImageView) findViewById(R.id.imageView_save);
        ivSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myImageLoader.saveImage(LookPicturesActivity.this, url[currentId]);		
			}
		});

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Attached before setAdapter and the starting setCurrentItem, so that any selection those
        // calls report updates the counter and currentId.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tv.setText((position + 1) + "/" + url.length);
                currentId = position ;

            }
        });
       
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.setCurrentItem(currentId);
    }

	@Override
	public void onBackPressed() {
		Intent it = new Intent();
		// picId is currentId, which starts at imgindex and follows each selected page.
		it.putExtra("picId", currentId);
		setResult(RESULT_OK, it);
		super.onBackPressed();
	}
    /**
     * Builds a new CallbackImageView whenever the pager asks for a page, so a page that is dropped
     * and later revisited is loaded again; the page count is the URL count.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return url.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            CallbackImageView cview = new CallbackImageView(
                    LookPicturesActivity.this);
            myImageLoader.displayImage(url[position],
                    cview);
            container.addView(cview, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The pages the pager holds stay here until it drops them, so onDestroy can clear
            // their bitmaps.
            list.add(cview);
            return cview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Removing the view here keeps list to the pages still attached to the pager.
            list.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void initView() {
		
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears each remaining page's reference to its bitmap once the activity is destroyed.
		for(ImageView iv : list){
			iv.setImageBitmap(null);
		}
		
	}
}
