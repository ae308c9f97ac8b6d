/*
 * Collects everything written to this body content in memory instead of passing it to the
 * enclosing writer. Every print and write variant ends in the char-array write, which appends to
 * one buffer. getString, getReader and writeOut read that buffer without emptying it, and clear
 * and clearBuffer reset it.
 */
package com.sun.web.ui.common;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * The body of a tag that a tag handler fills itself, for a tag it renders
 * from code: the text printed into it is read back with getString.
 */
public class CCBodyContentImpl extends BodyContent {

    private StringBuilder buffer = new StringBuilder();

    /**
     * Constructor.
     *
     * @param enclosingWriter the writer of the enclosing tag
     */
    public CCBodyContentImpl(JspWriter enclosingWriter) {
        super(enclosingWriter);
    }

    /**
     * The other write methods inherited from Writer route through this one, so it alone touches
     * the buffer.
     */
    public void write(char[] chars, int offset, int length) {
        buffer.append(chars, offset, length);
    }

    public String getString() {
        return buffer.toString();
    }

    public Reader getReader() {
        return new StringReader(getString());
    }

    public void writeOut(Writer out) throws IOException {
        // The buffer is copied to out but kept, so calling writeOut twice writes the text twice.
        out.write(getString());
    }

    public void clear() {
        buffer.setLength(0);
    }

    public void clearBuffer() {
        clear();
    }

    /**
     * Closing does nothing, so the text can still be read or written afterwards.
     */
    public void close() {
    }

    public int getRemaining() {
        // The buffer has no fixed limit, so the space left is reported as Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    public void newLine() throws IOException {
        // Uses the platform's line separator, such as \n or \r\n, rather than a fixed one.
        write(System.lineSeparator());
    }

    public void print(boolean b) throws IOException { write(String.valueOf(b)); }
    public void print(char c) throws IOException { write(String.valueOf(c)); }
    public void print(int i) throws IOException { write(String.valueOf(i)); }
    public void print(long l) throws IOException { write(String.valueOf(l)); }
    public void print(float f) throws IOException { write(String.valueOf(f)); }
    public void print(double d) throws IOException { write(String.valueOf(d)); }
    public void print(char[] s) throws IOException { write(s); }
    /**
     * String.valueOf on a null String writes the four characters null, as print(Object) does for a
     * null Object. A null char array passed to print(char[]) throws NullPointerException instead.
     */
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
