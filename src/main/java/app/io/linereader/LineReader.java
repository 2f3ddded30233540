/*
 * Reads text lines from a byte stream through an 8192-byte buffer, splitting on '\n', dropping a
 * '\r' right before it and decoding each line with the given charset. The fields pos and end mark
 * the unread part of the buffer, and the state is shared across calls. readLine first looks for a
 * line end inside the buffered bytes. Otherwise it gathers bytes across refills until a '\n'
 * arrives. Each call locks on the stream, and close sets the buffer to null, which is how readLine
 * detects a closed reader.
 */
package app.io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    /**
     * Null after close; readLine checks this to tell an open reader from a closed one.
     */
    public byte[] buf;
    public final Charset charset;
    /**
     * Unread bytes are buf[pos..end); pos >= end means the buffer is used up and must be refilled.
     */
    public int end;
    public int pos;
    public final InputStream stream;

    public LineReader(FileInputStream inputStream, Charset charset) {
        // Forces a NullPointerException on a null charset before the equals check.
        charset.getClass();
        // Only Util.CHARSET is accepted; any other charset is rejected here, not at read time.
        if (!charset.equals(Util.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = inputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] buffer = this.buf;
            if (buffer != null) {
                // Refill only when everything buffered has been consumed; end of stream at this
                // point throws EOFException rather than returning null.
                if (this.pos >= this.end) {
                    int read = this.stream.read(buffer, 0, buffer.length);
                    if (read != -1) {
                        this.pos = 0;
                        this.end = read;
                    } else {
                        throw new EOFException();
                    }
                }
                int i = this.pos;
                // Scan the buffered window for byte 10 ('\n').
                while (i != this.end) {
                    if (this.buf[i] == 10) {
                        int start = this.pos;
                        // Drop a '\r' that directly precedes the '\n'
                        int lineEnd = (i == start || this.buf[i + (-1)] != 13) ? i : i - 1;
                        // The String constructor that takes a charset name can throw
                        // UnsupportedEncodingException, which is an IOException.
                        String line = new String(this.buf, start, lineEnd - start, this.charset.name());
                        this.pos = i + 1;
                        return line;
                    }
                    i++;
                }
                // No '\n' in the buffer, so the line spans refills; toString is overridden to
                // strip one trailing '\r' from the gathered bytes.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public final String toString() {
                        int length = this.count;
                        if (length > 0) {
                            byte[] bytes = this.buf;
                            // Catches a '\r' that ended up last before the '\n', including one
                            // that closed an earlier buffer fill.
                            if (bytes[length - 1] == 13) {
                                length--;
                            }
                        }
                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };
                while (true) {
                    byteArrayOutputStream.write(this.buf, this.pos, this.end - this.pos);
                    // Marks the buffer as used up before reading, so if read throws, the next call
                    // refills instead of reusing stale bytes.
                    this.end = -1;
                    InputStream inputStream = this.stream;
                    byte[] current = this.buf;
                    int count = inputStream.read(current, 0, current.length);
                    if (count != -1) {
                        this.pos = 0;
                        this.end = count;
                        // Without a '\n', the whole new chunk is appended at the top of the next
                        // loop pass, because pos is 0.
                        for (int j = 0; j != this.end; j++) {
                            if (this.buf[j] == 10) {
                                int start = this.pos;
                                // Skips an empty write when '\n' is the first byte of the new
                                // chunk.
                                if (j != start) {
                                    byteArrayOutputStream.write(this.buf, start, j - start);
                                }
                                this.pos = j + 1;
                                return byteArrayOutputStream.toString();
                            }
                        }
                    } else {
                        // End of stream before any '\n' throws EOFException, and the bytes
                        // gathered so far are not returned.
                        throw new EOFException();
                    }
                }
            } else {
                throw new IOException("LineReader is closed");
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // A second close does nothing, because buf is already null.
        synchronized (this.stream) {
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }
}
