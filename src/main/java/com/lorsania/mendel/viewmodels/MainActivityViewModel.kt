/*
 * Picks the starting flow. An authenticated user goes to the web app flow, along with an optional
 * equipment id from the launching intent; anyone else goes to the authentication flow.
 */
package com.lorsania.mendel.viewmodels

import android.content.Intent

import com.lorsania.mendel.keys.EQUIPMENT_ID
import com.lorsania.mendel.managers.FragmentManager
import com.lorsania.mendel.managers.SharedPrefsManager
import com.lorsania.mendel.viewmodels.infra.BaseViewModel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainActivityViewModel @Inject constructor(private val fragmentManager: FragmentManager, private val sharedPrefsManager: SharedPrefsManager)
    : BaseViewModel() {

    fun applicationTasks(intent: Intent?){
        if(sharedPrefsManager.isUserAuthenticated()){
            // If the intent is null or has no EQUIPMENT_ID extra, null is passed.
            fragmentManager.webAppFlow(intent?.getStringExtra(EQUIPMENT_ID))
        }else{
            fragmentManager.authenticationFlow()
        }
    }
}
