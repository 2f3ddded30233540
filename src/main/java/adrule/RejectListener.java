/*
 * AdCheck passes REJECT_CODE and a short reason through onReject.
 */
package adrule;

/**
 * Told when the ad policy (AdCheck) refuses a request, or when a show fails.
 */
public interface RejectListener {
    void onReject(int code, String message);
}
