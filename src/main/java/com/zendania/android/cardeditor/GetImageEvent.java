/*
 * Declares an empty event type in the card editor package, with no fields or methods.
 */
package com.zendania.android.cardeditor;

public class GetImageEvent {
}
