/*
 * Names eight fixed colours, each packed into an int by ColorUtil.rgb once when the enum loads and
 * returned unchanged by getColor.
 */
package com.zendania.android.photoeditor.process;

public enum MultiBandColor {

    /**
     * Channels use three levels; the middle one appears only in ORANGE and PURPLE.
     */
    RED(ColorUtil.rgb(0.901961f, 0.270588f, 0.270588f)),
    ORANGE(ColorUtil.rgb(0.901961f, 0.584314f, 0.270588f)),
    YELLOW(ColorUtil.rgb(0.901961f, 0.901961f, 0.270588f)),
    GREEN(ColorUtil.rgb(0.270588f, 0.901961f, 0.270588f)),
    AQUA(ColorUtil.rgb(0.270588f, 0.901961f, 0.901961f)),
    BLUE(ColorUtil.rgb(0.270588f, 0.270588f, 0.901961f)),
    PURPLE(ColorUtil.rgb(0.584314f, 0.270588f, 0.901961f)),
    MAGENTA(ColorUtil.rgb(0.901961f, 0.270588f, 0.901961f));

    private final int color;

    MultiBandColor(int color) {
        this.color = color;
    }

    public int getColor(){
        return this.color;
    }
}
