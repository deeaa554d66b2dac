// Stand-in for RxHttp's converter: the body of a successful response read with Gson as the given type.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;

public class Converter {
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public static <R> R convert(Response response, Type type) throws IOException {
        String body = response.body().string();
        if (!response.isSuccessful()) {
            throw new ParseException(String.valueOf(response.code()), response.message(), response);
        }
        if (type == String.class) {
            return (R) body;
        }
        return GSON.fromJson(body, type);
    }
}
