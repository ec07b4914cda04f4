/*
 * Names four log environments, each tied to a fixed integer from 0 to 3 that c returns.
 */
package sessions;

import rj.g_2;

public enum LogEnvironment implements g_2 {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int value;

    private LogEnvironment(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric value of this constant.
     */
    @Override
    public int c() {
      return value;
    }
}
