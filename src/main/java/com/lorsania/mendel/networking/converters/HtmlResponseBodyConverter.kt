/*
 * Wraps a response body in an IDocument that parses only when getResponseDocument is called,
 * reading the bytes as UTF-8 and resolving relative links against baseUrl.
 */
package com.lorsania.mendel.networking.converters

import okhttp3.ResponseBody

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

import retrofit2.Converter

class HtmlResponseBodyConverter (private val baseUrl: String) : Converter<ResponseBody, IDocument> {

    override fun convert(value: ResponseBody): IDocument {
        return object : IDocument {
            override fun getResponseDocument(): Document =
                Jsoup.parse(value.byteStream(), "UTF-8", baseUrl)
        }
    }
}
