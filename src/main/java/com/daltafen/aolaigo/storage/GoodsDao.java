/*
 * Keeps a local list of goods ids and amounts in t_native_goods. Each insert adds a new row
 * without merging existing ones, loadGoods returns every row as a map keyed by column name, and
 * clearGoods empties the table.
 */
package com.daltafen.aolaigo.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品本地保存
 */
public class GoodsDao {

	private DatabaseHelper dbHelper;

	public GoodsDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	public void insertGoods(String goodsId, int amount) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("insert into t_native_goods (goodsId,amount) values (?,?)",
				new Object[] { goodsId, amount });
		db.close();
	}

	public ArrayList<HashMap<String, Object>> loadGoods() {

		ArrayList<HashMap<String, Object>> shareData = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// There is no ORDER BY, so the row order is whatever SQLite returns.
		Cursor cursor = db.rawQuery("select * from t_native_goods", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = new HashMap<>();
			item.put("goodsId", cursor.getString(cursor.getColumnIndex("goodsId")));
			// Amount is stored as an integer but read with getString, so the map holds text such
			// as "3", which callers must parse.
			item.put("amount", cursor.getString(cursor.getColumnIndex("amount")));
			shareData.add(item);

		}
		db.close();
		return shareData;
	}

	public void clearGoods() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("t_native_goods", null, null);
		db.close();
	}

}
