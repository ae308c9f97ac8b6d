package com.sun.web.ui.common;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;

/**
 * A JSP writer that buffers its text before it goes to a writer. Without a
 * writer, the text is kept until the buffer is cleared.
 */
public class CCJspWriterImpl extends JspWriter {

    private Writer out;
    private StringBuilder buffer = new StringBuilder();

    /**
     * Constructor.
     *
     * @param out the writer the text goes to, or null
     * @param bufferSize the buffer size, or UNBOUNDED_BUFFER
     * @param autoFlush whether a full buffer is flushed; otherwise it
     *     overflows with an IOException
     */
    public CCJspWriterImpl(Writer out, int bufferSize, boolean autoFlush) {
        super(bufferSize, autoFlush);
        this.out = out;
    }

    public void write(char[] chars, int offset, int length) throws IOException {
        if (bufferSize != UNBOUNDED_BUFFER
                && buffer.length() + length > bufferSize) {
            if (!autoFlush) {
                throw new IOException("JSP buffer overflow");
            }
            flushBuffer();
        }
        buffer.append(chars, offset, length);
    }

    private void flushBuffer() throws IOException {
        if (out != null) {
            out.write(buffer.toString());
            buffer.setLength(0);
        }
    }

    public void flush() throws IOException {
        flushBuffer();
        if (out != null) {
            out.flush();
        }
    }

    public void close() throws IOException {
        flush();
        if (out != null) {
            out.close();
        }
    }

    public void clear() throws IOException {
        clearBuffer();
    }

    public void clearBuffer() throws IOException {
        buffer.setLength(0);
    }

    public int getRemaining() {
        return (bufferSize == UNBOUNDED_BUFFER) ? Integer.MAX_VALUE
            : bufferSize - buffer.length();
    }

    public void newLine() throws IOException {
        write(System.lineSeparator());
    }

    public void print(boolean b) throws IOException { write(String.valueOf(b)); }
    public void print(char c) throws IOException { write(String.valueOf(c)); }
    public void print(int i) throws IOException { write(String.valueOf(i)); }
    public void print(long l) throws IOException { write(String.valueOf(l)); }
    public void print(float f) throws IOException { write(String.valueOf(f)); }
    public void print(double d) throws IOException { write(String.valueOf(d)); }
    public void print(char[] s) throws IOException { write(s); }
    public void print(String s) throws IOException { write(String.valueOf(s)); }
    public void print(Object o) throws IOException { write(String.valueOf(o)); }
    public void println() throws IOException { newLine(); }
    public void println(boolean b) throws IOException { print(b); newLine(); }
    public void println(char c) throws IOException { print(c); newLine(); }
    public void println(int i) throws IOException { print(i); newLine(); }
    public void println(long l) throws IOException { print(l); newLine(); }
    public void println(float f) throws IOException { print(f); newLine(); }
    public void println(double d) throws IOException { print(d); newLine(); }
    public void println(char[] s) throws IOException { print(s); newLine(); }
    public void println(String s) throws IOException { print(s); newLine(); }
    public void println(Object o) throws IOException { print(o); newLine(); }
}
