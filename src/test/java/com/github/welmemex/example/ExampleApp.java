/*
 * A configuration with a bare @EnableAkka, so its own package is scanned and GreetService becomes
 * an actor-backed bean. It supplies the queue that GreetService fills with greetings. main sends
 * three names, then takes one queued greeting per name.
 */
package com.github.welmemex.example;

import com.github.welmemex.akka.EnableAkka;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableAkka
public class ExampleApp {

    @Bean
    public BlockingQueue<String> greetings() {
        return new LinkedBlockingQueue<>();
    }

    public static void main(String[] args) throws InterruptedException {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ExampleApp.class);
        GreetService service = context.getBean(GreetService.class);
        BlockingQueue<?> greetings = context.getBean(BlockingQueue.class);
        String[] names = {"Alice", "Bob", "Carol"};
        for (String name : names) {
            service.greet(name);
        }
        // The greetings arrive asynchronously, so each poll waits up to 5 seconds and prints null
        // if none came in time.
        for (String name : names) {
            System.out.println(greetings.poll(5, TimeUnit.SECONDS));
        }
        context.close();
    }
}
