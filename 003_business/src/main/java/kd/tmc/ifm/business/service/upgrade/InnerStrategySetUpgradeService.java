/*
 * Copies every row of t_ifm_strategysetting, read through the TMC database route, into
 * t_am_inacctstrasetting on the BASE route, keeping the same column values including fid.
 * afterExecuteSqlWithResult wraps the copy and reports failure through the UpgradeResult instead
 * of throwing. Rows are written in batches of 5000. Before each batch, target rows with the same
 * ids are deleted, so rows copied by an earlier run are replaced rather than inserted twice.
 */
package kd.tmc.ifm.business.service.upgrade;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.tmc.fbp.common.constant.DBRouteConst;

public class InnerStrategySetUpgradeService implements IUpgradeService {
    private static final Log logger = LogFactory.getLog(InnerStrategySetUpgradeService.class);

    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey,
                                       String sqlFileName) {
        UpgradeResult result = new UpgradeResult();
        // Success is assumed up front and is cleared only by an exception from the copy; its
        // message is logged at info level and it is not rethrown.
        result.setSuccess(true);
        logger.info("start upgrade strategysetting");
        try {
            // 迁移升级
            metaDataRemoveUpgrade();
        } catch (Exception e) {
            result.setSuccess(false);
            logger.info(e.getMessage());
        }
        logger.info("end upgrade strategysetting");
        return result;
    }

    private void metaDataRemoveUpgrade() {
            String querySql = "select fid,fnumber,fname,fstatus,fcreatorid,fmodifierid,fenable,fcreatetime,fmodifytime,fmasterid,fdisablerid," +
                    "fenablerid,fenabledate,fdisabledate,fbizbillid,fcheckfieldname,fcheckfieldval,fcheckop,finneracctpropval,finneracctpropname,fcheckopname" +
                    " from t_ifm_strategysetting";
        try (DataSet strategyData = DB.queryDataSet("InnerStrategySetUpgradeService", DBRouteConst.TMC, querySql);
                DataSet strategyRows = strategyData.copy()) {
            // An empty source table ends the upgrade with no deletes or inserts.
            if (strategyData.isEmpty()) {
                return;
            }
            String insertSql = "insert into t_am_inacctstrasetting(fid,fnumber,fname,fstatus,fcreatorid,fmodifierid,fenable,fcreatetime,fmodifytime,fmasterid,fdisablerid" +
                    ",fenablerid,fenabledate,fdisabledate,fbizbillid,fcheckfieldname,fcheckfieldval,fcheckop,finneracctpropval,finneracctpropname,fcheckopname) values (?, ?, " +
                    "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            List<String> upgradeIds = new ArrayList<>();
            // ids of the rows not yet inserted; removed from the target table right before their insert
            List<String> batchIds = new ArrayList<>();
            List<Object[]> upgradeDatas = new ArrayList<>();
            for (Row ifmStrategySet : strategyRows) {
                // Values follow the order of the insert's column list. fid and the creator,
                // modifier, master, enabler and disabler ids are read as longs, fbizbillid and the
                // text columns as strings, and the time columns as dates.
                Object[] params = new Object[] {ifmStrategySet.getLong("fid"),ifmStrategySet.getString("fnumber")
                        ,ifmStrategySet.getString("fname"),ifmStrategySet.getString("fstatus")
                        ,ifmStrategySet.getLong("fcreatorid"),ifmStrategySet.getLong("fmodifierid"),ifmStrategySet.getString("fenable")
                        ,ifmStrategySet.getDate("fcreatetime"),ifmStrategySet.getDate("fmodifytime"),ifmStrategySet.getLong("fmasterid")
                        ,ifmStrategySet.getLong("fdisablerid"),ifmStrategySet.getLong("fenablerid"),ifmStrategySet.getDate("fenabledate")
                        ,ifmStrategySet.getDate("fdisabledate"),ifmStrategySet.getString("fbizbillid"),ifmStrategySet.getString("fcheckfieldname")
                        ,ifmStrategySet.getString("fcheckfieldval"),ifmStrategySet.getString("fcheckop"),ifmStrategySet.getString("finneracctpropval")
                        ,ifmStrategySet.getString("finneracctpropname"),ifmStrategySet.getString("fcheckopname")};
                upgradeDatas.add(params);
                batchIds.add(ifmStrategySet.getString("fid"));
                // Flushes every 5000 rows, so 12000 source rows are written as batches of 5000 and
                // 5000 inside the loop and 2000 after it.
                if (upgradeDatas.size() % 5000 == 0) {
                    deleteData(batchIds);
                    DB.executeBatch(DBRouteConst.BASE, insertSql, upgradeDatas);
                    upgradeDatas.clear();
                    upgradeIds.addAll(batchIds);
                    batchIds.clear();
                }
            }
            // Writes the rows left over after the last full batch, each again preceded by its
            // delete.
            deleteData(batchIds);
            DB.executeBatch(DBRouteConst.BASE, insertSql, upgradeDatas);
            upgradeIds.addAll(batchIds);
            // upgradeIds only gathers the flushed ids for this log line.
            logger.info("upgrade upgradeIds:{}", String.join(",", upgradeIds));
        }
    }

    private void deleteData(List<String> upgradeIds) {
        // An empty list, such as in the final flush when the row count is a multiple of 5000,
        // returns without touching the database.
        if (upgradeIds.size() == 0) {
            return;
        }
        List<Object[]> batchParam = new ArrayList<>(16);
        String sql = "delete from t_am_inacctstrasetting where fid = ?";
        for (String upgradeId : upgradeIds) {
            // Ids were collected as strings and are parsed back to long here; a non-numeric id
            // throws, and the upgrade is then reported as failed.
            batchParam.add(new Object[]{Long.valueOf(upgradeId)});
        }
        DB.executeBatch(DBRouteConst.BASE, sql, batchParam);
    }
}
