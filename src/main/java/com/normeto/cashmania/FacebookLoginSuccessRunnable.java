/*
 * Reports a successful Facebook login to the game through JniBridgeCtrl.facebookLoginStatus(true).
 */
package com.normeto.cashmania;

final class FacebookLoginSuccessRunnable implements Runnable {
    FacebookLoginSuccessRunnable() {
    }

    @Override
    public void run() {
        JniBridgeCtrl.facebookLoginStatus(true);
    }
}
