/*
 * Base block over a readable source, with a builder that holds writable input or read-only pending
 * data and turns it into a block once. build uses the current source, or in deferred mode a fresh
 * buffer filled by attach. It then clears both bindings.
 */
package font.table;

import fontdata.ReadableBuffer;
import fontdata.WritableBuffer;

public abstract class TableBlock {

    /** the source for this table */
    public ReadableBuffer source;


    public TableBlock(ReadableBuffer source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return source.toString();
    }

    public static abstract class Builder<T extends TableBlock> {

        // deferred data
        public boolean deferred;

        // writable backing data
        public WritableBuffer input;
        public ReadableBuffer pending;

        public Builder(WritableBuffer input) {
            this.input = input;
        }

        public Builder(WritableBuffer source, int unused) { pending = source; }

        public final boolean isDeferred() { return deferred; }

        /** returns whether this table is ready to be built */
        public abstract boolean canBuild();

        /** transfer source data to ram */
        public abstract int attach(WritableBuffer ram);
        /**
         * Pending data wins over input when both are set.
         */
        public final ReadableBuffer currentSource() { return pending != null ? pending : input; }
        /**
         * Copies pending data into a new writable buffer on first use; with neither set, it
         * returns an empty buffer of size 0.
         */
        public final WritableBuffer resolve() {
            if (input == null) {
                input = WritableBuffer.allocate(pending == null ? 0 : pending.size());
                if (pending != null) pending.copyInto(input);
                pending = null;
            }
            return input;
        }

        // construct actual table
        public abstract T create(ReadableBuffer source);

        public abstract int getTableLength();

        // notify table afterwards
        public void onBuilt(final T result) {}

        public T build() {
            ReadableBuffer buf = currentSource();

            // A deferred build returns null unless canBuild agrees; the buffer length comes from
            // getTableLength.
            if (deferred) {
                if (!canBuild()) return null;

                buf = WritableBuffer.allocate(getTableLength());
                attach((WritableBuffer) buf);
            }

            // A second build finds no source and returns null, so each builder yields one block.
            T table = buf != null ? create(buf) : null;
            if (buf != null) onBuilt(table);

            // clear bindings
            pending = null;
            input = null;

            return table;
        }
    }
}
