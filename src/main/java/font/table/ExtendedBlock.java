/*
 * Table block that carries a second readable buffer next to its source, with a builder that can
 * hold that buffer too.
 */
package font.table;

import fontdata.ReadableBuffer;
import fontdata.WritableBuffer;

public abstract class ExtendedBlock extends TableBlock {

    /** extended data */
    public final ReadableBuffer extra;

    public ExtendedBlock(ReadableBuffer source, ReadableBuffer extra) {
        super(source);
        this.extra = extra;
    }

    public static abstract class ExtendedBuilder<T extends ExtendedBlock> extends Builder<T> {

        public ReadableBuffer extra;

        public ExtendedBuilder(WritableBuffer input) {
            super(input);
        }

        /**
         * Like the next constructor, this stores the input as read-only pending data rather than
         * as the writable buffer.
         */
        public ExtendedBuilder(WritableBuffer input, int unused) {
            super(input, 0);
        }

        public ExtendedBuilder(WritableBuffer input, ReadableBuffer extra) {
            super(input, 0);
            this.extra = extra;
        }
    }
}
