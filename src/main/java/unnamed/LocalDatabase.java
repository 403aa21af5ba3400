/*
 * Static helper over one SQLite file in the app's database directory. Each public call opens its
 * own connection, creates the target table on first use, runs one statement and closes the
 * connection. Table shapes come from a DbEntity, which supplies schema, key columns, content
 * values, where clause and cursor reading. setContext must be called first. Until then
 * openDatabase returns null and each public call fails inside its own catch: updateRecord returns
 * 0, resetSequence returns false and queryLatest leaves the entity unchanged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 本地数据库操作类
 */
public class LocalDatabase {
		private static Context appContext = null;

		/**
		 * 更新记录
		 */
		public static int updateRecord(String tableName, DbEntity rsEntity) {
				SQLiteDatabase db = null;
				int result = 0;

				if (tableName == null || rsEntity == null)
						return result;

				try {
						db = openDatabase();
						createTableIfMissing(db, tableName, rsEntity);

						ContentValues cv = rsEntity.toContentValues();
						String whereClause = rsEntity.getWhereClause();
						// Updates every row matching the entity's where clause and returns the
						// count; a clause that matches nothing yields 0, the same as a failure.
						result = db.update(tableName, cv, whereClause, null);
				} catch (Exception e) {
						e.printStackTrace();
				} finally {
						closeDatabase(db);
				}

				return result;
		}

		/**
		 * 打开本地数据库
		 */
		private static synchronized SQLiteDatabase openDatabase() throws Exception {
				SQLiteDatabase db = null;

				if (appContext != null) {
						db = SQLiteDatabase.openOrCreateDatabase(appContext.getDatabasePath("Dorlevik.db").getCanonicalPath(), null);
						// Polls every 10 ms until no thread holds the lock. This runs under the
						// class-wide lock, so other opens wait meanwhile.
						while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
								try {
										Thread.sleep(10);
								} catch (InterruptedException e) {
										e.printStackTrace();
								}
						}
				}

				return db;
		}

		/**
		 * 设置程序上下文对象
		 */
		public static void setContext(Context context) {
				appContext = context;
		}

		/**
		 * 关闭游标
		 */
		private static void closeCursor(Cursor cursor) {
				if (cursor != null) {
						cursor.deactivate();
						cursor.close();
				}
		}

		/**
		 * 关闭数据库
		 */
		private static void closeDatabase(SQLiteDatabase db) {
				if (db != null) {
						db.close();
				}
		}

		/**
		 * 检查指定的表是否存在,不存在时自动创建,并创建对应的索引
		 */
		private static void createTableIfMissing(SQLiteDatabase db,
																						 String tableName, DbEntity rsEntity) throws Exception {
				try {
						// Any failure of this probe, not only a missing table, is taken as the cue
						// to create the table.
						closeCursor(db.rawQuery("SELECT * FROM " + tableName, null));
				} catch (Exception e) {
						String primaryKey;
						Hashtable hashTable;
						Enumeration iter;
						StringBuffer returnCreateTableSql;

						// 创建表
						hashTable = rsEntity.getSchema();
						returnCreateTableSql = new StringBuffer();
						// 创建Table，sid字段默认添加，Hashtable中所有的字段都在sql中添加
						returnCreateTableSql.append("CREATE TABLE " + tableName
								+ " (sid INTEGER PRIMARY KEY AUTOINCREMENT,");

						iter = hashTable.keys();
						while (iter.hasMoreElements()) {
								primaryKey = (String) iter.nextElement();
								returnCreateTableSql.append(primaryKey + " "
										+ (String) hashTable.get(primaryKey) + ",");
						}

						// Drops the trailing comma, so an empty schema leaves just the sid column.
						// Schema {name: TEXT} gives CREATE TABLE t (sid INTEGER PRIMARY KEY
						// AUTOINCREMENT,name TEXT); Hashtable order decides column order.
						returnCreateTableSql.deleteCharAt(returnCreateTableSql.length() - 1);
						returnCreateTableSql.append(")");

						Log.i("sqlLite->create table", returnCreateTableSql.toString());
						// execute sql
						db.execSQL(returnCreateTableSql.toString());
						// 创建唯一索引
						primaryKey = rsEntity.getKeyColumns();
						StringBuffer indexSql = new StringBuffer();
						// An empty key string skips the unique index, which is named idx_ plus the
						// table name.
						if (!"".equals(primaryKey)) {
								indexSql.append("CREATE UNIQUE INDEX idx_").append(tableName);
								indexSql.append(" ON ").append(tableName).append(" ");
								indexSql.append("(").append(primaryKey).append(");");
								db.execSQL(indexSql.toString());

						}

						// 重设自增长主键
						resetSequence(tableName);

				}
		}

		/**
		 * 重置指定表的自增主键值为0
		 */
		public static boolean resetSequence(String tableName) {
				boolean result = false;

				if (tableName == null)
						return result;

				SQLiteDatabase db = null;

				try {
						db = openDatabase();

						String sql = "update sqlite_sequence set seq=0 where name=?";
						// Affects only a row already in sqlite_sequence; when the table has none,
						// nothing changes but the method still returns true.
						db.execSQL(sql, new Object[]{tableName});

						result = true;
				} catch (Exception e) {
						e.printStackTrace();
				} finally {
						closeDatabase(db);
				}

				return result;
		}

		/**
		 * 读取最后一条插入的记录信息,读到数据时用第一行填充rsEntity
		 */
		public static void queryLatest(String tableName, DbEntity rsEntity) {
				Cursor cursor = null;

				if (tableName == null || rsEntity == null)
						return;

				SQLiteDatabase db = null;

				try {
						db = openDatabase();
						String sql = "SELECT * FROM " + tableName + " WHERE "
								+ rsEntity.getWhereClause() + " ORDER BY sid DESC LIMIT 1";
						cursor = db.rawQuery(sql, null);

						// With no matching row the entity keeps its prior values, so an empty
						// result and a failure look the same to callers.
						if (cursor.moveToFirst()) {
								rsEntity.readFromCursor(cursor);
						}
				} catch (Exception e) {
						e.printStackTrace();
				} finally {
						// 关闭游标和数据库
						closeCursor(cursor);
						closeDatabase(db);
				}
		}
}
