/*
 * Stores Record objects in SQLite through reflection, with one lazily created shared instance. The
 * constructor reads Record's instance fields once, splitting off the id field. The helper's
 * onCreate builds the table from that same field list, so the columns match the fields by name and
 * type. listRecords turns the rows of one team and match back into Record objects. saveRecord
 * writes a record's fields out, inserting or updating by id. Both are synchronized on the
 * instance, so reads and writes from different threads do not interleave.
 */
package com.talvolin.yyd.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvolin.yyd.AppContext;
import com.talvolin.yyd.bean.Record;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the referee's match records (bean.Record) in the app's SQLite database, table "Record".
 * Every instance field of Record is a column of the same name; "id" is the auto-increment key.
 */
public class RecordCache {

    private static final String TABLE = "Record";
    private static final String ID = "id";

    private static RecordCache instance;

    private final SQLiteOpenHelper helper;
    /**
     * Columns are always looked up by field name, so the order getDeclaredFields returns does not
     * matter.
     */
    private final List<Field> fields = new ArrayList<>();
    private Field idField;

    private RecordCache() {
        for (Field field : Record.class.getDeclaredFields()) {
            // Static constants such as the column-name fields, and compiler-added synthetic
            // fields, are not columns.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            // Needed so that private fields of Record can be read and written.
            field.setAccessible(true);
            if (ID.equals(field.getName())) {
                idField = field;
            } else {
                fields.add(field);
            }
        }
        // The table is created only when the database file is first made, and onUpgrade does
        // nothing, so the columns are fixed at that time.
        helper = new SQLiteOpenHelper(AppContext.getInstance(), "record.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE
                        + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : fields) {
                    // A String field becomes TEXT and any other field becomes INTEGER. For
                    // example, fields a (String) and b (int) give "CREATE TABLE Record (id INTEGER
                    // PRIMARY KEY AUTOINCREMENT, a TEXT, b INTEGER)".
                    sql.append(", ").append(field.getName())
                            .append(field.getType() == String.class ? " TEXT" : " INTEGER");
                }
                db.execSQL(sql.append(")").toString());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized RecordCache getInstance() {
        if (instance == null) {
            instance = new RecordCache();
        }
        return instance;
    }

    /**
     * The records of one team in one match, in the order they were first saved.
     */
    public synchronized List<Record> listRecords(String teamId, String pactId) {
        List<Record> records = new ArrayList<>();
        // Ordered by the autoincrement id, so the records come back in the order of their first
        // insert.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null,
                Record.TEAM_ID + " = ? AND " + Record.PACT_ID + " = ?",
                new String[]{teamId, pactId}, null, null, ID);
        try {
            while (cursor.moveToNext()) {
                // The constructor arguments are overwritten below by the id and by every column.
                Record record = new Record(null, null, 0);
                idField.setInt(record, cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    if (field.getType() == String.class) {
                        field.set(record, cursor.getString(column));
                    } else {
                        // Every non-String field is read and written as an int, matching the
                        // INTEGER column.
                        field.setInt(record, cursor.getInt(column));
                    }
                }
                records.add(record);
            }
        } catch (IllegalAccessException e) {
            // Not expected once setAccessible has run, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        } finally {
            // Closed in finally, so the cursor is released even when a reflection step throws.
            cursor.close();
        }
        return records;
    }

    /**
     * Inserts a record not saved before (id 0) and gives it its new id; updates the row of a
     * record saved before.
     */
    public synchronized void saveRecord(Record record) {
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                if (field.getType() == String.class) {
                    values.put(field.getName(), (String) field.get(record));
                } else {
                    values.put(field.getName(), field.getInt(record));
                }
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            // Id 0 means the record has not been saved before. insertOrThrow throws on failure
            // instead of returning -1, and its long row id is cast to int.
            int id = idField.getInt(record);
            if (id == 0) {
                idField.setInt(record, (int) db.insertOrThrow(TABLE, null, values));
            } else {
                // If no row has this id, nothing is written.
                db.update(TABLE, values, ID + " = ?", new String[]{String.valueOf(id)});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
