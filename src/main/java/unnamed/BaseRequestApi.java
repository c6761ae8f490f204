/*
 * Builds a POST with a JSON body to a path on the base host and, on success, parses the reply with
 * fastjson into the type a subclass names as BaseRequestApi's type argument. Errors from building
 * or sending the request reach the listener as an error message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetRequestNotify;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Posts a JSON body to a path on the main host and parses the reply's data into T, the type the
 * subclass names.
 */
public class BaseRequestApi<T> {

    protected void postRequest(Context context, String path, String json, ICommonRequestListener<T> listener) {
        try {
            // JSONObject throws on malformed or null json, and the catch below turns that into a
            // listener error. The success parse runs later in the success callback, outside this
            // try.
            NetRequest.requestBuilder(context)
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), path, ""))
                    .Json(new JSONObject(json))
                    .Method(Request.Method.POST)
                    .Success(data -> NetRequestNotify.success(listener, JSON.<T>parseObject(data.toString(), replyType())))
                    .Fail(error -> NetRequestNotify.error(listener, error.getMessage()))
                    .build()
                    .request();
        } catch (Exception e) {
            NetRequestNotify.error(listener, e.getMessage());
        }
    }

    private Type replyType() {
        // This finds T only for a subclass that names it directly: class FooApi extends
        // BaseRequestApi<Foo> gives Foo. A plain BaseRequestApi, or a subclass whose parent has no
        // type arguments, falls back to Object.class.
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
