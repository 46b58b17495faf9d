/*
 * Checks that the inherited game activity has joined its parts: FacebookManager.instance holds it
 * and is JniBridgeCtrl's plugin, IapManager and both ads report ready, SlotMoneyTree keeps it with
 * a buy-failed handler, and the app name and icon resources resolve.
 */
package com.normeto.cashmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void startJoinsThePartsAndFindsItsResources() {
        assertSame(game, FacebookManager.instance.activity);
        assertSame(FacebookManager.instance, JniBridgeCtrl.mFBPlugin);
        assertTrue(IapManager.isReady());
        assertTrue(game.maxInterstitialAd.isReady() && game.maxRewardedAd.isReady());
        assertSame(game, SlotMoneyTree.currentActitiy);
        assertNotNull(SlotMoneyTree.mBuyFailedHandler);
        assertEquals("Cash Mania", game.getString(R.string.app_name));
        assertNotNull(game.getDrawable(R.drawable.icon));
    }
}
