package com.lorsania.mendel.fragments

abstract class BaseViewModelFragment : BaseFragment(), BaseVMFragmentInterface {

    override fun onDestroy() {
        // Runs on every fragment destroy, including configuration changes, not only when the
        // ViewModel is cleared.
        viewModel.onDestroy()
        super.onDestroy()
    }
}
