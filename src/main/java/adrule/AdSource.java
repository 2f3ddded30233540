package adrule;

/**
 * A source of ad-policy rules, listed in AdCheck.sources.
 */
public interface AdSource {
}
