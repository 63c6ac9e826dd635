package com.lanrenia.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanrenia.common.downupload.OnDownloadListener;
import com.lanrenia.common.http.exception.WXUnBindException;
import com.lanrenia.medicine.application.App;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Headers;

/**
 * The Retrofit of both HTTP stacks. Replies come as {"Result","Msg","jsonData"}: a Result other
 * than 1 fails with WXUnBindException(Result, Msg); a call declared with HttpResponse gets the
 * whole envelope, any other call its jsonData. The old stack's
 * com.lanrenia.medicine.http.retrofit.HttpResponse and the "url_name:wx" calls (WeChat's own
 * JSON) are read as they come. Every request but WeChat's carries the user's token as the query
 * parameter tt, as the app's web pages do.
 */
public class HQYYRest {

    /**
     * Base URL of the platform's API, and of WeChat's API (the role of UrlConstants.APP_WX_URL):
     * the start and the tests point it at the server stand-in on this machine.
     */
    public static String BASE_URL = "http://127.0.0.1:8090/";

    private static HQYYRest instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private HQYYRest(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            if ("wx".equals(request.header("url_name"))) {
                return chain.proceed(request.newBuilder().removeHeader("url_name").build());
            }
            HttpUrl url = request.url().newBuilder().addQueryParameter("tt", App.TOKEN).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Made again when BASE_URL has changed since the last call.
     */
    public static synchronized HQYYRest getInstance() {
        if (instance == null || !instance.baseUrl.equals(BASE_URL)) {
            instance = new HQYYRest(BASE_URL);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * A plain client for files; DownLoadManager calls the listener itself.
     */
    public OkHttpClient getDownLoadHttpClient(OnDownloadListener listener) {
        return new OkHttpClient();
    }

    private static class EnvelopeConverterFactory extends Converter.Factory {

        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            if (type == com.lanrenia.medicine.http.retrofit.HttpResponse.class || isWx(annotations)) {
                return body -> {
                    try (ResponseBody reply = body) {
                        return adapter.fromJson(reply.charStream());
                    }
                };
            }
            boolean envelope = TypeToken.get(type).getRawType() == HttpResponse.class;
            return body -> {
                JsonObject reply = new JsonParser().parse(body.string()).getAsJsonObject();
                int result = reply.get("Result").getAsInt();
                if (result != 1) {
                    throw new WXUnBindException(result, reply.get("Msg").getAsString());
                }
                if (envelope) {
                    return adapter.fromJsonTree(reply);
                }
                JsonElement data = reply.get("jsonData");
                if (type == String.class) {
                    // a number or a flag as its text; never null, which Rx can't emit
                    return data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                }
                return adapter.fromJsonTree(data);
            };
        }

        private static boolean isWx(Annotation[] annotations) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof Headers && Arrays.asList(((Headers) annotation).value()).contains("url_name:wx")) {
                    return true;
                }
            }
            return false;
        }
    }
}
