package com.sun.web.ui.common;

import java.io.IOException;
import java.io.Writer;

/**
 * A JSP writer that keeps its text until it is flushed to a writer; without
 * a writer, the text is kept until the buffer is cleared. The buffer grows
 * as needed.
 */
public class CCJspWriterImpl extends CCBodyContentImpl {

    private Writer out;

    /**
     * Constructor.
     *
     * @param out the writer the text goes to, or null
     * @param bufferSize the size the buffer starts with
     * @param autoFlush whether a full buffer is flushed
     */
    public CCJspWriterImpl(Writer out, int bufferSize, boolean autoFlush) {
        super(null);
        this.out = out;
    }

    public void flush() throws IOException {
        // Without a writer, flush does nothing and the text stays in the buffer.
        if (out != null) {
            writeOut(out);
            // The buffer is cleared only after writeOut returns. If writing throws, the text is
            // kept, and a later flush does not write the same text twice.
            clear();
            out.flush();
        }
    }
}
