/*
 * Abstract DataBlock for subtables, with a builder that passes its record and writable input
 * straight to the table builder base.
 */
package font.table;

import fontdata.ReadableBuffer;
import fontdata.WritableBuffer;

public abstract class SubtableBlock extends DataBlock{

    public SubtableBlock(final TableRecord directory, final ReadableBuffer source) {
        super(directory, source);
    }

    public abstract static class SubtableBuilder<T extends SubtableBlock> extends DataBlockBuilder<T> {

        public SubtableBuilder(TableRecord directory, WritableBuffer input) {
            super(directory, input);
        }
    }
}
