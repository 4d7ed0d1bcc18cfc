package com.oplus.games.search.database;

import android.database.Cursor;

import androidx.room.c3_2;
import androidx.room.h3_2;
import androidx.room.util.b_2;
import androidx.room.util.c_2;
import androidx.room.w0_2;
import androidx.room.x0_2;
import androidx.room.y2_2;
import androidx.sqlite.db.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final y2_2 database;
    private final x0_2<SearchHistoryEntity> insertionAdapter;
    private final w0_2<SearchHistoryEntity> deletionAdapter;
    private final w0_2<SearchHistoryEntity> updateAdapter;
    private final h3_2 clearHistoryStatement;
    // Keeps only the 10 most recently updated entries
    private final h3_2 trimHistoryStatement;

    public SearchHistoryDao_Impl(y2_2 __db) {
        this.database = __db;
        this.insertionAdapter = new x0_2<SearchHistoryEntity>(__db) {
            @Override
            public String d() {
                // OR REPLACE makes inserting an existing historyId overwrite that row, so
                // re-inserting an entry refreshes it without a duplicate key error.
                return "INSERT OR REPLACE INTO `SearchHistoryEntity` (`historyId`,`inputWord`,`keyword`,`type`,`content`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(i_2 statement, SearchHistoryEntity value) {
                // Every column is declared NOT NULL in the schema. A null bound here is rejected
                // by SQLite at execution time, not by this adapter.
                if (value.getHistoryId() == null) {
                    statement.B0(1);
                } else {
                    statement.k0(1, value.getHistoryId());
                }
                if (value.getInputWord() == null) {
                    statement.B0(2);
                } else {
                    statement.k0(2, value.getInputWord());
                }
                if (value.getKeyword() == null) {
                    statement.B0(3);
                } else {
                    statement.k0(3, value.getKeyword());
                }
                statement.s0(4, value.getType());
                if (value.getContent() == null) {
                    statement.B0(5);
                } else {
                    statement.k0(5, value.getContent());
                }
                statement.s0(6, value.getCreateTime());
                statement.s0(7, value.getUpdateTime());
            }
        };
        this.deletionAdapter = new w0_2<SearchHistoryEntity>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `SearchHistoryEntity` WHERE `historyId` = ?";
            }

            @Override
            public void g(i_2 statement, SearchHistoryEntity value) {
                if (value.getHistoryId() == null) {
                    statement.B0(1);
                } else {
                    statement.k0(1, value.getHistoryId());
                }
            }
        };
        this.updateAdapter = new w0_2<SearchHistoryEntity>(__db) {
            @Override
            public String d() {
                // Binds historyId twice, at position 1 for SET and at position 8 for WHERE. Both
                // must come from the same getter so the row is matched by its key. OR ABORT means
                // a constraint violation rolls back this statement.
                return "UPDATE OR ABORT `SearchHistoryEntity` SET `historyId` = ?,`inputWord` = ?,`keyword` = ?,`type` = ?,`content` = ?,`createTime` = ?,`updateTime` = ? WHERE `historyId` = ?";
            }

            @Override
            public void g(i_2 statement, SearchHistoryEntity value) {
                if (value.getHistoryId() == null) {
                    statement.B0(1);
                } else {
                    statement.k0(1, value.getHistoryId());
                }
                if (value.getInputWord() == null) {
                    statement.B0(2);
                } else {
                    statement.k0(2, value.getInputWord());
                }
                if (value.getKeyword() == null) {
                    statement.B0(3);
                } else {
                    statement.k0(3, value.getKeyword());
                }
                statement.s0(4, value.getType());
                if (value.getContent() == null) {
                    statement.B0(5);
                } else {
                    statement.k0(5, value.getContent());
                }
                statement.s0(6, value.getCreateTime());
                statement.s0(7, value.getUpdateTime());
                if (value.getHistoryId() == null) {
                    statement.B0(8);
                } else {
                    statement.k0(8, value.getHistoryId());
                }
            }
        };
        this.clearHistoryStatement = new h3_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM SearchHistoryEntity";
            }
        };
        this.trimHistoryStatement = new h3_2(__db) {
            @Override
            public String d() {
                // Pass 10 here and rows beyond that are removed. For example, with 14 rows the 4
                // oldest by updateTime are deleted, and with 10 or fewer nothing changes.
                return "DELETE FROM SearchHistoryEntity WHERE historyId not in (SELECT historyId FROM SearchHistoryEntity ORDER BY updateTime DESC LIMIT 10) ";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final SearchHistoryEntity historyEntity) {
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.i(historyEntity);
            // The transaction is marked successful only after the adapter call returns. If it
            // throws, k() in finally ends the transaction without committing.
            this.database.K();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void delete(final SearchHistoryEntity historyEntity) {
        this.database.d();
        this.database.e();
        try {
            this.deletionAdapter.h(historyEntity);
            this.database.K();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void update(final SearchHistoryEntity historyEntity) {
        this.database.d();
        this.database.e();
        try {
            this.updateAdapter.h(historyEntity);
            this.database.K();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void clearHistory() {
        this.database.d();
        // The compiled statement is borrowed and must be handed back in finally via f(stmt), even
        // when execution throws, or the shared statement stays marked in use.
        i_2 stmt = this.clearHistoryStatement.a();
        this.database.e();
        try {
            stmt.H();
            this.database.K();
        } finally {
            this.database.k();
            // Released only after the transaction ends, so the statement is returned whether the
            // delete succeeded or rolled back.
            this.clearHistoryStatement.f(stmt);
        }
    }

    @Override
    public void deleteOldHistory() {
        this.database.d();
        i_2 stmt = this.trimHistoryStatement.a();
        this.database.e();
        try {
            stmt.H();
            this.database.K();
        } finally {
            this.database.k();
            this.trimHistoryStatement.f(stmt);
        }
    }

    @Override
    public List<SearchHistoryEntity> getRecentHistory(final int max) {
        c3_2 _statement = c3_2.e("SELECT * FROM SearchHistoryEntity ORDER BY updateTime DESC LIMIT ?", 1);
        // max is bound as the LIMIT. A negative value means no limit in SQLite, so every row is
        // returned.
        _statement.s0(1, max);
        this.database.d();
        Cursor _cursor = c_2.f(this.database, _statement, false, null);
        try {
            int _cursorIndexOfHistoryId = b_2.e(_cursor, "historyId");
            int _cursorIndexOfInputWord = b_2.e(_cursor, "inputWord");
            int _cursorIndexOfKeyword = b_2.e(_cursor, "keyword");
            int _cursorIndexOfType = b_2.e(_cursor, "type");
            int _cursorIndexOfContent = b_2.e(_cursor, "content");
            int _cursorIndexOfCreateTime = b_2.e(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = b_2.e(_cursor, "updateTime");
            // Presizing with getCount() forces the cursor to count its rows before iteration. An
            // empty table yields an empty list, never null.
            List<SearchHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                SearchHistoryEntity _item = new SearchHistoryEntity();
                _item.setHistoryId(_cursor.isNull(_cursorIndexOfHistoryId) ? null : _cursor.getString(_cursorIndexOfHistoryId));
                _item.setInputWord(_cursor.isNull(_cursorIndexOfInputWord) ? null : _cursor.getString(_cursorIndexOfInputWord));
                _item.setKeyword(_cursor.isNull(_cursorIndexOfKeyword) ? null : _cursor.getString(_cursorIndexOfKeyword));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releases the query object after the cursor is closed so it can be reused.
            _statement.I();
        }
    }

    @Override
    public SearchHistoryEntity findByKeyword(final String keyWord) {
        // Matches on keyword with plain equality. Binding null gives keyword = NULL, which is
        // never true, so the result is null. If several rows share a keyword, only the first
        // returned is used.
        c3_2 _statement = c3_2.e("SELECT * FROM SearchHistoryEntity WHERE keyword=?", 1);
        if (keyWord == null) {
            _statement.B0(1);
        } else {
            _statement.k0(1, keyWord);
        }
        this.database.d();
        SearchHistoryEntity _result = null;
        Cursor _cursor = c_2.f(this.database, _statement, false, null);
        try {
            int _cursorIndexOfHistoryId = b_2.e(_cursor, "historyId");
            int _cursorIndexOfInputWord = b_2.e(_cursor, "inputWord");
            int _cursorIndexOfKeyword = b_2.e(_cursor, "keyword");
            int _cursorIndexOfType = b_2.e(_cursor, "type");
            int _cursorIndexOfContent = b_2.e(_cursor, "content");
            int _cursorIndexOfCreateTime = b_2.e(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = b_2.e(_cursor, "updateTime");
            // With no matching row, _result stays null and null is returned.
            if (_cursor.moveToFirst()) {
                SearchHistoryEntity _result2 = new SearchHistoryEntity();
                _result2.setHistoryId(_cursor.isNull(_cursorIndexOfHistoryId) ? null : _cursor.getString(_cursorIndexOfHistoryId));
                _result2.setInputWord(_cursor.isNull(_cursorIndexOfInputWord) ? null : _cursor.getString(_cursorIndexOfInputWord));
                _result2.setKeyword(_cursor.isNull(_cursorIndexOfKeyword) ? null : _cursor.getString(_cursorIndexOfKeyword));
                _result2.setType(_cursor.getInt(_cursorIndexOfType));
                _result2.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _result2.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result2.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.I();
        }
    }
}
