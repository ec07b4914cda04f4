/*
 * Stores two entitlement records, Premium in the premium_status table and Photo360 in the photo360
 * table, through a RoomDatabase, and exposes the first row of each table as observable LiveData.
 * The constructor builds one prepared-statement adapter for each kind of write on each table.
 * Every public write method runs its adapter inside a transaction that is begun, marked successful
 * and then ended, so a thrown exception rolls the write back. The vararg insert and update pass
 * this DAO to the interface's DefaultImpls, all inside one outer transaction. The reads register
 * with the invalidation tracker, so observers re-query whenever their table changes.
 */
package com.zendania.android.billing.localdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntitlementsDao_Impl implements EntitlementsDao {
  // All adapters, the delete-all statement and the LiveData queries run against this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Premium> __insertionAdapterOfPremium;

  private final EntityInsertionAdapter<Photo360> __insertionAdapterOfPhoto360;

  private final EntityDeletionOrUpdateAdapter<Premium> __deletionAdapterOfPremium;

  private final EntityDeletionOrUpdateAdapter<Photo360> __deletionAdapterOfPhoto360;

  private final EntityDeletionOrUpdateAdapter<Premium> __updateAdapterOfPremium;

  private final EntityDeletionOrUpdateAdapter<Photo360> __updateAdapterOfPhoto360;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EntitlementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPremium = new EntityInsertionAdapter<Premium>(__db) {
      @Override
      public String createQuery() {
        // If a row with the same id already exists, OR REPLACE overwrites it instead of failing,
        // so inserting the same id twice leaves one row.
        return "INSERT OR REPLACE INTO `premium_status` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Premium value) {
        final int _tmp;
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Binding positions follow the column list (`entitled`,`id`), so the id goes in slot 2.
        stmt.bindLong(2, value.getId());
      }
    };
    this.__insertionAdapterOfPhoto360 = new EntityInsertionAdapter<Photo360>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `photo360` (`photo360Id`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo360 value) {
        stmt.bindLong(1, value.getPhoto360Id());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__deletionAdapterOfPremium = new EntityDeletionOrUpdateAdapter<Premium>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, and the other fields of the passed object are ignored; if
        // no row has that id, nothing is deleted.
        return "DELETE FROM `premium_status` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Premium value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfPhoto360 = new EntityDeletionOrUpdateAdapter<Photo360>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `photo360` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo360 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPremium = new EntityDeletionOrUpdateAdapter<Premium>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement. If no row has the given id,
        // the update changes nothing and does not insert a row.
        return "UPDATE OR ABORT `premium_status` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Premium value) {
        final int _tmp;
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getId());
        // Slot 3 is the WHERE key and gets the same id as slot 2, so an update never moves a row
        // to a different id.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__updateAdapterOfPhoto360 = new EntityDeletionOrUpdateAdapter<Photo360>(__db) {
      @Override
      public String createQuery() {
        // Follows the same pattern as the Premium update: id is bound both as the new value and as
        // the WHERE key.
        return "UPDATE OR ABORT `photo360` SET `photo360Id` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo360 value) {
        stmt.bindLong(1, value.getPhoto360Id());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only premium_status; rows in photo360 stay in place.
        final String _query = "DELETE FROM premium_status";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Premium premium) {
    // Throws if called from inside a coroutine-suspending transaction, where this blocking
    // transaction could conflict with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally; otherwise
      // endTransaction in the finally block rolls the write back.
      __insertionAdapterOfPremium.insert(premium);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Photo360 photo360) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoto360.insert(photo360);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Premium premium) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPremium.handle(premium);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Photo360 photo360) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhoto360.handle(photo360);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Premium premium) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPremium.handle(premium);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Photo360 photo360) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhoto360.handle(photo360);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void insert(final Entitlement... entitlements) {
    // Every write made by the default implementation joins this transaction and commits only when
    // all of them succeed.
    __db.beginTransaction();
    try {
      EntitlementsDao.DefaultImpls.insert(this, entitlements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void update(final Entitlement... entitlements) {
    __db.beginTransaction();
    try {
      EntitlementsDao.DefaultImpls.update(this, entitlements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<Premium> getPremiumStatus() {
    // Only one row is expected; if there are more, SQLite returns whichever row it reads first.
    final String _sql = "SELECT * FROM premium_status LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means the query is not wrapped in a transaction. The tracker re-runs the
    // callable whenever premium_status is invalidated while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"premium_status"}, false, new Callable<Premium>() {
      @Override
      public Premium call() throws Exception {
        // The same RoomSQLiteQuery is reused on every re-run, so it is released only in finalize
        // and not after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Premium _result;
          // When the table is empty, the callable returns null, and observers receive null rather
          // than a default Premium.
          if(_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEntitled);
            _tmpEntitled = _tmp != 0;
            // The constructor takes only the entitled flag, so id is filled in afterwards with a
            // setter.
            _result = new Premium(_tmpEntitled);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage-collected, which happens after the
        // LiveData is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Photo360> getGasTank() {
    final String _sql = "SELECT * FROM photo360 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only photo360, so changes to premium_status never re-trigger this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"photo360"}, false, new Callable<Photo360>() {
      @Override
      public Photo360 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhoto360Id = CursorUtil.getColumnIndexOrThrow(_cursor, "photo360Id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Photo360 _result;
          if(_cursor.moveToFirst()) {
            final int _tmpPhoto360Id;
            // The photo360Id column is read as an int to match the Photo360 constructor.
            _tmpPhoto360Id = _cursor.getInt(_cursorIndexOfPhoto360Id);
            _result = new Photo360(_tmpPhoto360Id);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            // An empty photo360 table makes this LiveData emit null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
