/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * with only what SamsungMediaPlayer calls, each named by what it does there.
 * Error is the SDK's error; create(code, name, message) makes one.
 */
package com.samsung.multiscreen;

public class Error {
    public final long code;
    public final String name;
    public final String message;

    private Error(long code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }

    public static Error create(long code, String name, String message) {
        return new Error(code, name, message);
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", name=" + name + ", message=" + message + "}";
    }
}
