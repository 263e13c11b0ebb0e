/*
 * Computes an inner account's balance straight from ifm_transdetail on each call by summing its
 * details.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * <p>功能描述:<br>
 * 内部账户余额</p>
 */
public class IfmInnerAcctBalanceHelper {

    /**
     * 实时余额：账户交易明细中业务日期不晚于 date 的收入减支出，无明细时为 0
     *
     * @param acctNumber 账号
     * @param date       截止日期
     */
    public static BigDecimal getInnerAcctCurBalance(String acctNumber, Date date) {
        QFilter filter = new QFilter("accountbank.number", "=", acctNumber).and("bizdate", "<=", date);
        BigDecimal balance = BigDecimal.ZERO;
        for (DynamicObject detail : QueryServiceHelper.query("ifm_transdetail", "creditamount,debitamount", filter.toArray())) {
            // Credit adds and debit subtracts, in detail order; for example, one detail with
            // credit 1200 and debit 200 leaves a balance of 1000.
            balance = balance.add(detail.getBigDecimal("creditamount")).subtract(detail.getBigDecimal("debitamount"));
        }
        return balance;
    }
}
