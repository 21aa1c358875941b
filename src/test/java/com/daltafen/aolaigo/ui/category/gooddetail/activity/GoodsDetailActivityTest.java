/*
 * Drives the goods detail activity against the test backend and checks what it shows, what it
 * sends and which screens it starts. setUp pauses Robolectric's choreographer, points AppTools at
 * the backend, signs out, and resets the static GoodDetailState and the one-yuan flag, so no test
 * sees another's page state. idle then moves the looper on in steps while background answers come
 * in. sent and asked read the backend's list of received requests. The last tests reach the colour
 * and size adapter, the review adapter, the countdown view and the picture viewer directly.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.graphics.Rect;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailCommentAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentBean.DataEntity.PCommentVMListEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailImageGallery;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.CountdownViews;

import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The goods detail page and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    static {
        // Runs once at class load, so the backend exists before setUp calls AppTools.init.
        TestBackend.get();
    }

    @Before
    public void setUp() {
        pace();
        AppTools.init(RuntimeEnvironment.getApplication()); // the server_url of TestBackend
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        GoodDetailState.getInstance().reset(); // the page's state lives in a static singleton
        GoodsDetailActivity.mIsOneYuanTuan = false;
    }

    @After
    public void settle() {
        Idle.settle(); // lets the last answers (and ButterKnife's click guard) come back before the next test
    }

    public static void login() {
        // Sets both the stored login flag and the static user id. Tests that need a member call it
        // before open.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        AppTools.UID = "100001";
    }

    /** Lays a list out so that its rows exist, and returns row i. */
    private static View row(RecyclerView list, int i) {
        // measure(0, 0) leaves both sides unspecified. The 1080 × 1920 px layout then binds
        // holders only for rows that fit in that height.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The title bar sets its tab icons on each layout pass, which asks for the next pass. Robolectric
     * runs the frames that follow inside one idle() without end; paused, its frames wait for the
     * clock, which idle() below moves on by 3 s.
     */
    public static void pace() {
        ShadowChoreographer.setPaused(true);
    }

    public static void idle() {
        // Ten rounds of 300 ms looper time and 100 ms real sleep give 3 s of app clock and about 1
        // s of wall time. Request threads can answer in that time, and their callbacks then run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static GoodsDetailActivity open(String key, String id) {
        // type 1 plus one id extra, skuid or pid, picks what the page loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("type", 1).putExtra(key, id);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The page's requests run in the background, so idle follows setup.
        idle();
        return a;
    }

    /** The field of the last request on this path that carried it. */
    private static Object sent(String path, String field) {
        Object last = null;
        for (Map<String, Object> r : TestBackend.get().received()) {
            // A matching request replaces the kept value and any other request keeps it. The
            // result is the last match, or null when no request on the path had the field.
            last = path.equals(r.get("path")) && r.containsKey(field) ? r.get(field) : last;
        }
        return last;
    }

    private static boolean asked(String key, String id) {
        for (Map<String, Object> r : TestBackend.get().received()) {
            // Only getsku requests to /goodsdetail.ashx count, and the id must sit under the given
            // key, so a skuid S1001 does not satisfy a pid check.
            if ("/goodsdetail.ashx".equals(r.get("path")) && "getsku".equals(r.get("cmd")) && id.equals(r.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheDetailBySku() {
        login();
        GoodsDetailActivity a = open("skuid", "S1001");
        assertTrue(asked("skuid", "S1001"));
        assertEquals("奥莱优选", ((TextView) a.findViewById(R.id.product_brand)).getText().toString());
        assertEquals("杭州", ((TextView) a.findViewById(R.id.diliver_city)).getText().toString());
        assertEquals("S1001", sent("/personal.ashx", "sku")); // the browse record
        ((ViewGroup) a.findViewById(R.id.goods_detail_viewPager)).getChildAt(0).performClick();
        assertEquals(LookPicturesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The second open in the same test loads by product id, and its getsku request must carry
        // pid.
        open("pid", "P1001");
        assertTrue(asked("pid", "P1001"));
    }

    @Test
    public void nameAndPriceAreOnTheFirstScreen() {
        GoodsDetailActivity a = open("skuid", "S1001");
        Rect name = new Rect(), price = new Rect();
        // getGlobalVisibleRect returns true only when part of the view is visible in the window,
        // so both views must sit on the first screen without scrolling.
        assertTrue(a.findViewById(R.id.product_name).getGlobalVisibleRect(name));
        assertTrue(a.findViewById(R.id.product_p_in_alj).getGlobalVisibleRect(price));
    }

    @Test
    public void goodsNotInTheCatalogueAreRefused() {
        open("skuid", "S9999");
        // S9999 is not known to the backend, and the page answers with this toast.
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteWhileSignedOutAsksForLogin() {
        GoodsDetailActivity a = open("skuid", "S1001");
        CheckBox favourite = (CheckBox) a.findViewById(R.id.radio_collected);
        favourite.performClick();
        // A plain click would check the box. It stays unchecked because the page sends a
        // signed-out user to login instead.
        assertFalse(favourite.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addToCartFirstAsksForColourAndSize() {
        GoodsDetailActivity a = open("skuid", "S1001");
        a.findViewById(R.id.goods_detail_add_cart).performClick();
        idle();
        // With nothing chosen yet, the add first shows the colour and size dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsReviewsAndOpensThemAll() {
        GoodsDetailActivity a = open("skuid", "S1001");
        // The review count text must contain 4, and the more-reviews row passes product id P1001
        // on to the review list.
        assertTrue(((TextView) a.findViewById(R.id.product_comment_number)).getText().toString().contains("4"));
        a.findViewById(R.id.rv_commont_more).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailCommentViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1001", next.getStringExtra("pid"));
    }

    /** Add to cart opens the sku dialog; picks 驼色 and 200cm (S1012) there. */
    private static Dialog addToCartDialogWithCamel200(GoodsDetailActivity a) {
        // Each grid's child 1 is its second option, and the two picks together select S1012.
        a.findViewById(R.id.goods_detail_add_cart).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        ((ViewGroup) sku.findViewById(R.id.gridView_color)).getChildAt(1).performClick(); // 驼色
        ((ViewGroup) sku.findViewById(R.id.gridView_size)).getChildAt(1).performClick(); // 200cm
        return sku;
    }

    @Test
    public void picksColourAndSizeAddsToCartAndBuysNow() {
        login();
        GoodsDetailActivity a = open("skuid", "S1001");
        Dialog sku = addToCartDialogWithCamel200(a);
        // Signed in, the add sends goodsId S1012 to /cart.ashx.
        sku.findViewById(R.id.btn_goods_detail_add_cart).performClick();
        idle();
        assertEquals("S1012", sent("/cart.ashx", "goodsId"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.detail_immediately_buy).performClick();
        // Buying now reopens the sku dialog. The same button there then starts checkout with type
        // detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goods_detail_add_cart).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("detail", next.getStringExtra("type"));
    }

    @Test
    public void presalePaysTheDepositAtCheckout() {
        login();
        // S3101 is a presale item. Its presale row opens the sku dialog, where the first colour
        // and size are picked.
        GoodsDetailActivity a = open("skuid", "S3101");
        assertEquals("支付定金", ((TextView) a.findViewById(R.id.detail_pay_status)).getText().toString());
        a.findViewById(R.id.lv_presale_layout).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        ((ViewGroup) sku.findViewById(R.id.gridView_color)).getChildAt(0).performClick();
        ((ViewGroup) sku.findViewById(R.id.gridView_size)).getChildAt(0).performClick();
        sku.findViewById(R.id.btn_goods_detail_add_cart).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("detail", next.getStringExtra("type"));
    }

    @Test
    public void groupBuyShowsItsPriceJoinersAndRules() {
        GoodsDetailActivity a = open("skuid", "S3001");
        // The group price shows one decimal while the single price below shows two.
        assertEquals("¥59.0", ((TextView) a.findViewById(R.id.tv_goods_detail_group_money)).getText().toString());
        assertEquals("单价买:¥89.00", ((TextView) a.findViewById(R.id.tv_goods_detail_one_money)).getText().toString());
        ListView joiners = a.findViewById(R.id.listView_fright_group_more_participation_content);
        assertEquals(1, joiners.getAdapter().getCount());
        // The joiners list comes from /order/groupbuy.ashx, which is sent the activity code G100.
        assertEquals("G100", Idle.sent("/order/groupbuy.ashx").get("act_code"));
        a.findViewById(R.id.tv_rule).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), next.getComponent().getClassName());
        // The rules activity is built from the started intent and then idled so its picture is
        // fetched.
        Robolectric.buildActivity(RulesActivity.class, next).setup();
        idle();
        assertEquals("/img/g/rules.png", Idle.sent("/img/g/rules.png").get("path")); // the rules picture
    }

    @Test
    public void timedPromotionAndCouponOnTheDetailPage() {
        login();
        GoodsDetailActivity a = open("skuid", "S1001");
        ListView promos = a.findViewById(R.id.listView_content);
        // Row 0 of the promotion list holds its own list of timed promotions, and item 0 there
        // opens the channel page.
        ListView times = promos.getAdapter().getView(0, null, promos).findViewById(R.id.list_contents);
        times.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("detail_time_selected", next.getStringExtra("where"));
        // The promotion code T1 travels inside the JSON params extra.
        assertTrue(next.getStringExtra("params").contains("\"actcode\":\"T1\""));

        a.findViewById(R.id.btn_getcoupon_more).performClick();
        // The coupon dialog's recycler is laid out by row(), then the first coupon's quick button
        // is pressed.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_getcoupon_content), 0).findViewById(R.id.quick_button).performClick();
        idle();
        assertEquals("CP100", Idle.sent("/goodsdetail/getcoupon.ashx").get("act_code"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likesAReviewAndOpensItsDetail() {
        login();
        GoodsDetailActivity a = open("skuid", "S1001");
        View review = row(a.findViewById(R.id.rv_comment_view), 0);
        review.findViewById(R.id.ll_like).performClick();
        idle();
        // Liking review C1 sends its code, and afterwards the row's count reads 4.
        assertEquals("C1", Idle.sent("/goodsdetail/setlike.ashx").get("comment_code"));
        assertEquals("4", ((TextView) review.findViewById(R.id.tv_like_num)).getText().toString());
        review.findViewById(R.id.ll_comment_num).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The comment-count area opens the review's detail with the same code C1.
        assertEquals("C1", next.getStringExtra("code"));
    }

    @Test
    public void shareBoardAnswersCancelled() {
        GoodsDetailActivity a = open("skuid", "S1001");
        a.findViewById(R.id.img_share_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sdv_link_layout).performClick();
        // the popup's view is not attached under Robolectric, so ButterKnife's click guard would not reopen by itself
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The share board lists four targets, and position 1 is picked.
        assertEquals(4, board.getListView().getAdapter().getCount());
        int toasts = ShadowToast.shownToastCount();
        board.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // the stand-in answers cancelled
    }

    @Test
    public void recommendationsOpenTheirDetail() {
        login(); // "you may also like" shows to members only
        GoodsDetailActivity a = open("skuid", "S1001");
        GridView liked = a.findViewById(R.id.grid_recommand_you);
        // Position 0 of the recommendation grid opens another detail page.
        liked.performItemClick(null, 0, 0);
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The recommendation request carries P1001, the product the S1001 page belongs to, as the
        // review test also shows.
        assertEquals("P1001", Idle.sent("/search/recommend.ashx").get("pID"));
    }

    @Test
    public void addToCartKeepsTheTwentyPieceLimit() {
        login();
        GoodsDetailActivity a = open("skuid", "S1001");
        Dialog sku = addToCartDialogWithCamel200(a);
        sku.findViewById(R.id.btn_add).performClick();
        sku.findViewById(R.id.btn_add).performClick(); // 3 pieces
        GoodDetailState.getInstance().setBoughtCount(18); // the bought-count answer: 18 already bought
        // 18 bought plus 3 in the dialog is 21, past the limit of 20, so the add is refused with
        // this message.
        sku.findViewById(R.id.btn_goods_detail_add_cart).performClick();
        idle();
        assertEquals(a.getString(R.string.your_most_add_twenty_product), ShadowToast.getTextOfLatestToast());
    }

    /** The countdown with its day box: 1 day 1 h 1 min 1 s shows 01 01 01 01, not 25 hours. */
    @Test
    public void countdownWithTheDayBoxShowsTheHoursOfTheDay() {
        CountdownViews countdown = new CountdownViews(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.show_day, "true").build());
        // 90 061 001 ms is 86 400 000 (1 day) + 3 600 000 (1 h) + 60 000 (1 min) + 1 000 (1 s) + 1
        // ms, so each of the four boxes reads 01.
        countdown.startCountdown(90_061_001L);
        List<String> drawn = new java.util.ArrayList<>();
        // A canvas that records each drawText string, so the test reads what the view draws
        // without looking at pixels.
        countdown.draw(new android.graphics.Canvas() {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("01", "01", "01", "01"), drawn);
        // Stops the countdown's timer so it does not keep running after the test.
        countdown.cancelCountdown();
    }

    @Test
    public void posterSaveThatFailsIsNotToldAsSaved() throws Exception {
        GoodsDetailActivity a = open("skuid", "S1001");
        a.findViewById(R.id.img_share_more).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Measured at exactly 1080 px wide with an unspecified height (a 0 spec), then laid out at
        // its measured height, so the popup's buttons have a place before the click.
        pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        pop.layout(0, 0, 1080, pop.getMeasuredHeight());
        File blocked = new File(Environment.getExternalStorageDirectory(), "aolaigo");
        blocked.createNewFile(); // a file holds the album folder's name, so the poster cannot be written
        pop.findViewById(R.id.sdv_save_poster_layout).performClick();
        // Removed right after the click, so the blocking file does not stay behind for later
        // tests.
        blocked.delete();
        // The toast carries its own view here, so the text is read from its android.R.id.message
        // child.
        assertEquals("图片保存失败！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void colourOrSizeRowIsBoundAgainWhenReused() {
        ColorSizeAdapter adapter = new ColorSizeAdapter(RuntimeEnvironment.getApplication(), new String[]{"驼色"});
        // selectedPosition 0 marks row 0 as the picked colour.
        adapter.selectedPosition = 0;
        // The row is built once with a parent, then rebound twice with the same view and a null
        // parent, as a list does when it reuses a row.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        CheckBox box = row.findViewById(R.id.textView_huan_info);
        Drawable enabled = box.getBackground();
        adapter.enableFlags[0] = false; // the picked colour sells out in the other size
        adapter.getView(0, row, null);
        // Disabling the picked option must clear its check on rebind.
        assertFalse(box.isChecked());
        adapter.enableFlags[0] = true;
        adapter.getView(0, row, null);
        // Enabling it again must bring back the very drawable of the first bind, not merely an
        // equal one.
        assertSame(enabled, box.getBackground());
    }

    @Test
    public void reviewWithoutGradeOrWithOtherTimeIsBoundWhole() {
        // The two reviews differ in shape. The first has a grade and slashes in its time; the
        // second has no grade and dashes in its time.
        List<PCommentVMListEntity> reviews = Arrays.asList(new Gson().fromJson("[{\"p_comment\":\"好\",\"grade\":\"5\",\"created_time\":\"2024/01/02 10:00:00\"},"
                + "{\"p_comment\":\"还行\",\"created_time\":\"2024-01-03 10:00:00\"}]", PCommentVMListEntity[].class));
        GoodsDetailCommentAdapter adapter = new GoodsDetailCommentAdapter(RuntimeEnvironment.getApplication(), reviews);
        // Row 1 is bound into the view made for row 0, so anything row 0 left behind would still
        // show if it were not rebound.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("还行", ((TextView) row.findViewById(R.id.txt_comment)).getText().toString());
        assertEquals("2024-01-03 10:00:00", ((TextView) row.findViewById(R.id.txt_created_time)).getText().toString());
    }

    @Test
    public void picturesSwipedPastAreLetGo() {
        // Five picture URLs on a local port, opened at index 0.
        Intent intent = new Intent().putExtra("params", "{\"imgindex\":0,\"pics\":[\"http://127.0.0.1:9/a.jpg\",\"http://127.0.0.1:9/b.jpg\",\"http://127.0.0.1:9/c.jpg\",\"http://127.0.0.1:9/d.jpg\",\"http://127.0.0.1:9/e.jpg\"]}");
        LookPicturesActivity a = Robolectric.buildActivity(LookPicturesActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        idle(); // the pager is laid out
        // Jumps to pages 1 to 4 in turn without smooth scrolling.
        for (int i = 1; i < 5; i++) {
            pager.setCurrentItem(i, false);
        }
        // ViewPager keeps one page on each side by default, so at the last of five pages it holds
        // two pages, and the activity's list must hold the same number.
        assertEquals(pager.getChildCount(), ReflectionHelpers.<List<?>>getField(a, "list").size()); // only the pages the pager holds
    }

    @Test
    public void galleryEmptiedAfterItsPicturesStillLaysOut() {
        GoodsDetailActivity a = open("skuid", "S1001");
        ViewPager pager = a.findViewById(R.id.goods_detail_viewPager);
        // loadImages(null) empties the gallery after the page load has filled it.
        ReflectionHelpers.<GoodsDetailImageGallery>getField(a, "mGoodsDetailViewPagerProductView").loadImages(null);
        // An exact 1080 × 1080 px measure and layout must still go through with no pictures, and
        // leave no indicator dots.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1080);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.linearPoint)).getChildCount());
    }
}
