package unnamed;

class CityCallback2 extends ApiRequest.ApiRequestCallback<Banner> {

    final CityApi myOuter;

    CityCallback2(CityApi cityApi2, PageCallback pagecallback) {
        super(pagecallback);
        myOuter = cityApi2;
    }

    /**
     * Returning false opts this request out of the base class's automatic re-login handling.
     */
    @Override
    protected boolean isAutoRelogin() {
        return false;
    }
}
