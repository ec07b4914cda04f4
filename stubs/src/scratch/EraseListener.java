/*
 * Stand-in for the listener of the scratch card library (dev.skymansandy scratchcardlayout, not
 * served by Maven), under the name the app uses: told when a scratch stroke starts, how many
 * strokes the card has taken when one ends, and when it has ended.
 */
package scratch;

public interface EraseListener {
    void onEraseStart();

    void onErase(int countUsedErase);

    void onEraseEnd();
}
