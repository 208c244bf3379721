/*
 * Stand-in for the FragNav library's FragNavController, which no registry here serves. Written
 * from this app's calls only: one stack of fragments per root fragment (tab) in one container,
 * switched, pushed and popped with fragment transactions, and saved into the activity's state.
 */
package com.ncapdevi.fragnav

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import java.util.UUID

class FragNavController(private val fragmentManager: FragmentManager, private val containerId: Int) {

    /** HIDE keeps covered fragments added and hidden; any other value detaches them. */
    var fragmentHideStrategy = DETACH

    var rootFragments: List<Fragment>? = null

    private val stacks = mutableListOf<MutableList<Fragment>>()
    private var currentStackIndex = 0

    val currentFrag: Fragment?
        get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()

    val isRootFragment: Boolean
        get() = (stacks.getOrNull(currentStackIndex)?.size ?: 0) <= 1

    /**
     * Rebuilds the stacks from [savedInstanceState] when it holds them, else starts one stack per
     * root fragment at tab [index], replacing whatever the container held.
     */
    fun initialize(index: Int = 0, savedInstanceState: Bundle? = null) {
        if (savedInstanceState != null && restore(savedInstanceState)) return

        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.id == containerId }.forEach { transaction.remove(it) }
        stacks.clear()
        rootFragments.orEmpty().forEach { stacks.add(mutableListOf(it)) }
        currentStackIndex = index
        stacks.forEachIndexed { i, stack ->
            transaction.add(containerId, stack[0], UUID.randomUUID().toString())
            if (i != index) cover(transaction, stack[0])
        }
        transaction.commitNow()
    }

    fun switchTab(index: Int) {
        if (index == currentStackIndex) return
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.let { cover(transaction, it) }
        currentStackIndex = index
        currentFrag?.let { uncover(transaction, it) }
        transaction.commitNow()
    }

    fun pushFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.let { cover(transaction, it) }
        transaction.add(containerId, fragment, UUID.randomUUID().toString())
        stacks[currentStackIndex].add(fragment)
        transaction.commitNow()
    }

    fun popFragment() {
        if (isRootFragment) return
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(stacks[currentStackIndex].removeAt(stacks[currentStackIndex].lastIndex))
        currentFrag?.let { uncover(transaction, it) }
        transaction.commitNow()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_TAB, currentStackIndex)
        outState.putInt(KEY_TAB_COUNT, stacks.size)
        stacks.forEachIndexed { i, stack ->
            outState.putStringArrayList(KEY_TAB + i, ArrayList(stack.map { it.tag }))
        }
    }

    /** The fragments themselves were restored by the FragmentManager: they are found by tag. */
    private fun restore(savedInstanceState: Bundle): Boolean {
        val tabCount = savedInstanceState.getInt(KEY_TAB_COUNT, 0)
        val restored = (0 until tabCount).map { i ->
            savedInstanceState.getStringArrayList(KEY_TAB + i).orEmpty()
                .map { fragmentManager.findFragmentByTag(it) ?: return false }.toMutableList()
        }
        if (restored.isEmpty()) return false
        stacks.clear()
        stacks.addAll(restored)
        currentStackIndex = savedInstanceState.getInt(KEY_CURRENT_TAB)
        return true
    }

    private fun cover(transaction: FragmentTransaction, fragment: Fragment) {
        if (fragmentHideStrategy == HIDE) transaction.hide(fragment) else transaction.detach(fragment)
    }

    private fun uncover(transaction: FragmentTransaction, fragment: Fragment) {
        if (fragmentHideStrategy == HIDE) transaction.show(fragment) else transaction.attach(fragment)
    }

    companion object {
        const val DETACH = 0
        const val HIDE = 1

        private const val KEY_CURRENT_TAB = "fragnav.currentTab"
        private const val KEY_TAB_COUNT = "fragnav.tabCount"
        private const val KEY_TAB = "fragnav.tab."
    }
}
