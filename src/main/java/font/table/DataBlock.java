package font.table;

import fontdata.ReadableBuffer;
import fontdata.WritableBuffer;
import fonttag.TagUtil;

/**
 * Table tied to its directory record; toString prints checksum, offset and size in hex.
 */
public class DataBlock extends TableBlock {

    public TableRecord record;

    public DataBlock(TableRecord record, ReadableBuffer source) {
        super(source);
        this.record = record;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(TagUtil.toText(record.tag)).append(", ");
        sb.append("cs=0x").append(Long.toHexString(record.checksum)).append(", ");
        sb.append("offset=0x").append(Integer.toHexString(record.offset)).append(", ");
        sb.append("size=0x").append(Integer.toHexString(record.size));
        sb.append("]");
        return sb.toString();
    }

    /**
     * Builder that keeps the record the built table will carry.
     */
    public abstract static class DataBlockBuilder<T extends DataBlock> extends Builder {

        /** record for table */
        public TableRecord record;

        /**
         * construct a builder for a single record
         * @param record associated table record
         * @param input the backing data
         */
        public DataBlockBuilder(TableRecord record, WritableBuffer input) {
            super(input);
            this.record = record;
        }

        /**
         * Starts from pending read-only data instead of writable input.
         */
        public DataBlockBuilder(TableRecord record, WritableBuffer input, int unused) {
            super(input, 0);
            this.record = record;
        }

        /**
         * Deferred tables were serialised fresh, so the file record no longer fits. A new record
         * gets the real data size, with zero checksum and offset.
         */
        @Override
        public final void onBuilt(final TableBlock result) {
            DataBlock table = (DataBlock) result;
            if (isDeferred()) {
                // give the built table a record sized to its data
                table.record = new TableRecord(record.tag, table.source.size());
            }
        }

        /**
         * @return name associated with this builder
         */
        @Override
        public final String toString() { return "Table Builder for - " + record.toString(); }
    }
}
