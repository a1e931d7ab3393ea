/*
 * Stand-in for QuickJS for Android's com.quickjs.JSContext: one Rhino scope; scripts run in it and
 * its functions are called with string arguments. Script errors are thrown as Rhino exceptions.
 */
package com.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JSContext {
    private final Scriptable scope;

    JSContext() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    private static Context enter() {
        Context cx = Context.enter();
        // Rhino's ES6 mode covers less of the language than QuickJS does, so newer syntax can fail
        // here that would run there.
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    public void executeVoidScript(String source, String fileName) {
        Context cx = enter();
        try {
            cx.evaluateString(scope, source, fileName == null ? "script" : fileName, 1, null);
        } finally {
            Context.exit();
        }
    }

    public String executeStringFunction(String name, JSArray parameters) {
        Context cx = enter();
        try {
            Function f = (Function) ScriptableObject.getProperty(scope, name);
            return Context.toString(f.call(cx, scope, scope, parameters.values.toArray()));
        } finally {
            Context.exit();
        }
    }
}
