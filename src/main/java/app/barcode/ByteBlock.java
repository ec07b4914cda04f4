/*
 * Holds a byte array of fixed capacity, plus a public position index that starts at zero.
 */
package app.barcode;

public final class ByteBlock {
    public final byte[] bytes;
    public int position;
    public ByteBlock(int capacity) {
        bytes = new byte[capacity];
        position = 0;
    }
}
