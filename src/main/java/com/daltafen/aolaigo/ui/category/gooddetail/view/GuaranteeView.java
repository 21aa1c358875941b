/*
 * Fills the three assurance text views on the product detail screen, each with an icon and a
 * label. The views are looked up once in the hosting Activity, so the context must be an Activity
 * whose layout contains them. showGuarantees turns the detail data into a source type and two
 * flags, chooseGuarantees maps those to three slot numbers, and showThreeGuarantees uses each slot
 * as an index into the icon and label arrays.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;

/**
 * 商品详情页面保证
 *
 */
public class GuaranteeView {
    private TextView textOne;
    private TextView textTwo;
    private TextView textThree;
    private Context context;
    private int[] iconIds = {};
    private String[] labels = {"", "", "", "", "", "", "", "", "", "", "", "", ""};

    /**
     * Slot numbers are indices into iconIds and labels; labels holds one entry for each of the 13
     * slots.
     */
    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;
    public static final int SLOT_7 = 7;
    public static final int SLOT_8 = 8;
    public static final int SLOT_9 = 9;
    public static final int SLOT_10 = 10;
    public static final int SLOT_11 = 11;
    public static final int SLOT_12 = 12;

    public GuaranteeView(Context context) {
        this.context = context;
        bindViews(this.context);
    }

    public void bindViews(Context context) {
        this.textOne = (TextView) (((Activity) context).findViewById(R.id.txt_ssurance_one));
        this.textTwo = (TextView) (((Activity) context).findViewById(R.id.txt_ssurance_two));
        this.textThree = (TextView) (((Activity) context).findViewById(R.id.txt_ssurance_three));
    }

    public void showGuarantees(GoodDetailData data) {
        // The source type must be a decimal integer string, or parseInt throws. Each flag is true
        // only for the text "true" in any letter case; anything else, null included, is false.
        int type = Integer.parseInt(data.getSource_type());
        boolean isShechi = Boolean.parseBoolean(data.getIsSheChi());
        boolean isImport = Boolean.parseBoolean(data.getIsImported());
        chooseGuarantees(type, isImport, isShechi);
    }


    /**
     * Where both flags are checked, the import flag wins over isShechi. Type 2 ignores isShechi,
     * type 3 ignores both flags, and any type other than 1, 2, 3 or 5 leaves the three views as
     * they were. For example, type 5, not imported, with isShechi set gives slots 0, 1 and 6.
     */
    public void chooseGuarantees(int type, boolean isImport, boolean isShechi) {
        if (type == 1) {
            if (isImport) {
                showThreeGuarantees(SLOT_0, SLOT_11, SLOT_8);
            } else if (isShechi == true) {
                showThreeGuarantees(SLOT_0, SLOT_1, SLOT_6);
            } else {
                showThreeGuarantees(SLOT_4, SLOT_2, SLOT_7);
            }

        } else if (type == 2) {
            if (isImport) {
                showThreeGuarantees(SLOT_0, SLOT_11, SLOT_12);
            } else {
                showThreeGuarantees(SLOT_10, SLOT_2, SLOT_3);
            }
        } else if (type == 3) {
            showThreeGuarantees(SLOT_9, SLOT_2, SLOT_5);
        } else if (type == 5) {
            if (isImport) {
                showThreeGuarantees(SLOT_0, SLOT_11, SLOT_5);
            } else if (isShechi == true) {
                showThreeGuarantees(SLOT_0, SLOT_1, SLOT_6);
            } else {
                showThreeGuarantees(SLOT_9, SLOT_2, SLOT_5);
            }
        }
    }

    public void showThreeGuarantees(int slot1, int slot2, int slot3) {
        setGuaranteeLabel(textOne, iconIds[slot1], labels[slot1]);
        setGuaranteeLabel(textTwo, iconIds[slot2], labels[slot2]);
        setGuaranteeLabel(textThree, iconIds[slot3], labels[slot3]);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setGuaranteeLabel(TextView textView, int iconId, String label) {
        // The icon is drawn at its own size to the left of the text, 10 pixels from it.
        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(iconId), null, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setText(label);
    }
}
