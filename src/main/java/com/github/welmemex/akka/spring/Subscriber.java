/*
 * Callback contract: DefaultActor hands each received message to onReceive.
 */
package com.github.welmemex.akka.spring;

public interface Subscriber<T> {

    /**
     * 消息处理器
     */
    void onReceive(T message);

}
