/*
 * Pins the API environment used by this build to PROD.
 */
package com.lorlevia.companion;

import com.lorlevia.companion.repository.ApiClient;

public final class BuildEnvironment {
    public static final ApiClient.Environment2 environment = ApiClient.Environment2.PROD;
}
