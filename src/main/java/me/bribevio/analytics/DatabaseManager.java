/*
 * Keeps one process-wide SQLite connection and the list of tables it should hold. Tables are added
 * with registerTable, then open builds a SQLiteOpenHelper whose onCreate runs createTableSql for
 * each registered table, and whose onUpgrade drops them all and creates them again. Table objects
 * reach the connection through getInstance().getDatabase(), which is null until open succeeds and
 * again after close.
 */
package me.bribevio.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DatabaseManager {
    private static DatabaseManager instance;

    private DatabaseHelper helper;
    private SQLiteDatabase   database;

    private ArrayList<Table> tables = new ArrayList<Table>();

    private DatabaseManager() {

    }

    /**
     * Builds the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from making two managers.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }

        return instance;
    }

    /**
     * An inner class rather than a static one, so onCreate and onUpgrade read the manager's tables
     * list as it stands when they run.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (database != null) {
                database.beginTransaction();
            }

            // Only tables in the list at this moment are created; a table registered after the
            // file exists gets no CREATE until the version changes.
            int tablesCount = tables.size();
            for (int i = 0; i < tablesCount; ++i) {
                db.execSQL(createTableSql(tables.get(i)));
            }

            if (database != null) {
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (database != null) {
                database.beginTransaction();
            }

            int tablesCount = tables.size();
            for (int i = 0; i < tablesCount; ++i) {
                // A version change discards every registered table with all its rows; tables in
                // the file that are not registered are not dropped.
                db.execSQL("DROP TABLE IF EXISTS " + tables.get(i).getTableName());
            }

            if (database != null) {
                database.setTransactionSuccessful();
                database.endTransaction();
            }

            this.onCreate(db);
        }
    }

    // Recreates a missing database file and reopens the database.
    private void ensureDbFile(Context context, String name, int version) {
        // Returns at once when no connection is open, because the file path is read from the open
        // database.
        if (database == null)
            return;

        File dbFile = new File(database.getPath());

        if(!dbFile.exists()) {
            try {
                if (dbFile.createNewFile()) {
                    open(context, name, version);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the CREATE statement from idColumn and the columns in list order: a table "t" with
     * text column "a" and integer column "b" yields "create table t(_id integer primary key
     * autoincrement, a text not null, b integer not null);".
     */
    private static String createTableSql(Table table) {
        String sql = "create table " + table.getTableName();

        sql += "(" + table.idColumn + " integer primary key autoincrement";

        // Type strings are matched exactly and case-sensitively, including the spelling
        // TYPE_BOOLEN.
        for (int i = 0, size = table.getColumns().size(); i < size; i++) {
            sql += ", ";
            if (table.getColumns().get(i).type.equals("TYPE_INTEGER")) {
                sql += table.getColumns().get(i).name + " integer not null";
            }
            else if (table.getColumns().get(i).type.equals("TYPE_TEXT")) {
                sql += table.getColumns().get(i).name + " text not null";
            }
            else if (table.getColumns().get(i).type.equals("TYPE_BOOLEN")) {
                sql += table.getColumns().get(i).name + " bool not null";
            }
            else if (table.getColumns().get(i).type.equals("TYPE_LONG")) {
                sql += table.getColumns().get(i).name + " long not null";
            }
            else if (table.getColumns().get(i).type.equals("TYPE_ARRAY")) {
                sql += table.getColumns().get(i).name + " array not null";
            }
        }

        sql += ");";

        return sql;
    }

    public void open(Context context,
                     String dbFileName,
                     int dbVersion) {
        // The helper is made once, so a later open with another file name or version still uses
        // the first name and version.
        if (helper == null) {
            helper = new DatabaseHelper(context, dbFileName, null, dbVersion);
        }

        try {
            // getWritableDatabase creates the file and runs onCreate, or runs onUpgrade when
            // dbVersion is above the version stored in the file.
            database = helper.getWritableDatabase();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
            ensureDbFile(context, dbFileName, dbVersion);
        }
    }

    /**
     * Must run before the open that creates the file; duplicates are not filtered.
     */
    public void registerTable(Table table) {
        this.tables.add(table);
    }

    public void close() {
        if (database != null) {
            database.close();
            // Clearing the field makes every Table operation skip its work until open runs again.
            database = null;
        }
    }

    /**
     * Null before open, after close, or when opening failed.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }
}
