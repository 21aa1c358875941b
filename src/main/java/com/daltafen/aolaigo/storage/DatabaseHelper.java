/*
 * Creates and opens the SQLite database db_aolaigo at version 1 with an account table and a goods
 * table. onUpgrade only reruns onCreate, and IF NOT EXISTS leaves existing tables untouched, so a
 * version bump adds missing tables but changes no existing ones. rebuildTable renames a table,
 * creates a new one, copies the rows back and drops the copy, all inside one transaction.
 */
package com.daltafen.aolaigo.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库存储
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "db_aolaigo";
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Runs only when the database file is first created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// 帐号表
		db.execSQL("CREATE TABLE IF NOT EXISTS t_account (" 
				+ "_id integer primary key autoincrement," 
				+ "name varchar(20)," 
				+ "time varchar(20))");

		// 商品本地保存
		db.execSQL("CREATE TABLE IF NOT EXISTS t_native_goods (" 
				+ "_id integer primary key autoincrement," 
				+ "goodsId varchar(20)," 
				+ "amount integer)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	/**
	 * 重建表
	 */
	protected void rebuildTable(SQLiteDatabase db, String tableName) {
		try {
			// If any step throws before setTransactionSuccessful, the exception is caught and
			// endTransaction rolls back, leaving the table as it was.
			db.beginTransaction();
			String tempTable = tableName + "_temp";
			String changTable = "ALTER TABLE " + tableName + " RENAME TO "
					+ tempTable;
			db.execSQL(changTable, null);
			String createTable = "CREATE TABLE" + tableName
					+ "(_id integer primary key autoincrement,"
					+ "name varchar(20))";

			db.execSQL(createTable);
			// INSERT ... SELECT * needs the renamed table to have the same column count as the new
			// one, which has two columns (_id and name).
			String queryData = "INSERT INTO " + tableName + " SELECT * FROM "
					+ tempTable;
			db.execSQL(queryData, null);
			String dropTable = "DROP TABLE IF EXISTS " + tempTable;
			db.execSQL(dropTable, null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

}
