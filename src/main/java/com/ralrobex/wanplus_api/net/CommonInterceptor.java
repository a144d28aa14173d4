/*
 * Rebuilds each outgoing request with applicationId, versionName and channel headers taken from
 * the build constants. header replaces any value already set under the same name.
 */
package com.ralrobex.wanplus_api.net;

import com.ralrobex.wanplus_api.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the app's common identifiers to every request as headers.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("applicationId", BuildConfig.APPLICATION_ID)
                .header("versionName", BuildConfig.VERSION_NAME)
                .header("channel", BuildConfig.FLAVOR)
                .build());
    }
}
