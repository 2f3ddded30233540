/*
 * Base Rx Observer with empty onSubscribe and onComplete, leaving onNext and onError to
 * subclasses.
 */
package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Rx observer of one request: subclasses handle onNext, onError and, if they like, onComplete.
 */
public abstract class BaseObserver implements Observer<Object> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
