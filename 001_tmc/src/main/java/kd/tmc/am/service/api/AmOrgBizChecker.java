package kd.tmc.am.service.api;

/**
 * <p>功能描述 :<br>
 * 账户管理组织业务检查</p>
 */
public interface AmOrgBizChecker {

	/**
	 * @param bizOrgId 组织id
	 * @return 无业务数据时为 null，否则为不允许取消职能的原因
	 */
	String checkBizClear(Long bizOrgId);

}
