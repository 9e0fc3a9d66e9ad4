/*
 * Fetches content over GraphQL through apolloClient and hands each result to a callback as a
 * (data, ApiFailure) pair; data is null whenever the response or its payload is. Per-persona calls
 * first run personaId, which either yields the current persona's id or has already handled the
 * caller, so the method just returns. Reads go through ApiRequests.fetchWithCachePolicy with
 * apolloClient.e, and the two favourite mutations go through ApiRequests.fetchWithAuth with
 * apolloClient.c. fetchVisuals is the only writer of state: it keeps the last non-null visual list
 * in feed for getVisuals. Several public methods are second names for one call.
 */
package com.lorlevia.companion.repository

import android.app.Activity
import android.content.Context
import b.b.a.b_2
import com.google.firebase.auth.FirebaseAuth
import com.lorlevia.companion.activity.LaunchActivity
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.graphql.AddFavoriteMutation
import com.lorlevia.companion.graphql.DeleteFavoriteMutation
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.graphql.GetCategoriesQuery
import com.lorlevia.companion.graphql.GetFavoritesQuery
import com.lorlevia.companion.graphql.GetFeaturedAudioQuery
import com.lorlevia.companion.graphql.GetSingleAudioQuery
import com.lorlevia.companion.graphql.GetSubCategoriesPlaylistsQuery
import com.lorlevia.companion.graphql.GetVisualContentQuery
import com.lorlevia.companion.model.FavoriteEvent
import com.lorlevia.companion.model.MediaSource
import com.lorlevia.companion.model.PersonaVoiceInput
import com.lorlevia.companion.model.SessionDuration
import com.lorlevia.companion.model.VoiceGender
import com.lorlevia.companion.remote.support.ApiRequests
import com.lorlevia.companion.util.restartTask
import java.util.Locale

/**
 * Audio, visuals, categories, playlists and favourites of the current persona. The last visual
 * list fetched is kept in [feed].
 */
class ContentRepository(private val apolloClient: b_2) {

    /**
     * The visuals of the last successful fetchVisuals / getAudioVideos.
     */
    var feed: List<GetVisualContentQuery.VisualContent>? = null
        private set

    /**
     * Returns the cached list without a request. It stays null until a fetch has returned a
     * non-null list.
     */
    fun getVisuals(): List<GetVisualContentQuery.VisualContent>? = feed

    /**
     * The current persona's id. Without a signed-in user an Activity restarts at the launch
     * screen; otherwise the caller is told NotAuthorized.
     */
    private fun personaId(context: Context, onMissing: (ApiFailure) -> Unit): String? {
        // The id is read before the sign-in check, so a stored persona is found even when nobody
        // is signed in to Firebase.
        val id = AccountSession.getPersona(context)?.id()
        // In the Activity case nothing reaches onMissing, so the caller's callback is never
        // called. A non-Activity context without a user goes on to the id check and may still get
        // an id.
        if (FirebaseAuth.getInstance().currentUser == null && context is Activity) {
            context.restartTask(LaunchActivity::class)
            return null
        }
        // Reporting here and returning null lets each caller stop with ?: return, so its callback
        // gets this one failure and nothing else.
        if (id == null) onMissing(ApiFailure(null, ErrorCode.NotAuthorized, null, null, null))
        return id
    }

    /**
     * Same request as fetchAudio: neither voice nor duration is set.
     */
    fun getSingleAudio(context: Context, audioId: String, result: (GetSingleAudioQuery.GetSingleAudio?, ApiFailure?) -> Unit) =
        getSingleAudio(context, audioId, null, null, result)

    fun fetchAudio(context: Context, audioId: String, result: (GetSingleAudioQuery.GetSingleAudio?, ApiFailure?) -> Unit) =
        getSingleAudio(context, audioId, null, null, result)

    /**
     * The variant of a voice audio with the given voice and length.
     */
    fun getSingleAudioWithOptions(context: Context, audioId: String, voice: VoiceGender, duration: SessionDuration,
                                  result: (GetSingleAudioQuery.GetSingleAudio?, ApiFailure?) -> Unit) =
        getSingleAudio(context, audioId, voice, duration, result)

    private fun getSingleAudio(context: Context, audioId: String, voice: VoiceGender?, duration: SessionDuration?,
                               result: (GetSingleAudioQuery.GetSingleAudio?, ApiFailure?) -> Unit) {
        val personaId = personaId(context) { result(null, it) } ?: return
        val input = PersonaVoiceInput.builder().recordId(audioId).personaId(personaId)
        // Only the options that are given go into the input, so the plain overloads send neither.
        voice?.let { input.voice(it) }
        duration?.let { input.duration(it) }
        val query = GetSingleAudioQuery(b.b.a.h.d_2.b(input.build()))
        // The callback gets the nested getSingleAudio, or null, together with whatever failure
        // came back.
        ApiRequests.fetchWithCachePolicy(apolloClient.e(query), true, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.getSingleAudio(), failure)
        }
    }

    fun getAudioForPlaylist(context: Context, playlistId: String, result: (GetAudioForPlaylistQuery.Playlist?, ApiFailure?) -> Unit) {
        val personaId = personaId(context) { result(null, it) } ?: return
        // The playlist is asked for on behalf of the current persona, so a missing persona stops
        // the request before it is sent.
        ApiRequests.fetchWithCachePolicy(apolloClient.e(GetAudioForPlaylistQuery(playlistId, personaId)), true, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.playlist, failure)
        }
    }

    fun fetchVisuals(context: Context, result: (List<GetVisualContentQuery.VisualContent>?, ApiFailure?) -> Unit) {
        val personaId = personaId(context) { result(null, it) } ?: return
        ApiRequests.fetchWithCachePolicy(apolloClient.e(GetVisualContentQuery(personaId)), true, b.b.a.k.a_2.b) { response, failure ->
            val visuals = response?.b()?.visualContent
            // A null list, as on failure, leaves the previous feed in place, so getVisuals still
            // returns older visuals after a failed refresh.
            if (visuals != null) feed = visuals
            result(visuals, failure)
        }
    }

    fun getAudioVideos(context: Context, result: (List<GetVisualContentQuery.VisualContent>?, ApiFailure?) -> Unit) =
        fetchVisuals(context, result)

    /**
     * Sends the request without any Context, persona or sign-in check.
     */
    fun fetchFeatured(result: (List<GetFeaturedAudioQuery.GetFeaturedAudio>?, ApiFailure?) -> Unit) {
        ApiRequests.fetchWithCachePolicy(apolloClient.e(GetFeaturedAudioQuery()), true, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.featuredAudio, failure)
        }
    }

    fun getFeaturedAudio(result: (List<GetFeaturedAudioQuery.GetFeaturedAudio>?, ApiFailure?) -> Unit) = fetchFeatured(result)

    /**
     * The audio categories.
     */
    fun observe(result: (List<GetCategoriesQuery.GetCategory>?, ApiFailure?) -> Unit) {
        ApiRequests.fetchWithCachePolicy(apolloClient.e(GetCategoriesQuery()), true, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.categories(), failure)
        }
    }

    fun getSubCategoriesPlaylists(category: String, result: (List<GetSubCategoriesPlaylistsQuery.SubCategory>?, ApiFailure?) -> Unit) {
        // The device language goes along as its code, for example "en" for an English locale, and
        // is read anew on each call.
        val query = GetSubCategoriesPlaylistsQuery(category, b.b.a.h.d_2.b(Locale.getDefault().language))
        ApiRequests.fetchWithCachePolicy(apolloClient.e(query), true, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.subCategoriesPlaylists, failure)
        }
    }

    /**
     * getFavoriteAudio and getAudioTracks make the same call, both for MOBILEAUDIO favourites.
     */
    fun getFavoriteAudio(context: Context, result: (List<GetFavoritesQuery.Favorite>?, ApiFailure?) -> Unit) =
        getFavorites(context, MediaSource.MOBILEAUDIO, result)

    fun getAudioTracks(context: Context, result: (List<GetFavoritesQuery.Favorite>?, ApiFailure?) -> Unit) =
        getFavorites(context, MediaSource.MOBILEAUDIO, result)

    private fun getFavorites(context: Context, type: MediaSource, result: (List<GetFavoritesQuery.Favorite>?, ApiFailure?) -> Unit) {
        val personaId = personaId(context) { result(null, it) } ?: return
        // The type filter is a one-item list holding the given MediaSource.
        ApiRequests.fetchWithCachePolicy(apolloClient.e(GetFavoritesQuery(personaId, listOf(type))), true, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.favorites, failure)
        }
    }

    fun addFavorite(context: Context, id: String, type: MediaSource, callback: (AddFavoriteMutation.AddFavoriteData?, ApiFailure?) -> Unit) {
        val personaId = personaId(context) { callback(null, it) } ?: return
        val input = FavoriteEvent.builder().personaId(personaId).type(type).favoritedId(id).build()
        // Unlike the reads, this goes through apolloClient.c and ApiRequests.fetchWithAuth, and
        // the callback receives the whole mutation data.
        ApiRequests.fetchWithAuth(apolloClient.c(AddFavoriteMutation(input)), true) { response, failure ->
            callback(response?.b(), failure)
        }
    }

    /**
     * id is the favourite's own id (GetFavoritesQuery.Favorite.id), not the favourited item's.
     */
    fun deleteFavorite(context: Context, id: String, callback: (DeleteFavoriteMutation.DeleteFavoriteData?, ApiFailure?) -> Unit) {
        // The id is discarded. The call only gates on a signed-in user with a persona, since the
        // mutation takes just the favourite's id.
        personaId(context) { callback(null, it) } ?: return
        ApiRequests.fetchWithAuth(apolloClient.c(DeleteFavoriteMutation(id)), true) { response, failure ->
            callback(response?.b(), failure)
        }
    }

    fun removeFavorite(context: Context, id: String, callback: (DeleteFavoriteMutation.DeleteFavoriteData?, ApiFailure?) -> Unit) =
        deleteFavorite(context, id, callback)
}
