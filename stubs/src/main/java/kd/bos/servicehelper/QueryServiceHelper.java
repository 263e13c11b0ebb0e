// Stand-in of the platform: queries the in-memory store of BusinessDataServiceHelper.
package kd.bos.servicehelper;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        // Ignores selectFields; the platform returns only those fields.
        rows.addAll(Arrays.asList(BusinessDataServiceHelper.load(entityName, selectFields, filters)));
        return rows;
    }
}
