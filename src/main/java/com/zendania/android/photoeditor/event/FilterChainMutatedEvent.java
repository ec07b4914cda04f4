/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.zendania.android.photoeditor.event;

public class FilterChainMutatedEvent {

    public FilterChainMutatedEvent() {
    }
}
