/*
 * Withdraws the innerstrategy rule registration of each setting's bill while keeping the
 * operations that other enabled settings of the same bill still need. For each setting it first
 * queries those other settings and unions their checkop lists. Then, in a new transaction, it
 * deletes the bill's whole innerstrategy rule set and saves the union back.
 */
package kd.tmc.ifm.business.opservice.innerstrategyset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.OpBizRuleSetServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.business.opservice.AbstractTmcBizOppService;
import kd.tmc.fbp.common.util.EmptyUtil;

public class InnerStrategySetUnRegistService extends AbstractTmcBizOppService {

    @Override
    public List<String> getSelector(){
        List<String> selector = super.getSelector();
        selector.add("bizbill");
        selector.add("checkop");
        return selector;
    }

    public void process(DynamicObject[] dataEntities) throws KDException{
        for (DynamicObject dataEntity : dataEntities) {
            String entityNumber = dataEntity.getDynamicObject("bizbill").getString("number");
            QFilter filter = new QFilter("bizbill.number", "=", entityNumber);
            filter.and("enable", "=", "1");
            // Leaving out the setting being processed means its own ops survive only if another
            // enabled setting also lists them.
            filter.and("id", "!=", dataEntity.getPkValue());
            DynamicObjectCollection strategySets = QueryServiceHelper.query("ifm_strategysetting", "id,checkop",
                new QFilter[] { filter });
            Set<String> otherOpSet = new HashSet<>(16);
            for (DynamicObject strategySet : strategySets) {
                otherOpSet.addAll(Arrays.stream(strategySet.getString("checkop").replaceFirst(",","")
                    .split(",")).collect(Collectors.toList()));
            }
            String validtype = "innerstrategy";
            TXHandle tx = TX.requiresNew();
            try {
                // Deleting everything and saving the remainder drops exactly the ops that no other
                // setting claims; for example, own ops {save, submit} with others {submit, audit}
                // leave {submit, audit} registered.
                OpBizRuleSetServiceHelper.deleteOpBizRuleSet(entityNumber, validtype);
                // With no other enabled settings the set is empty and the bill is left with no
                // innerstrategy rules.
                if (EmptyUtil.isNoEmpty(otherOpSet)) {
                    OpBizRuleSetServiceHelper.saveOpBizRuleSet(entityNumber, validtype, new ArrayList<>(otherOpSet));
                }
            } catch (Throwable e) {
                tx.markRollback();
                throw e;
            } finally {
                tx.close();
            }
        }

    }

}
