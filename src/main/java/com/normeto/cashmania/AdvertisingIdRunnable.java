/*
 * Looks up the device advertising ID through Google Play services, stores it in the static
 * SlotMoneyTree.gpsAdid and logs it. The library call blocks and throws IllegalStateException on
 * the main thread, so run() has to execute on a background thread.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class AdvertisingIdRunnable implements Runnable {
    final SlotMoneyTree owner ;

    AdvertisingIdRunnable( SlotMoneyTree owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        AdvertisingIdClient.Info advertisingIdInfo = null;

        try {
            // Reads the shared static SlotMoneyTree.mContext, which must be set before this runs,
            // and passes its application context.
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(SlotMoneyTree.mContext.getApplicationContext());
        } catch (IOException | GooglePlayServicesNotAvailableException e) {}
        catch (IllegalStateException e){
            e.printStackTrace();
        }catch (GooglePlayServicesRepairableException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each caught exception leaves advertisingIdInfo null, so a failed lookup stores an empty
        // string.
        SlotMoneyTree.gpsAdid = advertisingIdInfo ==null ? "" : advertisingIdInfo.getId();
        Log.v("SlotMoneyTreeActivity", "====== gps id = " + SlotMoneyTree.gpsAdid);

    }
}
