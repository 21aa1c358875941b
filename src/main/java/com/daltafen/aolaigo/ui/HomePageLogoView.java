/*
 * Decides which home-page logo to show, using an UpdateBean handed in through setUpdateBean and
 * applied by initData. A successful bean (error "0") with a non-empty src shows the network image
 * in its FrameLayout parent and hides the original layout. A click on that image opens
 * ChannelActivity with a JSON-style params string. A missing or failed bean shows the original
 * layout instead, clears the stored "homepagedate" value and toasts the server message. On the
 * click path the Context is cast to MainActivity to call eventCount, so it must be one.
 */
package com.daltafen.aolaigo.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.update.bean.UpdateBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomePageLogoView {
    private Context context;
    private UpdateBean updateBean;
    private SimpleDraweeView main_tab_logo_net;
    private String updateBeanSrc;
    private PreferenceUtil instance;
    private RelativeLayout homeOriginalLayout;

    /**
     * This constructor leaves homeOriginalLayout null, but initData changes that layout's
     * visibility whenever it shows or hides the logo, so initData needs the three-argument form.
     */
    public HomePageLogoView(Context context, final SimpleDraweeView main_tab_logo_net) {
        this.context = context;
        this.main_tab_logo_net = main_tab_logo_net;
        instance = PreferenceUtil.getInstance(context);
    }
    public HomePageLogoView(Context context, final SimpleDraweeView main_tab_logo_net,RelativeLayout homeOriginalLayout) {
        this.context = context;
        this.main_tab_logo_net = main_tab_logo_net;
        this.homeOriginalLayout=homeOriginalLayout;
        instance = PreferenceUtil.getInstance(context);
    }

    /**
     * Call after setUpdateBean; with no bean set, the fallback branch runs.
     */
    public void initData() {
        // A null bean, null data or any error code other than "0" falls through to the fallback; a
        // successful bean with an empty src changes nothing at all.
        if (updateBean != null && updateBean.getData() != null && updateBean.getError().equals("0")) {
            updateBeanSrc = updateBean.getData().getSrc();
            String type = updateBean.getData().getType();
            if (!TextUtils.isEmpty(updateBeanSrc)) {
                ((FrameLayout) main_tab_logo_net.getParent()).setVisibility(View.VISIBLE);
                homeOriginalLayout.setVisibility(View.GONE);
                // Text containing "http" is taken as a full URL; otherwise a relative path such as
                // "logo.png" is prefixed with AppTools.icon_img_url.
                if (updateBeanSrc.contains("http")) {
                    main_tab_logo_net.setImageURI(Uri.parse(updateBeanSrc));
                } else {
                    main_tab_logo_net.setImageURI(Uri.parse(AppTools.icon_img_url + updateBeanSrc));
                }
                main_tab_logo_net.setOnClickListener(new View.OnClickListener() {
                    private String title;
                    private String skuid;
                    private String href;
                    private String href2;
                    private String eventId;
                    private String params;
                    private Intent intent;
                    // Snapshot of the bean taken when the listener is created: a later
                    // setUpdateBean does not change what a click opens until initData runs again.
                    private UpdateBean currentBean = HomePageLogoView.this.updateBean;

                    @Override
                    public void onClick(View v) {
                        title = currentBean.getData().getTitle();
                        skuid = currentBean.getData().getSkuid();
                        href = currentBean.getData().getHref();
                        href2 = currentBean.getData().getHref2();
                        // href takes precedence over href2; when both are empty the click does
                        // nothing.
                        if (!TextUtils.isEmpty(href)) {
                            if (!href.contains("http")) {
                                href = AppTools.APP_LOGO_URL + href;
                            }
                            eventId = "home_tab_logo";
                            // Values are joined as plain text: with title "T", skuid "5" and href
                            // "p", the extra reads
                            // {"title":"T","id":"5","event_id":"home_tab_logo","url":…}, where url
                            // is APP_LOGO_URL followed by p, plus a trailing newline.
                            params = "{" + "\"title\":\"" + title +
                                    "\",\"id\":\"" + skuid +
                                    "\",\"event_id\":\"" + eventId +
                                    "\",\"url\":\"" + href + "\"}" + "\n";
                            intent = new Intent(context, ChannelActivity.class);
                            intent.putExtra("params", params);
                            context.startActivity(intent);
                            ((MainActivity) context).eventCount(eventId);
                        } else if (!TextUtils.isEmpty(href2)) {
                            // href2 is passed as given, without the APP_LOGO_URL prefix, and the
                            // extra "where" is set to home_logo_template.
                            params = "{" + "\"title\":\"" + title + "\",\"url\":\"" + href2 + "\"}" + "\n";
                            intent = new Intent(context, ChannelActivity.class);
                            intent.putExtra("params", params);
                            intent.putExtra("where", "home_logo_template");
                            context.startActivity(intent);
                            ((MainActivity) context).eventCount(eventId);
                        }
                    }
                });
            }
        } else {
            ((FrameLayout) main_tab_logo_net.getParent()).setVisibility(View.GONE);
            homeOriginalLayout.setVisibility(View.VISIBLE);
            // Stores null under "homepagedate" through the shared PreferenceUtil.
            PreferenceUtil.getInstance(context).put("homepagedate", null);
            // Only a bean that arrived but failed has a message to show; with no bean, no toast
            // appears.
            if (updateBean != null) {
                ToastUtils2.showToast(context, updateBean.getMsg());
            }
        }
    }


    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }
}
