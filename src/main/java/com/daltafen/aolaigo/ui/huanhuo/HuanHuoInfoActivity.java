/*
 * Lets the user pick a color and size for an exchanged item from two CustomListViews, both backed
 * by ColorSizeAdapter. findViewById builds a fixed goods list of eight GoodsInfo entries, four
 * sizes for each of two colors. It then wires the item clicks and the submit button to listener
 * classes that share the two adapters. initView only sets the title bar.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.os.Bundle;
import android.widget.Button;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.GoodsInfo;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;
import com.daltafen.aolaigo.utils.TitleBar;
import com.custom.vg.list.CustomListView;

import java.util.ArrayList;

public class HuanHuoInfoActivity extends BaseActivity{

	private CustomListView sizeList;
	private CustomListView colorList;
	private Button submitButton;
	ArrayList<GoodsInfo> goods;

	/**
	 * These static arrays feed both the adapters and the goods list. The loops index sizes from 0
	 * to 3, so it needs at least four entries.
	 */
	public static String[] colors = new String[] { "红色", "橙色"};
	public static String[] sizes = new String[] { "165/80A", "166/80C",
			"170/80A", "171/80C" };

	@Override
	protected void findViewById() {
		goods = new ArrayList<GoodsInfo>();
		for (int i = 0; i < 4; i++) {
			GoodsInfo goodsInfo = new GoodsInfo();
			goodsInfo.setColor("红色");
			// Red at index 2 (170/80A) gets no number set, so that combination keeps the GoodsInfo
			// default. All other red sizes get 3.
			if (i != 2) {
				goodsInfo.setNumber(3);
			}
			// Only the red entries get a skuid, "abcd0" to "abcd3".
			goodsInfo.setSkuid("abcd" + i);
			goodsInfo.setSize(sizes[i]);
			goods.add(goodsInfo);
		}
		for (int i = 0; i < 4; i++) {
			GoodsInfo goodsInfo = new GoodsInfo();
			goodsInfo.setColor("橙色");
			// Orange at index 1 (166/80C) is the orange entry left without a number.
			if (i != 1) {
				goodsInfo.setNumber(3);
			}
			goodsInfo.setSize(sizes[i]);
			goods.add(goodsInfo);
		}

		sizeList = (CustomListView) findViewById(R.id.sizeList);
		colorList = (CustomListView) findViewById(R.id.colorList);
		submitButton = (Button) findViewById(R.id.btsubmit);
		final ColorSizeAdapter colorAdapter = new ColorSizeAdapter(this, colors);
		final ColorSizeAdapter sizeAdapter = new ColorSizeAdapter(this, sizes);
		sizeList.setDividerHeight(10);
		sizeList.setDividerWidth(30);
		colorList.setDividerHeight(10);
		colorList.setDividerWidth(30);
		// sizeList is bound to colorAdapter and ColorItemClickListener, and colorList to
		// sizeAdapter and SizeItemClickListener. Keep each adapter paired with its listener when
		// changing either.
		sizeList.setAdapter(colorAdapter);
		colorList.setAdapter(sizeAdapter);
		sizeList.setOnItemClickListener(new ColorItemClickListener(this, colorAdapter, sizeAdapter));
		colorList.setOnItemClickListener(new SizeItemClickListener(this, sizeAdapter));
		submitButton.setOnClickListener(new SubmitClickListener(this, colorAdapter, sizeAdapter));
	}

	@Override
	protected void initView() {
		new TitleBar(this, "换货商品", 2);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_property);
		findViewById();
		initView();
	}
}
