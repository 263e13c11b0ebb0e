/*
 * Tests validateInnerAcctStrategy, which checks each bill of an operation against its inner
 * account's balance plus any allowed overdraft. It returns a message per failing bill, keyed by
 * bill id, or null when the bill type has no strategy. The fixture chains a strategy setting,
 * which names the bill, the op and the entry fields, to an account strategy. That strategy is tied
 * to account IA001, and one transaction detail is tied to IA001. The same two bills are checked
 * first with overdraft allowed, then without.
 */
package kd.tmc.ifm.mservice.inneracct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.servicehelper.operation.SaveServiceHelper;

class InnerAcctStrategyServiceTest {
    private final MainEntityType billType = new MainEntityType("test_paybill", "付款单");

    /**
     * Saves a bare object with only its id so the service can look it up; the caller fills in the
     * fields afterwards.
     */
    private static DynamicObject saved(String entity, long id) {
        DynamicObject object = new DynamicObject(new MainEntityType(entity, entity));
        object.set("id", id);
        SaveServiceHelper.save(new DynamicObject[] {object});
        return object;
    }

    /** Two bills on account IA001 (balance 1000 from its details, overdraft 500): one at 1500, then one at 1600. */
    private DynamicObject[] bills(DynamicObject strategy) {
        DynamicObject bizBill = new DynamicObject(new MainEntityType("bos_entityobject", "实体"));
        bizBill.set("number", "test_paybill");
        DynamicObject setting = saved("ifm_strategysetting", 10L);
        setting.set("bizbill", bizBill);
        setting.set("checkop", ",submit,");
        setting.set("enable", "1");
        // The account and amount are read from the bill's entry rows through these paths.
        setting.set("inneracctpropval", "entry.acct");
        setting.set("checkfieldval", "entry.amt");
        strategy.set("enable", "1");
        strategy.getDynamicObjectCollection("entry").add(new DynamicObject(billType));
        strategy.getDynamicObjectCollection("entry").get(0).set("e_billstrategy", setting);
        strategy.set("isoverstrgy", true);
        strategy.set("overamt", new BigDecimal("500.00"));
        DynamicObject acct = saved("ifm_inneracct", 30L);
        acct.set("number", "IA001");
        acct.set("mgrstratg", strategy);
        DynamicObject detail = saved("ifm_transdetail", 40L);
        detail.set("accountbank", acct);
        // Two days back, so the detail falls before today's cutoff and counts: credit 1200 minus
        // debit 200 makes the balance 1000.
        detail.set("bizdate", new Date(System.currentTimeMillis() - 2 * 86400000L));
        detail.set("creditamount", new BigDecimal("1200"));
        detail.set("debitamount", new BigDecimal("200"));
        // Registers submit on the bill type so its name 提交 can appear in the messages.
        EntityMetadataCache.registerOperate("test_paybill", "submit", "提交", null);
        return new DynamicObject[] {bill(1L, "B1", acct, "1500"), bill(2L, "B2", acct, "1600")};
    }

    private DynamicObject bill(long id, String billNo, DynamicObject acct, String amount) {
        DynamicObject bill = new DynamicObject(billType);
        bill.set("id", id);
        bill.set("billno", billNo);
        // An empty row comes before the row with the account, so the check cannot assume the first
        // entry row holds it.
        bill.getDynamicObjectCollection("entry").add(new DynamicObject(billType));
        DynamicObject row = new DynamicObject(billType);
        row.set("acct", acct);
        row.set("amt", new BigDecimal(amount));
        bill.getDynamicObjectCollection("entry").add(row);
        return bill;
    }

    @Test
    void everyBillOverTheBalanceAndAllowedOverdraftGetsAMessage() {
        DynamicObject strategy = saved("am_strategy", 20L);
        DynamicObject[] bills = bills(strategy);
        // Set after bills(), so this first run counts the 500 overdraft.
        strategy.set("isallowover", true);

        // The limit is 1000 + 500 = 1500. B1 at 1500 is not above it and B2 at 1600 is, so only
        // bill 2 gets a message.
        Map<Long, String> result = new InnerAcctStrategyService().validateInnerAcctStrategy(bills, "submit");
        assertEquals(Map.of(2L, "因内部账户管控策略控制:账户[IA001]的余额+透支金额合计[1500]小于付款单单据:[B2]的业务金额,该提交操作被中止。"),
                result);

        // Without overdraft the limit is 1000, so both bills fail.
        strategy.set("isallowover", false);
        result = new InnerAcctStrategyService().validateInnerAcctStrategy(bills, "submit");
        assertEquals(2, result.size());
        assertEquals("因内部账户管控策略控制:账户[IA001]的余额+透支金额合计[1000]小于付款单单据:[B1]的业务金额,该提交操作被中止。",
                result.get(1L));
        DynamicObject otherBill = new DynamicObject(new MainEntityType("test_recbill", "收款单"));
        // A bill type with no setting gives null rather than an empty map.
        assertNull(new InnerAcctStrategyService().validateInnerAcctStrategy(new DynamicObject[] {otherBill}, "submit"));
    }
}
