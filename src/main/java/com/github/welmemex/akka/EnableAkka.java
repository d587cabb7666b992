/*
 * Putting this annotation on a type imports BindScannerRegistrar and ActorSystemConfig into the
 * Spring context, so the shared ActorSystem bean exists.
 */
package com.github.welmemex.akka;

import com.github.welmemex.akka.spring.config.ActorSystemConfig;
import com.github.welmemex.akka.spring.registrar.BindScannerRegistrar;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 使Akka功能生效注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@Import({BindScannerRegistrar.class, ActorSystemConfig.class})
public @interface EnableAkka {

    /**
     * 扫描包路径
     */
    String[] basePackages() default {};

    // Packages can also be given by listing classes; both attributes default to empty arrays.
    Class<?>[] basePackageClasses() default {};

}
