/*
 * Akka actor that passes every message unchanged to one Subscriber, publishing itself in
 * AkaaCountext while that call runs.
 */
package com.github.welmemex.akka.spring.actor;

import akka.actor.UntypedAbstractActor;

import com.github.welmemex.akka.spring.AkaaCountext;
import com.github.welmemex.akka.spring.Subscriber;

public class DefaultActor extends UntypedAbstractActor {

    private final Subscriber subscriber;

    public DefaultActor(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onReceive(Object message) throws Throwable {
        AkaaCountext.addActorCountext(this);
        try {
            subscriber.onReceive(message);
        } finally {
            // The finally block clears the slot even when the subscriber throws, so a reused
            // dispatcher thread keeps no stale actor.
            AkaaCountext.rmActorCountext();
        }
    }
}
