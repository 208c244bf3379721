/*
 * Lets Retrofit turn response bodies declared as IDocument into HTML documents that are parsed on
 * demand and resolved against the given base URL.
 */
package com.lorsania.mendel.networking.converters

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class HtmlConverterFactory(private val baseUrl: String) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, IDocument>? {
        // Matching is by type string, so any other declared type returns null and Retrofit tries
        // its next converter.
        if (type.toString() == IDocument::class.java.toString()) {
            return HtmlResponseBodyConverter(baseUrl)
        }

        return null
    }

    companion object {
        fun create(baseUrl: String): HtmlConverterFactory {
            return HtmlConverterFactory(baseUrl)
        }
    }
}
