/*
 * Runs after a Google Play services task finishes. Success is only logged, and
 * displayAdsShowMessage is called whether the task succeeded or failed.
 */
package com.normeto.cashmania;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FetchCompleteListener implements OnCompleteListener<Void> {
	final SlotMoneyTree tree;

	FetchCompleteListener(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void onComplete(@NonNull Task<Void> task) {
		  if (task.isSuccessful()) {  
              Log.d("SlotMoneyTreeActivity", "Fetch Succeeded");  
          }
		  tree.displayAdsShowMessage();
	}
}
