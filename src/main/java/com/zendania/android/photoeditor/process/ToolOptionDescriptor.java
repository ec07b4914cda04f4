/*
 * Describes one slider: its scale type, range, baseline, default and current values, and how a
 * value is shown as text. createForType fills these from a fixed table per type, while the
 * no-argument constructor plus setters or Gson, using the JSON keys on each field, can set them
 * freely.
 */
package com.zendania.android.photoeditor.process;

import java.util.function.Function;

import java.text.NumberFormat;


public class ToolOptionDescriptor {

    /**
     * Type 1: -1.0 -> 1.0 , baseline: 0.0
     * Type 2: 0.0 -> 100.0
     * Type 3: 0.0 -> 100.0
     * Type 4: 0.5 -> 50.0
     * Type 5: 0.0 -> 1.0, baseline 0.0
     * Type 6: 0.0 -> 1.0, baseline 1.0
     *
     */
    public enum Type {
        TYPE_1,
        TYPE_2,
        TYPE_3,
        TYPE_4,
        TYPE_5,
        TYPE_6
    }

    @com.google.gson.annotations.SerializedName("type")
    private Type type;

    @com.google.gson.annotations.SerializedName("minValue")
    private float minValue;

    @com.google.gson.annotations.SerializedName("maxValue")
    private float maxValue;

    @com.google.gson.annotations.SerializedName("baselineValue")
    private float baselineValue;

    @com.google.gson.annotations.SerializedName("defaultValue")
    private float defaultValue;

    @com.google.gson.annotations.SerializedName("currentValue")
    private float currentValue;

    @com.google.gson.annotations.SerializedName("valueFormatter")
    private Function<Float, String> valueFormatter;

    /**
     * Leaves type null and every number at 0; getValueFormatter throws NullPointerException while
     * type is null.
     */
    public ToolOptionDescriptor() {
    }


    /**
     * Takes the values as given with no range check and leaves valueFormatter unset.
     */
    public ToolOptionDescriptor(Type type, float minValue, float maxValue, float baselineValue, float defaultValue, float currentValue) {
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.baselineValue = baselineValue;
        this.defaultValue = defaultValue;
        this.currentValue = currentValue;
    }

    /**
     * Builds a descriptor from a fixed per-type table; a null type throws NullPointerException at
     * the switch.
     */
    public static ToolOptionDescriptor createForType(Type type){
        ToolOptionDescriptor descriptor = new ToolOptionDescriptor();
        descriptor.type = type;
        switch (type){
            case TYPE_1:
                // TYPE_1 is a signed scale with baseline, default and current all at 0, shown as a
                // percentage, so -0.5 reads -50% in an English locale.
                descriptor.minValue = -1.0f;
                descriptor.maxValue = 1.0f;
                descriptor.baselineValue = 0.0f;
                descriptor.defaultValue = 0.0f;
                descriptor.currentValue = 0.0f;
                descriptor.valueFormatter = new NumberFormatValueFormatter(NumberFormat.getPercentInstance());
                break;
            case TYPE_2:
                // TYPE_2 to TYPE_4 never set baselineValue, which stays at the float default 0.
                descriptor.minValue = 0.0f;
                descriptor.maxValue = 100.0f;
                // TYPE_2 starts at the top of its range, 100, and prints whole numbers.
                descriptor.defaultValue = 100.0f;
                descriptor.currentValue = 100.0f;
                descriptor.valueFormatter = new NumberFormatValueFormatter(NumberFormat.getIntegerInstance());
                break;
            case TYPE_3:
                descriptor.minValue = 0.0f;
                descriptor.maxValue = 100.0f;
                descriptor.defaultValue = 50.0f;
                descriptor.currentValue = 50.0f;
                descriptor.valueFormatter = new NumberFormatValueFormatter(NumberFormat.getIntegerInstance());
                break;
            case TYPE_4:
                // TYPE_4 starts at 20 within 0.5 to 50; the integer format rounds half-even, so
                // the minimum 0.5 prints as 0.
                descriptor.minValue = 0.5f;
                descriptor.maxValue = 50.0f;
                descriptor.defaultValue = 20.0f;
                descriptor.currentValue = 20.0f;
                descriptor.valueFormatter = new NumberFormatValueFormatter(NumberFormat.getIntegerInstance());
                break;
            case TYPE_5:
                descriptor.minValue = 0.0f;
                descriptor.maxValue = 1.0f;
                descriptor.baselineValue = 0.0f;
                descriptor.defaultValue = 0.0f;
                descriptor.currentValue = 0.0f;
                descriptor.valueFormatter = new NumberFormatValueFormatter(NumberFormat.getPercentInstance());
                break;
            case TYPE_6:
                descriptor.minValue = 0.0f;
                descriptor.maxValue = 1.0f;
                // TYPE_6 differs from TYPE_5 only in starting at the top of the range, 1.0, which
                // prints as 100%.
                descriptor.baselineValue = 1.0f;
                descriptor.defaultValue = 1.0f;
                descriptor.currentValue = 1.0f;
                descriptor.valueFormatter = new NumberFormatValueFormatter(NumberFormat.getPercentInstance());
                break;
        }
        return descriptor;
    }

    public float getBaselineValue() {
        return baselineValue;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public Type getType() {
        return type;
    }

    /**
     * Builds a new formatter from type alone on each call: percent for TYPE_1, TYPE_5 and TYPE_6,
     * integer otherwise, so 50.6 prints as 51.
     */
    public Function<Float, String> getValueFormatter() {
        switch (type){
            case TYPE_1:
            case TYPE_5:
            case TYPE_6:
                return new NumberFormatValueFormatter(NumberFormat.getPercentInstance());
            default:
                return new NumberFormatValueFormatter(NumberFormat.getIntegerInstance());
        }
    }

    public void setBaselineValue(float baselineValue) {
        this.baselineValue = baselineValue;
    }

    /**
     * Stores the value with no clamping to minValue or maxValue.
     */
    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    /**
     * Changing the type switches what getValueFormatter returns but leaves range and values as
     * they were.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setValueFormatter(Function<Float, String> valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
