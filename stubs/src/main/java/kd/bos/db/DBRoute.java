// Stand-in of the platform: the route to one of its databases.
package kd.bos.db;

public class DBRoute {
    private final String routeKey;

    private DBRoute(String routeKey) {
        this.routeKey = routeKey;
    }

    public static DBRoute of(String routeKey) {
        return new DBRoute(routeKey);
    }

    /** The JDBC URL: the system property "db.url.<route>", else an in-memory H2 database of the route's own. */
    String getUrl() {
        return System.getProperty("db.url." + routeKey, "jdbc:h2:mem:" + routeKey + ";DB_CLOSE_DELAY=-1");
    }
}
