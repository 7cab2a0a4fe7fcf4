// Stands in for MVPArms (me.jessyan:arms) RepositoryManager: one Retrofit (Gson, RxJava2) over
// OkHttp. The system property api.host (e.g. http://127.0.0.1:8123), read once here, redirects the
// requests for host api.example to it; unset, requests go to the real host.
package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    /**
     * A plain map that keeps every service for good, unlike MVPArms, which holds them in an LRU
     * cache.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The api.host redirect exists only in this stub; MVPArms takes its Retrofit and base URL
        // from the app's configuration.
        String apiHost = System.getProperty("api.host");
        if (apiHost != null && !apiHost.isEmpty()) {
            HttpUrl target = HttpUrl.get(apiHost);
            client.addInterceptor(chain -> {
                Request request = chain.request();
                if (!"api.example".equals(request.url().host())) {
                    return chain.proceed(request);
                }
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }
}
