package basic.math.freeapp.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client that talks to the ad server.
 */
public class MySingleton {

    /**
     * The ad server's base URL: the ad-server stand-in (stubs/ad-server) on this machine.
     */
    public static final String BASE_URL = "http://localhost:8383/";
    private static Retrofit retrofit;

    /**
     * The method is synchronized so that concurrent first calls cannot build two clients.
     * Host.awaitNetwork reads this same instance's call factory to see running calls.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
