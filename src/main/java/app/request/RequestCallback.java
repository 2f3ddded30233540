/*
 * Observer base that turns a raw string response into a T and routes each outcome to an abstract
 * hook. The constructor finds T by reflection over the subclass chain and stores it in
 * responseType. onNext casts the item to String and runs parseResult: success goes to
 * handleSuccess, and an ApiException goes to handleApiError with its code. Stream errors arrive at
 * onError and go to handleError. onComplete removes requestTag from FileCacheManager's tags.
 */
package app.request;

import lorveno.util.CoreUtil;

import cache.FileCacheManager;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import ad.report.CoopenHelper;

import observer.BaseObserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Stack;

/**
 * 请求回调接口 - 返回数据按泛型参数 T 解析后回调
 */
public abstract class RequestCallback<T> extends BaseObserver implements RequestObserver {

    /**
     * requestTag is looked up in FileCacheManager's tags and removed in onComplete.
     */
    public String url,requestTag;

    public Type responseType;
    /**
     * Filled from the concrete class up to the direct subclass of RequestCallback. It is nulled
     * once a type is found, and left empty otherwise.
     */
    public Stack<Class> classChain;

    /**
     * Resolves responseType from the subclass chain. For example, with A<T> extends
     * RequestCallback<T> and B extends A<User>, the stack holds [B, A]. A's type variable T is
     * skipped, then B yields User. If no concrete argument is found, responseType stays null.
     */
    public RequestCallback(){
        Class clazz = getClass();
        classChain = new Stack<>();
        while (true){
            if(clazz == null)
                break;
            classChain.add(clazz);
            // The check runs after the add, so the direct subclass of RequestCallback is the last
            // class pushed and the first one popped.
            if(RequestCallback.class.getName().equals(clazz.getSuperclass().getName())){
                break;
            }
            clazz = clazz.getSuperclass();
        }
        // 从最靠近 RequestCallback 的子类开始，取第一个已指定的泛型参数
        while (classChain.size() > 0){
            clazz = classChain.pop();
            Type type = clazz.getGenericSuperclass();
            if(type instanceof ParameterizedType){
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                if(types != null && types.length > 0){
                    type = types[0];
                    if(type != null && !(type instanceof TypeVariable)){
                        responseType = types[0];
                        // Dropping the chain stops the search at the class nearest RequestCallback
                        // that binds a concrete type.
                        classChain.clear();
                        classChain = null;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onNext(Object o) {
        // Items that are not Strings throw ClassCastException, which is not caught here, since
        // only ApiException is handled.
        String content = (String) o;
        try {
            T objRes = parseResult(content);
            handleSuccess(objRes);

        } catch (ApiException e) {
            e.printStackTrace();
            // Passes the field cause, which holds the wrapped exception. ApiException calls
            // super() with no cause, so its inherited getCause() stays null.
            handleApiError(e.code, e.cause);
        }
    }

    /**
     * If CoreUtil.isEmpty reports the content empty, this returns null without checking
     * responseType, and handleSuccess then receives null.
     */
    public final T parseResult(String content) throws ApiException {
        CoreUtil.logError("IRequestCallback", "onNextParseResult: " + content);
        T objRes = null;
        if (!CoreUtil.isEmpty(content)) {
            if (responseType == null) {
                // Reached when the constructor found no concrete type argument.
                throw new ApiException(-1202, CoopenHelper.ERR_GSON_CONVERT_B);
            }
            // Classes are compared by identity, so only these exact boxed classes take the direct
            // paths.
            if (responseType == String.class) {
                objRes = (T) content;
            } else {
                ByteArrayInputStream bais = null;
                InputStreamReader isr = null;
                try {
                    // Boolean.valueOf never throws: "yes" yields false. Integer with "42" yields
                    // 42, while "4.2" throws NumberFormatException and becomes code -1999.
                    if (responseType == Boolean.class) {
                        objRes = (T) Boolean.valueOf(content);
                    } else if (responseType == Byte.class) {
                        objRes = (T) Byte.valueOf(content);
                    } else if (responseType == Character.class) {
                        // The body must be exactly one character: "ab" fails with -1999 wrapping
                        // an IOException.
                        if (content.length() != 1) {
                            throw new ApiException(-1999, new IOException("Expected body of length 1 for Character conversion but was " + content.length()));
                        }
                        objRes = (T) Character.valueOf(content.charAt(0));
                    } else if (responseType == Double.class) {
                        objRes = (T) Double.valueOf(content);
                    } else if (responseType == Float.class) {
                        objRes = (T) Float.valueOf(content);
                    } else if (responseType == Integer.class) {
                        objRes = (T) Integer.valueOf(content);
                    } else if (responseType == Long.class) {
                        objRes = (T) Long.valueOf(content);
                    } else if (responseType == Short.class) {
                        objRes = (T) Short.valueOf(content);
                    } else {
                        // Every other type goes through Gson's adapter for responseType, reading
                        // the content as UTF-8 through a JsonReader.
                        TypeAdapter<T> typeAdapter = (TypeAdapter<T>) CoopenHelper.getGson().getAdapter(TypeToken.get(responseType));
                        bais = new ByteArrayInputStream(content.getBytes("UTF-8"));
                        isr = new InputStreamReader(bais, "UTF-8");
                        JsonReader jsonReader = CoopenHelper.getGson().newJsonReader(isr);
                        objRes = typeAdapter.read(jsonReader);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    CoreUtil.logException("IRequestCallback", "onError: NumberFormatException error,please check.", e);
                    throw new ApiException(-1999, e);

                } catch (ApiException e) {
                    // Rethrown as is, so the Character length error keeps code -1999 instead of
                    // being rewrapped as -1201 by the catch below.
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    CoreUtil.logException("IRequestCallback", "onError: Gson format error,please check.", e);
                    // Malformed JSON or any other failure maps to -1201; the original exception is
                    // logged, but not attached.
                    throw new ApiException(-1201, CoopenHelper.ERR_GSON_CONVERT_A);
                } finally {
                    // Both streams are closed independently; a failed close is printed and ignored
                    // so the result or exception still propagates.
                    if (bais != null)
                        try {
                            bais.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (isr != null)
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        }
        return objRes;
    }

    @Override
    public final void onComplete() {
        // Removes the tag only if FileCacheManager reports it present.
        if(FileCacheManager.hasTag(requestTag)){
            FileCacheManager.tags.remove(requestTag);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Parse failures never arrive here, because onNext turns them into handleApiError calls.
        CoreUtil.logError("IRequestCallback", "onError: " + e.getMessage());
        handleError(e);
    }

    /**
     * @param error 错误码
     */
    public abstract void handleApiError(int error, Throwable e);

    /**
     * @param e error错误不含onNext()出错
     */
    public abstract void handleError(Throwable e);

    /**
     * 响应结果
     * @param objRes 结果
     */
    public abstract void handleSuccess(T objRes);

    /**
     * 解析返回数据时的错误
     */
    public static final class ApiException extends Exception {
        /**
         * Codes thrown in this class: -1202 for an unresolved type, -1999 for number or length
         * errors, and -1201 for other conversion errors.
         */
        public int code;
        public Throwable cause;

        public ApiException(int code, Exception e) {
            super();
            this.code = code;
            this.cause = e;
        }
    }
}
