/*
 * Functional interface that takes three arguments of separate types and returns one result.
 */
package com.zendania.android.photoeditor;

public interface TriFunction<T, U, V, R> {
    R apply(T t, U u, V v);
}
