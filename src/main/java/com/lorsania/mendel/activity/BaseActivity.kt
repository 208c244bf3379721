/*
 * Sets up a FragNav controller over the main frame layout and drives it from events published by
 * the injected FragmentManager. onCreate must inject first, then build the controller, then
 * subscribe. A root-fragments event records the fragment type and initializes the controller,
 * while switch, push and pop events go straight to it. On save, the type name is stored under
 * ROOT_FRAGMENTS along with the controller's own state, and on restore the roots are rebuilt from
 * that type before the controller is initialized again.
 */
package com.lorsania.mendel.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorsania.mendel.R
import com.lorsania.mendel.application.MainApplication
import com.lorsania.mendel.fragments.webapp.WebAppFragment
import com.lorsania.mendel.keys.ROOT_FRAGMENTS
import com.lorsania.mendel.managers.FragmentManager
import com.lorsania.mendel.viewmodels.event.EventObserver
import com.ncapdevi.fragnav.FragNavController
import javax.inject.Inject

/**
 * BaseActivity: Activity mainly for default configurations
 * of fragment navigation (FragNav) and its components
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Null until a root-fragments event arrives or state is restored; it is saved with toString
     * and read back with valueOf, so the string must match an enum constant name.
     */
    var fragmentType: FragmentManager.FragmentTypes? = null
    lateinit var fragNavController: FragNavController
    @Inject lateinit var fragmentManager: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setupFragmentTransactionObservers, which reads the injected
        // fragmentManager.
        MainApplication.mainApplicationComponent.inject(this)

        setupFragNavController()
        setupFragmentTransactionObservers()
    }

    /* ================================================================================
                            Save & Restore Instance State
    =================================================================================== */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragmentType?.let {
            outState.putString(ROOT_FRAGMENTS, it.toString())
        }
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString(ROOT_FRAGMENTS)?.let {
            fragmentType = FragmentManager.FragmentTypes.valueOf(it)
            // Roots have to be set before initialize below; if no type was saved, initialize runs
            // with whatever rootFragments already holds.
            fragNavController.rootFragments = fragmentManager.getRootFragmentsByType(fragmentType!!)
        }
        fragNavController.initialize(savedInstanceState = savedInstanceState)
    }


    /** Shows the sensor with the given equipment id if the current fragment is the web app */
    fun navigateToSensorByEquipmentId(equipmentId: String) {
        val currentFragment = fragNavController.currentFrag
        // When currentFrag is null or not a WebAppFragment, the request is dropped.
        if (currentFragment != null && currentFragment is WebAppFragment) {
            currentFragment.navigateToSensorByEquipmentId(equipmentId)
        }
    }

    private fun setupFragNavController() {
        fragNavController = FragNavController(supportFragmentManager, R.id.mainActivityFrameLayout)
        fragNavController.fragmentHideStrategy = FragNavController.HIDE
    }

    private fun setupFragmentTransactionObservers() {
        fragmentManager.getRootFragments().observe(this, EventObserver {
            fragmentType = it.first
            fragNavController.rootFragments = it.second
            // Called without saved state, so each root-fragments event initializes navigation from
            // the new roots.
            fragNavController.initialize()
        })

        fragmentManager.getSwitchFragment().observe(this, EventObserver {
            fragNavController.switchTab(it)
        })

        fragmentManager.getPushFragment().observe(this, EventObserver {
            fragNavController.pushFragment(it)
        })

        fragmentManager.getPopFragment().observe(this, EventObserver {
            fragNavController.popFragment()
        })
    }
}
