// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, String.valueOf(value));
    }

    /** A proxy of the settings interface: each stored value, else the interface's default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            Class<?> returnType = method.getReturnType();
            if (value == null) {
                return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                        .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args);
            } else if (returnType == int.class) {
                return Integer.parseInt(value);
            } else if (returnType == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (returnType.isEnum()) {
                return Enum.valueOf((Class) returnType, value);
            }
            // Any other return type gets the raw string; RuneLite also converts types such as
            // Color and Duration.
            return value;
        });
    }
}
