package request;

import observer.BaseObserver;

/**
 * An Rx observer of one request: subclasses handle onNext and onError.
 */
public abstract class BaseRequest extends BaseObserver {
}
