// Stand-in of the platform: loads data entities from an in-memory store, by entity name.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final Map<String, List<DynamicObject>> STORE = new HashMap<>();

    /** The stored entities of one entity name; the host adds, replaces and removes through it. */
    public static List<DynamicObject> store(String entityName) {
        return STORE.computeIfAbsent(entityName, key -> new ArrayList<>());
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return store(entityName).stream()
                .filter(entity -> Arrays.stream(filters).allMatch(filter -> filter.test(entity)))
                .toArray(DynamicObject[]::new);
    }

    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        DynamicObject[] entities = load(entityName, selectProperties, filters);
        return entities.length == 0 ? null : entities[0];
    }
}
