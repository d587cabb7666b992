/*
 * Builds a Spring AOP proxy around a new instance of a service class, backed by an actor. The
 * instance is created through SpringBeanUtil under a derived name, and the definition under that
 * name is then removed. The instance then becomes a DefaultActor's subscriber, under the same
 * actor name. Calls on the proxy become fire-and-forget messages to that actor.
 */
package com.github.welmemex.akka.spring.proxy;

import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Props;

import com.github.welmemex.akka.spring.actor.DefaultActor;
import com.github.welmemex.springtool.SpringBeanUtil;

import java.lang.reflect.Array;

import org.aopalliance.intercept.MethodInterceptor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.ProxyFactory;

public class SpringServiceProxy {
    private static final Logger log = LoggerFactory.getLogger(SpringServiceProxy.class);
    private Class<?> targetClz;
    // 默认名称后缀
    private String name = "Akka";

    public Object getInstance(Class<?> targetClz) {
        this.targetClz = targetClz;
        ProxyFactory proxyFactory = new ProxyFactory();
        ActorSystem system = SpringBeanUtil.getBean(ActorSystem.class);
        // For example, OrderService gives orderServiceAkka.
        String servicerName = StringUtils.uncapitalize(targetClz.getSimpleName()) + name;
        Object service = SpringBeanUtil.classInitialization(targetClz, servicerName);
        SpringBeanUtil.removeBeanDefinition(servicerName);
        // Props hands service to DefaultActor's constructor, so the service class must implement
        // Subscriber.
        ActorRef actor = system.actorOf(Props.create(DefaultActor.class, service), servicerName);
        proxyFactory.setTarget(service);
        // Any method call becomes a message carrying only its first argument (or, with none, the
        // method's name), and the caller gets null or a primitive's default back without waiting.
        proxyFactory.addAdvice((MethodInterceptor) methodInvocation -> {
            Object[] arguments = methodInvocation.getArguments();
            Object send = methodInvocation.getMethod().getName();
            if (arguments.length > 0) {
                send = arguments[0];
            }
            actor.tell(send, ActorRef.noSender());
            Class<?> type = methodInvocation.getMethod().getReturnType();
            // A one-element primitive array holds that type's zero value, such as 0 for int or
            // false for boolean. Returning null here would fail on unboxing.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        });
        return proxyFactory.getProxy();
    }

}
