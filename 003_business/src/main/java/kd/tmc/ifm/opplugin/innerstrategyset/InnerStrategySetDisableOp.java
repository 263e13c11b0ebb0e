/*
 * Operation plugin that asks the platform to load the fields InnerStrategySetUnRegistService
 * reads, then hands it the processed settings so their ops are unregistered.
 */
package kd.tmc.ifm.opplugin.innerstrategyset;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.PreparePropertysEventArgs;
import kd.tmc.ifm.business.opservice.innerstrategyset.InnerStrategySetUnRegistService;

/**
 * Disable and delete of ifm_strategysetting: unregisters the setting's check ops.
 */
public class InnerStrategySetDisableOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        e.getFieldKeys().addAll(new InnerStrategySetUnRegistService().getSelector());
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        // Called after the operation's transaction, so ops are unregistered only once the disable
        // or delete has gone through.
        new InnerStrategySetUnRegistService().process(e.getDataEntities());
    }
}
