/*
 * Part of the stand-in TVs (see StandInTv.kt): a Fire TV's ADB daemon on port 5555, enough for a
 * client to connect (no key check) and run the shell commands the app sends.
 */
package standin.tv

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread

internal class AdbServer(private val tv: StandInTv) {
    private val server = ServerSocket(5555, 50, InetAddress.getByName(tv.host))

    fun start() {
        thread(isDaemon = true, name = "standin-adb-${tv.host}") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    fun stop() = server.close()

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream())
        val output = socket.getOutputStream()
        var nextId = 1
        try {
            while (true) {
                val header = ByteBuffer.wrap(ByteArray(24).also { input.readFully(it) }).order(ByteOrder.LITTLE_ENDIAN)
                val command = header.getInt(0)
                val localId = header.getInt(4)
                val payload = ByteArray(header.getInt(12)).also { input.readFully(it) }
                // Only CNXN and OPEN get an answer; the client's OKAY, WRTE and CLSE are read and
                // dropped, where a real daemon feeds WRTE data into the open stream.
                when (command) {
                    CNXN -> send(output, CNXN, 0x01000000, 4096, "device::ro.product.model=${tv.brand.model};\u0000".toByteArray())
                    OPEN -> {
                        val remoteId = nextId++
                        val destination = String(payload).trimEnd('\u0000')
                        // A real daemon starts the shell before it answers. adblib's open() waits for
                        // the OKAY only after it has sent OPEN, so an answer sent at once can be lost.
                        Thread.sleep(200)
                        send(output, OKAY, remoteId, localId)
                        val result = if (destination.startsWith("shell:")) shell(destination.removePrefix("shell:")) else ""
                        if (result.isNotEmpty()) send(output, WRTE, remoteId, localId, result.toByteArray())
                        send(output, CLSE, remoteId, localId)
                    }
                }
            }
        } catch (e: Exception) {
            // the client went away
        }
    }

    /**
     * Only these five command forms act; any other command, even one a real Android shell has,
     * answers as not found.
     */
    private fun shell(command: String): String {
        val args = command.split(" ")
        return when {
            command.startsWith("input keyevent ") -> {
                val code = args[2]
                tv.key(code, when (code) { "24" -> 1; "25" -> -1; else -> 0 })
                ""
            }
            command.startsWith("input text ") -> {
                tv.texts.add(command.removePrefix("input text ").trim('\'').replace("%s", " ").replace("'\\''", "'"))
                ""
            }
            // Always answers in the -f form, path then =package, whatever flags follow, while a
            // real pm prints only package:name unless -f is given.
            command.startsWith("pm list packages") ->
                tv.installedApps.keys.joinToString("") { "package:/data/app/$it-1/base.apk=$it\n" }
            command.startsWith("monkey -p ") -> {
                tv.apps.add(args[2])
                "Events injected: 1\n"
            }
            command.startsWith("am start ") -> {
                tv.play(Regex("-d '([^']*)'").find(command)!!.groupValues[1])
                "Starting: Intent { act=android.intent.action.VIEW }\n"
            }
            else -> "/system/bin/sh: ${args[0]}: not found\n"
        }
    }

    private fun send(output: OutputStream, command: Int, arg0: Int, arg1: Int, payload: ByteArray = ByteArray(0)) {
        val header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(command).putInt(arg0).putInt(arg1).putInt(payload.size)
            .putInt(payload.sumOf { it.toInt() and 0xFF }).putInt(command.inv())
        synchronized(output) {
            output.write(header.array())
            output.write(payload)
            output.flush()
        }
    }

    private companion object {
        const val CNXN = 0x4e584e43
        const val OPEN = 0x4e45504f
        const val OKAY = 0x59414b4f
        const val WRTE = 0x45545257
        const val CLSE = 0x45534c43
    }
}
