/*
 * Starts device list, pair and unpair requests for the signed-in account, wrapping each caller
 * result in the matching callback class so responses arrive typed. Each method first checks the
 * current Firebase user. Without one, it restarts the task at the launch activity when given an
 * Activity, or else invokes the result with nulls, and sends no request. Pair and unpair also
 * require a stored account.
 */
package com.lorlevia.companion.repository;

import android.app.Activity;
import android.content.Context;

import b.b.a.b_2;
import b.b.a.c_2;
import b.b.a.d_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.graphql.DeviceListQuery;
import com.lorlevia.companion.graphql.DevicePairMutation;
import com.lorlevia.companion.graphql.DeviceUnpairMutation;
import com.lorlevia.companion.fragment.AccountFragment;
import com.lorlevia.companion.fragment.PairingFragment;
import com.lorlevia.companion.remote.support.ApiRequests;
import com.lorlevia.companion.util.AndroidUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class DeviceRepository
{
	private final b_2 apolloClient;

	public DeviceRepository(b_2 apolloClient)
	{

		this.apolloClient = apolloClient;
	}

	public void loadDevices(Context context, final Function2<? super List<? extends PairingFragment>, ? super ApiFailure, Unit> result)
	{
		FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
		final String accountId = currentUser == null ? null : currentUser.getUid();
		if (accountId == null)
		{
			// Only an Activity can restart the task; any other context instead gets a result with
			// no devices and no failure.
			if (context instanceof Activity)
			{
				AndroidUtilsKt.restartTask((Activity)context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
			}
			else
			{
				result.invoke(null, null);
			}

			return;
		}

		// The query carries no account id; the account is only checked for presence above.
		d_2 query = apolloClient.e(new DeviceListQuery());

		// mask 3: both optional arguments take their defaults
		ApiRequests.fetchWithCachePolicy$default(query, false, null, new DeviceListCallback(result), 3, null);
	}

	public void pairDevice(Context context, String code, final Function1<? super ApiFailure, Unit> result)
	{

		AccountFragment account = AccountSession.getAccount(context);
		FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
		String accountId = currentUser == null ? null : currentUser.getUid();
		// Both the stored account and the Firebase user must exist, though only the user's id goes
		// into the mutation.
		if (account == null || accountId == null)
		{
			if (context instanceof Activity)
			{
				AndroidUtilsKt.restartTask((Activity)context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
			}
			else
			{
				result.invoke(null);
			}

			return;
		}

		// The account id comes from the Firebase user, and the code is passed through unchanged.
		c_2 mutation = apolloClient.c(new DevicePairMutation(accountId, code));


		// mask 1: the first optional argument takes its default
		ApiRequests.fetchWithAuth$default(mutation, false, new DevicePairCallback(result), 1, null);
	}

	public void unpairDevice(Context context, String pairingId, final Function1<? super ApiFailure, Unit> result)
	{

		AccountFragment account = AccountSession.getAccount(context);
		FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
		String accountId = currentUser == null ? null : currentUser.getUid();
		if (account == null || accountId == null)
		{
			if (context instanceof Activity)
			{
				AndroidUtilsKt.restartTask((Activity)context, Reflection.getOrCreateKotlinClass(LaunchActivity.class));
			}
			else
			{
				result.invoke(null);
			}

			return;
		}

		// Unlike pairing, the mutation sends only the pairing id; the account id is read solely
		// for the sign-in check.
		c_2 mutation = apolloClient.c(new DeviceUnpairMutation(pairingId));


		// mask 1: the first optional argument takes its default
		ApiRequests.fetchWithAuth$default(mutation, false, new DeviceUnpairCallback(result), 1, null);
	}
}
