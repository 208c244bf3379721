/*
 * Checks whether a sensor URL can be reached by opening an HTTP connection up to ten times. The
 * blocking work runs on the io scheduler, and the result is a Boolean flag paired with a message
 * for the user.
 */
package com.lorsania.mendel.managers

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class SensorConnectedManager @Inject constructor() : BaseManager() {

    fun isSensorConnected(sensorURL: String): Single<Pair<Boolean, String>> = Single.just(sensorURL)
            .map { url ->
                var tries = 10
                while (tries > 0) {
                    try {
                        //connect to the sensor
                        val connection = URL(url).openConnection() as HttpURLConnection
                        connection.requestMethod = "GET"
                        connection.doOutput = true
                        connection.doInput = true
                        // Only the connect timeout is set; ten failed 2000 ms connects mean about
                        // 20 seconds before false is emitted.
                        connection.connectTimeout = 2000

                        // Opening the output stream forces the connection to be made; success
                        // means only that the connection opened, because the response status is
                        // never read.
                        val os = connection.outputStream
                        os.close()
                        connection.disconnect()

                        return@map true to "connected"

                    } catch (ex: Exception) {
                        tries--
                    }
                }
                return@map false to "Failed to connect to sensor, please contact us for assistance"
            }
            .subscribeOn(Schedulers.io())


}
