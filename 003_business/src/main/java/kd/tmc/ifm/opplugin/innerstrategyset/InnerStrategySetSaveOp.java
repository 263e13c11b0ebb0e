/*
 * Operation plugin for saving strategy settings. It requests the fields that both
 * InnerStrategySetSaveValidator and InnerStrategySetRegistService read. It adds that validator, so
 * an invalid setting is refused with a message before saving. After the transaction it passes the
 * saved settings to the register service.
 */
package kd.tmc.ifm.opplugin.innerstrategyset;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.PreparePropertysEventArgs;
import kd.tmc.ifm.business.opservice.innerstrategyset.InnerStrategySetRegistService;
import kd.tmc.ifm.business.validator.innerstrategyset.InnerStrategySetSaveValidator;

/**
 * Save and enable of ifm_strategysetting: validates the setting, then registers its check ops.
 */
public class InnerStrategySetSaveOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        // Both selectors are needed, since a field that neither one lists would not be loaded for
        // the validator or the service.
        e.getFieldKeys().addAll(new InnerStrategySetSaveValidator().getSelector());
        e.getFieldKeys().addAll(new InnerStrategySetRegistService().getSelector());
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        e.addValidator(new InnerStrategySetSaveValidator());
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        new InnerStrategySetRegistService().process(e.getDataEntities());
    }
}
