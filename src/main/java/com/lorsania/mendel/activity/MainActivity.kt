package com.lorsania.mendel.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorsania.mendel.application.MainApplication
import com.lorsania.mendel.fragments.BaseFragment
import com.lorsania.mendel.keys.EQUIPMENT_ID
import com.lorsania.mendel.viewmodels.MainActivityViewModel
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory
import com.lorsania.mendel.R
import javax.inject.Inject

/**
 * MainActivity: Hosts the app's fragments and starts the application tasks.
 */
class MainActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: MainViewModelFactory
    private val mainActivityViewModel: MainActivityViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Fills this class's own fields. This must run before mainActivityViewModel is first read,
        // because its lazy getter uses the lateinit viewModelFactory.
        MainApplication.mainApplicationComponent.inject(this)

        // Configure application tasks if we're starting the app
        if (savedInstanceState == null) {
            // On recreation the saved state is non-null, so these tasks do not run again.
            mainActivityViewModel.applicationTasks(intent)
        }
    }

    /** Take over from here when this activity is now at the top of the stack */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            // Launch to & show sensor detail
            intent.getStringExtra(EQUIPMENT_ID)?.let {
                navigateToSensorByEquipmentId(it)
            }
        }
    }

    /** Lets the current fragment handle back first; at a root fragment the task is moved to the back */
    override fun onBackPressed() {
        // A BaseFragment returning false has handled back itself. Any other fragment, or none,
        // falls through to the default handling below.
        val pressedBack = when(fragNavController.currentFrag) {
            is BaseFragment -> {
                (fragNavController.currentFrag as BaseFragment).onBackPressed()
            }
            else -> {
                true
            }
        }
        if (pressedBack) {
            if (fragNavController.isRootFragment) {
                // Keeps the activity alive in the background instead of finishing it, so the
                // fragment stacks stay intact.
                moveTaskToBack(false)
            } else {
                fragNavController.popFragment()
            }
        }
    }
}
