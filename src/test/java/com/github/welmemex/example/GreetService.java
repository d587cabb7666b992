/*
 * An actor service used by the tests and ExampleApp. Calls to greet on the bean are delivered to
 * onReceive. It throws on an empty name and otherwise queues a greeting tagged with the running
 * actor's name.
 */
package com.github.welmemex.example;

import com.github.welmemex.akka.spring.AkaaCountext;
import com.github.welmemex.akka.spring.Subscriber;
import com.github.welmemex.akka.spring.annotation.ActorService;

import java.util.concurrent.BlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;

@ActorService
public class GreetService implements Subscriber<String> {

    @Autowired
    private BlockingQueue<String> greetings;

    /**
     * Never runs: called on the bean, it sends name to onReceive and returns null.
     */
    public String greet(String name) {
        return "Hello, " + name;
    }

    @Override
    public void onReceive(String name) {
        // The test sends "" to check that the actor goes on after this throw.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("nobody to greet");
        }
        // The actor context is read here inside onReceive, because outside it the context is null.
        greetings.add("Hello, " + name + " (from " + AkaaCountext.getActorCountext().self().path().name() + ")");
    }
}
