/*
 * Holds a forced-update setting read by Gson: a minimum version code and a flag, which are 0 and
 * false when their keys are absent.
 */
package com.zendania.android.model.config;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CriticalUpdateConfig implements Serializable {

    @SerializedName("minVersionCode")
    private int minVersionCode;
    @SerializedName("needUpdate")
    private boolean needUpdate;

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
