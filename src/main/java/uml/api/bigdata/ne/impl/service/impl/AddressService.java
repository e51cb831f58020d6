/*
 * Turns a longitude/latitude pair into an address by filling the {lon} and {lat} placeholders of
 * the configured conversion.url and sending an HTTP GET. Results are cached under a key built from
 * the method name and its arguments.
 */
package uml.api.bigdata.ne.impl.service.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class AddressService {
    private static final Log log = LogFactory.get();
    @Value("${conversion.url}")
    String URL;

    @Cacheable(cacheNames = "eternalCache", key = "#root.methodName+#root.args")
    public String getAddress(String lon, String lat) {
        // The 2000 argument is the request timeout in milliseconds. A blank or whitespace-only
        // body becomes null, and any other body is trimmed.
        String address = HttpUtil.get(URL.replace("{lon}", lon).replace("{lat}", lat), 2000);
        if (StrUtil.isNotBlank(address)) {
            return address.trim();
        }
        return null;
    }
}
