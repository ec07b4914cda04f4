/*
 * Stand-in for io.cabriole decorator (not served by Maven): a small working replacement, called
 * members only.
 */
package io.cabriole.decorator;

/** Tells a grid decoration how many columns the grid has now. */
public interface ColumnProvider {
    int getNumberOfColumns();
}
