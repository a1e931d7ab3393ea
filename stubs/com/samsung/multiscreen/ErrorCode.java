/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * with only what SamsungMediaPlayer calls, each named by what it does there.
 * ErrorCode is a player error: code is its code, getName() its name.
 */
package com.samsung.multiscreen;

public class ErrorCode {
    public final long code = -1;
    private final String name;

    public ErrorCode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
