/*
 * Publishes an AlarmSdk bean named alarmSdk, built from the alarm.code.url property and a fixed
 * cron expression.
 */
package uml.api.bigdata.ne.impl.config;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.sdkconfig.AlarmSdk;

@Component
public class ReadAlarmCodeXml {
    @Value("${alarm.code.url}")
    public String alarmUrl;

    @Bean(name = "alarmSdk")
    public AlarmSdk getalarms() throws IOException {
        // The second argument is a Quartz-style cron expression: second 0, minute 0, every hour
        // starting from hour 0, so it matches the top of each hour.
        return new AlarmSdk(alarmUrl,"0 0 0/1 * * ?");
    }

    public String getAlarmUrl() {
        return alarmUrl;
    }

    public void setAlarmUrl(String alarmUrl) {
        this.alarmUrl = alarmUrl;
    }
}
