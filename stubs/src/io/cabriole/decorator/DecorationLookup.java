/*
 * Stand-in for io.cabriole decorator (not served by Maven): a small working replacement, called
 * members only.
 */
package io.cabriole.decorator;

/** Tells a decoration whether to decorate the item at a position; none means every item. */
public interface DecorationLookup {
    boolean shouldApplyDecoration(int position, int itemCount);
}
