/*
 * Fills a RecyclerView with either category or brand tiles, chosen once by the type string given
 * to the constructor. Each bound tile shows an image whose URL is sized one of two ways, and its
 * click is sent to popActivityByTypename. That method maps the item's type name to one screen,
 * builds that screen's intent extras, starts it on the stored context, and then logs a tracking
 * event named after the item's skuid. Every item in the list is rendered with the same holder
 * class, because the adapter has a single view type.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.helper.EventTracker;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.category.model.CategoryItem;
import com.daltafen.aolaigo.ui.category.activity.CategoryActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.List;

import org.json.JSONObject;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CategoryItem.CategoryItemDetail> mCategoryDatas;
    /**
     * Fixed for the adapter's lifetime; onCreateViewHolder matches it against the two literal
     * labels to choose the row layout and holder class.
     */
    private String mType;

    public CategoryAdapter(Context context, String type, List<CategoryItem.CategoryItemDetail> mCategoryDatas) {
        this.mContext = context;
        mType = type;
        this.mCategoryDatas = mCategoryDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // The switch ignores viewType, so the same holder class serves every position in the list.
        switch (mType) {
            case "热门分类":
                view = mInflater.inflate(R.layout.item_hot_category, parent, false);
                holder = new CategoryHolder(view);
                break;

            case "热门品牌":
                view = mInflater.inflate(R.layout.item_hot_brand, parent, false);
                holder = new BrandHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance(mContext);

        if (viewHolder instanceof CategoryHolder) {
            CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
            // Null entries in the list are allowed: the row is left with whatever it showed before
            // and gets no new click listener.
            final CategoryItem.CategoryItemDetail categoryData = mCategoryDatas.get(position);
            if (null != categoryData) {
                String src = categoryData.getSrc();
                String name = categoryData.getTitle();


                // A source containing "http" is treated as a full URL and sized by ImageUrlUtils;
                // anything else is taken as a relative path.
                if (src.contains("http")) {
                    imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(src, AppTools.dpToPxDetail), categoryHolder.mCategoryLogo);
                } else {
                    // Relative paths get the icon base URL prepended, and every "." is replaced by
                    // AppTools.dpToPxDetail, so a path with one dot has that value put where the
                    // dot was.
                    imageLoader.displayImage(AppTools.icon_img_url + src.replace(".", AppTools.dpToPxDetail), categoryHolder.mCategoryLogo);
                }
                categoryHolder.mCategoryName.setText(null == name ? "" : name);
                final String skuid = categoryData.getSkuid();

                // A new listener is set on every bind, replacing the old one, so a recycled row
                // never opens the previous item.
                categoryHolder.mCategoryRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The route name strips "=" and turns "&" into "_", so a skuid of a=1&b=2
                        // gives a1_b2 for the tracking event.
                        String routeName = skuid == null ? null : skuid.replace("=", "").replace("&", "_");

                        popActivityByTypename(categoryData, routeName);
                    }
                });
            }
        } else if (viewHolder instanceof BrandHolder) {
            BrandHolder brandHolder = (BrandHolder) viewHolder;
            final CategoryItem.CategoryItemDetail brandData = mCategoryDatas.get(position);
            if (null != brandData) {
                String src = brandData.getSrc();

                if (src.contains("http")) {
                    imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(src, AppTools.dpToPxDetail), brandHolder.mBrandLogo);
                } else {
                    imageLoader.displayImage(AppTools.icon_img_url + src.replace(".", AppTools.dpToPxDetail), brandHolder.mBrandLogo);
                }

                brandHolder.mBrandRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same route-name rule as for category tiles, but it reads the skuid when
                        // the tile is clicked instead of at bind time.
                        String routeName = brandData.getSkuid() == null ? null : brandData.getSkuid().replace("=", "").replace("&", "_");
                        popActivityByTypename(brandData, routeName);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return null != mCategoryDatas ? mCategoryDatas.size() : 0;
    }

    class BrandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hot_brand_iv)
        ImageView mBrandLogo;
        @BindView(R.id.root_brand)
        View mBrandRoot;

        public BrandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_good_iv)
        ImageView mCategoryLogo;
        @BindView(R.id.category_name_tv)
        TextView mCategoryName;
        @BindView(R.id.root_category)
        View mCategoryRoot;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Works in two steps: the first switch turns the type name into an index, and the second picks
     * the target screen by that index. An empty type name (index 2) and "mycoupon" (index 3) have
     * no branch in the second switch, so they start nothing, but the tracking event below still
     * fires. An unknown type name leaves index at -1 with the same result.
     */
    private void popActivityByTypename(CategoryItem.CategoryItemDetail forData, String routeName) {
        int index = -1;

        String typeName = forData.getTypeName();
        JSONObject jsonObject = new JSONObject();
        String href2 = forData.getHref2();
        try {

            switch (typeName) {
                case "product_detail":
                    index = 0;
                    break;
                case "search":
                    index = 1;
                    break;
                case "":
                    index = 2;
                    break;
                case "mycoupon":
                    index = 3;
                    break;
                case "coupon":
                    index = 4;
                    break;
                case "custom":
                    index = 5;
                    break;
                case "category":
                    index = 6;
                    break;
                case "activite":
                    index = 7;
                    break;
                case "product_introduce":
                    index = 8;
                    break;
                case "activityChannel":
                    index = 9;
                    break;
            }
            // Every intent uses mContext, so the context given to the constructor is the one used
            // to start each screen.
            switch (index) {
                case 0://product_detail
                    Intent detailIntent = new Intent(mContext, GoodsDetailActivity.class);
                    // The detail screen gets a fixed type 2, a fixed "product-detail" url and the
                    // item's skuid.
                    detailIntent.putExtra("type", 2);
                    detailIntent.putExtra("url", "product-detail");
                    detailIntent.putExtra("skuid", forData.getSkuid());
                    mContext.startActivity(detailIntent);
                    break;
                case 1:// search
                    Intent searchIntent = new Intent(mContext, SearchResultActivity2.class);

                    // The skuid's query-style pairs are rewritten into JSON key/value fragments;
                    // any text after "#" is dropped. For cat=5&brand=7#x, keys becomes
                    // cat":"5","brand":"7.
                    String keys = null;
                    if (!TextUtils.isEmpty(forData.getSkuid())) {

                        if (forData.getSkuid().contains("#")) {
                            keys = (forData.getSkuid().split("#")[0].replace("=", "\":\"").replace("&", "\",\""));
                        } else {
                            keys = (forData.getSkuid().replace("=", "\":\"").replace("&", "\",\""));
                        }

                    }
                    String bname = forData.getBname();
                    // The title is bname when it is non-empty, else the item title, so the example
                    // gives {"cat":"5","brand":"7","title":"Shoes"} for a title of Shoes.
                    // JSONObject then parses it, and a malformed result is caught below.
                    String json = "{\"" + keys + "\",\"title\":\"" + ((bname == null || bname.equals("")) ? forData.getTitle() : forData.getBname()) + "\"}";
                    jsonObject = new JSONObject(json);

                    searchIntent.putExtra("params", jsonObject.toString());
                    mContext.startActivity(searchIntent);
                    break;
                case 4: // coupon
                    // Coupons need a login: with no stored login state the user is sent to
                    // RegisterActivity instead.
                    if (PreferenceUtil.getInstance(mContext).getLogin()) {
                        mContext.startActivity(new Intent(mContext, CouponActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                    }
                    break;
                case 6: // category
                    mContext.startActivity(new Intent(mContext, CategoryActivity.class));
                    break;
                // Types 5, 7, 8 and 9 all open ChannelActivity. They differ only in the typeName
                // extra, which passes the raw type name through.
                case 5: // custom
                case 7: // activity
                case 8: // product introduction
                case 9: // activityChannel
                    Intent channelIntent = new Intent(mContext, ChannelActivity.class);
                    // jsonObject is still the empty instance created above on this path, so params
                    // carries only url (href2) and title.
                    jsonObject.put("url", href2);
                    jsonObject.put("title", forData.getTitle() != null ? forData.getTitle() : "");
                    channelIntent.putExtra("where", "native_home");
                    channelIntent.putExtra("typeName", forData.getTypeName());
                    channelIntent.putExtra("params", jsonObject.toString());
                    mContext.startActivity(channelIntent);
                    break;
            }

            // 上传自定义事件
            if (routeName != null && routeName.length() > 0) {
                EventTracker.trackEvent(mContext, routeName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
