/*
 * Starts the Spring Boot context, which also loads bean definitions from every classpath
 * spring-*.xml file. Once the context is up, it turns on the Motan registry heartbeat switch and
 * logs that the RPC interfaces have started.
 */
package uml.api.bigdata.ne.impl;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.weibo.api.motan.util.MotanSwitcherUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.ImportResource;

import uml.api.bigdata.ne.impl.config.Swagger2WebMvcConfigurer;

/**
 * DataSource auto-configuration is excluded, so Spring Boot creates no JDBC DataSource by itself.
 */
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class})
@ImportResource(locations = {"classpath*:spring-*.xml"})
public class UmlApiBigdataNeImplApplication extends Swagger2WebMvcConfigurer{

    private static final Log log = LogFactory.get();

    public static void main(String[] args) {
        // run returns only after the context has refreshed, so the heartbeat switch below is set
        // only once all beans exist.
        SpringApplication.run(UmlApiBigdataNeImplApplication.class, args);
        // 打开注册中心心跳开关
        MotanSwitcherUtil.setSwitcherValue("feature.configserver.heartbeat",true);
        log.info("RPC接口启动成功！");
    }
}
