/*
 * Registers the operations listed in each strategy setting's checkop field as innerstrategy rules
 * on the bill entity that the setting's bizbill points to. Each setting gets its own new
 * transaction, and the selector adds bizbill and checkop so that both are loaded before process
 * runs.
 */
package kd.tmc.ifm.business.opservice.innerstrategyset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDException;
import kd.bos.servicehelper.OpBizRuleSetServiceHelper;
import kd.tmc.fbp.business.opservice.AbstractTmcBizOppService;

public class InnerStrategySetRegistService extends AbstractTmcBizOppService {

    @Override
    public List<String> getSelector(){
        List<String> selector = super.getSelector();
        selector.add("bizbill");
        selector.add("checkop");
        return selector;
    }

    public void process(DynamicObject[] dataEntities) throws KDException{
        for (DynamicObject info : dataEntities) {
            String checkops = info.getString("checkop");
            String entityNumber = info.getDynamicObject("bizbill").getString("number");

            String validtype = "innerstrategy";
            TXHandle tx = TX.requiresNew();
            try {
                // The first comma is dropped, the rest is split, and the set removes repeats, so
                // ",save,submit,save" becomes {save, submit}.
                Set<String> opSet = Arrays.stream(checkops.replaceFirst(",","").split(",")).collect(Collectors.toSet());
                OpBizRuleSetServiceHelper.saveOpBizRuleSet(entityNumber, validtype, new ArrayList<>(opSet));
            } catch (Throwable e) {
                // Any failure rolls back this setting's save and the rethrow ends the loop;
                // settings handled earlier ran in their own transactions.
                tx.markRollback();
                throw e;
            } finally {
                tx.close();
            }
        }
    }

}
