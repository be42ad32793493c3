/*
 * Stores and reads Go game records in two Room tables for the GoDao interface: GiboData rows keyed
 * by giboId, and GiboPositoin rows grouped by gameId and ordered by idx. Writes go through
 * insertion adapters or one reusable UPDATE statement, each call inside its own transaction on the
 * RoomDatabase given to the constructor. Reads either run at once on the calling thread and map
 * cursor columns into entity constructors, or wrap the query in LiveData or a paging
 * DataSource.Factory that re-runs it when the GiboData table changes. Every method uses the one
 * database handle and the statements built in the constructor.
 */
package com.sydelin.base.base;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydelin.base.repo.GiboData;
import com.sydelin.base.repo.GiboPositoin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The insertion adapter fields are declared without a type argument, so calls on them produce
 * unchecked warnings that this annotation silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoDao_Impl implements GoDao {
  // Every transaction, query, cursor and shared statement in this class goes through this handle,
  // so all reads and writes see the same database.
  private final RoomDatabase __db;

  // Writes GiboPositoin rows with INSERT OR REPLACE, so a row that clashes with an existing key is
  // deleted and the new values written in its place.
  private final EntityInsertionAdapter __insertionAdapterOfGiboPositoin;

  // Writes GiboData with INSERT OR REPLACE; a clash on giboId overwrites every column, including
  // isBookmarked and currentPosition.
  private final EntityInsertionAdapter __insertionAdapterOfGiboData;

  // Writes GiboData with INSERT OR IGNORE; a clashing row is left as it was and the new one is
  // dropped without an error.
  private final EntityInsertionAdapter __insertionAdapterOfGiboData_1;

  // One UPDATE statement that is acquired and released on each call to updateGiboPosition, so it
  // is not rebuilt for every update.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGiboPosition;

  // Builds every adapter and statement up front; the query strings are fixed, so each must keep
  // its column list in step with the bind indices below.
  public GoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiboPositoin = new EntityInsertionAdapter<GiboPositoin>(__db) {
      @Override
      public String createQuery() {
        // The five columns in this list give placeholder positions 1 to 5, which bind must fill in
        // the same order.
        return "INSERT OR REPLACE INTO `GiboPositoin`(`gameId`,`idx`,`stone`,`xpos`,`ypos`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiboPositoin value) {
        stmt.bindLong(1, value.getGameId());
        stmt.bindLong(2, value.getIdx());
        // A null stone is written as SQL NULL, because bindString does not accept null.
        if (value.getStone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStone());
        }
        stmt.bindLong(4, value.getXpos());
        stmt.bindLong(5, value.getYpos());
      }
    };
    this.__insertionAdapterOfGiboData = new EntityInsertionAdapter<GiboData>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns map to fifteen placeholders; adding a field to GiboData means changing
        // this list and both bind methods together.
        return "INSERT OR REPLACE INTO `GiboData`(`giboId`,`dum`,`gameDate`,`gameSubject`,`leftCount`,`leftTime`,`location`,`playerBlackLevel`,`playerBlackName`,`playerWhiteLevel`,`playerWhiteName`,`result`,`timeLimit`,`isBookmarked`,`currentPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiboData value) {
        stmt.bindLong(1, value.getGiboId());
        // dum is the only floating-point column and is bound as a double; the readers get it back
        // with getDouble.
        stmt.bindDouble(2, value.getDum());
        if (value.getGameDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameDate());
        }
        if (value.getGameSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameSubject());
        }
        stmt.bindLong(5, value.getLeftCount());
        stmt.bindLong(6, value.getLeftTime());
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getPlayerBlackLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlayerBlackLevel());
        }
        if (value.getPlayerBlackName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlayerBlackName());
        }
        if (value.getPlayerWhiteLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlayerWhiteLevel());
        }
        if (value.getPlayerWhiteName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlayerWhiteName());
        }
        if (value.getResult() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResult());
        }
        if (value.getTimeLimit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeLimit());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers turn any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        stmt.bindLong(15, value.getCurrentPosition());
      }
    };
    // The same column binding as the REPLACE adapter, kept separate only because the conflict
    // clause is part of the SQL text.
    this.__insertionAdapterOfGiboData_1 = new EntityInsertionAdapter<GiboData>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, inserting a game whose giboId is already stored keeps the saved bookmark
        // and currentPosition instead of resetting them.
        return "INSERT OR IGNORE INTO `GiboData`(`giboId`,`dum`,`gameDate`,`gameSubject`,`leftCount`,`leftTime`,`location`,`playerBlackLevel`,`playerBlackName`,`playerWhiteLevel`,`playerWhiteName`,`result`,`timeLimit`,`isBookmarked`,`currentPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiboData value) {
        stmt.bindLong(1, value.getGiboId());
        stmt.bindDouble(2, value.getDum());
        if (value.getGameDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameDate());
        }
        if (value.getGameSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameSubject());
        }
        stmt.bindLong(5, value.getLeftCount());
        stmt.bindLong(6, value.getLeftTime());
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getPlayerBlackLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlayerBlackLevel());
        }
        if (value.getPlayerBlackName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlayerBlackName());
        }
        if (value.getPlayerWhiteLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlayerWhiteLevel());
        }
        if (value.getPlayerWhiteName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlayerWhiteName());
        }
        if (value.getResult() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResult());
        }
        if (value.getTimeLimit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeLimit());
        }
        // Same 1/0 encoding as the REPLACE adapter, so rows from either path read back alike.
        final int _tmp;
        _tmp = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        stmt.bindLong(15, value.getCurrentPosition());
      }
    };
    this.__preparedStmtOfUpdateGiboPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new position and 2 is the game id; if no row has that giboId the
        // statement changes nothing and raises no error.
        final String _query = "UPDATE GiboData SET currentPosition = ? WHERE giboId = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row of the list. An empty list commits with no
  // rows.
  @Override
  public void insertGoGame(List<GiboPositoin> giboPositoins) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiboPositoin.insert(giboPositoins);
      // Marking success must come after the insert and before endTransaction; without it
      // endTransaction discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Saves one game record, replacing any stored row that has the same key.
  @Override
  public void insertGameData(GiboData gamedata) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiboData.insert(gamedata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Saves one game record only if no stored row clashes with it; an existing row wins.
  @Override
  public void insertGameIgnore(GiboData data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiboData_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets currentPosition for one game. For example, updateGiboPosition(42, 7) binds 42 to
  // placeholder 1 and 7 to placeholder 2, so the row with giboId 7 gets currentPosition 42.
  @Override
  public void updateGiboPosition(int currentPosition, int giboId) {
    // The statement is taken before the transaction opens so the finally block can hand it back
    // even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGiboPosition.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, currentPosition);
      _stmt.bindLong(2, giboId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is free for the next caller only
      // once this transaction is over.
      __preparedStmtOfUpdateGiboPosition.release(_stmt);
    }
  }

  // Runs on the calling thread and returns one game's positions sorted by idx; a gameId with no
  // rows yields an empty list, never null.
  @Override
  public List<GiboPositoin> selectGoGames(int game_id) {
    // SQLite matches table names without regard to case, so Gibopositoin reads the same table the
    // adapter writes as GiboPositoin.
    final String _sql = "SELECT * FROM Gibopositoin WHERE gameId = ? ORDER BY idx ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, game_id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks one of these columns.
      final int _cursorIndexOfGameId = _cursor.getColumnIndexOrThrow("gameId");
      final int _cursorIndexOfIdx = _cursor.getColumnIndexOrThrow("idx");
      final int _cursorIndexOfStone = _cursor.getColumnIndexOrThrow("stone");
      final int _cursorIndexOfXpos = _cursor.getColumnIndexOrThrow("xpos");
      final int _cursorIndexOfYpos = _cursor.getColumnIndexOrThrow("ypos");
      // getCount sizes the list to the number of rows, so it does not grow while filling.
      final List<GiboPositoin> _result = new ArrayList<GiboPositoin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GiboPositoin _item;
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final String _tmpStone;
        // A NULL stone column comes back as a null String, matching the null the adapter writes.
        _tmpStone = _cursor.getString(_cursorIndexOfStone);
        final int _tmpXpos;
        _tmpXpos = _cursor.getInt(_cursorIndexOfXpos);
        final int _tmpYpos;
        _tmpYpos = _cursor.getInt(_cursorIndexOfYpos);
        // Constructor arguments follow the column order gameId, idx, stone, xpos, ypos; reordering
        // them would swap fields silently.
        _item = new GiboPositoin(_tmpGameId,_tmpIdx,_tmpStone,_tmpXpos,_tmpYpos);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The list is fully built before this runs, so closing the cursor and returning the
      // statement to its pool cannot cut the result short.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData holding the giboId of every row whose bookmark flag matches the argument,
  // re-queried whenever GiboData changes.
  @Override
  public LiveData<List<Integer>> getBookmarkList(boolean isBookmarked) {
    final String _sql = "SELECT giboId FROM GiboData WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound as 1 or 0 to match how the adapters store it; true selects rows stored
    // with 1.
    _tmp = isBookmarked ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // ComputableLiveData runs compute on the database query executor, off the main thread, and
    // posts each result to the LiveData.
    return new ComputableLiveData<List<Integer>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Integer> compute() {
        // The observer is created on the first compute only, so later recomputes do not register a
        // second one on the tracker.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("GiboData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to GiboData calls invalidate, which runs compute again and pushes a
              // fresh list to active observers.
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker does not keep this LiveData alive once
          // nothing else refers to it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // Column 0 is giboId, the only column selected; a NULL there is kept as a null element
            // instead of becoming 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused by every recompute, so it is released only when this object is
      // finalized, not after each compute.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Builds a paging source over rows whose bookmark flag matches the argument; the argument is
  // bound once here and every DataSource the factory creates shares that bound statement.
  @Override
  public DataSource.Factory<Integer, GiboData> getBookmarkPage(boolean isBookmarked) {
    final String _sql = "SELECT * FROM GiboData WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isBookmarked ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new DataSource.Factory<Integer, GiboData>() {
      @Override
      public LimitOffsetDataSource<GiboData> create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET and watches the GiboData
        // table, so a write to it ends the current source and the pager asks the factory for a new
        // one.
        return new LimitOffsetDataSource<GiboData>(__db, _statement, false, "GiboData") {
          @Override
          protected List<GiboData> convertRows(Cursor cursor) {
            final int _cursorIndexOfGiboId = cursor.getColumnIndexOrThrow("giboId");
            final int _cursorIndexOfDum = cursor.getColumnIndexOrThrow("dum");
            final int _cursorIndexOfGameDate = cursor.getColumnIndexOrThrow("gameDate");
            final int _cursorIndexOfGameSubject = cursor.getColumnIndexOrThrow("gameSubject");
            final int _cursorIndexOfLeftCount = cursor.getColumnIndexOrThrow("leftCount");
            final int _cursorIndexOfLeftTime = cursor.getColumnIndexOrThrow("leftTime");
            final int _cursorIndexOfLocation = cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfPlayerBlackLevel = cursor.getColumnIndexOrThrow("playerBlackLevel");
            final int _cursorIndexOfPlayerBlackName = cursor.getColumnIndexOrThrow("playerBlackName");
            final int _cursorIndexOfPlayerWhiteLevel = cursor.getColumnIndexOrThrow("playerWhiteLevel");
            final int _cursorIndexOfPlayerWhiteName = cursor.getColumnIndexOrThrow("playerWhiteName");
            final int _cursorIndexOfResult = cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfTimeLimit = cursor.getColumnIndexOrThrow("timeLimit");
            final int _cursorIndexOfIsBookmarked = cursor.getColumnIndexOrThrow("isBookmarked");
            final int _cursorIndexOfCurrentPosition = cursor.getColumnIndexOrThrow("currentPosition");
            // The result holds exactly the rows in this page cursor, in cursor order.
            final List<GiboData> _result = new ArrayList<GiboData>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GiboData _item;
              final int _tmpGiboId;
              _tmpGiboId = cursor.getInt(_cursorIndexOfGiboId);
              final double _tmpDum;
              _tmpDum = cursor.getDouble(_cursorIndexOfDum);
              final String _tmpGameDate;
              _tmpGameDate = cursor.getString(_cursorIndexOfGameDate);
              final String _tmpGameSubject;
              _tmpGameSubject = cursor.getString(_cursorIndexOfGameSubject);
              final int _tmpLeftCount;
              _tmpLeftCount = cursor.getInt(_cursorIndexOfLeftCount);
              final int _tmpLeftTime;
              _tmpLeftTime = cursor.getInt(_cursorIndexOfLeftTime);
              final String _tmpLocation;
              _tmpLocation = cursor.getString(_cursorIndexOfLocation);
              final String _tmpPlayerBlackLevel;
              _tmpPlayerBlackLevel = cursor.getString(_cursorIndexOfPlayerBlackLevel);
              final String _tmpPlayerBlackName;
              _tmpPlayerBlackName = cursor.getString(_cursorIndexOfPlayerBlackName);
              final String _tmpPlayerWhiteLevel;
              _tmpPlayerWhiteLevel = cursor.getString(_cursorIndexOfPlayerWhiteLevel);
              final String _tmpPlayerWhiteName;
              _tmpPlayerWhiteName = cursor.getString(_cursorIndexOfPlayerWhiteName);
              final String _tmpResult;
              _tmpResult = cursor.getString(_cursorIndexOfResult);
              final String _tmpTimeLimit;
              _tmpTimeLimit = cursor.getString(_cursorIndexOfTimeLimit);
              final boolean _tmpIsBookmarked;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsBookmarked);
              // Any nonzero stored value counts as bookmarked, the reverse of the 1/0 written by
              // the adapters.
              _tmpIsBookmarked = _tmp != 0;
              final int _tmpCurrentPosition;
              _tmpCurrentPosition = cursor.getInt(_cursorIndexOfCurrentPosition);
              // The fifteen arguments follow the column order of the INSERT statements; any change
              // to GiboData fields must keep all of them aligned.
              _item = new GiboData(_tmpGiboId,_tmpDum,_tmpGameDate,_tmpGameSubject,_tmpLeftCount,_tmpLeftTime,_tmpLocation,_tmpPlayerBlackLevel,_tmpPlayerBlackName,_tmpPlayerWhiteLevel,_tmpPlayerWhiteName,_tmpResult,_tmpTimeLimit,_tmpIsBookmarked,_tmpCurrentPosition);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same paging as getBookmarkPage but over every GiboData row, with no filter.
  @Override
  public DataSource.Factory<Integer, GiboData> getAllSavedPage() {
    final String _sql = "SELECT * FROM GiboData";
    // The second argument is 0 because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, GiboData>() {
      @Override
      public LimitOffsetDataSource<GiboData> create() {
        return new LimitOffsetDataSource<GiboData>(__db, _statement, false, "GiboData") {
          @Override
          protected List<GiboData> convertRows(Cursor cursor) {
            final int _cursorIndexOfGiboId = cursor.getColumnIndexOrThrow("giboId");
            final int _cursorIndexOfDum = cursor.getColumnIndexOrThrow("dum");
            final int _cursorIndexOfGameDate = cursor.getColumnIndexOrThrow("gameDate");
            final int _cursorIndexOfGameSubject = cursor.getColumnIndexOrThrow("gameSubject");
            final int _cursorIndexOfLeftCount = cursor.getColumnIndexOrThrow("leftCount");
            final int _cursorIndexOfLeftTime = cursor.getColumnIndexOrThrow("leftTime");
            final int _cursorIndexOfLocation = cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfPlayerBlackLevel = cursor.getColumnIndexOrThrow("playerBlackLevel");
            final int _cursorIndexOfPlayerBlackName = cursor.getColumnIndexOrThrow("playerBlackName");
            final int _cursorIndexOfPlayerWhiteLevel = cursor.getColumnIndexOrThrow("playerWhiteLevel");
            final int _cursorIndexOfPlayerWhiteName = cursor.getColumnIndexOrThrow("playerWhiteName");
            final int _cursorIndexOfResult = cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfTimeLimit = cursor.getColumnIndexOrThrow("timeLimit");
            final int _cursorIndexOfIsBookmarked = cursor.getColumnIndexOrThrow("isBookmarked");
            final int _cursorIndexOfCurrentPosition = cursor.getColumnIndexOrThrow("currentPosition");
            final List<GiboData> _result = new ArrayList<GiboData>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GiboData _item;
              final int _tmpGiboId;
              _tmpGiboId = cursor.getInt(_cursorIndexOfGiboId);
              final double _tmpDum;
              _tmpDum = cursor.getDouble(_cursorIndexOfDum);
              final String _tmpGameDate;
              _tmpGameDate = cursor.getString(_cursorIndexOfGameDate);
              final String _tmpGameSubject;
              _tmpGameSubject = cursor.getString(_cursorIndexOfGameSubject);
              final int _tmpLeftCount;
              _tmpLeftCount = cursor.getInt(_cursorIndexOfLeftCount);
              final int _tmpLeftTime;
              _tmpLeftTime = cursor.getInt(_cursorIndexOfLeftTime);
              final String _tmpLocation;
              _tmpLocation = cursor.getString(_cursorIndexOfLocation);
              final String _tmpPlayerBlackLevel;
              _tmpPlayerBlackLevel = cursor.getString(_cursorIndexOfPlayerBlackLevel);
              final String _tmpPlayerBlackName;
              _tmpPlayerBlackName = cursor.getString(_cursorIndexOfPlayerBlackName);
              final String _tmpPlayerWhiteLevel;
              _tmpPlayerWhiteLevel = cursor.getString(_cursorIndexOfPlayerWhiteLevel);
              final String _tmpPlayerWhiteName;
              _tmpPlayerWhiteName = cursor.getString(_cursorIndexOfPlayerWhiteName);
              final String _tmpResult;
              _tmpResult = cursor.getString(_cursorIndexOfResult);
              final String _tmpTimeLimit;
              _tmpTimeLimit = cursor.getString(_cursorIndexOfTimeLimit);
              final boolean _tmpIsBookmarked;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsBookmarked);
              // Nonzero means bookmarked, matching the 1/0 encoding used on insert.
              _tmpIsBookmarked = _tmp != 0;
              final int _tmpCurrentPosition;
              _tmpCurrentPosition = cursor.getInt(_cursorIndexOfCurrentPosition);
              _item = new GiboData(_tmpGiboId,_tmpDum,_tmpGameDate,_tmpGameSubject,_tmpLeftCount,_tmpLeftTime,_tmpLocation,_tmpPlayerBlackLevel,_tmpPlayerBlackName,_tmpPlayerWhiteLevel,_tmpPlayerWhiteName,_tmpResult,_tmpTimeLimit,_tmpIsBookmarked,_tmpCurrentPosition);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns LiveData for one game by giboId that updates whenever GiboData changes; it holds null
  // while no row with that id exists.
  @Override
  public LiveData<GiboData> getGiboLive(int id) {
    final String _sql = "SELECT * FROM GiboData WHERE giboId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<GiboData>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected GiboData compute() {
        // Created on the first compute only, so repeated recomputes share one tracker
        // registration.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("GiboData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to GiboData, even to another row, re-runs compute and re-emits this game's
              // current values.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfGiboId = _cursor.getColumnIndexOrThrow("giboId");
          final int _cursorIndexOfDum = _cursor.getColumnIndexOrThrow("dum");
          final int _cursorIndexOfGameDate = _cursor.getColumnIndexOrThrow("gameDate");
          final int _cursorIndexOfGameSubject = _cursor.getColumnIndexOrThrow("gameSubject");
          final int _cursorIndexOfLeftCount = _cursor.getColumnIndexOrThrow("leftCount");
          final int _cursorIndexOfLeftTime = _cursor.getColumnIndexOrThrow("leftTime");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfPlayerBlackLevel = _cursor.getColumnIndexOrThrow("playerBlackLevel");
          final int _cursorIndexOfPlayerBlackName = _cursor.getColumnIndexOrThrow("playerBlackName");
          final int _cursorIndexOfPlayerWhiteLevel = _cursor.getColumnIndexOrThrow("playerWhiteLevel");
          final int _cursorIndexOfPlayerWhiteName = _cursor.getColumnIndexOrThrow("playerWhiteName");
          final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
          final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
          final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
          final GiboData _result;
          // Only the first row is read; with giboId as the filter at most one row is expected, and
          // no row gives a null result.
          if(_cursor.moveToFirst()) {
            final int _tmpGiboId;
            _tmpGiboId = _cursor.getInt(_cursorIndexOfGiboId);
            final double _tmpDum;
            _tmpDum = _cursor.getDouble(_cursorIndexOfDum);
            final String _tmpGameDate;
            _tmpGameDate = _cursor.getString(_cursorIndexOfGameDate);
            final String _tmpGameSubject;
            _tmpGameSubject = _cursor.getString(_cursorIndexOfGameSubject);
            final int _tmpLeftCount;
            _tmpLeftCount = _cursor.getInt(_cursorIndexOfLeftCount);
            final int _tmpLeftTime;
            _tmpLeftTime = _cursor.getInt(_cursorIndexOfLeftTime);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpPlayerBlackLevel;
            _tmpPlayerBlackLevel = _cursor.getString(_cursorIndexOfPlayerBlackLevel);
            final String _tmpPlayerBlackName;
            _tmpPlayerBlackName = _cursor.getString(_cursorIndexOfPlayerBlackName);
            final String _tmpPlayerWhiteLevel;
            _tmpPlayerWhiteLevel = _cursor.getString(_cursorIndexOfPlayerWhiteLevel);
            final String _tmpPlayerWhiteName;
            _tmpPlayerWhiteName = _cursor.getString(_cursorIndexOfPlayerWhiteName);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final String _tmpTimeLimit;
            _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
            final boolean _tmpIsBookmarked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp != 0;
            final int _tmpCurrentPosition;
            _tmpCurrentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
            _result = new GiboData(_tmpGiboId,_tmpDum,_tmpGameDate,_tmpGameSubject,_tmpLeftCount,_tmpLeftTime,_tmpLocation,_tmpPlayerBlackLevel,_tmpPlayerBlackName,_tmpPlayerWhiteLevel,_tmpPlayerWhiteName,_tmpResult,_tmpTimeLimit,_tmpIsBookmarked,_tmpCurrentPosition);
          } else {
            // A missing game is reported as null rather than an exception, so observers must
            // handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query stays in use across recomputes, so it is given back to its pool only when
      // this object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Reads one game by giboId on the calling thread and returns null when no row matches.
  @Override
  public GiboData getGibo(int id) {
    final String _sql = "SELECT * FROM GiboData WHERE giboId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGiboId = _cursor.getColumnIndexOrThrow("giboId");
      final int _cursorIndexOfDum = _cursor.getColumnIndexOrThrow("dum");
      final int _cursorIndexOfGameDate = _cursor.getColumnIndexOrThrow("gameDate");
      final int _cursorIndexOfGameSubject = _cursor.getColumnIndexOrThrow("gameSubject");
      final int _cursorIndexOfLeftCount = _cursor.getColumnIndexOrThrow("leftCount");
      final int _cursorIndexOfLeftTime = _cursor.getColumnIndexOrThrow("leftTime");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfPlayerBlackLevel = _cursor.getColumnIndexOrThrow("playerBlackLevel");
      final int _cursorIndexOfPlayerBlackName = _cursor.getColumnIndexOrThrow("playerBlackName");
      final int _cursorIndexOfPlayerWhiteLevel = _cursor.getColumnIndexOrThrow("playerWhiteLevel");
      final int _cursorIndexOfPlayerWhiteName = _cursor.getColumnIndexOrThrow("playerWhiteName");
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
      final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
      final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final GiboData _result;
      // moveToFirst returns false on an empty cursor, which sends control to the null branch
      // below.
      if(_cursor.moveToFirst()) {
        final int _tmpGiboId;
        _tmpGiboId = _cursor.getInt(_cursorIndexOfGiboId);
        final double _tmpDum;
        _tmpDum = _cursor.getDouble(_cursorIndexOfDum);
        final String _tmpGameDate;
        _tmpGameDate = _cursor.getString(_cursorIndexOfGameDate);
        final String _tmpGameSubject;
        _tmpGameSubject = _cursor.getString(_cursorIndexOfGameSubject);
        final int _tmpLeftCount;
        _tmpLeftCount = _cursor.getInt(_cursorIndexOfLeftCount);
        final int _tmpLeftTime;
        _tmpLeftTime = _cursor.getInt(_cursorIndexOfLeftTime);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpPlayerBlackLevel;
        _tmpPlayerBlackLevel = _cursor.getString(_cursorIndexOfPlayerBlackLevel);
        final String _tmpPlayerBlackName;
        _tmpPlayerBlackName = _cursor.getString(_cursorIndexOfPlayerBlackName);
        final String _tmpPlayerWhiteLevel;
        _tmpPlayerWhiteLevel = _cursor.getString(_cursorIndexOfPlayerWhiteLevel);
        final String _tmpPlayerWhiteName;
        _tmpPlayerWhiteName = _cursor.getString(_cursorIndexOfPlayerWhiteName);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final String _tmpTimeLimit;
        _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        final boolean _tmpIsBookmarked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked);
        // Stored 0 reads back as false and any other value as true.
        _tmpIsBookmarked = _tmp != 0;
        final int _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
        _result = new GiboData(_tmpGiboId,_tmpDum,_tmpGameDate,_tmpGameSubject,_tmpLeftCount,_tmpLeftTime,_tmpLocation,_tmpPlayerBlackLevel,_tmpPlayerBlackName,_tmpPlayerWhiteLevel,_tmpPlayerWhiteName,_tmpResult,_tmpTimeLimit,_tmpIsBookmarked,_tmpCurrentPosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement matches the order used in selectGoGames,
      // and both run even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
