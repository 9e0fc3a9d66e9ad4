/*
 * Adapts an unpair-device response to a one-argument result, forwarding only the failure and
 * discarding the response, so a null failure is all the caller gets on success.
 */
package com.lorlevia.companion.repository;

import b.b.a.h.l;

import com.lorlevia.companion.graphql.DeviceUnpairMutation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DeviceUnpairCallback extends Lambda implements Function2
{
	final Function1<ApiFailure, Unit> result;

	DeviceUnpairCallback(Function1<? super ApiFailure, Unit> result)
	{
		super(2);
		this.result = (Function1<ApiFailure, Unit>)result;
	}

	@Override
	public Object invoke(Object p1, Object p2)
	{
		onResult((l<DeviceUnpairMutation.DeviceUnpairData>)p1, (ApiFailure)p2);
		return Unit.INSTANCE;
	}

	public final void onResult(l<DeviceUnpairMutation.DeviceUnpairData> response, ApiFailure failure)
	{
		result.invoke(failure);
	}
}
