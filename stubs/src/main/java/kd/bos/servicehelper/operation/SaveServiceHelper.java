// Stand-in of the platform: saves data entities into the in-memory store, replacing those of the same id.
package kd.bos.servicehelper.operation;

import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {
    public static void save(DynamicObject[] dataEntities) {
        for (DynamicObject entity : dataEntities) {
            List<DynamicObject> stored = BusinessDataServiceHelper.store(entity.getDynamicObjectType().getName());
            stored.removeIf(old -> Objects.equals(old.getPkValue(), entity.getPkValue()));
            stored.add(entity);
        }
    }
}
