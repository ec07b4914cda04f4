/*
 * Immutable pair of longs printed as numerator/denominator, stored exactly as given with no
 * reduction or zero check.
 */
package app.view;

import androidx.annotation.NonNull;

public final class Ratio {
   public final long numerator;
   public final long denominator;

   public Ratio(long numerator, long denominator) {
      this.numerator = numerator;
      this.denominator = denominator;
   }

   @Override
   @NonNull
   public final String toString() {
      // For example, Ratio(16, 9) prints 16/9.
      long value = this.numerator;
      StringBuilder builder = new StringBuilder();
      builder.append(value);
      builder.append("/");
      builder.append(this.denominator);
      return builder.toString();
   }
}
