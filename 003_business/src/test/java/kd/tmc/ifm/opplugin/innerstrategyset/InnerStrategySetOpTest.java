/*
 * Runs save, disable and delete on ifm_strategysetting through the platform's operation service,
 * with both plugins registered. It checks the messages returned and which ops are registered under
 * the innerstrategy rule for a bill. Each test uses its own bill type, so one test's registrations
 * don't affect another.
 */
package kd.tmc.ifm.opplugin.innerstrategyset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.OpBizRuleSetServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

class InnerStrategySetOpTest {
    private static final MainEntityType SETTING_TYPE = new MainEntityType("ifm_strategysetting", "内部账户管控策略配置");

    @BeforeAll
    static void registerMetadata() {
        // Each bill type has an entry holding acct, a reference to ifm_inneracct, and amt. Header
        // fields carry the same names, so a setting can point at either level.
        for (String bill : new String[] {"test_billa", "test_billb", "test_billc"}) {
            DynamicObjectType entryType = new DynamicObjectType("entry", "分录")
                    .addProperty(new BasedataProp("acct", "ifm_inneracct")).addProperty(new DynamicProperty("amt"));
            EntityMetadataCache.register((MainEntityType) new MainEntityType(bill, "付款单")
                    .addProperty(new EntryProp("entry", entryType)).addProperty(new DynamicProperty("amt"))
                    .addProperty(new BasedataProp("acct", "ifm_inneracct")));
        }
        EntityMetadataCache.registerOperate("ifm_strategysetting", "save", "保存", InnerStrategySetSaveOp.class);
        // Disable and delete share InnerStrategySetDisableOp, so both unregister.
        EntityMetadataCache.registerOperate("ifm_strategysetting", "disable", "禁用", InnerStrategySetDisableOp.class);
        EntityMetadataCache.registerOperate("ifm_strategysetting", "delete", "删除", InnerStrategySetDisableOp.class);
    }

    /**
     * An enabled setting for bill. checkOp lists ops between commas, and acctField and amtField
     * are paths such as entry.acct or a header acct.
     */
    private static DynamicObject setting(long id, String bill, String checkOp, String acctField, String amtField) {
        DynamicObject bizBill = new DynamicObject(new MainEntityType("bos_entityobject", "实体"));
        bizBill.set("number", bill);
        DynamicObject setting = new DynamicObject(SETTING_TYPE);
        setting.set("id", id);
        setting.set("bizbill", bizBill);
        setting.set("checkop", checkOp);
        setting.set("enable", "1");
        setting.set("inneracctpropname", "内部账户");
        setting.set("inneracctpropval", acctField);
        setting.set("checkfieldval", amtField);
        return setting;
    }

    /**
     * Returns the operation's messages; an empty list means the operation succeeded.
     */
    private static List<String> run(String opKey, DynamicObject setting) throws Exception {
        return OperationServiceHelper.executeOperate(opKey, "ifm_strategysetting", new DynamicObject[] {setting});
    }

    /**
     * Compared as a set, so the order getOps returns is not checked.
     */
    private static Set<String> rules(String bill) {
        return Set.copyOf(OpBizRuleSetServiceHelper.getOps(bill, "innerstrategy"));
    }

    @Test
    void savingAValidSettingRegistersItsOps() throws Exception {
        assertEquals(List.of(), run("save", setting(1L, "test_billa", ",save,submit,", "entry.acct", "entry.amt")));
        // The ops in ',save,submit,' are both registered.
        assertEquals(Set.of("save", "submit"), rules("test_billa"));
        // Another account field of the same bill may share an op.
        assertEquals(List.of(), run("save", setting(2L, "test_billa", ",submit,", "acct", "amt")));
    }

    @Test
    void invalidSettingsAreNeitherSavedNorRegistered() throws Exception {
        // Stored directly, without the save operation, so setting 10 exists for the duplicate case
        // yet registers nothing.
        SaveServiceHelper.save(new DynamicObject[] {setting(10L, "test_billb", ",submit,", "entry.acct", "entry.amt")});
        // Each case is account path, amount path, checkop and expected text. The five cases are an
        // empty account path, an account in the entry with the amount on the header, and the
        // amount field given as the account. Then comes submit already used by setting 10 for the
        // same account field, even listed after audit, and last a path into a reference's field.
        String[][] cases = {
            {"", "entry.amt", ",save,", "内部账号字段名称不能为空"},
            {"entry.acct", "amt", ",save,", "必须属于同一个分录"},
            {"entry.amt", "entry.amt", ",save,", "非银行账户或内部账户"},
            {"entry.acct", "entry.amt", ",audit,submit,", "已经存在"},
            {"acct.number", "acct.amt", ",save,", "不支持该场景"},
        };
        for (String[] c : cases) {
            List<String> messages = run("save", setting(11L, "test_billb", c[2], c[0], c[1]));
            assertEquals(1, messages.size(), c[3]);
            assertTrue(messages.get(0).contains(c[3]), messages.get(0));
            // A refused save leaves no setting 11 in the store.
            assertTrue(BusinessDataServiceHelper.store("ifm_strategysetting").stream().noneMatch(s -> s.getLong("id") == 11L));
            // Nor does it register anything, since setting 10 never did either.
            assertEquals(Set.of(), rules("test_billb"));
        }
    }

    @Test
    void disablingAndDeletingUnregisterTheSettingsOps() throws Exception {
        DynamicObject first = setting(20L, "test_billc", ",save,", "entry.acct", "entry.amt");
        DynamicObject second = setting(21L, "test_billc", ",submit,", "entry.acct", "entry.amt");
        run("save", first);
        run("save", second);
        assertEquals(Set.of("save", "submit"), rules("test_billc"));

        // Disabling first drops only save; submit, registered by second, stays.
        assertEquals(List.of(), run("disable", first));
        assertEquals(Set.of("submit"), rules("test_billc"));
        // Deleting second removes the last op.
        run("delete", second);
        assertEquals(Set.of(), rules("test_billc"));
    }
}
