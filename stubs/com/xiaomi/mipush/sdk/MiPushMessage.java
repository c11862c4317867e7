/*
 * Stand-in for the push service's message (not served): the content of one pushed message.
 */
package com.xiaomi.mipush.sdk;

/**
 * Only the content is kept; the MiPush message also carries a title, description, message id and
 * extras.
 */
public class MiPushMessage {

    private final String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
