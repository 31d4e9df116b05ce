// Stand-in for the Play Store's in-app billing service: there is no store here, so every purchase answers unpaid.
package com.android.vending.billing;

import android.app.Activity;

public class BillingService {

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(String sku, boolean bPaid);
	}

	/** The service the app buys through. */
	public static BillingService service = new BillingService();

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
		listener.onPurchaseFinished(sku, false);
	}
}
