/*
 * Parses list responses in two steps. First the envelope's code and msg are read. Then each
 * element of the top-level data array is deserialized with Gson into the element type that a
 * subclass fixes through its generic superclass.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListParser<T> extends BaseParser {

    /**
     * Returns null for a null array; otherwise it returns a page holding each element that parsed.
     * Elements that throw or yield null are dropped, so the page can be shorter than the array.
     */
    public <D> ArrayPage<D> parseList(JSONArray dayslist, Class<D> cls) {

        ArrayPage<D> result = null;
        if (dayslist != null) {
            D item = null;
            result = new ArrayPage<D>();
            for (int i = 0; i < dayslist.length(); i++) {
                item = null;
                try {
                    item = parseObject(dayslist.getJSONObject(i), cls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (item != null) {
                    result.array.add(item);
                }
            }
        }
        return result;
    }

    protected <D> D parseObject(JSONObject obj, Class<D> cls) {
        return gson.fromJson(obj.toString(), cls);
    }

    public PageResult<T> parseListResponse(String ret) {

        JSONObject jdata = parseResponseObject(ret);

        // Here jdata is the whole response object, so the array is read from its top-level data
        // field.
        if (success) {
            return parseList(jdata.optJSONArray("data"), getItemClass());
        }
        return null;
    }

  @Override
  public Object parse(String ret) {
        return parseListResponse(ret);
    }

    // Element type taken from the subclass's generic superclass declaration.
    protected Class<T> getItemClass() {
        ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
        // This needs a subclass that names a concrete type argument, such as ItemListParser. A
        // plain ListParser has a raw superclass, and this cast then throws.
        return (Class<T>) superClass.getActualTypeArguments()[0];
    }
}
