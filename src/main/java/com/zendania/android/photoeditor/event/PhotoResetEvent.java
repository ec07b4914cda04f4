/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.zendania.android.photoeditor.event;

public class PhotoResetEvent {
}
