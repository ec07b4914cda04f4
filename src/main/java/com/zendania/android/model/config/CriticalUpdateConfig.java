package com.zendania.android.model.config;

import java.io.Serializable;

import nl.c_2;

/**
 * Holder for two values. Nothing here compares minVersionCode with the installed build.
 */
public class CriticalUpdateConfig implements Serializable {

    @c_2("minVersionCode")
    private int minVersionCode;
    @c_2("needUpdate")
    private boolean needUpdate;

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
