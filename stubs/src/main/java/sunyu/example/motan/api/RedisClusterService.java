package sunyu.example.motan.api;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the RPC interface of the Redis cluster service that this service calls. Only the
 * members this service uses, with the signatures its calls need; stub.JedisRedisClusterService
 * implements them on a real Redis.
 */
public interface RedisClusterService {

    String get(String key);

    /** Values of the keys in their order, null for a missing key. */
    List<String> mget_list(List<String> keys);

    List<String> keys(String pattern);

    String hget(String key, String field);

    /** Only the fields that exist, with their values. */
    Map<Object, Object> hmget(String key, Set fields);

    /** Values of the fields in their order, null for a missing field. */
    List<String> hmget_list(String key, List<String> fields);

    void hmset(String key, Map<String, String> hash);

    void hdel(String key, List<String> fields);

    boolean hexists(String key, String field);

    boolean exists(String key);

    /** Members of the sorted set whose score lies between min and max, highest first when reverse. */
    Collection<Object> zrangebyscore(String key, boolean reverse, double min, boolean minInclusive, double max, boolean maxInclusive);
}
