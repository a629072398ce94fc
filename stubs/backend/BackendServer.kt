/*
 * Replacement for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (NanoHTTPD) that answers GET admob, ip, server_free, server_premium and settings under //api/
 * with the JSON in the data files beside it, and flags/<name>.png with the flag images. "{base}" in
 * the data becomes this server's own //api/ URL; ip answers the caller's address as it sees it.
 */
package backend

import fi.iki.elonen.NanoHTTPD
import java.io.File

class BackendServer(private val dataDir: File = File("stubs/backend")) : NanoHTTPD("127.0.0.1", 0) {

    val url: String get() = "http://127.0.0.1:$listeningPort//api/"

    override fun serve(session: IHTTPSession): Response {
        val name = session.uri.removePrefix("//api/")
        val file = File(dataDir, if (name.startsWith("flags/")) name else "$name.json")
        return when {
            name == session.uri -> notFound()
            name == "ip" -> json("""{"ip":"${session.remoteIpAddress}"}""")
            !file.isFile -> notFound()
            name.startsWith("flags/") ->
                newFixedLengthResponse(Response.Status.OK, "image/png", file.inputStream(), file.length())
            else -> json(file.readText().replace("{base}", url))
        }
    }

    private fun json(text: String) = newFixedLengthResponse(Response.Status.OK, "application/json", text)

    private fun notFound() = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found")
}
