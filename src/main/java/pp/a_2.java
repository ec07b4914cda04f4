package pp;

import tk.e_2;

public final class a_2<T> implements br.a_2<T> {
  // Sentinel marking that no value has been computed yet.
  public static final Object c = new Object();

  // Delegate provider; cleared once the value has been computed.
  public volatile br.a_2<T> a;
  // Cached value, computed once under double-checked locking.
  public volatile Object b = c;

  public a_2(e_2 provider) {
    this.a = provider;
  }

  @Override @SuppressWarnings("unchecked")
  public T get() {
    // After the first computation, reading the volatile field skips the lock.
    Object result = b;
    if (result == c) {
      synchronized (this) {
        // Read again under the lock, because another thread may have stored the value in the
        // meantime.
        result = b;
        if (result == c) {
          result = a.get();
          // Fails if a recursive call already stored a different value.
          a(b, result);
          b = result;
          // The provider is never called again, so drop the reference.
          a = null;
        }
      }
    }
    return (T) result;
  }


  /** Throws IllegalStateException if the given scoped instance was already set to a different value. */
  public static void a(Object value, Object instance) {
    boolean alreadySet = value != c;
    if (alreadySet && value != instance) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + value + " & " + instance + ". This is likely due "
          + "to a circular dependency.");
    }
  }
}
