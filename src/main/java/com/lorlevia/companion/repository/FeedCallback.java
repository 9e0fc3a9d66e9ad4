/*
 * Turns a default-feed response into a flat list of feed item fragments for the caller. It walks
 * data, persona, default feed and items, treating a null at any level as no feed. It then collects
 * each item's fragment in order and passes the list with the failure to the stored result.
 */
package com.lorlevia.companion.repository;

import b.b.a.h.l;

import com.lorlevia.companion.graphql.DefaultFeedGetQuery;
import com.lorlevia.companion.fragment.FeedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class FeedCallback extends Lambda implements Function2
{
	final Function2<List<? extends FeedItem>, ApiFailure, Unit> result;

	public final void onResult(l<DefaultFeedGetQuery.Data> response, ApiFailure failure)
	{
		DefaultFeedGetQuery.Data data;
		if (response == null)
		{
			data = null;
		}
		else
		{
			data = response.b();
		}

		DefaultFeedGetQuery.DefaultFeed defaultFeed;
		if (data != null)
		{
			DefaultFeedGetQuery.GetPersona persona3 = data.getPersona();
			if (persona3 != null)
			{
				defaultFeed = persona3.getDefaultFeed();
			}
			else
			{
				defaultFeed = null;
			}
		}
		else
		{
			defaultFeed = null;
		}

		List<FeedItem> feedItems;
		Iterable items;
		// A missing feed or a null item list yields a null list, whereas a feed whose items all
		// lack fragments yields an empty one.
		if (defaultFeed != null)
		{
			items = defaultFeed.getItems();
			if (items != null)
			{
				feedItems = new ArrayList();

				for (Object element : items)
				{
					FeedItem fragment;
					DefaultFeedGetQuery.Item item = (DefaultFeedGetQuery.Item)element;
					if (item != null)
					{
						DefaultFeedGetQuery.Item.Fragments fragments = item.getFragments();
						if (fragments != null)
						{
							fragment = fragments.getFeedItemFragment();
						}
						else
						{
							fragment = null;
						}
					}
					else
					{
						fragment = null;
					}

					// Null items, items without fragments and null fragments are all skipped
					// rather than added as nulls.
					if (fragment != null)
					{
						feedItems.add(fragment);
					}
				}

			}
			else
			{
				feedItems = null;
			}

		}
		else
		{
			feedItems = null;
		}

		// The failure travels unchanged, so a list and a failure can arrive together.
		this.result.invoke(feedItems, failure);
	}

	FeedCallback(Function2<? super List<? extends FeedItem>, ? super ApiFailure, Unit> result)
	{
		super(2);
		this.result = (Function2<List<? extends FeedItem>, ApiFailure, Unit>)(Function2)result;
	}

	@Override
	public Object invoke(Object p1, Object p2)
	{

		onResult((l<DefaultFeedGetQuery.Data>)p1, (ApiFailure)p2);
		return Unit.INSTANCE;
	}
}
