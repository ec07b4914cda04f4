/*
 * Empty class with no fields or methods.
 */
package com.zendania.android.util.location;

public class LocationTracker {}
