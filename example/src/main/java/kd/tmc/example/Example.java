/*
 * Runs the feature end to end. It registers cas_paybill with its entry and ops, saves a strategy
 * setting and a duplicate, and checks two bills against an inner account's balance plus overdraft.
 * It then disables the setting, checks two orgs for business data, runs the settings upgrade from
 * the tmc route to the base route and prints two message texts. Later steps reuse objects made
 * earlier, such as the setting in the strategy and the account in the bills, so the steps must run
 * in this order.
 */
package kd.tmc.example;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.db.DB;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.servicehelper.OpBizRuleSetServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.am.common.resource.AmBizResource;
import kd.tmc.am.service.AmOrgBizCheckerImpl;
import kd.tmc.fbp.common.constant.DBRouteConst;
import kd.tmc.ifm.business.service.upgrade.InnerStrategySetUpgradeService;
import kd.tmc.ifm.mservice.inneracct.InnerAcctStrategyService;
import kd.tmc.ifm.opplugin.innerstrategyset.InnerStrategySetDisableOp;
import kd.tmc.ifm.opplugin.innerstrategyset.InnerStrategySetSaveOp;

/**
 * Plays the platform's part: makes the metadata and data, runs the operations, calls the checks
 * and prints what each job returns.
 */
public class Example {
    /**
     * Its name cas_paybill is also the bizbill number in the setting, which links the setting to
     * this bill.
     */
    private static final MainEntityType BILL = new MainEntityType("cas_paybill", "付款单");

    private static DynamicObject saved(String entity, long id) {
        DynamicObject object = new DynamicObject(new MainEntityType(entity, entity));
        object.set("id", id);
        SaveServiceHelper.save(new DynamicObject[] {object});
        return object;
    }

    /**
     * A setting that checks submit on cas_paybill, with account and amount taken from entry.acct
     * and entry.amt; only the id varies between calls.
     */
    private static DynamicObject setting(long id) {
        DynamicObject bizBill = new DynamicObject(new MainEntityType("bos_entityobject", "实体"));
        bizBill.set("number", BILL.getName());
        DynamicObject setting = new DynamicObject(new MainEntityType("ifm_strategysetting", "内部账户管控策略配置"));
        setting.set("id", id);
        setting.set("bizbill", bizBill);
        setting.set("checkop", ",submit,");
        setting.set("enable", "1");
        setting.set("inneracctpropname", "内部账户");
        setting.set("inneracctpropval", "entry.acct");
        setting.set("checkfieldval", "entry.amt");
        return setting;
    }

    /**
     * One entry row holding the account and amount; the bill number is FK- plus the id, such as
     * FK-101.
     */
    private static DynamicObject bill(long id, DynamicObject acct, String amount) {
        DynamicObject bill = new DynamicObject(BILL);
        bill.set("id", id);
        bill.set("billno", "FK-" + id);
        DynamicObject row = new DynamicObject(BILL);
        row.set("acct", acct);
        row.set("amt", new BigDecimal(amount));
        bill.getDynamicObjectCollection("entry").add(row);
        return bill;
    }

    public static void main(String[] args) throws Exception {
        // The entry type carries acct and amt, the fields named by the setting's paths.
        DynamicObjectType entryType = new DynamicObjectType("entry", "分录")
                .addProperty(new BasedataProp("acct", "ifm_inneracct")).addProperty(new DynamicProperty("amt"));
        EntityMetadataCache.register((MainEntityType) BILL.addProperty(new EntryProp("entry", entryType)));
        // submit gets no plugin, only the name 提交 that the strategy messages show.
        EntityMetadataCache.registerOperate(BILL.getName(), "submit", "提交", null);
        EntityMetadataCache.registerOperate("ifm_strategysetting", "save", "保存", InnerStrategySetSaveOp.class);
        EntityMetadataCache.registerOperate("ifm_strategysetting", "disable", "禁用", InnerStrategySetDisableOp.class);

        // A valid setting, then a duplicate of its op.
        DynamicObject setting = setting(1L);
        // A valid setting saves with no messages and registers submit for the bill.
        System.out.println("save: " + OperationServiceHelper.executeOperate("save", "ifm_strategysetting", new DynamicObject[] {setting})
                + ", registered ops " + OpBizRuleSetServiceHelper.getOps(BILL.getName(), "innerstrategy"));
        // Setting 2 repeats submit on the same bill and account field, so, as in the op test, it
        // is refused with a message containing 已经存在.
        System.out.println("save duplicate: "
                + OperationServiceHelper.executeOperate("save", "ifm_strategysetting", new DynamicObject[] {setting(2L)}));

        // Inner account IA001 with balance 1000 and overdraft 500; bills of 1200 and 1600.
        DynamicObject strategy = saved("am_strategy", 20L);
        // An enabled strategy with overdraft counted and allowed up to 500.
        strategy.set("enable", "1");
        strategy.set("isoverstrgy", true);
        strategy.set("isallowover", true);
        strategy.set("overamt", new BigDecimal("500"));
        // The entry row links the strategy to the setting.
        strategy.getDynamicObjectCollection("entry").add(new DynamicObject(BILL));
        strategy.getDynamicObjectCollection("entry").get(0).set("e_billstrategy", setting);
        DynamicObject acct = saved("ifm_inneracct", 30L);
        acct.set("number", "IA001");
        // mgrstratg ties the account to the strategy.
        acct.set("mgrstratg", strategy);
        DynamicObject detail = saved("ifm_transdetail", 40L);
        detail.set("accountbank", acct);
        // A day back, so before today's midnight cutoff. The debit is never set and getBigDecimal
        // reads it as 0, so the balance is 1000.
        detail.set("bizdate", new Date(System.currentTimeMillis() - 86400000L));
        detail.set("creditamount", new BigDecimal("1000"));
        // The limit is 1000 + 500 = 1500. Bill 101 at 1200 passes, and bill 102 at 1600 gets a
        // message under id 102.
        System.out.println("check on submit: " + new InnerAcctStrategyService().validateInnerAcctStrategy(
                new DynamicObject[] {bill(101L, acct, "1200"), bill(102L, acct, "1600")}, "submit"));

        // Disabling the setting unregisters its ops.
        OperationServiceHelper.executeOperate("disable", "ifm_strategysetting", new DynamicObject[] {setting});
        // With submit unregistered, the printed list is empty.
        System.out.println("disable: ops left " + OpBizRuleSetServiceHelper.getOps(BILL.getName(), "innerstrategy"));

        // Org 1 has a bank account, org 2 has nothing.
        DynamicObject org = saved("bos_org", 1L);
        // Org 1 owns a bank account through company, so it gets a reason naming 银行账户管理; org 2 owns
        // nothing and gets null.
        saved("am_accountbank", 50L).set("company", org);
        System.out.println("org 1 check: " + new AmOrgBizCheckerImpl().checkBizClear(1L));
        System.out.println("org 2 check: " + new AmOrgBizCheckerImpl().checkBizClear(2L));

        // The upgrade's SQL file on the base route, the old table with two rows on the tmc route.
        String schema = new String(Example.class.getResourceAsStream("/sql/t_am_inacctstrasetting.sql").readAllBytes(),
                StandardCharsets.UTF_8);
        // The new table goes on base, and the old one, from the same script renamed, goes on tmc.
        DB.executeBatch(DBRouteConst.BASE, schema, List.<Object[]>of(new Object[0]));
        DB.executeBatch(DBRouteConst.TMC, schema.replace("t_am_inacctstrasetting", "t_ifm_strategysetting"), List.<Object[]>of(new Object[0]));
        // Only four columns are filled; the rest stay null.
        DB.executeBatch(DBRouteConst.TMC, "insert into t_ifm_strategysetting(fid, fnumber, fenable, fcheckop) values (?, ?, ?, ?)",
                List.of(new Object[] {1L, "S-1", "1", ",submit,"}, new Object[] {2L, "S-2", "0", ",save,"}));
        // Succeeds because the base table exists; the loop then prints both copied rows.
        System.out.println("upgrade success: " + new InnerStrategySetUpgradeService()
                .afterExecuteSqlWithResult("1.0", "1", "tmc", "t_am_inacctstrasetting.sql").isSuccess());
        for (Row row : DB.queryDataSet("example", DBRouteConst.BASE, "select fid, fnumber, fenable, fcheckop from t_am_inacctstrasetting order by fid")) {
            System.out.println("upgrade copied: " + row.getLong("fid") + " " + row.getString("fnumber") + " " + row.getString("fenable")
                    + " " + row.getString("fcheckop"));
        }

        // Message texts.
        AmBizResource resource = new AmBizResource();
        // This getter takes no argument and returns its text as is.
        System.out.println("text: " + resource.getCloseacctBalanceerror());
        System.out.println("text: " + resource.getExistDefaultPay("KH-0001"));
    }
}
