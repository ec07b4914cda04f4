/*
 * Reads lines from an InputStream through a reusable byte buffer, splitting on '\n' and dropping a
 * '\r' just before it. readLine first looks for a newline in the bytes already buffered. Only when
 * a line spans refills does it fall back to a growing ByteArrayOutputStream. Both methods lock on
 * the stream, and a null buf marks the reader closed.
 */
package app.mopub;

import com.mopub.common.DiskLruCacheUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;

    public final InputStream stream;

    /**
     * buf[pos..end) holds bytes read but not yet returned, and pos >= end means the buffer is
     * drained.
     */
    public byte[] buf;

    public int pos;

    public int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            // throw null raises a NullPointerException when the stream or charset is missing.
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only a charset equal to DiskLruCacheUtil.a is accepted; any other throws.
        if (!(charset.equals(DiskLruCacheUtil.a))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // Clearing buf first means a repeated close skips stream.close.
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                // Read more data.
                int len = stream.read(buf, 0, buf.length);
                if (len == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = len;
            }

            // Example: with buffered bytes "ab\r\ncd\n" and pos 0, the first call returns "ab" and
            // leaves pos at 4, and the next returns "cd".
            for (int i = pos; i != end; ++i) {
                byte[] bufLocal = buf;
                if (bufLocal[i] == '\n') {
                    int firstPos = pos;
                    // The i != pos check keeps an empty line at pos 0 from reading index -1.
                    int lastPos = i != pos && bufLocal[i - 1] == '\r' ? i - 1 : i;
                    String res = new String(bufLocal, firstPos, lastPos - firstPos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // A '\r' before '\n' can end the previous chunk, so it is stripped here after
                    // the chunks are joined.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            loop:
            while (true) {
                out.write(buf, pos, end - pos);
                // Setting end to -1 before reading makes the next call refill if this read throws
                // or reaches end of stream, rather than rescanning bytes already copied to out. A
                // final line with no '\n' is never returned.
                end = -1;
                int len = stream.read(buf, 0, buf.length);
                if (len == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = len;
                for (int i = 0; i != end; ++i) {
                    if (buf[i] == '\n') {
                        int firstPos = pos;
                        if (i != firstPos) {
                            out.write(buf, firstPos, i - firstPos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }
            return out.toString();
        }
    }
}
