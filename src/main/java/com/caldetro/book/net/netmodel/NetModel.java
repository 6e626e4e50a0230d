package com.caldetro.book.net.netmodel;

import com.caldetro.book.net.INetCallBack;

import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The general network model. Screens that cancel their requests when they go away make their own
 * instance and call destroy(); the rest share getInstance().
 */
public class NetModel extends BaseNetModel {

    private static NetModel instance;

    public NetModel() {
    }

    /**
     * Created on first use; synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized NetModel getInstance() {
        if (instance == null) {
            instance = new NetModel();
        }
        return instance;
    }

    public void doGet(String url, INetCallBack<JSONObject> callBack) {
        doGet(url, new HashMap<>(), callBack);
    }

    /**
     * Multipart POST: File values (the feedback "photo") are sent as files, the others as text.
     */
    public void doPostFile(String url, Map<String, Object> params, INetCallBack<JSONObject> callBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // guessContentTypeFromName gives null for an unknown extension, hence the
                // octet-stream fallback.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), file.getName(), body));
            } else if (value != null) {
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), String.valueOf(value)));
            }
        }
        execute(getService().postFile(url, parts), callBack);
    }
}
