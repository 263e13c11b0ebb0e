// Stand-in of the platform: the entity types and their operations, registered by the host.
package kd.bos.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityMetadataCache {
    private static final Map<String, MainEntityType> TYPES = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> OPERATES = new HashMap<>();

    public static void register(MainEntityType type) {
        TYPES.put(type.getName(), type);
    }

    /** Binds an operation of the entity, with its name in zh_CN and the op plug-in class, if any. */
    public static void registerOperate(String number, String opKey, String name, Class<?> plugIn) {
        Map<String, Object> operate = new HashMap<>();
        LinkedHashMap<String, String> names = new LinkedHashMap<>();
        names.put("zh_CN", name);
        operate.put("type", opKey);
        operate.put("name", names);
        operate.put("plugin", plugIn);
        OPERATES.computeIfAbsent(number, key -> new ArrayList<>()).add(operate);
    }

    public static MainEntityType getDataEntityType(String number) {
        return TYPES.get(number);
    }

    public static List<Map<String, Object>> getDataEntityOperate(String number) {
        return OPERATES.getOrDefault(number, new ArrayList<>());
    }
}
