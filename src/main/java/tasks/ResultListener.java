package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Told the result of a Play services task that succeeded (e.g. the remote config's fetch or
 * activation); the result is handed on as it is.
 */
public interface ResultListener extends OnSuccessListener<Object> {
    void onResult(Object result);

    @Override
    default void onSuccess(Object result) {
        onResult(result);
    }
}
