/*
 * Checks business bills against inner-account control strategies before an operation runs.
 * validateInnerAcctStrategy finds enabled strategy settings for each bill's entity whose check
 * operations contain the operation key. It reads the account and amount fields they name, from the
 * bill header or from each entry row, and hands each pair to validAmt. validAmt confirms that the
 * account's own strategy is one of the enabled control strategies linked to the setting. It then
 * compares the amount with the live balance plus any allowed overdraft and builds a message keyed
 * by bill id, using getOpName for the operation's display name.
 */
package kd.tmc.ifm.mservice.inneracct;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.helper.IfmInnerAcctBalanceHelper;

/**
 * <p>功能描述:<br>
 * 内部账户策略 业务 校验金额 服务类</p>
 */
public class InnerAcctStrategyService {
    private static Log logger = LogFactory.getLog(InnerAcctStrategyService.class);

    /**
     * 内部账户业务检查器的公共入口
     *
     * @param bizBills   业务单
     * @param operateKey 操作id
     * @return 单据id与校验提示信息；没有匹配的策略时为 null
     */
    public Map<Long, String> validateInnerAcctStrategy(DynamicObject[] bizBills, String operateKey) {
        // Every bill, setting and entry row with an account is checked, and all messages go into
        // one map.
        Map<Long, String> result = null;
        for (DynamicObject info : bizBills) {
            String entityName = info.getDynamicObjectType().getName();// 获取当前业务单的实体标识
            //获取本单据 并且 有 内部账户校验的操作 策略
            QFilter filter = new QFilter("bizbill.number", "=", entityName)
                    .and("checkop", "like", "%" + operateKey + "%")
                    .and("enable", "=", "1");
            // The checkop match is a substring test, so a key that is part of another listed
            // operation key also selects the setting.
            DynamicObject[] strategySettings = BusinessDataServiceHelper.load("ifm_strategysetting",
                    "id,bizbill,inneracctpropval,checkfieldval,checkop",
                    filter.toArray());
            for (DynamicObject strategySetting : strategySettings) {
                String innerAcctPropVal = strategySetting.getString("inneracctpropval");
                String checkFieldVal = strategySetting.getString("checkfieldval");
                // 处理分录结构
                if (innerAcctPropVal.contains(".") && checkFieldVal.contains(".")) {
                    String entryPropStr = innerAcctPropVal.split("\\.")[0];
                    String entryAcctFieldPropStr = innerAcctPropVal.split("\\.")[1];
                    String entryFieldAmtPropStr = checkFieldVal.split("\\.")[1];
                    DynamicObjectCollection dyObjs = info.getDynamicObjectCollection(entryPropStr);
                    for (DynamicObject entryObj : dyObjs) {
                        DynamicObject entryAcctInfo = entryObj.getDynamicObject(entryAcctFieldPropStr);
                        if (EmptyUtil.isEmpty(entryAcctInfo)) {
                            continue;
                        }
                        if (result == null) {
                            result = new HashMap<>(16);
                        }
                        // putAll keys by bill id, so a later failing row or setting replaces an
                        // earlier message for the same bill, and only one message per bill
                        // survives.
                        result.putAll(validAmt(info, entryObj, strategySetting, entryFieldAmtPropStr, entryAcctInfo,
                                operateKey));

                    }
                } else if (!innerAcctPropVal.contains(".") && !checkFieldVal.contains(".")) {
                    // 处理单据结构
                    DynamicObject acctInfo = info.getDynamicObject(innerAcctPropVal);
                    if (EmptyUtil.isEmpty(acctInfo)) {
                        // An empty header account moves on to the next setting, not to the next
                        // bill.
                        continue;
                    }
                    if (result == null) {
                        result = new HashMap<>(16);
                    }
                    result.putAll(validAmt(info, info, strategySetting, checkFieldVal, acctInfo, operateKey));

                }

            }

        }
        // Null means no setting applied or no account was filled in. An empty map means every
        // check passed.
        return result;
    }

    //金额校验
    private Map<Long, String> validAmt(DynamicObject info, DynamicObject bizInfo, DynamicObject strategySetting, String checkAmtField, DynamicObject acctInfo,
                                       String operateKey) {
        Map<Long, String> result = new HashMap<>(16);
        // Only enabled control strategies whose entry points at this setting are candidates; when
        // there are none, the check passes silently.
        QFilter straFilter = new QFilter("entry.e_billstrategy", "=", strategySetting.getPkValue());
        straFilter.and("enable", "=", "1");
        DynamicObject[] ifmStrategies = BusinessDataServiceHelper.load("am_strategy",
                "entry.e_billstrategy",
                straFilter.toArray());
        if (EmptyUtil.isEmpty(ifmStrategies)) {
            logger.info("innerstrategy:找不到内部账户管控策略");
            return result;
        }
        String strategyFieldName = "strategy";
        DynamicObject acctOrBank;
        // Inner accounts keep their strategy in mgrstratg. Any other account type is looked up as
        // a bank account limited to classification I, and its strategy field is used instead.
        if ("ifm_inneracct".equals(acctInfo.getDynamicObjectType().getName())) {
            QFilter acctFilter = new QFilter("id", "=", acctInfo.getPkValue());
            acctOrBank = BusinessDataServiceHelper.loadSingle("ifm_inneracct",
                    "id,mgrstratg,number",
                    acctFilter.toArray());
            strategyFieldName = "mgrstratg";
        } else {
            QFilter acctFilter = new QFilter("id", "=", acctInfo.getPkValue()).and("acctclassify", "=", "I");
            acctOrBank = BusinessDataServiceHelper.loadSingle("bd_accountbanks",
                    "id,strategy,number",
                    acctFilter.toArray());
        }
        if (EmptyUtil.isEmpty(acctOrBank)) {
            logger.info("innerstrategy:找不到银行账号");
            return result;
        }
        DynamicObject strategy = acctOrBank.getDynamicObject(strategyFieldName);
        if (EmptyUtil.isEmpty(strategy)) {
            logger.info("innerstrategy:找不到账户管控策略");
            return result;
        }
        long strategyId = strategy.getLong("id");
        // The account's strategy must be one of the candidates loaded above; otherwise this
        // setting does not govern the account and the check passes.
        boolean containsStrategy = Arrays.stream(ifmStrategies).anyMatch(v -> strategyId == v.getLong("id"));
        if (!containsStrategy) {
            logger.info("innerstrategy:不包含当前策略");
            return result;
        }
        String innerAcctBank = acctOrBank.getString("number");
        // 使用实时计算的余额
        BigDecimal balanceAmt = IfmInnerAcctBalanceHelper.getInnerAcctCurBalance(innerAcctBank, DateUtils.getCurrentDate());
        logger.info("innerstrategy:内部账号:={}的可用余额 balanceAmt:={} ", innerAcctBank, balanceAmt.toPlainString());
        BigDecimal bizAmt = bizInfo.getBigDecimal(checkAmtField);
        // Overdraft is added only when both flags are set. Example: balance 100 and overamt 50
        // give 150, so a bill amount of 160 fails, while exactly 150 passes because only a
        // strictly larger amount is rejected.
        if (strategy.getBoolean("isoverstrgy") && strategy.getBoolean("isallowover")) {
            balanceAmt = balanceAmt.add(strategy.getBigDecimal("overamt"));
            logger.info("innerstrategy:允许透支后可用余额:={}", balanceAmt.toPlainString());
        }
        logger.info("innerstrategy:内部账号:={},允许透支后可用余额:={};业务金额bizAmt:={}",
                innerAcctBank,
                balanceAmt.toPlainString(), bizAmt.toPlainString());
        if (bizAmt.compareTo(balanceAmt) > 0) {
            DynamicObjectType dyType = info.getDynamicObjectType();
            String entityName = dyType.getDisplayName().getLocaleValue();
            // The message shows the overdraft-adjusted total with trailing zeros stripped, the
            // entity's display name, the bill number and the operation name.
            result.put(info.getLong("id"),
                    String.format(ResManager.loadKDString("因内部账户管控策略控制:账户[%1$s]的余额+透支金额合计[%2$s]小于%3$s单据:[%4$s]的业务金额,该%5$s操作被中止。",
                            "InnerAcctStrategyService_1", "tmc-am-mservice"),
                            innerAcctBank, balanceAmt.stripTrailingZeros().toPlainString(),
                            entityName, info.getString("billno"),
                            getOpName(operateKey, dyType)));
        }
        return result;
    }

    /**
     * Finds the display name of the operation whose type equals operateKey among the entity's
     * operations, choosing the name by the request language's locale string, or zh_CN when no
     * language is set. It returns an empty string when the key is empty, nothing matches, the name
     * is missing, or reading the metadata throws.
     */
    private String getOpName(String operateKey, DynamicObjectType dyType) {
        try {
            List<Map<String, Object>> operateList = EntityMetadataCache.getDataEntityOperate(dyType.getName());
            for (Map<String, Object> operate : operateList) {
                if (!EmptyUtil.isNoEmpty(operateKey) || !operateKey.equals(operate.get("type"))) {
                    continue;
                }
                Lang lang = RequestContext.get().getLang();
                @SuppressWarnings("rawtypes") Object operateName = ((LinkedHashMap) operate.get("name")).get(
                        EmptyUtil.isNoEmpty(lang) ? lang.getLocale().toString() : "zh_CN");
                return EmptyUtil.isEmpty(operateName) ? "" : (String)operateName;
            }
        } catch (Exception e) {
            logger.error("获取操作标识失败", e);
        }
        return "";
    }

}
