/*
 * Runs a blocking HTTP call with the captured OkHttpClient and Request inside a coroutine body and
 * returns the text of the "key" field of the JSON object in the response, or fallbackValue when
 * that field is absent or null. The body is read as text once and is used both for parsing and for
 * the error messages. A non-successful status or a body that is not a JSON object raises
 * IllegalStateException. create copies the three captured fields into a new instance bound to the
 * given continuation, and invoke runs that instance from its start. The response is closed on both
 * the success path and the failure path.
 */
package app.upload;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import com.torvevel.babyfriend.core.network.ApiClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Two-argument suspend lambda whose first argument, the scope, is not kept by create.
 */
public final class FileUploadTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OkHttpClient httpClient;
    public final String fallbackValue;
    public final Request request;

    public FileUploadTask2(OkHttpClient okHttpClient, Request request, String fallbackValue, Continuation continuation) {
        super(2, continuation);
        this.httpClient = okHttpClient;
        this.request = request;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileUploadTask2(this.httpClient, this.request, this.fallbackValue, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a fresh instance, so every call starts from the initial state with
        // Unit as the resume value.
        return ((FileUploadTask2) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the resume value is a failure; the body has no suspension point, so it
            // always runs straight through.
            ResultKt.throwOnFailure(result);
            // execute blocks the calling thread until the response arrives, and any network
            // IOException leaves through rethrow$.
            Response response = this.httpClient.newCall(this.request).execute();
            String contentOrNull;
            try {
                ResponseBody body = response.body();
                String bodyText = body != null ? body.string() : null;
                // A missing or null body becomes empty text, so the checks below always have a
                // string to report.
                if (bodyText == null) {
                    bodyText = "";
                }
                // Any status outside 200 to 299, for example 403, throws with the code and the
                // full body text.
                if (!response.isSuccessful()) {
                    throw new IllegalStateException(("七牛上传失败: " + response.code() + " " + bodyText).toString());
                }
                // Malformed JSON makes parseToJsonElement throw; a valid array or primitive
                // becomes null here and fails the object check.
                JsonElement root = ApiClient.INSTANCE.getJson().parseToJsonElement(bodyText);
                JsonObject jsonObject = root instanceof JsonObject ? (JsonObject) root : null;
                if (jsonObject == null) {
                    throw new IllegalStateException("七牛响应非法: ".concat(bodyText).toString());
                }
                JsonElement jsonElement = (JsonElement) jsonObject.get("key");
                // getJsonPrimitive throws when "key" holds an object or array, while a JSON null
                // yields null content and so selects the fallback.
                contentOrNull = jsonElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(jsonElement)) : null;
                if (contentOrNull == null) {
                    contentOrNull = this.fallbackValue;
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    // Closes the response with the pending error, so a failure while closing is
                    // added as suppressed instead of replacing it.
                    kotlin.io.CloseableKt.closeFinally(response, error);
                }
            }
            kotlin.io.CloseableKt.closeFinally(response, null);
            return contentOrNull;
        } catch (Throwable undeclared$) {
            // Lets checked exceptions such as IOException leave invokeSuspend unchanged without
            // being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
