/*
 * Declares only release, so callers can free whatever ad a presenter shows without knowing its
 * kind.
 */
package ad.presenter;

/**
 * Shows the ad held by an AdContainer; release frees that ad.
 */
public interface AdPresenter {
    void release();
}
