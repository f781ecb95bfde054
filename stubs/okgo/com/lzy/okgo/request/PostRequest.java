// Stand-in for OkGo 2 (com.lzy.okgo), which no registry here serves. Own small code written from
// the app's calls: a POST sending files and params as multipart, else the JSON given, else a form.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private String json;
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(String key, File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        files.put(key, list);
        return this;
    }

    public PostRequest addFileParams(String key, List<File> fileList) {
        List<File> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        list.addAll(fileList);
        return this;
    }

    @Override
    protected Request.Builder requestBuilder() {
        RequestBody body;
        // Here files take precedence over upJson: once a file is added, the JSON text is dropped
        // and a multipart body is sent. OkGo 2 sends the upJson text whenever one is set.
        if (!files.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> p : params.entrySet()) {
                for (String v : p.getValue()) mb.addFormDataPart(p.getKey(), v);
            }
            for (Map.Entry<String, List<File>> f : files.entrySet()) {
                for (File file : f.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mt = MediaType.get(type != null ? type : "application/octet-stream");
                    mb.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(mt, file));
                }
            }
            body = mb.build();
        } else if (json != null) {
            body = RequestBody.create(JSON, json);
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, List<String>> p : params.entrySet()) {
                for (String v : p.getValue()) fb.add(p.getKey(), v);
            }
            body = fb.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
