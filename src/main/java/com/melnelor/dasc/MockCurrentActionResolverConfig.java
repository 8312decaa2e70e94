/*
 * Registers MockCurrentActionResolver with Spring MVC, so controller parameters of type
 * CurrentAction are resolved by it.
 */
package com.melnelor.dasc;

import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class MockCurrentActionResolverConfig extends WebMvcConfigurerAdapter {
    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        // The resolver keeps no per-request state, so this single instance serves every request.
        argumentResolvers.add(new MockCurrentActionResolver());
    }
}
