/*
 * Checks strategy settings before they are saved. Both field paths must be filled, and an
 * entry-level account field must share its entry with the check field. The account field must be a
 * basedata field of one of three account entities, and no other enabled setting of the same bill
 * may already cover the same account field and operation. Field metadata is looked up from the
 * bill number, and existing settings are read by query. Each failed check adds an error message
 * for that setting, and the earlier checks skip the rest of the checks for it.
 */
package kd.tmc.ifm.business.validator.innerstrategyset;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.common.util.EmptyUtil;

public class InnerStrategySetSaveValidator extends AbstractTmcBizOppValidator {

    @Override
    public List<String> getSelector(){
        // Loads the bill reference, both field paths, the account field's display name and the op
        // list used below.
        List<String> selector = super.getSelector();
        selector.add("bizbill");
        selector.add("inneracctpropname");
        selector.add("inneracctpropval");
        selector.add("checkfieldval");
        selector.add("checkop");
        return selector;
    }

    public void validate(ExtendedDataEntity[] dataEntity) throws KDBizException {
        for (ExtendedDataEntity extendedDataEntity : dataEntity) {
            DynamicObject info = extendedDataEntity.getDataEntity();
            String inneracctprop = info.getString("inneracctpropval");
            String checkFieldVal = info.getString("checkfieldval");
            // Only one of the two empty-field errors is reported, because an empty account field
            // skips the check-field test.
            if (EmptyUtil.isEmpty(inneracctprop)) {
                this.addErrorMessage(extendedDataEntity, ResManager.loadKDString("内部账号字段名称不能为空。",
                        "InnerStrategySetSaveValidator_1", "tmc-am-business", new Object[0]));
                continue;
            } else if (EmptyUtil.isEmpty(checkFieldVal)) {
                this.addErrorMessage(extendedDataEntity, ResManager.loadKDString("业务单据校验字段名称不能为空。",
                        "InnerStrategySetSaveValidator_2", "tmc-am-business", new Object[0]));
                continue;
            }
            // 判断是否是同一个分录属性
            String entryPropStr = "";
            String entryFieldPropStr = "";
            // A dotted path means entry.field. "entry.acct" with check field "entry.amount"
            // passes, while a header check field "amount" gives an empty prefix and fails. A
            // header account field skips this test.
            if (inneracctprop.contains(".")) {
                entryPropStr = inneracctprop.split("\\.")[0];
                entryFieldPropStr = inneracctprop.split("\\.")[1];
                String amtEntryPropStr = "";
                if (checkFieldVal.contains(".")) {
                    amtEntryPropStr = checkFieldVal.split("\\.")[0];
                }
                // 不是同意分录的报错
                if (!entryPropStr.equals(amtEntryPropStr)) {
                    this.addErrorMessage(extendedDataEntity, String.format(
                            ResManager.loadKDString("保存失败,配置分录字段时,内部账号字段名称和业务单据校验字段名称必须属于同一个分录里的字段。",
                                    "InnerStrategySetSaveValidator_3", "tmc-am-business", new Object[0]),
                            info.getString("inneracctpropname")));
                    continue;
                }
            }
            //账户类型基础资料
            List<String> acctEntitys = Arrays.asList("ifm_inneracct", "bd_accountbanks", "am_accountbank");
            DynamicObject bizbill = info.getDynamicObject("bizbill");
            String entityNumber = bizbill.getString("number");

            // Resolves the bill's metadata from its number so that the configured paths are
            // checked against real properties.
            MainEntityType sourceMainType = EntityMetadataCache.getDataEntityType(entityNumber);
            DynamicProperty property;
            if (EmptyUtil.isNoEmpty(entryPropStr)) {
                // A first segment that is no entry of the bill, such as a missing property or a
                // header basedata field, is reported as an unsupported sub-entry.
                EntryProp entryProp = sourceMainType.getProperty(entryPropStr) instanceof EntryProp entry ? entry : null;
                if (EmptyUtil.isEmpty(entryProp)) {
                    this.addErrorMessage(extendedDataEntity, String.format(ResManager.loadKDString("保存失败,该字段为子分录属性,不支持该场景。",
                            "InnerStrategySetSaveValidator_4", "tmc-am-business", new Object[0]), info.getString("inneracctpropname")));
                    continue;
                }
                // The field name is looked up on the entry's row type, not on the bill header.
                DynamicObjectType entryFieldType = entryProp.getDynamicCollectionItemPropertyType();
                property = entryFieldType.getProperty(entryFieldPropStr);
            } else {
                property = sourceMainType.getProperty(inneracctprop);
            }

            // A path that names no property yields null here and falls into the same type error as
            // a non-account basedata field.
            if (property instanceof BasedataProp basedataProp && acctEntitys.contains(basedataProp.getBaseEntityId())) {
                // Only enabled settings of the same bill other than this one count, so saving an
                // existing setting again does not clash with itself.
                QFilter filter = new QFilter("bizbill.number", "=", entityNumber);
                filter.and("enable", "=", "1");
                filter.and("id", "!=", info.getPkValue());
                DynamicObjectCollection strategySets = QueryServiceHelper.query("ifm_strategysetting",
                        "id,checkop,inneracctpropval", new QFilter[] { filter });
                // 存在的赛选对象
                Set<String> existStrategySets = new HashSet<>(16);
                for (DynamicObject strategySet : strategySets) {
                    Set<String> checkOpStrs = new HashSet<>(16);
                    // Stored op lists are parsed as in the register service: the first comma is
                    // dropped and the rest is split.
                    checkOpStrs.addAll(Arrays
                            .stream(strategySet.getString("checkop").replaceFirst(",", "").split(","))
                            .collect(Collectors.toList()));
                    //拼接赛选对象: each existing setting's key uses its own account field
                    for (String checkOpStr : checkOpStrs) {
                        existStrategySets.add(genStrObj(strategySet, entityNumber, checkOpStr));
                    }
                }
                //检查新增数据是否已经存在
                String checkOp = info.getString("checkop");
                String[] newCheckOps = checkOp.replaceFirst(",", "").split(",");
                for (String newCheckOp : newCheckOps) {
                    // Each op already covered by another setting with the same account field adds
                    // its own message; existing ops ",save,submit" and new ops ",submit,audit" on
                    // "entry.acct" report once, for submit.
                    if (existStrategySets.contains(genStrObj(info, entityNumber, newCheckOp))) {
                        this.addErrorMessage(extendedDataEntity,
                                String.format(
                                        ResManager.loadKDString("该内部管控策略配置已经存在,不能重复保存。",
                                                "InnerStrategySetSaveValidator_6",
                                                "tmc-am-business", new Object[0]),
                                        info.getString("inneracctpropname")));
                    }
                }
            } else {
                this.addErrorMessage(extendedDataEntity, String.format(ResManager.loadKDString("内部账号字段名称:%s 对应的基础资料类型非银行账户或内部账户,请重新选择。",
                    "InnerStrategySetSaveValidator_5", "tmc-am-business", new Object[0]),
                    info.getString("inneracctpropname")));
            }
        }
    }

    /**
     * Builds the lookup key from the bill number, the given setting's account field value and the
     * given op, joined by '_'.
     */
    private String genStrObj(DynamicObject info, String entityNumber, String checkOp) {
        // The third segment is the same literal text in every key, so keys differ only by bill
        // number, account field value and op.
        StringBuilder sb = new StringBuilder();
        sb.append(entityNumber).append('_').append(info.get("inneracctpropval")).append('_').append("checkfieldval").append('_').append(checkOp);
        return sb.toString();
    }

}
