/*
 * An immutable pair of a tool class and an optional tool id, naming the tool whose options are
 * shown; it is Serializable, so it can be written out with Java serialization.
 */
package com.zendania.android.photoeditor.state;

import java.io.Serializable;

public class ToolOptionsModeDescriptor implements Serializable {

    private final Class<?> toolClass;
    private final String toolId;

    public ToolOptionsModeDescriptor(Class<?> toolClass) {
        // The one-argument form leaves toolId null.
        this(toolClass, null);
    }

    public ToolOptionsModeDescriptor(Class<?> toolClass, String toolId) {
        this.toolClass = toolClass;
        this.toolId = toolId;
    }

    public Class<?> getToolClass() {
        return toolClass;
    }

    public String getToolId() {
        return toolId;
    }

}
