/*
 * Keeps, per thread, the actor currently handling a message, so code it calls can fetch it;
 * DefaultActor sets the value before each message and removes it after.
 */
package com.github.welmemex.akka.spring;

import akka.actor.UntypedAbstractActor;

/**
 * 线程 context
 */
public class AkaaCountext {

    /**
     * Holds null on any thread not inside a DefaultActor's onReceive.
     */
    private static final ThreadLocal<UntypedAbstractActor> actorCountext = new ThreadLocal<>();

    public static void addActorCountext(UntypedAbstractActor actor) {
        actorCountext.set(actor);
    }

    public static UntypedAbstractActor getActorCountext() {
        return actorCountext.get();
    }

    public static void rmActorCountext() {
        actorCountext.remove();
    }
}
