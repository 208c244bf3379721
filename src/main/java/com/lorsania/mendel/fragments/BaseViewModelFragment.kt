package com.lorsania.mendel.fragments

import android.os.Bundle

abstract class BaseViewModelFragment : BaseFragment(), BaseVMFragmentInterface {

    /** True from onActivityCreated on; each fragment injects its view model factory there or before. */
    private var injected = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injected = true
    }

    override fun onDestroy() {
        // Runs on every fragment destroy, including configuration changes, not only when the
        // ViewModel is cleared. A fragment destroyed before injection has no view model to read.
        if (injected) viewModel.onDestroy()
        super.onDestroy()
    }
}
