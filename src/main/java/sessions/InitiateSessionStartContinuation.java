/*
 * Holds the suspended state of FirebaseSessions.initiateSessionStart between its suspension
 * points: the locals session and data, the last result, and the label that records where to
 * resume. On resumption, k stores the result and calls initiateSessionStart again, passing this
 * object back.
 */
package sessions;

import org.jetbrains.annotations.NotNull;

@nr.e_2(c = "com.google.firebase.sessions.FirebaseSessions", f = "FirebaseSessions.kt", l = {106, 129, 141}, m = "initiateSessionStart")
public final class InitiateSessionStartContinuation extends nr.c_2 {
    public FirebaseSessions session;
    public SessionData data;
    public Object result;
    public int label;
    public final FirebaseSessions owner;

    public InitiateSessionStartContinuation(final FirebaseSessions firebaseSessions, lr.d_2<? super InitiateSessionStartContinuation> continuation) {
        super((lr.d_2) continuation);
        this.owner = firebaseSessions;
    }

    @Override
    public final Object k(@NotNull Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return FirebaseSessions.initiateSessionStart(this.owner, null, this);
    }
}
