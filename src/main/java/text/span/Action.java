/*
 * Declares one callback, execute, taking nothing and returning nothing.
 */
package text.span;

public interface Action {

	void execute();

}
