package unnamed;

/**
 * ApiRequestCallback used by ApiRequest for tagged GET requests; it returns the stored tag,
 * possibly null, as its fallback message.
 */
class TaggedRequestCallback<D> extends ApiRequest.ApiRequestCallback<D> {

    final String tag;
    final ApiRequest outer;

    TaggedRequestCallback(ApiRequest outer, PageCallback<D> callback, String tag) {
        super(callback);
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    protected String getFallbackMessage() {
        return tag;
    }
}
