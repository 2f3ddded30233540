package ad.listener;

/**
 * The listener an AdContainer reports its ad's events to.
 */
public interface AdListener {
}
