/*
 * Builds the SQLite open helper that Room uses for GoDatabase, wiring table creation, dropping and
 * open-time setup through a RoomOpenHelper delegate. It also creates the invalidation tracker over
 * both tables, empties them inside one transaction, and lazily creates a single GoDao_Impl.
 */
package com.sydelin.base.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The database Room.databaseBuilder loads for GoDatabase. The tables hold the columns GoDao_Impl
 * reads and writes; a version change with no migration drops and recreates them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoDatabase_Impl extends GoDatabase {
  private volatile GoDao _goDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // isBookmarked is stored as an INTEGER, and every column is NOT NULL, so every field of a
        // row must carry a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GiboData` (`giboId` INTEGER NOT NULL, `dum` REAL NOT NULL, `gameDate` TEXT NOT NULL, `gameSubject` TEXT NOT NULL, `leftCount` INTEGER NOT NULL, `leftTime` INTEGER NOT NULL, `location` TEXT NOT NULL, `playerBlackLevel` TEXT NOT NULL, `playerBlackName` TEXT NOT NULL, `playerWhiteLevel` TEXT NOT NULL, `playerWhiteName` TEXT NOT NULL, `result` TEXT NOT NULL, `timeLimit` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, `currentPosition` INTEGER NOT NULL, PRIMARY KEY(`giboId`))");
        // The composite key lets one game hold many moves, one for each idx.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GiboPositoin` (`gameId` INTEGER NOT NULL, `idx` INTEGER NOT NULL, `stone` TEXT NOT NULL, `xpos` INTEGER NOT NULL, `ypos` INTEGER NOT NULL, PRIMARY KEY(`gameId`, `idx`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `GiboData`");
        _db.execSQL("DROP TABLE IF EXISTS `GiboPositoin`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection, then sets up the invalidation tracker on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
      }
    }, "", "");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are tracked, so LiveData and paging queries on either one are told of writes.
    return new InvalidationTracker(this, "GiboData", "GiboPositoin");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes run on the calling thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GiboData`");
      _db.execSQL("DELETE FROM `GiboPositoin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public GoDao goDao() {
    // Double-checked locking. The volatile read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_goDao != null) {
      return _goDao;
    }
    synchronized (this) {
      if (_goDao == null) {
        _goDao = new GoDao_Impl(this);
      }
      return _goDao;
    }
  }
}
