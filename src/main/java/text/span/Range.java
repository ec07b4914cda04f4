/*
 * Equality and hash both use the two bounds, so Ranges with equal bounds act as one key in a map.
 * The hash is from * 31 + to, so Range(2, 5) gives 67. The fields are public and mutable, so
 * changing a Range already used as a map key stops it being found.
 */
package text.span;

import java.io.Serializable;

/**
 * Character range [from, to) within a text.
 */
public final class Range implements Serializable {
   public int from;
   public int to;

   public Range(int from, int to) {
      this.from = from;
      this.to = to;
   }

   @Override public final boolean equals(Object other) {
      if (this != other) {
         if (other == null || Range.class != other.getClass()) {
            return false;
         } else {
            Range that = (Range) other;

            if (from != that.from) {
               return false;
            } else if (to != that.to) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   @Override public final int hashCode() {
      return from * 31 + to;
   }

   @Override public final String toString() {
      return "Range{from=" + from + ", to=" + to + "}";
   }

}
