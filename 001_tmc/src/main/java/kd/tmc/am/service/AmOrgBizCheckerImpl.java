/*
 * Decides whether an organization may give up its fund role by looking for bank account records
 * whose company is the organization and for cash initialization records with a non-zero start
 * period. It returns a localized blocking message, or null when neither kind of record exists.
 */
package kd.tmc.am.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.org.api.IOrgBizChecker;
import kd.bos.orm.query.QFilter;
import kd.tmc.am.service.api.AmOrgBizChecker;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * <p>功能描述 :<br>
 * 账户管理组织业务检查</p>
 */
public class AmOrgBizCheckerImpl implements AmOrgBizChecker, IOrgBizChecker {

	private static Log logger = LogFactory.getLog("kd.tmc.am.service.AmOrgBizCheckerImpl");

	@Override
	public String checkBizClear(Long bizOrgId) {
		String result = null;
		try {
			DynamicObject[] bankAccts = TmcDataServiceHelper.load("am_accountbank", "id,number",
					new QFilter[] { new QFilter("company", "=", bizOrgId) });
			if (EmptyUtil.isNoEmpty(bankAccts)) {
				result = ResManager.loadKDString("该组织在资金云--账户管理--银行账户管理--账户查询中存在业务数据，不允许取消资金职能。", "AmOrgBizCheckerImpl_0",
						"tmc-am-mservice");
			}

			// When cash initialization records are found, their message replaces any bank account
			// message set above, so only one message is returned even when both checks match.
			QFilter filter = new QFilter("org", "=", bizOrgId);
			filter.and(new QFilter("startperiod", "!=", 0));
			DynamicObject[] cashMgtInits = TmcDataServiceHelper.load("cas_cashmgtinit", "id,org,startperiod",
					new QFilter[] { filter });
			if (EmptyUtil.isNoEmpty(cashMgtInits)) {
				result = ResManager.loadKDString("该组织在财务云--出纳--初始化--出纳初始化中存在业务数据，不允许取消组织职能。", "AmOrgBizCheckerImpl_1",
						"tmc-am-mservice");
			}

		} catch (Exception e) {
			// A failure in either lookup returns this generic message instead of null, so the role
			// change is still blocked.
			result = ResManager.loadKDString("资金云--银行账户校验组织职能失败, 存在异常。", "AmOrgBizCheckerImpl_2", "tmc-am-mservice");
		}
		return result;
	}

}
