/*
 * Protobuf nano message types: OuterMessage holds an optional nested InnerMessage as field 1, and
 * InnerMessage holds three integer fields tracked by presence bits. In each class,
 * computeSerializedSize and writeTo test the same conditions, so the computed size matches the
 * bytes written. mergeFrom reads tags until input ends or storeUnknownField declines a tag, and
 * hands unrecognised fields to the base class.
 */
package app.proto;

import vl.CodedInputByteBufferNano;
import vl.CodedOutputByteBufferNano;
import vl.ExtendableMessageNano;
import vl.MessageNano;

public final class OuterMessage extends ExtendableMessageNano<OuterMessage> implements Cloneable {

    public OuterMessage() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    // Field 1, written as an embedded message.
    public InnerMessage inner = null;

    @Override
    public final OuterMessage clone() {
        OuterMessage result;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so a CloneNotSupportedException is treated as
            // impossible.
            throw new AssertionError(e);
        }
        // The nested message is cloned too, so editing the copy's inner fields leaves this
        // message's inner untouched.
        if (inner != null) {
            result.inner = inner.clone();
        }
        return result;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (inner != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, inner);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the merge.
                case 0:
                    return this;
                // Although this label sits before case 10, it runs only for tags no case matches.
                // When storeUnknownField returns false, parsing stops.
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message. An
                // existing inner is merged into rather than replaced, so a repeated field 1
                // combines both occurrences.
                case 10: {
                    if (inner == null) {
                        inner = new InnerMessage();
                    }
                    input.readMessage(inner);
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (inner != null) {
            output.writeMessage(1, inner);
        }
        // Unknown fields kept by the base class are written after field 1.
        super.writeTo(output);
    }

    /**
     * Nested message with three integer fields, each sized and written only when its presence bit
     * is set. A field assigned directly without setting its bit is left out of the output.
     */
    public static final class InnerMessage
            extends ExtendableMessageNano<InnerMessage> implements Cloneable {

        // One bit per field that has been set: bit 0 for field 1, bit 1 for field 2, bit 2 for field 3.
        public int presenceBits = 0;

        public InnerMessage() {
            unknownFieldData = null;
            cachedSize = -1;
        }

        public int fieldOne = 0;

        public int fieldTwo = 0;

        public int fieldThree = 0;

        @Override
        public final InnerMessage clone() {
            InnerMessage result;
            try {
                result = super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
            return result;
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: after parsing only tag 16 with value 5, presenceBits is 2, so only field 2
            // is counted here and written in writeTo.
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.c(1, fieldOne);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.c(2, fieldTwo);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.c(3, fieldThree);
            }
            return size;
        }

        @Override
        public final MessageNano mergeFrom(final CodedInputByteBufferNano input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (field << 3). A
                    // later occurrence overwrites an earlier value.
                    case 8: {
                        fieldOne = input.i();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        fieldTwo = input.i();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        fieldThree = input.i();
                        presenceBits |= 0x00000004;
                        break;
                    }
                }
            }
        }

        @Override
        public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            if ((presenceBits & 0x00000001) != 0) {
                output.o(1, fieldOne);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.o(2, fieldTwo);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.o(3, fieldThree);
            }
            super.writeTo(output);
        }

    }
}
