package app.barcode;

public final class BlockMatrix {
    public final ByteBlock[] blocks;
    public final int rowHeight;
    public final int columnCount;
    public int current;
    /**
     * Creates a block-formatted matrix of bytes.
     * @param columnCount count of blocks in the matrix
     * @param rowHeight size parameter of each block; every block holds {@code (rowHeight + 4) * 17 + 1} bytes
     */
    public BlockMatrix(int columnCount, int rowHeight) {
        blocks = new ByteBlock[columnCount];
        for (int i = 0, len = blocks.length; i < len; i++)
            blocks[i] = new ByteBlock((rowHeight + 4) * 17 + 1);
        this.rowHeight = rowHeight * 17;
        this.columnCount = columnCount;
        this.current = -1;
    }
    /**
     * Gets the {@link ByteBlock} instance that is currently being modified.
     * @return the {@link ByteBlock} instance that is currently being modified
     */
    public ByteBlock current() {
        return blocks[current];
    }
    /**
     * Returns the blocks as a byte matrix. Each byte of a block is repeated <code>xScale</code> times within its
     * row and each block is repeated as <code>yScale</code> rows. The rows are stored bottom-up, so the first block
     * ends up in the last rows of the result.
     * @param xScale the horizontal repeat factor of each byte
     * @param yScale the vertical repeat factor of each block
     * @return a matrix of bytes which represents the blocks in the manner defined above
     */
    public byte[][] toByteMatrix(final int xScale, final int yScale) {
        // Assemble the scaled-up matrix of bytes.
        final byte[][] bytes = new byte[columnCount * yScale][rowHeight * xScale];
        // Each output row is a horizontally scaled copy of the ByteBlock it belongs to.
        for (int i = 0, rows = columnCount * yScale, width; i < rows; i++) {
            width = i / yScale; // ByteBlock column index
            final ByteBlock current = blocks[width]; // Take the ByteBlock located here
            final byte[]
                row = new byte[current.bytes.length * xScale]; // Make the row as wide as the scaled bytes of the block
            for (int j = 0, columns = row.length; j < columns; j++) // xScale == 2 then
                row[j] = current.bytes[j / xScale];          // |1|-> |1 1|, |0|-> |0 0|, |1|-> |1 1|
            bytes[rows - i - 1] = row; // Place the row in its correct position
        }
        // Return the result
        return bytes;
    }
}
