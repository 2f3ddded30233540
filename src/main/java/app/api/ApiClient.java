/*
 * Gives the account requests a holder instance and reuses the Retrofit built by api.ApiClient
 * instead of building its own.
 */
package app.api;

import retrofit2.Retrofit;

/**
 * The account client; requests go through api.ApiClient (one base URL).
 */
public final class ApiClient {
    public static Retrofit retrofit = api.ApiClient.retrofit();

    public static final class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }
}
