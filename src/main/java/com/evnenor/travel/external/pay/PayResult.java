/*
 * Lists the four payment outcomes, each with a fixed integer code; getValue and fromValue convert
 * between code and constant.
 */
package com.evnenor.travel.external.pay;

/**
 * 支付结果
 *
 */
public enum PayResult {
    succ(0), // 支付成功
    fail(1), // 支付失败，可以查看错误信息中的提示
    cancel(2), // 支付取消，用户中途取消
    doing(3); // 支付处理中，最终支付结果需要确认

    private int value;

    private PayResult(int value) {
        this.value = value;
    }

    public static PayResult fromValue(int v) {
        // Any code outside 0–3 keeps this default, so fromValue(7) returns fail.
        PayResult ret = fail;
        switch (v) {
            case 0:
                ret = succ;
                break;
            case 1:
                ret = fail;
                break;
            case 2:
                ret = cancel;
                break;
            case 3:
                ret = doing;
                break;
        }
        return ret;
    }

    /**
     * Returns the code given at construction, so fromValue(x.getValue()) gives back x.
     */
    public int getValue() {
        return value;
    }
}
