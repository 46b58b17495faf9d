/*
 * Sends the static loggedIn flag to native code as the logout status; FacebookManager.logout
 * queues it on the GL thread.
 */
package com.normeto.cashmania;

class LogoutStatusTask implements Runnable {
    final FacebookManager manager;

    LogoutStatusTask(FacebookManager facebookManager) {
        this.manager = facebookManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        JniBridgeCtrl.facebookLogOutStatus(FacebookManager.loggedIn);
    }
}
