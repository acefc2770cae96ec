/*
 * Base for one SQLite table: a subclass names the table and fills its columns in defineColumns,
 * which DatabaseManager turns into CREATE SQL. Each data method fetches the shared connection from
 * DatabaseManager at call time. When none is open, it does nothing or returns null. Otherwise it
 * runs its one statement inside its own transaction.
 */
package me.bribevio.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public abstract class Table {
    protected String tableName;
    private ArrayList<Column> columns = new ArrayList<>();
    /**
     * Name of the autoincrement primary key that createTableSql emits; changing it only has an
     * effect before the table is created.
     */
    public String idColumn = "_id";

    public Table(String tableName) {
        this.tableName = tableName;
        // defineColumns runs inside this constructor, before the subclass's field initializers, so
        // it must only add to the list it is given.
        this.defineColumns(this.columns);
    }

    public void insert(ContentValues values) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        if (database != null) {
            database.beginTransaction();
            // The row id, or -1 on failure, that insert returns is discarded.
            database.insert(this.tableName, null, values);
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    public void deleteBy(String idColume, String id) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        if (database != null) {
            database.beginTransaction();
            try {
                // Only id is bound as an argument; idColume is pasted into the WHERE text, and a
                // null id becomes the text "null".
                database.delete(this.tableName, idColume + " =? ", new String[]{String.valueOf(id)});
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    public void updateBy(String idColume, String id, ContentValues values) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        if (database != null) {
            database.beginTransaction();
            try {
                database.update(this.tableName, values, idColume + " =? ", new String[]{String.valueOf(id)});
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    protected abstract void defineColumns(ArrayList<Column> arrayList);

    public String getTableName() {
        return tableName;
    }

    public ArrayList<Column> getColumns() {
        return columns;
    }

    /**
     * Returns all columns and rows, or null when no database is open; the caller must close the
     * cursor.
     */
    public Cursor query() {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        Cursor cursor = null;
        if (database != null) {
            database.beginTransaction();
            cursor = database.query(tableName, null, null, null, null, null, null);
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        return cursor;
    }

    public void deleteAll() {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        if (database != null) {
            database.beginTransaction();
            try {
                // A null WHERE clause deletes every row.
                database.delete(this.tableName, null, null);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }
}
