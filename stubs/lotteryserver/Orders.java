/*
 * Stand-in for the lottery server's order book (part of LotteryServer): every plan the app places, a
 * bet, a follow plan or a group buy, kept as the app's own Plan under the id the server gives it,
 * with the plan type and the number of issues it runs for where the placing part gives them (the
 * app's Plan has no field for either).
 */
package lotteryserver;

import com.ixnobex.kunleencaipiao.model.vo.Plan;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class Orders {

    /** Every plan placed, oldest first. */
    public final List<Plan> plans = new CopyOnWriteArrayList<Plan>();
    /** The type each plan was placed as, by plan id; plans kept without one are missing. */
    public final Map<Long, Plan.PlanType> types = new ConcurrentHashMap<Long, Plan.PlanType>();
    /** The issues a plan runs for (a follow plan more than one), by plan id. */
    public final Map<Long, Integer> issues = new ConcurrentHashMap<Long, Integer>();
    private final AtomicLong nextId = new AtomicLong(10000);

    /** Keeps a plan under a new id, placed now. */
    public Plan keep(Plan plan) {
        plan.setId(nextId.incrementAndGet());
        plan.setCreateTime(new Date());
        plans.add(plan);
        return plan;
    }

    /** Keeps a plan of a type that runs for a number of issues, under a new id, placed now. */
    public Plan keep(Plan plan, Plan.PlanType type, int issueCount) {
        keep(plan);
        types.put(plan.getId(), type);
        issues.put(plan.getId(), issueCount);
        return plan;
    }

    /** The plan of an id, or null. */
    public Plan find(Long id) {
        for (Plan plan : plans) {
            if (plan.getId().equals(id)) {
                return plan;
            }
        }
        return null;
    }
}
