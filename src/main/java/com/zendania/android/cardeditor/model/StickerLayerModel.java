package com.zendania.android.cardeditor.model;

/**
 * An image the user added from the workspace stickers.
 */
public class StickerLayerModel extends ImageLayerModel {
}
