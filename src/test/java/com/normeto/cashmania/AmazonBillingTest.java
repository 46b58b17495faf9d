/*
 * Checks the game's Amazon appstore purchase path. The installer package set before start decides
 * whether the Amazon store is used at all. Pausing and resuming the activity fetches purchase
 * updates, which reach the native game as sendIapString calls. Buys go through
 * JniBridgeCtrl.jniBuyItem with the next PurchasingService answer set ahead. Native calls are
 * compared after amazonCalls swaps receipt and user ids for fixed tokens, so that grant can build
 * the expected strings. Statics that a test changes are put back after each test.
 */
package com.normeto.cashmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.view.View;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseResponse.RequestStatus;
import com.amazon.device.iap.model.Receipt;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Amazon appstore billing: store choice, resume, buy, receipts, restore, buy-failed dialog. */
public class AmazonBillingTest extends GameTest {
    /**
     * Base product id; tests append a digit, so P + 1 is com.normeto.cashmania.coins1, which keeps
     * receipts apart within a test.
     */
    static final String P = "com.normeto.cashmania.coins";

    @Override
    void beforeStart() {
        // Runs before the activity is built, so the game sees the Amazon installer from its very
        // first start.
        installer("com.amazon.venezia");
    }

    /**
     * Statics outlive a test, so the page size goes back to 10 and debug mode is switched off for
     * the tests that follow.
     */
    @After
    public void restoreStatics() {
        PurchasingService.pageSize = 10;
        SlotMoneyTree.DEBUG_MODE = false;
    }

    /**
     * Records name as the installer of the game's own package; it only matters for starts made
     * after the call, as installerChoosesStore shows by recreating the activity.
     */
    static void installer(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow keeps it (its own setter is protected).
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), name);
    }

    /** The native calls, with the stand-in's receipt ids and Amazon user id made constant. */
    static List<String> amazonCalls() {
        // receipt- plus digits becomes R, and a local- id of hex digits and dashes just before the
        // closing parenthesis becomes U, so "..., local-3f-a)" ends as "..., U)".
        return calls().stream()
                .map(c -> c.replaceAll("receipt-\\d+", "R").replaceAll("local-[-0-9a-f]+\\)$", "U)"))
                .collect(Collectors.toList());
    }

    /** The call granting an uncanceled receipt of sku to the Amazon user. */
    static String grant(String sku) {
        // Builds the expected line from a fresh uncanceled Receipt with id R, in the same shape
        // that amazonCalls leaves.
        return "sendIapString(" + sku + ", " + new Receipt("R", sku, false).toJSON() + ", U)";
    }

    /**
     * Both checks take why as the failure message, so a loop can name the case that failed.
     */
    static void assertBuyFailedDialog(String why, AlertDialog d) {
        assertTrue(why, d.isShowing());
        assertEquals(why, "Purchase failed, please try again later.", shadowOf(d).getMessage().toString());
    }

    @Test
    public void installerChoosesStore() {
        // A receipt that is waiting before resume is handed to the game on the next resume.
        PurchasingService.addReceipt(P + 1, false);
        controller.pause().resume();
        assertEquals(List.of(grant(P + 1)), amazonCalls());

        // With the Play store as installer, the recreated game does not read Amazon updates, so
        // the new receipt produces no call.
        installer("com.android.vending");
        PurchasingService.addReceipt(P + 2, false);
        game = controller.recreate().get(); // so that the @After destroys the new one
        assertEquals(List.of(), amazonCalls());
    }

    @Test
    public void resumeAsksForCatalogProducts() {
        // Debug mode makes the purchasing listener log each SKU it asked for; the joined log must
        // hold one "SKU: id" line per catalog id.
        SlotMoneyTree.DEBUG_MODE = true;
        controller.pause().resume();
        idle();
        String log = ShadowLog.getLogsForTag("MyPurchasingListener").stream()
                .map(l -> l.msg).collect(Collectors.joining());
        for (String id : ProductCatalog.getProductIds(false)) {
            assertTrue(id, log.contains("SKU: " + id + "\n"));
        }
    }

    @Test
    public void paidBuyIsGrantedThenFulfilled() {
        // A successful answer sends the grant before BuyStatus(true) and shows no failure dialog.
        PurchasingService.answerNextPurchase(RequestStatus.SUCCESSFUL);
        JniBridgeCtrl.jniBuyItem(P + 1);
        assertEquals(List.of(grant(P + 1), "BuyStatus(true)"), amazonCalls());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Fulfilled: the next purchase updates do not hand it out again.
        controller.pause().resume();
        assertEquals(List.of(), amazonCalls());
    }

    @Test
    public void unpaidAnswersDisableBuyAndShowDialog() {
        // null: the stand-in's default answer, FAILED.
        for (RequestStatus s : new RequestStatus[] {null, RequestStatus.ALREADY_PURCHASED,
                RequestStatus.INVALID_SKU, RequestStatus.FAILED, RequestStatus.NOT_SUPPORTED}) {
            // Kept to prove that each answer opens a new dialog instead of leaving the earlier one
            // as the latest.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            PurchasingService.answerNextPurchase(s);
            JniBridgeCtrl.jniBuyItem(P + 1);
            // Plain calls() is enough here, because no receipt id is expected, only
            // BuyStatus(false).
            assertEquals("" + s, List.of("BuyStatus(false)"), calls());
            assertNotSame("" + s, before, ShadowAlertDialog.getLatestAlertDialog());
            assertBuyFailedDialog("" + s, ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void restorePagesThroughUpdatesSkippingCanceled() {
        // One receipt per page forces three update pages, so the restore must keep asking until
        // the last page; the canceled P + 2 is skipped, and only 1 and 3 are granted, in order.
        PurchasingService.pageSize = 1;
        PurchasingService.addReceipt(P + 1, false);
        PurchasingService.addReceipt(P + 2, true);
        PurchasingService.addReceipt(P + 3, false);
        controller.pause().resume();
        assertEquals(List.of(grant(P + 1), grant(P + 3)), amazonCalls());
    }

    @Test
    public void buyFailedHandlerShowsOneButtonDialog() {
        // Posting to the static handler shows the dialog through the main looper, hence the idle
        // before looking.
        SlotMoneyTree.mBuyFailedHandler.sendEmptyMessage(0);
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertBuyFailedDialog("shown", d);
        // The dialog is built on the running game activity.
        assertSame(game, ((ContextWrapper) d.getContext()).getBaseContext());
        // Only the positive button is visible, and clicking it dismisses the dialog without any
        // native call.
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(List.of(), calls());
    }
}
