package uml.api.bigdata.ne.impl;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import javax.sql.DataSource;

import redis.clients.jedis.Jedis;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The application context on the MariaDB and Redis that .ci/run starts, with the fixture of
 * fixture.sql loaded before each test. Requests go through the controllers as a user sends them.
 */
@SpringBootTest(properties = {"motan.port=18002", "address.port=18082"})
@AutoConfigureMockMvc
public abstract class ContextTest {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private DataSource dataSource;

    /** The Redis the service reads, emptied before each test. */
    protected final Jedis redis = new Jedis("127.0.0.1", 6379);

    @BeforeEach
    void loadFixture() {
        new ResourceDatabasePopulator(new ClassPathResource("fixture.sql")).execute(dataSource);
        redis.flushDB();
    }

    /** POSTs the form fields (name, value, name, value, ...) and returns the body. */
    protected String form(String url, String... fields) throws Exception {
        MockHttpServletRequestBuilder request = post(url);
        for (int i = 0; i < fields.length; i += 2) {
            request.param(fields[i], fields[i + 1]);
        }
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected Object json(String url, String... fields) throws Exception {
        return JSON.parse(form(url, fields));
    }

    /** The records of a returned page. */
    protected JSONArray records(String url, String... fields) throws Exception {
        return ((JSONObject) json(url, fields)).getJSONArray("records");
    }

    /** key field to value field of each record, sorted by key. */
    protected static Map<String, Object> column(JSONArray rows, String key, String value) {
        Map<String, Object> m = new TreeMap<>();
        rows.forEach(r -> m.put(((JSONObject) r).getString(key), ((JSONObject) r).get(value)));
        return m;
    }
}
