/*
 * Implements PurchaseDao over a RoomDatabase. One insertion adapter binds a CachedPurchase's three
 * strings to an INSERT OR REPLACE statement. The single insert wraps that statement in its own
 * transaction. The vararg insert opens an outer transaction and runs the interface's default body,
 * so every single insert it makes is nested inside that outer transaction.
 */
package com.zendania.android.billing.localdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

/**
 * Room DAO for the purchase_table, written in the form Room's compiler generates (the build runs
 * no annotation processor).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedPurchase> __insertionAdapterOfCachedPurchase;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedPurchase = new EntityInsertionAdapter<CachedPurchase>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `purchase_table` (`purchaseToken`,`originalJson`,`signature`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedPurchase value) {
        stmt.bindString(1, value.getPurchaseToken());
        stmt.bindString(2, value.getOriginalJson());
        stmt.bindString(3, value.getSignature());
      }
    };
  }

  @Override
  public void insert(final CachedPurchase purchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedPurchase.insert(purchase);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Purchase... purchases) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the Kotlin interface's default body, which calls insert(CachedPurchase)
      // once per purchase; those nested transactions take effect only when this outer one commits.
      PurchaseDao.DefaultImpls.insert(this, purchases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
