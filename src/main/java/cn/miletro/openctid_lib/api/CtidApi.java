package cn.miletro.openctid_lib.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.miletro.openctid_lib.beans.Data4X;
import cn.miletro.openctid_lib.beans.Ret4X;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The CTID platform's service, at the address the host sets (baseUrl, ending in '/'). Replies
 * come as {"code", "msg", "data"}; code 0 is success.
 */
public class CtidApi {

    /** The platform's address; empty until the host sets it, and then no request is sent. */
    public static String baseUrl = "";

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Gson gson = new Gson();

    /**
     * Checks the person's name, ID number and validity dates; null when no address is set or the
     * reply can't be read.
     */
    public Ret4X query4X(Data4X data) throws IOException {
        if (baseUrl == null || baseUrl.isEmpty()) {
            return null;
        }
        Request request = new Request.Builder()
                .url(baseUrl + "openctid/query4X")
                .post(RequestBody.create(JSON, gson.toJson(data)))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonElement body = reply.get("data");
            Ret4X result = body != null && body.isJsonObject() ? gson.fromJson(body, Ret4X.class) : new Ret4X();
            result.code = reply.has("code") ? reply.get("code").getAsInt() : -1;
            if (!result.isSuccessful() && reply.has("msg")) {
                result.errorDesc = reply.get("msg").getAsString();
            }
            return result;
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            return null;
        }
    }
}
