/*
 * Declares the Retrofit endpoints relative to ApiClient.baseUrl. Each returns an RxJava Observable
 * that sends its request only when subscribed. Form posts take their values from @Field arguments
 * and @FieldMap maps. Retrofit rejects null keys or values in a @FieldMap, and ApiResult.clean
 * removes such entries.
 */
package api;

import com.by.telrino.adhelper.https.entity.FeedbackBean;
import com.by.telrino.adhelper.https.entity.GetK;
import com.by.telrino.adhelper.https.entity.UserBean;
import com.by.telrino.adhelper.https.entity.ZYOFF;
import com.telrino.wallpaper.entity.getWallpaper;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The endpoints under ApiClient.baseUrl. Requests are form posts or queries; answers are JSON,
 * most in the ApiResult envelope (code 1 = success).
 */
public interface ApiService {
    /**
     * Answers with ZYOFF directly rather than an ApiResult envelope, so ApiResult.deliver does not
     * fit this call.
     */
    @FormUrlEncoded
    @POST("app/config")
    Observable<ZYOFF> getConfig(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * Sends the params map plus the named fields in one form; the answer is untyped, with no
     * ApiResult envelope to unpack.
     */
    @FormUrlEncoded
    @POST("feedback/submit")
    Observable<Object> submitFeedback(@FieldMap Map<String, Object> params, @Field("appKey") String appKey,
                                      @Field("contact") String contact, @Field("content") String content,
                                      @Field("images") String images, @Field("type") int type, @Field("uid") String uid,
                                      @Field("sign") String sign, @Field("nonce") String nonce, @Field("version") int version,
                                      @Field("device") String device, @Field("token") String token);

    /**
     * The latest reply to the feedback of uid, or of the install id when not logged in; data null
     * when there is none.
     */
    @GET("feedback/reply")
    Observable<ApiResult<FeedbackBean>> feedbackReply(@Query("uid") String uid, @Query("id") String installId);

    /**
     * Sends the pwd value exactly as the caller passes it, next to phone and dtoken; the user
     * comes back in the envelope's data.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResult<UserBean>> login(@Field("phone") String phone, @Field("pwd") String pwdMd5,
                                          @Field("dtoken") String dtoken);

    /**
     * One-key login: the carrier token from the verify SDK for the login of its phone.
     */
    @FormUrlEncoded
    @POST("user/token-login")
    Observable<ApiResult<UserBean>> tokenLogin(@Field("token") String token, @Field("dtoken") String dtoken);

    /**
     * Sends uid and uname along with the pwd value and dtoken; data is untyped, so only code and
     * message matter.
     */
    @FormUrlEncoded
    @POST("user/cancel")
    Observable<ApiResult<Object>> cancelAccount(@Field("pwd") String pwdMd5, @Field("uid") String uid,
                                                @Field("uname") String uname, @Field("dtoken") String dtoken);

    /**
     * id goes as its own field beside params, headers are sent as given, and the key arrives as
     * GetK in data.
     */
    @FormUrlEncoded
    @POST("key/get")
    Observable<ApiResult<GetK>> getKey(@Field("id") String id, @FieldMap Map<String, Object> params,
                                       @HeaderMap Map<String, String> headers);

    /**
     * Two string fields, file and line, in one form post; success is code 1 with untyped data.
     */
    @FormUrlEncoded
    @POST("log/append")
    Observable<ApiResult<Object>> appendLog(@Field("file") String file, @Field("line") String line);

    /**
     * Uploads packed logs as the object appTag/deviceId, written from position on.
     */
    @POST("log/upload")
    Observable<ApiResult<Object>> uploadLog(@Query("appTag") String appTag, @Query("deviceId") String deviceId,
                                            @Query("position") long position, @Body RequestBody body);

    /**
     * kind: "banner" or "" (recommended).
     */
    @GET("wallpaper/list")
    Observable<getWallpaper> wallpapers(@Query("kind") String kind, @Query("page") int page, @Query("size") int size);
}
