/*
 * Runs the Gold edition upgrade. showUpgadeDialog opens an OK/cancel dialog whose Upgrade button
 * starts a purchase of GlobalVariableConst.SKU_GOLD through the shared BillingService.service,
 * with this activity as the callback. onPurchaseFinished then does one of two things: on failure
 * it shows an alert and changes nothing; on success it sets the static bGoldEdition flag, stores
 * the purchase, logs an event and calls upgraded(true) on each registered UpgradeListener. Because
 * the listener list is static, all subclasses share it, and it keeps its listeners until
 * removeUpgradeListener drops them.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.obvafen.android.listeners.UpgradeListener;
import com.obvafen.android.utils.GlobalVariableConst;

import java.util.ArrayList;

/**
 * Base for the screens that offer the Gold edition: shows the upgrade dialog, buys SKU_GOLD through
 * the billing service and tells the registered listeners when the edition changes.
 */
public abstract class IAP_BaseActivity extends BaseActivity implements BillingService.OnPurchaseFinishedListener {

	/**
	 * Static, so a listener added by one screen is still called after that screen closes, until it
	 * is removed. Adding the same listener twice makes it fire twice, and each remove drops only
	 * one occurrence.
	 */
	static ArrayList<UpgradeListener> upgradeListeners = new ArrayList<UpgradeListener>();

	public void addUpgradeListener(UpgradeListener p_listener) {
		upgradeListeners.add(p_listener);
	}

	public void removeUpgradeListener(UpgradeListener p_listener) {
		upgradeListeners.remove(p_listener);
	}

	public void showUpgadeDialog() {
		generateApptentiveEvent(EVENT_UPGRADEDLG);

		final Dialog dialog = new Dialog(this, R.style.mytheme);
		dialog.setContentView(R.layout.dialog_general_ok_cancel);
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage_DialogGeneralOKCancel);
		txtMessage.setText("Upgrade to the Gold edition: more players, every GenieBot level, longer matches and higher start scores.");

		TextView txtOK = (TextView) dialog.findViewById(R.id.txtOK_DialogGeneralOKCancel);
		txtOK.setText("Upgrade");
		txtOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playKeyTone();
				// The dialog is dismissed before the purchase starts. A billing service that
				// answers at once, as the tests' paid() does, then shows its alert over a closed
				// dialog.
				dialog.dismiss();
				BillingService.service.launchPurchaseFlow(IAP_BaseActivity.this, GlobalVariableConst.SKU_GOLD,
						GlobalVariableConst.RC_PURCHASE_REQUEST, IAP_BaseActivity.this);
			}
		});

		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel_DialogGeneralOKCancel);
		txtCancel.setText("Not now");
		txtCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onPurchaseFinished(String sku, boolean bPaid) {
		if (!bPaid) {
			// Any unpaid result, for any sku, ends here with no state change. The error number
			// shown is always the fixed IAB_PURCHASE_FAILED constant.
			showAlertDialogOK(this, "Upgrade", "The purchase failed (error " + GlobalVariableConst.IAB_PURCHASE_FAILED + "). You keep the standard edition.");
			return;
		}
		// Listeners read the flag, so it is set before they are told.
		GlobalVariableConst.bGoldEdition = true;
		savePreferenceInAppBilling(true);
		generateApptentiveEvent(EVENT_COMPLETE_PURCHASE);
		// Loops over a copy, so a listener may add or remove listeners inside upgraded() without a
		// ConcurrentModificationException.
		for (UpgradeListener listener : new ArrayList<UpgradeListener>(upgradeListeners))
			listener.upgraded(true);
	}
}
