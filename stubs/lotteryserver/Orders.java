/*
 * Stand-in for the lottery server's order book (part of LotteryServer): every plan the app places, a
 * bet, a follow plan or a group buy, kept as the app's own Plan under the id the server gives it.
 */
package lotteryserver;

import com.ixnobex.kunleencaipiao.model.vo.Plan;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class Orders {

    /** Every plan placed, oldest first. */
    public final List<Plan> plans = new CopyOnWriteArrayList<Plan>();
    private final AtomicLong nextId = new AtomicLong(10000);

    /** Keeps a plan under a new id, placed now. */
    public Plan keep(Plan plan) {
        plan.setId(nextId.incrementAndGet());
        plan.setCreateTime(new Date());
        plans.add(plan);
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
