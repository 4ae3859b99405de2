/*
 * Callbacks a server request reports through: its start, its HttpResponseWrapper result, or
 * failure.
 */
package gs.app.cricket.mania.controller;

import gs.app.cricket.mania.models.HttpResponseWrapper;

public interface IServerCalls {

    public void onServerCallStarted();

    public void onServerCallResult(HttpResponseWrapper result);

    public void onServerCallFailed();

}
