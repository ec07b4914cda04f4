/*
 * Declares a suspending emit that takes each SessionData together with a continuation.
 */
package sessions;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface SessionFlowCollector {
    Object emit(@NotNull SessionData sessionData, @NotNull lr.d_2<? super Unit> continuation);
}
