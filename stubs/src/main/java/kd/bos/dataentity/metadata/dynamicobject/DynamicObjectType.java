// Stand-in of the platform: an entity type with its name, display name and fields.
package kd.bos.dataentity.metadata.dynamicobject;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

/**
 * Holds a type's name, display name and fields keyed by name; adding a field under an existing
 * name replaces the earlier one.
 */
public class DynamicObjectType {
    private final String name;
    private final LocaleString displayName;
    private final Map<String, DynamicProperty> properties = new HashMap<>();

    public DynamicObjectType(String name, String displayName) {
        this.name = name;
        this.displayName = new LocaleString(displayName);
    }

    public String getName() {
        return name;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    public DynamicObjectType addProperty(DynamicProperty property) {
        properties.put(property.getName(), property);
        return this;
    }

    public DynamicProperty getProperty(String name) {
        return properties.get(name);
    }
}
