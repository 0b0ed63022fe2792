// Stand-in for the Alipay payment SDK's (com.alipay) result parser, which can't be had here.
// Reads "resultStatus={…};memo={…};result={…}".
package com.alipay.sdk.pay.demo;

public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
