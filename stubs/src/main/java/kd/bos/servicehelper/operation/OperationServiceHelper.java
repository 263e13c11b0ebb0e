// Stand-in of the platform: runs one operation of a form with the op plug-in that its metadata binds.
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.PreparePropertysEventArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class OperationServiceHelper {
    /** Runs the operation; returns the validators' error messages, and stores nothing when there are any. */
    public static List<String> executeOperate(String operationKey, String entityNumber, DynamicObject[] dataEntities)
            throws ReflectiveOperationException {
        Map<String, Object> operate = EntityMetadataCache.getDataEntityOperate(entityNumber).stream()
                .filter(op -> operationKey.equals(op.get("type"))).findFirst().orElseThrow();
        AbstractOperationServicePlugIn plugIn = (AbstractOperationServicePlugIn) ((Class<?>) operate.get("plugin"))
                .getDeclaredConstructor().newInstance();
        plugIn.onPreparePropertys(new PreparePropertysEventArgs());
        AddValidatorsEventArgs validatorsArgs = new AddValidatorsEventArgs();
        plugIn.onAddValidators(validatorsArgs);
        ExtendedDataEntity[] extendedDataEntities = Arrays.stream(dataEntities).map(ExtendedDataEntity::new)
                .toArray(ExtendedDataEntity[]::new);
        List<String> messages = new ArrayList<>();
        // Only the plug-in's validators run in this stub; the platform also runs its own checks
        // and the business rules bound to the operation.
        for (AbstractValidator validator : validatorsArgs.getValidators()) {
            validator.setDataEntities(extendedDataEntities);
            validator.validate();
            messages.addAll(validator.getErrorMessages());
        }
        if (!messages.isEmpty()) {
            return messages;
        }
        for (DynamicObject entity : dataEntities) {
            if ("delete".equals(operationKey)) {
                BusinessDataServiceHelper.store(entityNumber).removeIf(old -> Objects.equals(old.getPkValue(), entity.getPkValue()));
                continue;
            }
            if ("enable".equals(operationKey) || "disable".equals(operationKey)) {
                entity.set("enable", "enable".equals(operationKey) ? "1" : "0");
            }
            SaveServiceHelper.save(new DynamicObject[] {entity});
        }
        plugIn.afterExecuteOperationTransaction(new AfterOperationArgs(dataEntities));
        return messages;
    }
}
