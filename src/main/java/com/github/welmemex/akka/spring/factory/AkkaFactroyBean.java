/*
 * Spring FactoryBean whose product, for the class held in logClz, is an asynchronous proxy built
 * by SpringServiceProxy; the reported object type is that same class.
 */
package com.github.welmemex.akka.spring.factory;

import com.github.welmemex.akka.spring.proxy.SpringServiceProxy;
import com.github.welmemex.springtool.SpringBeanUtil;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.annotation.Autowired;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AkkaFactroyBean<T> implements FactoryBean<T> {

    /**
     * Class to proxy; because getObjectType returns it, injection points typed with this class
     * receive the proxy.
     */
    private Class logClz;

    @Autowired
    private SpringBeanUtil springContextUtil;

    @Override
    public T getObject() throws Exception {
        // A new SpringServiceProxy is built on each call, and each build also creates an actor.
        return (T) new SpringServiceProxy().getInstance(logClz);
    }

    @Override
    public Class<?> getObjectType() {
        return logClz;
    }
}
