// Stand-in of the platform: checks an org's business data before a function is taken off it.
package kd.bos.org.api;

public interface IOrgBizChecker {
    /** Null when the org is clear, else the reason it is not. */
    String checkBizClear(Long bizOrgId);
}
