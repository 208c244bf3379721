/*
 * Gives a parsed jsoup HTML document for a response body.
 */
package com.lorsania.mendel.networking.converters

import org.jsoup.nodes.Document

interface IDocument {

    fun getResponseDocument(): Document
}
