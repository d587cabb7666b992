/*
 * Supplies one ActorSystem bean named actorSystem, which Spring terminates when the context
 * closes.
 */
package com.github.welmemex.akka.spring.config;

import akka.actor.ActorSystem;

import org.springframework.context.annotation.Bean;

public class ActorSystemConfig {

    @Bean(destroyMethod = "terminate")
    public ActorSystem actorSystem() {
        return ActorSystem.create("actorSystem");
    }

}
