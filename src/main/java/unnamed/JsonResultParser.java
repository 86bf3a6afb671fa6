/*
 * Parses a JSON string with Gson into the subclass's type argument.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

public class JsonResultParser<T> extends ResultBase<T> {
    protected Gson gson = new Gson();

    public T parse(String result) {
        Class<T> tClass = getTypeArgumentClass();
        return gson.fromJson(result, tClass);
    }

    /**
     * Works only on a subclass declared with a concrete class argument; a direct instance fails
     * the cast to Class.
     */
    protected Class<T> getTypeArgumentClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

}
