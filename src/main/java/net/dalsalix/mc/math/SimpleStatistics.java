/*
 * Keeps running totals of long values, updated on each add, and prints them with the mean worked
 * out on demand.
 */
package net.dalsalix.mc.math;

/** Count, sum, minimum, maximum and mean of the values added. */
public class SimpleStatistics {
    private long n;
    private long sum;
    /**
     * Starts at the extremes so the first add sets both min and max to that value; toString hides
     * them while n is 0.
     */
    private long min = Long.MAX_VALUE;
    private long max = Long.MIN_VALUE;

    public void add(long value) {
        n++;
        sum += value;
        min = Math.min(min, value);
        max = Math.max(max, value);
    }

    public long getN() {
        return n;
    }

    public long getSum() {
        return sum;
    }

    @Override
    public String toString() {
        if (n == 0) {
            return "n=0";
        }
        // The cast makes the mean a fractional division: sum 7 over n 2 gives 3.5, not 3.
        return "n=" + n + ", sum=" + sum + ", min=" + min + ", max=" + max + ", mean=" + ((double) sum / n);
    }
}
