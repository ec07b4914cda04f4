/*
 * Implements the product-details DAO over Room's database object. Writes go through an
 * EntityInsertionAdapter for INSERT OR REPLACE and through a shared UPDATE statement, each run
 * inside a transaction on __db. Reads build a RoomSQLiteQuery, run it through DBUtil and map each
 * row with readRow. getSkuDetailsOfType instead returns LiveData that the invalidation tracker
 * re-queries whenever the AugmentedSkuDetails table changes. insertOrUpdate runs the Kotlin
 * interface's default body inside one transaction, so its read and write commit together.
 */
package com.zendania.android.billing.localdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import billing.AugmentedSkuDetails;

/**
 * Room DAO for the AugmentedSkuDetails table, written in the form Room's compiler generates (the
 * build runs no annotation processor).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AugmentedSkuDetailsDao_Impl implements AugmentedSkuDetailsDao {
  private final RoomDatabase __db;

  // Because sku is the primary key, REPLACE overwrites the whole row of an sku already stored,
  // canPurchase included.
  private final EntityInsertionAdapter<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;

  // One compiled UPDATE reused across calls: acquire hands out the cached statement and release
  // returns it for the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCanPurchase;

  public AugmentedSkuDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAugmentedSkuDetails = new EntityInsertionAdapter<AugmentedSkuDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AugmentedSkuDetails value) {
        // canPurchase is stored as 1 or 0, matching readRow's nonzero test.
        stmt.bindLong(1, value.canPurchase ? 1 : 0);
        // sku is bound directly, as its column is NOT NULL and the primary key.
        stmt.bindString(2, value.sku);
        bindNullable(stmt, 3, value.type);
        bindNullable(stmt, 4, value.price);
        bindNullable(stmt, 5, value.title);
        bindNullable(stmt, 6, value.description);
        bindNullable(stmt, 7, value.originalJson);
      }
    };
    this.__preparedStmtOfUpdateCanPurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
        return _query;
      }
    };
  }

  // Nullable columns go through here, so a null field is written as SQL NULL rather than passed to
  // bindString.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final AugmentedSkuDetails augmentedSkuDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAugmentedSkuDetails.insert(augmentedSkuDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final SkuDetails skuDetails) {
    __db.beginTransaction();
    try {
      // The DefaultImpls call runs the Kotlin body of insertOrUpdate, whose getBySku and insert
      // each open a transaction nested in this one.
      AugmentedSkuDetailsDao.DefaultImpls.insertOrUpdate(this, skuDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCanPurchase(final String sku, final boolean canPurchase) {
    __db.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction opens, and release in the finally block returns
    // the statement even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCanPurchase.acquire();
    _stmt.bindLong(1, canPurchase ? 1 : 0);
    _stmt.bindString(2, sku);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCanPurchase.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> getSkuDetailsOfType(final String type) {
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, type);
    // The query runs again on every invalidation of the table; the false argument means it does
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
      @Override
      public List<AugmentedSkuDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's row count sizes the list; an empty result gives an empty list, never
          // null.
          final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound statement serves every re-query, so it is released only when the callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AugmentedSkuDetails getBySku(final String sku) {
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE sku = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, sku);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // sku is the primary key, so at most one row matches; no match gives null.
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are found by name, so the order SELECT * returns them in does not matter; a missing
  // column throws IllegalArgumentException.
  private static AugmentedSkuDetails readRow(Cursor _cursor) {
    final int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
    return new AugmentedSkuDetails(
        _cursor.getInt(_cursorIndexOfCanPurchase) != 0,
        _cursor.getString(_cursorIndexOfSku),
        _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
        _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice),
        _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
        _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
        _cursor.isNull(_cursorIndexOfOriginalJson) ? null : _cursor.getString(_cursorIndexOfOriginalJson));
  }
}
