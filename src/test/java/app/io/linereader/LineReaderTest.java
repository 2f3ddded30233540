/*
 * Reads an ASCII temp file through LineReader, covering CRLF, LF and empty lines, a line split
 * across two buffer fills, EOFException for a last line with no terminator, the message thrown
 * after close, and the IllegalArgumentException the constructor throws for an empty file read as
 * UTF-8.
 */
package app.io.linereader;

import org.junit.Test;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class LineReaderTest {

    private static FileInputStream streamOf(String text) throws IOException {
        File file = File.createTempFile("lines", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        return new FileInputStream(file);
    }

    @Test
    public void readsLinesAcrossBufferFillsUntilEof() throws IOException {
        // 8191 'x' characters followed by '\r' make exactly 8192 bytes, so the '\n' is the first
        // byte of the second fill.
        char[] fill = new char[8191];
        Arrays.fill(fill, 'x');
        String longLine = new String(fill);
        // The long line's '\r' ends the first 8192-byte fill and its '\n' starts the next.
        LineReader reader = new LineReader(streamOf(longLine + "\r\na\r\n\nb\npartial"), Util.CHARSET);
        assertEquals(longLine, reader.readLine());
        assertEquals("a", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals("b", reader.readLine());
        // "partial" has no line end, so it is never returned and readLine throws EOFException
        // instead.
        assertThrows(EOFException.class, reader::readLine);

        reader.close();
        assertEquals("LineReader is closed", assertThrows(IOException.class, reader::readLine).getMessage());

        FileInputStream other = streamOf("");
        // The constructor throws, so the stream is closed by the test itself on the next line.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(other, StandardCharsets.UTF_8));
        other.close();
    }
}
