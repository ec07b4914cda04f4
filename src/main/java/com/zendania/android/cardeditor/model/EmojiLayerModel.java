package com.zendania.android.cardeditor.model;

/**
 * A layer showing one emoji as text.
 */
public class EmojiLayerModel extends TextLayerModel {
}
