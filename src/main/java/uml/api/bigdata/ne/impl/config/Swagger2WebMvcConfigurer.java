/*
 * Serves files packed in dependency jars through two Spring MVC resource handlers, which take
 * effect only once Spring calls addResourceHandlers on this configurer.
 */
package uml.api.bigdata.ne.impl.config;

import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Serves the Swagger page doc.html and its webjars from the jars' META-INF/resources.
 */
public class Swagger2WebMvcConfigurer implements WebMvcConfigurer {

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("doc.html").addResourceLocations("classpath:/META-INF/resources/");
        registry.addResourceHandler("/webjars/**").addResourceLocations("classpath:/META-INF/resources/webjars/");
    }
}
