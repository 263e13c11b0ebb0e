/*
 * Tests InnerStrategySetUpgradeService, which copies every strategy setting from
 * t_ifm_strategysetting on the tmc route into t_am_inacctstrasetting on the base route. Both
 * tables are built from the same SQL file, and the old one gets two rows. After the upgrade, the
 * listed columns of both tables must match row for row.
 */
package kd.tmc.ifm.business.service.upgrade;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.IUpgradeService;
import kd.tmc.fbp.common.constant.DBRouteConst;

class InnerStrategySetUpgradeServiceTest {
    /**
     * The columns compared between the tables; any column not listed here is not checked.
     */
    private static final String[] COLUMNS = ("fid,fnumber,fname,fstatus,fcreatorid,fmodifierid,fenable,fcreatetime,fmodifytime,"
            + "fmasterid,fdisablerid,fenablerid,fenabledate,fdisabledate,fbizbillid,fcheckfieldname,fcheckfieldval,fcheckop,"
            + "finneracctpropval,finneracctpropname,fcheckopname").split(",");

    private static List<String> rows(DBRoute route, String table) {
        List<String> rows = new ArrayList<>();
        // Ordered by fid so the two tables line up. Each row becomes its columns joined by |, with
        // a null column showing as the text null.
        for (Row row : DB.queryDataSet("test", route, "select * from " + table + " order by fid")) {
            rows.add(Arrays.stream(COLUMNS).map(row::getString).collect(Collectors.joining("|")));
        }
        return rows;
    }

    @Test
    void upgradeCopiesEverySettingToTheBaseRoute() throws Exception {
        String schema = new String(getClass().getResourceAsStream("/sql/t_am_inacctstrasetting.sql").readAllBytes(), UTF_8);
        // The old table comes from the new table's script with only the name changed, so both have
        // the same columns.
        DB.executeBatch(DBRouteConst.TMC, schema.replace("t_am_inacctstrasetting", "t_ifm_strategysetting"), List.<Object[]>of(new Object[0]));
        Timestamp created = Timestamp.valueOf("2024-05-06 07:08:09");
        // Row 2 is disabled and leaves modifier, modify time and enable date null where row 1 sets
        // them, so nulls must be copied as nulls.
        DB.executeBatch(DBRouteConst.TMC, "insert into t_ifm_strategysetting(" + String.join(",", COLUMNS) + ") values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", List.of(
                new Object[] {1L, "S1", "付款", "C", 7L, 8L, "1", created, created, 1L, 0L, 7L, created, null, "cas_paybill",
                    "金额", "entry.amt", ",save,", "entry.acct", "内部账户", "保存"},
                new Object[] {2L, "S2", "收款", "A", 7L, null, "0", created, null, 2L, 9L, 0L, null, created, "cas_recbill",
                    "金额", "amt", ",submit,", "acct", "账户", "提交"}));
        IUpgradeService service = new InnerStrategySetUpgradeService();

        // Before the base table exists, the upgrade reports failure rather than throwing.
        assertFalse(service.afterExecuteSqlWithResult("1.0", "1", "tmc", "t_am_inacctstrasetting.sql").isSuccess());
        DB.executeBatch(DBRouteConst.BASE, schema, List.<Object[]>of(new Object[0]));
        assertTrue(service.afterExecuteSqlWithResult("1.0", "1", "tmc", "t_am_inacctstrasetting.sql").isSuccess());
        // A second run still succeeds and, per the size check below, leaves two rows rather than
        // four.
        assertTrue(service.afterExecuteSqlWithResult("1.0", "1", "tmc", "t_am_inacctstrasetting.sql").isSuccess());
        List<String> copied = rows(DBRouteConst.BASE, "t_am_inacctstrasetting");
        assertEquals(2, copied.size());
        assertEquals(rows(DBRouteConst.TMC, "t_ifm_strategysetting"), copied);
    }
}
