/*
 * Stores, in a static field, the application context that initializes it as a bean. It offers
 * static bean lookup and bean definition registration and removal against that context. The
 * registry methods cast the context to ConfigurableApplicationContext and its bean factory to
 * BeanDefinitionRegistry.
 */
package com.github.welmemex.springtool;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Keeps the context it is a bean of, for static lookups.
 */
public class SpringBeanUtil implements ApplicationContextAware {

    /**
     * Static, so one value is shared by every caller. It stays null until some context initializes
     * this bean, and the latest context to do so replaces it.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    public static <T> T getBean(Class<T> clz) {
        return applicationContext.getBean(clz);
    }

    /**
     * Registers clz under beanName and returns the bean the context makes of it, autowired.
     */
    public static <T> T classInitialization(Class<T> clz, String beanName) {
        registry().registerBeanDefinition(beanName, new RootBeanDefinition(clz));
        // Fetching by name right after registering makes the context create and autowire the bean
        // now.
        return applicationContext.getBean(beanName, clz);
    }

    public static void removeBeanDefinition(String beanName) {
        registry().removeBeanDefinition(beanName);
    }

    private static BeanDefinitionRegistry registry() {
        return (BeanDefinitionRegistry) ((ConfigurableApplicationContext) applicationContext).getBeanFactory();
    }
}
