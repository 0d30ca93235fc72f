/*
 * Stand-in for update_app's com.vector.update_app.UpdateCallback (library not served here): the hooks
 * UpdateAppManager.checkNewApp calls around the update check.
 */
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's reply into the update description. */
    protected abstract UpdateAppBean parseJson(String json);

    /** Before the request is sent. */
    protected void onBefore() {
    }

    /** After the reply or the error arrived, before it is handled. */
    protected void onAfter() {
    }

    /** No update offered, or the request failed (error says which). */
    protected void noNewApp(String error) {
    }
}
