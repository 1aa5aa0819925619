/*
 * Immutable pair of a string key and an untyped payload; the receiver has to cast the payload to
 * the type the sender used.
 */
package com.ixnobex.kunleencaipiao.update.utils;

/**
 * EventBus 事件：消息标识 + 附带对象
 */
public class EventMessage {
    private String msg;
    private Object object;

    public EventMessage(String msg, Object object) {
        this.msg = msg;
        this.object = object;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }
}
