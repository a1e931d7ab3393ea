/*
 * Stand-in for QuickJS for Android's com.quickjs.QuickJS (a native library no registry here serves):
 * only the members the search kit calls, running its scripts on Rhino.
 */
package com.quickjs;

import java.io.Closeable;

public class QuickJS implements Closeable {
    public static QuickJS createRuntime() {
        return new QuickJS();
    }

    public JSContext createContext() {
        return new JSContext();
    }

    /**
     * Frees nothing here, while QuickJS for Android's close releases the native runtime.
     */
    @Override
    public void close() {
    }
}
