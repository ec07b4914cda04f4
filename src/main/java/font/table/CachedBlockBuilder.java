/*
 * Builder base that creates its block once from the current source and returns that same instance
 * on every later build, with no length or attach step.
 */
package font.table;

import fontdata.WritableBuffer;

public abstract class CachedBlockBuilder<T extends DataBlock> extends DataBlock.DataBlockBuilder {

    public T cached;
    public CachedBlockBuilder(TableRecord r, WritableBuffer ram) { super(r, ram);}

    @Override
    public final TableBlock build() {
        T result;
        if (!canBuild()) result = null;
        else {
            result = getOrCreate();
            // In deferred mode the block gets a fresh record with zero checksum and offset, sized
            // from its source.
            if (isDeferred()) result.record = new TableRecord(record.tag, result.source.size());
        }

        return result;
    }

    public final T getOrCreate() {
        if (cached == null) cached = (T) create(currentSource());
        return cached;
    }

    @Override
    public final int getTableLength() { return 0; }

    @Override
    public boolean canBuild() { return true; }

    @Override
    public final int attach(WritableBuffer ram) { return 0; }
}
