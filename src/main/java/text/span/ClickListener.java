/*
 * Click callback that CallbackClickableSpan invokes with no arguments.
 */
package text.span;

public interface ClickListener {

	void onClicked();

}
