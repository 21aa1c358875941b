/*
 * Shows three service-assurance badges chosen from a product's source type and its imported and
 * isSheChi flags. Each badge is an index into the parallel iconIds and labels arrays. The
 * constructor looks up the three TextViews at once, so it needs an Activity whose layout already
 * holds them. Data then flows from updateFromData through updateByType to showAssurances, which
 * fills each view through setAssurance.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;

public class ServiceAssuranceHelper {

    private Context context;

    /**
     * Parallel to labels: the same INDEX_ value picks a badge's icon resource and its text.
     */
    private int[] iconIds = {
    };

    /**
     * Positions into iconIds and labels. updateByType passes these to showAssurances in groups of
     * three.
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 8;
    public static final int INDEX_9 = 9;
    public static final int INDEX_10 = 10;
    public static final int INDEX_11 = 11;
    public static final int INDEX_12 = 12;

    private String[] labels = {
            "", "", "",
            "", "", "",
            "", "", "",
            "", "", "",
            ""
    };

    private TextView assuranceViewOne, assuranceViewTwo, assuranceViewThree;

    public ServiceAssuranceHelper(Context context) {
        this.context = context;
        bindViews(this.context);
    }

    public void bindViews(Context context) {
        assuranceViewOne = (TextView) ((Activity) context).findViewById(R.id.txt_ssurance_one);
        assuranceViewTwo = (TextView) ((Activity) context).findViewById(R.id.txt_ssurance_two);
        assuranceViewThree = (TextView) ((Activity) context).findViewById(R.id.txt_ssurance_three);
    }

    public void updateFromData(GoodDetailData data) {
        // The values are converted through string concatenation. A null source type becomes "null"
        // and throws NumberFormatException, while a null flag parses as false.
        int source_type = Integer.parseInt(data.getSource_type() + "");
        boolean isSheChi = Boolean.parseBoolean(data.isIsSheChi() + "");
        boolean isImported = Boolean.parseBoolean(data.isIsImported() + "");
        updateByType(source_type, isImported, isSheChi);
    }

    public void updateByType(int source_type, boolean isImported, boolean isSheChi) {
        // Being imported takes precedence over isSheChi. Type 2 ignores isSheChi, type 3 ignores
        // both flags, and any other type, such as 4, leaves the views untouched. For example, type
        // 5 with imported false and isSheChi true shows badges 0, 1 and 6.
        if (source_type == 1) {
            if (isImported) {
                showAssurances(INDEX_0, INDEX_11, INDEX_8);
            } else if (isSheChi) {
                showAssurances(INDEX_0, INDEX_1, INDEX_6);
            } else {
                showAssurances(INDEX_4, INDEX_2, INDEX_7);
            }
        } else if (source_type == 2) {
            if (isImported) {
                showAssurances(INDEX_0, INDEX_11, INDEX_12);
            } else {
                showAssurances(INDEX_10, INDEX_2, INDEX_3);
            }
        } else if (source_type == 3) {
            showAssurances(INDEX_9, INDEX_2, INDEX_5);
        } else if (source_type == 5) {
            if (isImported) {
                showAssurances(INDEX_0, INDEX_11, INDEX_5);
            } else if (isSheChi) {
                showAssurances(INDEX_0, INDEX_1, INDEX_6);
            } else {
                showAssurances(INDEX_9, INDEX_2, INDEX_5);
            }
        }
    }

    public void showAssurances(int index1, int index2, int index3) {
        // Each index picks the icon and the label together, and the badges fill the views in
        // argument order.
        setAssurance(assuranceViewOne, iconIds[index1], labels[index1]);
        setAssurance(assuranceViewTwo, iconIds[index2], labels[index2]);
        setAssurance(assuranceViewThree, iconIds[index3], labels[index3]);
    }

    @TargetApi(21)
    public void setAssurance(TextView textView, int icon_id, String text) {
        // Places the icon at the text's left at its intrinsic size, 10 pixels from the text.
        Drawable drawable = context.getResources().getDrawable(icon_id);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setText(text);
    }

}
