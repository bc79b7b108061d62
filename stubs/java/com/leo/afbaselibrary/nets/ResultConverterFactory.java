// Stand-in for the base library com.leo.afbaselibrary (not served): Retrofit converter that unwraps the server envelope {"status","message","content"}.
package com.leo.afbaselibrary.nets;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.PayResultException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * status 200: "content" converted to the declared type (absent/null content becomes JsonNull for JsonElement
 * and Object); any other status: ResultException(status, message), or PayResultException when a
 * PayResultEntity request carries an object as content. Request bodies are plain Gson.
 */
final class ResultConverterFactory extends Converter.Factory {

    static final String FIELD_STATUS = "status";
    static final String FIELD_MESSAGE = "message";
    static final String FIELD_CONTENT = "content";
    static final int STATUS_OK = 200;

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    ResultConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        final boolean nullAsJsonNull = type == JsonElement.class || type == Object.class;
        final boolean payType = type == PayResultEntity.class;
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonElement root = new JsonParser().parse(body.charStream());
                if (root == null || !root.isJsonObject()) {
                    throw new JsonParseException("response is not an envelope object");
                }
                JsonObject envelope = root.getAsJsonObject();
                JsonElement statusEl = envelope.get(FIELD_STATUS);
                if (statusEl == null || statusEl.isJsonNull()) {
                    throw new JsonParseException("response envelope has no status");
                }
                int status = statusEl.getAsInt();
                JsonElement messageEl = envelope.get(FIELD_MESSAGE);
                String message = messageEl == null || messageEl.isJsonNull() ? null : messageEl.getAsString();
                JsonElement content = envelope.get(FIELD_CONTENT);
                boolean noContent = content == null || content.isJsonNull();
                if (status != STATUS_OK) {
                    String text = message != null ? message : "请求失败";
                    if (payType && !noContent && content.isJsonObject()) {
                        throw new PayResultException(status, text, gson.fromJson(content, PayResultEntity.class));
                    }
                    throw new ResultException(status, text);
                }
                if (noContent) {
                    if (nullAsJsonNull) {
                        return JsonNull.INSTANCE;
                    }
                    // RxJava 2 cannot emit null.
                    throw new JsonParseException("response content is empty");
                }
                Object value = adapter.fromJsonTree(content);
                if (value == null) {
                    throw new JsonParseException("response content is empty");
                }
                return value;
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
