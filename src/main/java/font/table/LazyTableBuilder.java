/*
 * Cached builder that produces a plain DataBlock for its record from the builder's current source.
 */
package font.table;

import fontdata.ReadableBuffer;
import fontdata.WritableBuffer;

public final class LazyTableBuilder extends CachedBlockBuilder {


    public LazyTableBuilder(TableRecord r, WritableBuffer ram) {
        super(r, ram);
    }
    @Override
    public final TableBlock create(ReadableBuffer source) { return new DataBlock(record, currentSource()); }
}
