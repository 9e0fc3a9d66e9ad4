/*
 * Adapts a pair-device response to a one-argument result: the response is cast and then dropped,
 * and only the failure value is forwarded, so the caller learns of success only through a null
 * failure.
 */
package com.lorlevia.companion.repository;

import b.b.a.h.l;

import com.lorlevia.companion.graphql.DevicePairMutation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DevicePairCallback extends Lambda implements Function2
{
	final Function1<ApiFailure, Unit> result;

	DevicePairCallback(Function1<? super ApiFailure, Unit> result)
	{
		super(2);
		this.result = (Function1<ApiFailure, Unit>)result;
	}

	@Override
	public Object invoke(Object p1, Object p2)
	{
		onResult((l<DevicePairMutation.DevicePairData>)p1, (ApiFailure)p2);
		return Unit.INSTANCE;
	}

	public final void onResult(l<DevicePairMutation.DevicePairData> response, ApiFailure failure)
	{
		result.invoke(failure);
	}
}
