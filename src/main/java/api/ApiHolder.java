package api;

import retrofit2.Retrofit;

/**
 * Keeps the one REST client of the process; SplashActivity builds it on first use.
 */
public final class ApiHolder {
    /**
     * Null until something assigns it; nothing here builds it or checks it.
     */
    public static Retrofit restClient;
}
