/*
 * Base pager adapter that keeps per-position Parcelable states and per-item info in SparseArrays.
 * a() detaches a holder's view from the container, and b() restores savedStates from a Bundle.
 * Subclasses supply the count, the binding and a FragmentManager2 transaction.
 */
package view.pager;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import view.fragment.FragmentManager2;

import n4.a_2;

import java.util.ArrayList;

public abstract class StatefulPagerAdapter<VH extends PageViewHolder> extends a_2 {
   /**
    * Bundle key that b() reads the state array from; states saved under any other key are not
    * found.
    */
   private static final String KEY_STATE = "a";
   public SparseArray<ItemInfo> itemInfos;
   public SparseArray<Parcelable> savedStates;

   public StatefulPagerAdapter() {
      itemInfos = new SparseArray<>();
      savedStates = new SparseArray<>();
   }

   public abstract FragmentManager2.Transaction beginTransaction();

   public abstract int getCount();

   @Override public final void a(ViewGroup container, PageViewHolder holder) {
      if (holder instanceof PageViewHolder) {
         container.removeView(holder.itemView);
         holder.attached = false;
      }
   }

   public abstract void bindItem(VH holder, int position);

   @Override public final void b(Parcelable state, ClassLoader classLoader) {
      if (state instanceof Bundle) {
         Bundle bundle = (Bundle) state;
         // Set before reading, so that the stored Parcelable classes can be loaded.
         bundle.setClassLoader(classLoader);
         SparseArray<Parcelable> cache = bundle.containsKey(KEY_STATE) ? bundle.getSparseParcelableArray(KEY_STATE) : null;

         // A missing key or a null array yields a new empty array; a state that is not a Bundle
         // leaves savedStates as it was.
         savedStates = cache != null ? cache : new SparseArray<Parcelable>();
      }
   }

   public static final class ItemInfo {
      public final StatefulPagerAdapter owner;
      public final ArrayList pending;

      public ItemInfo(StatefulPagerAdapter owner) {
         this.owner = owner;
         pending = new ArrayList();
      }
   }

}
