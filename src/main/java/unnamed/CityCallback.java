/*
 * Callback for the city list. On a successful response with a non-null list, it fills each City's
 * pinyin and key from its name before passing the result on.
 */
package unnamed;

class CityCallback extends CachedRequest.CachedRequestCallback<City> {

    final CityRequest outer;

    CityCallback(CityRequest outer, CachedRequest<City> loader,
                 PageCallback<PageResult<City>> callback) {
        super(loader, callback);
        this.outer = outer;
    }

    @Override
    public void onFinish(Request<PageResult<City>> request) {
        ParsableResult<PageResult<City>> result = request.getParser();
        PageResult<City> present = request.getParsedResult();
        if (result.isSuccess() && present != null && present.getArray() != null) {
            for (int i = 0; i < present.getArray().size(); ++i) {
                City city = present.getArray().get(i);
                String pinyin = PinyinUtils.toPinyin(city.name);
                city.pinyin = pinyin;
                String key = StringUtils.toKey(pinyin);
                city.key = key;
            }
        }

        // Forwarding comes after the loop, so the wrapped callback receives cities with pinyin and
        // key already set.
        super.onFinish(request);
    }
}
