/* Stand-in for xUtils 2's RequestCallBack, which no registry serves. Both methods run on the main thread. */
package com.lidroid.xutils.http.callback;

import java.io.IOException;

public abstract class RequestCallBack<T> {
    /**
     * xUtils 2 passes a ResponseInfo<T> here, and passes onFailure an HttpException plus a
     * message.
     */
    public abstract void onSuccess(T result);

    /** Called once, after the retries, for an error status or a failed connection. */
    public abstract void onFailure(IOException error);
}
