package com.normeto.cashmania;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Answers one startConnection(): an OK setup marks the manager ready and runs the task it was
 * given; a failed setup leaves it not ready; a lost connection marks it not ready.
 */
class BillingSetupListener implements BillingClientStateListener {
    final BillingManager manager;
    final Runnable task;

    BillingSetupListener(BillingManager manager, Runnable task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is the OK response code.
        if (billingResult.getResponseCode() == 0) {
            manager.ready = true;
            task.run();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.ready = false;
    }
}
