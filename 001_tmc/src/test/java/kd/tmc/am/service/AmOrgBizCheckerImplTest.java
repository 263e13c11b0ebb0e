/*
 * Checks AmOrgBizCheckerImpl through the platform's IOrgBizChecker interface. Saved records tie
 * orgs to a bank account or to cashier init data. Each such org must get a reason naming its
 * business area, and an org with none must get null.
 */
package kd.tmc.am.service;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.org.api.IOrgBizChecker;
import kd.bos.servicehelper.operation.SaveServiceHelper;

class AmOrgBizCheckerImplTest {
    private final IOrgBizChecker checker = new AmOrgBizCheckerImpl();

    /**
     * Each record points through orgField to a bos_org holding only orgId; startPeriod may be
     * null.
     */
    private static void save(String entity, long id, String orgField, long orgId, Long startPeriod) {
        DynamicObject org = new DynamicObject(new MainEntityType("bos_org", "组织"));
        org.set("id", orgId);
        DynamicObject record = new DynamicObject(new MainEntityType(entity, entity));
        record.set("id", id);
        record.set(orgField, org);
        record.set("startperiod", startPeriod);
        SaveServiceHelper.save(new DynamicObject[] {record});
    }

    @Test
    void checkBizClearGivesTheReasonOfTheOrgsBusinessData() {
        save("am_accountbank", 1L, "company", 101L, null);
        // Org 102's cashier init has a start period and 103's has none. Only 102 gets a reason, so
        // an init record without startperiod does not block.
        save("cas_cashmgtinit", 2L, "org", 102L, 202401L);
        save("cas_cashmgtinit", 3L, "org", 103L, null);

        assertTrue(checker.checkBizClear(101L).contains("银行账户管理"));
        assertTrue(checker.checkBizClear(102L).contains("出纳初始化"));
        assertNull(checker.checkBizClear(103L));
        // An org with no records at all gives null.
        assertNull(checker.checkBizClear(104L));
    }
}
