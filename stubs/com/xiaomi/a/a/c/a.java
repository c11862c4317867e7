/*
 * Stand-in for the push service's logger interface (not served): receives the push client's
 * log lines.
 */
package com.xiaomi.a.a.c;

public interface a {
    void a(String message, Throwable throwable);

    void a(String message);
}
