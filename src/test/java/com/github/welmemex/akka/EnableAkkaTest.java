/*
 * Tests @EnableAkka in three ways: an explicit package, the package of a marker class, and the
 * default package of ExampleApp. Each way must register the greetService factory and leave out
 * OtherService. The greeting tests call greet on the bean, expect null returns, and wait for the
 * greeting that the actor adds to the shared queue. Each started context is kept in a list and
 * closed after the test.
 */
package com.github.welmemex.akka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.github.welmemex.akka.spring.AkaaCountext;
import com.github.welmemex.akka.spring.Subscriber;
import com.github.welmemex.akka.spring.annotation.ActorService;
import com.github.welmemex.akka.spring.factory.AkkaFactroyBean;
import com.github.welmemex.example.ExampleApp;
import com.github.welmemex.example.GreetService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;

public class EnableAkkaTest {

    /**
     * Lives in com.github.welmemex.akka, outside every scanned package, so no configuration here
     * may register it.
     */
    @ActorService
    public static class OtherService implements Subscriber<Object> {
        @Override
        public void onReceive(Object message) {
        }
    }

    @Configuration
    @EnableAkka(basePackages = "com.github.welmemex.example")
    static class ByPackage {
    }

    @Configuration
    @EnableAkka(basePackageClasses = GreetService.class)
    static class ByClass {
    }

    /**
     * Holds every context started during a test so that stop can close them all.
     */
    private final List<AnnotationConfigApplicationContext> contexts = new ArrayList<>();

    private AnnotationConfigApplicationContext start(Class<?> config) {
        contexts.add(new AnnotationConfigApplicationContext(config));
        return contexts.get(contexts.size() - 1);
    }

    @After
    public void stop() {
        contexts.forEach(AnnotationConfigApplicationContext::close);
    }

    @Test
    public void enableScansItsPackagesOnly() {
        for (Class<?> config : new Class<?>[] {ByPackage.class, ByClass.class, ExampleApp.class}) {
            AnnotationConfigApplicationContext context = start(config);
            // The "&" prefix returns the FactoryBean rather than its product, so its logClz can be
            // checked.
            assertEquals(GreetService.class, context.getBean("&greetService", AkkaFactroyBean.class).getLogClz());
            assertEquals(0, context.getBeanNamesForType(OtherService.class).length);
        }
    }

    private void assertGreets(String... names) throws InterruptedException {
        AnnotationConfigApplicationContext context = start(ExampleApp.class);
        GreetService service = context.getBean(GreetService.class);
        for (String name : names) {
            // The call is delivered to onReceive instead of running greet, so the bean returns
            // null.
            assertNull(service.greet(name));
        }
        assertSame(service, context.getBean(GreetService.class));
        // Even toString on the bean returns null.
        assertNull(service.toString());
        // Only the last name's greeting is awaited. With ("", "Bob"), onReceive throws for "" and
        // queues nothing, so "Bob" arrives only if the actor kept running after the throw.
        String last = names[names.length - 1];
        // poll waits up to 5 seconds and returns null on timeout, which fails the assertion.
        // "greetServiceAkka" is the actor name that onReceive reads from its context.
        assertEquals("Hello, " + last + " (from greetServiceAkka)",
                context.getBean(BlockingQueue.class).poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void callSendsItsFirstArgumentToOnReceive() throws InterruptedException {
        assertGreets("Alice");
    }

    @Test
    public void anActorGoesOnAfterAThrowAndItsContextIsNullOutside() throws InterruptedException {
        assertGreets("", "Bob");
        // Read on the test thread, outside any onReceive, where the actor context must be null.
        assertNull(AkaaCountext.getActorCountext());
    }
}
