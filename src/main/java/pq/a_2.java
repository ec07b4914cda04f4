/*
 * Holds a required eq.d_2 source of T while itself typed over R.
 */
package pq;

public abstract class a_2<T, R> extends eq.d_2<R> {

    public final eq.d_2<T> x;

    public a_2(eq.d_2<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.x = source;
    }
}
