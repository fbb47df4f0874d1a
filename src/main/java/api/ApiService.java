/*
 * Retrofit interface that fetches a post page as raw text, with a caller-supplied cookie.
 */
package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<String> getPost(@Header("Cookie") String cookie, @Url String url);
}
