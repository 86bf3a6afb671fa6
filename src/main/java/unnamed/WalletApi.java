/*
 * Wraps wallet and payment endpoints: each method fills a parameter map, picks a ServerUrls
 * address and calls the inherited postRequest. Nested parsers fix the decoded result type per
 * call: WalletInfo for the balance, WxPayOrder for a recharge and PayParam for a withdrawal. Only
 * getBalance wraps the caller's callback; the other methods pass it through unchanged.
 */
package unnamed;

import java.util.HashMap;

public class WalletApi extends ApiRequest<Void> {
    public WalletApi(TaskRegistry executor) {
        super(executor);
    }

    @Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

    /**
     * Private constructor limits creation to WalletApi; the class only binds the result type to
     * WalletInfo.
     */
    class BalanceParser extends BaseParser<WalletInfo> {
        private BalanceParser() {}
    }

    public void getBalance(PageCallback<WalletInfo> callback) {
        String url = ServerUrls.balanceUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The wrapper receives this API instance and the caller's callback before the balance
        // request is posted.
        BalanceCallback callback2 = new BalanceCallback(this, callback);
        postRequest(url, map, new BalanceParser(), callback2);
    }

    /**
     * The integer status argument is sent under the key money, next to strategyId.
     */
    public void payStrategy(int status, String strategyId, PageCallback<Void> callback) {
        String url = ServerUrls.moneyPayUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("money", status);
        map.put("strategyId", strategyId);
        postRequest(url, map, callback);
    }

    class ChargeParser extends BaseParser<WxPayOrder> {
        private ChargeParser() {}
    }

    /**
     * Sends the numeric value of type, the amount and the strategy id to tenpayUrl. ChargeParser
     * decodes the reply as a WxPayOrder.
     */
    public void recharge(BalanceChangeType type, double money, String strategyId, PageCallback<WxPayOrder> callback) {
        String url = ServerUrls.tenpayUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type.getValue());
        map.put("money", money);
        map.put("strategyId", strategyId);
        postRequest(url, map, new ChargeParser(), callback);
    }

    class RecordParser extends BaseParser<PayParam> {
        private RecordParser() {}
    }

    /**
     * Same body as recharge, but posted to alipayUrl with the reply decoded as a PayParam.
     */
    public void withdraw(BalanceChangeType type, double money, String strategyId, PageCallback<PayParam> callback) {
        String url = ServerUrls.alipayUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type.getValue());
        map.put("money", money);
        map.put("strategyId", strategyId);
        postRequest(url, map, new RecordParser(), callback);
    }

    public void markAllRead(PageCallback<Void> callback) {
        String url = ServerUrls.userStrategyMarkAllReadUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        postRequest(url, map, callback);
    }

    /**
     * The account number and name are sent without URL-encoding, unlike the text fields in
     * UserApi.
     */
    public void transferToAlipay(String alipayNumber, String alipayName, double money, PageCallback<Void> callback) {
        String url = ServerUrls.withdrawAlipayUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("money", money);
        map.put("alipay_account", alipayNumber);
        map.put("alipay_name", alipayName);
        postRequest(url, map, new EmptyParser(), callback);
    }
}
