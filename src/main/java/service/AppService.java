package service;

import com.cyvevel.gardendualphotoframes.model.AdsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app-info server's API.
 */
public interface AppService {
    /**
     * Retrofit substitutes the encoded package name into the path and resolves this relative path
     * against the client's base URL.
     */
    @GET("apps/{packageName}")
    Call<AdsModel> getAppInfo(@Path("packageName") String packageName);
}
