/*
 * Plain mutable holder: receivers branch on getType to read the message map. Until the setters
 * run, type is 0 and message is null.
 */
package com.dormelia.android.bean;

import java.util.Map;

/**
 * EventBus 消息：type 1 下单商品，type 2 删除的地址
 */
public class MessageEvent {

    private int type;
    private Map<String, Object> message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, Object> getMessage() {
        return message;
    }

    public void setMessage(Map<String, Object> message) {
        this.message = message;
    }
}
