// Stand-in for the track SDK's stats reporter (not served): the stats backend is not rebuilt, so collecting gathers nothing.
package trackstats;

public final class TrackStatsReporter {
    private static final TrackStatsReporter INSTANCE = new TrackStatsReporter();

    private final StatsCollector statsCollector = new StatsCollector();

    private TrackStatsReporter() {
    }

    public static TrackStatsReporter getInstance() {
        return INSTANCE;
    }

    public StatsCollector getStatsCollector() {
        return statsCollector;
    }

    /** Gathers the track stats of the moment. */
    public static final class StatsCollector {
        public void collect() {
        }
    }
}
