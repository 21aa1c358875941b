/*
 * Reacts to a selected link position by opening the personal homepage for a stored id, unless
 * clicks were turned off at construction; the position itself is not used.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.text.SpannableString;

import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;

public class HomepageLinkAction implements PositionCallback {
    private SpannableString text;
    private String userId;
    private Context context;
    /**
     * Defaults to true, so the three-argument constructor always allows navigation.
     */
    private boolean clickEnabled = true;

    public HomepageLinkAction(SpannableString text, String topicId, Context context) {
        this.text = text;
        // The second argument, whatever its parameter name, is the id later handed to the homepage
        // screen.
        this.userId = topicId;
        this.context = context;
    }

    public HomepageLinkAction(SpannableString text, String topicId, Context context ,boolean clickEnabled) {
        this.text = text;
        this.userId = topicId;
        this.context = context;
        this.clickEnabled = clickEnabled;
    }

    @Override
    public void onPositionSelected(int position) {
        if (clickEnabled) {
            PersonalHomepageActivity.start(context,userId);
        }
    }
}
