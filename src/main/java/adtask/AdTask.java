/*
 * One-method step that SdkTaskRunner invokes once per request, with the init result.
 */
package adtask;

/**
 * A load step for one ad platform. The SDK task runner calls run once the platform's SDK init has
 * ended; initOk tells whether that init succeeded.
 */
public interface AdTask {
    void run(boolean initOk);
}
