/*
 * Turns a raw device-list response into a list of pairing fragments for the caller. The response
 * is unwrapped step by step down to the session account's pairings, and each pairing's fragment is
 * collected in order. The list then goes to the stored result together with the failure. A null at
 * any step yields a null list, not an empty one.
 */
package com.lorlevia.companion.repository;

import b.b.a.h.l;

import com.lorlevia.companion.graphql.DeviceListQuery;
import com.lorlevia.companion.fragment.PairingFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DeviceListCallback extends Lambda implements Function2
{
	final Function2<? super List<? extends PairingFragment>, ? super ApiFailure, Unit> result;

	DeviceListCallback(Function2<? super List<? extends PairingFragment>, ? super ApiFailure, Unit> result)
	{
		super(2);
		this.result = result;
	}

	@Override
	public Object invoke(Object p1, Object p2)
	{
		onResult((l<DeviceListQuery.DeviceListData>)p1, (ApiFailure)p2);
		return Unit.INSTANCE;
	}

	public final void onResult(l<DeviceListQuery.DeviceListData> response, ApiFailure failure)
	{

		DeviceListQuery.DeviceListData data = response != null ? response.b() : null;
		DeviceListQuery.SessionAccount sessionAccount = data != null ? data.sessionAccount() : null;

		Iterable<DeviceListQuery.Pairing> pairings = sessionAccount != null ? sessionAccount.pairings() : null;
		List<PairingFragment> devices;
		if (pairings != null)
		{
			// The capacity is the pairings' size when they form a Collection, otherwise 10; it
			// only presizes the list.
			devices = new ArrayList<PairingFragment>(CollectionsKt.collectionSizeOrDefault(pairings, 10));

			for (DeviceListQuery.Pairing finalItem : pairings)
			{

				devices.add(finalItem.fragments().pairingFragment());
			}
		}
		else
		{
			devices = null;
		}

		result.invoke(devices, failure);
	}
}
