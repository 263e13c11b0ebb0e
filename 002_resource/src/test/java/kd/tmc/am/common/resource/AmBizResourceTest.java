/*
 * Checks that AmBizResource getters place their argument into the message, and that a getter
 * without one returns its text with %s still unfilled.
 */
package kd.tmc.am.common.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AmBizResourceTest {
    private final AmBizResource resource = new AmBizResource();

    @Test
    void gettersPutTheirNumberInTheText() {
        assertEquals("当前资金组织已存在在途的默认付款户开户申请PAY-001。", resource.getExistDefaultPay("PAY-001"));
        assertTrue(resource.getExistElecPaymentAcctUnClose("6222001").startsWith("银行账户6222001已关联"));
        assertEquals("当前银行账户是%s状态，不能进行销户。", resource.getUncloseacctStatuserror());
    }
}
