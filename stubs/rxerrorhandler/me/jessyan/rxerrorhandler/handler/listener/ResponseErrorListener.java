// Stands in for RxErrorHandler (me.jessyan:rxerrorhandler) ResponseErrorListener: receives the
// errors of the requests subscribed with an ErrorHandleSubscriber.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
