package com.caldetro.book.net.netmodel;

import android.text.TextUtils;

import com.caldetro.book.BuildConfig;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.net.DefaultObserver;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.ServerException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Sends requests and hands the whole answer envelope (success, code, message, data) to the
 * callback on the main thread. Answers that ask for a new login (redirect) or a token refresh
 * (code 20066) go to DefaultObserver's error handling instead.
 */
public class BaseNetModel {

    private static final String HEADER_TOKEN = "Authorization";
    private static final String CODE_TOKEN_EXPIRED = "20066";

    /**
     * Built once in getService and shared by every model.
     */
    private static NetService service;

    private final CompositeDisposable disposables = new CompositeDisposable();

    interface NetService {
        @GET
        Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params);

        @Multipart
        @POST
        Observable<ResponseBody> postFile(@Url String url, @Part List<MultipartBody.Part> parts);
    }

    /**
     * One client for all models. Every URL is absolute, so the base URL only has to be valid.
     */
    static synchronized NetService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(BaseNetModel::addHeaders)
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, hence the added one.
            service = new Retrofit.Builder()
                    .baseUrl(NetApi.HOST + "/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NetService.class);
        }
        return service;
    }

    /**
     * Adds the same identity headers the web pages get, and keeps a token the server sends back
     * (login, visitor login, refresh) in the Authorization header.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        String token = UserConstants.getToken();
        // header() replaces any value the request already set for these names.
        Request.Builder builder = chain.request().newBuilder()
                .header("udid", UserConstants.getUUid())
                .header("appName", "caldetro")
                .header("appVersion", String.valueOf(BuildConfig.VERSION_CODE))
                .header("lang", AppConstants.getLanguageName());
        // No Authorization header is sent at all while there is no token.
        if (!TextUtils.isEmpty(token)) {
            builder.header(HEADER_TOKEN, token.trim());
        }
        Response response = chain.proceed(builder.build());
        String newToken = response.header(HEADER_TOKEN);
        // Stored only when it differs from the token just sent, so an echo of the same token
        // causes no write.
        if (!TextUtils.isEmpty(newToken) && !newToken.trim().equals(token)) {
            UserConstants.setToken(newToken.trim());
        }
        return response;
    }

    /**
     * GET with the params in the query string.
     */
    public void doGet(String url, Map<String, Object> params, INetCallBack<JSONObject> callBack) {
        execute(getService().get(url, toStrings(params)), callBack);
    }

    /**
     * POST with the params as a form body.
     */
    public void doPost(String url, Map<String, Object> params, INetCallBack<JSONObject> callBack) {
        execute(getService().post(url, toStrings(params)), callBack);
    }

    /**
     * Cancels the requests still running; their callbacks are not called.
     */
    public void destroy() {
        // clear disposes every running request but keeps the container usable, so the model can
        // send again afterwards.
        disposables.clear();
    }

    protected void execute(Observable<ResponseBody> request, INetCallBack<JSONObject> callBack) {
        // The request and the parsing run on the io scheduler; the callback runs on the main
        // thread.
        request.subscribeOn(Schedulers.io())
                .map(BaseNetModel::toEnvelope)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackObserver(callBack));
    }

    private static JSONObject toEnvelope(ResponseBody body) throws Exception {
        // string() reads and closes the body, so it can be read only once. A body that is not a
        // JSON object throws and takes the error path.
        JSONObject json = new JSONObject(body.string());
        // optString turns a numeric code into text, so 20066 and "20066" both match. A missing
        // redirect reads as false.
        if (json.optBoolean("redirect") || CODE_TOKEN_EXPIRED.equals(json.optString("code"))) {
            throw new ServerException(json);
        }
        return json;
    }

    /**
     * Values are sent as text; a null value leaves the param out.
     */
    private static Map<String, String> toStrings(Map<String, Object> params) {
        // A null map gives an empty one. Values become text, for example 12 becomes "12" and true
        // becomes "true".
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }

    private class CallBackObserver extends DefaultObserver<JSONObject> {

        private final INetCallBack<JSONObject> callBack;
        private Disposable disposable;

        CallBackObserver(INetCallBack<JSONObject> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void addDisposables(Disposable disposable) {
            // Kept so onFinish can remove just this request.
            this.disposable = disposable;
            disposables.add(disposable);
        }

        @Override
        public void onSuccess(JSONObject result) {
            callBack.onSuccess(result);
        }

        /**
         * Goes to the caller only; the callers show their own message.
         */
        @Override
        public void onFail(String msg) {
            callBack.onFail(msg);
        }

        /**
         * delete removes the handle without disposing it, which suits a request that has already
         * finished.
         */
        @Override
        public void onFinish() {
            // Done, so the model no longer needs to hold it.
            disposables.delete(disposable);
        }
    }
}
