/*
 * Turns on Springfox Swagger 2 documentation with the bootstrap UI. A single Docket documents
 * every request handler under the uml.api.bigdata.ne.impl package, on any path, and labels the API
 * with the fixed title, description and version built in apiInfo.
 */
package uml.api.bigdata.ne.impl.config;

import com.github.xiaoymin.swaggerbootstrapui.annotations.EnableSwaggerBootstrapUI;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
@EnableSwaggerBootstrapUI
public class Swagger2Config {

    @Bean
    public Docket createAlarmRestApi() {
        // basePackage also matches subpackages, so both controllers in the controller package are
        // documented, while handlers outside this package are left out.
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(apiInfo())
                .select()
                .apis(RequestHandlerSelectors.basePackage("uml.api.bigdata.ne.impl"))
                .paths(PathSelectors.any())
                .build();
    }

    /**
     * Title and description are the same label, and the version is a literal string, so a release
     * must change it here by hand.
     */
    private ApiInfo apiInfo() {
        return new ApiInfoBuilder()
                .title("新能源ne接口")
                .description("新能源ne接口")
                .version("1.0")
                .build();
    }
}
