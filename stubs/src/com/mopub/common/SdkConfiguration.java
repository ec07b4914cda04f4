/*
 * Stand-in for the MoPub SDK (its ad service is not here): a plain stand-in with the members the
 * app calls. Initialisation finishes at once; no rewarded video ever loads (the load fails with
 * NO_FILL), so no reward is ever granted.
 */
package com.mopub.common;

public final class SdkConfiguration {

    public final String adUnitId;

    SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
