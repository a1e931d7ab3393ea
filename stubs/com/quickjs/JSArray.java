/*
 * Stand-in for QuickJS for Android's com.quickjs.JSArray: the argument list of a function call.
 */
package com.quickjs;

import java.util.ArrayList;
import java.util.List;

public class JSArray {
    final List<Object> values = new ArrayList<>();

    public JSArray(JSContext context) {
    }

    public JSArray push(String value) {
        values.add(value);
        return this;
    }
}
