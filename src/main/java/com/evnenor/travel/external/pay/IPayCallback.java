/*
 * Callback through which a payment flow reports its outcome and message once.
 */
package com.evnenor.travel.external.pay;

public interface IPayCallback {

	public void onPayCallback(PayResult ret, String message);
}
