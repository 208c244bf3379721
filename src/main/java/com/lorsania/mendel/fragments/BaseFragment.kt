package com.lorsania.mendel.fragments

import androidx.fragment.app.Fragment

/**
 * Base for fragments that can intercept back presses. By default the activity finishes.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Process back button pressed. Whether or not the activity will finish after this depends
     * on the return value of this method.
     *
     * @return whether or not the activity should finish after the call
     */
    open fun onBackPressed(): Boolean {
        return true
    }
}
