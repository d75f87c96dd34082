/*
 * Forwards each value it receives to PushTokenHelper.uploadDeviceToken, so the upload can be
 * passed around as a ValueCallback.
 */
package com.fenroria.kangjian.common.service;

import com.fenroria.kangjian.callback.ValueCallback;

final class CallbackForwarder implements ValueCallback {

    @Override
    public final void accept(Object value) {
        PushTokenHelper.uploadDeviceToken(value);
    }
}
