/*
 * Stores downloaded media files in a "music" folder under the app's files directory, each named by
 * encodeFileName of its URL, and keeps two serialized lists in private app files: song entries and
 * visual URLs. saveVisuals sends each uncached URL through downloadFile, which writes the bytes
 * and then appends the URL to the stored visual list. Reading either list drops entries whose file
 * is gone and rewrites the list through removeVisual or deleteSong. The songs and visuals fields
 * are replaced by each read and are written back whole by the delete methods, so a read should
 * come first or the stored list is overwritten with the in-memory one.
 */
package com.lorlevia.companion.cache

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.graphql.GetVisualContentQuery
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URL

/**
 * Needs a Context for filesDir and for opening private files; creating an instance makes sure
 * musicDir exists.
 */
class AudioFileCache(private val context: Context) {

    /**
     * Private app file holding the serialized song list, replaced whole on every write.
     */
    private val musicFileName = "listSong.txt"

    private val visualFileName = "listVisual.txt"

    /**
     * In-memory copies of the stored lists; readSongList and readVisualList replace them, and
     * deleteSong and removeVisual serialize them back.
     */
    private var songs = ArrayList<GetAudioForPlaylistQuery.AudioContent>()
    private var visuals = ArrayList<String>()

    private val musicDir: File = File("${context.filesDir}/music/")

    init {
        if (!musicDir.exists()) {
            musicDir.mkdirs()
        }

    }

    /**
     * HTML-escapes the URL and drops slashes so it is a single file name inside musicDir, e.g.
     * "a/b&c" becomes "ab&amp;c". Every lookup must use this same mapping.
     */
    private fun encodeFileName(url: String): String {

        return TextUtils.htmlEncode(url).replace("/", "")
    }

    /**
     * Deserializes the stored visual URLs, keeps them as visuals, and removes each URL whose file
     * is missing from both the list and storage. If reading fails, for example because no list
     * file exists yet, it logs the error and returns an empty list.
     */
    private fun readVisualList(): ArrayList<String> {
        var arry = ArrayList<String>()
        var s: ObjectInputStream? = null
        try {
            s = ObjectInputStream(context.openFileInput(visualFileName))
            arry = s.readObject() as ArrayList<String>
            // arry and visuals are now the same list, so the write in removeVisual also reflects
            // removals made here.
            visuals = arry
            s.close()
            Log.i("Visual ###", "Records read successfully")
            // iterate over a copy, entries are removed from the list inside the loop
            for (arr in ArrayList(arry)) {
                            if (!isCached(arr)) {
                                arry.remove(arr)
                                removeVisual(arr)
                            }
            }
        } catch (e: Exception) {
            Log.e("Visual##########3 get list", e.toString())
        }
        // Closes the stream when readObject or the cast threw after the stream was opened.
        try {
            s?.close()
        } catch (e: Exception) {
            Log.e("Visual##########4 grt list", e.toString())
        }
        return arry
    }

    /**
     * Streams the URL into musicDir under its encoded name, then appends the URL to the stored
     * visual list. Returns false if the file already exists or if the download or the list write
     * fails; a failed download deletes the partial file, so isCached stays false.
     */
    private fun downloadFile(url: String): Boolean {
        try {
            Log.i("Visual ### start", "save")
            val remote = URL(url)
            remote.openConnection().connect()
            val input = BufferedInputStream(remote.openStream())

            var file = File(musicDir, encodeFileName(url))

            // An existing file counts as already cached, so nothing is written or added to the
            // list.
            if (file.exists())
                return false

            var output = FileOutputStream(file)

            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            val data = ByteArray(1024)
            try {
                var count: Int = input.read(data)
                while (count != -1) {
                    output.write(data, 0, count)
                    count = input.read(data)
                }

                output.flush()
            } catch (e: Exception) {
                runCatching { output.close() }
                runCatching { input.close() }
                file.delete()
                throw e
            }
            output.close()
            input.close()
            // Re-reading first also prunes entries whose files have vanished, before the new URL
            // is appended and the whole list is rewritten.
            val old: List<String> = readVisualList()
            var newList: MutableList<String> = ArrayList()
            newList.addAll(old)

            newList.add(url)


            var listOutput: ObjectOutputStream? = null
            try {
                listOutput = ObjectOutputStream(context.openFileOutput(visualFileName, Context.MODE_PRIVATE))
                listOutput.writeObject(newList)
                listOutput.close()
            } catch (e: Exception) {
                Log.e("Visual##########1 save", e.toString())
                return false
            } finally {
                try {
                    listOutput?.close()
                } catch (e: Exception) {
                    Log.e("Visual##########2 save", e.toString())
                    return false
                }
            }
            Log.i("Visual ### end", "save")
        } catch (e: Exception) {
            Log.e("Visual########## save", e.toString())
            return false
        }

        return true
    }

    /**
     * Checks only whether the encoded file exists in musicDir; neither list is consulted.
     */
    fun isCached(url: String): Boolean {
        val exist = File(musicDir, encodeFileName(url)).exists()
        return exist
    }

    /**
     * Same steps as readVisualList, but for song entries. Each stored entry needs a non-null
     * mediaUrl; a null one throws, which is caught and logged and stops the pruning loop.
     */
    fun readSongList(): ArrayList<GetAudioForPlaylistQuery.AudioContent> {
        var arry = ArrayList<GetAudioForPlaylistQuery.AudioContent>()
        var s: ObjectInputStream? = null
        try {
            s = ObjectInputStream(context.openFileInput(musicFileName))
            arry = s.readObject() as ArrayList<GetAudioForPlaylistQuery.AudioContent>
            songs = arry
            s.close()
            Log.i("###", "Records read successfully")
            // iterate over a copy, entries are removed from the list inside the loop
            for (arr in ArrayList(arry)) {
                if (!isCached(arr.mediaUrl!!)) {
                    arry.remove(arr)
                    deleteSong(arr)
                }
            }
        } catch (e: Exception) {
            Log.e("$##########3", e.toString())
        }
        try {
            s?.close()
        } catch (e: Exception) {
            Log.e("$##########4", e.toString())
        }
        return arry
    }

    /**
     * Gives the path a URL's file has or would have, using the same name mapping as downloadFile
     * and isCached; the file may not exist.
     */
    fun fileFor(url: String): File {
        return File(musicDir, encodeFileName(url))
    }

    /**
     * Reads first so songs holds the stored entries, deletes each song's file, then writes an
     * empty song list. Visual files and their list are not touched.
     */
    fun deleteAll() {
        try {
            songs = readSongList()
            // deleteSong removes from songs, so iterate over a copy
            for (item in ArrayList(songs)) {
                deleteSong(item)
            }
            songs.clear()
            val output = ObjectOutputStream(context.openFileOutput(musicFileName, Context.MODE_PRIVATE))
            output.writeObject(songs)
            output.close()
        } catch (e: Exception) {
            Log.e("$##########deleteall", e.toString())
        }
    }

    /**
     * Deletes the file if it is present, removes the entry from songs and rewrites the whole song
     * list. Returns false if mediaUrl is null or the write fails; in the second case the file is
     * already gone.
     */
    fun deleteSong(item: GetAudioForPlaylistQuery.AudioContent): Boolean {
        try {
            val file = File(musicDir, encodeFileName(item.mediaUrl!!))
            if (file.exists()) file.delete()
            songs.remove(item)
            var output: ObjectOutputStream? = null
            try {
                output = ObjectOutputStream(context.openFileOutput(musicFileName, Context.MODE_PRIVATE))
                output.writeObject(songs)
                output.close()
            } catch (e: Exception) {
                Log.e("$##########1", e.toString())
                return false
            } finally {
                try {
                    output?.close()
                } catch (e: Exception) {
                    Log.e("$##########2", e.toString())
                    return false
                }
            }
        } catch (e: Exception) {
            Log.e("$##########", e.toString())
            return false
        }

        return true
    }

    /**
     * Deletes the URL's file if it is present, removes the URL from visuals and rewrites the whole
     * visual list; returns false if the write fails.
     */
    fun removeVisual(item: String): Boolean {
        try {
            val file = File(musicDir, encodeFileName(item))
            if (file.exists()) file.delete()
            visuals.remove(item)
            var output: ObjectOutputStream? = null
            try {
                output = ObjectOutputStream(context.openFileOutput(visualFileName, Context.MODE_PRIVATE))
                output.writeObject(visuals)
                output.close()
            } catch (e: Exception) {
                Log.e("Visual##########1remove", e.toString())
                return false
            } finally {
                try {
                    output?.close()
                } catch (e: Exception) {
                    Log.e("Visual##########2remove", e.toString())
                    return false
                }
            }
        } catch (e: Exception) {
            Log.e("Visual ########## remove", e.toString())
            return false
        }

        return true
    }

    /**
     * Downloads each item whose mediaUrl is set and not yet cached, one at a time on the calling
     * thread, since downloadFile does blocking network reads. Download failures are logged inside
     * downloadFile and do not stop the loop.
     */
    fun saveVisuals(list: List<GetVisualContentQuery.VisualContent>) {
        Log.i("Visual ### startstartstart", "save")
        var ts = 10
        list.forEach { item: GetVisualContentQuery.VisualContent ->
            if (item.mediaUrl?.let { isCached(it) } == false) {
                item.mediaUrl?.let { downloadFile(it) }
                ts = ts - 1
                Log.i("Visual ### startstartstart2--", "save")
            }
        }
    }
}
