/*
 * Reads the @EnableAkka attributes of the importing configuration class and builds a set of
 * packages from basePackages and from the packages of basePackageClasses. When both are empty, it
 * uses the importing class's own package. It scans those packages for @ActorService classes. For
 * each one it registers an AkkaFactroyBean definition whose logClz property is that class. Last,
 * it registers SpringBeanUtil, which receives the application context as an
 * ApplicationContextAware bean.
 */
package com.github.welmemex.akka.spring.registrar;

import com.github.welmemex.akka.EnableAkka;
import com.github.welmemex.akka.spring.annotation.ActorService;
import com.github.welmemex.akka.spring.factory.AkkaFactroyBean;
import com.github.welmemex.springtool.SpringBeanUtil;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Registers an AkkaFactroyBean for each @ActorService class in the packages that @EnableAkka names.
 */
public class BindScannerRegistrar implements ImportBeanDefinitionRegistrar {

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        AnnotationAttributes attributes = AnnotationAttributes.fromMap(
                metadata.getAnnotationAttributes(EnableAkka.class.getName()));
        // LinkedHashSet keeps the declared order and drops duplicates, so a package named both
        // directly and through a class is scanned once.
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(attributes.getStringArray("basePackages")));
        for (Class<?> clz : attributes.getClassArray("basePackageClasses")) {
            packages.add(ClassUtils.getPackageName(clz));
        }
        // Example: ExampleApp carries a bare @EnableAkka, so com.github.welmemex.example is
        // scanned.
        if (packages.isEmpty()) {
            packages.add(ClassUtils.getPackageName(metadata.getClassName()));
        }
        // Passing false turns off the default @Component filters, so only classes matching the
        // ActorService filter below become candidates.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(ActorService.class));
        for (String basePackage : packages) {
            for (BeanDefinition candidate : scanner.findCandidateComponents(basePackage)) {
                // A null class loader makes ClassUtils fall back to its default loader.
                Class<?> clz = ClassUtils.resolveClassName(candidate.getBeanClassName(), null);
                RootBeanDefinition factory = new RootBeanDefinition(AkkaFactroyBean.class);
                factory.getPropertyValues().add("logClz", clz);
                // GreetService becomes "greetService". That name yields the product, and
                // "&greetService" yields the factory itself, as the test uses.
                registry.registerBeanDefinition(StringUtils.uncapitalize(clz.getSimpleName()), factory);
            }
        }
        // Registered under its fully qualified class name rather than a short one.
        registry.registerBeanDefinition(SpringBeanUtil.class.getName(), new RootBeanDefinition(SpringBeanUtil.class));
    }
}
