package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads and writes the server's JSON with Gson. A reply that cannot be parsed gives null, which
 * the callers check.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Parses json into the given type: a bean class, or a generic type from a TypeToken such as
     * {@code new TypeToken<RsBaseField<SomeBean>>(){}.getType()}.
     * @return the object, or null when json is empty or malformed
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            RsLogger.error("fromJson is error.", e);
            return null;
        }
    }

    /**
     * Writes an object (a bean, a list, a reply field) as JSON text.
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Writes an object as JSON text; the same as {@link #toJson(Object)}.
     */
    public static String objectToJson(Object object) {
        return toJson(object);
    }
}
