/*
 * Helpers for SQLite and content-provider access. executeBatch compiles one SQL statement and runs
 * it once per row of argument arrays, binding each value by its runtime type. closeCursor closes a
 * cursor and tolerates null and close failures. query2 builds an AND-joined selection from
 * parallel arrays of keys and operators, with one placeholder per key. Argument checks go through
 * Preconditions.
 */
package com.nearme.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.nearme.db.provider.Preconditions;

import java.util.Collection;

public abstract class DbUtils {

    /**
     * Routes null to bindNull, so callers can pass nullable strings through a single helper.
     */
    protected static void bindStringOrNull(SQLiteStatement statement,
                                           int index, String data) {
        if (data == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, data);
        }
    }

    public DbUtils() {
    }

    public static void executeBatch(SQLiteDatabase db, String statement, Collection<Object[]> columns) {
        Preconditions.checkNotNull(db);
        Preconditions.checkNotEmptyArg(statement);
        Preconditions.checkNotNull(columns);
        SQLiteStatement insertStatement = null;
        try {
            // One compiled statement is reused for every row and is closed in the finally block,
            // even when binding or execution throws.
            insertStatement = db.compileStatement(statement);
            if (null == insertStatement) {
                return;
            }

            for (Object[] column : columns) {
                // Array slot i goes to SQLite parameter i + 1 because bind indexes start at 1; for
                // the row {"a", 5, null}, parameter 3 is bound null, parameter 2 to long 5 and
                // parameter 1 to "a".
                for (int index = column.length - 1; index > -1; index--) {
                    if (column[index] == null) {
                        bindStringOrNull(insertStatement, index + 1, null);
                    } else {
                        // Interning lets the identity comparisons below match the class-name
                        // literals, which are interned constants.
                        String className = column[index].getClass().getName().intern();
                        if (className == "java.lang.String") {
                            DbUtils.bindStringOrNull(insertStatement, index + 1, (String) column[index]);
                        } else if (className == "java.lang.Byte") {
                            // Byte, Short, Integer and Long all widen to a 64-bit integer binding,
                            // while Float and Double become double bindings.
                            insertStatement.bindLong(index + 1, (Byte) column[index]);
                        } else if (className == "java.lang.Short") {
                            insertStatement.bindLong(index + 1, (Short) column[index]);
                        } else if (className == "java.lang.Integer") {
                            insertStatement.bindLong(index + 1, (Integer) column[index]);
                        } else if (className == "java.lang.Long") {
                            insertStatement.bindLong(index + 1, (Long) column[index]);
                        } else if (className == "java.lang.Float") {
                            insertStatement.bindDouble(index + 1, (Float) column[index]);
                        } else if (className == "java.lang.Double") {
                            insertStatement.bindDouble(index + 1, (Double) column[index]);
                        } else if (className == "[B") {
                            insertStatement.bindBlob(index + 1, (byte[]) column[index]);
                        } else {
                            // Any other type, such as Boolean, is stored as its toString text, so
                            // true becomes "true".
                            DbUtils.bindStringOrNull(insertStatement, index + 1,
                                    column[index].toString());
                        }
                    }
                }
                insertStatement.execute();
            }
        } catch (SQLException e) {
            // SQL errors reach the caller after the finally block has closed the statement.
            throw e;
        } finally {
            if (insertStatement != null) {
                try {
                    insertStatement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Null cursors are ignored, and exceptions from close are printed rather than thrown.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Cursor query2(Context context, Uri uri, String[] projection, String[] keys, String[] operators, String[] selectionArgs, String order) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(uri);
        if (keys != null) {
            Preconditions.checkNotNull(operators);
            Preconditions.checkNotNull(selectionArgs);
            Preconditions.checkIntOp(keys.length, "!=", operators.length);
            Preconditions.checkIntOp(keys.length, "!=", selectionArgs.length);
            // With keys {"a", "b"} and operators {"=", ">"}, the selection is "a = ? AND b > ?",
            // and selectionArgs fill the placeholders in order.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                if (i > 0) {
                    sb.append(" AND ");
                }
                sb.append(keys[i]).append(' ').append(operators[i]).append(' ').append('?');
            }
            return context.getContentResolver().query(uri, projection, sb.toString(), selectionArgs, order);
        } else {
            Preconditions.checkNull(selectionArgs);
            // With no keys, the query is sent with a null selection and null arguments.
            return context.getContentResolver().query(uri, projection, null, null, order);
        }
    }

}
