package app.glue

import androidx.fragment.app.r0_2

/**
 * The branches of HandlerTaskRunnable that came with copies of library internals (their lambdas were merged
 * into one class with the app's own): no caller passes these tags. Kept as they were, out of the
 * build, like the other library-internal copies.
 */
class HandlerTaskRunnableLibraryBranches(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            1 -> {
                r0_2.b(target)
                // Always fails: the captured owner reference is null.
                throw NullPointerException()
            }
        }
    }
}
