/*
 * Immutable pair of a rank and a preemption flag. Five named constants and a twelve-entry VALUES
 * table cover ranks 0 through 10. outranks compares two instances by rank and breaks ties with the
 * flag.
 */
package app.priority;

/**
 * 优先级：等级与是否可抢占
 */

public final class Priority {
	
    /** 等级 0，不可抢占 */
    public static final Priority NONE = new Priority(0, false);
    /** 等级 2，不可抢占 */
    public static final Priority LOW = new Priority(2, false);
    /** 等级 4，不可抢占 */
    public static final Priority MEDIUM = new Priority(4, false);
    /** 等级 6，不可抢占 */
    public static final Priority HIGH = new Priority(6, false);
    /** 等级 9，可抢占 */
    public static final Priority CRITICAL = new Priority(9, true);

    /**
     * Index equals rank for 0 to 9. Indexes 10 and 11 both have rank 10 and differ only in
     * canCompete.
     */
    public static final Priority[] VALUES = new Priority[] {NONE, new Priority(1, true), LOW, new Priority(3, true),
            MEDIUM, new Priority(5, true), HIGH, new Priority(7, true), new Priority(8, false), CRITICAL,
            new Priority(10, false), new Priority(10, true)};

    // 优先级
    public final int rank;

    // 是否可抢占
    public final boolean canCompete;

    public Priority(int rank, boolean canCompete) {
        this.rank = rank;
        this.canCompete = canCompete;
    }

    /**
     * 等级低于对方时返回 true；等级相同时，不可抢占或为 CRITICAL 则返回 true
     *
     * @param priority 待比较的优先级
     */
    public final boolean outranks(Priority priority) {
        // && binds tighter than ||. Examples: LOW.outranks(MEDIUM) is true because 2 < 4. new
        // Priority(3, true).outranks(new Priority(3, false)) is false: the ranks tie, but this
        // side can compete and is not CRITICAL. CRITICAL.outranks(CRITICAL) is true through the
        // identity check.
        return this.rank < priority.rank || (!this.canCompete || (CRITICAL == this)) && this.rank == priority.rank ;
    }
}
