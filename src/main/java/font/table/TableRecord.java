/*
 * Directory entry for one font table: its tag, checksum, file offset and byte size. Records
 * compare equal by tag alone, so two records with the same tag but different offsets are equal and
 * share a hash code.
 */
package font.table;

import java.util.Comparator;

import fonttag.TagUtil;

public final class TableRecord {

    /** table signature */
    public final int tag;

    /** checksum */
    public final long checksum;

    /** location of table in file */
    public final int offset;

    /** size of table in file (in bytes) */
    public final int size;

    /**
     * Gives zero checksum and offset; the builders use it for a block sized from its data.
     */
    public TableRecord(int tag, int size) {
        this.tag = tag;
        this.checksum = 0;
        this.offset = 0;
        this.size = size;
    }

    public TableRecord(int tag, long checksum, int offset, int size) {
        this.tag = tag;
        this.checksum = checksum;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TableRecord && ((TableRecord) o).tag == tag;
    }

    @Override
    public final int hashCode() {
        return tag;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(TagUtil.toText(tag)).append(", ");
        // Numbers print in hex, so checksum 255, offset 16 and size 32 give ff, 10, 20.
        sb.append(Long.toHexString(checksum)).append(", ");
        sb.append(Integer.toHexString(offset)).append(", ");
        sb.append(Integer.toHexString(size));
        sb.append("]");
        return sb.toString();
    }

    /**
     * Sorts records by ascending file offset.
     */
    public final static Comparator OFFSET_ORDER = new Comparator() {
        @Override
        public final int compare(Object o1, Object o2) {
            return ((TableRecord) o1).offset - ((TableRecord) o2).offset;
        }
    };
}
