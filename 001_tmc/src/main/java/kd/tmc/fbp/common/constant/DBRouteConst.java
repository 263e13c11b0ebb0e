/*
 * Two fixed database routes, tmc and base, that callers pass when reading or writing through DB.
 */
package kd.tmc.fbp.common.constant;

import kd.bos.db.DBRoute;

public class DBRouteConst {
    public static final DBRoute TMC = DBRoute.of("tmc");
    public static final DBRoute BASE = DBRoute.of("base");
}
