package app.database2

import android.database.sqlite.SQLiteDatabase
import app.column.Column
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseSqlTest {

    @Test
    fun createTableSqlPutsTheIdFirstAndMapsTypes() {
        val columns = linkedMapOf(
            "a" to Column("a", Int::class.java),
            "b" to Column("b", String::class.java, true),
        )
        assertEquals(
            "create table t ( _id integer primary key autoincrement, a integer, b text not null unique)",
            DatabaseSql.createTableSql("t", columns)
        )
        assertNull(DatabaseSql.createTableSql("", columns))
        assertNull(DatabaseSql.createTableSql("t", null))
    }

    @Test
    fun addColumnSqlAddsOneColumn() {
        assertEquals("ALTER TABLE t ADD COLUMN c real", DatabaseSql.addColumnSql("t", Column("c", Double::class.java)))
        assertNull(DatabaseSql.addColumnSql("", Column("c", Double::class.java)))
    }

    @Test
    fun addColumnSqlAddsAColumnThatMustBeSetToATableWithRows() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table t (a integer)")
        db.execSQL("insert into t (a) values (1)")

        db.execSQL(DatabaseSql.addColumnSql("t", Column("c", String::class.java, true))!!)

        db.rawQuery("select a, c from t", null).use { assertEquals(2, it.columnCount) }
        db.close()
    }
}
