/*
 * Names the two screens the editor switches between: the image with tool tabs, and a tool's
 * options.
 */
package com.zendania.android.photoeditor.state;

public enum DisplayMode {

    IMAGE_AND_TOOL_TABS,
    TOOL_OPTIONS

}
