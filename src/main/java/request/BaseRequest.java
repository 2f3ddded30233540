package request;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Rx observer of one request: subclasses handle onNext and onError.
 */
public abstract class BaseRequest implements Observer<Object> {
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onComplete() {
    }
}
