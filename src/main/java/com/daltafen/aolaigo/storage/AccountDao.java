/*
 * Stores account names with a time string in t_account through DatabaseHelper. Each method opens
 * the writable database, runs one statement and closes it. Because time is a varchar column,
 * ordering by time compares text, so times must use a format that sorts correctly as strings.
 */
package com.daltafen.aolaigo.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 帐户保存
 */
public class AccountDao {

	private DatabaseHelper dbHelper;

	public AccountDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	public void insertAccount(String name, String time) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		System.out.println("插入");
		// The table has no unique constraint on name, so inserting an existing name adds another
		// row.
		db.execSQL("insert into t_account (name,time) values (?,?)", new Object[] {
				name, time });
		System.out.println("插入");
		db.close();
	}

	/**
	 * 加载最近几条记录，从大到小
	 */
	public ArrayList<String> loadRecentNames(String limitNums) {
		ArrayList<String> sharedata = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		System.out.println("查询");
		// The limit is bound as a string; for example, "5" returns up to five names, with the
		// greatest time string first.
		Cursor cursor = db.rawQuery("select * from t_account order by time desc limit ?",
				new String[] { limitNums });
		while (cursor.moveToNext()) {
			sharedata.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		db.close();
		return sharedata;
	}

	public ArrayList<String> findAccountsByName(String name) {
		ArrayList<String> sharedata = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		System.out.println("查询信息是否存在");
		// Returns one entry per matching row, so an empty list means the name is not stored, and
		// duplicates appear if it was inserted twice.
		Cursor cursor = db.rawQuery("select * from t_account where name =?" , new String[]{name});
		while (cursor.moveToNext()) {
			sharedata.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		db.close();
		return sharedata;
	}

	public void updateAccountTime(String time, String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		System.out.println("帐号更新");
		values.put("time", time);
		// Updates every row with this name, including duplicates.
		db.update("t_account", values, "name=?", new String[] { name } );
		db.close();
	}

	public void deleteAccount(String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("t_account", "name=?", new String[] { name });
		db.close();
	}

	/**
	 * Deletes all rows but keeps the table.
	 */
	public void clearAccounts() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("t_account", null, null);
		db.close();
	}

}
