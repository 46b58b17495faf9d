/*
 * Reports a failed Facebook login to the game through JniBridgeCtrl.facebookLoginStatus(false).
 */
package com.normeto.cashmania;

final class FacebookLoginFailRunnable implements Runnable {
    FacebookLoginFailRunnable() {
    }

    @Override
    public void run() {
        JniBridgeCtrl.facebookLoginStatus(false);
    }
}
