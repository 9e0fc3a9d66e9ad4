/*
 * Loads a page of the default feed for the stored persona, either directly or through a helper
 * that fills in defaulted arguments. Responses reach the caller through the feed callback.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import b.b.a.b_2;
import b.b.a.d_2;

import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.DefaultFeedGetQuery;
import com.lorlevia.companion.fragment.FeedItem;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.remote.support.ApiRequests;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedRepository
{
	private final b_2 apolloClient;

	public FeedRepository(b_2 apolloClient)
	{

		this.apolloClient = apolloClient;
	}

	public static void loadFeed$default(FeedRepository repository, Context context, String lastSeenId, int limit, Function2 result, int mask, Object unused)
	{

		// Bit 2 clears the last seen id and bit 4 sets the limit to 10; mask 6 applies both, and
		// other bits change nothing here.
		if ((mask & 2) != 0)
		{
			lastSeenId = null;
		}

		if ((mask & 4) != 0)
		{
			limit = 10;
		}

		repository.loadFeed(context, lastSeenId, limit, result);
	}

	public void reset()
	{

	}


	public void loadFeed(Context context, String lastSeenId, int limit, final Function2<? super List<? extends FeedItem>, ? super ApiFailure, Unit> result)
	{
		PersonaFragment persona = AccountSession.getPersona(context);
		String personaId;
		if (persona == null)
		{
			personaId = null;
		}
		else
		{
			personaId = persona.getId();
		}

		// Without a persona id no request is sent, and the result is invoked at once with a null
		// list and a NotAuthorized failure.
		if (personaId == null)
		{
			// mask 28: the last three arguments take their defaults
			result.invoke(null, new ApiFailure(null, ErrorCode.NotAuthorized, null, null, null, 28, null));
		}
		else
		{
			d_2 query = apolloClient.e(new DefaultFeedGetQuery(personaId, b.b.a.h.d_2.c(lastSeenId), limit));

			// mask 3: both optional arguments take their defaults
			ApiRequests.fetchWithCachePolicy$default(query, false, null, new FeedCallback(result), 3, null);
		}
	}

}
