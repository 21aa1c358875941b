/*
 * Drives PublishActivity with two picked photos and checks that an empty post is refused and a
 * filled one is sent. Each photo is a real PNG in the app cache with one linked goods.
 * ZoneSupport.backend() is installed before the activity is built so that sent() can report what
 * reached the recommend endpoint. AppTools.UID and NICK_NAME are static, so they are set before
 * the activity starts too.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationAndTypeGoodsBean;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Publish a post: photos with their linked goods (what RelationGoodsActivity hands over); empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    /** A photo file with one linked goods, as RelationGoodsActivity hands it over. */
    private static CustomRelationAndTypeGoodsBean photo(int i) throws IOException {
        // The path has to point at a file that decodes as an image, so an 8x8 bitmap is written
        // out as PNG; the index keeps p0.png and p1.png apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CustomRelationGoodsBean goods = new CustomRelationGoodsBean();
        // The skuid is "10010" plus the index, so photos 0 and 1 give 100100 and 100101, which the
        // post later sends joined by a comma.
        goods.setSkuid("10010" + i);
        CustomRelationAndTypeGoodsBean picked = new CustomRelationAndTypeGoodsBean();
        picked.setNameUrl(file.getPath());
        picked.setList(new ArrayList<>(Collections.singletonList(goods)));
        return picked;
    }

    /**
     * One activity covers both halves: the refused save must leave it open for the second save to
     * run.
     */
    @Test
    public void emptyTextIsRefusedThenPhotoAndPostAreSent() throws IOException {
        ZoneSupport.backend();
        AppTools.UID = "100001";
        AppTools.NICK_NAME = "奥莱用户";
        // The list travels under the key "RelationGoodsTypeActivity", the same key
        // RelationGoodsTypeActivity puts its picked goods under in its result.
        ArrayList<CustomRelationAndTypeGoodsBean> list = new ArrayList<>(Arrays.asList(photo(0), photo(1)));
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                new Intent().putExtra("RelationGoodsTypeActivity", list)).setup().get();

        publish.findViewById(R.id.tv_zone_publish_save).performClick();
        assertEquals("发表内容不能为空", ShadowToast.getTextOfLatestToast());
        // Settling first lets any queued request complete, so the null below means nothing was
        // sent rather than nothing has arrived yet.
        Idle.settle();
        assertNull(ZoneSupport.sent("/recommend.ashx", "2/9"));

        ((EditText) publish.findViewById(R.id.et_content)).setText("门店新到的连衣裙");
        // The post is expected to carry the lable_id that this click selects.
        publish.findViewById(R.id.tv_content_type).performClick();
        publish.findViewById(R.id.tv_zone_publish_save).performClick();
        // The activity finishes only after a successful send, so waiting on isFinishing also waits
        // for the request.
        assertTrue(Idle.until(publish::isFinishing));
        Map<String, Object> post = ZoneSupport.sent("/recommend.ashx", "2/9");
        assertEquals("门店新到的连衣裙", post.get("treads_content"));
        assertEquals("100100,100101", post.get("sku_id"));
        assertEquals("4", String.valueOf(post.get("lable_id")));
        assertFalse(String.valueOf(post.get("pictureList")).isEmpty());
    }
}
