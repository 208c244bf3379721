/*
 * Empty abstract supertype that each of the five managers here extends.
 */
package com.lorsania.mendel.managers

abstract class BaseManager
