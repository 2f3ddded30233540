/*
 * Feeds RxJava Observables straight into RequestCallback subclasses and records what reaches
 * handleSuccess, handleApiError and handleError. Each Recorder is an anonymous subclass, so its
 * type argument is kept in its class signature, and RequestCallback reads it to choose how the
 * string body is parsed: as a String, as a number, as a JSON list of objects, or as null for an
 * empty body. Parse failures go to handleApiError with a code, a stream error goes to handleError,
 * and completion removes requestTag from FileCacheManager's tags.
 */
package app.request;

import cache.FileCacheManager;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {

    /** A caller's callback that keeps what it is handed; its own type variable is skipped, whatever its name. */
    abstract static class Recorder<V> extends RequestCallback<V> {
        /**
         * Declared as Object so a test can seed it and then see it replaced with null.
         */
        Object result;
        int code;
        Throwable error;

        @Override
        public void handleSuccess(V objRes) {
            result = objRes;
        }

        @Override
        public void handleApiError(int error, Throwable e) {
            code = error;
        }

        @Override
        public void handleError(Throwable e) {
            error = e;
        }
    }

    static class Item {
        String name;
        int count;
    }

    @Test
    public void bodyIsParsedIntoTheCallersType() {
        // The {} is required because Recorder is abstract, and the anonymous subclass records
        // String as the type argument in its superclass signature.
        Recorder<String> text = new Recorder<String>() {};
        Observable.just("plain").subscribe(text);
        assertEquals("plain", text.result);

        Recorder<Long> number = new Recorder<Long>() {};
        Observable.just("42").subscribe(number);
        assertEquals(42L, number.result);

        Recorder<List<Item>> items = new Recorder<List<Item>>() {};
        Observable.just("[{\"name\":\"a\",\"count\":3}]").subscribe(items);
        // The element type comes from the type argument, so each JSON object becomes an Item with
        // its fields filled.
        Item item = ((List<Item>) items.result).get(0);
        assertEquals("a", item.name);
        assertEquals(3, item.count);

        Recorder<Integer> empty = new Recorder<Integer>() {};
        // Seeded with 1 to show that an empty body still reaches handleSuccess, as null.
        empty.result = 1;
        Observable.just("").subscribe(empty);
        assertNull(empty.result);
    }

    @Test
    public void parseFailuresReportTheirCodes() {
        // The raw type gives no type argument to parse into, and reports -1202.
        Recorder untyped = new Recorder() {};
        Observable.just("x").subscribe(untyped);
        assertEquals(-1202, untyped.code);

        Recorder<Integer> number = new Recorder<Integer>() {};
        // "4x" is not a valid Integer, which reports -1999.
        Observable.just("4x").subscribe(number);
        assertEquals(-1999, number.code);

        Recorder<Item> item = new Recorder<Item>() {};
        // Malformed JSON for an object type reports -1201 and never calls handleSuccess.
        Observable.just("{oops").subscribe(item);
        assertEquals(-1201, item.code);
        assertNull(item.result);
    }

    @Test
    public void streamErrorGoesToHandleErrorAndCompletionClearsTheTag() {
        Recorder<String> failing = new Recorder<String>() {};
        IOException io = new IOException("down");
        // The error reaches handleError as the same object, not wrapped.
        Observable.<Object>error(io).subscribe(failing);
        assertSame(io, failing.error);

        Recorder<String> done = new Recorder<String>() {};
        // The tag is set and registered beforehand, so its removal on completion can be seen
        // through hasTag.
        done.requestTag = "req-1";
        FileCacheManager.tags.add("req-1");
        Observable.just("ok").subscribe(done);
        assertFalse(FileCacheManager.hasTag("req-1"));
    }
}
