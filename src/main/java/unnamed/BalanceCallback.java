/*
 * Request callback for a wallet balance fetch. After the base class parses the response, it copies
 * the balance into the shared user session, but only when parsing succeeded and produced a result.
 */
package unnamed;

class BalanceCallback extends ApiRequest.ApiRequestCallback<WalletInfo> {
    final WalletApi moneyApi;

    BalanceCallback(WalletApi moneyApi, PageCallback<WalletInfo> callback) {
        super(callback);
        this.moneyApi = moneyApi;
    }

    @Override
    public WalletInfo onProcessData(Request<WalletInfo> req, String ret) {
        WalletInfo balance = super.onProcessData(req, ret);
        if (req.getParser().isSuccess() && balance != null) {
            UserSession.get().updateMoney(balance.balance);
        }
        return balance;
    }
}
