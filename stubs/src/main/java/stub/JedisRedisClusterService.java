/*
 * Stand-in for the Redis cluster RPC service: hands every call of RedisClusterService on to a
 * real Redis (redis-server on the configured host and port) through Jedis.
 */
package stub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import sunyu.example.motan.api.RedisClusterService;

public class JedisRedisClusterService implements RedisClusterService {

    private final JedisPool pool;

    public JedisRedisClusterService(String host, int port) {
        pool = new JedisPool(host, port);
    }

    private <T> T call(Function<Jedis, T> f) {
        try (Jedis jedis = pool.getResource()) {
            return f.apply(jedis);
        }
    }

    @Override
    public String get(String key) {
        return call(j -> j.get(key));
    }

    @Override
    public List<String> mget_list(List<String> keys) {
        return keys.isEmpty() ? new ArrayList<>() : call(j -> j.mget(keys.toArray(new String[0])));
    }

    @Override
    public List<String> keys(String pattern) {
        Set<String> keys = call(j -> j.keys(pattern));
        return new ArrayList<>(new TreeSet<>(keys));
    }

    @Override
    public String hget(String key, String field) {
        return call(j -> j.hget(key, field));
    }

    @Override
    public Map<Object, Object> hmget(String key, Set fields) {
        Map<Object, Object> m = new LinkedHashMap<>();
        List<String> names = new ArrayList<>();
        fields.forEach(f -> names.add(String.valueOf(f)));
        List<String> values = hmget_list(key, names);
        for (int i = 0; i < names.size(); i++) {
            if (values.get(i) != null) {
                m.put(names.get(i), values.get(i));
            }
        }
        return m;
    }

    @Override
    public List<String> hmget_list(String key, List<String> fields) {
        return fields.isEmpty() ? new ArrayList<>() : call(j -> j.hmget(key, fields.toArray(new String[0])));
    }

    @Override
    public void hmset(String key, Map<String, String> hash) {
        call(j -> j.hmset(key, hash));
    }

    @Override
    public void hdel(String key, List<String> fields) {
        call(j -> j.hdel(key, fields.toArray(new String[0])));
    }

    @Override
    public boolean hexists(String key, String field) {
        return call(j -> j.hexists(key, field));
    }

    @Override
    public boolean exists(String key) {
        return call(j -> j.exists(key));
    }

    @Override
    public Collection<Object> zrangebyscore(String key, boolean reverse, double min, boolean minInclusive, double max, boolean maxInclusive) {
        String lo = (minInclusive ? "" : "(") + min;
        String hi = (maxInclusive ? "" : "(") + max;
        return new ArrayList<>(call(j -> reverse ? j.zrevrangeByScore(key, hi, lo) : j.zrangeByScore(key, lo, hi)));
    }
}
