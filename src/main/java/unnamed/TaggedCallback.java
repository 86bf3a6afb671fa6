package unnamed;

/**
 * ApiRequestCallback whose fallback message is the tag given at construction; ApiRequest uses it
 * for tagged POST requests.
 */
class TaggedCallback<D> extends ApiRequest.ApiRequestCallback<D> {

    final String tag;
    final ApiRequest outer;

    TaggedCallback(ApiRequest outer, PageCallback<D> callback, String tag) {
        super(callback);
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    protected String getFallbackMessage() {
        return tag;
    }
}
