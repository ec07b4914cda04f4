package app.barcode;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Compaction {
    public static final byte[] upperAlphabet = {
    },
                                lowerAlphabet = {
    },
                                /* upperIndex maps a character to its position in upperAlphabet and lowerIndex to its
                                   position in lowerAlphabet; characters that are not present map to -1 */
                                lowerIndex = new byte[128], upperIndex = new byte[128];
    static {
        Arrays.fill(upperIndex, (byte)0xFF);
        for (int i = 0, ch; i < upperAlphabet.length; i++)
            if ((ch = upperAlphabet[i]) > 0) upperIndex[ch] = (byte)i;
        Arrays.fill(lowerIndex, (byte)0xFF);
        for (int i = 0, ch; i < lowerAlphabet.length; i++)
            if ((ch = lowerAlphabet[i]) > 0) lowerIndex[ch] = (byte)i;
    }
    /**
     * ISO-8859-1 character encoding.
     */
    public static final Charset charset = StandardCharsets.ISO_8859_1;
    /**
     * Byte Compaction method: every six bytes are converted to five base 900 codewords, the remaining bytes are
     * written one codeword each.
     * @param data the data to be compacted
     * @param len the count of bytes in {@code data} to encode, starting at index 0
     * @param mode the current compaction mode; a single byte in mode 0 is written with a shift codeword
     * @param out the output to which encoded data will be written
     */
    public static void encodeBytes(byte[] data, final int len, final int mode, final StringBuilder out) {
        if (len == 1 && mode == 0)
            out.append((char)0x391);
        else if (len % 6 == 0) out.append((char)0x39C);
        else out.append((char)0x385);
        int idx = 0;
        final char[] dst = new char[5];
        long value;
        if (len >= 6) { // Take six input bytes at a time and convert them to base 900
            for (; len - idx >= 6; idx += 6) {
                value = 0L;
                for (int i = 0; i < 6; i++) // Set value as big endian number
                    value = (value << 8) + (data[idx + i] & 0xFF);
                for (int i = 0; i < 5; i++) { // Get the codewords starting with the least significant codeword
                    dst[i] = (char)(value % 900);
                    value /= 900;
                }
                for (int i = 4; i >= 0; i--) out.append(dst[i]); // Transfer the codewords into the buffer in big
            }                                               // endian order
        }
        for (; idx < len; idx++) out.append((char)(data[idx] & 0xFF));
    }
    /**
     * Numeric Compaction method (where parsing numeric string as a big number, and "changing the base" to 900)
     *
     * @param off the start offset of {@code data} to encode
     * @param len the count of characters in {@code data} to encode starting at {@code off}
     * @param data the data to be compacted
     * @param out the output to which encoded data will be written
     */
    public static void encodeNumeric(int off, final int len, final String data, final StringBuilder out) {
        final StringBuilder bigNumber = new StringBuilder(len / 3 + 1);
        final BigInteger bARR = BigInteger.valueOf(900), bZERO = BigInteger.valueOf(0);
        int count;
        // Encode groups of at most 44 digits, each prefixed with a leading 1
        for (int idx = 0; idx < len; idx += count) {
            bigNumber.setLength(0);
            count = Math.min(44, len - idx);
            final int start = off + idx;
            BigInteger finalBigNumber = new BigInteger("1" + data.substring(start, start + count));
            do {
                bigNumber.append((char)finalBigNumber.mod(bARR).intValue());
                finalBigNumber = finalBigNumber.divide(bARR);
            } while (!finalBigNumber.equals(bZERO));
            for (int i = bigNumber.length(); --i >= 0;) out.append(bigNumber.charAt(i));
        }
    }
    /**
     * Text Compaction method.
     * The data parameter contains a sequence of characters of the symbol character set.
     *
     * @param data the data to be compacted
     * @param off the start offset of {@code data} to encode
     * @param len the count of characters in {@code data} to encode starting at {@code off}
     * @param out the output to which encoded data will be written
     * @param tok the Text Compaction submode to start in
     * @return the Text Compaction submode in effect after the last character
     */
    public static int encodeText(final CharSequence data, int off, final int len,
                                 final StringBuilder out, int tok) {
        final StringBuilder buf = new StringBuilder(len);
        char ch;
        int i = 0;
        while (true) {
            int pos = off + i;
            ch = data.charAt(pos);
            if (tok == 0) { // Upper case submode
                if (isUpperCase(ch)) {
                    if (ch == ' ') buf.append((char)26);
                    else buf.append((char)(ch - 'A'));
                } else {
                    if (isLowerCase(ch)) {
                        buf.append((char)27); // Latch to lower case
                        tok = 1;
                        continue;
                    }
                    if (upperIndex[ch] != -1) {
                        buf.append((char)28); // Latch to upperAlphabet
                        tok = 2;
                        continue;
                    }
                    buf.append((char)29); // Shift to lowerAlphabet for a single character
                    buf.append((char)lowerIndex[ch]);
                }
            } else if (tok == 1) { // Lower case submode
                if (isLowerCase(ch)) {
                    if (ch == ' ') buf.append((char)26);
                    else buf.append((char)(ch - 'a'));
                } else if (isUpperCase(ch)) {
                    buf.append((char)27); // Shift to upper case for a single character
                    buf.append((char)(ch - 'A'));
                } else {
                    if (upperIndex[ch] != -1) {
                        buf.append((char)28);
                        tok = 2;
                        continue;
                    }
                    buf.append((char)29);
                    buf.append((char)lowerIndex[ch]);
                }
            } else if (tok == 2) { // upperAlphabet submode
                byte idx = upperIndex[ch];
                if (idx != -1) buf.append((char)idx);
                else {
                    if (isUpperCase(ch)) {
                        buf.append((char)28);
                        tok = 0;
                        continue;
                    }
                    if (isLowerCase(ch)) {
                        buf.append((char)27);
                        tok = 1;
                        continue;
                    }
                    // Latch to lowerAlphabet only if the next character is in it as well
                    if (++pos < off + len && lowerIndex[data.charAt(pos)] != -1) {
                        tok = 3;
                        buf.append((char)25);
                        continue;
                    }
                    buf.append((char)29);
                    buf.append((char)lowerIndex[ch]);
                }
            } else { // lowerAlphabet submode
                byte idx = lowerIndex[ch];
                if (idx == -1) {
                    buf.append((char)29);
                    tok = 0;
                    continue;
                }
                buf.append((char)idx);
            }
            if (++i >= len) break;
        }
        // Combine each pair of base 30 values into one codeword, padding an odd count with 29
        ch = 0;
        final int codewords = buf.length();
        for (i = 0; i < codewords; i++)
            if (i % 2 != 0) {
                ch = (char)(buf.charAt(i) + ch * 30);
                out.append(ch);
            } else ch = buf.charAt(i);
        if (codewords % 2 != 0) out.append((char)(ch * 30 + 29));
        return tok;
    }
    /**
     * Checks whether the character is a space or a lower-case ASCII letter.
     * @param ch the character to check
     * @return whether the character is a space or a lower-case ASCII letter
     */
    public static boolean isLowerCase(final char ch) {
        return ch == ' ' || ch >= 'a' && ch <= 'z';
    }
    /**
     * Checks whether the character is a space or an upper-case ASCII letter.
     * @param ch the character to check
     * @return whether the character is a space or an upper-case ASCII letter
     */
    public static boolean isUpperCase(final char ch) {
        return ch == ' ' || ch >= 'A' && ch <= 'Z';
    }
}
