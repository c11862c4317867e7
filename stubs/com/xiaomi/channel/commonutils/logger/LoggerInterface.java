/*
 * Stand-in for the push service's logger interface (not served): receives the push client's
 * log lines.
 */
package com.xiaomi.channel.commonutils.logger;

/**
 * This interface has no setTag(String), which the MiPush LoggerInterface also declares.
 */
public interface LoggerInterface {
    void log(String message, Throwable throwable);

    void log(String message);
}
