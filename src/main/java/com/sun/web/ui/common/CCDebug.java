package com.sun.web.ui.common;

/**
 * Debug tracing. The level comes from the system property
 * "com.sun.web.ui.trace": 0 (the default) is off, 1 traces errors, 3 traces
 * details too. Traces go to the standard error stream.
 */
public class CCDebug {

    /**
     * Read once when the class loads. A later change to the property takes effect only through
     * initTrace.
     */
    private static int level = Integer.getInteger("com.sun.web.ui.trace", 0)
        .intValue();

    /**
     * The class is never instantiated; it only has static members.
     */
    private CCDebug() {
    }

    /**
     * Returns whether tracing is on.
     */
    public static boolean isOn() {
        return level > 0;
    }

    /**
     * Traces a message at level 1.
     */
    public static void trace1(String message) {
        trace(1, message);
    }

    /**
     * Traces a message at level 3.
     */
    public static void trace3(String message) {
        trace(3, message);
    }

    /**
     * Traces a message and a throwable at level 1.
     */
    public static void trace1(String message, Throwable throwable) {
        trace(1, message);
        // The stack trace is printed under the same level test as the message, so both appear or
        // neither does. Both go to the standard error stream.
        if (level >= 1) {
            throwable.printStackTrace();
        }
    }

    /**
     * Traces a message and a throwable at level 3.
     */
    public static void trace3(String message, Throwable throwable) {
        trace(3, message);
        if (level >= 3) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reads the trace level again from the system property.
     */
    public static void initTrace() {
        level = Integer.getInteger("com.sun.web.ui.trace", 0).intValue();
    }

    /**
     * Returns "Class.method" of a caller: 0 is the method that calls this
     * one, 1 its caller, and so on.
     */
    public static String getClassMethod(int depth) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Frame 0 is this method, so the depth is shifted by one. For example, depth 0 reads
        // stack[1], the caller. A depth past the end of the stack gives the outermost frame
        // instead of failing.
        StackTraceElement frame = stack[Math.min(depth + 1, stack.length - 1)];
        return frame.getClassName() + "." + frame.getMethodName();
    }

    private static void trace(int messageLevel, String message) {
        if (level >= messageLevel) {
            // Only levels 1 and 3 are traced, so a level of 2 behaves like 1.
            System.err.println("[com.sun.web.ui] " + message);
        }
    }
}
