// The game's start under Robolectric, which stands in for the Android device: it launches
// SlotMoneyTree as Android does (create, start, resume) with the stand-ins from stubs/, and the
// native game's stand-in prints each call that reached it. Not a test: run it with
//   mvn -B test -Dtest=StartGame
package com.normeto.cashmania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        Robolectric.buildActivity(SlotMoneyTree.class).create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SlotMoneyTree started: " + NativeGame.calls.size() + " call(s) reached the native game.");
    }
}
