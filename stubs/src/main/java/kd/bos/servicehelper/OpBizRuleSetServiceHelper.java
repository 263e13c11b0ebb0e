// Stand-in of the platform: the business rules (check ops) that a bill's operations run, per valid type.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpBizRuleSetServiceHelper {
    private static final Map<String, Set<String>> RULES = new HashMap<>();

    public static void saveOpBizRuleSet(String entityNumber, String validType, List<String> ops) {
        RULES.computeIfAbsent(entityNumber + "/" + validType, key -> new LinkedHashSet<>()).addAll(ops);
    }

    public static void deleteOpBizRuleSet(String entityNumber, String validType) {
        RULES.remove(entityNumber + "/" + validType);
    }

    /** The ops of the bill that run rules of this valid type. */
    public static List<String> getOps(String entityNumber, String validType) {
        return new ArrayList<>(RULES.getOrDefault(entityNumber + "/" + validType, Set.of()));
    }
}
