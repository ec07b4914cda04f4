/*
 * Callback contract that receives either a c3_2 result or a ResultCode failure.
 */
package app.glue;

import androidx.annotation.NonNull;

public interface CallbackHandler
{
	void onResult(@NonNull c3_2 l);

	void onFailure(@NonNull ResultCode r);
}
