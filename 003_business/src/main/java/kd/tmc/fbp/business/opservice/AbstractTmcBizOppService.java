package kd.tmc.fbp.business.opservice;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDException;

/**
 * Base of the treasury operation services: subclasses name the fields they read in getSelector()
 * and do their work on the operation's entities in process.
 */
public abstract class AbstractTmcBizOppService {

    public List<String> getSelector() {
        return new ArrayList<>();
    }

    public abstract void process(DynamicObject[] dataEntities) throws KDException;
}
