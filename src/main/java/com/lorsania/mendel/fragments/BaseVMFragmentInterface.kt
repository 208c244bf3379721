/*
 * Lets shared fragment code reach any fragment's view model through its base type.
 */
package com.lorsania.mendel.fragments

import com.lorsania.mendel.viewmodels.infra.BaseViewModel

interface BaseVMFragmentInterface {
    val viewModel: BaseViewModel
}
