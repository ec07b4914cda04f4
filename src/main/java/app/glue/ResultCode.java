/*
 * Failure descriptor exposing a numeric code, as passed to CallbackHandler.onFailure.
 */
package app.glue;

public interface ResultCode
{
	int getCode();
}
