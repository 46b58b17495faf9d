/*
 * Logs out through the shared FacebookManager instance on the UI thread.
 */
package com.normeto.cashmania;

final class FacebookLogoutTask implements Runnable {
    FacebookLogoutTask() {
    }

    @Override // java.lang.Runnable
    public void run() {
        FacebookManager.instance.logout();
    }
}
